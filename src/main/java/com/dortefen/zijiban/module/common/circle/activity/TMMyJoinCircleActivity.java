/*
 * Shows the circles the current user has joined in a paged list, with pull-down refresh, load-more
 * on reaching the bottom, and a circle's details opened on tap. Every request goes through
 * TMMyJoinCirclePresenter.MyJoinCircleList with the user id, the page number and rows, and the
 * presenter replies through toTMCircleDetailsActivity. Flags set before a request (isNormal,
 * isPullDownRefresh, isTopPullLoading) tell that callback whether to build a new adapter, replace
 * the list or append to it. onCreate must bind the views before the refresh and scroll listeners
 * are set, and onResume sends the first request.
 */
package com.dortefen.zijiban.module.common.circle.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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
import com.dortefen.zijiban.module.common.circle.adapter.TMMyJoinCircleAdapter;
import com.dortefen.zijiban.module.common.circle.presenter.TMMyJoinCirclePresenter;
import com.dortefen.zijiban.module.common.circle.view.ITMMyJoinCircleView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

public class TMMyJoinCircleActivity extends TMBaseFragmentActivity implements ITMMyJoinCircleView {

    @BindView(R.id.my_join_circle_listview)
    ListView myJoinCircleListView;

    @BindView(R.id.my_join_circle_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.pull_to_refresh_rl)
    RelativeLayout refreshRL;

    @BindView(R.id.pull_to_refresh_load_progress)
    ProgressBar progressBar;

    @BindView(R.id.pull_to_refresh_loadmore_text)
    TextView refreshMoreText;

    private TMMyJoinCircleAdapter tmMyJoinCircleAdapter;

    private TMTitleFragment tmTitleFragment;

    /**
     * 1-based page number sent with each request. Pull-down refresh resets it to 1 and each
     * load-more raises it by one.
     */
    private int page = 1;
    /**
     * Page size. A reply shorter than this is treated as the last page.
     */
    private int rows = 20;

    /**
     * Set when the last row is on screen, and consumed when scrolling stops, which starts
     * loadMore.
     */
    private boolean isLastItem = false;
    /**
     * True from loadMore until its delayed loadData runs, so another idle stop in that second does
     * not start a second load.
     */
    private boolean isLoading = false;
    private boolean isPullDownRefresh = false;  //下拉刷新
    private boolean isTopPullLoading = false;   //上拉加载
    /**
     * True until the first refresh or load-more. No shown code sets it back, so later replies skip
     * the adapter-creation block unless the adapter is null.
     */
    private boolean isNormal = true;
    /**
     * Set when a load-more page was short. Together with contentNum it makes onScroll show the
     * no-more toast at the bottom.
     */
    private boolean isMoreAndLast = false;
    /**
     * Size of the latest reply. A value of 0 suppresses the no-more toast.
     */
    private int contentNum = 0;

    /**
     * Created with the field initializers, so it exists before onCreate, and its replies reach
     * this activity.
     */
    private TMMyJoinCirclePresenter tmMyJoinCirclePresenter = new TMMyJoinCirclePresenter(this);

    /**
     * Set when a load-more reply is empty. It stops onScroll from flagging the bottom until a
     * pull-down refresh clears it.
     */
    Boolean isNoData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tm_my_join_circle_activity);
        setTranslucentStatus();
        // Binding must follow setContentView so the ids exist, and must come before
        // initViewRefresh and setListViewOnScrollListener, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initViewRefresh();
        setListViewOnScrollListener();
    }

    public void initView(){
        // The title is a fragment declared in the layout, so it can be found by id once
        // setContentView has run.
        tmTitleFragment = (TMTitleFragment) this.getSupportFragmentManager().findFragmentById(
                R.id.my_join_circle_title);
        tmTitleFragment.setLeftImage(R.mipmap.fanhui);
        tmTitleFragment.setTitleText("我加入的圈子");
    }

    private void initViewRefresh(){
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        isNoData = false;
                        isPullDownRefresh = true;
                        isNormal = false;
                        // Restarting at page 1 together with isPullDownRefresh makes the reply
                        // replace the list instead of appending to it.
                        page = 1;
                        tmMyJoinCirclePresenter.MyJoinCircleList(TMApplication.TM_RESP_USER_VO.getUserId(),TMApplication.TM_RESP_USER_VO.getUserId(),page,rows);
                        // The spinner is hidden straight away rather than when the reply arrives.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    public void setListViewOnScrollListener() {
        myJoinCircleListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loading starts only once the list stops moving with the last row visible. For
                // example, a fling past the bottom loads once, on SCROLL_STATE_IDLE.
                if (isLastItem && scrollState == SCROLL_STATE_IDLE) {
                    //避免用户快速scroll而加载数据重复执行
                    if(!isLoading) {
                        loadMore();
                        isLastItem = false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(!isNoData){
                    // The last row is on screen when the first visible index plus the visible
                    // count equals the total. For example, first 12 and visible 8 with total 20
                    // gives 20 == 20. totalItemCount > 0 keeps an empty list from counting.
                    if((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0){
                        isLastItem = true;
                        // onScroll fires often, so the toast is shown on each call that meets
                        // these conditions while the bottom is visible.
                        if (isMoreAndLast && contentNum != 0){
                            TMToastUtil.show(TMMyJoinCircleActivity.this,"没有更多信息了");
                        }
                    }
                }
            }
        });
    }

    private void loadMore(){
        isLastItem = false;
        refreshRL.setVisibility(View.VISIBLE);
        refreshMoreText.setText("拖动加载");
        isLoading = true;
        //模拟加载网络
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                refreshRL.setVisibility(View.GONE);
            }
        }, 1000);
    }

    private void loadData(){
        isTopPullLoading = true;
        isNormal = false;
        // isLoading only guards the one-second delay, and it is cleared here, before the reply
        // arrives.
        isLoading = false;
        page++;
        tmMyJoinCirclePresenter.MyJoinCircleList(TMApplication.TM_RESP_USER_VO.getUserId(),TMApplication.TM_RESP_USER_VO.getUserId(),page,rows);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends whatever page is current. On the first resume the flags still hold their initial
        // values, so the reply builds the adapter.
        tmMyJoinCirclePresenter.MyJoinCircleList(TMApplication.TM_RESP_USER_VO.getUserId(),TMApplication.TM_RESP_USER_VO.getUserId(),page,rows);
        TMYouMengUtil.setUMActivityCustomNameOnResume(this,"我加入的圈子页");
    }

    @OnClick(R.id.title_left_rl)
    public void backOnClick(){
        finish();
    }

    @Override
    public void toTMCircleDetailsActivity(List<TMRespCircleVO> circleVOList) {
        // What the branches below do depends on the flags set before the request that produced
        // this reply.
        contentNum = circleVOList.size();
        List<TMRespCircleVO> newTMRespContentVOList = new ArrayList<TMRespCircleVO>();

//        下拉刷新
        if (isPullDownRefresh && tmMyJoinCircleAdapter != null && tmMyJoinCircleAdapter.getAll() !=null){
            tmMyJoinCircleAdapter.roomAll();
            tmMyJoinCircleAdapter.addAllData(circleVOList);
            tmMyJoinCircleAdapter.notifyDataSetChanged();
            isPullDownRefresh = false;
            newTMRespContentVOList.clear();
            isMoreAndLast = false;
        }
//        上拉加载（刷新的回复不再追加一次）
        else if (isTopPullLoading){
            tmMyJoinCircleAdapter.addAllData(circleVOList);
            tmMyJoinCircleAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            Log.i("检查","适配器中所有我加入的圈子的长度"+tmMyJoinCircleAdapter.getAll().size()
                    +"容器中所有的数据的长度"+newTMRespContentVOList.size());
            // An empty load-more page marks the end. The footer shows the bottom text without the
            // progress bar for one second, and isNoData stops further bottom detection.
            if (circleVOList.size() == 0 || circleVOList.isEmpty()){
                isLastItem = false;
                isNoData = true;
                refreshRL.setVisibility(View.VISIBLE);
                refreshMoreText.setText("我是有底线的");
                progressBar.setVisibility(View.GONE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshRL.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
            // A page of fewer than rows circles is the last one.
            if (circleVOList.size() < rows){
                isMoreAndLast = true;
            }else {
                newTMRespContentVOList.addAll(circleVOList);
            }
        }
//        一切正常的话
        if (isNormal || tmMyJoinCircleAdapter == null){
            // Before any refresh or load more, or while no adapter exists yet. A new adapter is created and attached to the
            // list.
            isPullDownRefresh = false;
            tmMyJoinCircleAdapter = new TMMyJoinCircleAdapter(this,circleVOList);
            myJoinCircleListView.setAdapter(tmMyJoinCircleAdapter);
            newTMRespContentVOList = new ArrayList<TMRespCircleVO>();
            newTMRespContentVOList.addAll(circleVOList);
            tmMyJoinCircleAdapter.notifyDataSetChanged();
        }

        // The click listener is set again on each reply and replaces the previous one. It reads
        // the circle at the clicked position from the adapter and passes its id and the source tag
        // to TMCircleDetailsActivity.
        myJoinCircleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent it = new Intent(TMMyJoinCircleActivity.this,TMCircleDetailsActivity.class);
                it.putExtra("circleId",tmMyJoinCircleAdapter.getAll().get(position).getCircleId());
                it.putExtra("comeForm","MyJoinCircle");
                startActivity(it);
            }
        });
    }

    /**
     * 设置状态栏为透明
     */
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so on older versions only the tint manager
        // calls below run.
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the call in onResume that uses the same page name.
        TMYouMengUtil.setUMActivityCustomNameOnPause(this,"我加入的圈子页");
    }
}
