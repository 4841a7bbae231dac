/*
 * Shows the recommended-circle list in pages of rows entries fetched through the presenter, with
 * pull-down refresh and load-more when the user stops scrolling at the bottom. Every presenter
 * response comes back to loadCircle, which reads the flags isPullDownRefresh, isTopPullLoading and
 * isNormal to replace the rows, append them, or build a new adapter. Tapping a row or a joined
 * row's button opens circle details with request code 100, and onActivityResult writes the
 * returned join state into the row saved in whichPosition.
 */
package com.dortefen.zijiban.module.common.circle.activity;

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
import com.dortefen.zijiban.module.common.circle.presenter.TMRecommendCirclePresenter;
import com.dortefen.zijiban.module.common.circle.view.ITMRecommendCircleView;
import com.dortefen.zijiban.module.home.adapter.TMSearchAdapter;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

// 推荐圈子页面
public class TMRecommendCircleActivity extends TMBaseFragmentActivity implements ITMRecommendCircleView{

	// 标题Fragment
	TMTitleFragment titleFragment;
	/**
	 * Bound by ButterKnife in onCreate; initViewRefresh adds one footer, so totalItemCount in
	 * onScroll is the row count plus one.
	 */
	@BindView(R.id.recommend_circle_listview)
	ListView recommendCircleListview;
	// 下拉时出现的图标
	ProgressBar pullToRefreshLoadPB;
	// 控制listview是否到最后一条数据了
	RelativeLayout loadingRL;
	// 下拉刷新和释放刷新 文字
	TextView pullToRefreshLoadmoreText;
	List<TMRespCircleVO> circleVOList = new ArrayList<>();
	/**
	 * Page requested next: refresh resets it to 1 and loadData increments it before each load-more
	 * request, while rows is both the page size and the last-page threshold in loadCircle.
	 */
	int page = 1;
	int rows = 20;
	/**
	 * Set by loadData so that the next loadCircle appends the response instead of rebuilding the
	 * adapter.
	 */
	boolean isTopPullLoading = false;
	/*SwipeRefreshLayout 刷新*/
	@BindView(R.id.recommend_circle_swipe_refresh)
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Adapter position of the row whose details were opened; onActivityResult updates that row.
	 */
	int whichPosition;
	// 控制是否是正常状态
	boolean isNormal = true;
	// 判断 若点击加载更多之后 数据大小跟刷新之后的集合大一样则为true，提示没有更多信息
	boolean isMoreAndLast = false;
	// 上拉加载更多
	Boolean isLastItem = false;
	/**
	 * isLoading blocks a second loadMore during its one-second delay; isNoData, set after an empty
	 * appended page, stops onScroll from marking the bottom until a refresh clears it.
	 */
	Boolean isLoading = false;
	Boolean isNoData = false;
	// 下拉刷新
	boolean isPullDownRefresh = false;
	/**
	 * Null until the first loadCircle callback builds it.
	 */
	TMSearchAdapter tmSearchAdapter;
	/**
	 * Built with this activity as its view, so responses arrive through loadCircle and
	 * joinCircleSuccess.
	 */
	TMRecommendCirclePresenter tmRecommendCirclePresenter = new TMRecommendCirclePresenter(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tm_recommend_circle_activity);
		// Must run before initViewRefresh and setListViewOnScrollListener, which use the bound
		// list and swipe layout.
		ButterKnife.bind(this);
		setTranslucentStatus();
		// 初始化标题
		initViewTitle();
		// 初始化控件
		initViewRefresh();
		// 滑动监听
		setListViewOnScrollListener();
	}
	/**
	 * Size of the latest response list; 0 suppresses the no-more toast in onScroll.
	 */
	private int contentNum = 0;
	/**
	 * 控件初始化
	 */
	private void initViewRefresh() {
		View listview_footer_view;
		LayoutInflater inflater;
		inflater = LayoutInflater.from(this);
		listview_footer_view = inflater.inflate(R.layout.refresh_footview_item, null);
		// 控制listview是否到最后一条数据了
		loadingRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
		// 下拉时出现的图标
		pullToRefreshLoadPB = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
		pullToRefreshLoadPB.setVisibility(View.GONE);
		// 下拉刷新和释放刷新 文字
		pullToRefreshLoadmoreText = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
		pullToRefreshLoadmoreText.setClickable(false);
		// The footer is added as not selectable, so it never fires the item click listener.
		recommendCircleListview.addFooterView(listview_footer_view, null, false);
		// 下拉刷新监听
		// 设置listview下拉刷新
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isNoData = false;
				isPullDownRefresh = true;
				// Clearing isNormal keeps loadCircle from rebuilding the adapter, so the refresh
				// branch replaces the rows instead; the spinner is hidden right away, without
				// waiting for the response.
				isNormal = false;
				page = 1;
				tmRecommendCirclePresenter.loadCircle(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
				swipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	public void setListViewOnScrollListener() {
		recommendCircleListview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// Loading starts only once scrolling settles at the bottom, so one fling does not
				// issue several requests.
				if (isLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (!isLoading) {
						loadMore();
						isLastItem = false;
					}
				}

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
				if (!isNoData) {
					// Example: first visible 8, 13 visible, 20 rows plus footer gives 21, and 8 +
					// 13 == 21 marks the bottom.
					if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
						isLastItem = true;
						// Once the last page has been seen, the toast repeats on each onScroll
						// call at the bottom.
						if (isMoreAndLast) {
							// 若为0 表示还没有数据加载，不提示
							if (contentNum == 0) {
								return;
							}
							// 加载更多之后数据量和之前的不变，提示没有更多信息
							TMToastUtil.show(TMRecommendCircleActivity.this, "没有更多信息了");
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
		loadingRL.setVisibility(View.VISIBLE);
		pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
		pullToRefreshLoadmoreText.setText("拖动加载");
		pullToRefreshLoadPB.setVisibility(View.VISIBLE);
		isLastItem = false;
		isLoading = true;
		// The Handler uses the calling thread's looper, here the UI thread, so loadData runs there
		// one second later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadData();
			}
		}, 1000);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		isTopPullLoading = true;
		isNormal = false;
		isLoading = false;
		pullToRefreshLoadmoreText.setText("加载中...");
		// Example: after the first page, page goes from 1 to 2 before the request.
		page++;
		tmRecommendCirclePresenter.loadCircle(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
		// The footer is hidden right after the request is issued, not when the response arrives.
		pullToRefreshLoadPB.setVisibility(View.GONE);
		pullToRefreshLoadmoreText.setVisibility(View.GONE);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from details; while isNormal is still true
		// the response rebuilds the adapter from page 1.
		tmRecommendCirclePresenter.loadCircle(TMApplication.TM_RESP_USER_VO.getUserId(), 1, 20);
		TMYouMengUtil.setUMActivityCustomNameOnResume(this,"推荐圈子页");
	}
	/**
	 *  初始化标题
	 */
	private void initViewTitle() {
		titleFragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.recommend_circle_title_fragment);
		titleFragment.setTitleText("推荐圈子");
		titleFragment.setLeftImage(R.mipmap.fanhui);
	}
	@OnClick(R.id.title_left_rl)
	public void backOnClick(){
		finish();
	}
	@Override
	public void loadCircle(List<TMRespCircleVO> circleVOList) {
		// Read by onScroll to decide whether the no-more toast is shown.
		contentNum = circleVOList.size();
		// 用作保存上次数据保存的记录
		List<TMRespCircleVO> newTMRespContentVOList = new ArrayList<>();
		// One callback serves three cases picked by flags. Pull-down refresh replaces the rows,
		// load-more appends them, and the first normal load builds the adapter. A refresh that
		// arrives before any adapter exists is built like the first normal load.
		if (isPullDownRefresh && tmSearchAdapter != null) {
			if (tmSearchAdapter.getAll() != null) {
				tmSearchAdapter.roomAll();
				tmSearchAdapter.addAllData(circleVOList);
				tmSearchAdapter.notifyDataSetChanged();
				// The refresh flag is cleared only when getAll() is non-null.
				isPullDownRefresh = false;
				newTMRespContentVOList.clear();
				isMoreAndLast = false;
			}
		}
		// A refresh response is not appended as well.
		else if (isTopPullLoading) {
			tmSearchAdapter.addAllData(circleVOList);
			tmSearchAdapter.notifyDataSetChanged();
			isTopPullLoading = false;
			// An empty page sets isNoData and shows the footer's bottom text for one second.
			if (circleVOList.size() == 0 || circleVOList.isEmpty()) {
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
				},1000);
			}
			// A page of fewer than rows circles is the last one.
			if (circleVOList.size() < rows) {
				// Example: with rows 20, a response of 12 circles sets isMoreAndLast, so the next
				// arrival at the bottom shows the toast.
				isMoreAndLast = true;

			} else {
				newTMRespContentVOList.addAll(circleVOList);
			}
		}
		// isNormal starts true and is only set false by refresh or loadData, so before either of
		// those each response rebuilds the adapter; a null adapter is built here in every case.
		if (isNormal || tmSearchAdapter == null) {
			isPullDownRefresh = false;
			tmSearchAdapter = new TMSearchAdapter(this,circleVOList);
			recommendCircleListview.setAdapter(tmSearchAdapter);
			newTMRespContentVOList = new ArrayList<>();
			newTMRespContentVOList.addAll(circleVOList);
			tmSearchAdapter.notifyDataSetChanged();
		}
		// Reattached on every response; the position indexes the adapter's current list.
		recommendCircleListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it=new Intent(TMRecommendCircleActivity.this,TMCircleDetailsActivity.class);
				it.putExtra("circleId",tmSearchAdapter.getAll().get(position).getCircleId());
				whichPosition = position;
				// onActivityResult applies any returned result to whichPosition.
				startActivityForResult(it,100);
			}
		});
		// The adapter is non-null here because the previous block builds one whenever it is null.
		joinOnClick();

	}
	/**
	 * 点击 加入
	 */
	public void joinOnClick() {
		tmSearchAdapter.setOnItemClickListener(new TMSearchAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, TextView circlePeople, final int position) {
				// A row that already holds this value opens details; any other row sends a join
				// request and is marked with this value at once, without waiting for
				// joinCircleSuccess.
				String TM_DIC_YES_IJOIN = "001016001";
				if(TM_DIC_YES_IJOIN.equals(tmSearchAdapter.getAll().get(position).getIsIJoinCircle())){
					Intent it=new Intent(TMRecommendCircleActivity.this,TMCircleDetailsActivity.class);
					it.putExtra("circleId",tmSearchAdapter.getAll().get(position).getCircleId());
					whichPosition = position;
					startActivityForResult(it,100);
				}else{
					tmRecommendCirclePresenter.joinCirecle(tmSearchAdapter.getAll().get(position).getCircleId(),TMApplication.TM_RESP_USER_VO.getUserId());
					tmSearchAdapter.getAll().get(position).setIsIJoinCircle(TM_DIC_YES_IJOIN);
				}
			}
		});
	}

	@Override
	public void joinCircleSuccess() {
		TMToastUtil.show(this,"加入成功");
	}
	/**
	 * 设置透明状态栏
	 */
	private void setTranslucentStatus() {

		// The translucent flag is applied only on KitKat and later, but the tint manager runs on
		// every version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			Window window = getWindow();

			WindowManager.LayoutParams winParams = window.getAttributes();

			winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

			window.setAttributes(winParams);

		}

		TMSystemBarTintManager systemBarTintManager = new TMSystemBarTintManager(this);

		systemBarTintManager.setStatusBarTintEnabled(true);

		systemBarTintManager.setStatusBarTintResource(0);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing extra reads as false; either way the row gets one of two markers and the list
		// is redrawn.
		boolean isJoin = data.getBooleanExtra("isIJoinCircle",false);
		if(isJoin){
			tmSearchAdapter.getAll().get(whichPosition).setIsIJoinCircle("001016001");
		}else{
			tmSearchAdapter.getAll().get(whichPosition).setIsIJoinCircle("001016002");
		}
		tmSearchAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the page name reported in onResume.
		TMYouMengUtil.setUMActivityCustomNameOnPause(this,"推荐圈子页");
	}
}
