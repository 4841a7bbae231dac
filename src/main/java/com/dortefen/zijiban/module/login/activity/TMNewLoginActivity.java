/*
 * Drives the login screen: three third-party login buttons and phone login by SMS code. Sending a
 * code checks the number format, starts a countdown on the send button and asks the presenter for
 * an SMS; getTMSms stores the code and phone the response carries. Submit logs in only when the
 * field still holds that phone and the MD5 of the typed code equals the stored code. A registered
 * SMSSDK handler also logs in on a completed code submission and restarts the countdown on a
 * completed code request. onDestroy undoes the SDK registration, queued work and timer.
 */
package com.dortefen.zijiban.module.login.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMTimeCount;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.login.presenter.TMNewLoginPresenter;
import com.dortefen.zijiban.module.login.view.ITMNewLoginView;
import com.dortefen.zijiban.rest.user.vo.TMRespSmsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMMD5Util;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMVerificationUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 新入口登录界面
 */
public class TMNewLoginActivity extends TMBaseActivity implements ITMNewLoginView {

    @BindView(R.id.new_login_qq_ll)
    LinearLayout qqLoginLL;

    @BindView(R.id.new_login_weixin_ll)
    LinearLayout weiXinLoginLL;

    @BindView(R.id.new_login_weibo_ll)
    LinearLayout weiBoLoginLL;
    @BindView(R.id.new_login_send_verification_code_btn)
    Button sendVerificationCodeBtn;
    @BindView(R.id.new_login_phone_no_et)
    EditText phoneNoEt;
    @BindView(R.id.new_password_et)
    EditText verificationCodeEt;
    @BindView(R.id.new_login_submit_text)
    TextView submitText;
    private TMTimeCount time;
    /**
     * Code string from the last getTMSms response; compared against the MD5 of the typed code on
     * submit, and null until a response arrives.
     */
    private String VerificationCode;
    /**
     * Phone number from the last getTMSms response; submit rejects any other number in the field.
     */
    private String getPhoneNos;
    /**
     * Static handle to the live instance; set in onCreate, read by the SMS error toast, and
     * cleared in onDestroy only if it still points here.
     */
    public static TMNewLoginActivity activity = null;

    /**
     * Built at field initialization, before onCreate, with this activity passed as both arguments.
     */
    TMNewLoginPresenter tmNewLoginPresenter = new TMNewLoginPresenter(this, this);
    /**
     * Created during construction on the main thread, so runnables posted from SMSSDK callbacks
     * run there and can touch views.
     */
    private Handler tmNewLoginHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must precede setContentView or Android throws; binding then needs
        // the inflated layout, and initView needs the bound views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tm_new_login_activity);
        ButterKnife.bind(this);
        activity = this;
        initView();
        ShareSDK.initSDK(this);
        setTranslucentStatus();
        initSMS();
    }

    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        // create our manager instance after the content view is set
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        // set a custom tint color for all system bars
        tintManager.setStatusBarTintResource(Color.TRANSPARENT);
    }

    /***
     * 第三方登录
     * @param view
     */
    @OnClick({R.id.new_login_qq_ll, R.id.new_login_weixin_ll, R.id.new_login_weibo_ll})
    public void loginOnClick(final View view) {
        // Storage permissions are requested first; the login type is only chosen and sent once
        // they are granted, and a denial does nothing.
        Acp.getInstance(this).request(
                new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        try {
                            String type = null;
                            // Only these three ids are bound to this handler, so each tap maps to
                            // one fixed type code and type is never left null.
                            switch (view.getId()) {
                                case R.id.new_login_qq_ll:
                                    type = new String("001004001");
                                    break;
                                case R.id.new_login_weixin_ll:
                                    type = new String("001004002");
                                    break;
                                case R.id.new_login_weibo_ll:
                                    type = new String("001004003");
                                    break;
                            }
                            tmNewLoginPresenter.loginOnClick(type);
                        } catch (ActivityNotFoundException e) {
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });


    }

    /**
     * 跳转到主页面
     */
    @Override
    public void toTMHomeActivity() {
        // The new home screen starts before any existing TMHomeActivity instance, reached through
        // its static field, is finished; this screen then finishes so back does not return to
        // login.
        Intent intent = new Intent(this, TMHomeActivity.class);
        startActivity(intent);
        if (TMHomeActivity.activity != null) {
            TMHomeActivity.activity.finish();
        }
        finish();
    }


    @Override
    public void toTMRegisterActivity(final TMRespUserVO tmRespUserVO) {
        // Needs READ_PHONE_STATE first; on grant the user object goes to TMRegisterActivity under
        // the key "tmRespUserVO", on denial the denied list is toasted. This screen stays open,
        // unlike in toTMHomeActivity.
        Acp.getInstance(this).request(
                new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_PHONE_STATE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = null;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("tmRespUserVO", tmRespUserVO);
                        intent = new Intent(TMNewLoginActivity.this, TMRegisterActivity.class);
                        startActivity(intent.putExtras(bundle));
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        TMToastUtil.show(TMNewLoginActivity.this, permissions.toString() + "权限拒绝");
                    }
                });

    }

    @Override
    public void getTMSms(TMRespSmsVO tmRespSmsVO) {
        // These two values are what newSubmitOnClick checks against; a later response overwrites
        // both.
        VerificationCode = tmRespSmsVO.getCode();
        getPhoneNos = tmRespSmsVO.getPhoneNo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the loading dialog only when TMApplication.hideDialog holds exactly "hideDialog";
        // null or any other value leaves it as is.
        if ("hideDialog".equals(TMApplication.hideDialog)) {
            hideLoading();
        }
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "登录页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "登录页");
    }

    private void initView() {
        // 60000 and 1000 go to TMTimeCount together with the send button it drives; this one
        // instance is started on click and on the code-sent event, and cancelled in onDestroy.
        time = new TMTimeCount(60000, 1000, sendVerificationCodeBtn);
        // TYPE_CLASS_PHONE gives both fields the phone keypad.
        phoneNoEt.setInputType(InputType.TYPE_CLASS_PHONE);
        verificationCodeEt.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    //第三方短信登录
    private void initSMS() {
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        EventHandler eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Each reaction that touches views is posted to tmNewLoginHandler, which runs it
                // on the main thread.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //回调完成
                        tmNewLoginHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showTost("提交验证码成功");
                                // The number is read from the field when the runnable runs, not
                                // when the code was sent, and is checked again before login.
                                String phoneNo = phoneNoEt.getText().toString();
                                if (TMVerificationUtil.isPhoneNo(phoneNo)) {
                                    tmNewLoginPresenter.phoneLogin(TMNewLoginActivity.this, phoneNo);
                                } else {
                                    showTost("请填写正确格式的手机号");
                                }
                            }
                        });

                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        //获取验证码成功
                        tmNewLoginHandler.post(new Runnable() {
                            // Calls start again on the timer that the send click already started.
                            @Override
                            public void run() {
                                //服务器已经发送验证码
                                time.start();
                            }
                        });
                    }
                } else {
                    // Any result other than RESULT_COMPLETE shows a generic failure toast, then
                    // treats data as a Throwable whose message is parsed as JSON.
                    tmNewLoginHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showTost("验证码验证失败");
                        }
                    });
                    ((Throwable) data).printStackTrace();
                    try {
                        Throwable throwable = (Throwable) data;
                        throwable.printStackTrace();
                        // A message with status 1 and a non-empty detail toasts the detail; status
                        // 0, an empty detail or a message that is not JSON shows nothing more,
                        // since any exception here is swallowed.
                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("detail");
                        int status = object.optInt("status");
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            Toast.makeText(TMNewLoginActivity.activity, des, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
        // Registration lasts until onDestroy unregisters all handlers.
        SMSSDK.registerEventHandler(eh);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters every SMSSDK handler, drops runnables still queued on the handler so none
        // touch destroyed views, and stops the countdown.
        SMSSDK.unregisterAllEventHandler();
        tmNewLoginHandler.removeCallbacksAndMessages(null);
        time.cancel();
        // Another login instance may already have replaced the static field, so it is cleared only
        // if it still points here.
        if (activity == this) {
            activity = null;
        }
    }

    @OnClick(R.id.new_login_send_verification_code_btn)
    public void newSendVerificationCodeOnClick() {
        String phoneNo = phoneNoEt.getText().toString();
        // An invalid number only gets a toast; a valid one starts the countdown at once, before
        // the SMS request goes to the presenter.
        if (TMVerificationUtil.isPhoneNo(phoneNo)) {
            showTost("发送验证码");
            sendVerificationCodeBtn.setText("发送中");
            time.start();
            tmNewLoginPresenter.getTMSms(phoneNo);
        } else {
            showTost("请填写正确格式的手机号");
        }
    }

    @OnClick(R.id.new_login_submit_text)
    public void newSubmitOnClick() {
        // Only an empty field is caught here; any other text goes on to the permission request and
        // the format check.
        if ("".equals(phoneNoEt.getText().toString())) {
            TMToastUtil.show(this, "请填写手机号");
        } else {
            Acp.getInstance(this).request(
                    new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            try {
                                String phoneNo = phoneNoEt.getText().toString();
                                //验证码取MD5
                                String verificationCodeMD5 = TMMD5Util.MD5Encode(verificationCodeEt.getText().toString());
                                if (TMVerificationUtil.isPhoneNo(phoneNo)) {
                                    // getPhoneNos is null until an SMS response arrives and
                                    // equals(null) is false, so submitting before then shows
                                    // "手机号变啦"; the same happens if the number was edited after the
                                    // code was requested.
                                    if (phoneNo.equals(getPhoneNos)) {
                                        if (verificationCodeMD5.equals(VerificationCode)) {
                                            tmNewLoginPresenter.phoneLogin(TMNewLoginActivity.this, phoneNo);
                                        } else {
                                            //输入的验证码与服务器返回的不一致
                                            showTost("验证码填写错误");
                                        }
                                    } else {
                                        //手机号变啦
                                        showTost("手机号变啦");
                                    }
                                } else {
                                    showTost("请填写正确格式的手机号");
                                }
                            } catch (ActivityNotFoundException e) {
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                        }
                    });

        }
    }
}
