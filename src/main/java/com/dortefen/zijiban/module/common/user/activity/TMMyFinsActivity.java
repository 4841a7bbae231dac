/*
 * Shows the fans of the user held in TMApplication.TM_RESP_USER_VO as a paged list, and lets the
 * user send a follow request or open a fan's profile. TMMyFinsPresenter fetches the first page
 * once in onCreate, and later pages through the same swipe-refresh and scroll-to-bottom flow as
 * the followed-users screen. Each result arrives in getTMUserMyFansList, which builds, replaces or
 * extends TMSearchUserAdapter. Opening a profile starts TMOtherActivity with request code 100 and
 * stores the row in whichClick, so onActivityResult can write back the follow state that screen
 * returns.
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
import com.dortefen.zijiban.module.common.user.adapter.TMSearchUserAdapter;
import com.dortefen.zijiban.module.common.user.presenter.TMMyFinsPresenter;
import com.dortefen.zijiban.module.common.user.view.ITMMyFinsView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

public class TMMyFinsActivity extends TMBaseFragmentActivity implements ITMMyFinsView {
    @BindView(R.id.my_fins_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.my_fins_listview)
    ListView myFinsListview;
    @BindView(R.id.my_fins_pull_to_refresh_rl)
    RelativeLayout refreshRL;
    @BindView(R.id.my_fins_pull_to_refresh_loadmore_text)
    TextView refreshMoreText;
    @BindView(R.id.my_fins_pull_to_refresh_load_progress)
    ProgressBar progressBar;

    TMTitleFragment titleFragment;
    TMSearchUserAdapter tmSearchUserAdapter;

    int page = 1;//页数
    int rows = 20;//行数
    /**
     * Raised by onScroll at the bottom and cleared when a load starts.
     */
    Boolean isLastItem = false;
    /**
     * True only during loadMore's one-second delay.
     */
    Boolean isLoading = false;
    /**
     * Chooses how the next response is applied: refresh replaces rows, load-more appends, and
     * isNormal builds the adapter. isNormal is set back to true only by a refresh made while no
     * adapter exists.
     */
    boolean isPullDownRefresh = false;//是否刷新动作
    boolean isTopPullLoading = false;// 是否加载动作
    boolean isNormal = true;//是否正常显示
    /**
     * Set when a load-more page is shorter than rows; cleared only by a refresh that reaches an
     * existing adapter.
     */
    boolean isMoreAndLast = false;
    /**
     * Size of the last response; 0 suppresses the end-of-list toast.
     */
    private int contentNum = 0;
    /**
     * Index in the adapter's list of the row whose profile was opened; onActivityResult updates
     * that row.
     */
    int whichClick;
    TMMyFinsPresenter tmMyFinsPresenter = new TMMyFinsPresenter(this);
    /**
     * Set by an empty load-more page; bottom detection stays off until a refresh clears it.
     */
    Boolean isNoData = false;
    List<TMRespUserUserRelationVO> tmRespTopicVOs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_my_fins_activity);
        ButterKnife.bind(this);
        setTranslucentStatus();
        initViewTitle();
        toJumpOtherOnClick();
        initViewRefresh();
        setListViewOnScrollListener();
        // The only fetch not started by a gesture; isNormal is still true, so its response creates
        // the adapter. No fetch happens in onResume on this screen.
        tmMyFinsPresenter.getTMUserMyFansList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
    }


    private void initViewTitle() {
        titleFragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.my_fins_title_fragment);
        titleFragment.setTitleText("我的粉丝");
        titleFragment.setLeftImage(R.mipmap.fanhui);
    }

    /**
     * 跳转到其他用户
     */
    private void toJumpOtherOnClick() {
        myFinsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent it = new Intent(TMMyFinsActivity.this, TMOtherActivity.class);
                whichClick = position;
                it.putExtra("otherUserId", tmSearchUserAdapter.getAll().get(position).getUserId());
                // Request code 100 is the one onActivityResult checks; whichClick was stored just
                // before so the result maps to this row.
                startActivityForResult(it, 100);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "我的粉丝页");
    }

    /**
     * 点击返回按钮
     */
    @OnClick(R.id.title_left_rl)
    public void backOnClik() {
        finish();
    }


    /**
     * 下拉刷新
     */
    private void initViewRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isNoData = false;
                // With an adapter, the response replaces its rows; without one, isNormal makes the
                // response build it, so the refresh branch is never reached with a null adapter.
                isPullDownRefresh = tmSearchUserAdapter != null;
                isNormal = tmSearchUserAdapter == null;
                // A load-more still pending (or failed) no longer blocks paging after a refresh.
                isTopPullLoading = false;
                //加载网络数据
                page = 1;
                tmMyFinsPresenter.getTMUserMyFansList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
                //告诉控件刷新完毕了。
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 上拉加载判断
     */
    public void setListViewOnScrollListener() {
        myFinsListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only when scrolling has stopped at the bottom and no delayed load or page
                // request is pending.
                if (isLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !isLoading && !isTopPullLoading) {
                    loadMore();
                    isLastItem = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isNoData == false) {
                    // Same bottom test as the followed-users list: first 12 plus visible 8 equals
                    // total 20, so the last row shows.
                    if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0) {
                        isLastItem = true;
                        if (isMoreAndLast == true && contentNum != 0)
                            TMToastUtil.show(TMMyFinsActivity.this, "没有更多信息了");
                    }
                }
            }
        });
    }

    private void loadMore() {
        isLastItem = false;
        refreshRL.setVisibility(View.VISIBLE);
        refreshMoreText.setText("拖动加载");
        // Blocks onScrollStateChanged from queuing another load during the one-second delay.
        isLoading = true;
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                loadData();
                refreshRL.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * 异步加载数据
     */
    private void loadData() {
        // isTopPullLoading holds until the response is handled; page moves from 1 to 2 on the
        // first load-more.
        isTopPullLoading = true;
        isNormal = false;
        isLoading = false;
        page++;
        tmMyFinsPresenter.getTMUserMyFansList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);


    }

    @Override
    public void getTMUserMyFansList(List<TMRespUserUserRelationVO> userUserRelationVOList) {
        contentNum = userUserRelationVOList.size();
        List<TMRespUserUserRelationVO> newTMRespContentVOList = new ArrayList<TMRespUserUserRelationVO>();

        if (isPullDownRefresh == true) {
            // tmSearchUserAdapter is non-null here because onRefresh sets isPullDownRefresh only
            // when an adapter exists.
            if (tmSearchUserAdapter.getAll() != null) {
                tmSearchUserAdapter.roomAll();
                tmSearchUserAdapter.addAllData(userUserRelationVOList);
                tmSearchUserAdapter.notifyDataSetChanged();
                isPullDownRefresh = false;
                newTMRespContentVOList.clear();
                isMoreAndLast = false;
            }
        } else if (isTopPullLoading == true) {
            tmSearchUserAdapter.addAllData(userUserRelationVOList);
            tmSearchUserAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            // An empty page shows the end text without the spinner for one second and stops
            // further paging through isNoData.
            if (userUserRelationVOList.size() == 0 || userUserRelationVOList.isEmpty()) {
                isLastItem = false;
                isNoData = true;
                refreshRL.setVisibility(View.VISIBLE);
                refreshMoreText.setText("我是有底限的");
                progressBar.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshRL.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
            // For example, 9 rows against rows 20 marks the end for the scroll toast.
            if (userUserRelationVOList.size() < rows) {
                isMoreAndLast = true;
            } else {
                newTMRespContentVOList.addAll(userUserRelationVOList);
            }
        }

        // Runs for the first response and for a refresh made with no adapter, building a new
        // adapter that holds only this page.
        if (isNormal == true) {
            tmSearchUserAdapter = new TMSearchUserAdapter(TMMyFinsActivity.this, userUserRelationVOList);
            myFinsListview.setAdapter(tmSearchUserAdapter);
            newTMRespContentVOList = new ArrayList<TMRespUserUserRelationVO>();
            newTMRespContentVOList.addAll(userUserRelationVOList);
            tmSearchUserAdapter.notifyDataSetChanged();
        }
        // Set again after every response because a new adapter may just have been created; it
        // needs tmSearchUserAdapter to be non-null.
        attentOnClick();
    }

    @Override
    public void loadAttentionSuccess() {
        TMToastUtil.show(TMMyFinsActivity.this, "关注成功");
    }

    /**
     * 点击关注
     */
    public void attentOnClick() {
        tmSearchUserAdapter.setOnItemClickListener(new TMSearchUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row whose follow value equals 001013001 opens the profile; any other value
                // sends a follow request instead.
                if ("001013001".equals(tmSearchUserAdapter.getAll().get(position).getIsAttention())) {
                    Intent it = new Intent(TMMyFinsActivity.this, TMOtherActivity.class);
                    it.putExtra("otherUserId", tmSearchUserAdapter.getAll().get(position).getUserId());
                    whichClick = position;
                    startActivityForResult(it, 100);
                } else {
                    tmMyFinsPresenter.loadAttentionSuccess(TMApplication.TM_RESP_USER_VO.getUserId(), tmSearchUserAdapter.getAll().get(position).getUserId());

                    // The row is marked at once, before loadAttentionSuccess reports back, so a
                    // second tap on it opens the profile instead of sending another request.
                    tmSearchUserAdapter.getAll().get(position).setIsAttention("001013001");
                }
            }
        });
    }


    /**
     * @category 设置aPp的状态透明
     */

    private void setTranslucentStatus() {
        // KITKAT and later only; OR-ing the flag keeps the window's other flags.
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
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "我的粉丝页");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 123 for request 100 is read; any other result leaves the row unchanged.
        if (requestCode == 100 && resultCode == 123) {
            boolean isattention = data.getBooleanExtra("isAttention", false);
            if (isattention) {
                tmSearchUserAdapter.getAll().get(whichClick).setIsAttention("001013001");
            } else {
                tmSearchUserAdapter.getAll().get(whichClick).setIsAttention("001013002");
            }
            // Redraws the list so the row at whichClick shows the follow value just written.
            tmSearchUserAdapter.notifyDataSetChanged();
        }
    }
}
