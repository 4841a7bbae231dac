/*
 * Shows a paged list of topics, requesting pages from the presenter, which calls
 * getTMTopicJoinList back with each result. A request is sent on every resume, on a pull-down
 * refresh (page reset to 1) and on a delayed load-more after scrolling stops at the bottom (page
 * plus 1). Boolean fields shared by the scroll listener, the loaders and the callback decide
 * whether a response replaces the adapter's contents, appends to them or builds a new adapter.
 * Views are bound in onCreate before any listener touches them, and tapping a row opens that
 * topic's details.
 */
package com.dortefen.zijiban.module.common.topic.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.module.common.topic.adapter.TMSearchTopicAdapter;
import com.dortefen.zijiban.module.common.topic.presenter.TMMyTakePartInTopicPresenter;
import com.dortefen.zijiban.module.common.topic.view.ITMMyTakePartInTopicView;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

public class TMMyTakePartInTopicActivity extends TMBaseFragmentActivity implements ITMMyTakePartInTopicView {

    /**
     * 1-based page number sent with each request; loadData increments it and a refresh resets it
     * to 1.
     */
    int page = 1;
    /**
     * Page size; a response shorter than this is treated as the last page.
     */
    int rows = 20;
    Boolean isLastItem = false;
    Boolean isLoading = false;
    /**
     * Response mode flags read by getTMTopicJoinList: isPullDownRefresh replaces the adapter
     * contents, isTopPullLoading appends, isNormal creates a fresh adapter.
     */
    boolean isPullDownRefresh = false;
    boolean isTopPullLoading = false;
    boolean isNormal = true;
    /**
     * Once a short page has arrived, reaching the bottom shows the no-more toast.
     */
    boolean isMoreAndLast = false;
    /**
     * Size of the latest response; zero suppresses the no-more toast.
     */
    private int contentNum = 0;
    /**
     * Built during field initialization with this activity as its view, so it exists before
     * onCreate runs.
     */
    TMMyTakePartInTopicPresenter takePartInTopicPresenter = new TMMyTakePartInTopicPresenter(this);
    /**
     * Set when an appended page comes back empty; onScroll then stops arming loads until a refresh
     * clears it.
     */
    Boolean isNoData=false;

    @BindView(R.id.take_part_in_topic_listview)
    ListView recommendTopicListview;
    @BindView(R.id.my_take_part_in_topic_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.my_take_part_pull_to_refresh_rl)
    RelativeLayout refreshRL;
    @BindView(R.id.my_take_part_pull_to_refresh_loadmore_text)
    TextView refreshMoreText;
    @BindView(R.id.my_take_part_pull_to_refresh_load_progress)
    ProgressBar progressBar;

    TMTitleFragment titleFragment;
    TMSearchTopicAdapter tmSearchTopicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_my_take_part_in_topic_activity);
        // Binding has to come first because the title, refresh and scroll setup below dereference
        // bound views.
        ButterKnife.bind(this);
        initViewTitle();
        setTranslucentStatus();
        initViewRefresh();
        setListViewOnScrollListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because this runs on every resume, the initial page loads when the activity first
        // appears; TM_RESP_USER_VO must be non-null here.
        takePartInTopicPresenter.getTMTopicJoinList(TMApplication.TM_RESP_USER_VO.getUserId(),page,rows);
        TMYouMengUtil.setUMActivityCustomNameOnResume(this,"我参与的圈子页");
    }

    private void initViewRefresh() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isNoData=false;
                isPullDownRefresh = true;
                isNormal = false;
                // A load-more still pending (or failed) no longer blocks paging after a refresh.
                isTopPullLoading = false;
                page = 1;
                takePartInTopicPresenter.getTMTopicJoinList(TMApplication.TM_RESP_USER_VO.getUserId(),page,rows);
                // The spinner is hidden as soon as the request is issued, not when its response
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void setListViewOnScrollListener() {
        recommendTopicListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads only once scrolling has stopped at the end and no delayed load or page
                // request is pending; clearing isLastItem makes one stop trigger one load.
                if (isLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !isLoading && !isTopPullLoading) {// 如果到了最后一个item
                    loadMore();// 开始加载更多数据
                    isLastItem = false;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!isNoData) {
                    // With 20 items and 8 visible from index 12, 12 + 8 == 20 means the last row
                    // is on screen; totalItemCount > 0 keeps an empty list from counting as the
                    // end.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                        isLastItem = true;
                        if (isMoreAndLast) {
                            if (contentNum != 0) {
                                TMToastUtil.show(TMMyTakePartInTopicActivity.this, "没有更多信息了");
                            }
                        }
                    }
                }
            }
        });
    }

    private void loadMore() {

        refreshRL.setVisibility(View.VISIBLE);
        refreshMoreText.setText("拖动加载");
        // isLoading covers the one-second delay; loadData clears it and sets isTopPullLoading,
        // which covers the request until its response (or a refresh).
        isLoading = true;
        // A Handler created here posts to the main thread, so the runnable touches views there
        // after one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                // The bar is hidden right after loadData issues the request, before any response
                // returns.
                refreshRL.setVisibility(View.GONE);
            }
        }, 1000);
    }

    private void loadData() {
        isLastItem = false;
        isTopPullLoading = true;
        isNormal = false;
        isLoading = false;
        // Starting from page 1, the first load-more requests page 2 with 20 rows.
        page += 1;
        takePartInTopicPresenter.getTMTopicJoinList(TMApplication.TM_RESP_USER_VO.getUserId(),page,rows);
    }

    private void initViewTitle() {
        titleFragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.take_part_in_topic_title_fragment);
        titleFragment.setTitleText("我参与的话题");
        titleFragment.setLeftImage(R.mipmap.fanhui);
    }

    @OnClick(R.id.title_left_rl)
    public void backOnClick() {
        this.finish();
    }


    @Override
    public void getTMTopicJoinList(List<TMRespTopicVO> topicVOList) {
        // Recorded before branching so onScroll can check whether the latest response had any
        // items.
        contentNum = topicVOList.size();

        List<TMRespTopicVO> newTMRespContentVOList = new ArrayList<>();;
        // The append branch assumes the adapter was already created; a refresh without one falls
        // back to a normal load.
        if (isPullDownRefresh) {
            if (tmSearchTopicAdapter == null) {
                isPullDownRefresh = false;
                isNormal = true;
            } else if (tmSearchTopicAdapter.getAll() != null) {
                tmSearchTopicAdapter.roomAll();
                tmSearchTopicAdapter.addAllData(topicVOList);
                tmSearchTopicAdapter.notifyDataSetChanged();
                isPullDownRefresh = false;
                newTMRespContentVOList.clear();
                isMoreAndLast = false;
            }
        } else if (isTopPullLoading) {
            // Even an empty page is appended, leaving the list unchanged while the end-of-list
            // message below is shown.
            tmSearchTopicAdapter.addAllData(topicVOList);
            tmSearchTopicAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            if (topicVOList.size() == 0 || topicVOList.isEmpty()) {
                isLastItem = false;
                isNoData = true;
                refreshRL.setVisibility(View.VISIBLE);
                refreshMoreText.setText("我是有底限的");
                progressBar.setVisibility(View.GONE);
                // The end message stays visible for one second, after which the bar is hidden and
                // the progress bar is restored for the next load.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshRL.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
            // A page shorter than rows is the last one, so this sets isMoreAndLast.
            if (topicVOList.size() < rows) {
                isMoreAndLast = true;
            } else {
                newTMRespContentVOList.addAll(topicVOList);
            }
        }
        // Reached on the first response (all flags at their defaults) and on a refresh that found
        // no adapter; for example, the initial resume returning 20 topics creates an adapter over
        // those 20.
        if (isNormal) {
            tmSearchTopicAdapter = new TMSearchTopicAdapter(TMMyTakePartInTopicActivity.this, topicVOList);
            recommendTopicListview.setAdapter(tmSearchTopicAdapter);
            newTMRespContentVOList = new ArrayList<>();
            newTMRespContentVOList.addAll(topicVOList);
            tmSearchTopicAdapter.notifyDataSetChanged();
        }
        // Runs after every response, and each call replaces the previously set item click
        // listener.
        toTopicDetails();

    }

    public void toTopicDetails(){
        recommendTopicListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent it = new Intent(TMMyTakePartInTopicActivity.this, TMTopicDetailsActivity.class);
                // position indexes the adapter's current list, so a click follows whatever data
                // the last replace or append left.
                it.putExtra("topicTitle",tmSearchTopicAdapter.getAll().get(position).getTitle());
                it.putExtra("topicId",tmSearchTopicAdapter.getAll().get(position).getTopicId());
                startActivity(it);
            }
        });
    }


    /**
     * On KitKat and above the translucent status flag is OR-ed into the window attributes, and
     * then the tint manager enables status bar tinting.
     */
    private void setTranslucentStatus() {
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }

        // 创建状态栏的管理实例
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 设置状态栏背景
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the pause and resume tracking calls pair up.
        TMYouMengUtil.setUMActivityCustomNameOnPause(this,"我参与的圈子页");
    }
}
