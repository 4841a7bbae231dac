/*
 * Shows the users followed by the user held in TMApplication.TM_RESP_USER_VO, as a paged list.
 * TMMyAttentionPresenter fetches pages of rows items and calls back getTMUserMyAttentionList,
 * which builds, replaces or extends TMMyAttentionAdapter according to flags set by whoever made
 * the request. A fetch is made on every onResume, and a swipe refresh goes back to page 1.
 * Stopping a scroll at the last row waits one second in loadMore, then asks for the next page
 * through loadData. isLoading and isTopPullLoading keep a second page request from starting while
 * one is pending, and isNoData stops paging after an empty page until the next refresh.
 */
package com.dortefen.zijiban.module.common.user.activity;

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
import com.dortefen.zijiban.module.common.user.adapter.TMMyAttentionAdapter;
import com.dortefen.zijiban.module.common.user.presenter.TMMyAttentionPresenter;
import com.dortefen.zijiban.module.common.user.view.ITMMyAttentionView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的人
 *
 */
public class TMMyAttentionActivity extends TMBaseFragmentActivity implements ITMMyAttentionView {
    @BindView(R.id.find_attention_pull_to_refresh_loadmore_text)
    TextView id_pull_to_refresh_loadmore_text;
    @BindView(R.id.find_attention_pull_to_refresh_load_progress)
    ProgressBar id_pull_to_refresh_load_progress;
    @BindView(R.id.find_attention_pull_to_refresh_rl)
    RelativeLayout id_rl_loading;
    @BindView(R.id.find_my_attention_listview)
    ListView recommendTopicListview;
    @BindView(R.id.find_attention_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    TMTitleFragment titleFragment;
    TMMyAttentionAdapter tmMyAttentionAdapter;
    int page = 1;//页数
    int rows = 20;//行数
    /**
     * Set by onScroll when the last row is visible and cleared when a load starts, so each arrival
     * at the bottom starts at most one load.
     */
    Boolean isLastItem = false;
    /**
     * True only during the one-second delay in loadMore; loadData clears it as it sends the
     * request.
     */
    Boolean isLoading = false;
    /**
     * These flags decide how the next response is applied: isPullDownRefresh replaces the rows,
     * isTopPullLoading appends, and isNormal builds a new adapter. isNormal starts true and is
     * only ever set false, so only responses before the first refresh or load-more, or while no
     * adapter exists yet, create the adapter.
     */
    boolean isPullDownRefresh = false;//是否刷新动作
    boolean isTopPullLoading = false;// 是否加载动作
    boolean isNormal = true;//是否正常显示
    /**
     * Set when a load-more page returns fewer than rows items, for example 12 of 20; only the
     * refresh branch of the response handler clears it.
     */
    boolean isMoreAndLast = false;
    /**
     * Size of the latest response; 0 keeps the end-of-list toast from showing after an empty page.
     */
    private int contentNum = 0;
    TMMyAttentionPresenter tmMyAttentionPresenter = new TMMyAttentionPresenter(this);
    /**
     * Set after a load-more returns no rows; while true, onScroll ignores the bottom, so no page
     * is requested until a refresh clears it.
     */
    Boolean isNoData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_find_attention_activity);
        ButterKnife.bind(this);
        setTranslucentStatus();
        initViewTitle();
        initViewRefresh();
        setListViewOnScrollListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the current page value on every resume, including returns from TMOtherActivity;
        // the first response fills the list because isNormal is still true.
        tmMyAttentionPresenter.getTMUserMyAttentionList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "关注页");
    }


    /**
     * 刷新
     */
    private void initViewRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                isNoData = false;
                isPullDownRefresh = true;
                isNormal = false;
                // A load-more still pending (or failed) no longer blocks paging after a refresh.
                isTopPullLoading = false;
                //加载网络数据
                page = 1;
                tmMyAttentionPresenter.getTMUserMyAttentionList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
                //告诉控件刷新完毕了。
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 滑动加载判断
     */
    public void setListViewOnScrollListener() {
        recommendTopicListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only when scrolling has stopped at the bottom and no delayed load or page
                // request is pending, so one fling does not queue several pages.
                if (isLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !isLoading && !isTopPullLoading) {
                    loadMore();
                    isLastItem = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isNoData == false) {
                    // Bottom test: with firstVisibleItem 12, visibleItemCount 8 and totalItemCount
                    // 20, the last row is on screen; totalItemCount > 0 keeps an empty list from
                    // counting.
                    if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0) {
                        isLastItem = true;
                        // After a short page, this toast fires on every scroll callback that lands
                        // at the bottom; it is skipped when the last page was empty, since that
                        // case shows the footer text instead.
                        if (isMoreAndLast == true && contentNum != 0)
                            TMToastUtil.show(TMMyAttentionActivity.this, "没有更多信息了");
                    }
                }
            }
        });
    }

    private void loadMore() {
        isLastItem = false;
        // The footer row is shown for the one-second wait; run() hides it again right after
        // calling loadData.
        id_rl_loading.setVisibility(View.VISIBLE);
        id_pull_to_refresh_loadmore_text.setText("拖动加载");
        isLoading = true;
        // The Handler is built on the UI thread that delivers scroll events, so run() touches the
        // views on that thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                loadData();
                id_rl_loading.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * 异步加载数据
     */
    private void loadData() {
        // isTopPullLoading stays true until the response is handled, blocking new loads meanwhile;
        // page++ moves from 1 to 2 on the first load-more.
        isTopPullLoading = true;
        isNormal = false;
        isLoading = false;
        page++;
        tmMyAttentionPresenter.getTMUserMyAttentionList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);

    }


    private void initViewTitle() {
        titleFragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.find_my_attention_title_fragment);
        titleFragment.setTitleText("我关注的用户");
        titleFragment.setLeftImage(R.mipmap.fanhui);
    }

    /**
     * 点击返回按钮
     */
    @OnClick(R.id.title_left_rl)
    public void backOnClik() {
        finish();
    }


    @Override
    public void getTMUserMyAttentionList(List<TMRespUserUserRelationVO> userUserRelationVOList) {
        // The branch taken depends on the flags set by the code that made the request; contentNum
        // keeps this page's size for the scroll toast.
        contentNum = userUserRelationVOList.size();
        List<TMRespUserUserRelationVO> newTMRespContentVOList = new ArrayList<TMRespUserUserRelationVO>();

        if (isPullDownRefresh == true) {
            // With no adapter yet, this branch does nothing; the creation branch below then builds
            // one and clears isPullDownRefresh.
            if (tmMyAttentionAdapter != null && tmMyAttentionAdapter.getAll() != null) {
                tmMyAttentionAdapter.roomAll();
                tmMyAttentionAdapter.addAllData(userUserRelationVOList);
                tmMyAttentionAdapter.notifyDataSetChanged();
                isPullDownRefresh = false;
                newTMRespContentVOList.clear();
                isMoreAndLast = false;
            }
        } else if (isTopPullLoading == true) {
            tmMyAttentionAdapter.addAllData(userUserRelationVOList);
            tmMyAttentionAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            // An empty page means the end was passed: the footer shows the end text without the
            // progress bar for one second, and isNoData halts further paging.
            if (userUserRelationVOList.size() == 0 || userUserRelationVOList.isEmpty()) {
                isLastItem = false;
                isNoData = true;
                id_rl_loading.setVisibility(View.VISIBLE);
                id_pull_to_refresh_loadmore_text.setText("我是有底限的");
                id_pull_to_refresh_load_progress.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        id_rl_loading.setVisibility(View.GONE);
                        id_pull_to_refresh_load_progress.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
            // A short page, such as 7 of 20 rows, marks the end so the next bottom scroll toasts
            // instead of loading more.
            if (userUserRelationVOList.size() < rows) {
                isMoreAndLast = true;
            } else {
                newTMRespContentVOList.addAll(userUserRelationVOList);
            }
        }
        // Before the first refresh or load-more this runs for every response, including each
        // onResume, and replaces the adapter with a new one holding only this page.
        if (isNormal == true || tmMyAttentionAdapter == null) {
            isPullDownRefresh = false;
            tmMyAttentionAdapter = new TMMyAttentionAdapter(TMMyAttentionActivity.this, userUserRelationVOList);
            recommendTopicListview.setAdapter(tmMyAttentionAdapter);
            newTMRespContentVOList = new ArrayList<TMRespUserUserRelationVO>();
            newTMRespContentVOList.addAll(userUserRelationVOList);
            tmMyAttentionAdapter.notifyDataSetChanged();
        }

        // Set again on every response; the clicked row's user id is read from the adapter's own
        // list at that position and passed as otherUserId.
        recommendTopicListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent it = new Intent(TMMyAttentionActivity.this, TMOtherActivity.class);
                it.putExtra("otherUserId", tmMyAttentionAdapter.getAll().get(position).getUserId());
                startActivity(it);
            }
        });

    }


    /**
     * @category 设置aPp的状态透明
     */

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from KITKAT on; OR-ing it into flags keeps the window's
        // other flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//状态栏无背景
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the page-name report made in onResume.
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "关注页");
    }
}
