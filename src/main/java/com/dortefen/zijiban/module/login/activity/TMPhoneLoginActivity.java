/*
 * Logs a user in by phone number and SMS verification code through SMSSDK.
 * sendVerificationCodeOnClick checks the number and asks the SDK to send a code; submitOnClick
 * checks it again and submits the typed code. The SDK answers through one EventHandler registered
 * in initSMS, which posts every UI step to tmPhoneLoginHandler: a successful send starts the
 * countdown timer, a successful submit re-reads the number and calls
 * TMPhoneLoginPresenter.phoneLogin, and any failure shows a toast. The presenter replies through
 * toTMHomeActivity or toTMRegisterActivity, and onDestroy tears down the SDK handler, the pending
 * posts and the timer.
 */
package com.dortefen.zijiban.module.login.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMTimeCount;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.login.presenter.TMPhoneLoginPresenter;
import com.dortefen.zijiban.module.login.view.ITMPhoneLoginView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMVerificationUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

/**
 * @类名: TMPhoneLoginActivity手机登录页
 */
public class TMPhoneLoginActivity extends TMBaseActivity implements ITMPhoneLoginView {
    @BindView(R.id.tm_phone_back)
    RelativeLayout backRL;
    @BindView(R.id.send_verification_code_btn)
    Button sendVerificationCodeBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.phone_no_et)
    EditText phoneNoEt;
    @BindView(R.id.verification_code_et)
    EditText verificationCodeEt;
    //发送验证码时的回调使用，去创建在UI线程的handler
    private Handler tmPhoneLoginHandler = new Handler();
    /**
     * Created in the constructor with this activity as its only argument, so it is ready before
     * any click.
     */
    private TMPhoneLoginPresenter tmPhoneLoginPresenter;
    //计时器
    private TMTimeCount time;

    public TMPhoneLoginActivity() {
        tmPhoneLoginPresenter = new TMPhoneLoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.tm_phone_login_activity);

        // Must run before initView, which reads sendVerificationCodeBtn and both text fields.
        ButterKnife.bind(this);

        //初始化
        initView();
        //短信
        initSMS();

        //设置沉浸式状态栏
        setTranslucentStatus();
    }

    /**
     * 功能：初始化 <br>.
     *
     * @Title: initView.
     * @return: void.
     */
    private void initView() {
        //设置获取验证码的计时器
        time = new TMTimeCount(60000, 1000, sendVerificationCodeBtn);
        //设置共有属性
        phoneNoEt.setInputType(InputType.TYPE_CLASS_PHONE);
        // The code field also gets the phone input type, so the code is typed on the same numeric
        // keypad as the number.
        verificationCodeEt.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * 功能：设置沉浸式状态栏 <br>.
     *
     * @Title: setTranslucentStatus.
     * @return: void.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//通知栏所需颜色
    }

    /**
     * 功能：返回 <br>.
     *
     * @Title: backOnClick.
     * @return: void.
     */
    @OnClick(R.id.tm_phone_back)
    public void backOnClick() {
        // Just finishes; onDestroy then releases the SMS handler, pending posts and timer.
        finish();
    }

    /**
     * 功能：短信 <br>.
     *
     * @Title: initSMS.
     * @return: void.
     */
    private void initSMS() {
        // 初始化短信SDK
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // Each branch touches views only inside a Runnable posted to tmPhoneLoginHandler, which
        // was created along with this activity and so runs on the thread that built it.
        EventHandler eh = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {

                // Only result -1 counts as success; every other result, whatever the event, takes
                // the failure branch and prints data as a Throwable.
                if (result == -1) {//请注意，不能只在回调里面处理数据，需要在Handler(UI)里进行显示

                    if (event == 3) {//提交验证码
                        //1.提示提交验证码成功
                        tmPhoneLoginHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showTost("\u63d0\u4ea4\u9a8c\u8bc1\u7801\u6210\u529f");

                                //2.验证手机正确性
                                String verificationPhoneNo = phoneNoEt.getText().toString();
                                if (TMVerificationUtil.isPhoneNo(verificationPhoneNo)) {
                                    //3.请求登录
                                    tmPhoneLoginPresenter.phoneLogin(TMPhoneLoginActivity.this, verificationPhoneNo);
                                } else {
                                    showTost("\u8bf7\u586b\u5199\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7");
                                }
                            }
                        });
                    } else if (event == 2) {//获取验证码
                        // The countdown starts only after the SDK confirms the send, not when the
                        // button is tapped.
                        tmPhoneLoginHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                time.start();
                            }
                        });
                    }
                } else {
                    // One toast covers failed sends and failed submits alike.
                    tmPhoneLoginHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showTost("\u9a8c\u8bc1\u7801\u9a8c\u8bc1\u5931\u8d25");
                        }
                    });
                    ((Throwable) data).printStackTrace();
                }
            }
        };
        // Registered once per onCreate; onDestroy removes all registered handlers.
        SMSSDK.registerEventHandler(eh);
    }

    /**
     * 功能：发送验证码 <br>.
     *
     * @Title: sendVerificationCodeOnClick.
     * @return: void.
     */
    @OnClick(R.id.send_verification_code_btn)
    public void sendVerificationCodeOnClick() {
        String verificationPhoneNo = phoneNoEt.getText().toString();
        if (TMVerificationUtil.isPhoneNo(verificationPhoneNo)) {
            showTost("\u53d1\u9001\u9a8c\u8bc1\u7801");
            // Nothing else happens here; the reply arrives later in afterEvent with event 2.
            SMSSDK.getVerificationCode("86", verificationPhoneNo);
        } else {
            showTost("\u8bf7\u586b\u5199\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7");
        }
    }

    /**
     * 功能：提交验证码 <br>.
     *
     * @Title: submitOnClick.
     * @return: void.
     */
    @OnClick(R.id.submit_btn)
    public void submitOnClick() {
        // Only the number is validated; the code text goes to the SDK unchecked, even when empty.
        String verificationPhoneNo = phoneNoEt.getText().toString();
        if (TMVerificationUtil.isPhoneNo(verificationPhoneNo)) {
            //提交验证码，验证成功后在回调中请求登陆
            String verificationCode = verificationCodeEt.getText().toString();
            SMSSDK.submitVerificationCode("86", verificationPhoneNo, verificationCode);
        } else {
            showTost("\u8bf7\u586b\u5199\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7");
        }
    }

    /**
     * 功能：登录成功的回调 <br>.
     *
     * @Title: toTMHomeActivity.
     * @return: void.
     */
    @Override
    public void toTMHomeActivity() {
        startActivity(new Intent(this, TMHomeActivity.class));
        // Unlike TMLoginActivity, this does not finish a recorded home instance; it only closes
        // this screen.
        finish();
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
        bundle.putSerializable("tmRespUserVO", tmRespUserVO);
        startActivity(new Intent(this, TMRegisterActivity.class).putExtras(bundle));
        // Closed here, unlike on the register path of TMLoginActivity, so back from register does
        // not return to this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops new SDK replies, then queued Runnables are dropped so none
        // touches a destroyed screen, and the timer is cancelled; time is set in initView, so
        // onCreate must have run.
        SMSSDK.unregisterAllEventHandler();
        tmPhoneLoginHandler.removeCallbacksAndMessages(null);
        time.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same name goes to both the resume and pause calls so the two reports match.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "\u624b\u673a\u767b\u5f55\u9875");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "\u624b\u673a\u767b\u5f55\u9875");
    }
}
