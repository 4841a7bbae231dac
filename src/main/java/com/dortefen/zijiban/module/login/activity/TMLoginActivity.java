/*
 * Shows the start login screen with three buttons, and loginOnClick maps each one to a fixed type
 * code that goes to TMLoginPresenter. The presenter answers through the ITMLoginView methods,
 * which open the home, phone login or register screen. onCreate sets the layout, records this
 * instance in the static activity field, binds views, initializes ShareSDK and sets up the
 * translucent, tinted status bar. onResume and onPause report the same page name to TMYouMengUtil.
 */
package com.dortefen.zijiban.module.login.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.login.presenter.TMLoginPresenter;
import com.dortefen.zijiban.module.login.view.ITMLoginView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMYouMengUtil;

/**
 * @类名: TMLoginActivity登录页
 */
public class TMLoginActivity extends TMBaseActivity implements ITMLoginView {
    @BindView(R.id.qq_login_btn)
    Button qqLoginBtn;
    @BindView(R.id.wx_login_btn)
    Button wxLoginBtn;
    @BindView(R.id.phone_login_btn)
    Button phoneLongBtn;
    /**
     * Static handle on the live instance: set in onCreate and cleared in onDestroy only while it
     * still points at this object, so a newer instance keeps its entry.
     */
    public static TMLoginActivity activity = null;
    private TMLoginPresenter tmLoginPresenter;

    public TMLoginActivity() {
        // Built in the constructor, before onCreate, so it exists before any click; this activity
        // is passed for both arguments.
        tmLoginPresenter = new TMLoginPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.tm_login_activity);
        activity = this;

        // Must follow setContentView, because binding looks the button ids up in the inflated
        // content.
        ButterKnife.bind(this);

        //初始化ShareSDK
        ShareSDK.initSDK(this);

        //设置沉浸式状态栏
        setTranslucentStatus();
    }

    /**
     * 功能：设置沉浸式状态栏 <br>.
     *
     * @Title: setTranslucentStatus.
     * @return: void.
     */
    private void setTranslucentStatus() {
        // The translucent flag is only set on API 19 and up; the tint manager below runs on every
        // version.
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // OR-ing the flag in keeps every window flag already set.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//通知栏所需颜色
    }

    /**
     * 功能：登录 <br>.
     *
     * @Title: loginOnClick.
     * @param: view.
     * @return: void.
     */
    @OnClick({R.id.qq_login_btn, R.id.wx_login_btn, R.id.phone_login_btn})
    public void loginOnClick(View view) {

        // Stays null only for an id outside the switch; the @OnClick list allows just the three
        // ids handled, so each click sets it.
        String loginType = null;

        switch (view.getId()) {
            case R.id.qq_login_btn://QQ登录
                loginType = new String("001004001");
                break;
            case R.id.wx_login_btn://微信登录
                loginType = new String("001004002");
                break;
            case R.id.phone_login_btn://手机登录
                loginType = new String("001004004");
                break;
        }

        tmLoginPresenter.loginOnClick(loginType);
    }

    /**
     * 功能：登录成功的回调 <br>.
     *
     * @Title: toTMHomeActivity.
     * @return: void.
     */
    @Override
    public void toTMHomeActivity() {
        // Opens home first, then finishes a previous home instance if one is recorded, then closes
        // this screen so back does not return to login.
        startActivity(new Intent(this, TMHomeActivity.class));
        if (TMHomeActivity.activity != null) {
            TMHomeActivity.activity.finish();
        }
        finish();
    }

    /**
     * 功能：跳转到手机登录页 <br>.
     *
     * @Title: toTMPhoneLoginActivity.
     * @return: void.
     */
    @Override
    public void toTMPhoneLoginActivity() {
        // This screen stays open underneath, so back from phone login returns here.
        startActivity(new Intent(this, TMPhoneLoginActivity.class));
    }

    /**
     * 功能：跳转到注册页 <br>.
     *
     * @Title: toTMRegisterActivity.
     * @param: tmRespUserVO.
     * @return: void.
     */
    @Override
    public void toTMRegisterActivity(TMRespUserVO tmRespUserVO) {
        //1.封装用户vo，传递至注册页
        Bundle bundle = new Bundle();
        // TMRegisterActivity must read the same "tmRespUserVO" key; unlike the phone login path,
        // this screen is not finished afterwards.
        bundle.putSerializable("tmRespUserVO", tmRespUserVO);
        startActivity(new Intent(this, TMRegisterActivity.class).putExtras(bundle));
    }

    @Override
    protected void onResume() {
        super.onResume();
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "\u767b\u5f55\u9875");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "\u767b\u5f55\u9875");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }
}
