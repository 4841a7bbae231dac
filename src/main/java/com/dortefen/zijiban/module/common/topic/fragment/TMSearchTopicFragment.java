/*
 * Shows a paged topic list for the current user and swaps in search results handed to
 * getTopicList. TMSearchTopicPresenter fetches 20 topics per page and calls back loadTopicList.
 * That method either builds the adapter from the first non-empty page, replaces its rows after a
 * pull-to-refresh or a re-run of initView, or appends after a scroll-to-bottom load. The flags
 * isFristNewAdapter, isReflsh, isLoading and isSearchList pick the branch, and page holds the last
 * page number asked for. Each load or search reinstalls the item click listener that opens topic
 * details.
 */
package com.dortefen.zijiban.module.common.topic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.dortefen.zijiban.module.common.topic.activity.TMTopicDetailsActivity;
import com.dortefen.zijiban.module.common.topic.adapter.TMSearchTopicAdapter;
import com.dortefen.zijiban.module.common.topic.presenter.TMSearchTopicPresenter;
import com.dortefen.zijiban.module.common.topic.view.ITMSearchTopicView;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

public class TMSearchTopicFragment extends TMBaseV4Fragment implements ITMSearchTopicView{

    @BindView(R.id.search_topic_swipe_refresh)
    SwipeRefreshLayout swip;
    @BindView(R.id.search_topic_listview)
    ListView topicListView;

    /**
     * Built together with the fragment, so the presenter's Handler belongs to the thread that
     * creates the fragment, and results come back there as later messages.
     */
    private TMSearchTopicPresenter tmSeachPresenter = new TMSearchTopicPresenter(this);
    List<TMRespTopicVO> tmRespTopicList = new ArrayList<TMRespTopicVO>();
    TMRespTopicVO tmRespTopicVO = new TMRespTopicVO();
    TMSearchTopicAdapter adapter;

    /**
     * Recomputed on every onScroll; true only while the last row, footer included, is on screen.
     */
    Boolean isLastItem = false;
    /**
     * The adapter is created from the first non-empty page, or by a search that comes before one;
     * later results go into that same adapter.
     */
    Boolean isFristNewAdapter = true;
    /**
     * Last page number requested; raised before each scroll load and reset to 1 by refresh and
     * initView.
     */
    int page = 1;

    /**
     * True from the moment a scroll load is requested until loadTopicList handles a result; while
     * set, no further scroll load starts.
     */
    Boolean isLoading = false;
    Boolean isReflsh = false;
    /**
     * Set while search results are shown, so no page of the unfiltered list is appended to them.
     */
    Boolean isSearchList = false;
    /**
     * Filled in initView after its loadTopic call; loadTopicList can still use them because the
     * result arrives as a later message, by which time the footer exists.
     */
    RelativeLayout footerRL;
    ProgressBar footerPro;
    TextView footerText;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tm_search_topic_fragment, null);
        ButterKnife.bind(this, view);
        initView();
        setListViewOnScrollListener();
        return view;
    }


    public void setListViewOnScrollListener() {
//        设置滚动监听器
        topicListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // 滚动停止且已到列表底部时加载下一页
                if (isLastItem && scrollState == SCROLL_STATE_IDLE && !isLoading && !isSearchList) {
                    page++;
                    tmSeachPresenter.loadTopic(TMApplication.TM_RESP_USER_VO.getUserId(), page, 20);
                    // Set after the request call, yet still before the result, which returns
                    // through the presenter's Handler as a later message.
                    isLoading = true;
                    footerRL.setVisibility(View.VISIBLE);
                    footerPro.setVisibility(View.VISIBLE);
                    footerText.setText("正在加载");
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // 最后一项可见时标记已到底部
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    isLastItem = true;
                } else {
                    isLastItem = false;
                }

            }
        });
    }

    public void initView() {
        // Run again when the search text is cleared: the first page then replaces the results.
        isSearchList = false;
        // On the first run no adapter exists, so isReflsh is false and the first page builds the
        // adapter; on later runs it is true, so the first page replaces whatever is shown.
        isReflsh = !isFristNewAdapter;
        page = 1;
        tmSeachPresenter.loadTopic(TMApplication.TM_RESP_USER_VO.getUserId(), page, 20);
        /**
         * 下拉刷新
         */
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新调接口 把数据替换掉
                page = 1;
                tmSeachPresenter.loadTopic(TMApplication.TM_RESP_USER_VO.getUserId(), 1, 20);
                // 刷新完把刷新状态变成结束
                swip.setRefreshing(false);
                // Set after the call but still seen by loadTopicList, because the result is posted
                // back as a later message.
                isReflsh = true;
            }
        });

        View listview_footer_view = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_footview_item, null);
        footerRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
        footerPro = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        footerText = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        // 初始footer不显示
        footerRL.setVisibility(View.GONE);
        topicListView.addFooterView(listview_footer_view);
    }

    /*
		 * 用新的话题列表替换适配器中的数据
		 */
    public void getTopicList(List<TMRespTopicVO> tmRespTopicList) {

        this.tmRespTopicList = tmRespTopicList;
        isSearchList = true;

        // loadTopicList builds the adapter from the first page; with no first page it is built here.
        if (isFristNewAdapter) {
            adapter = new TMSearchTopicAdapter(getActivity(), new ArrayList<TMRespTopicVO>());
            topicListView.setAdapter(adapter);
            isFristNewAdapter = false;
        }
        // The adapter's own list is emptied and refilled, so the same adapter and ListView stay in
        // use.
        adapter.removeAllTopicList();
        for (int i = 0; i < tmRespTopicList.size(); i++) {
            adapter.addItemTopicList(tmRespTopicList.get(i));
        }
        adapter.notifyDataSetChanged();
        toTopicDetails(tmRespTopicList);
    }


    /**
     * 跳转到话题详情界面
     */
    public void toTopicDetails(List<TMRespTopicVO> tmRespTopicList) {
        // The listener reads the adapter at click time, so a click maps to the rows currently
        // shown.
        topicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 点击底部footer时不跳转
                if (adapter == null || position >= adapter.getALLTopicList().size()) {
                    return;
                }
                Intent it = new Intent(getActivity(), TMTopicDetailsActivity.class);
                it.putExtra("topicTitle", adapter.getALLTopicList().get(position).getTitle());
                it.putExtra("topicId", adapter.getALLTopicList().get(position).getTopicId());
                startActivity(it);
            }
        });
    }

    @Override
    public void loadTopicList(List<TMRespTopicVO> tmRespTopicList) {
        this.tmRespTopicList = tmRespTopicList;
        if (tmRespTopicList != null && !tmRespTopicList.isEmpty()) {
            // The first non-empty page is handed to the adapter directly, so when neither isReflsh
            // nor isLoading is set it appears without the copy loops below.
            if (isFristNewAdapter) {
                adapter = new TMSearchTopicAdapter(getActivity(), tmRespTopicList);
                topicListView.setAdapter(adapter);
                isFristNewAdapter = false;
            }
            // A refresh or re-init result replaces the rows and takes priority over a pending
            // scroll load.
            if (isReflsh) {
                adapter.removeAllTopicList();
                for (int i = 0; i < tmRespTopicList.size(); i++) {
                    adapter.addItemTopicList(tmRespTopicList.get(i));
                }
                adapter.notifyDataSetChanged();
                isReflsh = false;
                // A pending load-more is superseded by the refresh; left set, it would block every
                // later load-more, since only the branch below clears it.
                isLoading = false;
                footerRL.setVisibility(View.GONE);
            } else if (isLoading) {
                for (int i = 0; i < tmRespTopicList.size(); i++) {
                    adapter.addItemTopicList(tmRespTopicList.get(i));
                }
                adapter.notifyDataSetChanged();
                isLoading = false;
                footerText.setText("加载完成");
                footerRL.setVisibility(View.GONE);
            }
        } else {
            // An empty or null page leaves the rows as they are and turns the footer into an
            // end-of-list note with no spinner; an empty page 4, for example, sets page back to 3.
            footerRL.setVisibility(View.GONE);
            // Stepping back means the next scroll load asks for the same page again.
            page--;
            footerRL.setVisibility(View.VISIBLE);
            footerText.setText("我是有底线的");
            footerPro.setVisibility(View.GONE);
            // Cleared so that a later idle scroll at the bottom can try again.
            isLoading = false;
        }

        toTopicDetails(tmRespTopicList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same label goes to TMYouMengUtil on resume and on pause, so the two calls pair up.
        TMYouMengUtil.setUMFragmentOnResume("搜索圈子Fragment页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TMYouMengUtil.setUMFragmentOnPause("搜索圈子Fragment页");
    }
}
