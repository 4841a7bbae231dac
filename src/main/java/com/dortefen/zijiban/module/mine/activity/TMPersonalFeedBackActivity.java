/*
 * Feedback screen where the user types a message and submits it through the presenter, which is
 * constructed with this activity as its view. The commit button passes the current user's id and
 * the typed text to the presenter. showCredits, the view callback, shows either a plain success
 * toast or a credits message, then closes the screen. The screen also makes the status bar
 * translucent and reports the page name to analytics on resume and on pause.
 */
package com.dortefen.zijiban.module.mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.mine.presenter.TMPersonalFeedBackPresenter;
import com.dortefen.zijiban.module.mine.view.ITMPersonalFeedBackView;
import com.dortefen.zijiban.rest.feedback.vo.TMRespFeedBackVO;
import com.dortefen.zijiban.util.TMYouMengUtil;

/**
 * 意见反馈界面
 */
public class TMPersonalFeedBackActivity extends TMBaseActivity implements ITMPersonalFeedBackView {

    @BindView(R.id.personal_feed_back_title_back_rl)
    RelativeLayout backRL;
    @BindView(R.id.personal_feed_back_commit_btn)
    Button commitBtn;
    @BindView(R.id.personal_feed_back_commit_et)
    EditText commitEt;

    /**
     * Created during field initialisation, before onCreate runs, so the presenter holds this
     * activity from the start.
     */
    TMPersonalFeedBackPresenter tmPersonalFeedBackPresenter = new TMPersonalFeedBackPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        setContentView(R.layout.tm_personal_feed_back_activity);
        // Binding has to follow setContentView, since it looks the views up by id in the inflated
        // layout and wires the click handlers below.
        ButterKnife.bind(this);
        setTranslucentStatus();
    }

    /**
     * 返回按钮点击事件
     */
    @OnClick(R.id.personal_feed_back_title_back_rl)
    public void backOnClick(){
        this.finish();
    }

    /**
     * 提交按钮点击事件
     */
    @OnClick(R.id.personal_feed_back_commit_btn)
    public void commitBtnOnClick(){
        // The user id comes from the application-wide user object, and the text is sent as typed,
        // with no empty check here.
        tmPersonalFeedBackPresenter.postTMFeedBack(TMApplication.TM_RESP_USER_VO.getUserId(), "" + commitEt.getText().toString());
    }

    /**
     * 设置状态栏透明色
     */
    private void setTranslucentStatus(){
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older systems skip the flag but
        // still get the tint manager.
        if (Build.VERSION.SDK_INT >= 19) { //如果是4.4的系统
            Window win = this.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        // 创建状态栏的管理实例
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 设置一个颜色给系统栏
        tintManager.setStatusBarTintResource(0);
    }

    /**
     * 页面统计方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPause so both calls refer to one page.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "意见反馈页");
    }

    /**
     * 页面统计方法
     */
    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "意见反馈页");
    }

    /**
     * 展示积分以及成功提示
     * @param tmRespFeedBackVO
     */
    @Override
    public void showCredits(TMRespFeedBackVO tmRespFeedBackVO) {
        // A null or non-positive credit count gets the plain success toast; for example, credits
        // of 5 show "恭喜你获得了5积分" through the custom toast.
        if (tmRespFeedBackVO.getCredits() == null || tmRespFeedBackVO.getCredits() <= 0) {
            Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
        } else {
            TMToastCommom toastCommom = TMToastCommom.createToastConfig();
            toastCommom.ToastShow(TMPersonalFeedBackActivity.this, null, "恭喜你获得了" + tmRespFeedBackVO.getCredits() + "积分");
        }
        // Runs on both branches, so a successful submit always leaves the screen.
        this.finish();
    }
}
