/*
 * Shows a scrollable content feed in a ListView, filled either page by page from
 * TMSearchContentPresenter or all at once by search results handed to getContent. The presenter
 * answers through the ITMSearchContentView callbacks, and list results from both routes go to
 * getData. getData uses the flags isSearchContentFragmnent, isReflsh, isLoading and isSearch to
 * decide whether to build the adapter, replace its items, append a page or show the end-of-list
 * footer. Scrolling to the end while idle asks for the next page, pull-to-refresh asks for page 1
 * again, and isSearchList blocks paging while search results are shown. Each getData call
 * re-attaches the adapter's click listeners, which record touched items in TMApplication maps and
 * pass likes, replies, comment deletion, extra actions and detail navigation on.
 */
package com.dortefen.zijiban.module.common.content.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseV4Fragment;
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.content.activity.TMInforMtionFlowDetailsActivity;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMMoreOperation;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.content.presenter.TMSearchContentPresenter;
import com.dortefen.zijiban.module.common.content.view.ITMSearchContentView;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.activity.TMReportActivity;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索内容信息流界面-Fragment层
 */

public class TMSarchContentFragment extends TMBaseV4Fragment implements ITMSearchContentView {
    /**
     * The last list delivered to getData, whether a page, a refresh or search results; the adapter
     * keeps its own item list.
     */
    private List<TMRespContentVO> tmRespContentVOList;
    private ListView contentListView;
    @BindView(R.id.search_content_swipe_refresh)
    SwipeRefreshLayout swip;
    /**
     * item更多操作选择给哪个position
     */
    private int whichPosition = 0;
    /**
     * 更多操作-收藏取消收藏文字
     */
    private String isCollection = "003003002";

    /**
     * Built at field initialisation with this fragment as its view, so the presenter's responses
     * arrive in the callbacks below.
     */
    private TMSearchContentPresenter tmSearchContentPresenter = new TMSearchContentPresenter(this);

    /**
     * Created only on the first getData call; every later branch of getData assumes it already
     * exists.
     */
    private TMInformationFlowAdapter tmInformationFlowAdapter;

    /**
     * Kept up to date by onScroll and read by onScrollStateChanged; it is true when the last row,
     * including the footer, is visible.
     */
    private Boolean isLastItem = false;
    private Boolean isSearchContentFragmnent = true;//第一次加载内容列表
    /**
     * Set to 1 by initView and pull-to-refresh, raised by load-more, and stepped back by getData
     * when a load-more comes back empty.
     */
    private int page = 1;//加载第几页
    private ProgressBar footerPro;//底部加载更多圈
    /**
     * Guards against a second load-more being requested while one is still pending; cleared by
     * getData on any result.
     */
    private Boolean isLoading = false;//如果正在加载内容isloading为true，加载完成为false
    private RelativeLayout footerRL;//加载更多界面
    private TextView footerText;
    /**
     * Tells getData that the next non-empty result should replace the adapter's items instead of
     * being appended.
     */
    private Boolean isReflsh = false;
    /**
     * Set by getContent so that getData clears the adapter and shows the search results even after
     * the first-load or refresh branches ran.
     */
    private Boolean isSearch = false;
    /**
     * Set while search results are shown, so no page of the unfiltered list is appended to them.
     */
    private Boolean isSearchList = false;

    /**
     * ButterKnife must bind swip and contentListView must be found before initView runs, because
     * initView attaches a listener to the first and adds the footer to the second.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tm_search_content_fragment, null);
        //绑定Butterknife
        ButterKnife.bind(this, view);
        //绑定ListView
        contentListView = (ListView) view.findViewById(R.id.search_content_listview);
        //初始化View
        initView();
        //获取ListView滑动事件
        setListViewOnScrollListener();
        return view;
    }

    /**
     * ListView滑动事件
     */
    public void setListViewOnScrollListener() {
        //listView滑动事件
        contentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Fires a load-more only when the list has stopped at its end, no page is pending and
            // no search result is shown. Example: on page 1, reaching the bottom sets page to 2
            // and requests it.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isLastItem && scrollState == SCROLL_STATE_IDLE && !isLoading && !isSearchList) {
                    page += 1;
                    tmSearchContentPresenter.getTMContentHomeList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode, 5, 5, page, 20);
                    // Set right after the request so that another idle event at the bottom cannot
                    // ask for the same page twice; getData clears it.
                    isLoading = true;
                    footerRL.setVisibility(View.VISIBLE);
                    footerPro.setVisibility(View.VISIBLE);
                    footerText.setText("正在加载");
                }
            }

            // The footer view counts in totalItemCount, so isLastItem becomes true once the footer
            // scrolls into view.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                /*
                firstVisibleItem：当前能看见的第一个列表项ID（从0开始）
                visibleItemCount：当前能看见的列表项个数（小半个也算）
                totalItemCount：列表项共数
                 */
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount > 0) {
                    isLastItem = true;
                } else {
                    isLastItem = false;
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    public void initView() {
        // Run again when the search text is cleared: the first page then replaces the results.
        isSearchList = false;
        // On the first call isSearchContentFragmnent is true, so isReflsh is false and getData
        // builds the adapter; on later calls isReflsh is true, so the first page replaces the
        // items shown.
        isReflsh = !isSearchContentFragmnent;
        page = 1;
        // The request for page 1 is issued before the footer is added below, so the list must
        // already exist while the response is pending.
        tmSearchContentPresenter.getTMContentHomeList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode, 5, 5, 1, 20);
        //下拉刷新
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts paging again from the first page; isSearchList is left as it is, so after
                // a search, load-more stays blocked until initView runs.
                page = 1;
                tmSearchContentPresenter.getTMContentHomeList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode, 5, 5, 1, 20);
                // The spinner is stopped as soon as the request is sent, not when the data
                // arrives.
                swip.setRefreshing(false);
                // Set after the request goes out, so getData must be reached after this line for
                // the response to take the replace branch.
                isReflsh = true;
            }
        });
        //绑定上拉底部View
        View listview_footer_view = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_footview_item, null);
        // The footer is inflated without a parent, and its three views are kept in fields so the
        // scroll listener and getData can switch between loading, loaded and end states.
        footerRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
        footerPro = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        footerText = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        // Hidden until a load-more starts or a result comes back empty.
        footerRL.setVisibility(View.GONE);
        contentListView.addFooterView(listview_footer_view);
    }


    /**
     * Entry point for search results: a null list is ignored, while a non-null one, even an empty
     * one, marks the next getData call as a search and turns off load-more.
     */
    public void getContent(List<TMRespContentVO> tmRespContentVOList) {
        this.tmRespContentVOList =tmRespContentVOList;
        if (this.tmRespContentVOList!=null) {
            isSearch=true;
            isSearchList = true;
            getData(tmRespContentVOList);
        }
    }

    /**
     * Presenter callback for paged results; a null list changes nothing but the stored field.
     */
    @Override
    public void getTMContentHomeList(List<TMRespContentVO> tmRespContentVOList) {
        this.tmRespContentVOList = tmRespContentVOList;
        if (tmRespContentVOList != null) {
            getData(tmRespContentVOList);
        }
    }

    /**
     * Shows a toast only when the like response carries a positive credit count; a null or zero
     * count shows nothing.
     */
    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {
        if (tmRespContentLikeVO.getCredits() != null && tmRespContentLikeVO.getCredits() > 0) {
            TMToastCommom.createToastConfig().ToastShow(getActivity(), null, "恭喜你获得了" + tmRespContentLikeVO.getCredits() + "积分");
        }
    }

    @Override
    public void postTMContentCollection() {

    }

    @Override
    public void postTMContentShieid() {

    }

    @Override
    public void deleteTMContent() {

    }

    /**
     * Assumes a non-null list, which both callers check before calling.
     */
    private void getData(final List<TMRespContentVO> tmRespContentVOList) {
        this.tmRespContentVOList = tmRespContentVOList;
        Log.i("检查isSearchConFragmnent", "" + isSearchContentFragmnent);
        // The first result ever delivered only builds and attaches the adapter, with no footer or
        // paging handling.
        if (isSearchContentFragmnent) {
            Log.i("检查搜索内容页ContentVOList长度", tmRespContentVOList.size() + "");
            // A copy: a search result that builds the adapter is cleared from it and added again below.
            tmInformationFlowAdapter = new TMInformationFlowAdapter(getActivity(), new ArrayList<TMRespContentVO>(tmRespContentVOList));
            contentListView.setAdapter(tmInformationFlowAdapter);
            isSearchContentFragmnent = false;
        } else {
            Log.i("检查搜索内容页ContentVOList长度", tmRespContentVOList.size() + "");
            // An empty result ends paging: the footer shows 我是有底线的 and isLoading is cleared. An
            // empty load-more steps page back, so the next load-more asks for the same page again.
            if (tmRespContentVOList.size() == 0 || tmRespContentVOList == null || tmRespContentVOList.isEmpty()) {
                footerRL.setVisibility(View.GONE);
                // Example: a load-more for page 3 that comes back empty sets page to 2, so the
                // next load-more asks for page 3 again; an empty result that is not a load-more
                // resets page to 1.
                page = isLoading ? page - 1 : 1;
                footerRL.setVisibility(View.VISIBLE);
                footerText.setText("我是有底线的");
                footerPro.setVisibility(View.GONE);
                isLoading = false;
            } else {
                // A refresh result clears the adapter, adds the new items one by one and hides the
                // footer.
                if (isReflsh) {
                    tmInformationFlowAdapter.roomAll();
                    for (int i = 0; i < tmRespContentVOList.size(); i++) {
                        tmInformationFlowAdapter.addItemData(tmRespContentVOList.get(i));
                    }
                    tmInformationFlowAdapter.notifyDataSetChanged();
                    isReflsh = false;
                    // A pending load-more is superseded by the refresh.
                    isLoading = false;
                    footerRL.setVisibility(View.GONE);
                } else if (isLoading) {
                    for (int i = 0; i < tmRespContentVOList.size(); i++) {
                        tmInformationFlowAdapter.addItemData(tmRespContentVOList.get(i));
                    }
                    tmInformationFlowAdapter.notifyDataSetChanged();
                    isLoading = false;
                    footerText.setText("加载完成");
                    footerRL.setVisibility(View.GONE);
                }
            }
        }
        // Runs after the branches above, so search results always end up as the only items shown.
        // An empty search result leaves the list empty with the end-of-list footer.
        if (isSearch) {
            tmInformationFlowAdapter.roomAll();
            for (int i = 0; i < tmRespContentVOList.size(); i++) {
                tmInformationFlowAdapter.addItemData(tmRespContentVOList.get(i));
            }
            tmInformationFlowAdapter.notifyDataSetChanged();
            isSearch = false;
        }
        // Listeners are set again on every getData call, so each one reads the adapter's current
        // items through getAll at click time.
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the item stores it in updateMap under its contentId and sends a like;
                // the response comes back through postTMContentLike.
                final Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMApplication.updateMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));//收集数据
                tmSearchContentPresenter.postTMContentLike(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {

            @Override
            public void onItemCommentClick(View view, int position) {
                final Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMApplication.updateMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));//收集数据
                String comeForm = "commentBtn";
                // Opens the reply box for the item itself; -1 and an empty name stand for no
                // comment being replied to.
                new TMReplyComment(getActivity()).replyBox(position, comeForm, -1l, "",
                        tmInformationFlowAdapter, tmInformationFlowAdapter.getAll(), contentListView);
            }
        });

        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            @Override
            public void onItemPositionCommentClick(View view, int position, int commentPosition, long userId, String commentNickName) {
                // A tap on the current user's own comment offers to delete it, and a tap on anyone
                // else's comment opens a reply addressed to that commenter.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)) {
                    new TMDelectComment(getActivity(), tmInformationFlowAdapter).delectComment(position, commentPosition);
                } else {
                    String comeForm = "commentPosition";
                    new TMReplyComment(getActivity()).replyBox(position, comeForm, userId, commentNickName,
                            tmInformationFlowAdapter, tmInformationFlowAdapter.getAll(), contentListView);
                }
                // The item is stored in updateMap after the delete or reply dialog is opened, in
                // both cases.
                final Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMApplication.updateMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));//收集数据
            }
        });

        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(View view, int position) {
                final Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                // Stores the tapped position so that later removals use it, then passes the item
                // to TMMoreOperation.
                whichPosition = position;
                new TMMoreOperation(getActivity(), tmInformationFlowAdapter).cacheMoreOperation(position, contentId);
            }
        });
        tmInformationFlowAdapter.setOnItemContentClickListener(new TMInformationFlowAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {
                Intent contentIntent = new Intent(getActivity(), TMInforMtionFlowDetailsActivity.class);
                // The detail screen receives only the contentId, under the key InforMationDetails.
                contentIntent.putExtra("InforMationDetails", tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId());
                startActivity(contentIntent);
            }
        });
    }

    /**
     * Builds an extra-actions dialog whose menu depends on ownership. The owner gets delete and
     * share, and other users get collect or uncollect, share, shield and report, so the click
     * index has a different meaning for each menu.
     */
    private void MoreOperation(final int position, final Long contentId) {
        final List<String> moreList = new ArrayList<>();
        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())) {
            moreList.add("删除");
            moreList.add("分享");
        } else {
            // 003003001 is the value the code treats as collected, so that state offers 取消收藏.
            if ("003003001".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())) {
                moreList.add(0, "取消收藏");
            } else {
                moreList.add(0, "收藏");
            }
            moreList.add("分享");
            moreList.add("屏蔽");
            moreList.add("举报");
        }
        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(getActivity(), moreList);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog is shown before the item listener is attached, and the listener relies on
        // builder.moreDialogListView and builder.dialog being available once create has run.
        builder.create().show();

        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    // Index 0 means delete for the owner and collect or uncollect for anyone else,
                    // so ownership is checked again here.
                    case 0:
                        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())) {
                            builder.dialog.dismiss();
                            TMApplication.delectMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));//收集数据

                            // Removes the row at whichPosition, set by the last more-click, while
                            // delectMap and the delete request use the item and contentId passed
                            // in as position.
                            tmInformationFlowAdapter.getAll().remove(whichPosition);
                            tmInformationFlowAdapter.notifyDataSetChanged();
                            tmSearchContentPresenter.delectContent(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        } else {
                            // Flips the item's collection value locally and refreshes the list
                            // before the request is sent; postTMContentCollection does nothing
                            // with the response.
                            if ("003003002".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())) {
                                isCollection = "003003001";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(getActivity(), "收藏成功");

                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            } else {
                                isCollection = "003003002";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(getActivity(), "取消收藏成功");

                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            }
                            // The item is recorded in updateMap after its flag has changed, so the
                            // map holds the new state.
                            TMApplication.updateMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));//收集数据
                            tmSearchContentPresenter.postTMContentCollection(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        }
                        break;
                    // Index 1 is share in both menus.
                    case 1:
                        builder.dialog.dismiss();
                        Intent intent = new Intent(getActivity(), TMShareActivity.class);
                        intent.putExtra("shareGetId", Long.toString(tmInformationFlowAdapter.getAll().get(position).getContentId()));//资讯ID
                        intent.putExtra("shareGetUserId", TMApplication.TM_RESP_USER_VO.getUserId());//获取用户ID
                        intent.putExtra("shareGetName", tmInformationFlowAdapter.getAll().get(position).getContent());//对象分享的标题
                        intent.putExtra("shareGetIdent", "ContentDetailIdent");
                        intent.putExtra("shareGetUrl", "http://www.share.example/content-rest/tmContentShareController/getTMContentMyShare/");
                        // The image extra uses the item's first picture, so the item needs at
                        // least one picture, followed by a fixed 218 by 218 resize query.
                        intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmInformationFlowAdapter.getAll().get(position).getPictureList().get(0) + "?imageView2/1/h/218/w/218");
                        startActivity(intent);
                        break;
                    // Index 2 appears only in the other-user menu: the item is shielded, removed
                    // from the list and recorded in delectMap.
                    case 2:
                        builder.dialog.dismiss();
                        TMApplication.delectMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));//收集数据
                        tmInformationFlowAdapter.getAll().remove(whichPosition);
                        tmInformationFlowAdapter.notifyDataSetChanged();
                        tmSearchContentPresenter.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        break;
                    // Index 3 opens the report screen with the author's id and name and the
                    // content's id and text.
                    case 3:
                        builder.dialog.dismiss();
                        Intent it = new Intent(getActivity(), TMReportActivity.class);
                        it.putExtra("beTipOffId", tmInformationFlowAdapter.getAll().get(position).getUserId());//被举报人ID
                        it.putExtra("contentId", tmInformationFlowAdapter.getAll().get(position).getContentId());//资讯ID
                        it.putExtra("contentNickName", tmInformationFlowAdapter.getAll().get(position).getNickName());//资讯NickName
                        it.putExtra("content", tmInformationFlowAdapter.getAll().get(position).getContent());//资讯内容
                        startActivity(it);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reports the page start to TMYouMengUtil under the same page name used in onPause, so both
     * calls must keep matching names.
     */
    @Override
    public void onResume() {
        super.onResume();
        TMYouMengUtil.setUMFragmentOnResume("搜索内容Fragment页");
    }

    /**
     * Ends the page session that onResume opened.
     */
    @Override
    public void onPause() {
        super.onPause();
        TMYouMengUtil.setUMFragmentOnPause("搜索内容Fragment页");
    }
}
