/*
 * Shows the signed-in user's system notices, loaded through TMNoticePresenter, which reports back
 * via getTMPushContent. A positive unreadNoticeNum extra limits the first request to that many
 * notices and reveals a show-more text. Tapping that text fetches 20 more after lastNoticeId, and
 * the callback shows them below the unread notices it kept. The unread flag, set in onCreate and
 * cleared in moreOnClick, selects which of those two displays the callback builds.
 */
package com.dortefen.zijiban.module.news.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.dortefen.zijiban.module.news.adapter.TMNoticeAdapter;
import com.dortefen.zijiban.module.news.presenter.TMNoticePresenter;
import com.dortefen.zijiban.module.news.view.ITMNoticeView;
import com.dortefen.zijiban.rest.content.vo.TMRespPushContentVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知
 */
public class TMNoticeActivity extends TMBaseFragmentActivity implements ITMNoticeView {
    /**
     * 标题碎片
     */
    TMTitleFragment fragment;

    @BindView(R.id.notice_lsitview)
    ListView noticeListView;
    /**
     * 查看更多的标签text
     */
    @BindView(R.id.notice_show_more_text)
    TextView showMoreText;
    /**
     * 是否有未读的通知
     */
    boolean unread = false;
    /**
     * 最后一条通知id
     */
    Long lastNoticeId;
    /***
     * 未读系统通知list
     */
    List<TMRespPushContentVO> tmUnreadRespPushContentVOList = new ArrayList<>();
    /***
     * 初始化presenter
     */
    TMNoticePresenter tmNoticePresenter = new TMNoticePresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_notice_activity);
        // Must follow setContentView so the bound views exist; showMoreText is used right after in
        // the unread branch.
        ButterKnife.bind(this);
        //设置屏幕沉浸式
        setTranslucentStatus();
        //初始化
        initView();

        // A missing extra defaults to 0, which takes the normal 20-item load.
        int unReadNoticeNum = getIntent().getIntExtra("unreadNoticeNum", 0);

        // Example: 5 unread notices requests exactly 5 from id 0L. TMApplication.TM_RESP_USER_VO
        // must already hold the logged-in user.
        if (unReadNoticeNum > 0) {
            //只加载未读通知
            tmNoticePresenter.getTMPushContent(TMApplication.TM_RESP_USER_VO.getUserId(),
                    0L,
                    1,
                    unReadNoticeNum);
            showMoreText.setVisibility(View.VISIBLE);
            unread = true;
        } else {
            //获取接口数据 正常走加载流程
            tmNoticePresenter.getTMPushContent(TMApplication.TM_RESP_USER_VO.getUserId(), 0L, 1, 20);
        }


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
                findFragmentById(R.id.notice_title_fragment);
        fragment.setTitleText("系统通知");
        fragment.setLeftImage(R.mipmap.fanhui);
    }

    /**
     * 显示更多信息
     */
    @OnClick(R.id.notice_show_more_text)
    public void moreOnClick() {
        showMoreText.setVisibility(View.GONE);
        unread = false;
        // Continues after the last notice of the previous result; lastNoticeId stays null until a
        // non-empty result arrives.
        tmNoticePresenter.getTMPushContent(TMApplication.TM_RESP_USER_VO.getUserId(), lastNoticeId, 1, 20);
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.title_left_rl)
    public void backOnClick() {
        finish();
    }

    @Override
    public void getTMPushContent(List<TMRespPushContentVO> tmRespPushContentVOList) {
        //是否有未读通知
        if (unread) {
            // Kept so these notices can be placed first once the next page arrives.
            tmUnreadRespPushContentVOList.addAll(tmRespPushContentVOList);
            TMNoticeAdapter tmNoticeAdapter = new TMNoticeAdapter(TMNoticeActivity.this,
                    tmUnreadRespPushContentVOList);
            // A new adapter each time replaces whatever the list showed before.
            noticeListView.setAdapter(tmNoticeAdapter);
        } else {
            List<TMRespPushContentVO> tmMoreRespContentCommentVOList = new ArrayList<>();
            tmMoreRespContentCommentVOList.addAll(tmRespPushContentVOList);
            //把未读通知放在前面
            for (int i = 0; i < tmUnreadRespPushContentVOList.size(); i++) {
                // Inserting at index i keeps the unread order: 5 unread plus 20 fetched gives 25
                // rows, with the unread notices in rows 0-4.
                tmMoreRespContentCommentVOList.add(i, tmUnreadRespPushContentVOList.get(i));
            }
            TMNoticeAdapter tmNoticeAdapter = new TMNoticeAdapter(TMNoticeActivity.this,
                    tmMoreRespContentCommentVOList);
            noticeListView.setAdapter(tmNoticeAdapter);

        }
        //记录最后一个id位置 用做查看更多的传参
        if (tmRespPushContentVOList.size() > 0) {
            int receivedPraiseSize = tmRespPushContentVOList.size();
            // Uses the fetched list, not the merged one, so the next page continues from the
            // server's page.
            lastNoticeId = tmRespPushContentVOList.get(receivedPraiseSize - 1).getPushContentId();
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setTranslucentStatus() {
        // API 19 is the lowest level with FLAG_TRANSLUCENT_STATUS; the tint manager setup below
        // runs on every version.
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
