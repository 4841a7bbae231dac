/*
 * Shows a paged list of topics for the current user, lets the user filter it by typed title, and
 * returns the tapped topic's title and id to the caller as the activity result. onCreate requests
 * page 1 through the presenter, and results come back through the ITMTopicListView methods
 * loadTopicList and getTMTopicSearchList. Pull-down refresh, an emptied search box and scrolling
 * to the bottom each set flags before asking for a page. loadTopicList reads those flags to decide
 * whether to replace, append to or rebuild the adapter. newTMRespContentVOList mirrors the loaded
 * items so that a page adding nothing can be detected.
 */
package com.dortefen.zijiban.module.common.topic.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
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
import com.dortefen.zijiban.module.common.topic.adapter.TMTopicListAdapter;
import com.dortefen.zijiban.module.common.topic.presenter.TMTopicListPresenter;
import com.dortefen.zijiban.module.common.topic.view.ITMTopicListView;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class TMTopicListActivity extends TMBaseFragmentActivity implements ITMTopicListView {

	/**
	 * Page number sent to the presenter; it is reset to 1 on refresh or a cleared search and
	 * incremented by loadData.
	 */
	int page = 1;
	/**
	 * Page size for list requests; the title search passes page 1 and 20 as literals instead.
	 */
	int rows = 20;
	
	@BindView(R.id.topic_list_search_et)
	EditText topicEt;

	@BindView(R.id.topic_list_listview)
	ListView topicListListView;
	
	@BindView(R.id.topic_list_swipe_refresh)
	SwipeRefreshLayout swipeRefreshLayout;
	
	@BindView(R.id.pull_to_refresh_rl)
	RelativeLayout refreshRL;
	
	@BindView(R.id.pull_to_refresh_loadmore_text)
	TextView refreshMoreText;

	TMTitleFragment tmTitleFragment;

	/**
	 * Set before a first-page reload so loadTopicList clears and refills the existing adapter
	 * instead of appending.
	 */
	boolean isPullDownRefresh = false;
	
	/**
	 * Set by loadData so the next result is appended as a further page.
	 */
	boolean isTopPullLoading = false;

	/**
	 * True only until the first refresh, cleared search or load-more, since nothing sets it back;
	 * while true, every result rebuilds the adapter.
	 */
	boolean isNormal = true;

	/**
	 * Set when an appended page added no items, so reaching the bottom shows the no-more toast; a
	 * pull-down refresh clears it.
	 */
	boolean isMoreAndLast = false;
	
	TMTopicListAdapter tmTopicListAdapter;
	TMTopicListPresenter tmTopicListPresenter = new TMTopicListPresenter(this);

	/**
	 * isLastItem is raised by onScroll when the last row is visible and consumed by
	 * onScrollStateChanged; isLoading blocks a second loadMore during the one-second delay.
	 */
	Boolean isLastItem = false;
	Boolean isLoading = false;
	
	/**
	 * Size of the latest list result; zero suppresses the no-more toast.
	 */
	private int contentNum = 0;

	//用来 存放 初次加载的数据 用作判断
	List<TMRespTopicVO> newTMRespContentVOList = new ArrayList<TMRespTopicVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tm_topic_list_activity);
		setTranslucentStatus();
		// Binding must come before initView and the listener setup because they use the bound
		// views; the first page is then requested while isNormal is still true.
		ButterKnife.bind(this);
		initView();
		initViewRefresh();
		setListViewOnScrollListener();
		tmTopicListPresenter.loadTopicList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
	}

	private void initView() {
		initViewTiele();
		topicOnItemOnClick();
	}
	
	private void topicOnItemOnClick() {
		topicListListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Position indexes into the adapter's full list. topicListId is only put when the
				// item has an id, so the search placeholder built by getTMTopicSearchList returns
				// its title alone.
				Intent it = new Intent();
				it.putExtra("topicListTitle", ((TMRespTopicVO) tmTopicListAdapter.getAll().get(position)).getTitle());
				if(((TMRespTopicVO) tmTopicListAdapter.getAll().get(position)).getTopicId() != null){
					it.putExtra("topicListId", ((TMRespTopicVO) tmTopicListAdapter.getAll().get(position)).getTopicId());
				}
				setResult(RESULT_OK, it);
				finish();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		topicEt.addTextChangedListener(textWatcher);
		TMYouMengUtil.setUMActivityCustomNameOnResume(this, "话题列表页");
	}
	
	private void initViewTiele() {
		tmTitleFragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.topic_list_title_fragment);
		tmTitleFragment.setTitleText("话题列表");
		tmTitleFragment.setLeftImage(R.mipmap.back);
	}
	
	@OnClick(R.id.title_left_rl)
	public void backOnClick() {
		this.finish();
	}
	

	/**
	 * SwipeRefreshLayout 下拉刷新
	 */
	private void initViewRefresh() {
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					isPullDownRefresh = true;
					isNormal = false;
					page = 1;
					tmTopicListPresenter.loadTopicList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
					// The spinner is hidden right after the request is issued, without waiting for
					// the result.
					swipeRefreshLayout.setRefreshing(false);
				}
			});
	}
	
	/**
	 * 实现 滚动监听器
	 */
	public void setListViewOnScrollListener(){
		topicListListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				//到底刷新
				if (isLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading
						&& "".equals(topicEt.getText().toString())) {
					loadMore();
					isLastItem = false;
				}
				
			}
			
			//滚动过程中 不断调用
			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//到底滚
				if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount > 0) {
					// For example, firstVisibleItem 15 with 5 visible out of 20 total reaches
					// here; totalItemCount > 0 keeps an empty list from counting as the bottom.
					isLastItem = true;
					//判断无更多数据
					if(isMoreAndLast && contentNum != 0){
						TMToastUtil.show(TMTopicListActivity.this, "没有更多信息了");
					}
				}
			}
		});
	}
	
	/**
	 * 显示加载提示，延时加载下一页
	 */
	private void loadMore(){
		// Shows the footer and flags isLoading; after 1000 ms it requests the next page and hides
		// the footer.
		refreshRL.setVisibility(View.VISIBLE);
		refreshMoreText.setText("拖动加载");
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
	 * 加载下一页话题
	 */
	private void loadData(){
		isTopPullLoading = true;
		isNormal = false;
		// isLoading is cleared when the request is issued, not when its result arrives.
		isLoading = false;
		page +=1;
		tmTopicListPresenter.loadTopicList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
	}
	
	
	/**
	 * 加载话题列表 setTopicListAdapter
	 */
	@Override
	public void loadTopicList(List<TMRespTopicVO> topicVOList) {
		// Example for load-more: with 20 items loaded, a page of 0 leaves the adapter at 20, equal
		// to the mirror, so isMoreAndLast is set; a page of 5 makes the adapter 25 against a
		// mirror of 20, so the mirror grows to 25.
		contentNum = topicVOList.size();
		//1.头部拉更 把新数据添加进去
		if(isPullDownRefresh && tmTopicListAdapter != null && tmTopicListAdapter.getAll() != null){
			tmTopicListAdapter.roomAll();
			tmTopicListAdapter.addAllData(topicVOList);
			tmTopicListAdapter.notifyDataSetChanged();
			isPullDownRefresh = false;
			newTMRespContentVOList.clear();
			newTMRespContentVOList.addAll(topicVOList);
			isMoreAndLast = false;
		}
		//2.底部加载 更多添加的数据（刷新的回复不再追加一次）
		else if(isTopPullLoading){
			tmTopicListAdapter.addAllData(topicVOList);
			tmTopicListAdapter.notifyDataSetChanged();
			isTopPullLoading = false;
			
			if(tmTopicListAdapter.getAll().size() == newTMRespContentVOList.size()){
				isMoreAndLast = true;
			}else{
				newTMRespContentVOList.addAll(topicVOList);
			}
		}
		
		//3.初始化数据
		if(isNormal || tmTopicListAdapter == null){
			// Reached on the first load, or when a refresh result arrives before any adapter
			// exists; the mirror is replaced by a fresh list holding only this page.
			isPullDownRefresh = false;
			tmTopicListAdapter = new TMTopicListAdapter(this, topicVOList);
			topicListListView.setAdapter(tmTopicListAdapter);
			
			newTMRespContentVOList = new ArrayList<TMRespTopicVO>();
			newTMRespContentVOList.addAll(topicVOList);
			tmTopicListAdapter.notifyDataSetChanged();
		}
		tmTopicListAdapter.notifyDataSetChanged();
	}
	
	
	
	/**
	 * 加载话题列表 输入搜索 setTMTopicSearchList
	 */
	@Override
	public void getTMTopicSearchList(List<TMRespTopicVO> tmRespTopicVOs) {
		// An empty result becomes a single item titled with the typed text between # marks and no
		// topic id, so the list is never empty while searching.
		if(tmRespTopicVOs.size() == 0){
			String topicTitle =  "#" + topicEt.getText().toString() + "#";
			TMRespTopicVO tmRespTopicVO = new TMRespTopicVO();
			tmRespTopicVO.setTitle(topicTitle);
			tmRespTopicVOs.add(0,tmRespTopicVO);
		}
		tmTopicListAdapter = new TMTopicListAdapter(this, tmRespTopicVOs);
		topicListListView.setAdapter(tmTopicListAdapter);
		tmTopicListAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * EditText 实时输入监听器
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Empty text reloads the first page like a pull-down refresh and resets the page field.
			if("".equals(topicEt.getText().toString())){
				isPullDownRefresh = true;
				isNormal = false;
				page = 1;
				tmTopicListPresenter.loadTopicList(TMApplication.TM_RESP_USER_VO.getUserId(), page, rows);
			}else{
				// Each change to non-empty text issues a new title search and leaves page
				// unchanged, so clearing the box later restarts from page 1.
				tmTopicListPresenter.getTopicByTitleList(TMApplication.TM_RESP_USER_VO.getUserId(), topicEt.getText().toString(), 1, 20);
			}
		}
	};
	
	/**
	 * 状态栏透明
	 */
	private void setTranslucentStatus() {
		// The translucent status flag is applied only on API 19 and above, while the tint manager
		// is set up on every version.
		if (Build.VERSION.SDK_INT >= 19) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(0);
	}
	
	@Override
	protected void onPause() {
        super.onPause();
        // Uses the same page name as the analytics call in onResume.
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "话题列表页");
    }
}
