/*
 * Lists circles in a ListView in pages of 20 from TMSeachCirclePresenter. It supports
 * pull-to-refresh, loading the next page when the list is scrolled to its bottom, and replacing
 * all rows with search results. One set of flags decides what each loadCircle reply does.
 * isFristNewAdapter governs building the adapter, isReflsh makes a reply replace the rows,
 * isLoading makes it append them, and isSearchList stops paging. Joining updates the row before
 * the request is sent. A details screen opened for result 123 reports back, and onActivityResult
 * writes the new join status to the row at whichPosition.
 */
package com.dortefen.zijiban.module.common.circle.fragment;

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
import com.dortefen.zijiban.module.common.circle.activity.TMCircleDetailsActivity;
import com.dortefen.zijiban.module.common.circle.presenter.TMSeachCirclePresenter;
import com.dortefen.zijiban.module.common.circle.view.ITMSearchCircleView;
import com.dortefen.zijiban.module.home.adapter.TMSearchAdapter;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.util.TMStringUtil;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

public class TMSearchCircleFragment extends TMBaseV4Fragment implements ITMSearchCircleView {
    /**
     * Built at field initialisation with this fragment as its view, so initView can call it during
     * onCreateView.
     */
    private TMSeachCirclePresenter tmSeachPresenter = new TMSeachCirclePresenter(this);
    private TMSearchAdapter tmSearchAdapter;
    /**
     * Written by onScroll and read by onScrollStateChanged; it decides whether an idle scroll
     * state triggers a load-more.
     */
    private Boolean         isLastItem      = false;
    /**
     * Stays true until loadCircle or getSearchList first builds tmSearchAdapter; initView also
     * reads it to decide whether a reload must replace the rows.
     */
    private Boolean         isFristNewAdapter = true;
    private int             page            = 1;
    /**
     * True from a scroll-triggered request until its reply arrives; while set, no further
     * load-more starts and a pull-to-refresh is cancelled.
     */
    private Boolean         isLoading       = false;
    /**
     * Tells the next non-empty loadCircle reply to replace every row instead of appending.
     */
    private Boolean         isReflsh        = false;
    /**
     * Set while search results are shown, so no page of the unfiltered list is appended to them.
     */
    private Boolean         isSearchList    = false;
    private RelativeLayout footerRL;
    private TextView       footerText;
    /**
     * The row whose details screen was opened for result 123; onActivityResult writes the returned
     * join status to this row.
     */
    private int            whichPosition;
    @BindView(R.id.search_circle_listview)
    ListView circleListView;
    @BindView(R.id.search_circle_swipe_refresh)
    SwipeRefreshLayout swip;
    /**
     * Not bound by ButterKnife; initView assigns it from the footer layout.
     */
    ProgressBar footerPro;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tm_search_circle_fragment, null);
        // Binding must come first, because initView uses swip and circleListView.
        ButterKnife.bind(this, v);
        initView();
        OnItemClick();
        setListViewOnScrollListener();
        return v;
    }


    /**
     * Replaces every row. tmSearchAdapter is built here when no non-empty loadCircle result has
     * built it.
     */
    public void getSearchList(List<TMRespCircleVO> circleVOList) {
        isSearchList = true;
        if (isFristNewAdapter) {
            tmSearchAdapter = new TMSearchAdapter(getActivity(), new ArrayList<TMRespCircleVO>());
            circleListView.setAdapter(tmSearchAdapter);
            isFristNewAdapter = false;
        }
        tmSearchAdapter.removeAllCircleVOList();
        for (int i = 0; i < circleVOList.size(); i++) {
            tmSearchAdapter.addItemCircleVOList(circleVOList.get(i));
        }
        tmSearchAdapter.notifyDataSetChanged();
        joinOnClick();
    }

    //滑动到底部加载更多
    public void setListViewOnScrollListener() {
        circleListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // All four conditions must hold, for example after page 1 is shown, the list is
                // idle at its bottom, no load is pending, and no search is shown; page then
                // becomes 2 and 20 items are requested.
                if (isLastItem && scrollState == SCROLL_STATE_IDLE && isLoading == false && !isSearchList) {
                    page += 1;
                    tmSeachPresenter.loadCircle(TMApplication.TM_RESP_USER_VO.getUserId(), page, 20);
                    isLoading = true;
                    // The footer shows a spinner and "正在加载" (loading) until the reply hides it.
                    footerRL.setVisibility(View.VISIBLE);
                    footerPro.setVisibility(View.VISIBLE);
                    footerText.setText("正在加载");
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer view. The flag follows the current position.
                isLastItem = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0;
            }
        });
    }

    private void OnItemClick() {
        circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past the data size belong to the footer row; with 20 rows, a tap
                // on the footer at position 20 returns here.
                if (i >= tmSearchAdapter.getAllCircleVOList().size()) {
                    return;
                }
                Intent it=new Intent(getActivity(),TMCircleDetailsActivity.class);
                it.putExtra("circleId",tmSearchAdapter.getAllCircleVOList().get(i).getCircleId());
                whichPosition=i;
                // Request code 123 is the one onActivityResult checks, and whichPosition tells it
                // which row to update.
                startActivityForResult(it,123);
            }
        });
    }

    public void initView() {
        // Run again when the search text is cleared: the first page then replaces the results.
        isSearchList = false;
        // On the first call there is no adapter yet, so the reply builds one; on later calls
        // isReflsh makes the page-1 reply replace the rows.
        isReflsh = !isFristNewAdapter;
        page = 1;
        tmSeachPresenter.loadCircle(TMApplication.TM_RESP_USER_VO.getUserId(), page, 20);
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and sets isReflsh so the reply replaces the rows.
                // The spinner is hidden right away rather than when the reply arrives. A pull while
                // a load-more is in flight is ignored, so the two replies cannot mix.
                if (isLoading) {
                    swip.setRefreshing(false);
                    return;
                }
                page = 1;
                tmSeachPresenter.loadCircle(TMApplication.TM_RESP_USER_VO.getUserId(), page, 20);
                swip.setRefreshing(false);
                isReflsh = true;

            }
        });
        // The footer starts hidden; only a load-more or an empty reply makes it visible.
        View listview_footer_view = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_footview_item, null);
        footerRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
        footerPro = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        footerText = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        footerRL.setVisibility(View.GONE);
        circleListView.addFooterView(listview_footer_view);
    }

    public void joinOnClick() {
        tmSearchAdapter.setOnItemClickListener(new TMSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TextView circlePeople, final int position) {
                // This value is the same one written after a join, so rows already holding it open
                // the details screen and every other row, including a null status, joins.
                if ("001016001".equals(tmSearchAdapter.getAllCircleVOList().get(position).getIsIJoinCircle())) {
                    Intent it=new Intent(getActivity(),TMCircleDetailsActivity.class);
                    it.putExtra("circleId",tmSearchAdapter.getAllCircleVOList().get(position).getCircleId());
                    whichPosition=position;
                    startActivityForResult(it,123);
                } else {
                    // The count string goes through TMStringUtil.peopleNum with "增加" and 1, and
                    // the result is stored on the item before the adapter redraws.
                    String num = TMStringUtil.peopleNum(tmSearchAdapter.getAllCircleVOList().get(position).getPeopleNum(),"增加",1);
                    tmSearchAdapter.getAllCircleVOList().get(position).setPeopleNum(num);
                    tmSearchAdapter.notifyDataSetChanged();
                    // The request is sent after the count has been updated. The status is set
                    // after the request is issued, and the following redraw shows the row as
                    // joined.
                    tmSeachPresenter.joinCirecle(tmSearchAdapter.getAllCircleVOList().get(position).getCircleId(),TMApplication.TM_RESP_USER_VO.getUserId());
                    tmSearchAdapter.getAllCircleVOList().get(position).setIsIJoinCircle("001016001");
                    tmSearchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void loadCircle(List<TMRespCircleVO> circleVOList) {
        // A null or empty page shows the end-of-list footer. An empty load-more steps page back,
        // so the next scroll load asks for the same page again.
        if (circleVOList == null || circleVOList.size() == 0 || circleVOList.isEmpty()) {
            footerRL.setVisibility(View.VISIBLE);
            footerText.setText("我是有底线的");
            footerPro.setVisibility(View.GONE);
            // An empty reply to the initial load or a refresh resets page to 1; for example, a
            // refresh that returns nothing leaves page at 1.
            page = isLoading ? page - 1 : 1;
            isLoading = false;
            isReflsh = false;
        }else {
            if (isFristNewAdapter) {
                // The first non-empty reply becomes the adapter's list directly, with no copy made
                // here.
                tmSearchAdapter = new TMSearchAdapter(getActivity(), circleVOList);
                circleListView.setAdapter(tmSearchAdapter);
                isFristNewAdapter = false;
            }
            // A refresh reply replaces all rows, for example the previous 40 rows become the 20
            // rows of page 1.
            if (isReflsh) {
                tmSearchAdapter.removeAllCircleVOList();
                for (int i = 0; i < circleVOList.size(); i++) {
                    tmSearchAdapter.addItemCircleVOList(circleVOList.get(i));
                }
                tmSearchAdapter.notifyDataSetChanged();
                isReflsh = false;
            }
            // A load-more reply is appended and the footer is hidden. A reply that arrives with
            // neither isReflsh nor isLoading set, once the adapter exists, changes no rows.
            if (isLoading) {
                for (int i = 0; i < circleVOList.size(); i++) {
                    tmSearchAdapter.addItemCircleVOList(circleVOList.get(i));
                }
                tmSearchAdapter.notifyDataSetChanged();
                isLoading = false;
                footerRL.setVisibility(View.GONE);
                footerText.setText("加载完成");
            }
        }
        // The join handler is attached again after every response once the adapter exists.
        if (tmSearchAdapter != null) {
            joinOnClick();
        }
    }
    @Override
    public void joinCircleSuccess() {
        // Only a toast is shown, because the row was already changed when join was tapped.
        TMToastUtil.show(getActivity(), "加入成功");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same label is used in onPause, so analytics can pair the two calls.
        TMYouMengUtil.setUMFragmentOnResume("搜索圈子Fragment页");
    }
    @Override
    public void onPause() {
        super.onPause();
        TMYouMengUtil.setUMFragmentOnPause("搜索圈子Fragment页");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to the details screen that return result code 321 are handled; the
        // "isIJoinCircle" extra picks which status value is written.
        if (requestCode == 123&&resultCode==321){
            boolean isJoin = data.getBooleanExtra("isIJoinCircle", false);
            if (isJoin){
                // A true flag stores the joined status value; a false flag stores the other status
                // value, and the adapter then redraws the row.
                tmSearchAdapter.getAllCircleVOList().get(whichPosition).setIsIJoinCircle("001016001");
            }else {
                tmSearchAdapter.getAllCircleVOList().get(whichPosition).setIsIJoinCircle("001016002");
            }
            tmSearchAdapter.notifyDataSetChanged();
        }
    }
}
