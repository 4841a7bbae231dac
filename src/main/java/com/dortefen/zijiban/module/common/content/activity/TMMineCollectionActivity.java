/*
 * Shows the signed-in user's collected content in a paged ListView with pull-down refresh and
 * scroll-to-bottom load-more, and handles the actions on each item. Every page request goes
 * through the presenter with the user id, the current page and rows, and each page of results
 * arrives in getTMContentMyCollection. There the flags isPullDownRefresh, isTopPullLoading and
 * isNormal, set before the request, decide whether the page replaces, extends or first creates the
 * adapter's data. The scroll listener, loadMore and loadData advance page, while the refresh
 * listener resets it to 1. Item actions change the adapter's list in place, record items in
 * TMApplication's maps and then call the presenter.
 */
package com.dortefen.zijiban.module.common.content.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.content.presenter.TMMineCollectionPreasenter;
import com.dortefen.zijiban.module.common.content.view.ITMMineCollectionView;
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
 * 我的收藏
 */
public class TMMineCollectionActivity extends TMBaseFragmentActivity implements ITMMineCollectionView {

    /**
     * Filled by Butter Knife through the binding class below; it must be bound before
     * initViewRefresh and the scroll listener use it.
     */
    @BindView(R.id.mine_collection_listview)
    ListView mineCollectionListView;

    /**
     * Footer widgets are found by initViewRefresh in the inflated footer layout, not by Butter
     * Knife, because the footer is not part of the activity layout.
     */
    ProgressBar id_pull_to_refresh_load_progress;
    TextView id_pull_to_refresh_loadmore_text;
    View listview_footer_view;  //加载更多的布局
    RelativeLayout loadingRL;
    @BindView(R.id.mine_collection_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pull_to_refresh_loadmore_text)
    TextView refreshMoreText;
    TMTitleFragment fragment;

    List<TMRespContentVO> tmRespContentVOList;
    /**
     * Constructed with this activity as its view, so presenter results come back through the
     * ITMMineCollectionView methods below.
     */
    TMMineCollectionPreasenter tmMineCollectionPreasenter = new TMMineCollectionPreasenter(this);
    /**
     * Null until a response with isNormal set creates it; the refresh listener tests it to choose
     * between the refresh branch and the first-load branch.
     */
    TMInformationFlowAdapter tmInformationFlowAdapter;
    /**
     * Overwritten by the More dialog's first option just before it is written into the clicked
     * item.
     */
    String isCollection="003003001";

    /**
     * Starts at 1; loadData increments it before each load-more request and refresh resets it to
     * 1, so it always holds the page last requested.
     */
    int page = 1;               //页码
    /**
     * Also the end-of-list test: a load-more page with fewer than rows items, for example 12 of
     * 20, marks the last page.
     */
    int rows = 20;              //每页显示条目
    /**
     * Set by onScroll when the bottom row is on screen and cleared once a load starts; isLoading
     * covers the one-second delay in loadMore.
     */
    Boolean isLastItem = false; //是否滑动到底部了？
    Boolean isLoading = false;  //是否正在加载？

    /**
     * Set before each request and read when the page arrives: isPullDownRefresh replaces the data,
     * isTopPullLoading appends it, and isNormal creates the adapter.
     */
    boolean isPullDownRefresh = false;  //是下拉刷新
    boolean isTopPullLoading = false;   //是上拉加载更多
    boolean isNormal = true;            //第一次进入页面
    /**
     * Set by a short load-more page and cleared by a refresh response; while set, reaching the
     * bottom shows the no-more toast.
     */
    boolean isMoreAndLast;              //判断上拉是否是最后一页
    /**
     * Size of the latest response; zero suppresses the no-more toast in onScroll.
     */
    private int contentNum = 0;
    /**
     * Set when a load-more page comes back empty; onScroll then stops marking the bottom, so no
     * further loads start until a refresh clears it.
     */
    Boolean isNoData = false;           //判断是否返回的集合是否为空

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_mine_collection_activity);
        //绑定黄油刀
        ButterKnife.bind(this);
        //防止遮挡ActionBar
        setTranslucentStatus();
        // Sets up the title bar and sends the first page request while isNormal is still true, so
        // that response builds the adapter.
        initView();
        //下拉刷新和上拉加载
        initViewRefresh();
        //ListView滚动监听
        setListViewOnScrollListener();
    }

    private void initView() {
        // The title bar is a fragment declared in the layout and looked up by id; the cast and the
        // calls below need that fragment to be present.
        fragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.mine_collection_fragment);
        fragment.setLeftImage(R.mipmap.fanhui);
        fragment.setTitleText("我的收藏");
        fragment.setTitleSize(18);

        // First request, for page 1 with rows items; it reads the user id from
        // TMApplication.TM_RESP_USER_VO, which must already be set when this screen opens.
        tmMineCollectionPreasenter.getTMContentMyCollection(TMApplication.TM_RESP_USER_VO.getUserId(), 5, 5, page, rows);

    }

    /**
     * Wired to the title bar's left area by the binding class; it only closes the screen.
     */
    @OnClick(R.id.title_left_rl)
    public void backOnClick() {
        finish();
    }

    /**
     * 初始化刷新视图
     */
    private void initViewRefresh() {
        // The footer shows load-more progress and the end-of-list text; its widgets are kept in
        // fields because loadMore, loadData and the response handler toggle them.
        listview_footer_view = LayoutInflater.from(this).inflate(R.layout.refresh_footview_item, null);
        loadingRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
        id_pull_to_refresh_load_progress = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        // The progress bar stays hidden until loadMore shows it.
        id_pull_to_refresh_load_progress.setVisibility(View.GONE);
        id_pull_to_refresh_loadmore_text = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        id_pull_to_refresh_loadmore_text.setClickable(false);
        mineCollectionListView.addFooterView(listview_footer_view);

        /**
         * 下拉刷新
         */
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end-of-data stop, so scrolling to the bottom can page again after a
                // refresh.
                isNoData = false;
                // With an adapter the response takes the refresh branch; before the first response
                // (or after it failed) there is none, and the response creates it instead.
                isPullDownRefresh = tmInformationFlowAdapter != null;
                isNormal = tmInformationFlowAdapter == null;
                // Restarts paging, so the next load-more requests page 2.
                page = 1;
                tmMineCollectionPreasenter.getTMContentMyCollection(TMApplication.TM_RESP_USER_VO.getUserId(), 5, 5, page, rows);
                // The spinner is stopped right after the request is sent, not when the response
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
                // A load-more still pending (or failed) no longer blocks paging after a refresh.
                isTopPullLoading = false;
            }
        });
    }

    /**
     * 滚动刷新监听接口
     */
    public void setListViewOnScrollListener() {
        mineCollectionListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading starts only when the bottom was reached, scrolling has stopped and no
                // delayed load or page request is pending. isLastItem is cleared so one idle event
                // starts one load.
                if (isLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isLoading == false && !isTopPullLoading) {
                    //加载更多
                    loadMore();
                    isLastItem = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (isNoData == false) {
                    //如果加载完所有数据了,则不能再上拉加载
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                        isLastItem = true;
                        // The toast needs both a short load-more page and a non-empty latest
                        // response.
                        if (isMoreAndLast == true) {
                            //已经加载完了所有的数据了
                            if (contentNum != 0) {
                                TMToastUtil.show(TMMineCollectionActivity.this, "没有更多信息了");
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        isLastItem = false;
        loadingRL.setVisibility(View.VISIBLE);
        id_pull_to_refresh_loadmore_text.setVisibility(View.VISIBLE);
        id_pull_to_refresh_loadmore_text.setText("拖动加载");
        id_pull_to_refresh_load_progress.setVisibility(View.VISIBLE);
        // Keeps onScrollStateChanged from scheduling a second load during the delay below;
        // loadData clears it.
        isLoading = true;
        // The Handler is created on the UI thread, so loadData runs there after about 1000 ms
        // while the footer shows the drag text and progress.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadData();
            }
        }, 1000);

    }

    private void loadData() {
        // Marks the request as load-more so its response appends; the flag also blocks further
        // loads until that response arrives or a refresh clears it.
        isTopPullLoading = true;
        // With isNormal false the response does not rebuild the adapter.
        isNormal = false;
        isLoading = false;
        id_pull_to_refresh_loadmore_text.setText("加载中...");
        // For example, after the first page, page becomes 2 and the request asks for the second
        // page of 20.
        page++;
        tmMineCollectionPreasenter.getTMContentMyCollection(TMApplication.TM_RESP_USER_VO.getUserId(), 5, 5, page, rows);

        // The footer's text and progress are hidden right after the request is sent; the
        // empty-page branch of the response shows the footer again.
        id_pull_to_refresh_load_progress.setVisibility(View.GONE);
        id_pull_to_refresh_loadmore_text.setVisibility(View.GONE);

    }


    @Override
    public void getTMContentMyCollection(List<TMRespContentVO> tmRespContentVOList) {
        // Size of this page, kept for the toast test in onScroll.
        contentNum = tmRespContentVOList.size();
        List<TMRespContentVO> newTMRespContentVOList = new ArrayList<>();//存储最新的数据

        // Refresh branch: replaces the adapter contents with page 1 and clears the last-page flag,
        // so the no-more toast stops.
        if (isPullDownRefresh == true && tmInformationFlowAdapter != null && tmInformationFlowAdapter.getAll() != null) {
            tmInformationFlowAdapter.roomAll();
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isPullDownRefresh = false;
            newTMRespContentVOList.clear();
            isMoreAndLast = false;
        }
        // Load-more result: the page is appended to what the adapter already holds. A refresh
        // response leaves a pending load-more flag set for that page's own response.
        else if (isTopPullLoading) {
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            // Empty load-more page: isNoData stops further paging, and the footer shows its end
            // text for about one second before it is hidden and the progress bar is reset for the
            // next loadMore.
            if (tmRespContentVOList.size() == 0 || tmRespContentVOList.isEmpty()) {
                //返回的集合为空，不再滚动加载
                isLastItem = false;
                isNoData = true;
                loadingRL.setVisibility(View.VISIBLE);
                id_pull_to_refresh_loadmore_text.setVisibility(View.VISIBLE);
                id_pull_to_refresh_loadmore_text.setText("我是有底限的");
                id_pull_to_refresh_load_progress.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadingRL.setVisibility(View.GONE);
                        id_pull_to_refresh_load_progress.setVisibility(View.VISIBLE);
                    }
                }, 1000);

            }
            // A page shorter than rows is the last one.
            if (tmRespContentVOList.size() < rows) {
                // An empty page, 0 < 20, also lands here, so it sets both isNoData above and
                // isMoreAndLast.
                isMoreAndLast = true;
            } else {
                newTMRespContentVOList.addAll(tmRespContentVOList);
            }
        }
        // isNormal is true for the first response after onCreate, and for a refresh made before any
        // adapter exists. Only this branch creates the adapter; load-more expects it to exist.
        if (isNormal) {
            // The adapter is built on this response list; later refresh and load-more responses
            // change its contents through roomAll and addAllData.
            tmInformationFlowAdapter = new TMInformationFlowAdapter(this, tmRespContentVOList);
            mineCollectionListView.setAdapter(tmInformationFlowAdapter);
            newTMRespContentVOList = new ArrayList<>();
            newTMRespContentVOList.addAll(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            // The footer stays visible only when the first page has items.
            if (tmInformationFlowAdapter.getAll().size() == 0) {
                loadingRL.setVisibility(View.GONE);
            } else {
                loadingRL.setVisibility(View.VISIBLE);
            }
            //第一次进来  或重新进入页面 加载

        }
        //喜欢
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                // The item is recorded in TMApplication.updateMap under its content id before the
                // like request is sent.
                TMApplication.updateMap.put(contentId, tmRespContentVO);
                tmMineCollectionPreasenter.postTMContentLike(contentId, TMApplication.TM_RESP_USER_VO.getUserId());

            }
        });
        //评论
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            @Override
            public void onItemCommentClick(View view, int position) {
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                TMApplication.updateMap.put(contentId, tmRespContentVO);
                String comeForm = "commentBtn";
                // Opens the reply box for a new comment, passing -1 and an empty nickname in place
                // of a comment author.
                new TMReplyComment(TMMineCollectionActivity.this).replyBox(position, comeForm, -1l, "", tmInformationFlowAdapter, tmInformationFlowAdapter.getAll(), mineCollectionListView);

            }
        });
        //回复评论
        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            @Override
            public void onItemPositionCommentClick(View view, int position, int commentPosition, long userId, String commentNickName) {
                /**
                 * 先判断是不是本人的评论
                 *  若是：点击跳转到删除评论窗口
                 *  不是：点击跳转到回复评论窗口
                 */
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)) {
                    // Deletion is handled by TMDelectComment with the item and comment positions;
                    // the item is recorded in updateMap afterwards.
                    new TMDelectComment(TMMineCollectionActivity.this, tmInformationFlowAdapter).delectComment(position, commentPosition);
                    Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                    TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                    TMApplication.updateMap.put(contentId, tmRespContentVO);

                } else {
                    String comeForm = "commentPosition";
                    new TMReplyComment(TMMineCollectionActivity.this).replyBox(position, comeForm, userId, commentNickName, tmInformationFlowAdapter, tmInformationFlowAdapter.getAll(), mineCollectionListView);
                    Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                    TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                    TMApplication.updateMap.put(contentId, tmRespContentVO);
                }

            }
        });
        //更多
        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(View view, int position) {

                // Only the content id is looked up here; MoreOperation reads the item again by
                // position.
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                MoreOperation(position, contentId);


            }
        });
        //通过点击内容跳转到详情界面
        tmInformationFlowAdapter.setOnItemContentClickListener(new TMInformationFlowAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {
                //发帖内容点击事件
                Intent contentIntent = new Intent(TMMineCollectionActivity.this, TMInforMtionFlowDetailsActivity.class);
                // Passes only the content id, under the "InforMationDetails" extra, to the detail
                // screen.
                contentIntent.putExtra("InforMationDetails",tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId());
                startActivity(contentIntent);
            }
        });

    }

    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {
        // The toast appears only for a positive credit count; null or zero shows nothing.
        if (tmRespContentLikeVO.getCredits() != null && tmRespContentLikeVO.getCredits() > 0) {
            TMToastCommom.createToastConfig().ToastShow(TMMineCollectionActivity.this, null, "恭喜你获得了" + tmRespContentLikeVO.getCredits() + "积分");
        }
    }

    /**
     * Collection, shield and delete results need no UI work here, because the dialog actions
     * change the list before they call the presenter.
     */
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
     * Builds and shows the More dialog for one item. Its options have a fixed order, matching the
     * switch below: 0 toggles collection, 1 shares, 2 shields and 3 reports.
     */
    private void MoreOperation(final int position, Long contentId) {
        final List<String> moreList = new ArrayList<>();
        // The first label depends on the item's current isCollection code; the comparison is on
        // the string, so a null code gets the second label.
        if("003003001".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())){
            moreList.add(0,"取消收藏");
        }else{
            moreList.add(0,"收藏");
        }
        moreList.add("分享");
        moreList.add("屏蔽");
        moreList.add("举报");

        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(this, moreList);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  //Dialog取消按钮
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                switch (index) {
                    case 0:
                        // The item's code is toggled locally first; any value other than the one
                        // tested here takes the else path, which also removes the item from this
                        // list.
                        if("003003002".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())){//未收藏
                            isCollection = "003003001";
                            tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);

                            TMToastUtil.show(TMMineCollectionActivity.this, "收藏成功");
                            TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                            TMApplication.updateMap.put(contentId, tmRespContentVO);

                            tmInformationFlowAdapter.notifyDataSetChanged();
                            builder.dialog.dismiss();                       //关闭弹窗
                        }else{                                                                                          //已经收藏
                            isCollection = "003003002";
                            tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);

                            TMToastUtil.show(TMMineCollectionActivity.this, "取消收藏成功");
                            TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                            TMApplication.updateMap.put(contentId, tmRespContentVO);

                            // Removing the item by position keeps this screen to collected items;
                            // updateMap still holds the object recorded just above.
                            tmInformationFlowAdapter.getAll().remove(position);

                            tmInformationFlowAdapter.notifyDataSetChanged();
                            builder.dialog.dismiss();                       //关闭弹窗
                        }
                        // Sent for both branches after the local change; the result callback
                        // postTMContentCollection does nothing.
                        tmMineCollectionPreasenter.postTMContentCollection(contentId, TMApplication.TM_RESP_USER_VO.getUserId());

                        break;
                    case 1:
                        builder.dialog.dismiss();                       //关闭弹窗
                        //分享
                        Intent intent = new Intent(TMMineCollectionActivity.this, TMShareActivity.class);
                        intent.putExtra("shareGetId", Long.toString(tmInformationFlowAdapter.getAll().get(position).getContentId()));
                        intent.putExtra("shareGetUserId", TMApplication.TM_RESP_USER_VO.getUserId());
                        intent.putExtra("shareGetName", tmInformationFlowAdapter.getAll().get(position).getContent());
                        intent.putExtra("shareGetIdent", "ContentDetailIdent");
                        intent.putExtra("shareGetUrl", "http://www.appsite.example/content-rest/tmContentShareController/getTMContentMyShare/");
                        // The image URL is IMAGE_BASE_PATH plus the item's first picture path plus
                        // a fixed resize query.
                        intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmInformationFlowAdapter.getAll().get(position).getPictureList().get(0) + "?imageView2/1/h/218/w/218");
                        startActivity(intent);
                        break;
                    case 2:
                        builder.dialog.dismiss();                       //关闭弹窗
                        //将此贴屏蔽
                        TMApplication.delectMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));
                        tmInformationFlowAdapter.getAll().remove(position);
                        tmInformationFlowAdapter.notifyDataSetChanged();
                        tmMineCollectionPreasenter.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        break;
                    case 3:
                        builder.dialog.dismiss();                       //关闭弹窗
                        Intent it = new Intent(TMMineCollectionActivity.this, TMReportActivity.class);
                        it.putExtra("beTipOffId", tmInformationFlowAdapter.getAll().get(position).getUserId());       //将被举报人的id传给举报页面
                        it.putExtra("contentId", tmInformationFlowAdapter.getAll().get(position).getContentId());
                        it.putExtra("contentNickName", tmInformationFlowAdapter.getAll().get(position).getNickName());
                        it.putExtra("content", tmInformationFlowAdapter.getAll().get(position).getContent());
                        startActivity(it);
                        break;
                }
            }
        });
    }
    /**
     * 防止遮挡ActionBar
     */
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19), so older versions skip it; the tint
        // manager is set up on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//通知栏所需颜色
    }


    /**
     * Passes the same screen name to TMYouMengUtil in onResume and in onPause.
     */
    protected void onResume() {
        super.onResume();
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "我的收藏页");
    }

    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "我的收藏页");
    }
}
