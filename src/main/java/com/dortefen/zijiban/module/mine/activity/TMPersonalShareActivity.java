/*
 * Shows the current user's shared posts in a ListView, with pull-down refresh, paging when the
 * list is scrolled to the bottom, and actions on each post. onCreate requests page 1. A refresh
 * requests page 1 again. The scroll listener calls loadMore, which waits one second and then calls
 * loadData to request the next page. Every reply comes back through getTMContentMyShare, which
 * uses the flags those paths set to choose between first load, replace and append, and then sets
 * the adapter's click listeners again. Like, comment, collect, delete and shield actions store the
 * post in a TMApplication map before calling the presenter.
 */
package com.dortefen.zijiban.module.mine.activity;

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
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.content.activity.TMInforMtionFlowDetailsActivity;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.activity.TMReportActivity;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.module.mine.presenter.TMPersonalSharePresenter;
import com.dortefen.zijiban.module.mine.view.ITMPersonalShareView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ITMPersonalShareView so the presenter field below can send its replies back to
 * getTMContentMyShare and postTMContentLike.
 */
public class TMPersonalShareActivity extends TMBaseActivity  implements ITMPersonalShareView{
    @BindView(R.id.personal_share_title_back_rl)
    RelativeLayout backRL;
    @BindView(R.id.personal_share_listview)
    ListView shareListView;
    @BindView(R.id.pull_to_refresh_loadmore_text)
    TextView refreshMoreText;
    @BindView(R.id.personal_share_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pull_to_refresh_rl)
    RelativeLayout refreshRL;
    TextView id_pull_to_refresh_loadmore_text;
    ProgressBar id_pull_to_refresh_load_progress;
    RelativeLayout loadingRL;
    View listview_footer_view;
    TMInformationFlowAdapter tmInformationFlowAdapter;
    /**
     * Holds a value for the collection toggle in MoreOperation. Both toggle branches overwrite it
     * before reading it, so its starting value is never sent.
     */
    String isCollection = "003003002";
    /**
     * page starts at 1. loadData increments it before each load-more request, and a refresh sets
     * it back to 1. rows is the page size sent with every request.
     */
    long page = 1;
    long rows = 20;
    /**
     * Set in onScroll when the last row is visible, and read in onScrollStateChanged once
     * scrolling stops.
     */
    Boolean isLastItem = false; //判断ListView是否滑到最后一项
    /**
     * True only during loadMore's one-second delay; it stops a second loadMore from starting in
     * that window.
     */
    Boolean isLoading = false; //  判断上一次加载完毕否
    boolean isPullDownRefresh = false; //是否是下拉刷新
    boolean isTopPullLoading = false;//是否是上拉加载
    boolean isNormal = true; //是否是第一次进入屏幕或者页面
    /**
     * Set by the append branch when a load-more added nothing by the snapshot's count. A refresh
     * clears it.
     */
    boolean isMoreAndLast = false;//判断加载更多时，最后返回数据和原来list的数据是否相同
    /**
     * Size of the most recent reply. The "no more" toast in onScroll only appears while this is
     * non-zero.
     */
    private int contentNum = 0;//上啦加载更多返回数据条数
    /**
     * A separate list that tracks how many posts the adapter should hold. It is compared by size
     * only.
     */
    private List<TMRespContentVO> newTMRespContentVOList = new ArrayList<>();
    //presenter
    TMPersonalSharePresenter tmPersonalSharePresenter = new TMPersonalSharePresenter(this);
    /**
     * Set when a load-more returns an empty page, which stops onScroll from arming another load.
     * Cleared by a refresh.
     */
    Boolean isNoData = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_personal_share_activity);
        // Must follow setContentView so that the bound views exist. initViewRefresh and the scroll
        // listener below use shareListView.
        ButterKnife.bind(this);
        setTranslucentStatus();
        initViewRefresh();//初始化ListView具体操作
        setListViewOnScrollListener(); //ListView滚动监听事件
        // isNormal is still true here, so the reply to this first request builds the adapter.
        tmPersonalSharePresenter.getTMContentMyShare(TMApplication.TM_RESP_USER_VO.getUserId(),5L,5L,page,rows);
    }

    /**
     * 返回上一级
     */
    @OnClick(R.id.personal_share_title_back_rl)
    public void backOnClick(){
        finish();
    }

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 on. The tint manager below runs on every
        // version.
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
    protected void onResume() {
        super.onResume();
        //友盟
        TMYouMengUtil.setUMActivityCustomNameOnResume(this,"我的分享页");
    }

    @Override
    protected void onPause() {
        // Uses the same page label as onResume, so both calls name the same screen.
        super.onPause();
        //友盟
        TMYouMengUtil.setUMActivityCustomNameOnPause(this,"我的分享页");
    }

    /**
     * 下拉刷新初始化
     */
    private void initViewRefresh() {
        //重写上啦加载更多
        listview_footer_view = LayoutInflater.from(this).inflate(R.layout.refresh_footview_item, null);
        //点击“点击加载“字样，供用户点击加载的时候，显示等待圈
        loadingRL = (RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading);
        id_pull_to_refresh_load_progress = (ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress);
        // The spinner stays hidden until loadMore shows it.
        id_pull_to_refresh_load_progress.setVisibility(View.GONE);
        //我是有底线的
        id_pull_to_refresh_loadmore_text = (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        id_pull_to_refresh_loadmore_text.setClickable(false); //"点击加载"不可点击
        // The footer is added before any adapter is set, which older ListView versions require.
        // The adapter is only set later, in getTMContentMyShare. The footer also counts in the
        // total item count that onScroll checks.
        shareListView.addFooterView(listview_footer_view);  //添加重写后的"footer"视图
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isNoData lets scrolling start load-more again after an earlier empty
                // page.
                isNoData = false;
                isPullDownRefresh = true;  //是否是下拉
                isNormal = false;
                page = 1;
                tmPersonalSharePresenter.getTMContentMyShare(TMApplication.TM_RESP_USER_VO.getUserId(), 5L, 5L, page, rows);
                // Hides the refresh spinner right away rather than waiting for the reply.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void setListViewOnScrollListener() {
        shareListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // A state of 0 is SCROLL_STATE_IDLE. Loading starts only when a scroll or fling
                // has stopped at the bottom, and not while an earlier loadMore is still waiting.
                if(isLastItem ==true && i == 0 && isLoading == false) {
                    loadMore();
                    isLastItem = false;
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

               // i is the first visible row, i1 the number of visible rows and i2 the total
               // including the footer. For example, with 20 posts plus the footer, i = 15 and i1 =
               // 6 give 15 + 6 = 21 = i2, so the last row is on screen. The check i2 > 0 skips an
               // empty list.
               if(isNoData==false && i+i1 == i2 && i2 > 0){
                   isLastItem = true;
                   // This runs on every onScroll call while the bottom is visible, so the toast
                   // can repeat.
                   if (isMoreAndLast&&contentNum != 0){
                       TMToastUtil.show(TMPersonalShareActivity.this,"没有更多信息了");
                   }
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        isLastItem = false;
        //显示加载中
        loadingRL.setVisibility(View.VISIBLE);
        id_pull_to_refresh_loadmore_text.setVisibility(View.VISIBLE);
        id_pull_to_refresh_loadmore_text.setText("拖动加载");
        id_pull_to_refresh_load_progress.setVisibility(View.VISIBLE);
        // Set before the delay so that onScrollStateChanged cannot queue another loadMore during
        // that second.
        isLoading = true;
        //利用手机屏幕刷新的时间，让手机UI有时间显示加载对话框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();                //加载数据
            }
        }, 1000);
    }
    private void loadData() {
        isTopPullLoading = true;  //是否是上啦加载
        isNormal = false;
        // Cleared as soon as the request is made, so the guard covers only the delay.
        isLoading = false;
        //加载更多文字变成加载中...
        id_pull_to_refresh_loadmore_text.setText("加载中...");
        // The page number goes up before the request and is not lowered when the reply is empty.
        // Only a refresh resets it.
        page++;  //分页处理
        tmPersonalSharePresenter.getTMContentMyShare(TMApplication.TM_RESP_USER_VO.getUserId(), 5L, 5L, page, rows);
        //加载更多文字变成拖动加载去掉，等待圆圈去掉
        id_pull_to_refresh_load_progress.setVisibility(View.GONE);
        id_pull_to_refresh_loadmore_text.setVisibility(View.GONE);
    }
    /**
     * One callback serves first load, refresh and load-more. Only the branch whose flag is set
     * runs, and each flag is cleared there. isNormal goes false on the first refresh or load-more
     * and never becomes true again, so the adapter is created once, or by the first answer after
     * a failed first load.
     */
    @Override
    public void getTMContentMyShare(List<TMRespContentVO> tmRespContentVOList) {
        // Saved for the toast condition in onScroll.
        contentNum =  tmRespContentVOList.size();
        // This branch uses the adapter built by the first response. Without one, the refresh is
        // answered below as a first load.
        if (isPullDownRefresh == true&&tmInformationFlowAdapter != null&&tmInformationFlowAdapter.getAll() != null){
            // Clears the adapter's data and refills it with the new page 1, keeping the same
            // adapter.
            tmInformationFlowAdapter.roomAll();
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isPullDownRefresh = false;
            // Resets the snapshot to page 1 so that the size check in the append branch starts
            // again from the refreshed count.
            newTMRespContentVOList.clear();
            newTMRespContentVOList.addAll(tmRespContentVOList);
            isMoreAndLast = false;
        }
        else if (isTopPullLoading == true){
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            // On an empty page, isNoData stops any further load-more. The footer shows the end
            // text for one second and is then hidden. The spinner is made visible again for the
            // next time the footer appears.
            if (tmRespContentVOList.size() == 0||tmRespContentVOList.isEmpty()){
                isLastItem = false;
                isNoData = true;
                //加载更多文字变成我是有底限的
                loadingRL.setVisibility(View.VISIBLE);
                id_pull_to_refresh_loadmore_text.setText("我是有底限的");
                id_pull_to_refresh_load_progress.setVisibility(View.GONE);
                //延时一秒隐藏底部提示
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingRL.setVisibility(View.GONE);
                        id_pull_to_refresh_load_progress.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
            //当上啦加载更多返回的数据和原来的数据相同时
            if (tmInformationFlowAdapter.getAll().size() == newTMRespContentVOList.size()){
                isMoreAndLast = true;
            }else {
                newTMRespContentVOList.addAll(tmRespContentVOList);
            }
        }
        if(isNormal == true || tmInformationFlowAdapter == null){
            // The adapter is built directly on the response list. The footer stays hidden when the
            // first page is empty. A refresh answered here is done.
            isPullDownRefresh = false;
            tmInformationFlowAdapter = new TMInformationFlowAdapter(TMPersonalShareActivity.this,tmRespContentVOList);
            shareListView.setAdapter(tmInformationFlowAdapter);
            // A new list is used, so the snapshot is not the same object as the response list the
            // adapter was built on.
            newTMRespContentVOList = new ArrayList<>();
            newTMRespContentVOList.addAll(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            if (tmInformationFlowAdapter.getAll().size() == 0){
                loadingRL.setVisibility(View.GONE); //当ListView没有数据的时候，让上拉加载的filooter为不可见
            }else {
                loadingRL.setVisibility(View.VISIBLE);
            }
        }
        //点赞、评论、更多监听
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                // The post is stored in updateMap under its content id before the like request is
                // sent.
                TMApplication.updateMap.put(contentId,tmRespContentVO);
                tmPersonalSharePresenter.postTMContentLike(contentId,TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });
        //评论按钮回调监听
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            @Override
            public void onItemCommentClick(View view, int position) {
                // The comment button opens the reply box with the "commentBtn" source, user id -1
                // and empty text. A reply to a person passes "commentPosition", that user's id and
                // their nickname instead.
                String comeForm = "commentBtn";
                String getContent = "";
                final Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                TMApplication.updateMap.put(contentId,tmRespContentVO);
                new TMReplyComment(TMPersonalShareActivity.this).replyBox(position,comeForm,-1L,getContent,tmInformationFlowAdapter,tmInformationFlowAdapter.getAll(),shareListView);
            }
        });
        //回复某个人或者删除某个人的评论回调监听
        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            @Override
            public void onItemPositionCommentClick(View view, int position, int commentPosition, long userId, String commentNickName) {
                // If the tapped comment was written by the current user, it is deleted. Otherwise
                // the reply box opens for that user.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)) {
                    new TMDelectComment(TMPersonalShareActivity.this, tmInformationFlowAdapter).delectComment(position,commentPosition);
                    // The post is read back and stored in updateMap after the delete or reply call
                    // has been made on it.
                    final Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                    TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                    TMApplication.updateMap.put(contentId,tmRespContentVO);
                } else {  //回复某个人
                    String comeForm = "commentPosition";
                    new TMReplyComment(TMPersonalShareActivity.this).replyBox(position,comeForm,userId,commentNickName,tmInformationFlowAdapter,tmInformationFlowAdapter.getAll(),shareListView);
                    final Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                    TMRespContentVO tmRespContentVO = tmInformationFlowAdapter.getAll().get(position);
                    TMApplication.updateMap.put(contentId,tmRespContentVO);
                }
            }
        });
        //listView的更多操作
        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(View view, int position) {
                final Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                 // The content id is read now and passed in, so the dialog handlers use the id
                 // from the moment the dialog opened.
                 MoreOperation(position,contentId);
            }
        });

        //进入ListView详情
        tmInformationFlowAdapter.setOnItemContentClickListener(new TMInformationFlowAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {
                Intent contentIntent = new Intent(TMPersonalShareActivity.this, TMInforMtionFlowDetailsActivity.class);
                // The detail screen gets the post's content id under the key "InforMationDetails".
                contentIntent.putExtra("InforMationDetails",tmInformationFlowAdapter.getItemTmRespContentVO(position).getContentId()); //动态id
                startActivity(contentIntent);
            }
        });
    }

    /**
     * 点赞，返回的点赞对象
     * @param tmRespContentLikeVO
     */
    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {

        // Shows a toast only when the like returned a credit count above zero. Null or zero shows
        // nothing.
        if(tmRespContentLikeVO.getCredits() != null && tmRespContentLikeVO.getCredits() > 0){
            TMToastCommom.createToastConfig().ToastShow(TMPersonalShareActivity.this, null,
                    "恭喜你获得了" +tmRespContentLikeVO.getCredits() +"积分");
        }
    }

    /**
     * Does nothing on the collection, shield and delete replies. MoreOperation updates the list
     * and shows its toasts before it sends these requests.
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
    /**
     *  listView的更多操作弹窗处理
     * @param position
     */
    private void MoreOperation(final int position,final Long contentId) {
        // The post's author gets two entries: delete and share. Anyone else gets collect or
        // uncollect, then share, shield and report.
        List<String> moreList = new ArrayList<String>();
        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())) {
            moreList.add("删除");
            moreList.add("分享");
        } else {
            // The collect label at index 0 depends on the post's current collection code.
            if ("003003001".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())){
                moreList.add(0,"取消收藏");
            }else {
                moreList.add(0,"收藏");
            }
            moreList.add("分享");
            moreList.add("屏蔽");
            moreList.add("举报");
        }
        //更多弹窗
        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(this, moreList);
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //设置弹窗显示，并且监听弹窗里面listView的点击事件
        builder.create().show();
        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the index in the menu built above. The author's menu has two entries, so
                // only cases 0 and 1 can be reached for the author's own posts. Case 0 checks
                // ownership again to choose between delete and collect.
                switch (i) {
                    case 0: //收藏或者删除
                        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())) {
                            // The post is stored in delectMap before it is removed, so it is still
                            // held after it leaves the list.
                            TMApplication.delectMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));
                            builder.dialog.dismiss();
                            //删除该条记录
                            tmInformationFlowAdapter.getAll().remove(position);
                            tmInformationFlowAdapter.notifyDataSetChanged();
                            //调用删除动态接口
                            tmPersonalSharePresenter.deleteTMContent(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        } else {
                            // Switches the post between the two collection codes. The list and
                            // toast are updated locally, then the post is stored in updateMap and
                            // the collection request is sent for either direction.
                            if("003003002".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())){
                                //如若没有收藏，调用收藏接口
                                isCollection = "003003001";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(TMPersonalShareActivity.this,"收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            }else {
                                //取消收藏
                                isCollection = "003003002";
                                tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                                TMToastUtil.show(TMPersonalShareActivity.this,"取消收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            }
                            TMApplication.updateMap.put(contentId,tmInformationFlowAdapter.getAll().get(position));
                            tmPersonalSharePresenter.postTMContentCollection(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        }
                        break;
                    case 1: //分享
                        builder.dialog.dismiss();
                        Intent intent  = new Intent(TMPersonalShareActivity.this,TMShareActivity.class);
                        // The share screen receives the content id as a string.
                        intent.putExtra("shareGetId", Long.toString(tmInformationFlowAdapter.getAll().get(position).getContentId()));
                        intent.putExtra("shareGetUserId",TMApplication.TM_RESP_USER_VO.getUserId());
                        intent.putExtra("shareGetName",tmInformationFlowAdapter.getAll().get(position).getContent());
                        intent.putExtra("shareGetIdent","ContentDetailIdent");
                        intent.putExtra("shareGetUrl","http://www.app.example/content-rest/tmContentShareController/getTMContentMyShare/");
                        // The image address is built from IMAGE_BASE_PATH, the first entry of the
                        // post's picture list and a fixed size suffix.
                        intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH +tmInformationFlowAdapter.getAll().get(position).getPictureList().get(0)+"?imageView2/1/h/218/w/218");;
                        TMPersonalShareActivity.this.startActivity(intent);
                        break;
                    case 2: //屏蔽
                        builder.dialog.dismiss();
                        // Shield follows the same steps as delete: store the post in delectMap,
                        // remove the row, refresh, then call the presenter.
                        TMApplication.delectMap.put(contentId,tmInformationFlowAdapter.getAll().get(position)); //删除前放进Map

                        //删除该条记录
                        tmInformationFlowAdapter.getAll().remove(position);
                        tmInformationFlowAdapter.notifyDataSetChanged();
                        tmPersonalSharePresenter.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        break;
                    case 3://举报
                        builder.dialog.dismiss();
                        Intent it = new Intent(TMPersonalShareActivity.this, TMReportActivity.class);
                        // The report screen receives the author's id, the content id, the author's
                        // nickname and the post text.
                        it.putExtra("beTipOffId", tmInformationFlowAdapter.getAll().get(position).getUserId()); //被举报人Id
                        // 被举报的动态的id
                        it.putExtra("contentId", tmInformationFlowAdapter.getAll().get(position).getContentId());
                        it.putExtra("contentNickName",tmInformationFlowAdapter.getAll().get(position).getNickName()); //发表动态的人昵称
                        it.putExtra("content",tmInformationFlowAdapter.getAll().get(position).getContent()); //被举报的动态
                        TMPersonalShareActivity.this.startActivity(it);
                        break;
                }
            }
        });
    }
}
