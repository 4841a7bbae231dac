/*
 * Shows a paged list of content fetched for the logged-in user's id, with pull-down refresh and
 * loading more when the list is scrolled to the bottom. Every request goes through the presenter
 * with that user id, the fixed 5 and 5 arguments and the shared page and rows fields. Each answer
 * comes back to getTMContentByTMUserRelationCreateByList, where the isNormal, isPullDownRefresh
 * and isTopPullLoading flags decide whether to build the adapter, replace its rows or append to
 * them. isLoading, isLastItem, isNoData and isMoreAndLast gate the scroll listener, so only one
 * load-more runs at a time and loading stops after an empty page. Row click handlers for like,
 * comment, reply-or-delete and more operations are registered again on the adapter after every
 * answer.
 */
package com.dortefen.zijiban.module.common.user.activity;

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
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.presenter.TMAttentionUserReleasePresenter;
import com.dortefen.zijiban.module.common.user.view.ITMAttentionUserReleaseView;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 表头：关注用户发布
 */
public class TMAttentionUserReleaseActivity extends TMBaseFragmentActivity implements ITMAttentionUserReleaseView {
    @BindView(R.id.attention_user_release_listview)
    ListView attentionUserReleaseListView;
    @BindView(R.id.attention_user_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    //头部
    TMTitleFragment fragment;
    List<TMRespContentVO> tmRespContentVOList;
    // 表尾刷新
    RelativeLayout id_rl_loading;
    TextView id_pull_to_refresh_loadmore_text;
    // 进度条
    ProgressBar id_pull_to_refresh_load_progress;
    // fragment适配器
    TMInformationFlowAdapter tmInformationFlowAdapter;
    /**
     * Row of the most recent "more" click; the block option in MoreOperation removes the row at
     * this index rather than its own position argument.
     */
    int whichPosition = 0;
    /**
     * Collection code last written by MoreOperation's toggle, starting at the "003003002" value.
     */
    String isCollection= "003003002";
    //页码
    int page = 1;
    /**
     * Page size sent with every request; an answer shorter than this marks the last page.
     */
    int rows = 20;
    Boolean isLastItem = false;//全局变量记录是否 加载到列表的最后一个标志
    Boolean isLoading = false;//全局变量记录是否 正在加载标志
    boolean isPullDownRefresh = false;// 是否下拉刷新
    boolean isTopPullLoading = false;// 是否底部加载更多
    boolean isNormal = true;// 是否正常
    boolean isMoreAndLast = false;// 是否加载更多已经到最后的标志
    /**
     * Size of the most recent answer; onScroll only shows the "no more" toast when it is non-zero,
     * so an empty page, which sets isNoData instead, gives no toast.
     */
    private int contentNum = 0;//比较条数


    /**
     * Created when the field is initialised with this activity as its view; its answers arrive in
     * the ITMAttentionUserReleaseView callbacks below.
     */
    TMAttentionUserReleasePresenter tmAttentionUserReleasePresenter = new TMAttentionUserReleasePresenter(this);
    //是否已无更多数据
    Boolean isNoData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_attention_user_release_activity);
        // Binding has to come before initView, initViewRefresh and setListViewOnScrollListener,
        // because all three use the bound list and refresh layout.
        ButterKnife.bind(this);
        setTranslucentStatus();
        // 初始化控件
        initView();
        // 刷新加载
        initViewRefresh();
        //监听屏幕滑动
        setListViewOnScrollListener();

    }
    private void initView() {
        // The title fragment comes from the inflated layout, so setContentView must already have
        // run.
        fragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.attention_user_release_fragment);
        fragment.setLeftImage(R.mipmap.fanhui);
        fragment.setTitleText("发布的内容");

        // First request for page 1; isNormal is still true, so its answer builds the adapter.
        tmAttentionUserReleasePresenter.getTMContentByTMUserRelationCreateByList(TMApplication.TM_RESP_USER_VO.getUserId(),5,5,page,rows);

    }

    @OnClick(R.id.title_left_rl)
    public void backOnClick() {
        finish();
    }

    private void initViewRefresh() {
        // 表尾刷新
        //获取实例
        View listview_footer_view = LayoutInflater.from(this).inflate(R.layout.refresh_footview_item, null);
        //实例化
        id_rl_loading = ((RelativeLayout) listview_footer_view.findViewById(R.id.id_rl_loading));
        // The footer's progress bar starts hidden; loadMore shows it while a load is pending.
        id_pull_to_refresh_load_progress  =(ProgressBar) listview_footer_view.findViewById(R.id.id_pull_to_refresh_load_progress );
        id_pull_to_refresh_load_progress .setVisibility(View.GONE);
        id_pull_to_refresh_loadmore_text= (TextView) listview_footer_view.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        id_pull_to_refresh_loadmore_text.setClickable(false);
        // The footer is added before any adapter is set and counts in totalItemCount in onScroll,
        // so 20 rows plus the footer give 21.
        attentionUserReleaseListView.addFooterView(listview_footer_view);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isNoData lets onScroll mark the last row again after an earlier empty
                // page, and isNormal false sends the answer to the replace branch.
                isNoData = false;
                isPullDownRefresh = true;
                isNormal = false;
                page = 1;
                tmAttentionUserReleasePresenter.getTMContentByTMUserRelationCreateByList(TMApplication.TM_RESP_USER_VO.getUserId(),5,5,page,rows);

                // The spinner stops as soon as the request is sent, not when the answer arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * 列表滑动事件
     */
    //滑动加载
    public void setListViewOnScrollListener() {
        attentionUserReleaseListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            //滑到最下面的时候
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A load starts only once scrolling settles with the last row visible and no other
                // load pending.
                if (isLastItem && scrollState == SCROLL_STATE_IDLE) {
                    if (isLoading == false) {
                        loadMore();
                        isLastItem = false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滑动到最后一条目的时候  加载最后一页的数据
                if (!isNoData) {
                    // Example: first visible 5, visible count 16, total 21 gives 21 == 21, so the
                    // last row (the footer) is on screen; a total of 0 never counts.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                        isLastItem = true;
                        // Only after a short final page (isMoreAndLast) that was non-empty; the
                        // toast repeats on every scroll event while the bottom stays visible.
                        if (isMoreAndLast && contentNum != 0) {
                            TMToastUtil.show(TMAttentionUserReleaseActivity.this,"没有更多信息了");
                        }
                    }
                }
            }
        });
    }

    //加载更多
    private void loadMore() {
        // Shows the footer and sets isLoading at once, so further idle scrolls do nothing while
        // the request is delayed by 1000 ms on the main thread.
        isLastItem = false;
        id_rl_loading.setVisibility(View.VISIBLE);
        id_pull_to_refresh_loadmore_text.setVisibility(View.VISIBLE);
        id_pull_to_refresh_loadmore_text.setText("拖动加载");
        id_pull_to_refresh_load_progress.setVisibility(View.VISIBLE);
        isLoading = true;

        //获取更多数据
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadData();
            }
        },1000);
    }
    private void loadData(){
        // isTopPullLoading routes the answer to the append branch; isNormal false keeps the build
        // branch from replacing the adapter.
        isTopPullLoading = true;
        isNormal = false;
        // isLoading stays set until the response returns.
        id_pull_to_refresh_loadmore_text.setText("加载中...");
        // Raised before the request, so a list showing page 1 asks for page 2.
        page++;
        tmAttentionUserReleasePresenter.getTMContentByTMUserRelationCreateByList(TMApplication.TM_RESP_USER_VO.getUserId(),5,5,page,rows);

        // The progress bar and text are hidden right after sending, so they are visible only
        // during the 1-second delay in loadMore.
        id_pull_to_refresh_load_progress.setVisibility(View.GONE);
        id_pull_to_refresh_loadmore_text.setVisibility(View.GONE);
    }

    @Override
    public void getTMContentByTMUserRelationCreateByList(List<TMRespContentVO> tmRespContentVOList) {
        // Stored for onScroll's toast check before any branch runs.
        contentNum = tmRespContentVOList.size();
        //list判断
        List<TMRespContentVO> mTMRespContentVOList = new ArrayList<>();
        // 刷新第一页
        if (isPullDownRefresh == true && tmInformationFlowAdapter != null && tmInformationFlowAdapter.getAll() != null) {
            tmInformationFlowAdapter.roomAll();
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isPullDownRefresh = false;
            mTMRespContentVOList.clear();
            isMoreAndLast = false;
        }
        // 刷新第n页（刷新的回复不再追加一次）
        else if (isTopPullLoading == true) {
            tmInformationFlowAdapter.addAllData(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
            isTopPullLoading = false;
            isLoading = false;
            // An empty page sets isNoData, which turns off onScroll's last-row detection; the
            // footer shows the end text for 1000 ms, then hides, with its progress bar made
            // visible again for later use.
            if (tmRespContentVOList.size() == 0 || tmRespContentVOList.isEmpty()) {
                isLastItem = false;
                isNoData = true;
                id_rl_loading.setVisibility(View.VISIBLE);
                id_pull_to_refresh_loadmore_text.setText("我是有底限的");
                id_pull_to_refresh_load_progress.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        id_rl_loading.setVisibility(View.GONE);
                        id_pull_to_refresh_load_progress     .setVisibility(View.VISIBLE);

                    }
                }, 1000);
            }
            // A page shorter than rows means the server has no more items.
            if (tmRespContentVOList.size() < rows) {
                // Example: 7 rows with rows 20 sets isMoreAndLast, and the next bottom scroll
                // shows the "no more" toast.
                isMoreAndLast = true;
            } else {
                mTMRespContentVOList.addAll(tmRespContentVOList);
            }
        }
        // 第一页第一次进入
        if (isNormal == true || tmInformationFlowAdapter == null) {
            isPullDownRefresh = false;
            // The adapter is built on the answer list passed in.
            tmInformationFlowAdapter = new TMInformationFlowAdapter(this, tmRespContentVOList);
            attentionUserReleaseListView.setAdapter(tmInformationFlowAdapter);
            mTMRespContentVOList = new ArrayList<>();
            mTMRespContentVOList.addAll(tmRespContentVOList);
            tmInformationFlowAdapter.notifyDataSetChanged();
        }

        // 点赞
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                // The row is stored in updateMap under its content id before the like request is
                // sent.
                TMApplication.updateMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));
                //帖子点赞接口
                tmAttentionUserReleasePresenter.postTMContentLike(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });
        // 帖子评论
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            @Override
            public void onItemCommentClick(View view, int position) {
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMApplication.updateMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));
                String comeForm = "commentBtn";
                TMReplyComment commentReply = new TMReplyComment(TMAttentionUserReleaseActivity.this);
                commentReply.replyBox(position,comeForm,-1L,"",tmInformationFlowAdapter,tmInformationFlowAdapter.getAll(),attentionUserReleaseListView);
            }
        });
        //帖子中评论的点评论
        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            @Override
            public void onItemPositionCommentClick(View view, int position, int commentPosition, long userId, String commentNickName) {
                // A comment written by the current user opens the delete flow; anyone else's opens
                // a reply box addressed to that commenter's id and nickname.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)) {
                    TMDelectComment delectComment = new TMDelectComment(TMAttentionUserReleaseActivity.this, tmInformationFlowAdapter);
                    delectComment.delectComment(position,commentPosition);
                } else {
                    String comeForm = "commentPosition";
                    TMReplyComment commentReply = new TMReplyComment(TMAttentionUserReleaseActivity.this);
                    commentReply.replyBox(position,comeForm,userId, commentNickName,tmInformationFlowAdapter,tmInformationFlowAdapter.getAll(),attentionUserReleaseListView);
                }
                // Either way the row is stored in updateMap afterwards.
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                TMApplication.updateMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));
            }
        });
        //帖子的更多功能
        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(View view, int position) {
                Long contentId = tmInformationFlowAdapter.getAll().get(position).getContentId();
                whichPosition = position;
                // The more click is handled by TMMoreOperation; this is also the only place
                // whichPosition is set.
                TMMoreOperation moreOperation = new TMMoreOperation(TMAttentionUserReleaseActivity.this, tmInformationFlowAdapter);
                moreOperation.cacheMoreOperation(position, contentId);
            }
        });

    }

    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {
        // 点赞提示
        if (tmRespContentLikeVO.getCredits() != null && tmRespContentLikeVO.getCredits() > 0) {
            // The credits toast shows only when credits are present and greater than zero.
            TMToastCommom.createToastConfig().ToastShow(TMAttentionUserReleaseActivity.this, null, "恭喜你获得了" + tmRespContentLikeVO.getCredits() + "积分");
        }
    }

    @Override
    public void postTMContentCollection() {

    }

    @Override
    public void postTMContentShieid() {

    }


    // 更多操作
    private void MoreOperation(final int position, final Long contentId) {
        final List<String> moreList = new ArrayList<String>();
        if ("003003001".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())) {
            moreList.add(0, "取消收藏");
        } else {
            moreList.add(0, "收藏");
        }
        moreList.add("分享");
        moreList.add("屏蔽");
        moreList.add("举报");
        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(this, moreList);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                switch (index) {
                    case 0:
                        // Switches the row's code between the two values, shows the matching
                        // toast, refreshes the list and closes the dialog.
                        if ("003003002".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())) {
                            isCollection = "003003001";
                            tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                            TMToastUtil.show(TMAttentionUserReleaseActivity.this,"收藏成功");
                            tmInformationFlowAdapter.notifyDataSetChanged();
                            builder.dialog.dismiss();
                        } else {
                            isCollection = "003003002";
                            tmInformationFlowAdapter.getAll().get(position).setIsCollection(isCollection);
                            TMToastUtil.show(TMAttentionUserReleaseActivity.this,"取消收藏成功");
                            tmInformationFlowAdapter.notifyDataSetChanged();
                            builder.dialog.dismiss();
                        }
                        // The updated row goes into updateMap before the collection request is
                        // sent.
                        TMApplication.updateMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));
                        //更新数据
                        tmAttentionUserReleasePresenter.postTMContentCollection(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        break;
                    case 1:
                        builder.dialog.dismiss();
                        Intent intent = new Intent(TMAttentionUserReleaseActivity.this,TMShareActivity.class);
                        // Share extras carry the content id as a string, the current user id and
                        // the content text.
                        intent.putExtra("shareGetId",Long.toString(tmInformationFlowAdapter.getAll().get(position).getContentId()));
                        intent.putExtra("shareGetUserId",TMApplication.TM_RESP_USER_VO.getUserId());
                        intent.putExtra("shareGetName",tmInformationFlowAdapter.getAll().get(position).getContent());
                        intent.putExtra("shareGetIdent","ContentDetailIdent");
                        intent.putExtra("shareGetUrl","http://www.app.example/content-rest/tmContentShareController/getTMContentMyShare/");
                        //拼接图片
                        intent.putExtra("shareGetImageUrl",TMApplication.IMAGE_BASE_PATH + tmInformationFlowAdapter.getAll().get(position).getPictureList().get(0)+"?imageView2/1/h/218/w/218");
                        startActivity(intent);
                        break;
                    case 2: // 屏蔽
                        builder.dialog.dismiss();
                        // The row is stored in delectMap by content id, then the row at
                        // whichPosition is removed from the adapter before the block request is
                        // sent.
                        TMApplication.delectMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));
                        tmInformationFlowAdapter.getAll().remove(whichPosition);
                        tmInformationFlowAdapter.notifyDataSetChanged();
                        tmAttentionUserReleasePresenter.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        break;
                    case 3:
                        builder.dialog.dismiss();
                        // 跳转到举报和投诉
                        Intent it = new Intent(TMAttentionUserReleaseActivity.this, TMReportActivity.class);
                        // Report extras carry the author's user id, content id, nickname and
                        // content text.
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

    //处理状态栏
    private void setTranslucentStatus() {
        // The translucent status flag is applied only on KitKat and later; the tint manager below
        // runs on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }

        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);// 状态栏无背景
    }
    @Override
    public void showFailedError() {
        super.showFailedError();
        // A failed load-more answers here instead, so it must release isLoading as well.
        isLoading = false;
    }

    @Override
    public void showTost(String content) {
        // A message-only answer also clears isLoading, so scroll loading is not left blocked.
        super.showTost(content);
        isLoading = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page name when the page resumes, paired with the same name in onPause.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this,"关注用户发布页");
    }
    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this,"关注用户发布页");
    }

}
