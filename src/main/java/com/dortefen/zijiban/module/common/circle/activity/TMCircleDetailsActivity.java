/*
 * Shows one circle's detail page: a list header with the circle's portrait, counts, description,
 * member avatars and popular posts, above a paged feed of the circle's posts, with join, quit,
 * share and a release button that leads through camera or gallery to the release screen. initView
 * reads circleId from the intent, then onCreate sends four presenter requests whose results return
 * through the ITMCircleView callbacks below. Feed paging is steered by shared flags: isNormal,
 * isPullDownRefresh and isTopPullLoading tell getTMContentByCircleIdList whether to build, replace
 * or append, and page counts requests. Back returns the join state with result code 321.
 */
package com.dortefen.zijiban.module.common.circle.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.dortefen.zijiban.module.common.circle.adapter.TMTakePartInAdapter;
import com.dortefen.zijiban.module.common.circle.presenter.TMCirclePresenter;
import com.dortefen.zijiban.module.common.circle.view.ITMCircleView;
import com.dortefen.zijiban.module.common.content.activity.TMInforMtionFlowDetailsActivity;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.release.activity.TMReleaseActivity;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.activity.TMOtherActivity;
import com.dortefen.zijiban.module.common.user.activity.TMReportActivity;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserCircleVO;
import com.dortefen.zijiban.util.TMStringUtil;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *@Description: 圈子详情
 */


public class TMCircleDetailsActivity extends TMBaseFragmentActivity implements ITMCircleView {

    /**
     *圈子ID
     */
    private Long circleId;

    /**
     * 是否加入此圈子
     */
    private boolean isJoinCircle = true;
    /**
     * 头像
     */
    private TMRoundImageView portraitImg;
    /**
     * 圈子名称
     */
    private TextView circleNameText ;
    /**
     * 圈友
     */
    private TextView peopleNumText;
    /**
     * 讨论数量
     */
    private TextView discussionNumText;
    /**
     * 加入数量
     */
    private TextView takePartInText ;
    /**
     * 全部热帖 显示几条
     */
    private TextView contentNumText ;
   /**
     * 圈子描述
     */
    private TextView circleDescribe;
    /**
     * 参与用户RecyclerView
     */
    private RecyclerView takePartInRecylerView;
   /**
     * 热帖RecyclerView
     */
    private RecyclerView hotContentRecyclerView;
    /**
     * 圈子主页 流list
     */
    @BindView(R.id.information_flow_listview)
    ListView informationFlowListView;
    /**
     * 加入按钮
     */
    private Button joinBtn ;
    /**
     * 更多操作 分享、退出
     */
    @BindView(R.id.circle_detail_more_rl)
    RelativeLayout circleDetailMoreRL;
    /**
     * 刷新 RL
     */
    @BindView(R.id.circle_details_swipe_refresh)
    TMMySwipRefresh swipeRefreshLayout ;
    /**
     * 加载更多
     */
    private RelativeLayout loadingRL;
    /**
     * 拖动加载Progress
     */
    private ProgressBar pullToRefreshLoadPB;
    /**
     * 拖动加载More
     */
    private TextView pullToRefreshLoadmoreText;
    /**
     * 返回 控件点击
     */
    @BindView(R.id.circle_detail_back_rl)
    RelativeLayout backRL;
    /**
     * Hint text shown only on a visit where the cache key "firstJoinCircle" holds that same
     * string; tapping it hides it.
     */
    @BindView(R.id.circle_details_jiaochengtu_text)
    TextView jiaochengtuJoinText;
    /**
     * 相册
     */
    @BindView(R.id.circle_detail_gallery_rl)
    RelativeLayout galleryBtn;
    /**
     * 拍照
     */
    @BindView(R.id.circle_detail_photograph_rl)
    RelativeLayout photographBtn;
    /**
     * 发表背景
     */
    @BindView(R.id.circle_detail_release_background_rl)
    RelativeLayout releaseBackgroundRL;
    /**
     * 发表按钮
     */
    @BindView(R.id.circle_detail_release_rl)
    RelativeLayout releaseRL;
    /**
     * Label on the release button: set to "取消" while the release menu is open and emptied again
     * when it closes.
     */
    @BindView(R.id.circle_detail_releaset_text)
    TextView releasetText;

    /**
     * 参与用户集合
     */

    private List<TMRespUserCircleVO> userCircleVOList;
    /**
     * Member total from the member-list response; the join button, the join menu item and quit
     * adjust it by one at click time for the "全部N人" label. The arithmetic unboxes this Long, so
     * the member-list response has to arrive before a join or quit.
     */
    private Long userTotal;

    /**
     * Popular posts from getTMContentPopularList, also wrapped by tmHotContentAdapter; blocking a
     * feed post removes the entry with the same content id here.
     */
    private List<TMRespContentVO> contentVOList;
    /**
     * Popular-post total shown as "全部N条"; lowered by one only when a blocked post is found in
     * contentVOList.
     */
    private Long contentTotal;
    /**
     * Title 文本
     */
   @BindView(R.id.circle_detail_title_text)
    TextView titleText ;
   /**
     * 拍照
     */
	private ImageCaptureManager captureManager;

    /**
     * Rebuilt on every member-list response; join and quit edit userCircleVOList and then notify
     * this adapter.
     */
    private TMTakePartInAdapter tmTakePartInAdapter;

    /**
     * Rebuilt on every popular-post response; blocking a post notifies it after editing
     * contentVOList.
     */
    private TMHotContentAdapter tmHotContentAdapter;

    /**
     * Feed adapter, created by the first feed response and reused later; every feed click handler
     * looks items up by position in its getAll() list at click time.
     */
    private TMInformationFlowAdapter tmInformationFlowAdapter;

	/**
	 * True while the release menu is open; the release, camera and gallery clicks pick
	 * startAnimation or restoreAnimation by it, and those two methods set it.
	 */
	private boolean isShow = false;

	/**
	 * Paths handed to the picker as its preselection and to the release screen; cleared after the
	 * release screen is started, so the next pick starts empty.
	 */
	private ArrayList<String> mSelectPicturePathList = new ArrayList<>();

	/**
	 * Built with this activity as its view, so the presenter reports back through the
	 * ITMCircleView methods of this class.
	 */
	private TMCirclePresenter tmCirclePresenter = new TMCirclePresenter(this);

	/**
	 * Set by loadCircleDetailSuccess; the circle share reads its portrait, so sharing needs that
	 * response to have arrived.
	 */
	private TMRespCircleVO tmRespCircleVO;
    /**
     * 圈友数量
     */
    private String PeopleNum;
    /**
     * 讨论数量
     */
    private String commentAfterDiscussionNum;
     /**
     * 收藏状态
     */
    private String isCollection = "003003002";

    /**
     * 是否显示首页 记录值
     */
    private boolean isShowHome = true;

    /**
     * page 从1开始
     */
    private int page = 1;
    /**
     * 每页多少条
     */
    private int rows = 20;

    /**
     * 滑动到最底部
     */
    private Boolean isLastItem = false ;
    /**
     * 是否正在加载
     */
    private Boolean isLoading = false;
    /**
     * 是否是下拉刷新
     */
    private boolean isPullDownRefresh = false ;
    /**
     * 是否是底部拖拉加载
     */
    private boolean isTopPullLoading = false ;
    /**
     * 正常加载 或 刷新
     */
    private boolean isNormal=true;
    /**
     * 是否还有更多
     */
    private boolean isMoreAndLast = false;

    /**
     * Size of the latest feed response; when it is 0 the scroll listener does not show the no-more
     * toast.
     */
    private int contentNum = 0 ;
	/**
	 * Query suffix appended to every image URL built here, followed by a size part such as
	 * interceptThreeWideAndHigh for share images or "/h/59/w/59" for the header portrait.
	 */
	String intercept = "?imageView2/1";
	/**
	 * Joined after intercept, for example IMAGE_BASE_PATH + portrait + "?imageView2/1" +
	 * "/h/218/w/218" as the share image URL.
	 */
	String interceptThreeWideAndHigh = "/h/218/w/218";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_circle_details_activity);
        // Runs after setContentView, since it changes the window flags and status bar tint of the
        // page just set.
        setTranslucentStatus();

        ButterKnife.bind(this);

        // Besides the header views, this sets circleId, so it has to come before any presenter
        // request.
        initView();

        // Adds the footer before any adapter is set; the feed adapter is only set later in
        // getTMContentByCircleIdList.
        initViewRefresh();

        setListViewOnScrollListener();

        TMRelsasetAnimations.initOffset(this);

        // The member list and popular list ask page 1 with 20 rows; the feed request below uses
        // the page and rows fields, 1 and 20 at this point.
        tmCirclePresenter.loadCircleDetail(TMApplication.TM_RESP_USER_VO.getUserId(),circleId);

        tmCirclePresenter.getTMUserCircleRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(),circleId,1,20);

        tmCirclePresenter.getTMContentCirclePopularRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(),circleId,1,20);

        // isNormal is still true here, so the response to this request builds the feed adapter.
        tmCirclePresenter.getTMContentByCircleIdList(TMApplication.TM_RESP_USER_VO.getUserId(),TMApplication.TMCityCode,circleId,5,5,page,rows);

        setReleaseBackgroundRlOnTouchListener();

    }


    /**
     * Builds the footer with its loading layout, a hidden progress bar and a text line, and wires
     * pull-down refresh to a fresh first-page request.
     */
    private void initViewRefresh() {
        View listview_footer_view = LayoutInflater.from(this).inflate(R.layout.refresh_footview_item,null);
        loadingRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
        pullToRefreshLoadPB = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        pullToRefreshLoadPB.setVisibility(View.GONE);
        pullToRefreshLoadmoreText = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        pullToRefreshLoadmoreText.setClickable(false);
        // The footer stays at the end of the list, so totalItemCount in the scroll listener counts
        // it along with the header.
        informationFlowListView.addFooterView(listview_footer_view);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Marks the next feed response as a refresh that replaces the adapter contents;
                // page goes back to 1, so the following load-more asks for page 2.
                isPullDownRefresh = true;
                isNormal = false;
                page=1;
                tmCirclePresenter.getTMContentByCircleIdList(TMApplication.TM_RESP_USER_VO.getUserId(),TMApplication.TMCityCode,circleId,5,5,page,rows);
                // The spinner is stopped as soon as the request is sent, not when the response
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Load-more is a two-step trigger: onScroll sets isLastItem when the last row, the footer
     * included, is on screen, and onScrollStateChanged starts loadMore once scrolling has stopped
     * there. Example: firstVisibleItem 18 plus visibleItemCount 5 equals totalItemCount 23, so the
     * end is reached.
     */
    public void setListViewOnScrollListener(){
        informationFlowListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // isLoading blocks a second start during the one-second delay in loadMore;
                // isLastItem is reset so the next load needs the bottom to be reached again.
                if (isLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading) {
                    loadMore();
                    isLastItem = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                final int i = firstVisibleItem + visibleItemCount;

                if(i==totalItemCount && totalItemCount>0){
                    isLastItem = true;
                }

                // Once a short page has set isMoreAndLast, reaching the bottom shows the no-more
                // toast, unless the latest response was empty, where contentNum is 0 and the
                // footer text reports the end instead.
                if (i==totalItemCount && totalItemCount>0){
                    isLastItem = true;

                    if(isMoreAndLast && contentNum != 0 ){
                        TMToastUtil.show(TMCircleDetailsActivity.this,"没有更多信息了");
                    }
                }

            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Shows the footer's loading state, sets isLoading, then calls loadData after 1000 ms
        // through a Handler bound to the calling thread, the UI thread here.
        loadingRL.setVisibility(View.VISIBLE);
        pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
        pullToRefreshLoadmoreText.setText("拖动加载");
        pullToRefreshLoadPB.setVisibility(View.VISIBLE);
        isLoading = true;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadData();
            }
        }, 1000);
    }

    /*
     * 服务器获取
     */
    private void loadData() {

        // isTopPullLoading makes the response append to the feed, and isNormal false keeps the
        // existing adapter; isLoading is cleared when the request is sent, not when its response
        // arrives.
        isTopPullLoading =true;
        isNormal = false;
        isLoading = false;
        pullToRefreshLoadmoreText.setText("加载中...");
        // Page advances before the request: after the first page, the first load-more asks for
        // page 2 with 20 rows.
        page ++;
        tmCirclePresenter.getTMContentByCircleIdList(TMApplication.TM_RESP_USER_VO.getUserId(),TMApplication.TMCityCode,circleId,5,5,page,rows);
        // Only the progress bar and text are hidden here; the footer layout itself is hidden by an
        // empty response.
        pullToRefreshLoadPB.setVisibility(View.GONE);
        pullToRefreshLoadmoreText.setVisibility(View.GONE);
    }



    /**
     * showDate 是否从首页进行跳转
     * @param isShowHome
     */

    private void showDate(boolean isShowHome){
        // Reads the app-wide TMApplication.creatMap, collects its values in key-iteration order
        // and puts the first one at the top of the feed. It needs the feed adapter to exist, and
        // the map is cleared only when isShowHome is false.
        if (TMApplication.creatMap.size() > 0){
            List<TMRespContentVO> respContentVOTempList = new ArrayList<>();
            for (Long contentId : TMApplication.creatMap.keySet()){
                respContentVOTempList.add(TMApplication.creatMap.get(contentId));
            }
            tmInformationFlowAdapter.getAll().add(0,respContentVOTempList.get(0));
            tmInformationFlowAdapter.notifyDataSetChanged();


            if (!isShowHome){
                TMApplication.creatMap.clear();
            }
        }
    }
    /**
     * 沉浸状态栏
     */
    private void setTranslucentStatus() {
        // On API 19 and up, FLAG_TRANSLUCENT_STATUS lets the layout draw under the status bar; the
        // bitwise OR keeps the window's other flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Window win = this.getWindow();

            WindowManager.LayoutParams winParams = win.getAttributes();

            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            winParams.flags |= bits;

            win.setAttributes(winParams);

        }

        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);

        tintManager.setStatusBarTintEnabled(true);

        tintManager.setStatusBarTintResource(0);
    }

    @SuppressWarnings("WrongConstant")
	private void initView() {
        // The header is inflated without a parent and added to the feed list, so the list's first
        // row is this header; all header views are looked up inside it.
        LinearLayout headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tm_circle_details_head_view_item,null);

        informationFlowListView.addHeaderView(headView);//添加头布局

        portraitImg = (TMRoundImageView) headView.findViewById(R.id.circle_detail_portrait_img);

        circleNameText = (TextView) headView.findViewById(R.id.circle_detail_circle_name_text);

        peopleNumText = (TextView) headView.findViewById(R.id.circle_detail_circle_friend_text);

        discussionNumText = (TextView) headView.findViewById(R.id.circle_detail_talk_number_text);

        takePartInText = (TextView) headView.findViewById(R.id.circle_detail_take_part_in_number_text);

        contentNumText = (TextView) headView.findViewById(R.id.circle_detail_hot_content_number_text);

        circleDescribe = (TextView) headView.findViewById(R.id.circle_detail_circle_content_text);

        takePartInRecylerView = (RecyclerView) headView.findViewById(R.id.circle_detail_take_part_in_recyclerview);

        hotContentRecyclerView = (RecyclerView) headView.findViewById(R.id.circle_detail_hot_content_recyclerview);

        joinBtn = (Button) headView.findViewById(R.id.circle_detail_join_btn);
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Joining updates the page before the server answers: the member total grows by
                // one and the user's avatar is put first. joinCircleSuccess later hides the button
                // and updates the friend count. Example: userTotal 12 becomes 13 and the label
                // reads "全部13人".
                if (circleId != null && TMApplication.TM_RESP_USER_VO.getUserId() != null){

                    tmCirclePresenter.joinCirecle(circleId,TMApplication.TM_RESP_USER_VO.getUserId());

                    userTotal = userTotal+1;
                    takePartInText.setText("全部"+String.valueOf(userTotal)+"人");
                    //加入之后紧接着出现您的头像
                    TMRespUserCircleVO tmRespUserCircleVO = new TMRespUserCircleVO();
                    tmRespUserCircleVO.setPortrait(TMApplication.TM_RESP_USER_VO.getPortrait());
                    tmRespUserCircleVO.setUserId(TMApplication.TM_RESP_USER_VO.getUserId());
                    // Index 0 puts the user's avatar first in the horizontal member list, which
                    // tmTakePartInAdapter then redraws.
                    userCircleVOList.add(0,tmRespUserCircleVO);
                    tmTakePartInAdapter.notifyDataSetChanged();

                }
            }
        });

        //第一次加入这个圈
        ACache aCache = ACache.get(this);
        // First-visit hint: when the cache holds the string "firstJoinCircle", the hint is shown
        // and the key is overwritten, so later visits no longer match and take the else branch.
        String firstJoinCircle = aCache.getAsString("firstJoinCircle");
        if ("firstJoinCircle".equals(firstJoinCircle)){
            jiaochengtuJoinText.setVisibility(View.VISIBLE);
            jiaochengtuJoinText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jiaochengtuJoinText.setVisibility(View.GONE);
                }
            });
            aCache.put("firstJoinCircle","");
        }else{
            jiaochengtuJoinText.setVisibility(View.GONE);
        }

        // getLongExtra returns a primitive, 0 when the extra is missing, and autoboxing makes
        // circleId non-null from here on.
        circleId = getIntent().getLongExtra("circleId",0);

        captureManager = new ImageCaptureManager(this);

        // Both header lists scroll horizontally, from the start side.
        takePartInRecylerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        hotContentRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));


    }

    /**
     * 释放触摸监听
     */
    public void setReleaseBackgroundRlOnTouchListener(){
        // Touching the dim background of the open release menu closes it; returning true consumes
        // the touch so it does not reach the views behind.
        releaseBackgroundRL.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                restoreAnimation();
                return true;
            }
        });

    }
    /**
     * 返回点击
     */
    @SuppressWarnings("WrongConstant")
	@OnClick(R.id.circle_detail_back_rl)
    public void backOnClick(){
        // Both branches put the same extra, so the caller always gets isIJoinCircle equal to the
        // current join state, with result code 321.
        Intent it = new Intent();
        if (isJoinCircle){
            it.putExtra("isIJoinCircle",isJoinCircle);
        }else {
            it.putExtra("isIJoinCircle",isJoinCircle);
        }
        setResult(321,it);
        finish();
    }

    /**
     * 重写返回 处理
     * @param keyCode
     * @param event
     * @return
     */
    @SuppressWarnings("WrongConstant")
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean  isExit = false ;
        // A repeat count of 0 means only the first down event of a back press finishes the page;
        // other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            Intent it = new Intent();
            if (isJoinCircle){
                it.putExtra("isIJoinCircle",isJoinCircle);
            }else {
                it.putExtra("isIJoinCircle",isJoinCircle);
            }
            setResult(321,it);
            finish();
            isExit =true;
        }
        else
        {
            isExit= super.onKeyDown(keyCode, event);
        }
        return isExit;
    }

	/**
     * 更多操作点击
     */
    @OnClick(R.id.circle_detail_more_rl)
    public void moreOnClick(){
        moreOperation();
    }

    /**
     * The menu depends on the join state: joined gives [分享, 退出圈子], otherwise only [加入圈子]. The
     * click handler tests isJoinCircle again, because index 0 means share in one list and join in
     * the other, and index 1 exists only in the joined list.
     */
    private void moreOperation(){
        List<String> moreOperationList = new ArrayList<>();
        if (isJoinCircle){
            moreOperationList.add(0,"分享");
            moreOperationList.add(1,"退出圈子");
        }else {
            moreOperationList.add("加入圈子");
        }

        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(this,moreOperationList);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.create().show();

        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("WrongConstant")
			@Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                switch (which) {
                    case 0: {
                        if (isJoinCircle) {
                            builder.dialog.dismiss();
                            Intent intent = new Intent(TMCircleDetailsActivity.this, TMShareActivity.class);
                            // Share extras: the circle id as a string, an identifier, the name
                            // read from the header label, a share URL, and the portrait URL built
                            // with intercept and interceptThreeWideAndHigh.
                            intent.putExtra("shareGetId",Long.toString(circleId));
                            intent.putExtra("shareGetIdent","CircleDetailsActivity");
                            intent.putExtra("shareGetName",""+circleNameText.getText().toString());
                            intent.putExtra("shareGetUrl", "http://www.share-host.example/circle-rest/tmCircleShareController/getTMCircleShare/");
                            intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmRespCircleVO.getPortrait() + intercept + interceptThreeWideAndHigh);
                            startActivity(intent);
                        } else {
                            // Same optimistic join as the header button, and the release button is
                            // also shown right away with its edit icon and empty label.
                            tmCirclePresenter.joinCirecle(circleId, TMApplication.TM_RESP_USER_VO.getUserId());
                            userTotal = userTotal + 1;
                            takePartInText.setText("全部" + String.valueOf(userTotal) + "人");
                            //加入之后紧接着出现您的头像
                            TMRespUserCircleVO tmRespUserCircleVO = new TMRespUserCircleVO();
                            tmRespUserCircleVO.setPortrait(TMApplication.TM_RESP_USER_VO.getPortrait());
                            tmRespUserCircleVO.setUserId(TMApplication.TM_RESP_USER_VO.getUserId());
                            userCircleVOList.add(0, tmRespUserCircleVO);
                            tmTakePartInAdapter.notifyDataSetChanged();

                            releaseRL.setVisibility(View.VISIBLE);
                            releaseRL.setBackgroundResource(R.mipmap.ico_edit);
                            releasetText.setText("");

                            builder.dialog.dismiss();
                        }

                    }

                    break;

                    case 1: {
                        if (isJoinCircle) {
                            // Quit mirrors join: the total drops by one, for example 13 to 12, the
                            // user's avatar is removed, and the release button is hidden before
                            // quitCircle reports back.
                            tmCirclePresenter.quitCircle(circleId, TMApplication.TM_RESP_USER_VO.getUserId());
                            userTotal = userTotal - 1;
                            takePartInText.setText("全部" + String.valueOf(userTotal) + "人");
                            // Only the first entry that matches the user id is removed. The break
                            // stops the loop before a shifted index could be read.
                            for (int j = 0; j < userCircleVOList.size(); j++) {
                                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userCircleVOList.get(j).getUserId())) {
                                    userCircleVOList.remove(j);
                                    break;
                                }
                            }
                            tmTakePartInAdapter.notifyDataSetChanged();
                            //退出圈子隐藏掉发表的fab
                            releaseRL.setVisibility(View.GONE);
                            builder.dialog.dismiss();
                        }
                    }

                    break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * Fills the header from the detail response and picks the join state by comparing
     * getIsIJoinCircle() with "001016001": a match hides the join button and shows the release
     * button, anything else, null included, shows the join button and hides the release button.
     */
    @Override
    public void loadCircleDetailSuccess(TMRespCircleVO tmRespCircleVO) {
        this.tmRespCircleVO = tmRespCircleVO;
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespCircleVO.getPortrait() + intercept + "/h/59/w/59", portraitImg);
        tmRespCircleVO.getIsIJoinCircle();
        circleNameText.setText(tmRespCircleVO.getTitle());
        // The friend and discussion counts are kept as strings so later joins, quits and comments
        // can pass them to TMStringUtil.peopleNum.
        PeopleNum = tmRespCircleVO.getPeopleNum();
        peopleNumText.setText("圈友 "+PeopleNum);
        commentAfterDiscussionNum = tmRespCircleVO.getDiscussionNum();
        discussionNumText.setText("讨论 "+commentAfterDiscussionNum);
        circleDescribe.setText(tmRespCircleVO.getCharacterization());
        titleText.setText(tmRespCircleVO.getCategoryTitle());
        if ("001016001".equals(tmRespCircleVO.getIsIJoinCircle())){
            joinBtn.setVisibility(View.GONE);
            isJoinCircle = true;
            releaseRL.setVisibility(View.VISIBLE);
            releaseRL.setBackgroundResource(R.mipmap.ico_edit);
            releasetText.setText("");
        }else{
            isJoinCircle = false;
            joinBtn.setVisibility(View.VISIBLE);
            releaseRL.setVisibility(View.GONE);

        }

    }

    @Override
    public void joinCircleSuccess(TMRespCircleUserVO tmRespCircleUserVO) {

        // The credits toast appears only for a non-null credit count above 0.
        if(tmRespCircleUserVO.getCredits() != null && tmRespCircleUserVO.getCredits() > 0){
            TMToastCommom tmToastCommom = TMToastCommom.createToastConfig();
            tmToastCommom.ToastShow(TMCircleDetailsActivity.this, null,"恭喜你获得了"+tmRespCircleUserVO.getCredits()+"积分");
        }
        Toast.makeText(this,"加入成功", Toast.LENGTH_SHORT).show();
        joinBtn.setVisibility(View.GONE);

        // The friend count is changed here, on success, while userTotal was already raised at
        // click time; the two counters are separate.
        PeopleNum=TMStringUtil.peopleNum(PeopleNum,"增加",1);
        peopleNumText.setText("圈友 "+PeopleNum);

        //将标志位设置为真
        isJoinCircle = true;

        //加入圈子 出现发表fab
        releaseRL.setVisibility(View.VISIBLE);
        releaseRL.setBackgroundResource(R.mipmap.ico_edit);
        releasetText.setText("");

    }

    @Override
    public void quitCircle() {

        // Shows the join button again; the release button was hidden by the menu handler before
        // the request.
        Toast.makeText(this,"退出成功", Toast.LENGTH_SHORT).show();
        joinBtn.setVisibility(View.VISIBLE);

        PeopleNum=TMStringUtil.peopleNum(PeopleNum,"退出",1);
        peopleNumText.setText("圈友 "+PeopleNum);

        //将标志位设置为假
        isJoinCircle  = false;

    }

    @Override
    public void getTMCircleUserRecommendList(final List<TMRespUserCircleVO> userCircleVOList, Long userTotal) {
        // Kept in the field so later joins and quits can edit it; a new adapter is built from it
        // on every response.
        this.userCircleVOList = userCircleVOList;
        this.userTotal = userTotal;
        takePartInText.setText("全部 "+userTotal+"人");
        tmTakePartInAdapter = new TMTakePartInAdapter(this,userCircleVOList);
        takePartInRecylerView.setAdapter(tmTakePartInAdapter);

        //跳转到用户详情
        tmTakePartInAdapter.setOnItemClickListener(new TMTakePartInAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the tapped member's page with that user's id as "otherUserId".
                startActivity(new Intent(TMCircleDetailsActivity.this,TMOtherActivity.class).putExtra("otherUserId",userCircleVOList.get(position).getUserId()));
            }
        });
    }

    @Override
    public void getTMContentPopularList(final List<TMRespContentVO> contentVOList,Long contentTotal) {

        // Kept in the fields so blocking a feed post can remove the matching popular post and
        // lower the total.
        this.contentVOList = contentVOList;
        this.contentTotal = contentTotal;

        tmHotContentAdapter = new TMHotContentAdapter(this,contentVOList);
        hotContentRecyclerView.setAdapter(tmHotContentAdapter);

        contentNumText.setText("全部 "+contentTotal+"条");

        //跳转到帖子详情
        tmHotContentAdapter.setOnItemClickListener(new TMHotContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Opens the tapped popular post's detail page by its content id.
                startActivity(new Intent(TMCircleDetailsActivity.this,TMInforMtionFlowDetailsActivity.class).putExtra("InforMationDetails",contentVOList.get(position).getContentId()));
            }
        });

    }

    /**
     * Flag examples: the first response has isNormal true, so the adapter is built; a load-more
     * response with isTopPullLoading appends, and a 20-post page leaves isMoreAndLast false while
     * 7 posts, fewer than rows, sets it. An empty page also sets isMoreAndLast, but its contentNum
     * of 0 keeps the toast away.
     */
    @Override
    public void getTMContentByCircleIdList(List<TMRespContentVO> tmRespContentVOList) {

        contentNum = tmRespContentVOList.size();

        List<TMRespContentVO> newTMRespContentVOList = new ArrayList<>();

        // A refresh replaces the adapter's contents in place and keeps the adapter instance.
        // Before the first page has arrived there is no adapter yet, and the block further down
        // builds one.
        if (isPullDownRefresh && tmInformationFlowAdapter != null && tmInformationFlowAdapter.getAll() != null){
            tmInformationFlowAdapter.roomAll();
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isPullDownRefresh=false;
            newTMRespContentVOList.clear();
            // A refresh clears isMoreAndLast, so reaching the bottom afterwards no longer shows
            // the no-more toast until a short page arrives again.
            isMoreAndLast = false;
        }
        // A refresh response is not appended as well; a load-more sent after the refresh keeps
        // its flag for its own response.
        else if (isTopPullLoading){
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            // 设置No Data数据源
            if(tmRespContentVOList.size() == 0 || tmRespContentVOList.isEmpty()){
                isLastItem = false;
                pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
                pullToRefreshLoadmoreText.setText("我们是有底限的");
                pullToRefreshLoadPB.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        pullToRefreshLoadPB.setVisibility(View.GONE);
                        loadingRL.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            // isMoreAndLast becomes true when the page holds fewer than rows posts, which means
            // the end of the feed has been reached.
            if(tmRespContentVOList.size() < rows){
                isMoreAndLast = true;
            }else{
                newTMRespContentVOList.addAll(tmRespContentVOList);
            }
        }
        // isNormal starts true and is set false by the first pull-down refresh or scroll load, and
        // nothing here sets it back. After that, responses reuse the existing adapter, once one
        // exists, instead of building a new one.
        if (isNormal || tmInformationFlowAdapter == null){
            // A refresh that arrives before any adapter is shown as this first load.
            isPullDownRefresh = false;
            // The new adapter is built on the response list itself, and the list is set as the
            // feed's adapter.
            tmInformationFlowAdapter = new TMInformationFlowAdapter(this,tmRespContentVOList);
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

                // Each feed action records the touched post in the app-wide
                // TMApplication.updateMap under its content id before acting on it.
                TMApplication.updateMap.put(contentId,tmRespContentVO);

                tmCirclePresenter.postTMContentLike(contentId,TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });

        //评论
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            @Override
            public void onItemCommentClick(View view, int position) {

                String comeForm = "commentBtn";

                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();

                TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);

                TMApplication.updateMap.put(contentId,tmRespContentVO);

                // Opens the reply box for the post itself, with -1L and an empty nickname as the
                // target; the discussion count is raised as soon as the box opens.
                new TMReplyComment(TMCircleDetailsActivity.this).replyBox(position,comeForm,-1L,"",tmInformationFlowAdapter,tmInformationFlowAdapter.getAll(),informationFlowListView);

                commentAfterDiscussionNum=TMStringUtil.peopleNum(commentAfterDiscussionNum,"增加",1);
                discussionNumText.setText("讨论 "+commentAfterDiscussionNum);


            }
        });

        //删除 or 评论
        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            @Override
            public void onItemPositionCommentClick(View view, int position, int commentPosition, long userId,String commentNickName) {
                // A tap on a comment whose author id equals the current user deletes it and lowers
                // the discussion count; any other author gets a reply box aimed at them and the
                // count goes up.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)){

                    new TMDelectComment(TMCircleDetailsActivity.this,tmInformationFlowAdapter).delectComment(position,commentPosition);

                    Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();

                    TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);

                    TMApplication.updateMap.put(contentId,tmRespContentVO);

                    commentAfterDiscussionNum=TMStringUtil.peopleNum(commentAfterDiscussionNum,"减少",1);
                    discussionNumText.setText("讨论 "+commentAfterDiscussionNum);


                }else{
                    String comeForm = "commentPosition";
                    new TMReplyComment(TMCircleDetailsActivity.this).replyBox(position,comeForm,userId,commentNickName,tmInformationFlowAdapter,tmInformationFlowAdapter.getAll(),informationFlowListView);

                    Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();

                    TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);

                    TMApplication.updateMap.put(contentId,tmRespContentVO);

                    commentAfterDiscussionNum=TMStringUtil.peopleNum(commentAfterDiscussionNum,"增加",1);
                    discussionNumText.setText("讨论 "+commentAfterDiscussionNum);
                }
            }
        });

        //更多操作
        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(View view, int position) {

                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();

                MoreOperation(position,contentId);
            }
        });


        //跳转到帖子详情
        tmInformationFlowAdapter.setOnItemContentClickListener(new TMInformationFlowAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {

                Intent contentIntent = new Intent(TMCircleDetailsActivity.this, TMInforMtionFlowDetailsActivity.class);
                contentIntent.putExtra("InforMationDetails",
                        tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId());
                startActivity(contentIntent);
            }
        });

    }

    /**
     * Own posts get [删除, 分享]; other posts get [收藏 or 取消收藏, 分享, 屏蔽, 举报], the first one chosen by
     * comparing getIsCollection() with "003003001". Index 0 is delete or the collect toggle, as
     * the owner test is repeated; 1 is share; 2 and 3, block and report, exist only for other
     * users' posts.
     */
    private void MoreOperation(final int  position,final Long contentId){
        List<String> moreList = new ArrayList<>();
        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())){
            moreList.add("删除");
            moreList.add("分享");
        }else {
            if ("003003001".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())){
                moreList.add(0,"取消收藏");
            }else {
                moreList.add(0,"收藏");
            }
            moreList.add("分享");
            moreList.add("屏蔽");
            moreList.add("举报");
        }
        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(this,moreList);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("WrongConstant")
			@Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                switch (which) {
                    case 0: {

                        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())){

                            // The deleted post is recorded in TMApplication.delectMap, removed
                            // from the feed and redrawn, and only then is the delete request sent.
                            TMApplication.delectMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));

                            builder.dialog.dismiss();
                            tmInformationFlowAdapter.getAll().remove(position);// 直接从适配器出去，然后调用适配器的notifyDataSetChanged 两个方法
                            tmInformationFlowAdapter.notifyDataSetChanged();
                            tmCirclePresenter.deleteTMContent(contentId, TMApplication.TM_RESP_USER_VO.getUserId());


                        }else {
                            // The collect value of the entry is flipped in place between
                            // "003003002" and "003003001", and the toast names the new state.
                            // Example: "003003002" becomes "003003001" with "收藏成功"; any other
                            // value becomes "003003002". The entry then goes into updateMap and
                            // the request is sent.
                            if ("003003002".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())){

                                isCollection = "003003001";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(TMCircleDetailsActivity.this,"收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            }else {
                                isCollection = "003003002";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(TMCircleDetailsActivity.this,"取消收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            }

                            TMApplication.updateMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));

                            tmCirclePresenter.postTMContentCollection(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        }

                    }

                    break;

                    case 1: {

                        builder.dialog.dismiss();
                        Intent intent = new Intent(TMCircleDetailsActivity.this, TMShareActivity.class);
                        intent.putExtra("shareGetId",Long.toString(tmInformationFlowAdapter.getAll().get(position).getContentId()));
                        intent.putExtra("shareGetUserId",TMApplication.TM_RESP_USER_VO.getUserId());
                        intent.putExtra("shareGetName",tmInformationFlowAdapter.getAll().get(position).getContent());
                        intent.putExtra("shareGetIdent","ContentDetailIdent");
                        intent.putExtra("shareGetUrl", "http://www.share-host.example/content-rest/tmContentShareController/getTMContentMyShare/");
                        // The share image uses the post's first picture, so get(0) needs at least
                        // one entry in getPictureList().
                        intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmInformationFlowAdapter.getAll().get(position).getPictureList().get(0) + intercept + interceptThreeWideAndHigh);
                        startActivity(intent);

                    }
                    break;

                    case 2: {

                        builder.dialog.dismiss();

                        // Blocking removes the post from the feed like a delete and also from the
                        // popular list when the same content id is there. Example: a total of 8
                        // becomes 7 and the label reads "全部7条".
                        TMApplication.delectMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));
                        tmInformationFlowAdapter.getAll().remove(position);// 直接从适配器出去，然后调用适配器的notifyDataSetChanged 两个方法
                        tmInformationFlowAdapter.notifyDataSetChanged();

                        tmCirclePresenter.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId());

                        //从热帖列表中移除 contentId 相对应的
                        for (int j = 0; j < contentVOList.size(); j++) {
                            if (contentId.equals(contentVOList.get(j).getContentId())) {
                                contentVOList.remove(j);
                                Long newContentTotal = contentTotal-1;
                                contentTotal = newContentTotal;
                                contentNumText.setText("全部"+newContentTotal+"条");
                                break;
                            }
                        }
                        tmHotContentAdapter.notifyDataSetChanged();
                    }

                    break;

                    case 3: {

                        builder.dialog.dismiss();

                        Intent it = new Intent(TMCircleDetailsActivity.this, TMReportActivity.class);
                        // The report screen receives the post author's id, the content id, the
                        // nickname and the text.
                        it.putExtra("beTipOffId", tmInformationFlowAdapter.getAll().get(position).getUserId());
                        it.putExtra("contentId",tmInformationFlowAdapter.getAll().get(position).getContentId());
                        it.putExtra("contentNickName",tmInformationFlowAdapter.getAll().get(position).getNickName());
                        it.putExtra("content",tmInformationFlowAdapter.getAll().get(position).getContent());
                        startActivity(it);
                    }
                    break;



                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {

        // Same credits rule as joining: a toast only for a non-null count above 0.
        if(tmRespContentLikeVO.getCredits() != null && tmRespContentLikeVO.getCredits() > 0){
            TMToastCommom tmToastCommom = TMToastCommom.createToastConfig();
            tmToastCommom.ToastShow(TMCircleDetailsActivity.this, null,"恭喜你获得了"+tmRespContentLikeVO.getCredits()+"积分");
        }
    }

    /**
     * Collect, block and delete have already changed the local list before their requests were
     * sent, so these callbacks have nothing to apply.
     */
    @Override
    public void postTMContentCollection() {

    }

    @Override
    public void postTMContentShieid() {

    }

    @Override
    public void deleteTMContent() {

    }




    //发表按钮点击
    @OnClick(R.id.circle_detail_release_rl)
    public void releasetOnClick(){
        // Toggles the release menu: opens it when closed, closes it when open.
        if (!isShow) {
            startAnimation();
        }else{
            restoreAnimation();
        }
    }

    //开启动画

    public void startAnimation()
    {
        // Plays the menu's open animation over 300 ms, then swaps the release button to the tuan
        // icon with the "取消" label and sets isShow.
        TMRelsasetAnimations.startAnimationsIn(releaseBackgroundRL,300);//播放动画

        releasetText.startAnimation(TMRelsasetAnimations.getRotateAnimation(0, 0, 0));

        releaseRL.setBackgroundResource(R.mipmap.tuan);
        releasetText.setText("取消");
        isShow=true;
    }

    //restoreAnimation

    public void restoreAnimation()
    {
        // Reverse of startAnimation: closes the menu over 300 ms, restores the edit icon and empty
        // label, and clears isShow.
        TMRelsasetAnimations.startAnimationsOut(releaseBackgroundRL, 300);

        releasetText.startAnimation(TMRelsasetAnimations.getRotateAnimation(0, 0, 0));
        releaseRL.setBackgroundResource(R.mipmap.ico_edit);
        releasetText.setText("");
        isShow =false;
    }


    //拍照
    @OnClick(R.id.circle_detail_photograph_rl)
    public void photoGraphOnClick(){

        // Asks for camera, external storage write and phone state permissions; when granted, the
        // capture intent starts with request code 1, which onActivityResult handles as the camera
        // return. A denial does nothing.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                )
                .build(),new AcpListener() {
            @Override
            public void onGranted() {
                try {
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the capture intent cannot be prepared, an error toast is shown instead.
                    Toast.makeText(TMCircleDetailsActivity.this, R.string.start_camera_error, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onDenied(List<String> permissions) {

            }
        });

        // The menu is toggled right after the permission request, whatever its outcome.
        if (!isShow) {
            startAnimation();
        }else{
            restoreAnimation();
        }
    }

    //相册
    @OnClick(R.id.circle_detail_gallery_rl)
    public void galleryOnClick(){
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                )
                .build(),new AcpListener() {
            @Override
            public void onGranted() {

                // Sets up the picker on each tap: no camera tile, no GIFs, 3 columns, multi-select
                // of up to 9, preselected with mSelectPicturePathList.
                PhotoPicker.init(new UILImageLoader(), null);

                boolean showCamera = false;
                int maxNum = 9;
                int columns = 3;

                Load load = PhotoPicker.load().showCamera(showCamera).filter(PhotoFilter.build().showGif(false)).gridColumns(columns);

                PhotoSelectBuilder builder = load.multi().maxPickSize(maxNum).selectedPaths(mSelectPicturePathList);

                builder.start(TMCircleDetailsActivity.this);

            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });

        if (!isShow) {
            startAnimation();
        }else{
            restoreAnimation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 123 is the code used to start TMReleaseActivity below; a 321 result from it reloads the
        // header, both header lists and the feed's first page, then merges any new post with
        // showDate.
        if (requestCode == 123){
            if (resultCode == 321){
                tmCirclePresenter.loadCircleDetail(TMApplication.TM_RESP_USER_VO.getUserId(),circleId);

                tmCirclePresenter.getTMUserCircleRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(),circleId,1,20);

                tmCirclePresenter.getTMContentCirclePopularRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(),circleId,1,20);

                // Sets the refresh flags before the request so its response replaces the feed; the
                // literal 1 and 20 match the page and rows values.
                isPullDownRefresh = true;
                isNormal = false;
                page = 1;
                tmCirclePresenter.getTMContentByCircleIdList(TMApplication.TM_RESP_USER_VO.getUserId(),TMApplication.TMCityCode,circleId,5,5,1,20);

                // data must be non-null here. isShowHome is chosen by comparing its "isShowHome"
                // extra with "003001001": a match keeps creatMap after the insert, anything else
                // clears it.
                if ("003001001".equals(data.getStringExtra("isShowHome"))){
                    isShowHome =true;
                    showDate(isShowHome);
                }else {
                    isShowHome = false;
                    showDate(isShowHome);
                }

            }
        }else{

            // Every request code other than 123, except a cancelled camera, ends by opening the
            // release screen. If the gallery
            // result is not RESULT_OK, the list passed on holds only paths already in
            // mSelectPicturePathList.
            List<String> tempSelectPicturePathList = new ArrayList<>();

            //从相册返回
            if (requestCode == 201) {
                if (resultCode == RESULT_OK) {
                    tempSelectPicturePathList = data.getStringArrayListExtra("select_result");
                }
            } else if (requestCode == 1) {//从相机返回
                if (resultCode != RESULT_OK) {
                    return;
                }
                // galleryAddPic is called first; the path then comes from the same capture manager
                // that started the camera.
                captureManager.galleryAddPic();

                String picturePath = captureManager.getCurrentPhotoPath();

				// 按拍照角度旋转图片
				try {
					// A nonzero orientation angle from the photo file means the bitmap is turned
					// by that angle and written back as JPEG over the same file, so the release
					// screen gets the turned image.
					Bitmap bitmap = TMBimp.revitionImageSize(picturePath);

					int degree = TMPicturesRotating.readPictureDegree(picturePath);

					if(degree != 0) {

						TMPicturesRotating.toturn(degree, bitmap);

						FileUtils.saveBitmapByJPEG(new File(picturePath), TMPicturesRotating.toturn(degree, bitmap));

					}

				} catch (IOException e) {
					// If reading or saving fails, the file is left as it was and its path is still
					// passed on.
					e.printStackTrace();
				}

                tempSelectPicturePathList.add(picturePath);

            }

            // The new paths are added to mSelectPicturePathList, and each one is also wrapped as a
            // TMImageEntity in the shared TMBimp.tmImageEntityList.
            mSelectPicturePathList.addAll(tempSelectPicturePathList);

			for (String picturePath : tempSelectPicturePathList) {
				TMBimp.tmImageEntityList.add(new TMImageEntity(picturePath));
			}


            // The release screen gets the paths, the circle id and a "circleComeFrom" marker, and
            // starts with code 123, so its 321 result reloads this page.
            Intent  it = new Intent(this, TMReleaseActivity.class);
            it.putStringArrayListExtra("selectPicturePathList",mSelectPicturePathList);
            it.putExtra("circleId",circleId);
            it.putExtra("circleComeFrom","circleComeFrom");
            startActivityForResult(it,123);
            // Cleared so the next gallery pick starts with no preselection.
            mSelectPicturePathList.clear();
        }
    }

    /**
     * 友盟
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page's name to TMYouMengUtil on resume and again on pause; the two calls
        // use the same name and stay paired.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "圈子详情页");
    }
    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "圈子详情页");
    }
}
