/*
 * Lists the signed-in user's own published content with pull-down refresh and paging when the list
 * is scrolled to its end. Each request goes through the presenter with page and rows, and every
 * result comes back through getTMContentByCreateUserIdList. That method uses the flags
 * isPullDownRefresh, isTopPullLoading and isNormal to choose whether to replace the adapter's
 * items, append a page, or build a new adapter. A footer view shows loading and end-of-list text.
 * The "more" click saves whichPosition so that deleteTMContent can later remove that row.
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
import android.widget.PopupWindow;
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
import com.dortefen.zijiban.common.widget.view.TMEditTextSpuer;
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMMoreOperation;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.content.presenter.TMMineReleasePresenter;
import com.dortefen.zijiban.module.common.content.view.ITMMineReleaseView;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

public class TMMineReleaseActivity extends TMBaseFragmentActivity implements ITMMineReleaseView {

    static TMEditTextSpuer comment_edit;
    static PopupWindow mpopupWindow = null;
    TextView dismiss;
    TextView sendText;

    /**
     * Title bar fragment declared in the layout, found by id in initView.
     */
    TMTitleFragment fragment;
    @BindView(R.id.mine_release_listview)
    ListView mineReleaseListView;
    @BindView(R.id.mine_fragment_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    TMInformationFlowAdapter tmInformationFlowAdapter;

    String isCollection = "003003002";
    List<TMRespContentVO> tmRespContentVOList;
    /**
     * Index of the row whose "more" menu was opened last; deleteTMContent removes this index. It
     * is 0 until a more-click sets it.
     */
    int whichPosition = 0;
    /**  加载页数 **/
    int page = 1;
    /**  每页加载条数 **/
    int rows = 20;

    /**  列表加载Loading视图 **/
    View listview_footer_view;
    /**
     * Footer container shown during load-more and for the end-of-list message, hidden when the
     * first result is empty.
     */
    RelativeLayout LoadingRL;
    TextView id_pull_to_refresh_loadmore_text;
    ProgressBar id_pull_to_refresh_load_progress;

    /**  是否滑动到最后一项 默认false **/
    Boolean isLastItem = false;
    /**  是否加载中 默认false **/
    Boolean isLoading = false;
    /**  是否是下拉刷新 默认false**/
    boolean isPullDownRefresh = false;
    /**  是否是上拉加载更多 默认false**/
    boolean isTopPullLoading = false;
    /**  是否是正常加载 默认true**/
    boolean isNormal = true;
    /**  是否是最后一个,更多 默认false**/
    boolean isMoreAndLast = false;

    /**  本次返回的发布内容数 **/
    private int contentNum = 0;

    /**
     * Created in the field initializer with this activity as its view, so results return through
     * the ITMMineReleaseView methods below.
     */
    TMMineReleasePresenter tmMineReleasePresenter = new TMMineReleasePresenter(this);
    /**
     * Set true when a load-more page comes back empty, which stops onScroll from flagging the end
     * and so stops paging; only a pull-down refresh clears it.
     */
    Boolean isNoData = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_mine_release_activity);
        // Binding must come before initViewRefresh and setListViewOnScrollListener, which both use
        // the bound list and swipe layout.
        ButterKnife.bind(this);

        setTranslucentStatus();

        initView();
        initViewRefresh();
        setListViewOnScrollListener();
    }

    private void initView() {
        // The cast assumes the layout's mine_fragment is a TMTitleFragment.
        fragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.mine_fragment);
        fragment.setTitleText("我的发布");
        fragment.setTitleSize(18);
        fragment.setLeftImage(R.mipmap.back);

        // First request, made while isNormal is still true. The adapter is created only when this
        // response arrives (or a later one finds none), so load-more depends on it having arrived.
        tmMineReleasePresenter.getTMContentByCreateUserIdList(TMApplication.TM_RESP_USER_VO.getUserId(),  TMApplication.TM_RESP_USER_VO.getUserId(), 5, 5, page, rows);
    }

    /**
     * Wired through the generated binding's debounced click listener; it just closes this screen.
     */
    @OnClick(R.id.title_left_rl)
    public void backOnClick() {
        this.finish();
    }

    private void initViewRefresh() {
        // Inflated with no parent and added once as the list footer, so the footer also counts in
        // onScroll's totalItemCount.
        listview_footer_view = LayoutInflater.from(this).inflate(R.layout.refresh_footview_item, null);
        LoadingRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
        id_pull_to_refresh_load_progress = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        // The progress bar starts hidden and is shown only while loadMore waits.
        id_pull_to_refresh_load_progress.setVisibility(View.GONE);
        id_pull_to_refresh_loadmore_text = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        id_pull_to_refresh_loadmore_text.setClickable(false);
        mineReleaseListView.addFooterView(listview_footer_view);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            public void onRefresh() {
                // Clearing isNoData lets paging resume after an empty page ended it.
                isNoData = false;
                isPullDownRefresh = true;
                // isNormal is only set true at construction, so after the first refresh or
                // load-more, responses rebuild the adapter only if none exists yet.
                isNormal = false;
                // A load-more still pending (or failed) no longer blocks paging after a refresh.
                isTopPullLoading = false;
                // Paging restarts, so the next load-more asks for page 2.
                page = 1;
                tmMineReleasePresenter.getTMContentByCreateUserIdList(TMApplication.TM_RESP_USER_VO.getUserId(),  TMApplication.TM_RESP_USER_VO.getUserId(), 5, 5, page, rows);
                // The spinner is hidden as soon as the request is sent, not when its result
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * ListView滑动监听
     */
    public void setListViewOnScrollListener() {

        mineReleaseListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging starts only when scrolling has stopped at the end. isLoading covers the
                // one-second delay in loadMore, and isTopPullLoading the request that loadData
                // sends, until its response (or a refresh) clears it.
                if (isLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading && !isTopPullLoading) {
                    loadMore();
                    // loadMore already clears this flag; the listener clears it again after the
                    // call.
                    isLastItem = false;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer is the last row, so with 20 items totalItemCount is 21 and the end is
                // reached when firstVisibleItem + visibleItemCount equals 21, meaning the footer
                // is on screen.
                if (!isNoData && firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    isLastItem = true;
                    // isMoreAndLast is set only by a load-more page shorter than rows. contentNum
                    // != 0 keeps the toast off for an empty page. The toast can repeat on every
                    // onScroll call made while the list stays at the end.
                    if (isMoreAndLast) {
                        if (contentNum != 0) {
                            TMToastUtil.show(TMMineReleaseActivity.this, "没有更多信息了");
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
        // Shows the footer text and progress, then waits one second before loadData sends the
        // request; isLoading blocks a second trigger during that wait.
        isLastItem = false;
        LoadingRL.setVisibility(View.VISIBLE);
        id_pull_to_refresh_loadmore_text.setVisibility(View.VISIBLE);
        id_pull_to_refresh_loadmore_text.setText("拖动加载");
        id_pull_to_refresh_load_progress.setVisibility(View.VISIBLE);
        isLoading = true;
        // The Handler is created on the UI thread, so loadData runs there too.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadData();
            }
        }, 1000);
    }

    /**
     * Marks the request as a load-more so its result is appended, and increments page before
     * sending, e.g. from 1 to 2 on the first load-more. The footer's text and progress are hidden
     * right after sending while the container stays visible.
     */
    private void loadData() {
        isTopPullLoading = true;
        isNormal = false;
        isLoading = false;
        id_pull_to_refresh_loadmore_text.setText("加载中...");
        page++;
        tmMineReleasePresenter.getTMContentByCreateUserIdList(TMApplication.TM_RESP_USER_VO.getUserId(),  TMApplication.TM_RESP_USER_VO.getUserId(), 5, 5, page, rows);
        id_pull_to_refresh_load_progress.setVisibility(View.GONE);
        id_pull_to_refresh_loadmore_text.setVisibility(View.GONE);
    }

    @Override
    public void getTMContentByCreateUserIdList(List<TMRespContentVO> tmRespContentVOList) {
        // Size of the latest result; onScroll reads it to decide on the no-more toast.
        contentNum = tmRespContentVOList.size();
        List<TMRespContentVO> newTMRespContentVOList = new ArrayList<TMRespContentVO>();
        // Refresh path: it runs only when an adapter already exists. It clears the adapter's
        // items, adds the new first page, and resets isMoreAndLast so the no-more toast stops.
        // With no adapter, the isNormal/null branch below builds one instead.
        if (isPullDownRefresh && tmInformationFlowAdapter != null && tmInformationFlowAdapter.getAll() != null) {
            tmInformationFlowAdapter.roomAll();
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isPullDownRefresh = false;
            newTMRespContentVOList.clear();
            isMoreAndLast = false;
        }
        // A refresh response is not appended as well; a load-more sent after the refresh keeps
        // its flag for its own response.
        else if (isTopPullLoading) {
            // Load-more path: the page is appended after the items already shown.
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            // An empty page ends paging by setting isNoData and shows "我是有底线的" in the footer for
            // one second. After that the footer is hidden and its progress bar is made visible
            // again for any later load.
            if (tmRespContentVOList.size() == 0 || tmRespContentVOList.isEmpty()) {
                isLastItem = false;
                isNoData = true;
                LoadingRL.setVisibility(View.VISIBLE);
                id_pull_to_refresh_loadmore_text.setVisibility(View.VISIBLE);
                id_pull_to_refresh_loadmore_text.setText("我是有底线的");
                id_pull_to_refresh_load_progress.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingRL.setVisibility(View.GONE);
                        id_pull_to_refresh_load_progress.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
            // A page shorter than rows is the last one.
            if (tmRespContentVOList.size() < rows) {
                isMoreAndLast = true;
            } else {
                newTMRespContentVOList.addAll(tmRespContentVOList);
            }
        }

        // isNormal is true only until the first refresh or load-more, so the first result builds
        // the adapter from the returned list. Later results rebuild it only if none exists yet.
        // The footer is hidden when the list is empty, e.g. a user with no posts, and shown
        // otherwise.
        if (isNormal || tmInformationFlowAdapter == null) {
            isPullDownRefresh = false;
            tmInformationFlowAdapter = new TMInformationFlowAdapter(this, tmRespContentVOList);
            mineReleaseListView.setAdapter(tmInformationFlowAdapter);
            newTMRespContentVOList = new ArrayList<TMRespContentVO>();
            newTMRespContentVOList.addAll(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            if (tmInformationFlowAdapter.getAll().size() == 0) {
                LoadingRL.setVisibility(View.GONE);
            } else {
                LoadingRL.setVisibility(View.VISIBLE);
            }
        }

        /** 点击点赞btn **/
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {

            public void onItemClick(View view, int position) {
                // Sends the content id and user id; the result arrives in postTMContentLike.
                tmMineReleasePresenter.postTMContentLike(tmInformationFlowAdapter.getAll().get(position).getContentId(), TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });


        /** 评论内容回复功能 **/
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {

            public void onItemCommentClick(View view, int position) {
                String comeForm = "commentBtn";
                // -1L and "" take the places where the listener below passes the target comment's
                // user id and nickname.
                new TMReplyComment(TMMineReleaseActivity.this).replyBox(position, comeForm, -1L, "", tmInformationFlowAdapter, tmInformationFlowAdapter.getAll(), mineReleaseListView);
            }
        });


        /** 评论某条数据回复功能 **/
        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {

            public void onItemPositionCommentClick(View view, int position, int commentPosition, long userId, String commentNickName) {
                // A tap on one's own comment deletes it; a tap on anyone else's opens a reply to
                // that user. equals compares against the boxed userId.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)) {
                    new TMDelectComment(TMMineReleaseActivity.this, tmInformationFlowAdapter).delectComment(position, commentPosition);
                    return;
                } else {
                    String comeForm = "commentPosition";
                    new TMReplyComment(TMMineReleaseActivity.this).replyBox(position, comeForm, userId, commentNickName, tmInformationFlowAdapter, tmInformationFlowAdapter.getAll(), mineReleaseListView);
                }
            }
        });

        /** 更多功能 **/
        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {

            public void onItemMoreClick(View view, int position) {
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                // Saved here because deleteTMContent receives no position.
                whichPosition = position;
                new TMMoreOperation(TMMineReleaseActivity.this, tmInformationFlowAdapter).cacheMoreOperation(position, contentId);
            }
        });

        /** 跳转内容详情 **/
        tmInformationFlowAdapter.setOnItemContentClickListener(new TMInformationFlowAdapter.OnItemContentClickListener() {

            public void onItemContentClick(View view, int position) {
                // The detail screen receives the content id under the "InforMationDetails" extra.
                Intent contentIntent = new Intent(TMMineReleaseActivity.this, TMInforMtionFlowDetailsActivity.class);
                contentIntent.putExtra("InforMationDetails", tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId());
                startActivity(contentIntent);
            }
        });

    }

    /**
     * 点赞结果,获得积分时提示
     */
    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {
        // The null check comes before unboxing; only a positive credit count shows the reward
        // toast.
        if(tmRespContentLikeVO.getCredits() != null && tmRespContentLikeVO.getCredits() > 0L){
            TMToastCommom.createToastConfig().ToastShow(TMMineReleaseActivity.this,null,"恭喜你获得了"+tmRespContentLikeVO.getCredits()+"积分");
        }
    }

    @Override
    public void postTMContentComment() {

    }

    @Override
    public void deleteTMContent() {
        // Removes the row at whichPosition from the adapter's list and redraws it, so it depends
        // on the more-click having set that index.
        tmInformationFlowAdapter.getAll().remove(whichPosition);
        tmInformationFlowAdapter.notifyDataSetChanged();
    }


    private void MoreOperation(int position, Long contentId) {
        List<String> moreList = new ArrayList<String>();
        moreList.add("删除");
        moreList.add("分享");

        TMMoreDialog.Builder builder = new TMMoreDialog.Builder(this, moreList);
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();

        builder.moreDialogListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View itemView,
                                            int index, long itemId) {
                        switch (index) {
                            case 0://删除

                                builder.dialog.dismiss();

                                tmMineReleasePresenter.delectContent(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                                break;

                            case 1://分享
                                builder.dialog.dismiss();
                                Intent intent = new Intent(TMMineReleaseActivity.this, TMShareActivity.class);
                                intent.putExtra("shareGetId", Long.toString(tmInformationFlowAdapter.getAll().get(position).getContentId()));
                                intent.putExtra("shareGetUserId", TMApplication.TM_RESP_USER_VO.getUserId());
                                intent.putExtra("shareGetName", tmInformationFlowAdapter.getAll().get(position).getContent());
                                intent.putExtra("shareGetIdent", "ContentDetailIdent");
                                intent.putExtra("shareGetUrl", "http://www.app-share.example/content-rest/tmContentShareController/getTMContentMyShare/");
                                intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmInformationFlowAdapter.getAll().get(position).getPictureList().get(0) + "?imageView2/1/h/218/w/218");
                                TMMineReleaseActivity.this.startActivity(intent);
                                break;
                        }
                    }
                });
    }


    //======================== 沉浸式状态栏 ========================
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions skip it; the tint manager
        // is still set up on every version.
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }

        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's page name on resume; onPause reports the same name, so the two
        // must stay paired.
        TMYouMengUtil.setUMActivityCustomNameOnResume(TMMineReleaseActivity.this,"我的发布页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(TMMineReleaseActivity.this,"我的发布页");
    }
}
