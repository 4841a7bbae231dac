/*
 * Shows one topic's detail screen: a list header with the topic's title, portrait, participation
 * and discussion counts, a join-circle button and two horizontal strips (participants and popular
 * posts), above a paged feed of the topic's posts with pull-to-refresh and load-on-scroll. Server
 * data is requested through TMTopicDetailsPresenter, which is built with this activity as its
 * ITMTopicView; the callbacks below take the results. In getTMContentByTopicIdList, the paging
 * flags decide whether a feed response replaces the adapter's list, appends to it, or first
 * creates the adapter. A floating + panel leads to the camera or the photo picker, and their
 * results go to TMReleaseActivity; when it returns with 321, the header reloads and the new post
 * is inserted. Feed actions edit the adapter's list in place and record the touched item in
 * TMApplication's updateMap or delectMap.
 */
package com.dortefen.zijiban.module.common.topic.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.dagger.photopicker.PhotoPicker;
import cc.dagger.photopicker.picker.Load;
import cc.dagger.photopicker.picker.PhotoFilter;
import cc.dagger.photopicker.picker.PhotoSelectBuilder;
import cc.dagger.photopicker.utils.FileUtils;
import cc.dagger.photopicker.utils.ImageCaptureManager;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.common.vender.image.TMBimp;
import com.dortefen.zijiban.common.vender.image.UILImageLoader;
import com.dortefen.zijiban.common.vender.image.entity.TMImageEntity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.common.widget.picture.activity.TMPicturesRotating;
import com.dortefen.zijiban.common.widget.view.TMMySwipRefresh;
import com.dortefen.zijiban.common.widget.view.TMRelsasetAnimations;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.circle.adapter.TMHotContentAdapter;
import com.dortefen.zijiban.module.common.content.activity.TMInforMtionFlowDetailsActivity;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.release.activity.TMReleaseActivity;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.topic.adapter.TMTopicTakePartInAdapter;
import com.dortefen.zijiban.module.common.topic.presenter.TMTopicDetailsPresenter;
import com.dortefen.zijiban.module.common.topic.view.ITMTopicView;
import com.dortefen.zijiban.module.common.user.activity.TMOtherActivity;
import com.dortefen.zijiban.module.common.user.activity.TMReportActivity;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserTopicVO;
import com.dortefen.zijiban.util.TMStringUtil;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情页面
 */

public class TMTopicDetailsActivity extends TMBaseFragmentActivity implements ITMTopicView {

    @BindView(R.id.topic_detail_back_rl)
    RelativeLayout backRL;//返回键
    @BindView(R.id.topic_details_photograph_btn)
    RelativeLayout photographBtn;//拍照
    @BindView(R.id.topic_details_gallery_btn)
    RelativeLayout galleryBtn;//相册
    @BindView(R.id.swipe_refresh)
    TMMySwipRefresh swipeRefreshLayout;//下拉刷新
    @BindView(R.id.topic_details_listview)
    ListView informationFlowListView;//listview
    @BindView(R.id.topic_detail_title)
    TextView topicTitleText;//话题标题
    @BindView(R.id.topic_dtetails_jiaochengtu_join)
    TextView jiaochengtuJoinText;//加圈教程图
    @BindView(R.id.topic_details_release_rl)
    RelativeLayout releaseRL;//+号
    @BindView(R.id.topic_details_release_background_rl)
    RelativeLayout releaseBackGroundRL;//点击+号后相对于的按钮
    @BindView(R.id.topic_details_releaset_text)
    TextView releasetText;//点击+号后的取消按钮

    /**
     * Tracks whether the + panel is expanded; isShowDialog flips it, and releaseRlOnClick forces
     * it back to false.
     */
    private boolean isShow = false;//展开按钮默认是隐藏的
    private List<TMRespContentVO> tmRespContentVOList;

    private ArrayList<String> mSelectPicturePathList = new ArrayList<>();//存储单图选择或者多图选择的所有图片selectPicturePathList，单图是一个数值，多图是多个数值
    /**
     * Keeps the path of the photo it dispatched, so onActivityResult for request 1 can read it
     * back with getCurrentPhotoPath.
     */
    private ImageCaptureManager captureManager;
    /**
     * Read from the launching intent and defaults to 0 when the extra is absent; every presenter
     * request on this screen is keyed by it.
     */
    private long topicId;
    private String topicTitle;

    /**
     * Holds the last value written into an item's collection field by the collect toggle in
     * MoreOperation; that toggle switches between this value and "003003001".
     */
    private String isCollection = "003003002";
    private TMInformationFlowAdapter tmInformationFlowAdapter;
    /**
     * Stays null until loadTopicDetailSuccess runs; the join button ignores clicks while it is
     * null, and it is passed as "circleId" to the release screen.
     */
    private Long circileId;

    /**
     * Set from the release screen's "isShowHome" extra and handed to showDate, where false clears
     * TMApplication.creatMap after the insert.
     */
    private boolean isShowHome = true;
    private boolean isJoinCircle = true;
    /**
     * Feed page number, starting at 1. A refresh resets it to 1 and loadData raises it by one
     * before each load-more request.
     */
    private int page = 1;
    /**
     * Page size sent with every feed request. getTMContentByTopicIdList also uses it as the
     * threshold for the last page: a load-more reply with fewer than rows items sets
     * isMoreAndLast.
     */
    int rows = 20;
    // 底部listview的状态
    private Boolean isLastItem = false;
    /**
     * True only during the 1 second delay between loadMore and loadData, so repeated idle events
     * at the bottom do not queue more delayed loads.
     */
    private Boolean isLoading = false;//是否在加载中
    private boolean isPullDownRefresh = false;//下拉刷新
    //给底部listview初始化数据使用的
    private boolean isTopPullLoading = false;
    /**
     * True until the first refresh or load-more. While it stays true, each feed response builds a
     * new adapter from scratch.
     */
    private boolean isNormal = true;

    // 底部listview加载的控件
    private TextView pullToRefreshLoadmoreText, takePartInNumberText, takeText, allTakePartInNumberText, hotContentNumberText;
    private ProgressBar pullToRefreshLoadPB;
    private RelativeLayout loadingRL;//底部加载的布局
    private Button joinBtn;
    private RecyclerView takePartInRecyclerview, hotContentRecyclerview;
    private TMRoundImageView portraitImg;//图像
    private TextView titleText;//标题
    private TMHotContentAdapter tmHotContentAdapter;
    private RelativeLayout hotContentRL, takePartInRL;
    private List<TMRespContentVO> contentVOList;
    /**
     * Set once a load-more reply holds fewer than rows items, and cleared by a refresh. While set,
     * reaching the bottom shows the "没有更多信息了" toast.
     */
    private boolean isMoreAndLast = false;
    /**
     * Built at field initialisation with this activity as its view, so the callbacks below are the
     * presenter's only way to deliver results.
     */
    private TMTopicDetailsPresenter tmTopicDetailsPresenter = new TMTopicDetailsPresenter(this);
    /**
     * Size of the latest feed response; 0 stops the no-more toast, because an empty load-more
     * already shows the footer text instead.
     */
    private int contentNum = 0;
    /**
     * Kept as strings from the topic detail; heatNum is raised by one in joinCircleSuccess and
     * shown again as the participation count.
     */
    private String heatNum, commentAfterDiscussionNum;
    /**
     * backOnClick broadcasts the first feed item only when this is non-null; the delete branch of
     * MoreOperation sets it to null.
     */
    private TMRespContentVO tmRespContentVO;
    /**
     * Total count of popular posts from getTMContentPopularList; the shield action lowers it by
     * one when it removes a matching post from that strip.
     */
    private Long contentTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_topic_details_activity);
        // Binding must come before initView and the listener setup, because both use the @BindView
        // fields.
        ButterKnife.bind(this);
        setTranslucentStatus();
        initView();
        setListViewOnScrollListener();
        // The + button is shown with the edit icon at once; loadTopicDetailSuccess later hides it
        // if the user has not joined the topic's circle.
        releaseRL.setVisibility(View.VISIBLE);
        releaseRL.setBackgroundResource(R.mipmap.ico_edit);
    }


    private void initView() {
        // The header and footer are added before any adapter is set, so ListView positions count
        // them: with one header, 20 posts and one footer, getCount is 22.
        LinearLayout headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tm_topic_details_head_view_item, null);
        informationFlowListView.addHeaderView(headView);
        portraitImg = (TMRoundImageView) headView.findViewById(R.id.topic_detail_portrait_img);
        titleText = (TextView) headView.findViewById(R.id.topic_detail_topic_title_text);
        joinBtn = (Button) headView.findViewById(R.id.topic_detail_join_btn);
        takePartInNumberText = (TextView) headView.findViewById(R.id.topic_detail_topic_take_part_in_number_text);
        takeText = (TextView) headView.findViewById(R.id.topic_detail_talk_number_text);
        takePartInRecyclerview = (RecyclerView) headView.findViewById(R.id.topic_detail_take_part_in_recyclerview);
        allTakePartInNumberText = (TextView) headView.findViewById(R.id.topic_detail_take_part_in_number_text);
        hotContentRecyclerview = (RecyclerView) headView.findViewById(R.id.topic_detail_hot_content_recyclerview);
        hotContentNumberText = (TextView) headView.findViewById(R.id.topic_detail_hot_content_number_text);
        takePartInRL = (RelativeLayout) headView.findViewById(R.id.topic_take_part_in_rl);
        hotContentRL = (RelativeLayout) headView.findViewById(R.id.topic_detail_hot_content_rl);
        // Intent extras are read here, before the first feed request below, which needs topicId.
        captureManager = new ImageCaptureManager(this);
        topicTitle = getIntent().getStringExtra("topicTitle");
        topicId = getIntent().getLongExtra("topicId", 0);

        takePartInRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hotContentRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //下面是底部listview的处理
        View listview_footer_view = LayoutInflater.from(this).inflate(R.layout.refresh_footview_item, null);
        // The footer holds the load-more progress bar and text; both start hidden or inert and are
        // only shown by loadMore and the empty-page branch of the feed callback.
        loadingRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
        pullToRefreshLoadPB = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        pullToRefreshLoadPB.setVisibility(View.GONE);
        pullToRefreshLoadmoreText = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        pullToRefreshLoadmoreText.setClickable(false);
        informationFlowListView.addFooterView(listview_footer_view);
        // First feed request, sent while isNormal is still true, so its response creates
        // tmInformationFlowAdapter. The two 5 arguments are sent unchanged on every feed request.
        tmTopicDetailsPresenter.getTMContentByTopicIdList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode, topicId, 5, 5, page, rows);
        //自定义的刷新事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新数据
                isPullDownRefresh = true;
                // Refresh clears isNormal, so its response goes through the replace branch of
                // getTMContentByTopicIdList instead of building a new adapter, unless no adapter
                // exists yet.
                isNormal = false;
                // A load-more still pending (or failed) no longer blocks paging after a refresh.
                isTopPullLoading = false;
                // A refresh always restarts at the first page; a later load-more then asks for
                // page 2.
                page = 1;
                tmTopicDetailsPresenter.getTMContentByTopicIdList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode, topicId, 5, 5, page, rows);
                // The spinner is hidden as soon as the request is sent, without waiting for the
                // response.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    //listview滑动监听事件
    public void setListViewOnScrollListener() {
        informationFlowListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Loading starts only when scrolling stops at the bottom, not while the list is
                // still flinging; isLastItem is then reset so one arrival at the bottom triggers
                // one load.
                if (isLastItem && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // 滑到底部后自动加载，判断listview已经停止滚动并且最后可视的条目等于adapter的条目
                    if (!isLoading && !isTopPullLoading) {
                        loadMore();
                        isLastItem = false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // With first visible i = 15, visible count i1 = 7 and total i2 = 22, 15 + 7 = 22,
                // so the footer is on screen. The i2 > 0 test stops an empty list from counting as
                // the end at start-up.
                if (i + i1 == i2 && i2 > 0) {//第一个可见 + 可见数量 和Item总数量一样代表滑动到最后了 且可见数量必须大于0, 避免程序刚运行 两个值都是0 导致显示已经到底部了但实际上根本没有item
                    isLastItem = true;
                    // Only after a short last page (isMoreAndLast) and a non-empty latest
                    // response; this toast fires on every scroll event while the bottom stays
                    // visible.
                    if (isMoreAndLast && contentNum != 0) {
                        TMToastUtil.show(TMTopicDetailsActivity.this, "没有更多信息了");
                    }
                }
            }
        });
    }

    // 如果是加载更多
    private void loadMore() {
        // Makes the footer visible with the loading text and spinner before the delayed request.
        loadingRL.setVisibility(View.VISIBLE);
        pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
        pullToRefreshLoadmoreText.setText("拖动加载");
        pullToRefreshLoadPB.setVisibility(View.VISIBLE);
        isLoading = true;
        // The next page is requested after a 1 second delay so the "拖动加载" footer stays visible.
        // isLoading blocks repeat loadMore calls during this delay, and isTopPullLoading while the
        // request that loadData sends is pending, until its response (or a refresh) clears it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 1000);

    }

    /**
     * Runs on the main thread, from the Handler posted in loadMore; it hands the guard from
     * isLoading to isTopPullLoading before the request goes out.
     */
    private void loadData() {
        // 标记为上拉加载更多
        isTopPullLoading = true;
        isNormal = false;
        isLoading = false;
        pullToRefreshLoadmoreText.setText("加载中...");
        // Page grows before the request: a first load-more after the initial page asks for page 2,
        // the next for page 3, and so on.
        page = page + 1;
        tmTopicDetailsPresenter.getTMContentByTopicIdList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode, topicId, 5, 5, page, rows);
        // The spinner and text are hidden right after the request is sent, while loadingRL stays
        // visible; the empty-page branch of the callback may show the text again.
        pullToRefreshLoadPB.setVisibility(View.GONE);
        pullToRefreshLoadmoreText.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The participant and popular lists always ask for page 1 with 20 rows, so only their
        // first 20 entries are shown; their totals come separately in the callbacks.
        tmTopicDetailsPresenter.loadTopicDetail(TMApplication.TM_RESP_USER_VO.getUserId(), topicId);
        tmTopicDetailsPresenter.getTMUserTopicRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), topicId, 1, 20);
        tmTopicDetailsPresenter.getTMContentTopicPopularRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), topicId, 1, 20);

        // Paired with the same page name in onPause for the analytics session.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "话题详情页");
    }


    /**
     * 显示新发表的数据
     */
    private void showDate(boolean isShowHome) {
        // TMApplication.creatMap maps content ids to posts; this only acts when it holds at least
        // one entry.
        if (TMApplication.creatMap.size() > 0) {//判断有没有发表过话题
            List<TMRespContentVO> respContentVOTempList = new ArrayList<>();
            if (TMApplication.creatMap.size() > 0) {//判断有没有发表过话题
                // Values are gathered in the map's key iteration order, and the first of them is
                // inserted at position 0 of the feed.
                for (Long contentId : TMApplication.creatMap.keySet()) {//map里面的contentid不是空的话
                    respContentVOTempList.add(TMApplication.creatMap.get(contentId));
                }
            }
            // Needs tmInformationFlowAdapter to exist, which holds once the first feed response
            // has arrived.
            tmInformationFlowAdapter.getAll().add(0, respContentVOTempList.get(0));
            tmInformationFlowAdapter.notifyDataSetChanged();
            // When the post is not shown on the home hall, the map is emptied here; otherwise its
            // entries are left for others to read.
            if (!isShowHome) {
                //不在话题大厅显示的清除动态集合中数据
                TMApplication.creatMap.clear();
            }
        }
    }


    //话题详情加载成功
    @Override
    public void loadTopicDetailSuccess(TMRespTopicVO tmRespTopicVO) {
        // Saved before the join listener is set, so the click handler reads the latest circle id,
        // not one captured at first load.
        circileId = tmRespTopicVO.getCircleId();
        // A new listener replaces the old one on each detail load, which happens on every
        // onResume.
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (circileId != null) {
                    tmTopicDetailsPresenter.joinCirecle(circileId, TMApplication.TM_RESP_USER_VO.getUserId());
                }
            }
        });
        topicTitleText.setText(tmRespTopicVO.getCircleTitle());
        titleText.setText(tmRespTopicVO.getTitle());
        heatNum = tmRespTopicVO.getHeatNum();
        takePartInNumberText.setText("参与" + " " + heatNum);
        commentAfterDiscussionNum = tmRespTopicVO.getDiscussionNum();
        takeText.setText("讨论" + " " + commentAfterDiscussionNum);
        // The image URL is the application's base path, then the portrait path, then a fixed query
        // string.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH
                + tmRespTopicVO.getPortrait() + "?imageView2/1/h/59/w/59", portraitImg);
        // This value selects the joined state, as the inline comment says; joined users get the +
        // button and no join button.
        if ("001016001".equals(tmRespTopicVO.getIsIJoinCircle())) {//001016001就是已加入
            joinBtn.setVisibility(View.GONE);
            isJoinCircle = true;
            releaseRL.setVisibility(View.VISIBLE);
            releaseRL.setBackgroundResource(R.mipmap.ico_edit);
            releasetText.setText("");

        } else {
            // One-time join tutorial: it is shown only while the cached "firstJoinCircle" entry
            // equals that same string. The entry is then overwritten, so later visits take the
            // else branch and keep it hidden.
            ACache aCache = ACache.get(this);
            String join = aCache.getAsString("firstJoinCircle");
            if ("firstJoinCircle".equals(join)) {
                //显示控件
                jiaochengtuJoinText.setVisibility(View.VISIBLE);
                jiaochengtuJoinText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏布局
                        jiaochengtuJoinText.setVisibility(View.GONE);
                    }
                });
                //修改存储的数据
                aCache.put("firstJoinCircle", "");
            } else {
                jiaochengtuJoinText.setVisibility(View.GONE);
            }

            // Not joined: the + button is hidden, so posting from here needs a successful join
            // first, which joinCircleSuccess shows again.
            isJoinCircle = false;
            joinBtn.setVisibility(View.VISIBLE);
            releaseRL.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTMUserTopicRecommendList(final List<TMRespUserTopicVO> userTopicListVOList, Long userTotal) {
        // An empty list hides the whole participant section; otherwise a new adapter is built on
        // every load.
        if (userTopicListVOList.size() == 0) {
            takePartInRL.setVisibility(View.GONE);
        } else {
            takePartInRL.setVisibility(View.VISIBLE);
            TMTopicTakePartInAdapter tmTakePartInAdapter = new TMTopicTakePartInAdapter(this, userTopicListVOList);
            takePartInRecyclerview.setAdapter(tmTakePartInAdapter);
            allTakePartInNumberText.setText("全部" + " " + userTotal + "人");
            tmTakePartInAdapter.setOnItemClickListener(new TMTopicTakePartInAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping yourself does nothing; any other participant opens TMOtherActivity
                    // with that user's id.
                    if (!TMApplication.TM_RESP_USER_VO.getUserId().equals(userTopicListVOList.get(position).getUserId())) {
                        startActivity(new Intent(TMTopicDetailsActivity.this, TMOtherActivity.class).putExtra("otherUserId", userTopicListVOList.get(position).getUserId()));
                    }
                }
            });
        }
    }

    @Override
    public void getTMContentPopularList(final List<TMRespContentVO> contentVOList, Long contentTotal) {
        // The list and total are stored in fields so the shield action in MoreOperation can remove
        // the matching post from this strip and lower the shown count.
        this.contentVOList = contentVOList;
        this.contentTotal = contentTotal;
        // With an empty list no adapter is created, and tmHotContentAdapter may stay null;
        // MoreOperation checks for that before notifying it.
        if (contentVOList.size() == 0) {
            hotContentRL.setVisibility(View.GONE);
        } else {
            hotContentRL.setVisibility(View.VISIBLE);
            tmHotContentAdapter = new TMHotContentAdapter(this, contentVOList);
            hotContentRecyclerview.setAdapter(tmHotContentAdapter);
            hotContentNumberText.setText("全部" + " " + contentTotal + "条");
            tmHotContentAdapter.setOnItemClickListener(new TMHotContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The click reads the list captured in this callback, so positions refer to
                    // the list from this response.
                    startActivity(new Intent(TMTopicDetailsActivity.this, TMInforMtionFlowDetailsActivity.class)
                            .putExtra("InforMationDetails", contentVOList.get(position).getContentId()));

                }
            });
        }
    }

    //获取话题下的动态列表
    @Override
    public void getTMContentByTopicIdList(final List<TMRespContentVO> tmRespContentVOList) {
        // Kept for onScroll: a 0 here suppresses the no-more toast.
        contentNum = tmRespContentVOList.size();
        List<TMRespContentVO> newTMRespContentVOList = new ArrayList<>();
        //新添加下拉刷新方法
        if (isPullDownRefresh && tmInformationFlowAdapter != null && tmInformationFlowAdapter.getAll() != null) {
            tmInformationFlowAdapter.roomAll();
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isPullDownRefresh = false;
            newTMRespContentVOList.clear();
            isMoreAndLast = false;
        }

        // 上拉加载更多，追加数据（刷新的回复不再追加一次）
        else if (isTopPullLoading) {
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            // An empty page shows "我们是有底限的" in the footer, then hides the whole footer after 1
            // second. Clearing isLastItem makes the next bottom arrival set it again before
            // another load can start.
            if(tmRespContentVOList.size()==0||tmRespContentVOList.isEmpty()){
                isLastItem = false;
                pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
                pullToRefreshLoadmoreText.setText("我们是有底限的");
                pullToRefreshLoadPB.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLoadPB.setVisibility(View.GONE);
                        loadingRL.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            // A page shorter than rows marks the end: with rows = 20, a reply of 12 items sets
            // isMoreAndLast, and so does an empty reply.
            if (tmRespContentVOList.size() < rows) {
                isMoreAndLast = true;
            } else {
                newTMRespContentVOList.addAll(tmRespContentVOList);
            }
        }
        // Build branch: runs while isNormal is true (every response before the first refresh or
        // load-more) or when no adapter exists yet, such as a refresh answered before the first
        // load. It sets a new adapter over this response alone.
        if (isNormal || tmInformationFlowAdapter == null) {//第一次进入
            // Cleared here too, so a refresh that ends up in this branch does not leave the
            // replace flag pending for a later response.
            isPullDownRefresh = false;
            tmInformationFlowAdapter = new TMInformationFlowAdapter(this, tmRespContentVOList);
            informationFlowListView.setAdapter(tmInformationFlowAdapter);
            newTMRespContentVOList = new ArrayList<>();
            newTMRespContentVOList.addAll(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
        }
        //点赞
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                // The item is recorded in updateMap before the like request, so the change is
                // available outside this screen while the request is pending.
                TMApplication.updateMap.put(contentId, tmRespContentVO);
                tmTopicDetailsPresenter.postTMContentLike(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });


        //点评论
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            @Override
            public void onItemCommentClick(View view, int position) {
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                TMApplication.updateMap.put(contentId, tmRespContentVO);
                // The "commentBtn" source with -1L and an empty nickname opens a reply to the post
                // itself rather than to a specific commenter.
                String comeForm = "commentBtn";
                new TMReplyComment(TMTopicDetailsActivity.this).replyBox(position,
                        comeForm, -1L, "", tmInformationFlowAdapter, tmInformationFlowAdapter.getAll(), informationFlowListView);
            }
        });

        //点评论内容
        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            @Override
            public void onItemPositionCommentClick(View view, int position, int commentPosition, long aimsUserId, String aimsNickName) {
                // Tapping your own comment deletes it; tapping anyone else's opens a reply box
                // aimed at that user. In both cases the post is then recorded in updateMap.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(aimsUserId)) {//就是你要删的评论者ID
                    new TMDelectComment(TMTopicDetailsActivity.this, tmInformationFlowAdapter).delectComment(position, commentPosition);
                    Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                    TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                    TMApplication.updateMap.put(contentId, tmRespContentVO);
                } else {
                    String comeForm = "commentPosition";
                    new TMReplyComment(TMTopicDetailsActivity.this).replyBox(position,
                            comeForm, aimsUserId, aimsNickName, tmInformationFlowAdapter, tmInformationFlowAdapter.getAll(), informationFlowListView);
                    Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                    TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                    TMApplication.updateMap.put(contentId, tmRespContentVO);
                }
            }
        });

        //更多
        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(View view, int position) {//删除 分享 收藏 屏蔽 举报
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                MoreOperation(position, contentId);
            }
        });

        tmInformationFlowAdapter.setOnItemContentClickListener(new TMInformationFlowAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {
                // Uses the adapter's getItemTmRespContentVO for the id, while the other listeners
                // index getAll() directly.
                startActivity(new Intent(TMTopicDetailsActivity.this, TMInforMtionFlowDetailsActivity.class)
                        .putExtra("InforMationDetails", tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId()));
            }
        });
    }


    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {
        // Credits are only announced when present and above 0; a null or 0 value gives no message.
        if (tmRespContentLikeVO.getCredits() != null) {
            if (tmRespContentLikeVO.getCredits() > 0) {
                TMToastCommom tmToastCommom = TMToastCommom.createToastConfig();
                tmToastCommom.ToastShow(this, null, "恭喜你获得了" + tmRespContentLikeVO.getCredits() + "积分");
            }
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

    //加入圈子成功后回调
    @Override
    public void joinCircleSuccess(TMRespCircleUserVO tmRespCircleUserVO) {
        // Same credits toast as for likes, followed by a plain join confirmation.
        if (tmRespCircleUserVO.getCredits() != null) {
            if (tmRespCircleUserVO.getCredits() > 0) {
                TMToastCommom tmToastCommom = TMToastCommom.createToastConfig();
                tmToastCommom.ToastShow(this, null, "恭喜你获得了" + tmRespCircleUserVO.getCredits() + "积分");
            }
        }
        Toast.makeText(this, "加入成功", Toast.LENGTH_SHORT).show();
        joinBtn.setVisibility(View.GONE);
        // The participation count is raised locally by one instead of reloading the topic detail.
        heatNum = TMStringUtil.peopleNum(heatNum, "增加", 1);//话题参与显示和加入圈子人数显示一样的
        takePartInNumberText.setText("参与" + " " + heatNum);
        isJoinCircle = true;
        releaseRL.setVisibility(View.VISIBLE);
        releaseRL.setBackgroundResource(R.mipmap.ico_edit);
        releasetText.setText("");
    }

    //点击返回事件
    @OnClick(R.id.topic_detail_back_rl)
    public void backOnClick() {
        // Only when tmRespContentVO is set is a "SendInForMation" broadcast sent, carrying the
        // first feed item under "newRelease"; the screen closes in either case.
        if (tmRespContentVO != null) {
            Intent it = new Intent();
            it.setAction("SendInForMation");
            Bundle bundle = new Bundle();
            bundle.putSerializable("newRelease", (Serializable) tmInformationFlowAdapter.getAll().get(0));
            it.putExtras(bundle);
            sendBroadcast(it);
        }
        finish();
    }

    //点击加号事件
    @OnClick(R.id.topic_details_release_rl)
    public void releaseRlOnClick() {
        // Collapses the panel without checking isShow, so pressing the + area when it is already
        // closed still ends with isShow = false.
        releaseBackGroundRL.setVisibility(View.GONE);
        TMRelsasetAnimations.startAnimationsOut(releaseBackGroundRL, 300);
        releasetText.startAnimation(TMRelsasetAnimations.getRotateAnimation(0, 0, 0));
        releaseRL.setBackgroundResource(R.mipmap.ico_edit);
        releasetText.setText("");
        isShow = false;
    }


    //状态栏透明
    private void setTranslucentStatus() {
        // The translucent status-bar flag is only added on KitKat and later; the tint manager
        // below is set up on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(Color.TRANSPARENT);//状态栏颜色
    }

    //+号监听 + -
    @OnClick(R.id.topic_details_release_text_rl)
    public void releasetOnClick() {
        isShowDialog();
    }

    /**
     * Toggles the + panel: opening shows the panel, the "tuan" icon and a "取消" label; closing
     * restores the edit icon and clears the label. The rotate animation uses the same arguments in
     * both cases.
     */
    private void isShowDialog() {
        if (!isShow) {
            TMRelsasetAnimations.startAnimationsIn(releaseBackGroundRL, 300);
            releasetText.startAnimation(TMRelsasetAnimations.getRotateAnimation(0, 0, 0));
            releaseRL.setBackgroundResource(R.mipmap.tuan);
            releasetText.setText("取消");
            isShow = true;
        } else {
            TMRelsasetAnimations.startAnimationsOut(releaseBackGroundRL, 300);
            releasetText.startAnimation(TMRelsasetAnimations.getRotateAnimation(0, 0, 0));
            releaseRL.setBackgroundResource(R.mipmap.ico_edit);
            releasetText.setText("");
            isShow = false;
        }

    }

    //点击拍照事件
    @OnClick(R.id.topic_details_photograph_btn)
    public void photographOnClick() {
        // Asks for storage and phone-state permission. Only on grant is the camera intent started
        // with request code 1, which onActivityResult handles; a denial does nothing.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {

                        try {
                            // dispatchTakePictureIntent can throw IOException (for example when
                            // the photo file cannot be created); the user then gets the
                            // camera-error toast and no activity starts.
                            Intent intent = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(intent, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(TMTopicDetailsActivity.this, R.string.start_camera_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
        // The panel is toggled right after the permission request is issued, without waiting for
        // the grant.
        isShowDialog();
    }

    //点击相册事件
    @OnClick(R.id.topic_details_gallery_btn)
    public void galleryOnClick() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The picker is set up on each grant with a multi-select of up to 9 images
                        // in 3 columns, without a camera cell or GIFs. Paths already in
                        // mSelectPicturePathList are passed as the preselected set.
                        PhotoPicker.init(new UILImageLoader(), null);
                        boolean showCamera = false; // 显示拍照
                        int maxNum = 9;
                        int columns = 3;

                        Load load = PhotoPicker.load().showCamera(showCamera).filter(PhotoFilter.build().showGif(false))
                                .gridColumns(columns);

                        PhotoSelectBuilder builder = load.multi().maxPickSize(maxNum).selectedPaths(mSelectPicturePathList);
                        builder.start(TMTopicDetailsActivity.this);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
        // Like the camera button, this toggles the panel at once, whatever the permission outcome.
        isShowDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 321 triggers the reload and insert; any other result from the release
        // screen changes nothing here.
        if (requestCode == 123) {
            if (resultCode == 321) {
                tmTopicDetailsPresenter.loadTopicDetail(TMApplication.TM_RESP_USER_VO.getUserId(), topicId);
                tmTopicDetailsPresenter.getTMUserTopicRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), topicId, 1, 20);
                tmTopicDetailsPresenter.getTMContentTopicPopularRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), topicId, 1, 20);
                // data must be non-null on this path, because its "isShowHome" extra picks whether
                // creatMap is kept after showDate inserts the new post.
                if ("003001001".equals(data.getStringExtra("isShowHome"))) {// 在话题大厅显示
                    isShowHome = true;
                    showDate(isShowHome);
                } else {// 在话题大厅隐藏
                    isShowHome = false;
                    showDate(isShowHome);
                }
            }
        } else {
            // Any request other than 123 reaches this branch. For 201 without RESULT_OK the list
            // stays empty, and the steps after the if/else still run.
            List<String> tempSelectPicturePathList = new ArrayList<>();
            if (requestCode == 201) {
                if (resultCode == RESULT_OK) {
                    tempSelectPicturePathList = data.getStringArrayListExtra("select_result");
                }
            } else if (requestCode == 1) {
                // A cancelled camera leaves no photo, so the release screen is not opened. The photo
                // path comes from captureManager.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Adds the saved photo to the device gallery before it is read back for rotation.
                captureManager.galleryAddPic();
                String picturePath = captureManager.getCurrentPhotoPath();
                //加入旋转任务
                try {
                    // The image is loaded through TMBimp.revitionImageSize, then checked for a
                    // stored rotation. A non-zero degree writes a rotated JPEG over the same file,
                    // so later readers load the upright image; an IOException is only logged and
                    // the path is still used.
                    Bitmap bitmap = TMBimp.revitionImageSize(picturePath);
                    int degree = TMPicturesRotating.readPictureDegree(picturePath);
                    if (degree != 0) {
                        TMPicturesRotating.toturn(degree, bitmap);
                        FileUtils.saveBitmapByJPEG(new File(picturePath), TMPicturesRotating.toturn(degree, bitmap));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                tempSelectPicturePathList.add(captureManager.getCurrentPhotoPath());
            }
            // The new paths are added to the running selection, which also feeds the picker's
            // preselection next time.
            mSelectPicturePathList.addAll(tempSelectPicturePathList);
            //保存加载图片
            for (String picturePath : tempSelectPicturePathList) {
                // Each new path is also added to the static TMBimp.tmImageEntityList as a
                // TMImageEntity.
                TMBimp.tmImageEntityList.add(new TMImageEntity(picturePath));
            }
            // Opens the release screen with request 123, passing the topic title, circle id, topic
            // id and the "comeFromTopic" marker, so its result comes back to the 123 branch above.
            Intent it = new Intent(this, TMReleaseActivity.class);
            it.putStringArrayListExtra("selectPicturePathList", mSelectPicturePathList);
            it.putExtra("topicTitle", topicTitle);
            it.putExtra("comeFromTopic", "comeFromTopic");
            it.putExtra("circleId", circileId);
            it.putExtra("topicId", topicId);
            startActivityForResult(it, 123);
            // The selection is emptied after the intent is built, so the next camera or picker
            // session starts with nothing preselected.
            mSelectPicturePathList.clear();//记得清除当场加载图片
        }

    }

    private void MoreOperation(final int position, final Long contentId) {//更多操作
        // Your own post gets two options, [删除, 分享]; any other post gets four: [收藏 or 取消收藏, 分享, 屏蔽,
        // 举报]. The switch below maps index 0 to delete or collect, 1 to share, 2 to shield and 3
        // to report, so indexes 2 and 3 can only come from the four-item list.
        List<String> moreList = new ArrayList<>();
        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())) {
            moreList.add("删除");
            moreList.add("分享");
        } else {
            // The first option reads "取消收藏" when the item's collection field equals "003003001",
            // and "收藏" otherwise.
            if ("003003001".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())) {//说明是已收藏
                moreList.add(0, "取消收藏");
            } else {
                moreList.add(0, "收藏");
            }
            moreList.add("分享");
            moreList.add("屏蔽");
            moreList.add("举报");
        }
        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(this, moreList);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The item listener is set on the dialog's list after create().show(), so
        // builder.moreDialogListView and builder.dialog exist by then.
        builder.create().show();
        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        // Index 0 means different actions by owner, so ownership is checked again
                        // here, the same way as when the list was built.
                        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())) {
                            builder.dialog.dismiss();
                            //删除
                            tmRespContentVO = null;
                            TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                            // The post is recorded in delectMap and removed from the list before
                            // the server delete is sent, so the feed updates at once whatever the
                            // response.
                            TMApplication.delectMap.put(contentId, tmRespContentVO);
                            tmInformationFlowAdapter.getAll().remove(position);
                            tmInformationFlowAdapter.notifyDataSetChanged();
                            tmTopicDetailsPresenter.delectContent(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        } else {
                            // The toggle is applied to the item at once, with its toast, before
                            // the collection request; for example "003003002" becomes "003003001"
                            // and the menu will offer "取消收藏" next time.
                            if ("003003002".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())) {
                                isCollection = "003003001";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(TMTopicDetailsActivity.this, "收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            } else {
                                isCollection = "003003002";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(TMTopicDetailsActivity.this, "取消收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            }
                            Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                            TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                            TMApplication.updateMap.put(contentId, tmRespContentVO);
                            tmTopicDetailsPresenter.postTMContentCollection(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        }
                        break;
                    case 1:
                        builder.dialog.dismiss();
                        //分享
                        Intent intent = new Intent(TMTopicDetailsActivity.this, TMShareActivity.class);
                        // The content id is sent as a string, next to the user id, the content
                        // text as title, the detail marker, a fixed share URL and the item's first
                        // picture with a fixed query string.
                        intent.putExtra("shareGetId", Long.toString((tmInformationFlowAdapter.getAll().get(position).getContentId())));//内容ID
                        intent.putExtra("shareGetUserId", TMApplication.TM_RESP_USER_VO.getUserId());//用户ID
                        intent.putExtra("shareGetName", tmInformationFlowAdapter.getAll().get(position).getContent());//分享标题
                        intent.putExtra("shareGetIdent", "ContentDetailIdent");//ContentDetailIdent判断是详情
                        intent.putExtra("shareGetUrl", "http://www.share.example/content-rest/tmContentShareController/getTMContentMyShare/");//分享连接url
                        intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmInformationFlowAdapter.getAll().get(position).getPictureList().get(0) + "?imageView2/1/h/218/w/218");//分享图片URL
                        startActivity(intent);
                        break;
                    case 2:
                        // Shield: like delete, the post goes into delectMap and leaves the feed
                        // before the request.
                        Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                        TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                        TMApplication.delectMap.put(contentId, tmRespContentVO);
                        builder.dialog.dismiss();
                        tmInformationFlowAdapter.getAll().remove(position);
                        tmInformationFlowAdapter.notifyDataSetChanged();
                        tmTopicDetailsPresenter.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        // The same post is also taken out of the popular strip if it is there. The
                        // loop stops at the first match, so contentTotal drops by exactly one: a
                        // total of 8 becomes 7 and the header reads "全部 7条".
                        for (int k = 0; k < contentVOList.size(); k++) {
                            if (contentId.equals(contentVOList.get(k).getContentId())) {
                                contentVOList.remove(k);
                                contentTotal = contentTotal - 1;
                                hotContentNumberText.setText("全部" + " " + contentTotal + "条");
                                break;
                            }
                        }
                        // 热门内容为空时没有创建适配器
                        if (tmHotContentAdapter != null) {
                            tmHotContentAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 3:
                        builder.dialog.dismiss();
                        //举报
                        Intent it = new Intent(TMTopicDetailsActivity.this, TMReportActivity.class);
                        // The report screen gets the post author's id, the content id, the
                        // nickname and the text of the tapped item.
                        it.putExtra("beTipOffId", tmInformationFlowAdapter.getAll().get(position).getUserId());
                        it.putExtra("contentId", tmInformationFlowAdapter.getAll().get(position).getContentId());
                        it.putExtra("contentNickName", tmInformationFlowAdapter.getAll().get(position).getNickName());
                        it.putExtra("content", tmInformationFlowAdapter.getAll().get(position).getContent());
                        startActivity(it);
                        break;

                }


            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page session opened in onResume under the same name.
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "话题详情页");
    }
}
