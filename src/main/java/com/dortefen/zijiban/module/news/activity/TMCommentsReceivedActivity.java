/*
 * Lists comments the signed-in user received, fetched through TMCommentsReceivedPresenter, which
 * reports back via getTMContentCommentReceived. When launched with a positive unreadCommentNum
 * extra, it first requests only that many comments and shows a show-more text. Tapping that text
 * requests the next 20 after the last loaded comment, and the callback shows them with the earlier
 * unread ones prepended. The unread flag, set in onCreate and cleared in moreOnClick, tells the
 * callback which merge to do, while lastCommentId carries the paging position between calls.
 * Tapping a row opens the content the comment belongs to.
 */
package com.dortefen.zijiban.module.news.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.module.common.content.activity.TMInforMtionFlowDetailsActivity;
import com.dortefen.zijiban.module.news.adapter.TMCommentsReceivedAdapter;
import com.dortefen.zijiban.module.news.presenter.TMCommentsReceivedPresenter;
import com.dortefen.zijiban.module.news.view.ITMCommentsReceivedView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的评论
 */
public class TMCommentsReceivedActivity extends TMBaseFragmentActivity implements ITMCommentsReceivedView {
    /**
     * 评论列表控件
     */
    @BindView(R.id.comments_received_listview)
    ListView commentsListView;
    /**
     * Made visible only in the unread branch of onCreate and hidden again by moreOnClick, so the
     * next page can be requested through it only once.
     */
    @BindView(R.id.comments_received_show_more_text)
    TextView showMoreText;
    /**
     * 标题碎片
     */
    TMTitleFragment fragment;
    /***
     * 评论list
     */
    List<TMRespContentCommentVO> tmRespContentCommentVOList;
    /***
     * 未读评论list
     */
    List<TMRespContentCommentVO> tmUnreadRespContentCommentVOList = new ArrayList<>();
    /**
     * Replaced by a new adapter on every result; the click listener reads rows from whichever
     * adapter is current, so positions match the list last shown.
     */
    TMCommentsReceivedAdapter tmCommentsReceivedAdapter;
    /**
     * 最后一条评论传入id
     */
    Long lastCommentId;
    /**
     * 是否有未读的评论
     */
    boolean unread = false;
    /***
     * 初始化presenter
     */
    TMCommentsReceivedPresenter tmCommentsReceivedPresenter = new TMCommentsReceivedPresenter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_comments_received_activity);
        // Binding must follow setContentView, since ButterKnife looks the annotated views up in
        // the inflated layout; initView likewise needs the title fragment from that layout.
        ButterKnife.bind(this);
        //设置屏幕沉浸式
        setTranslucentStatus();
        //初始化
        initView();
        //条目点击监听事件
        initOnItemOnClick();
        // 获取未读评论数
        int unReadCommentNum = getIntent().getIntExtra("unreadCommentNum", 0);

        // Example: an unreadCommentNum of 3 requests 3 comments from id 0L, while a 0 or missing
        // extra takes the normal 20-item load and leaves the show-more text untouched. Both
        // branches read TMApplication.TM_RESP_USER_VO, so a logged-in user is required.
        if (unReadCommentNum > 0) {
            //只加载未读评论
            tmCommentsReceivedPresenter.getTMContentCommentReceived(TMApplication.TM_RESP_USER_VO.getUserId(), 0L, 1,
                    unReadCommentNum);
            showMoreText.setVisibility(View.VISIBLE);
            unread = true;
        } else {
            //获取接口数据 正常走加载流程
            tmCommentsReceivedPresenter.getTMContentCommentReceived(TMApplication.TM_RESP_USER_VO.getUserId(), 0L, 1, 20);
        }
    }

    /**
     * 条目点击监听事件
     */
    private void initOnItemOnClick() {
        commentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //内容id传递到信息流
                Intent it = new Intent(TMCommentsReceivedActivity.this, TMInforMtionFlowDetailsActivity.class);
                // The position is looked up in the adapter's own list, which in the merged case
                // includes the prepended unread rows.
                it.putExtra("InforMationDetails",
                        tmCommentsReceivedAdapter.getAll().get(position).getContentId());
                startActivity(it);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 初始化
     * 初始化布局
     */
    private void initView() {
        //标题碎片
        fragment = (TMTitleFragment) getSupportFragmentManager().
                findFragmentById(R.id.comments_received_title_fragment);
        fragment.setTitleText("收到的评论");
        fragment.setLeftImage(R.mipmap.fanhui);
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.title_left_rl)
    public void backOnClick() {
        finish();
    }

    /**
     * 显示更多信息
     */
    @OnClick(R.id.comments_received_show_more_text)
    public void moreOnClick() {
        showMoreText.setVisibility(View.GONE);
        unread = false;
        // Continues from the id of the last comment in the previous result; if that result was
        // empty, lastCommentId keeps its earlier value, which is null before anything has loaded.
        tmCommentsReceivedPresenter.getTMContentCommentReceived(TMApplication.TM_RESP_USER_VO.getUserId(), lastCommentId, 1, 20);
    }

    @Override
    public void getTMContentCommentReceived(List<TMRespContentCommentVO> tmRespContentCommentVOList) {
        this.tmRespContentCommentVOList = tmRespContentCommentVOList;
        //是否有未读评论
        if (unread) {
            // Unread results accumulate in the kept list, so they can be re-inserted at the top
            // after the next page loads.
            tmUnreadRespContentCommentVOList.addAll(tmRespContentCommentVOList);
            tmCommentsReceivedAdapter = new TMCommentsReceivedAdapter(TMCommentsReceivedActivity.
                    this, tmUnreadRespContentCommentVOList);
            commentsListView.setAdapter(tmCommentsReceivedAdapter);
        } else {
            List<TMRespContentCommentVO> tmMoreRespContentCommentVOList = new ArrayList<>();
            tmMoreRespContentCommentVOList.addAll(tmRespContentCommentVOList);
            //把未读评论放在前面
            for (int i = 0; i < tmUnreadRespContentCommentVOList.size(); i++) {
                // Inserting at index i keeps the unread comments in their original order at the
                // front. With 3 unread and 20 new, rows 0-2 are the unread ones and rows 3-22 are
                // the new page.
                tmMoreRespContentCommentVOList.add(i, tmUnreadRespContentCommentVOList.get(i));
            }
            tmCommentsReceivedAdapter = new TMCommentsReceivedAdapter(TMCommentsReceivedActivity.
                    this, tmMoreRespContentCommentVOList);
            commentsListView.setAdapter(tmCommentsReceivedAdapter);
        }
        //记录最后一个id位置 用做查看更多的传参
        if (tmRespContentCommentVOList.size() > 0) {
            int receivedPraiseSize = tmRespContentCommentVOList.size();
            // Taken from the newly fetched list only, not the merged one, so paging continues from
            // the server's page rather than from a prepended unread row.
            lastCommentId = tmRespContentCommentVOList.get(receivedPraiseSize - 1).getCommentId();
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19; on older versions only the tint manager
        // setup below runs.
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }
}
