/*
 * Shows a paged feed of content for one position name taken from the launching Intent, with
 * swipe-to-refresh at the top, a load-more footer at the bottom, and per-row actions for like,
 * comment, reply, delete and a more menu. Each page request goes through TMPositionPresenter, and
 * results arrive in the ITMPositionView callback showTMContentByPositionList. That callback reads
 * the mode flags isNormal, isPullDownRefresh and isTopPullLoading to decide whether to build the
 * adapter, replace its rows or append to them. The refresh listener, the scroll listener and
 * loadData share page, rows and these flags, and each sets its flag before calling the presenter
 * because the callback only sees the flags. Row actions store the touched item in
 * TMApplication.updateMap or delectMap before calling the presenter or opening another screen.
 */
package com.dortefen.zijiban.module.common.content.activity;

import android.content.DialogInterface;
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
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMMoreOperation;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.content.presenter.TMPositionPresenter;
import com.dortefen.zijiban.module.common.content.view.ITMPositionView;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.activity.TMReportActivity;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ITMPositionView so the presenter, built with this activity in a field initialiser,
 * can deliver its results back here.
 */
public class TMPositionActivity extends TMBaseFragmentActivity implements ITMPositionView {

    @BindView(R.id.position_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.position_number_text)
    TextView numberText;

    /**
     * Found through the support fragment manager in initView rather than bound, and supplies the
     * title text and the back image.
     */
    TMTitleFragment fragment;

    @BindView(R.id.position_listview)
    ListView informationFlowListView;
    /**
     * Stays null until the first response builds it, and onRefresh tests that null to choose
     * between first-page mode and replace mode.
     */
    TMInformationFlowAdapter tmInformationFlowAdapter;
    List<TMRespContentVO> tmRespContentVOList;

    /**
     * Footer views from refresh_footview_item, assigned in footerView; loadMore shows them, and an
     * empty load-more response hides them.
     */
    private RelativeLayout loadingRL;

    private ProgressBar pullToRefreshLoadPB;
    private TextView pullToRefreshLoadmoreText;

    /**
     * Row index of the last more-button tap, set in onItemMoreClick and used by MoreOperation when
     * it removes a row.
     */
    int whichPosition = 0;

    /**
     * isLastItem is set whenever the end of the list is on screen; isLoading covers the one-second
     * wait between loadMore and loadData.
     */
    private Boolean isLastItem = false;
    private Boolean isLoading = false;

    /**
     * Page index and page size sent with each request; initView sends the same 1 and 20 as
     * literals, and a returned page shorter than rows marks the end.
     */
    private int page = 1;
    private int rows = 20;
    /**
     * Mode flags pick the branch in showTMContentByPositionList: isNormal builds the adapter,
     * isPullDownRefresh replaces the rows and isTopPullLoading appends them. isNormal is never set
     * back to true except by a refresh made before any adapter exists, so later responses never
     * rebuild the adapter.
     */
    private boolean isPullDownRefresh = false;
    private boolean isTopPullLoading = false;
    private boolean isNormal = true;
    /**
     * Set when a load-more page comes back shorter than rows and cleared by a refresh response;
     * while it is set, reaching the end shows the no-more toast.
     */
    private boolean isMoreAndLast = false;

    /**
     * Size of the latest response; a value of 0 suppresses the no-more toast, because an empty
     * page already shows its own footer text.
     */
    private int contentNum = 0;


    /**
     * Taken from the Intent extra "position"; it becomes the title and is sent as the query key
     * with every request.
     */
    String position;
    /**
     * Holds the collection code that MoreOperation last wrote to an item; only that method reads
     * or writes it.
     */
    String isCollection= "003003002";
    TMPositionPresenter tmPositionPresenter = new TMPositionPresenter(this);



    /**
     * ButterKnife.bind must run before initView and setListViewOnScrollListener, because both use
     * the bound list and refresh layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_position_activity);
        ButterKnife.bind(this);
        setTranslucentStatus();
        initView();
        setListViewOnScrollListener();
    }

    /**
     * Sends the first request while isNormal is still true, so its response builds the adapter,
     * then adds the list footer.
     */
    private void initView(){
        fragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.position_fragment);
        fragment.setLeftImage(R.mipmap.fanhui);
        position = getIntent().getStringExtra("position");
        fragment.setTitleText(position);
        tmPositionPresenter.showTMContentByPositionList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode,
                position, 5, 5, 1, 20);

        footerView();
    }

    /**
     * The footer is inflated with no parent and added to the list, so it counts in the list's
     * totalItemCount.
     */
    private void footerView(){
        View listview_footer_view = LayoutInflater.from(this).inflate(R.layout.refresh_footview_item, null);
        loadingRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);

        pullToRefreshLoadPB = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        pullToRefreshLoadPB.setVisibility(View.GONE);
        pullToRefreshLoadmoreText = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        pullToRefreshLoadmoreText.setClickable(false);

        informationFlowListView.addFooterView(listview_footer_view);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and marks the response as a replacement, not an
                // append, or as the first page when no adapter exists yet.
                isNormal = tmInformationFlowAdapter == null;
                isPullDownRefresh = !isNormal;
                isTopPullLoading = false;
                page = 1;
                tmPositionPresenter.showTMContentByPositionList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode,
                        position, 5, 5, page, rows);
                // The spinner stops as soon as the request is sent, not when the response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void setListViewOnScrollListener(){
        informationFlowListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // More is loaded only once scrolling has stopped at the end and no load is
                // pending. isLastItem is then cleared so the same stop does not start a second
                // load.
                if (isLastItem && scrollState == SCROLL_STATE_IDLE && !isLoading && !isTopPullLoading) {
                    loadMore();
                    isLastItem = false;
                }
            }

            // With 20 rows plus the footer, firstVisibleItem 12 and visibleItemCount 9 give 21,
            // which equals totalItemCount, so the footer is on screen and isLastItem becomes true.
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0) {
                    isLastItem = true;
                    // This fires on every onScroll callback at the end while the last page was
                    // short and not empty; after an empty page contentNum is 0, so no toast
                    // appears.
                    if (isMoreAndLast && contentNum !=0){
                        TMToastUtil.show(TMPositionActivity.this,"没有更多信息了");
                    }
                }
            }
        });
    }

    /**
     * Shows the footer with its progress bar and waits one second on a Handler before loadData;
     * meanwhile isLoading stops another idle stop from starting a second load.
     */
    private void loadMore(){
        loadingRL.setVisibility(View.VISIBLE);
        pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
        pullToRefreshLoadmoreText.setText("拖动加载");
        pullToRefreshLoadPB.setVisibility(View.VISIBLE);
        isLoading = true;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadData();
            }
        }, 1000L);
    }

    /**
     * Switches the callback to append mode, advances page by one and sends the request.
     */
    private void loadData(){
        isTopPullLoading = true;
        isNormal = false;
        // isLoading is cleared before the response arrives; isTopPullLoading keeps another
        // loadMore from starting while this page is still pending.
        isLoading = false;
        pullToRefreshLoadmoreText.setText("加载中...");
        page = page + 1;
        tmPositionPresenter.showTMContentByPositionList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode,
                position, 5, 5, page, rows);
        // The progress bar and text are hidden right after the request is sent; the footer layout
        // stays visible until an empty response hides it.
        pullToRefreshLoadPB.setVisibility(View.GONE);
        pullToRefreshLoadmoreText.setVisibility(View.GONE);
    }



    /**
     * The view binding class wires this to the title bar's left area; a tap closes the screen.
     */
    @OnClick(R.id.title_left_rl)
    public void backOnclick(){finish();}

    /**
     * contentTotal only feeds the count label, while contentNum records the size of this page.
     */
    @Override
    public void showTMContentByPositionList(List<TMRespContentVO> tmRespContentVOList, Long contentTotal) {
        numberText.setText("当前位置的发布数量 "+contentTotal);
        contentNum = tmRespContentVOList.size();

        List<TMRespContentVO> newTMRespContentVOList = new ArrayList<TMRespContentVO>();

        /***
         * 下拉刷新
         */
        if (isPullDownRefresh && tmInformationFlowAdapter.getAll() != null){
            // Calls roomAll before adding this page, then resets isMoreAndLast so the end-of-list
            // toast stops after a refresh.
            tmInformationFlowAdapter.roomAll();
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isPullDownRefresh = false;

            newTMRespContentVOList.clear();
            isMoreAndLast = false;
        }

        /***
         * 滚底加载
         * A refresh response is not appended as well; a load-more sent after the refresh keeps
         * its flag for its own response.
         */
        else if (isTopPullLoading) {
            // Clearing isTopPullLoading lets the next idle stop at the end start another load.
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isTopPullLoading = false;

            // An empty page clears isLastItem, shows the bottom text in place of the progress bar
            // and hides the footer a second later; page keeps its advanced value.
            if (tmRespContentVOList.size() == 0 || tmRespContentVOList.isEmpty()){
                isLastItem=false;
                pullToRefreshLoadmoreText.setVisibility(View.VISIBLE);
                pullToRefreshLoadmoreText.setText("我们是有底限的");
                pullToRefreshLoadPB.setVisibility(View.GONE);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pullToRefreshLoadPB.setVisibility(View.GONE);
                        loadingRL.setVisibility(View.GONE);
                    }
                }, 1000L);
            }

            // A page shorter than rows is the last one.
            if (tmRespContentVOList.size() < rows){
                // With rows 20, a page of 7 sets the flag and a page of 20 does not; an empty page
                // also sets it, but contentNum 0 then keeps the toast off.
                isMoreAndLast = true;
            }else {
                newTMRespContentVOList.addAll(tmRespContentVOList);
            }

        }

        /***
         * 首次进入             没有处理网络中断
         */
        if (isNormal) {
            // Builds the adapter from this first response; the listeners below are set on it again
            // with every later response, and each reads rows through getAll at tap time.
            tmInformationFlowAdapter = new TMInformationFlowAdapter(this, tmRespContentVOList);
            informationFlowListView.setAdapter(tmInformationFlowAdapter);

            newTMRespContentVOList = new ArrayList<TMRespContentVO>();
            newTMRespContentVOList.addAll(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
        }


        /***
         * 处理点赞，更新后台数据
         */
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            // Puts the tapped item into TMApplication.updateMap under its content id, then posts
            // the like; the reply arrives in postTMContentLike.
            @Override
            public void onItemClick(View v, int position) {
                /***
                 *  点赞按钮
                 */
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                TMApplication.updateMap.put(contentId,tmRespContentVO);
                tmPositionPresenter.postTMContentLike(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });

        /***
         * 评论
         */
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            // Opens the reply box for the item with comeForm "commentBtn", passing -1L and an
            // empty nickname, unlike the nested-comment case below.
            @Override
            public void onItemCommentClick(View view, int position) {
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                TMApplication.updateMap.put(contentId,tmRespContentVO);
                String comeForm = "commentBtn";
                new TMReplyComment(TMPositionActivity.this).replyBox(
                        position, comeForm, -1L,"", tmInformationFlowAdapter, tmInformationFlowAdapter.getAll(), informationFlowListView);
            }
        });

        /***
         *  评论中的评论
         */
        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            // If the current user's id equals like, the comment goes through TMDelectComment;
            // otherwise the reply box opens with like and nickName. Either way the item is stored
            // in updateMap afterwards.
            @Override
            public void onItemPositionCommentClick(View v, final int position, int commentPosition, long like, String nickName) {
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(like)) {
                    new TMDelectComment(TMPositionActivity.this, tmInformationFlowAdapter).delectComment(position, commentPosition);
                    Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                    TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                    TMApplication.updateMap.put(contentId,tmRespContentVO);
                } else {
                    String comeForm = "commentPosition";
                    new TMReplyComment(TMPositionActivity.this).replyBox(
                            position, comeForm, like, nickName, tmInformationFlowAdapter, tmInformationFlowAdapter.getAll(), informationFlowListView);
                    Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                    TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                    TMApplication.updateMap.put(contentId,tmRespContentVO);
                }
            }
        });

        /***
         *  更多
         */
        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            // Records the row in whichPosition and passes the menu itself to TMMoreOperation.
            @Override
            public void onItemMoreClick(View view, int position) {
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                whichPosition = position;
                new TMMoreOperation(TMPositionActivity.this, tmInformationFlowAdapter).cacheMoreOperation(position,contentId);
            }
        });

    }

    /**
     * The credit toast appears only when getCredits is non-null and above zero; a null or 0 value
     * shows nothing.
     */
    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {
        if (tmRespContentLikeVO.getCredits()!=null && tmRespContentLikeVO.getCredits()>0){
            TMToastCommom.createToastConfig().ToastShow(this,null,
                    "恭喜你获得了"+tmRespContentLikeVO.getCredits()+"积分");
        }
    }

    /**
     * Required by ITMPositionView; the screen does not change when these replies arrive.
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



    /***
     * 未使用
     */
    private void MoreOperation(final int position, final Long contentId){
        // Menu indices depend on ownership: own content gives 0 delete and 1 share; other content
        // gives 0 collect toggle, 1 share, 2 shield and 3 report, so cases 2 and 3 can only come
        // from the longer menu.
        List<String> moreList = new ArrayList<String>();
        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())){
            moreList.add("删除");
            moreList.add("分享");
        }else {
            // add(0, ...) puts the collect label first, ahead of share, shield and report.
            if ("003003001".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())){
                moreList.add(0,"取消收藏");
            }else {
                moreList.add(0,"收藏");
            }
            moreList.add("分享");
            moreList.add("屏蔽");
            moreList.add("举报");
        }

        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(this, moreList);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int which, long id) {
                // which is the tapped index in the menu order built above.
                switch (which){
                    case 0:{
                        // Index 0 means delete or collect depending on ownership, so the owner
                        // check is repeated here.
                        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())) {
                            builder.dialog.dismiss();
                            TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                            TMApplication.delectMap.put(contentId,tmRespContentVO);
                            // The item goes into delectMap, and the row at whichPosition leaves
                            // the list before the delete request is sent.
                            tmInformationFlowAdapter.getAll().remove(whichPosition);
                            tmInformationFlowAdapter.notifyDataSetChanged();
                            tmPositionPresenter.delectContent(contentId,TMApplication.TM_RESP_USER_VO.getUserId());        // 删除
                        } else {
                            // Toggles the item's collection code locally, refreshes the list and
                            // stores the item in updateMap; postTMContentCollection then sends the
                            // change.
                            if ("003003002".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())) {
                                isCollection = "003003001";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(TMPositionActivity.this, "收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            } else {
                                isCollection = "003003002";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(TMPositionActivity.this, "取消收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            }
                            TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                            TMApplication.updateMap.put(contentId,tmRespContentVO);
                        }
                        tmPositionPresenter.postTMContentCollection(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                    }
                    break;
                    case 1:{
                        builder.dialog.dismiss();
                        Intent intent = new Intent(TMPositionActivity.this, TMShareActivity.class);
                        intent.putExtra("shareGetId", Long.toString(tmInformationFlowAdapter.getAll().get(position).getContentId()));
                        intent.putExtra("shareGetUserId", TMApplication.TM_RESP_USER_VO.getUserId());
                        intent.putExtra("shareGetName", tmInformationFlowAdapter.getAll().get(position).getContent());
                        intent.putExtra("shareGetIdent","ContentDetailIdent");
                        intent.putExtra("shareGetUrl", "http://www.share-host.example/content-rest/tmContentShareController/getTMContentMyShare/");
                        // The share image address joins IMAGE_BASE_PATH, the item's first picture
                        // and a fixed resize suffix.
                        intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmInformationFlowAdapter.getAll().get(position).getPictureList().get(0) + "?imageView2/1/h/218/w/218");
                        startActivity(intent);
                    }
                    break;
                    // Shield, like delete, removes the row locally before sending its request.
                    case 2:{
                        builder.dialog.dismiss();
                        TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                        TMApplication.delectMap.put(contentId,tmRespContentVO);
                        tmInformationFlowAdapter.getAll().remove(whichPosition);
                        tmInformationFlowAdapter.notifyDataSetChanged();
                        tmPositionPresenter.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId());       // 屏蔽
                    }
                    break;
                    // Report passes the author id, content id, nickname and text to
                    // TMReportActivity.
                    case 3:{
                        builder.dialog.dismiss();
                        Intent it = new Intent(TMPositionActivity.this, TMReportActivity.class);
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
    /**
     * 设置状态栏背景状态
     */
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older systems get only the tint
        // manager calls.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);

        }
        // 创建状态栏的管理实例
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);

        // Passes resource id 0 as the tint.
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause uses the same page name, so each visible period is reported as a matched pair.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this,"位置页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this,"位置页");
    }
}
