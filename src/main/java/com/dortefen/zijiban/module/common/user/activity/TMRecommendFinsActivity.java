/*
 * Shows a paged list of users for the signed-in user, with pull-down refresh, loading more rows at
 * the bottom, and a follow-or-open action on each row. Every page request goes through
 * TMRecommendFinsPresenter with the current user's id. Each reply comes back to
 * getTMUserMyInterestedList, where the flags isPullDownRefresh, isTopPullLoading and isNormal
 * decide whether the list is replaced, appended to or built fresh. The scroll listener flags the
 * bottom of the list and starts loadMore once scrolling stops. isLoading then blocks further loads
 * until a reply, a failure or a toast clears it, and a page shorter than rows marks the end of the
 * data.
 */
package com.dortefen.zijiban.module.common.user.activity;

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
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.module.common.user.adapter.TMSearchUserAdapter;
import com.dortefen.zijiban.module.common.user.presenter.TMRecommendFinsPresenter;
import com.dortefen.zijiban.module.common.user.view.ITMRecommendFinsView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

public class TMRecommendFinsActivity extends TMBaseFragmentActivity implements ITMRecommendFinsView {
    /**
     * Title bar fragment declared in the layout and looked up in initViewTitle.
     */
    TMTitleFragment titleFragment;

    /**
     * Holds the rows on screen; it stays null until the first reply arrives, and
     * getTMUserMyInterestedList checks that to decide whether to build it.
     */
    TMSearchUserAdapter tmSearchUserAdapter;

    @BindView(R.id.recommend_fins_listview)
    ListView myFinsListview;
    @BindView(R.id.recommend_fins_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One-based page number sent with load-more and pull-down requests; loadData increments it
     * before each load-more, and pull-down resets it to 1. rows is the page size and is also
     * compared with each reply's size to detect the last page.
     */
    int page = 1;
    int rows = 20;

    /**
     * 下拉刷新
     */
    RelativeLayout loadingRL;
    ProgressBar pullToRefreshLoadPB;
    TextView pullToRefreshLoadmoreText;
    /**
     * Set by onScroll when the last item, footer included, is visible, and consumed by
     * onScrollStateChanged.
     */
    Boolean isLastItem = false;
    Boolean isLoading = false;
    /**
     * Routes the next reply to the branch that replaces the whole list.
     */
    boolean isPullDownRefresh = false;
    /**
     * Routes the next reply to the branch that appends it to the list.
     */
    boolean isTopPullLoading = false;
    /**
     * True only until the first pull-down or load-more starts; while it is true, every reply
     * rebuilds the adapter from scratch.
     */
    boolean isNormal = true;
    /**
     * Set when a load-more reply held fewer than rows items, so reaching the bottom again shows a
     * toast instead of expecting more.
     */
    boolean isMoreAndLast = false;
    /**
     * Size of the latest reply; a value of 0 suppresses the end-of-list toast.
     */
    private int contentNum = 0;

    TMRecommendFinsPresenter tmRecommendFinsPresenter = new TMRecommendFinsPresenter(this);

    /**
     * Once a load-more returns nothing, this stops onScroll from flagging the bottom, so no
     * further load-more starts until a pull-down clears it.
     */
    Boolean isNoData = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tm_recommend_fins_activity);
        // Binding must come before initViewRefresh and setListViewOnScrollListener, because both
        // use myFinsListview and swipeRefreshLayout.
        ButterKnife.bind(this);
        setTranslucentStatus();

        this.initViewTitle();
        this.initViewRefresh();
        this.setListViewOnScrollListener();
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initViewRefresh() {
        //设置footer
        View listview_footer_view = LayoutInflater.from(this).inflate(R.layout.refresh_footview_item, null);
        // The footer views are kept in fields because loadMore, loadData and the reply handler
        // show, hide and relabel them.
        loadingRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
        pullToRefreshLoadPB = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        pullToRefreshLoadPB.setVisibility(View.GONE);
        pullToRefreshLoadmoreText = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        pullToRefreshLoadmoreText.setClickable(false);
        // The footer counts as one extra item after the data rows, which the row click handler has
        // to skip.
        myFinsListview.addFooterView(listview_footer_view);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 and sets isPullDownRefresh so the reply replaces the list;
                // clearing isNoData lets load-more work again.
                isNoData = false;
                isPullDownRefresh = true;
                isNormal = false;
                page = 1;
                tmRecommendFinsPresenter.getTMUserMyInterestedList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
                //刷新完成
                swipeRefreshLayout.setRefreshing(false);

            }
        });

    }

    /**
     * 设置listview为拉滑动事件
     */
    public void setListViewOnScrollListener() {
        myFinsListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only when scrolling comes to rest at the bottom. isLoading blocks more
                // triggers from loadMore until the load-more response (or its failure) arrives.
                if (isLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading) {
                    loadMore();
                    isLastItem = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 20 rows plus the footer give totalItemCount 21; with firstVisibleItem
                // 13 and 8 visible items, 13 + 8 == 21, so the bottom counts as reached. The
                // totalItemCount > 0 check keeps an empty list from counting as the bottom.
                if (!isNoData && firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    isLastItem = true;
                    if (isMoreAndLast && contentNum != 0) {
                        //如果有更多信息，并且加载完,回到最后一行
                        TMToastUtil.show(TMRecommendFinsActivity.this, "没有更多信息了");
                    }
                }

            }
        });
    }

    private void loadMore() {
        loadingRL.setVisibility(View.VISIBLE);
        pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
        pullToRefreshLoadmoreText.setText("拖动加载");
        pullToRefreshLoadPB.setVisibility(View.VISIBLE);
        isLastItem = false;
        isLoading = true;
        // The request waits 1000 ms through a Handler on the main thread, and the footer stays
        // visible in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 1000);
    }

    private void loadData() {
        // Makes the reply go to the append branch of getTMUserMyInterestedList.
        isTopPullLoading = true;
        isNormal = false;
        pullToRefreshLoadmoreText.setText("加载中...");
        // For example, after the first page has loaded, page goes from 1 to 2 here.
        ++page;
        tmRecommendFinsPresenter.getTMUserMyInterestedList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
        // The footer's progress bar and text are hidden right after the request call, not when the
        // reply arrives.
        pullToRefreshLoadPB.setVisibility(View.GONE);
        pullToRefreshLoadmoreText.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with a fixed 1 and 20 rather than page and rows; the reply rebuilds the
        // list only while isNormal is true or no adapter exists.
        tmRecommendFinsPresenter.getTMUserMyInterestedList(TMApplication.TM_RESP_USER_VO.getUserId(), 1, 20);
        //友盟统计
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "推荐粉丝页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "推荐粉丝页");
    }

    private void initViewTitle() {
        // Needs the fragment with this id in the layout, so this must run after setContentView.
        titleFragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.recommend_fins_title_fragment);
        titleFragment.setTitleText("推荐粉丝");
        titleFragment.setLeftImage(R.mipmap.fanhui);
    }

    @OnClick(R.id.title_left_rl)
    public void backOnClick() {
        this.finish();
    }

    @Override
    public void getTMUserMyInterestedList(final List<TMRespUserUserRelationVO> tmRespUserUserRelationVOList) {
        contentNum = tmRespUserUserRelationVOList.size();
        List<TMRespUserUserRelationVO> newTMRespContentVOList = new ArrayList<>();
        //下拉刷新
        if (isPullDownRefresh && tmSearchUserAdapter != null && tmSearchUserAdapter.getAll() != null) {
            tmSearchUserAdapter.roomAll();
            tmSearchUserAdapter.addAllData(tmRespUserUserRelationVOList);
            tmSearchUserAdapter.notifyDataSetChanged();
            isPullDownRefresh = false;
            newTMRespContentVOList.clear();
            isMoreAndLast = false;
        }
        // 向上拉刷新（刷新的回复不再追加一次）
        else if (isTopPullLoading) {
            tmSearchUserAdapter.addAllData(tmRespUserUserRelationVOList);
            tmSearchUserAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            isLoading = false;

            // An empty reply sets isNoData and shows the footer's end text for 1000 ms, then hides
            // the footer and makes the progress bar visible again for the next load.
            if (tmRespUserUserRelationVOList.isEmpty() || tmRespUserUserRelationVOList.size() == 0) {
                isLastItem = false;
                isNoData = true;
                loadingRL.setVisibility(View.VISIBLE);
                pullToRefreshLoadmoreText.setText("我是有底限的");
                pullToRefreshLoadPB.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingRL.setVisibility(View.GONE);
                        pullToRefreshLoadPB.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
            // 防止加载新的数据 感觉没有更多了
            if (tmRespUserUserRelationVOList.size() < rows) {
                isMoreAndLast = true;
            } else {
                newTMRespContentVOList.addAll(tmRespUserUserRelationVOList);
            }
        }
        // On the first reply, or when there is no adapter, a new adapter is built around this list
        // and attached.
        if (isNormal || tmSearchUserAdapter == null) {
            isPullDownRefresh = false;
            tmSearchUserAdapter = new TMSearchUserAdapter(this, tmRespUserUserRelationVOList);
            myFinsListview.setAdapter(tmSearchUserAdapter);
            newTMRespContentVOList = new ArrayList<>();
            newTMRespContentVOList.addAll(tmRespUserUserRelationVOList);
            tmSearchUserAdapter.notifyDataSetChanged();
        }

        // Both listeners are set again on every reply and replace the previous ones.
        myFinsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override           //跳转到其他人主页
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击footer时没有对应的数据
                if (position >= tmSearchUserAdapter.getAll().size()) {
                    return;
                }
                Intent it = new Intent(TMRecommendFinsActivity.this, TMOtherActivity.class);
                it.putExtra("otherUserId", tmSearchUserAdapter.getAll().get(position).getUserId());
                startActivity(it);
            }
        });

        //设置事件监听
        tmSearchUserAdapter.setOnItemClickListener(new TMSearchUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // If the row's attention value equals this marker, the user's page opens.
                // Otherwise the presenter is asked to follow and the marker is set at once, so a
                // second tap opens the page instead of sending another request.
                if (("001013001").equals(tmSearchUserAdapter.getAll().get(position).getIsAttention())) {
                    Intent it = new Intent(TMRecommendFinsActivity.this, TMOtherActivity.class);
                    it.putExtra("otherUserId", tmSearchUserAdapter.getAll().get(position).getUserId());
                    TMRecommendFinsActivity.this.startActivity(it);
                } else {
                    tmRecommendFinsPresenter.loadAttentionSuccess(TMApplication.TM_RESP_USER_VO.getUserId(), tmSearchUserAdapter.getAll().get(position).getUserId());
                    tmSearchUserAdapter.getAll().get(position).setIsAttention("001013001");
                }

            }
        });
    }

    @Override
    public void loadAttentionSuccess() {
        // Only shows a toast; the row's marker was already set when the row was tapped.
        TMToastUtil.show(this, "关注成功");
    }

    @Override
    public void showFailedError() {
        super.showFailedError();
        // A failed load-more answers here instead, so it must release isLoading as well.
        isLoading = false;
    }

    @Override
    public void showTost(String content) {
        super.showTost(content);
        // A toast from the presenter also ends a pending load-more, so scrolling to the bottom can
        // start another.
        isLoading = false;
    }

    /**
     * 透明状态栏
     */
    private void setTranslucentStatus() {
        // 4.4及以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        // The tint manager is set up on every version, whatever the result of the check above.
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }
}
