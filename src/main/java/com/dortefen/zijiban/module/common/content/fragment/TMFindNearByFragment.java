/*
 * Shows a paged list of content near the device's location and keeps it current through pull-down
 * refresh and scroll-to-bottom loading. After coarse-location permission is granted, the presenter
 * starts locating. mapLocationSuccess, the view callback taking a TMLocationEntity, then requests
 * page one and installs the scroll listener. Every list reply comes back through
 * getTMContentByLongitudeAndLatitudeList. That method reads the flags isNormal, isPullDownRefresh
 * and isTopPullLoading, set by whichever path issued the request, to decide whether to build a new
 * adapter, replace its rows or append to them. The page counter is shared between paths: loading
 * more increments it and refreshing resets it to 1.
 */
package com.dortefen.zijiban.module.common.content.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseV4Fragment;
import com.dortefen.zijiban.common.vender.map.entity.TMLocationEntity;
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMMoreOperation;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.content.presenter.TMFindNearByPresenter;
import com.dortefen.zijiban.module.common.content.view.ITMFindNearByView;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.activity.TMReportActivity;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

public class TMFindNearByFragment extends TMBaseV4Fragment implements ITMFindNearByView{

    @BindView(R.id.find_nearby_fragment_listview)
    ListView nearbyListView;
    @BindView(R.id.find_nearby_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private  TMInformationFlowAdapter tmInformationFlowAdapter;
    private  TMFindNearByPresenter tmFindNearByPresenter;
    /**
     * Collection code last written by the more-menu toggle; each toggle overwrites it, so on its
     * own it holds no per-item state.
     */
    private String isCollection = "003003002";

    /**
     * Page number sent with each list request; starts at 1, incremented by loadData and reset to 1
     * by pull-down refresh. rows is the page size, so a reply shorter than 20 marks the last page.
     */
    private int page = 1;
    private int rows = 20;
    private RelativeLayout loadingRL;
    private ProgressBar pullToRefreshLoadPB;
    private TextView pullToRefreshLoadmoreText;

    /**
     * Set by onScroll when the last row, footer included, is in view; cleared right after loadMore
     * is triggered.
     */
    private Boolean isLastItem = false;
    /**
     * True only during the one-second delay in loadMore, between the trigger and loadData.
     */
    private Boolean isLoading = false;
    private boolean isPullDownRefresh = false;
    /**
     * True from loadData until its reply arrives; while set, the scroll listener starts no further
     * load.
     */
    private boolean isTopPullLoading = false;
    /**
     * Stays true until the first loadData or refresh; while true, every reply builds a fresh
     * adapter.
     */
    private boolean isNormal = true;
    /**
     * Set when an appended page came back short; drives the "no more" toast in onScroll.
     */
    private boolean isMoreAndLast = false;
    private int contentNum = 0;
    private boolean isNoData = false;
    /**
     * Latest coordinates as strings, read by pull-down refresh; null until mapLocationSuccess
     * runs, so a refresh before the first fix sends no request.
     */
    String getLongitude;
    String getLatitude;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied. ButterKnife
        // fills the @BindView fields from this view, which must happen before initViewRefresh
        // touches nearbyListView.
        View view = inflater.inflate(R.layout.tm_find_nearby_fragment, null);
        ButterKnife.bind(this, view);

        tmFindNearByPresenter = new TMFindNearByPresenter(this,getActivity());
        // Locating begins only in onGranted; the denial callback does nothing, so without the
        // permission no list request is ever made.
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        tmFindNearByPresenter.initMapLocation();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });


        initViewRefresh();

        return view;
    }

    /**
     * 初始化加载更多
     */
    private void initViewRefresh() {
        // The footer holds the load spinner and text, with the spinner hidden until loadMore shows
        // it. Being a footer, it counts in the total that onScroll compares against.
        View listview_footer_view = LayoutInflater.from(getActivity()).inflate(
                R.layout.refresh_footview_item, null);
        loadingRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
        pullToRefreshLoadPB = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        pullToRefreshLoadPB.setVisibility(View.GONE);
        pullToRefreshLoadmoreText = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        pullToRefreshLoadmoreText.setClickable(false);
        nearbyListView.addFooterView(listview_footer_view);

        //刷新调用
        shuxin();
    }


    @Override
    public void getTMContentByLongitudeAndLatitudeList(final List<TMRespContentVO> tmRespContentVOList) {
        // Records the size of this reply only. An empty final page (0 < 20) still sets
        // isMoreAndLast, but contentNum 0 suppresses the toast.
        contentNum = tmRespContentVOList.size();

        List<TMRespContentVO> newTMRespContentVOList = new ArrayList<>();
        //做下拉刷新
        if(isPullDownRefresh && tmInformationFlowAdapter != null && tmInformationFlowAdapter.getAll() != null) {
            tmInformationFlowAdapter.roomAll();
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isPullDownRefresh = false;
            newTMRespContentVOList.clear();
            isMoreAndLast = false;
        }

        //加载更多（刷新的回复不再追加一次）
        else if(isTopPullLoading) {
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            if(tmRespContentVOList.size() < rows){
                isMoreAndLast = true;
            }else {
                newTMRespContentVOList.addAll(tmRespContentVOList);
            }
        }

        //初始化首页
        if(isNormal || tmInformationFlowAdapter == null){
            isPullDownRefresh = false;
            tmInformationFlowAdapter = new TMInformationFlowAdapter(getActivity(),tmRespContentVOList,"distance");
            nearbyListView.setAdapter(tmInformationFlowAdapter);
            newTMRespContentVOList = new ArrayList<>();
            newTMRespContentVOList.addAll(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
        }

        // Listeners are reattached after every reply, so they always target the current adapter
        // and look the item up by position in getAll() at click time. This one caches the item in
        // TMApplication.updateMap by content id and sends a like request for the current user.
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                Long contentId  = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMApplication.updateMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));
                tmFindNearByPresenter.postTMContentLike(contentId, TMApplication.TM_RESP_USER_VO.getUserId());

            }
        });

        // The comment button caches the item, then opens TMReplyComment's reply box with -1 and an
        // empty name as the reply target, passing the adapter, its list and the ListView.
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            public void onItemCommentClick(View view, int position) {
                Long contentId  = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMApplication.updateMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));
                String comeForm = "commentBtn";
                new TMReplyComment(getActivity()).replyBox(position,comeForm, -1L, "",tmInformationFlowAdapter,tmInformationFlowAdapter.getAll(),nearbyListView);

            }
        });

        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            public void onItemPositionCommentClick(View view, int position, int commentPosition,long userId,String commentNickName) {
                // Tapping a comment written by the current user deletes it via TMDelectComment;
                // anyone else's comment opens a reply addressed to that user id and nickname. The
                // item is cached afterwards in both cases.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)) {
                    new TMDelectComment(getActivity(), tmInformationFlowAdapter).delectComment(position, commentPosition);
                } else {
                    String comeForm = "commentPosition";
                    new TMReplyComment(getActivity()).replyBox(position, comeForm,userId, commentNickName,tmInformationFlowAdapter,tmInformationFlowAdapter.getAll(),nearbyListView);
                }
                Long contentId  = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMApplication.updateMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));

            }
        });

        // The more button hands the position and content id to TMMoreOperation, which receives the
        // adapter so it can act on the list.
        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            public void onItemMoreClick(View view, int position) {
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                new TMMoreOperation(getActivity(),tmInformationFlowAdapter).cacheMoreOperation(position,contentId);
            }
        });
    }

    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {
        // The credits toast appears only when the like reply carries a positive count; null or 0
        // shows nothing.
        if (tmRespContentLikeVO.getCredits() != null && tmRespContentLikeVO.getCredits() > 0) {
            TMToastCommom.createToastConfig().ToastShow(getActivity(), null, "恭喜你获得了" + tmRespContentLikeVO.getCredits() + "积分");
        }
    }

    @Override
    public void postTMContentCollection() {

    }

    @Override
    public void deleteTMContent() {

    }

    @Override
    public void postTMContentShieid() {

    }


    @Override
    public void mapLocationSuccess(TMLocationEntity tmLocationEntity) {

        // Requests the current page, which is 1 on the first fix, with the user id, city code and
        // the fix's coordinates.
        tmFindNearByPresenter.getTMContentByLongitudeAndLatitudeList(
                TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode,
                String.valueOf(tmLocationEntity.getLongitude()), String.valueOf(tmLocationEntity.getLatitude()),
                5, 5,page, rows);

        // Stored as strings because the refresh listener has no entity to read from.
        getLongitude = String.valueOf(tmLocationEntity.getLongitude());
        getLatitude = String.valueOf(tmLocationEntity.getLatitude());
        // Each call replaces the scroll listener, so loadMore always uses the entity from the
        // latest fix.
        setListViewOnScrollListener(tmLocationEntity);
    }


    /**
     * 滚动到列表底部时加载下一页
     */
    public void setListViewOnScrollListener(final TMLocationEntity tmLocationEntity){
        nearbyListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads once per stop at the bottom. isLastItem is cleared after the call,
                // isLoading blocks a second trigger during the delay and isTopPullLoading while
                // the page is pending.
                if (isLastItem && scrollState == SCROLL_STATE_IDLE && !isLoading && !isTopPullLoading) {
                    loadMore(tmLocationEntity);
                    isLastItem = false;
                }
            }

            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int total) {

                // Runs on every scroll event while the bottom is in view, so the toast can repeat.
                // Example: 20 rows plus the footer give total 21; first 14 with 7 visible gives 14
                // + 7 = 21, which sets isLastItem.
                if (firstVisibleItem + visibleItemCount == total && total > 0) {
                    isLastItem = true;
                    if (isMoreAndLast && contentNum != 0) {
                        TMToastUtil.show(getActivity(), "没有更多信息了");
                    }
                }
            }
        });

    }

    /**
     * 显示加载提示，延迟一秒后加载下一页
     */
    private void loadMore(final TMLocationEntity tmLocationEntity) {
        loadingRL.setVisibility(View.VISIBLE);
        pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
        pullToRefreshLoadmoreText.setText("拖动加载");
        pullToRefreshLoadPB.setVisibility(View.VISIBLE);
        // Set before the delay so that another idle event within that second cannot queue a second
        // load; loadData clears it.
        isLoading = true;
        // The Handler binds to the current thread's looper, the UI thread for scroll callbacks, so
        // loadData runs there 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(tmLocationEntity);
            }
        }, 1000);
    }

    /**
     * 请求下一页数据
     */
    private void loadData(TMLocationEntity tmLocationEntity) {
        // Set before the request so the reply takes the append branch. With isNormal false, later
        // replies never rebuild an existing adapter.
        isTopPullLoading = true;
        isNormal = false;
        isLoading = false;
        pullToRefreshLoadmoreText.setText("加载中...");
        // Example: after the first page, the first load-more asks for page 2 and the next for page
        // 3.
        page++;
        tmFindNearByPresenter.getTMContentByLongitudeAndLatitudeList(
                TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode,
                String.valueOf(tmLocationEntity.getLongitude()), String.valueOf(tmLocationEntity.getLatitude())
                , 5, 5,page, rows);

        // Hidden right after the request is issued, not when its reply arrives.
        pullToRefreshLoadPB.setVisibility(View.GONE);
        pullToRefreshLoadmoreText.setVisibility(View.GONE);
    }

    /**
     * 刷新界面,重新去网络请求的方法，得到刷新后的数据重新显示
     */
    private void shuxin() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and marks the coming reply to replace the rows. Clearing
                // isTopPullLoading also lets the scroll listener load again.
                isNoData = false;
                isPullDownRefresh = true;
                isNormal = false;
                isTopPullLoading = false;
                page = 1;
                // A request is made only once mapLocationSuccess has stored both coordinates and
                // neither is empty.
                if (getLongitude != null && getLatitude != null) {

                    if (!"".equals(getLongitude) && !"".equals(getLatitude)) {
                        tmFindNearByPresenter.getTMContentByLongitudeAndLatitudeList(
                                TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode
                                , getLongitude, getLatitude
                                , 5, 5, page, rows);
                    }
                }
                // 让刷新控件停止刷新
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Builds the item menu. The item's owner gets delete and share; everyone else gets the
     * collection toggle at index 0, then share, shield and report. The click handler works by
     * index, so 0 means delete for owners and the toggle for others, and indexes 2 and 3 exist
     * only in the non-owner list.
     */
    private void MoreOperation(int position,Long contentId) {
        List<String> moreList = new ArrayList<String>();
        if(TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())) {
            moreList.add("删除");
            moreList.add("分享");
        }else{
            // The toggle label depends only on whether the item's collection code equals
            // "003003001"; codes are compared as plain strings.
            if("003003001".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())){
                moreList.add(0, "取消收藏");
            }else{
                moreList.add(0, "收藏");
            }
            moreList.add("分享");
            moreList.add("屏蔽");
            moreList.add("举报");
        }

        TMMoreDialog.Builder builder = new TMMoreDialog.Builder(getActivity(),moreList);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

        // The listener is set after the dialog is shown, on the builder's moreDialogListView
        // field; the builder's dialog field is used below to dismiss it.
        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long itemId) {
                switch (itemPosition) {
                    case 0:
                        if(TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())){
                            // Owner delete caches the item in delectMap, removes it from the list
                            // at once, then sends the delete request.
                            TMApplication.delectMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));
                            tmInformationFlowAdapter.getAll().remove(position);
                            tmInformationFlowAdapter.notifyDataSetChanged();
                            tmFindNearByPresenter.delectContent(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        }else{
                            // Switches between the two codes and updates the row locally before
                            // the collection request goes out; the shared isCollection field keeps
                            // the value just written.
                            if ("003003002".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())) {
                                isCollection = "003003001";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(getActivity(), "收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            } else {
                                isCollection = "003003002";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(getActivity(), "取消收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            }
                            tmFindNearByPresenter.postTMContentCollection(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                            TMApplication.updateMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));
                        }
                        break;
                    case 1:
                        builder.dialog.dismiss();
                        Intent intent = new Intent(getActivity(), TMShareActivity.class);
                        // Share passes the content id as a string, the current user and the
                        // content text. It also passes an image address built from
                        // IMAGE_BASE_PATH, the item's first picture and a resize suffix.
                        intent.putExtra("shareGetId", Long.toString(tmInformationFlowAdapter.getAll().get(position).getContentId()));
                        intent.putExtra("shareGetUserId", TMApplication.TM_RESP_USER_VO.getUserId());
                        intent.putExtra("shareGetName", tmInformationFlowAdapter.getAll().get(position).getContent());
                        intent.putExtra("shareGetIdent", "ContentDetailIdent");
                        intent.putExtra("shareGetUrl", "http://www.share.example/content-rest/tmContentShareController/getTMContentMyShare/");
                        intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmInformationFlowAdapter.getAll().get(position).getPictureList().get(0) + "?imageView2/1/h/218/w/218");
                        startActivity(intent);

                        break;
                    case 2:
                        builder.dialog.dismiss();
                        // Shield works like delete: the item is cached in delectMap and removed
                        // from the list before the request is sent.
                        TMApplication.delectMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));
                        tmInformationFlowAdapter.getAll().remove(position);
                        tmInformationFlowAdapter.notifyDataSetChanged();
                        tmFindNearByPresenter.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId());

                        break;
                    case 3:
                        builder.dialog.dismiss();
                        Intent it = new Intent(getActivity(),TMReportActivity.class);
                        // Report hands the author id, content id, nickname and text to
                        // TMReportActivity.
                        it.putExtra("beTipOffId",tmInformationFlowAdapter.getAll().get(position).getUserId());
                        it.putExtra("contentId",tmInformationFlowAdapter.getAll().get(position).getContentId());
                        it.putExtra("contentNickName",tmInformationFlowAdapter.getAll().get(position).getNickName());
                        it.putExtra("content",tmInformationFlowAdapter.getAll().get(position).getContent());
                        startActivity(it);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page label is passed to TMYouMengUtil on resume and on pause, so the two
        // strings must stay identical.
        TMYouMengUtil.setUMFragmentOnResume("发现附近Fragment页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TMYouMengUtil.setUMFragmentOnPause("发现附近Fragment页");
    }
}
