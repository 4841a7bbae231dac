/*
 * Shows one content item in a list view. On creation the activity reads a content id from the
 * launching intent and asks the presenter for that item's detail, and the detail arrives through
 * getTMContentDetail. That callback wraps the item in a one-element list, installs the adapter and
 * wires the like, comment and comment-list taps. Each tap first stores the item in the shared
 * TMApplication.updateMap under its content id. The TMApplication.comeFrmeDetails flag is set once
 * the detail arrives and cleared in onDestroy, and like results come back through
 * postTMContentLike, which only shows a toast.
 */
package com.dortefen.zijiban.module.common.content.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.content.presenter.TMInforMtionFlowDetailsPresenter;
import com.dortefen.zijiban.module.common.content.view.ITMInforMtionFlowDetailsView;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

public class TMInforMtionFlowDetailsActivity extends TMBaseFragmentActivity implements ITMInforMtionFlowDetailsView {

    @BindView(R.id.information_flow_details_listview)
    ListView informationFlowListView;

    private TMTitleFragment fragment;
    private TMInformationFlowAdapter tmInformationFlowAdapter;
    /**
     * Created at field initialization with this activity as its view, so it exists before onCreate
     * runs.
     */
    private TMInforMtionFlowDetailsPresenter tmInforMtionFlowDetailsPresenter = new TMInforMtionFlowDetailsPresenter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_infor_mtion_flow_details_activity);
        // Must follow setContentView, because the binding looks up the list view and the back
        // button in the inflated layout.
        ButterKnife.bind(this);

        setTranslucentStatus();
        initView();
    }

    private void initView() {
        // The title bar is a fragment looked up by its id in this layout.
        fragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.information_flow_details_fragment);
        fragment.setTitleText("详情");
        fragment.setLeftImage(R.mipmap.fanhui);

        // Falls back to 0 when the intent carries no id under this key.
        Long contentId = getIntent().getLongExtra("InforMationDetails", 0);
        // Reads the logged-in user's id from TMApplication.TM_RESP_USER_VO, which must already be
        // set or this line throws.
        tmInforMtionFlowDetailsPresenter.getTMContentDetail(TMApplication.TM_RESP_USER_VO.getUserId(), contentId, -1, -1);
    }

    @OnClick(R.id.title_left_rl)
    public void backOnClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TMApplication.comeFrmeDetails = "";
    }

    @Override
    public void getTMContentDetail(final TMRespContentVO tmRespContentVO) {

        TMApplication.comeFrmeDetails = "comeFrmeDetails";

        // The adapter, the reply box and the listeners all work on list positions, so the single
        // item is wrapped in a list, and this same list instance is handed to the reply box.
        final List<TMRespContentVO> contentList = new ArrayList<TMRespContentVO>();
        contentList.add(tmRespContentVO);

        tmInformationFlowAdapter = new TMInformationFlowAdapter(TMInforMtionFlowDetailsActivity.this, contentList, "details", 0);
        informationFlowListView.setAdapter(tmInformationFlowAdapter);

        //点赞
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TMApplication.updateMap.put(tmRespContentVO.getContentId(), tmRespContentVO);

                tmInforMtionFlowDetailsPresenter.postTMContentLike(tmRespContentVO.getContentId(), TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });

        //点评论
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            @Override
            public void onItemCommentClick(View view, int position) {
                TMApplication.updateMap.put(tmRespContentVO.getContentId(), tmRespContentVO);

                String comeForm = "commentBtn";
                TMReplyComment tmReplyComment = new TMReplyComment(TMInforMtionFlowDetailsActivity.this);
                // Passes -1 and an empty nickname where the comment-list branch below passes the
                // tapped commenter's id and nickname.
                tmReplyComment.replyBox(position, comeForm, (long) -1, "", tmInformationFlowAdapter, contentList, informationFlowListView);
            }
        });

        //点评论列表
        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            @Override
            public void onItemPositionCommentClick(View view, int position, int commentPosition, long userId, String commentNickName) {
                // Compares the logged-in user with the comment's author. Tapping one's own comment
                // opens deletion of that comment, and tapping anyone else's opens a reply
                // addressed to that user.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)) {
                    TMApplication.updateMap.put(tmRespContentVO.getContentId(), tmRespContentVO);
                    TMDelectComment tmDelectComment = new TMDelectComment(TMInforMtionFlowDetailsActivity.this, tmInformationFlowAdapter);
                    tmDelectComment.delectComment(position, commentPosition);
                } else {
                    TMApplication.updateMap.put(tmRespContentVO.getContentId(), tmRespContentVO);
                    String comeForm = "commentPosition";
                    TMReplyComment tmReplyComment = new TMReplyComment(TMInforMtionFlowDetailsActivity.this);
                    tmReplyComment.replyBox(position, comeForm, userId, commentNickName, tmInformationFlowAdapter, contentList, informationFlowListView);
                }
            }
        });
    }
    @Override
    public void postTMContentLike(final TMRespContentLikeVO tmRespContentLikeVO) {
        // The null check comes before the comparison because getCredits() is unboxed there. A null
        // or zero credit shows nothing.
        if (tmRespContentLikeVO.getCredits() != null && tmRespContentLikeVO.getCredits() > 0) {
            TMToastCommom.createToastConfig().ToastShow(this, null, "恭喜你获得了" + tmRespContentLikeVO.getCredits() + "积分");
        }
    }

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older releases skip it, while the tint
        // manager below is set up on every release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }

        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//通知栏所需颜色
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pause call passes the same page name, so the resume and pause reports match.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "信息动作详情页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "信息动作详情页");
    }
}
