/*
 * Builds the home screen: a ListView of content whose header holds a carousel, the user's joined
 * circles, recommended categories and up to three recommended topics, and whose footer acts as a
 * load-more indicator. onCreateView adds the header and footer, then asks TMHomePresenter for the
 * carousel and the first content page. onResume asks for circles, categories and topics, then
 * applies pending create, update and delete entries kept in TMApplication maps. Presenter
 * responses return through the ITMHomeView methods. The two content callbacks share the flags
 * isNormal, isPullDownRefresh and isTopPullLoading, which decide whether a response builds a new
 * adapter, replaces the rows or appends them. The gender filter picked in the dialog is kept in
 * seeMale and seeFeMale and is reused by pull-down refresh and load-more.
 */
package com.dortefen.zijiban.module.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseV4Fragment;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.common.widget.view.TMMySwipRefresh;
import com.dortefen.zijiban.common.widget.view.TMSimpleImageBanner;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.circle.activity.TMCircleCategoryActivity;
import com.dortefen.zijiban.module.common.circle.activity.TMCircleDetailsActivity;
import com.dortefen.zijiban.module.common.circle.activity.TMMyJoinCircleActivity;
import com.dortefen.zijiban.module.common.content.activity.TMInforMtionFlowDetailsActivity;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMMoreOperation;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.topic.activity.TMTopicDetailsActivity;
import com.dortefen.zijiban.module.common.webview.TMAddShareWebViewActivity;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.home.activity.TMHomeSearchActivity;
import com.dortefen.zijiban.module.home.adapter.TMHomeAdapter;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.module.home.presenter.TMHomePresenter;
import com.dortefen.zijiban.module.home.view.ITMHomeView;
import com.dortefen.zijiban.rest.carouselfigure.vo.TMRespCarouselFigureVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMToolsUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>Description : 首页Fragment类</p>
 */
public class TMHomeFragment extends TMBaseV4Fragment implements ITMHomeView, View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreateView. initView attaches its refresh listener, so initView
     * must run after the bind.
     */
    @BindView(R.id.swipe_refresh)
    TMMySwipRefresh swipeRefreshLayout;             //下拉刷新
    /**
     * Bound from the fragment layout, not from the list header. Clicks on it go through onClick,
     * which opens the search screen.
     */
    @BindView(R.id.home_fragment_search_text)
    TextView searchText;                            //搜索栏
    /**
     * Shown once the header has scrolled off the top. While it is visible, its touch listener
     * consumes every touch.
     */
    @BindView(R.id.home_fragment_hide_square_rl)
    RelativeLayout hideSquareRL;                    //搜索栏下方透明View区域
    /**
     * Unlike the bound fields, these header widgets are looked up in initView from the separately
     * inflated header layout, because ButterKnife binds only the fragment's own view.
     */
    private FlycoPageIndicaor flycoPageIndicaor;    //轮播图指示View
    private RecyclerView circleRecyclerView;        //我加入的兴趣圈RecyclerView
    private RecyclerView categoryRecyclerView;      //分类RecyclerView
    private RelativeLayout myJoinCircleRL;          //头部我的兴趣圈Layout
    private RelativeLayout categoryRL;              //头部分类Layout
    private LinearLayout noJoinCircleLL;            //未加入兴趣圈布局
    private TextView firstTopicText;                //活动标题
    private TextView twoTopicText;
    private TextView threeTopicText;
    private RelativeLayout moreTopicRL;             //查看话题
    private RelativeLayout firstTopicRL;            //第一个活动
    private RelativeLayout twoTopicRL;              //第二个活动
    private RelativeLayout threeTopicRL;            //第三个活动
    private ImageView firstPictureImg;
    private ImageView twoPictureImg;
    private ImageView threePictureImg;
    private ImageView screenImg;                    //筛选图片
    /**
     * Clicking it opens the same filter dialog as screenImg in the header, through screenOnClick.
     */
    @BindView(R.id.home_fragment_headview_screen_hide_img)
    ImageView screenHideImg;                        //筛选隐藏图片
    private TMSimpleImageBanner simpleImageBanner;  //轮播图
    /**
     * Replaced by each topic response. toTopicDetails reads it by index, so taps made before the
     * first response find it empty and do nothing.
     */
    private List<TMRespTopicVO> topicList = new ArrayList<>();
    /**
     * Holds the items counted since the last fresh load. A load-more compares its size with the
     * adapter's to set isMoreAndLast. Example: a first page of 20 items gives 20 here and 20 in
     * the adapter. A 20-item load-more makes the adapter 40, the sizes differ, and this list grows
     * to 40. An empty load-more leaves both at 40, so isMoreAndLast becomes true. The list is
     * created only in the isNormal branch.
     */
    private List<TMRespContentVO> newTMRespContentVOList;
    View view;
    /**
     * The presenter receives this fragment as its ITMHomeView, and every response arrives through
     * the overridden view methods below.
     */
    private TMHomePresenter tmHomePresenter = new TMHomePresenter(this); //首页P接口
    /**
     * Static so that the static homeFragmetInforToTop can reach it. onCreateView replaces it.
     * onDestroy clears it only when it still belongs to the destroyed instance's view.
     */
    private static ListView informationFlowListView;   //内容流ListView
    /**
     * This field and the two below are the footer views found in initView. loadMore, loadData and
     * the load-more branches of the content callbacks show and hide them.
     */
    private RelativeLayout loadingRL;                  //刷新布局
    private ProgressBar pullToRefreshLoadPB;           //刷新ProgressBar
    private TextView pullToRefreshLoadmoreText;        //加载更多文字
    /**
     * Set by onScroll when the last row, the footer, is visible. It is cleared when a load-more
     * starts or when an empty page arrives.
     */
    private Boolean isLastItem = false;                //判断是否为内容流最后一个Item
    /**
     * True only during the one-second delay between loadMore and loadData. This stops an idle
     * scroll event from queuing a second load.
     */
    private Boolean isLoading = false;                 //判断刷新是否正在进行
    /**
     * Starts at 1, is reset to 1 by pull-down refresh and by a filter pick, and is incremented
     * before each load-more request.
     */
    private int page = 1;                              //内容流静态页数
    /**
     * Page size for every content request. The filter dialog passes the literal 20, which equals
     * this value.
     */
    private int rows = 20;                             //内容流静态行数
    /**
     * Set by the swipe listener and cleared by the next content response. It takes precedence over
     * isTopPullLoading in that response.
     */
    private boolean isPullDownRefresh = false;         //下拉刷新
    /**
     * Set by loadData and cleared by the next content response's load-more branch or by a
     * pull-down refresh. While it is true, scrolling cannot start another load-more.
     */
    private boolean isTopPullLoading = false;          //判断顶部刷新
    /**
     * True until a pull-down refresh or load-more, and again once a filter is picked. While it is
     * true, each content response builds a new adapter instead of editing the current one.
     */
    private boolean isNormal = true;                   //正常情况为true初始化数据
    /**
     * Stays false until the first onPause. onResume therefore restores the list position only when
     * it returns from another screen.
     */
    private boolean isFirst = false;                   //判断第一次进入
    /**
     * Static for the same reason. It is cleared when onCreateView replaces the list, and replaced
     * whenever a content response arrives while isNormal is true.
     */
    private static TMInformationFlowAdapter tmInformationFlowAdapter; //内容流适配器
    /**
     * Recorded in onPause and also written to ACache under "stopPosition". onResume passes it to
     * setSelection when isFirst is true.
     */
    private int selectPosition;                        //activity跳转到Fragment监听返回位置
    /**
     * This field and the next are compared only against the literals "seeMale" and "seeFeMale".
     * After any filter pick, at most one of them is non-null.
     */
    private String seeMale;                            //查看男生
    private String seeFeMale;                          //查看女生
    /**
     * Makes onScroll show the no-more toast at the bottom of the list. Only a pull-down refresh
     * that reaches an existing adapter clears it.
     */
    private boolean isMoreAndLast = false;             //判断切换人是否滚动到底部
    /**
     * Size of the most recent content response. A zero suppresses the no-more toast.
     */
    private int contentNum = 0;                        //判断是否加载为空

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This view is inflated before the static list field is assigned from it, so the list
        // lookup below always targets the current view.
        view = inflater.inflate(R.layout.tm_home_fragment, null);
        informationFlowListView = (ListView) view.findViewById(R.id.home_fragment_information_flow_listview);
        // An adapter left from an earlier instance belongs to another list; this view builds its own.
        tmInformationFlowAdapter = null;
        // Must come before initView, which sets listeners on the bound searchText and
        // swipeRefreshLayout and adds the header to the list found above.
        ButterKnife.bind(this, view);
        initView();
        setListViewOnScrollListener();
        // The carousel is requested only here. Returning from other screens reloads the header
        // lists in onResume, but not the carousel.
        tmHomePresenter.loadCarouselFigure();
        screenHideImg.setOnClickListener(this);

        //内容流初始化加载
        tmHomePresenter.getTMContentHomeList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode,
                5, 5, this.page, this.rows);
        // By this point the first content page has been requested with page and rows. If isNormal
        // is still true when it returns, the response creates the adapter.
        return view;
    }

    /**
     * 初始化界面加载
     */
    @Override
    public void onResume() {
        // Each resume calls refresh, so circles, categories and topics are fetched again after any
        // screen returns here.
        super.onResume();
        TMYouMengUtil.setUMFragmentOnResume("主页Fragment页");
        //调用我的兴趣圈，分类，推荐话题等接口
        refresh();

        // The adapter is notified first so that rows edited elsewhere are redrawn, and then the
        // list jumps back to the position saved in onPause.
        if (isFirst) {
            if (tmInformationFlowAdapter != null) {
                tmInformationFlowAdapter.notifyDataSetChanged();
            }
            //滑动到用户操作前的位置
            informationFlowListView.setSelection(selectPosition);
        }

        //显示修改数据
        showData();
    }

    @Override
    public void onDestroy() {
        // The static list and adapter are nulled only if they still hold this instance's list. An
        // instance destroyed after a newer one was created must not clear the newer instance's
        // list.
        super.onDestroy();
        // 释放本实例的静态列表与适配器
        if (view != null && informationFlowListView == view.findViewById(R.id.home_fragment_information_flow_listview)) {
            informationFlowListView = null;
            tmInformationFlowAdapter = null;
        }
    }

    /**
     * 显示创建,更新,删除的数据
     */
    private void showData() {
        //创建,更新,删除的数据
        if (TMApplication.creatMap.size() > 0 || TMApplication.updateMap.size() > 0 || TMApplication.delectMap.size() > 0) {
            // With no adapter yet, nothing is applied and the maps are kept. A later resume, once
            // a content response has created the adapter, applies them.
            if (tmInformationFlowAdapter != null) {
                // The three edits below work on the list returned by getAll and are followed by
                // one notifyDataSetChanged.
                List<TMRespContentVO> respContentVOList = tmInformationFlowAdapter.getAll();
                //创建
                if (TMApplication.creatMap.size() > 0) {
                    //遍历Map集合中的key
                    Set<Long> set = TMApplication.creatMap.keySet();
                    // Each created item is inserted at index 0, so with several entries the one
                    // iterated last ends up on top. The order follows the map's key-set iteration.
                    Iterator<Long> it = set.iterator();
                    while (it.hasNext()) {
                        long key = it.next();
                        //根据key获取对应的值
                        TMRespContentVO tmRespContentVO = TMApplication.creatMap.get(key);
                        //添加到内容流的第一个位置
                        respContentVOList.add(0, tmRespContentVO);
                    }
                }

                //更新
                if (TMApplication.updateMap.size() > 0) {
                    //遍历Map集合中的key
                    Set<Long> set = TMApplication.updateMap.keySet();
                    // An updated item replaces the first row whose content ID equals the key. A
                    // key that matches no loaded row is skipped.
                    Iterator<Long> it = set.iterator();
                    while (it.hasNext()) {
                        Long key = it.next();
                        //根据key获取对应的值
                        TMRespContentVO tmRespContentVO = TMApplication.updateMap.get(key);
                        //遍历数据集合中的key,然后拿到相对应的position,更新数据
                        for (int i = 0; i < respContentVOList.size(); i++) {
                            // Uses equals instead of ==, because getContentId is compared as an
                            // object with a boxed Long key.
                            if (respContentVOList.get(i).getContentId().equals(key)) {
                                int position = i;
                                //更新数据
                                respContentVOList.set(position, tmRespContentVO);
                                break;
                            }
                        }
                    }
                }

                //删除
                if (TMApplication.delectMap.size() > 0) {
                    //遍历Map集合中的key
                    Set<Long> set = TMApplication.delectMap.keySet();
                    // Only the key matters here. The first row whose content ID matches is
                    // removed, and a key that matches no row is skipped.
                    Iterator<Long> it = set.iterator();
                    while (it.hasNext()) {
                        Long key = it.next();
                        //根据key获取对应的值
                        TMRespContentVO tmRespContentVO = TMApplication.delectMap.get(key);
                        //遍历数据集合中的key,然后拿到相对应的position,删除数据
                        for (int i = 0; i < respContentVOList.size(); i++) {
                            // The break stops the scan right after the removal, so no indexes are
                            // visited once the list has shrunk.
                            if (respContentVOList.get(i).getContentId().equals(key)) {
                                int position = i;
                                //删除数据
                                respContentVOList.remove(position);
                                break;
                            }
                        }
                    }
                }

                //更新适配器
                tmInformationFlowAdapter.notifyDataSetChanged();
                //清空Map
                TMApplication.creatMap.clear();
                // The maps are cleared only after the edits have been applied, so each pending
                // change is applied once.
                TMApplication.updateMap.clear();
                TMApplication.delectMap.clear();
            }

        }
    }

    /**
     * Fragment退出前记录位置
     */
    @Override
    public void onPause() {
        // The scroll position is read from the static list, which onCreateView has already set.
        super.onPause();
        TMYouMengUtil.setUMFragmentOnPause("主页Fragment页");
        ACache aCache = ACache.get(getActivity());
        //获取滑动位置
        selectPosition = informationFlowListView.getSelectedItemPosition();
        // The position is cached under "stopPosition" as well as being kept in selectPosition for
        // onResume.
        aCache.put("stopPosition", selectPosition);
        // Setting this flag allows the next onResume to restore the saved position.
        isFirst = true;
    }

    /**
     * 刷新我的兴趣圈，分类，推荐话题接口
     */
    public void refresh() {
        //我的兴趣圈
        tmHomePresenter.MyJoinCircleList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TM_RESP_USER_VO.getUserId(),
                1, 4);
        //分类加载
        tmHomePresenter.LoadRecommendedCategory(1, 4);
        // 推荐话题列表：参数一：用户ID，不能为空；参数二：页数；参数三：行数
        tmHomePresenter.loadTMTopicRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), 1, 3);
    }

    /**
     * 内容流初始化加载，HeadView布局内控件初始化
     */
    private void initView() {
        //初始化HeadView的View
        LinearLayout headView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.tm_home_fragment_headview, null);
        //设置头部
        informationFlowListView.addHeaderView(headView);

        //初始化底部加载View
        View listview_footer_view = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_footview_item, null);
        // The header and footer are both added here, before any content callback calls setAdapter.
        // On Android versions before 4.4, a header cannot be added after an adapter is set.
        loadingRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
        pullToRefreshLoadPB = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        // The spinner starts hidden, and the load-more text is not clickable. Only scrolling
        // triggers loading.
        pullToRefreshLoadPB.setVisibility(View.GONE);
        pullToRefreshLoadmoreText = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        pullToRefreshLoadmoreText.setClickable(false);
        //设置尾部
        informationFlowListView.addFooterView(listview_footer_view);

        //头部初始化
        noJoinCircleLL = (LinearLayout) headView.findViewById(R.id.home_fragment_headview_no_join_circle_outer_ll);
        // These views come from the header, so they scroll with the list instead of staying fixed
        // above it.
        myJoinCircleRL = (RelativeLayout) headView.findViewById(R.id.home_fragment_headview_my_circle_rl);
        categoryRL = (RelativeLayout) headView.findViewById(R.id.home_fragment_headview_all_category_outer_rl);
        // Both grids use four columns, and refresh requests four circles and four categories, so
        // each grid fills one row.
        circleRecyclerView = (RecyclerView) headView.findViewById(R.id.home_fragment_my_join_circle_recyclerView);
        categoryRecyclerView = (RecyclerView) headView.findViewById(R.id.home_fragment_circle_category_recyclerView);
        //绑定我的兴趣圈适配器
        circleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        //绑定分类适配器
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // All three areas share onClick, which tells them apart by view ID.
        myJoinCircleRL.setOnClickListener(this);
        categoryRL.setOnClickListener(this);
        noJoinCircleLL.setOnClickListener(this);

        //初始化Topic
        firstTopicText = (TextView) headView.findViewById(R.id.home_fragment_headview_first_topic_content_text);
        // The three topic slots are filled in order by loadTMTopicRecommendList. A slot with no
        // topic keeps its earlier text and image.
        twoTopicText = (TextView) headView.findViewById(R.id.home_fragment_headview_two_topic_content_text);
        threeTopicText = (TextView) headView.findViewById(R.id.home_fragment_headview_three_topic_content_text);
        moreTopicRL = (RelativeLayout) headView.findViewById(R.id.home_fragment_headview_more_topic_outer_rl);
        firstTopicRL = (RelativeLayout) headView.findViewById(R.id.home_fragment_headview_first_topic_outer_rl);
        twoTopicRL = (RelativeLayout) headView.findViewById(R.id.home_fragment_headview_two_topic_outer_rl);
        threeTopicRL = (RelativeLayout) headView.findViewById(R.id.home_fragment_headview_three_topic_outer_rl);

        // Topic pictures are loaded into these views through ImageLoader, using a 36 by 36 size
        // query.
        firstPictureImg = (ImageView) headView.findViewById(R.id.home_fragment_headview_first_topic_picture);
        twoPictureImg = (ImageView) headView.findViewById(R.id.home_fragment_headview_two_topic_picture);
        threePictureImg = (ImageView) headView.findViewById(R.id.home_fragment_headview_three_topic_picture);

        // Each topic area calls toTopicDetails with its own index from 0 to 2. The more-topics
        // area opens search.
        moreTopicRL.setOnClickListener(this);
        firstTopicRL.setOnClickListener(this);
        twoTopicRL.setOnClickListener(this);
        threeTopicRL.setOnClickListener(this);

        //初始化轮播图
        simpleImageBanner = (TMSimpleImageBanner) headView.findViewById(R.id.home_fragment_headview_carousel_figure);
        //轮播图描述点
        flycoPageIndicaor = (FlycoPageIndicaor) headView.findViewById(R.id.home_fragment_headview_carousel_figure_indicators);
        //初始化筛选图片
        screenImg = (ImageView) headView.findViewById(R.id.home_fragment_headview_screen_img);
        //图片点击事件
        screenImg.setOnClickListener(this);

        //搜索框点击事件
        searchText.setOnClickListener(this);

        // 设置顶部SwipeRefreshView监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A pull-down reloads page 1 for the current filter. Clearing isNormal makes the
            // response refill the existing adapter rather than build a new one.
            @Override
            public void onRefresh() {
                // The response checks isPullDownRefresh before isTopPullLoading, so the refreshed
                // page replaces the rows instead of being appended.
                isPullDownRefresh = true;
                isNormal = false;
                // A load-more still pending (or failed) no longer blocks paging after a refresh.
                isTopPullLoading = false;
                // 页数重置为1
                page = 1;
                // 刷新数据
                if ("seeMale".equals(seeMale) || "seeFeMale".equals(seeFeMale)) {
                    // The second argument is the gender code that goes with the active filter. The
                    // same two codes appear in loadData and screenOnClick.
                    tmHomePresenter.getTMContentHomeByGenderList(TMApplication.TM_RESP_USER_VO.getUserId(),
                            TMApplication.TMCityCode, "seeMale".equals(seeMale) ? "001001001" : "001001002",
                            5, 5, page, rows);
                } else {
                    // With no gender filter set, the unfiltered list is requested with the same
                    // paging.
                    tmHomePresenter.getTMContentHomeList(TMApplication.TM_RESP_USER_VO.getUserId(),
                            TMApplication.TMCityCode, 5, 5, page, rows);
                }
                // The spinner is stopped right away, without waiting for the response.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // 刷新布局可见
        loadingRL.setVisibility(View.VISIBLE);
        // The footer shows the drag text and the spinner during the one-second wait before
        // loadData sends the request.
        pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
        pullToRefreshLoadmoreText.setText("拖动加载");
        pullToRefreshLoadPB.setVisibility(View.VISIBLE);
        //设置刷新正常进行，延长1秒刷新
        isLoading = true;
        // The Handler is created on the calling thread, which is the UI thread when a scroll
        // callback calls this method. loadData therefore runs there one second later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadData();
            }
        }, 1000);
    }

    /**
     * 加载更多数据
     */
    private void loadData() {
        // Marks the next content response as a page to append. isNormal is cleared so that the
        // response does not replace the adapter.
        isTopPullLoading = true;
        isNormal = false;
        //重置刷新状态
        isLoading = false;
        // Example: after the first page, page is 1. The increment below makes this request page 2,
        // and each later load-more asks for the next page.
        pullToRefreshLoadmoreText.setText("加载中...");
        //递增页数
        page++;

        // The filter fields are checked in this order. They are never both set, so the order does
        // not change the outcome.
        if ("seeMale".equals(seeMale)) {
            //刷新数据:查看男生
            tmHomePresenter.getTMContentHomeByGenderList(TMApplication.TM_RESP_USER_VO.getUserId(),
                    TMApplication.TMCityCode, "001001001",
                    5, 5, page, rows);
        } else if ("seeFeMale".equals(seeFeMale)) {
            //刷新数据:查看女生
            tmHomePresenter.getTMContentHomeByGenderList(TMApplication.TM_RESP_USER_VO.getUserId(),
                    TMApplication.TMCityCode, "001001002",
                    5, 5, page, rows);
        } else {
            //刷新数据
            tmHomePresenter.getTMContentHomeList(TMApplication.TM_RESP_USER_VO.getUserId(),
                    TMApplication.TMCityCode, 5,
                    5, page, rows);
        }
        //设置加载不可见
        pullToRefreshLoadPB.setVisibility(View.GONE);
        // The footer indicators are hidden as soon as the request is sent. The response shows the
        // footer text again only for an empty page.
        pullToRefreshLoadmoreText.setVisibility(View.GONE);
    }

    /**
     * 设定内容流监听器
     */
    public void setListViewOnScrollListener() {
        // Two callbacks share the flags: onScroll sets isLastItem when the footer is visible, and
        // the idle state then starts a load.
        informationFlowListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // A load starts only when the list is at its end and scrolling has stopped, which
            // avoids firing while the list is still flinging.
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loading starts only after scrolling has stopped at the bottom, and not while the
                // one-second delay from loadMore (isLoading) or the page request that loadData
                // sends (isTopPullLoading, until its response or a refresh) is still pending.
                if (isLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //传入刷新条件
                    if (!isLoading && !isTopPullLoading) {
                        //避免多次调用，沉寂一秒左右
                        loadMore();
                        // isLastItem is cleared after the load starts, so another idle event does
                        // nothing until onScroll sees the bottom again.
                        isLastItem = false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the header, so a firstVisibleItem of 1 or more means the header
                // has scrolled fully off the top.
                if (firstVisibleItem >= 1) {
                    hideSquareRL.setVisibility(View.VISIBLE);
                    //判断是否用户为第一次使用弹出使用筛选透明区域
                    final ACache aCache = ACache.get(getActivity());
                    String firstSlideSquare = aCache.getAsString("firstSlideSquare");
                    if ("firstSlideSquare".equals(firstSlideSquare)) {
                        //显示透明区域
                        TMHomeActivity.jiaochengtu_shaixuan.setVisibility(View.VISIBLE);
                        // The overlay belongs to TMHomeActivity and is reached through its static
                        // field, so that activity must have set the field before scrolling
                        // happens.
                        TMHomeActivity.jiaochengtu_shaixuan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //隐藏筛选弹出透明区域
                                TMHomeActivity.jiaochengtu_shaixuan.setVisibility(View.GONE);
                                //存放数据
                                aCache.put("firstSlideSquare", "");
                            }
                        });
                    } else {
                        //隐藏筛选弹出透明区域
                        TMHomeActivity.jiaochengtu_shaixuan.setVisibility(View.GONE);
                    }

                    //隐藏区域添加触摸屏蔽，不能滑动到下面的ListView
                    hideSquareRL.setOnTouchListener(new View.OnTouchListener() {
                        // Returning true consumes every touch on the strip, so drags on it never
                        // reach the list underneath.
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                } else {
                    //隐藏透明区域
                    hideSquareRL.setVisibility(View.GONE);
                }

                //判断是否滑动到底部
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    // The header and footer are counted. Example: 20 rows plus 2 gives 22, and
                    // with rows 17 to 21 visible, 17 plus 5 equals 22.
                    isLastItem = true;

                    //没有更多信息判断
                    if (isMoreAndLast) {
                        //没有更多信息了
                        if (contentNum != 0) {
                            // Shown on each scroll callback that reaches the bottom while
                            // isMoreAndLast is set and the last response held at least one item.
                            TMToastUtil.show(getActivity(), "没有更多信息了");
                        }
                    }
                }

            }
        });

    }

    /**
     * 我加入的兴趣圈
     *
     * @param circleVOList
     */
    @Override
    public void toTMCircleDetailsActivity(final List<TMRespCircleVO> circleVOList) {
        // A new adapter is built for each response. In the empty branch it is never attached, and
        // the grid is hidden in favour of the empty layout.
        TMHomeAdapter tmHomeMyJoinCircleAdapter = new TMHomeAdapter(getActivity(), circleVOList);
        //判断是否是空值
        if (circleVOList.size() == 0) {
            //未加入任何兴趣圈，显示空缺
            circleRecyclerView.setVisibility(View.GONE);
            // The empty layout's click, handled in onClick, opens the circle category screen.
            noJoinCircleLL.setVisibility(View.VISIBLE);

            //更新适配器
            tmHomeMyJoinCircleAdapter.notifyDataSetChanged();
        } else {
            //加入了兴趣圈,不显示空缺
            noJoinCircleLL.setVisibility(View.GONE);
            // Circles are shown and the empty layout is hidden, the reverse of the branch above.
            circleRecyclerView.setVisibility(View.VISIBLE);

            //设置适配器
            circleRecyclerView.setAdapter(tmHomeMyJoinCircleAdapter);

            //监听点击事件
            tmHomeMyJoinCircleAdapter.setOnItemClickListener(new TMHomeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent it;

                    //判断是否为更多按钮
                    if (position == circleVOList.size()) {
                        // A position equal to the list size is the cell after the last circle.
                        // Example: with 3 circles, position 3 opens the category screen instead of
                        // circle details.
                        it = new Intent(getActivity(), TMCircleCategoryActivity.class);
                    } else {
                        it = new Intent(getActivity(), TMCircleDetailsActivity.class);
                        //传递兴趣圈ID
                        it.putExtra("circleId", circleVOList.get(position).getCircleId());
                    }
                    // Both targets start with request code 100.
                    startActivityForResult(it, 100);
                }
            });

        }

    }

    /**
     * 加载兴趣圈分类
     *
     * @param categoryList
     */
    @Override
    public void LoadRecommendedCategory(final List<TMRespCircleVO> categoryList) {

        //初始化分类适配器
        TMHomeAdapter tmHomeMyJoinCircleAdapter = new TMHomeAdapter(getActivity(), categoryList);
        //设置分类适配器
        categoryRecyclerView.setAdapter(tmHomeMyJoinCircleAdapter);
        //监听点击事件
        tmHomeMyJoinCircleAdapter.setOnItemClickListener(new TMHomeAdapter.OnItemClickListener() {
            // The item's circle ID is sent under the extra "categoryId" to the category screen.
            @Override
            public void onItemClick(View view, int position) {
                /* Intent: 传递分类ID,显示兴趣圈 */
                startActivity(new Intent(getActivity(), TMCircleCategoryActivity.class).putExtra("categoryId",
                        categoryList.get(position).getCircleId()));
            }
        });
    }

    /**
     * 加载兴趣圈活动
     *
     * @param topicVOList
     */
    @Override
    public void loadTMTopicRecommendList(List<TMRespTopicVO> topicVOList) {
        // The list is replaced before the slots are filled, so toTopicDetails uses the same
        // indexes as the labels. Example: two topics fill the first two slots, and the third slot
        // keeps its earlier content.
        this.topicList = topicVOList;

        //判断话题列表是否有数据
        if (topicVOList.size() >= 1) {

            //设置第一条话题
            firstTopicText.setText(topicVOList.get(0).getTitle());
            // The picture URL is the image base path plus the topic's portrait plus a resize query
            // with h and w of 36.
            ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + topicVOList.get(0).getPortrait() + "?imageView2/1/h/36/w/36", firstPictureImg);

            if (topicVOList.size() >= 2) {
                //设置第二条话题
                twoTopicText.setText(topicVOList.get(1).getTitle());
                // Filled only when at least two topics arrived.
                ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + topicVOList.get(1).getPortrait() + "?imageView2/1/h/36/w/36"
                        , twoPictureImg);
            }

            if (topicVOList.size() >= 3) {
                //设置第三条话题
                threeTopicText.setText(topicVOList.get(2).getTitle());
                // Filled only when at least three topics arrived. Any topics beyond the third are
                // not shown.
                ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + topicVOList.get(2).getPortrait() + "?imageView2/1/h/36/w/36"
                        , threePictureImg);
            }
        }

    }

    /**
     * 加载轮播图
     *
     * @param carouselFigureVOList
     */
    @Override
    public void loadCarouselFigure(List<TMRespCarouselFigureVO> carouselFigureVOList) {
        //获取手机窗口可显示宽高
        DisplayMetrics dm = new DisplayMetrics();
        // The screen width in pixels sets the carousel image size requested below.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        //对应相关填充参数
        final List<String> shareTitle = new ArrayList<String>();
        final List<String> shareText = new ArrayList<String>();
        final List<String> sharePortrait = new ArrayList<String>();
        final List<String> shareUrl = new ArrayList<String>();
        final List<String> webViewUrl = new ArrayList<String>();
        final List<String> type = new ArrayList<String>();
        final List<String> title = new ArrayList<String>();
        final List<String> className = new ArrayList<String>();
        final List<String> params = new ArrayList<String>();

        //设置图片宽高
        int screenW = dm.widthPixels;
        // The height is one third of the width. Example: a width of 1080 requests images 360 high
        // and 1080 wide.
        int screenH = screenW / 3;

        // When TMToolsUtil.empty reports no items, the banner, indicator and click handler are all
        // left unchanged.
        if (!TMToolsUtil.empty(carouselFigureVOList)) {
            //轮播图图片
            List<String> list = new ArrayList<String>();
            //轮播图的值填充
            for (TMRespCarouselFigureVO carouselFigureVO : carouselFigureVOList) {
                //对轮播图图片进行裁剪
                list.add(TMApplication.IMAGE_BASE_PATH + carouselFigureVO.getPicture() + "?imageView2/1/h/" + screenH + "/w/" + screenW);

                //填充相关需要传递的参数
                shareTitle.add(carouselFigureVO.getShareTitle());
                // Share text, picture, link and title are passed to the web view screen when an
                // item of the link type is tapped.
                shareText.add(carouselFigureVO.getShareCharacterization());
                sharePortrait.add(carouselFigureVO.getSharePicture());
                shareUrl.add(carouselFigureVO.getShareUrl());
                webViewUrl.add(carouselFigureVO.getWebUrl());
                type.add(carouselFigureVO.getType());
                title.add(carouselFigureVO.getTitle());
                className.add(carouselFigureVO.getClassName());
                // params holds the ID that the detail screens receive. It is parsed with
                // Long.valueOf when the item is tapped.
                params.add(carouselFigureVO.getParams());
            }

            //轮播图滚动开始
            simpleImageBanner.setSource(list).startScroll();
            //轮播图指示器滚动
            flycoPageIndicaor.setViewPager(simpleImageBanner.getViewPager(), list.size());
            //监听轮播图点击事件
            simpleImageBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(final int position) {
                    //判断是否为外部链接
                    if ("002001002".equals(type.get(position))) {
                        // The extras carry the web address, the share fields and a title, all
                        // taken from the lists at the tapped position.
                        Intent intent = new Intent(getActivity(), TMAddShareWebViewActivity.class);
                        //外部网页打开地址
                        intent.putExtra("webViewShareUrl", webViewUrl.get(position));
                        //分享图片
                        intent.putExtra("shareGetImageUrl", sharePortrait.get(position));
                        //分享链接
                        intent.putExtra("shareGetUrl", shareUrl.get(position));
                        //分享标题
                        intent.putExtra("shareGetName", shareTitle.get(position));
                        //分享描述
                        intent.putExtra("shareGetText", shareText.get(position));
                        //标题
                        intent.putExtra("title", title.get(position));
                        startActivity(intent);
                    } else {
                        // Only two className codes open a screen. Any other value does nothing.
                        switch (className.get(position)) {
                            //兴趣圈详情
                            case "002002001":
                                Intent it = new Intent(getActivity(), TMCircleDetailsActivity.class);
                                // Long.valueOf throws NumberFormatException unless params holds a
                                // decimal number.
                                it.putExtra("circleId", Long.valueOf(params.get(position)));
                                startActivity(it);
                                break;
                            //话题详情
                            case "002002002":
                                // The topic screen gets the same extras, "topicId" and
                                // "topicTitle", that toTopicDetails sends.
                                Intent its = new Intent(getActivity(), TMTopicDetailsActivity.class);
                                //给详情页面传参数，点过去后读取数据，使其访问详情接口
                                its.putExtra("topicId", Long.valueOf(params.get(position)));
                                //传递话题名称
                                its.putExtra("topicTitle", title.get(position));
                                //打开界面
                                startActivity(its);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });

        }
    }

    /**
     * Fragment显示内容流,ListView加载
     *
     * @param tmRespContentVOList 内容流数据
     */
    @Override
    public void getTMContentHomeList(final List<TMRespContentVO> tmRespContentVOList) {
        //判断内容流是否为空
        contentNum = tmRespContentVOList.size();
        //下拉刷新,新添加数据
        if (isPullDownRefresh) {
            // Pull-down result: the adapter's rows and the tracked list are emptied, the new page
            // becomes the feed, and the end-of-feed flag is reset. Without an adapter from an
            // earlier response, the page is shown as a first load.
            if (tmInformationFlowAdapter == null) {
                // A pull-down before any adapter exists is handled as a first load. Setting
                // isNormal makes the block below build the adapter.
                isPullDownRefresh = false;
                isNormal = true;
            } else if (tmInformationFlowAdapter.getAll() != null) {
                //清空数据
                tmInformationFlowAdapter.roomAll();
                //新添加数据
                tmInformationFlowAdapter.addAllData(tmRespContentVOList);
                //刷新ListView
                tmInformationFlowAdapter.notifyDataSetChanged();
                // Resetting the tracked list and isMoreAndLast starts counting again for the next
                // load-more.
                isPullDownRefresh = false;
                newTMRespContentVOList.clear();
                isMoreAndLast = false;
            }
        }

        //滚动到底部刷新,新添加数据（刷新的回复不再追加一次）
        else if (isTopPullLoading) {
            // 底部滚动刷新
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            // Appends the page to the existing adapter. This branch runs only after loadData,
            // which can happen only once rows are shown, so an adapter from an earlier response
            // exists.
            tmInformationFlowAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            // 加载完成修改状态
            if ((tmRespContentVOList.size() == 0) || (tmRespContentVOList.isEmpty())) {
                // An empty page clears isLastItem and shows the end-of-list text in the footer.
                // After one second the footer text and spinner are hidden again.
                isLastItem = false;
                pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
                pullToRefreshLoadmoreText.setText("我是有底限的");
                pullToRefreshLoadPB.setVisibility(View.GONE);

                //由于内容流自动底部刷新,隐藏底部刷新内容
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The footer is hidden after one second, even if another load has started
                        // since.
                        pullToRefreshLoadmoreText.setVisibility(View.GONE);
                        pullToRefreshLoadPB.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            //判断切换到男生或女生是否滚动到底部没有更多信息
            if (tmInformationFlowAdapter.getAll().size() == newTMRespContentVOList.size()) {
                // The comparison runs after the append above, so the counts match only when the
                // adapter and the tracked list were equal before this page and the page was empty.
                isMoreAndLast = true;
            } else {
                //继续添加数据
                newTMRespContentVOList.addAll(tmRespContentVOList);
            }

        }

        //第一次进入加载内容流
        if (isNormal) {
            // Runs when isNormal is true: for the first load, after a filter pick, or after a
            // pull-down that found no adapter. A new adapter and a new tracked list replace the
            // old ones.
            tmInformationFlowAdapter = new TMInformationFlowAdapter(getActivity(), tmRespContentVOList);
            informationFlowListView.setAdapter(tmInformationFlowAdapter);
            newTMRespContentVOList = new ArrayList<TMRespContentVO>();
            newTMRespContentVOList.addAll(tmRespContentVOList);
            // isNormal is not cleared here. A later response that arrives before a refresh or
            // load-more replaces the adapter again.
            tmInformationFlowAdapter.notifyDataSetChanged();
        }

        //添加数据后事件加载
        //点赞功能
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            // All listeners are set again on every response. They read the static adapter when
            // clicked, so they act on whichever adapter is current.
            @Override
            public void onItemClick(View view, int position) {
                // A like posts the row's content ID with the user's ID. postTMContentLike receives
                // the result.
                tmHomePresenter.postTMContentLike(tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId(),
                        TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });

        //评论Btn
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            @Override
            public void onItemCommentClick(View view, int position) {
                //from
                String comeForm = "commentBtn";

                // A comment started from the row's button uses -1 and an empty name as the reply
                // target. The reply box gets the adapter, its list and the ListView.
                new TMReplyComment(getActivity()).replyBox(position, comeForm, -1, "", tmInformationFlowAdapter,
                        tmInformationFlowAdapter.getAll(), informationFlowListView);
            }
        });

        //评论Position
        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            @Override
            public void onItemPositionCommentClick(View view, int position, int commentPosition, long userId, String commentNickName) {
                // A tap on the user's own comment deletes it, and a tap on anyone else's opens a
                // reply addressed to that user.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)) {
                    //删除评论
                    new TMDelectComment(getActivity(), tmInformationFlowAdapter).delectComment(position, commentPosition);
                } else {
                    //from
                    String comeForm = "commentPosition";

                    //回复评论
                    new TMReplyComment(getActivity()).replyBox(position, comeForm, userId, commentNickName, tmInformationFlowAdapter,
                            tmInformationFlowAdapter.getAll(), informationFlowListView);
                }
            }
        });


        //更多操作
        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            // The more-actions dialog gets the row position and content ID together with the
            // adapter it may change.
            @Override
            public void onItemMoreClick(View view, int position) {
                //内容ID
                Long contentId = tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId();
                //弹出选择框
                new TMMoreOperation(getActivity(), tmInformationFlowAdapter).moreOperation(position, contentId);
            }
        });

        //内容区点击
        tmInformationFlowAdapter.setOnItemContentClickListener(new TMInformationFlowAdapter.OnItemContentClickListener() {
            // The details screen gets the content ID under "InforMationDetails" and is started
            // with request code 101.
            @Override
            public void onItemContentClick(View view, int position) {
                //内容流详情,开启内容流回复详情
                Intent contentIntent = new Intent(getActivity(), TMInforMtionFlowDetailsActivity.class);
                //传递内容ID
                contentIntent.putExtra("InforMationDetails", tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId());
                //跳转
                startActivityForResult(contentIntent, 101);
            }
        });
    }

    /**
     * 获取内容列表动态,性别
     *
     * @param tmRespContentVOList 内容列表
     */
    @Override
    public void getTMContentHomeByGenderList(final List<TMRespContentVO> tmRespContentVOList) {

        //判断内容流是否为空
        contentNum = tmRespContentVOList.size();

        //下拉刷新,新添加数据
        if (isPullDownRefresh) {
            // This method mirrors getTMContentHomeList step for step and drives the same flags, so
            // a change to one usually has to be made in the other.
            if (tmInformationFlowAdapter == null) {
                isPullDownRefresh = false;
                isNormal = true;
            } else if (tmInformationFlowAdapter.getAll() != null) {
                //清空数据
                tmInformationFlowAdapter.roomAll();
                //新添加数据
                tmInformationFlowAdapter.addAllData(tmRespContentVOList);
                //刷新ListView
                tmInformationFlowAdapter.notifyDataSetChanged();
                isPullDownRefresh = false;
                newTMRespContentVOList.clear();
                isMoreAndLast = false;
            }
        }

        //滚动到底部刷新,新添加数据（刷新的回复不再追加一次）
        else if (isTopPullLoading) {
            // 底部滚动刷新
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            // As in getTMContentHomeList, this load-more branch appends to the current adapter and
            // clears isTopPullLoading.
            tmInformationFlowAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            // 加载完成修改状态
            if ((tmRespContentVOList.size() == 0) || (tmRespContentVOList.isEmpty())) {
                // An empty gender-filtered page produces the same footer text and one-second hide
                // as the unfiltered feed.
                isLastItem = false;
                pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
                pullToRefreshLoadmoreText.setText("我是有底限的");
                pullToRefreshLoadPB.setVisibility(View.GONE);

                //由于内容流自动底部刷新,隐藏底部刷新内容
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pullToRefreshLoadmoreText.setVisibility(View.GONE);
                        pullToRefreshLoadPB.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            //判断切换到男生或女生是否滚动到底部没有更多信息
            if (tmInformationFlowAdapter.getAll().size() == newTMRespContentVOList.size()) {
                // The same size comparison sets the no-more flag for the filtered feed.
                isMoreAndLast = true;
            } else {
                //继续添加数据
                newTMRespContentVOList.addAll(tmRespContentVOList);
            }

        }

        //第一次进入加载内容流
        if (isNormal) {
            // After a gender pick, isNormal is true, so the filtered first page replaces the
            // adapter and restarts the tracked list.
            tmInformationFlowAdapter = new TMInformationFlowAdapter(getActivity(), tmRespContentVOList);
            informationFlowListView.setAdapter(tmInformationFlowAdapter);
            newTMRespContentVOList = new ArrayList<TMRespContentVO>();
            newTMRespContentVOList.addAll(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
        }

        //添加数据后事件加载
        //点赞功能
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            // The row listeners are the same as those attached in getTMContentHomeList, so rows
            // behave the same under either filter.
            @Override
            public void onItemClick(View view, int position) {
                tmHomePresenter.postTMContentLike(tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId(),
                        TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });

        //评论Btn
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            @Override
            public void onItemCommentClick(View view, int position) {
                //from
                String comeForm = "commentBtn";

                new TMReplyComment(getActivity()).replyBox(position, comeForm, -1, "", tmInformationFlowAdapter,
                        tmInformationFlowAdapter.getAll(), informationFlowListView);
            }
        });

        //评论Position
        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            @Override
            public void onItemPositionCommentClick(View view, int position, int commentPosition, long userId, String commentNickName) {
                // As in the unfiltered handler, the commenter's ID decides between delete and
                // reply.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)) {
                    //删除评论
                    new TMDelectComment(getActivity(), tmInformationFlowAdapter).delectComment(position, commentPosition);

                } else {
                    //from
                    String comeForm = "commentPosition";

                    //回复评论
                    new TMReplyComment(getActivity()).replyBox(position, comeForm, userId, commentNickName, tmInformationFlowAdapter,
                            tmInformationFlowAdapter.getAll(), informationFlowListView);
                }
            }
        });

        //更多
        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            // Opens the same more-actions dialog as in the unfiltered handler.
            @Override
            public void onItemMoreClick(View view, int position) {
                //内容ID
                Long contentId = tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId();
                //弹出选择框
                new TMMoreOperation(getActivity(), tmInformationFlowAdapter).moreOperation(position, contentId);
            }
        });

        //内容区点击
        tmInformationFlowAdapter.setOnItemContentClickListener(new TMInformationFlowAdapter.OnItemContentClickListener() {
            // Opens the same details screen with request code 101.
            @Override
            public void onItemContentClick(View view, int position) {
                //内容流详情,开启内容流回复详情
                Intent contentIntent = new Intent(getActivity(), TMInforMtionFlowDetailsActivity.class);
                //传递内容ID
                contentIntent.putExtra("InforMationDetails", tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId());
                //跳转
                startActivityForResult(contentIntent, 101);
            }
        });

    }

    /**
     * 点赞点击事件
     *
     * @param tmRespContentLikeVO
     */
    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {
        //判断是否有值,领取积分
        if ((tmRespContentLikeVO.getCredits() != null) && (tmRespContentLikeVO.getCredits() > 0)) {
            // A toast is shown only when the credits value is present and greater than zero. Any
            // other like result shows nothing.
            TMToastCommom.createToastConfig().ToastShow(getActivity(), null, "恭喜你获得了" +
                    tmRespContentLikeVO.getCredits() + "积分");
        }
    }

    /**
     * Required by ITMHomeView. The home screen takes no action on this response, or on the four
     * after it.
     */
    @Override
    public void postTMContentCollection() {

    }

    @Override
    public void postTMContentShieid() {

    }

    @Override
    public void getTMContentDetail(List<TMRespContentVO> tmRespContentVOList) {

    }

    @Override
    public void deleteTMContent() {

    }

    @Override
    public void updateEditTextBodyVisible(int visibility) {

    }

    /**
     * 点击话题跳转详情
     *
     * @param index
     */
    public void toTopicDetails(int index) {
        //判断话题是否存在及标题是否为空
        if (index < topicList.size()
                && (topicList.get(index).getTitle() != null && !"".equals(topicList.get(index).getTitle()))) {
            // Reached only for an index inside topicList whose title is non-empty, so taps on slots
            // without a topic do nothing.
            Intent topicDetailsIntent = new Intent(getActivity(), TMTopicDetailsActivity.class);
            //传递标题
            topicDetailsIntent.putExtra("topicTitle", topicList.get(index).getTitle());
            //传递ID
            topicDetailsIntent.putExtra("topicId", topicList.get(index).getTopicId());

            // Reached only through onClick for the three topic areas.
            startActivity(topicDetailsIntent);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by ID. Two IDs lead to screenOnClick and three lead to toTopicDetails
        // with indexes 0 to 2.
        switch (v.getId()) {
            //搜索框点击事件
            case R.id.home_fragment_search_text:
                // The search screen opens with no extras. The more-topics case below adds
                // "scrollToTopic".
                startActivity(new Intent(getActivity(), TMHomeSearchActivity.class));
                break;
            //筛选隐藏图片
            case R.id.home_fragment_headview_screen_hide_img:
                screenOnClick();
                break;
            //跳转到(我的兴趣圈)
            case R.id.home_fragment_headview_my_circle_rl:
                startActivity(new Intent(getActivity(), TMMyJoinCircleActivity.class));
                break;
            //跳转到(未加入兴趣圈)
            case R.id.home_fragment_headview_no_join_circle_outer_ll:
                startActivity(new Intent(getActivity(), TMCircleCategoryActivity.class));
                break;
            //跳转到(所有分类)
            case R.id.home_fragment_headview_all_category_outer_rl:
                // Unlike the empty-circle case, this adds the extra "CircleCategory" set to
                // "AllCircleCategory".
                startActivity(new Intent(getActivity(), TMCircleCategoryActivity.class).putExtra("CircleCategory",
                        "AllCircleCategory"));
                break;
            //第一个活动
            case R.id.home_fragment_headview_first_topic_outer_rl:
                toTopicDetails(0);
                break;
            //第二个活动
            case R.id.home_fragment_headview_two_topic_outer_rl:
                toTopicDetails(1);
                break;
            //第三个活动
            case R.id.home_fragment_headview_three_topic_outer_rl:
                toTopicDetails(2);
                break;
            //查看更多话题
            case R.id.home_fragment_headview_more_topic_outer_rl:
                // Opens the same search screen as the search bar, with the "scrollToTopic" extra
                // added.
                startActivity(new Intent(getActivity(), TMHomeSearchActivity.class).putExtra("scrollToTopic", "scrollToTopic"));
                break;
            //筛选图片点击事件
            case R.id.home_fragment_headview_screen_img:
                screenOnClick();
                break;

            default:
                break;

        }

    }


    /**
     * 筛选图片点击事件
     */
    private void screenOnClick() {
        // The order of these labels fixes the positions 0, 1 and 2 that the item listener below
        // handles.
        List<String> moreList = new ArrayList<>();
        moreList.add("查看全部");
        moreList.add("只看男生");
        moreList.add("只看女生");

        // The builder is final so that the item listener can close the dialog through
        // builder.dialog.
        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(getActivity(), moreList);
        //点击取消按钮关闭Dialog
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        //对话框显示
        builder.create().show();

        // The listener is set after create() and show(). Each pick closes the dialog and requests
        // page 1 for that filter.
        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isNormal makes the response build a new adapter, and resetting page means the
                // next load-more asks for page 2. The literals 1 and 20 in the requests equal
                // these values.
                isNormal = true;
                page = 1;
                switch (position) {
                    //查看全部
                    case 0:
                        builder.dialog.dismiss();
                        //清除性别筛选,加载更多时不再按性别加载
                        seeMale = null;
                        // Both filter fields are cleared, so refresh and load-more use the
                        // unfiltered request.
                        seeFeMale = null;
                        //内容流初始化加载
                        tmHomePresenter.getTMContentHomeList(TMApplication.TM_RESP_USER_VO.getUserId(),
                                TMApplication.TMCityCode, 5, 5, 1, 20);
                        //刷新适配器
                        if (tmInformationFlowAdapter != null) {
                            // This redraws the old rows right away. The new rows appear when the
                            // response replaces the adapter.
                            tmInformationFlowAdapter.notifyDataSetChanged();
                        }
                        break;
                    //只看男生
                    case 1:
                        builder.dialog.dismiss();
                        // Setting seeMale and clearing seeFeMale makes the refresh and load-more
                        // branches choose the code used in this request.
                        seeMale = "seeMale";
                        seeFeMale = null;
                        //性别刷新数据：查看男生
                        tmHomePresenter.getTMContentHomeByGenderList(TMApplication.TM_RESP_USER_VO.getUserId(),
                                TMApplication.TMCityCode, "001001001",
                                5, 5, 1, 20);
                        //刷新适配器
                        if (tmInformationFlowAdapter != null) {
                            tmInformationFlowAdapter.notifyDataSetChanged();
                        }
                        break;
                    //只看女生
                    case 2:
                        builder.dialog.dismiss();
                        seeMale = null;
                        // Only seeFeMale is set, so loadData skips the seeMale branch and requests
                        // the code used here.
                        seeFeMale = "seeFeMale";
                        //刷新数据:查看女生
                        tmHomePresenter.getTMContentHomeByGenderList(TMApplication.TM_RESP_USER_VO.getUserId(),
                                TMApplication.TMCityCode, "001001002",
                                5, 5, 1, 20);
                        //刷新适配器
                        if (tmInformationFlowAdapter != null) {
                            tmInformationFlowAdapter.notifyDataSetChanged();
                        }
                        break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * 内容流点击后ListView自动滚到头部
     */
    public static void homeFragmetInforToTop() {
        // Scrolls to the first row after the header. It acts on the static list and adapter, so
        // it does nothing until onCreateView has run and a content response has arrived.
        if (informationFlowListView == null || tmInformationFlowAdapter == null) {
            // Returns early when no list or adapter is attached, such as before the first content
            // response or after onDestroy.
            return;
        }
        // Moves the list to the first row after the header, then redraws the rows.
        informationFlowListView.setSelectionAfterHeaderView();
        tmInformationFlowAdapter.notifyDataSetChanged();
    }

}
