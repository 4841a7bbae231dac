/*
 * Lists recommended users 20 at a time, pages in more when the list is scrolled to the end, and
 * replaces them with search results passed to getUserList. TMSeachUserPresenter fetches pages and
 * sends them to loadUserList. Whether a page replaces the list or is appended is decided by the
 * isReflsh and isLoading flags, while isSearchList blocks paging over search results. Tapping a
 * user opens TMOtherActivity with request code 100, and onActivityResult writes the returned
 * follow state back into the row saved in whichClick.
 */
package com.dortefen.zijiban.module.common.user.fragment;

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
import com.dortefen.zijiban.module.common.user.activity.TMOtherActivity;
import com.dortefen.zijiban.module.common.user.adapter.TMSearchUserAdapter;
import com.dortefen.zijiban.module.common.user.presenter.TMSeachUserPresenter;
import com.dortefen.zijiban.module.common.user.view.ITMSearchUserView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

public class TMSearchUserFragment extends TMBaseV4Fragment implements ITMSearchUserView {

    @BindView(R.id.search_user_listview)
    ListView userListView;
    @BindView(R.id.search_user_swipe_refresh)
    SwipeRefreshLayout swip;
    private TMSeachUserPresenter tmSeachUserPresenter = new TMSeachUserPresenter(this);
    private List<TMRespUserUserRelationVO> tmRespTopicVOs;
    private TMSearchUserAdapter tmSearchUserAdapter;
    /**
     * Set by onScroll when the last row, counting the footer, is on screen, and read when
     * scrolling stops.
     */
    private Boolean isLastItem = false;
    /**
     * The adapter is created from the first non-empty page, or by a search that comes before one,
     * and stays null until then.
     */
    private Boolean isFristNewAdapter = true;
    /**
     * Page number for the next request, starting at 1; load-more raises it and refresh and
     * initView reset it.
     */
    private int page = 1;
    /**
     * True while a load-more request is pending; it blocks another scroll-triggered request and
     * makes loadUserList append the page.
     */
    private Boolean isLoading = false;
    /**
     * When true, the next non-empty page clears the adapter and replaces its contents instead of
     * appending.
     */
    private Boolean isReflsh = false;
    /**
     * Set while search results are shown, so no page of the unfiltered list is appended to them.
     */
    private Boolean isSearchList = false;
    /**
     * Adapter position of the user last opened, so onActivityResult knows which row's follow state
     * to update.
     */
    private int whichClick;

    //footter
    private RelativeLayout footerRL;
    private TextView footerText;
    ProgressBar footerPro;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tm_search_user_fragment, null);
        // Binding must come first, since initView uses swip and userListView.
        ButterKnife.bind(this, view);

        initView();

        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The footer row comes after the users and opens nothing.
                if (i >= tmSearchUserAdapter.getAllUserList().size()) {
                    return;
                }
                Intent it = new Intent(getActivity(), TMOtherActivity.class);
                whichClick = i;
                it.putExtra("otherUserId", tmSearchUserAdapter.getAllUserList().get(i).getUserId());
                // Request code 100 is the one onActivityResult checks.
                startActivityForResult(it, 100);
            }
        });
        setListViewOnScrollListener();


        return view;
    }

    /**
     * ListView监听事件
     */
    public void setListViewOnScrollListener() {
        userListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //当不滚动时
                if (isLastItem && scrollState == SCROLL_STATE_IDLE && !isLoading && !isSearchList) {
                    page++;
                    tmSeachUserPresenter.getTMUserRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), page, 20);
                    isLoading = true;
                    footerRL.setVisibility(View.VISIBLE);
                    footerPro.setVisibility(View.VISIBLE);
                    footerText.setText("正在加载");
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row is visible when first plus visible count reaches the total, for
                // example 12 + 8 = 20; the total includes the footer.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount > 0) {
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
        // On the first call no adapter exists, so the first page builds it; on later calls the
        // adapter exists and the first page replaces its rows.
        isReflsh = !isFristNewAdapter;
        page = 1;

        tmSeachUserPresenter.getTMUserRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), page, 20);

        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                tmSeachUserPresenter.getTMUserRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), page, 20);
                // The spinner is stopped as soon as the request is sent, without waiting for the
                // reply.
                swip.setRefreshing(false);
                //adapter清空数据,重新装配数据
                isReflsh = true;
            }
        });

        //listview footer
        View listview_footer_view = LayoutInflater.from(getActivity()).inflate(
                R.layout.refresh_footview_item, null);
        // The footer views are kept in fields so paging and loadUserList can show loading or
        // end-of-list states.
        footerRL = (RelativeLayout) listview_footer_view
                .findViewById(R.id.id_rl_loading);
        footerPro = (ProgressBar) listview_footer_view
                .findViewById(R.id.id_pull_to_refresh_load_progress);
        footerText = (TextView) listview_footer_view
                .findViewById(R.id.id_pull_to_refresh_loadmore_text);
        footerRL.setVisibility(View.GONE);
        // The footer counts as a row, which is why the row click listener checks the position
        // against the user count.
        userListView.addFooterView(listview_footer_view);

    }


    /**
     * 获取用户列表
     *
     * @param tmRespTopicVOs
     */
    public void getUserList(List<TMRespUserUserRelationVO> tmRespTopicVOs) {
        this.tmRespTopicVOs = tmRespTopicVOs;
        isSearchList = true;
        // loadUserList builds the adapter from the first page; with no first page it is built here.
        if (isFristNewAdapter) {
            tmSearchUserAdapter = new TMSearchUserAdapter(getActivity(), new ArrayList<TMRespUserUserRelationVO>());
            userListView.setAdapter(tmSearchUserAdapter);
            isFristNewAdapter = false;
        }
        // Search results replace whatever the adapter holds, including pages loaded earlier.
        tmSearchUserAdapter.removeAllList();


        for (int i = 0; i < tmRespTopicVOs.size(); i++) {
            tmSearchUserAdapter.addItemUserList(tmRespTopicVOs.get(i));
        }

        tmSearchUserAdapter.notifyDataSetChanged();

        // The follow-button listener is attached again with the new results.
        attentOnClick(tmSearchUserAdapter, tmRespTopicVOs);

    }


    /**
     * 关注用户
     */
    public void attentOnClick(final TMSearchUserAdapter tmSearchUserAdapter, List<TMRespUserUserRelationVO> tmRespTopicVOs) {
        this.tmRespTopicVOs = tmRespTopicVOs;
        tmSearchUserAdapter.setOnItemClickListener(new TMSearchUserAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // When the user already has the follow flag this code sets after following, the
                // button opens the profile instead. Otherwise it sends a follow request and sets
                // that flag locally without waiting for the reply.
                if ("001013001".equals(tmSearchUserAdapter.getAllUserList().get(position).getIsAttention())) {
                    whichClick = position;
                    startActivityForResult(new Intent(getActivity(), TMOtherActivity.class).
                            putExtra("otherUserId", tmSearchUserAdapter.getAllUserList().get(position).getUserId()), 100);

                } else {
                    tmSeachUserPresenter.loadAttentionSuccess(TMApplication.TM_RESP_USER_VO.getUserId(), tmSearchUserAdapter.getAllUserList().get(position).getUserId());
                    tmSearchUserAdapter.getAllUserList().get(position).setIsAttention("001013001");
                }

            }
        });

    }


    @Override
    public void loadUserList(List<TMRespUserUserRelationVO> userUserRelationList) {
        this.tmRespTopicVOs = userUserRelationList;

        if (userUserRelationList.size() == 0 || userUserRelationList == null
                || userUserRelationList.isEmpty()) {

            // An empty page is treated as the end of the list. Paging steps back, so the next scroll
            // load asks for the same page again, and the footer shows the end-of-list text. An empty
            // first response leaves the adapter null.
            footerRL.setVisibility(View.GONE);
            page = isLoading ? page - 1 : 1;
            footerRL.setVisibility(View.VISIBLE);
            footerText.setText("我是有底线的");
            footerPro.setVisibility(View.GONE);
            isLoading = false;
        } else {
            // The first non-empty page becomes the adapter's list directly, so it is neither
            // cleared nor appended below.
            if (isFristNewAdapter) {
                tmSearchUserAdapter = new TMSearchUserAdapter(getActivity(), userUserRelationList);
                userListView.setAdapter(tmSearchUserAdapter);
                isFristNewAdapter = false;

            }
            if (isReflsh) {
                tmSearchUserAdapter.removeAllList();
                for (int i = 0; i < userUserRelationList.size(); i++) {
                    tmSearchUserAdapter.addItemUserList(userUserRelationList.get(i));
                }

                tmSearchUserAdapter.notifyDataSetChanged();

                isReflsh = false;
                // A pending load-more is superseded by the refresh.
                isLoading = false;
                footerRL.setVisibility(View.GONE);

            } else if (isLoading) {
                for (int i = 0; i < userUserRelationList.size(); i++) {
                    tmSearchUserAdapter.addItemUserList(userUserRelationList.get(i));
                }
                tmSearchUserAdapter.notifyDataSetChanged();
                isLoading = false;
                footerText.setText("加载完成");
                footerRL.setVisibility(View.GONE);
            }

            // The follow listener is attached after every non-empty page.
            attentOnClick(tmSearchUserAdapter, userUserRelationList);
        }
    }

    @Override
    public void loadAttentionSuccess() {
        TMToastUtil.show(getActivity(), "关注成功");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to the analytics helper under a fixed page name, matched by the same
        // name in onPause.
        TMYouMengUtil.setUMFragmentOnResume("搜索用户Fragment页");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 123 is the one this fragment expects from TMOtherActivity, and in that case
        // data must be present.
        if (requestCode == 100 && resultCode == 123) {
            boolean isattention = data.getBooleanExtra("isAttention", false);
            if (isattention) {
                // The returned follow state is written to the row saved in whichClick, which both
                // click paths set.
                tmSearchUserAdapter.getAllUserList().get(whichClick).setIsAttention("001013001");
            } else {
                tmSearchUserAdapter.getAllUserList().get(whichClick).setIsAttention("001013002");
            }

            tmSearchUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TMYouMengUtil.setUMFragmentOnPause("搜索用户Fragment页");
    }
}
