/*
 * Drives the registration screen. It checks the nickname, the uploaded portrait, the age group and
 * the signature, then fills the incoming TMRespUserVO and passes it to
 * TMRegisterPresenter.register. When fromActivity is "TMLoginActivity", it also checks a phone
 * number and an SMS code. That fromActivity value picks the flow and is read again in initView,
 * submitOnClick, getTokenSuccess and onDestroy. A portrait upload needs the token stored by
 * getTokenSuccess, and the returned key goes into portraitKey, which submit requires. Presenter
 * results come back through the ITMRegisterView callbacks, which either save the SMS reply or open
 * the next screen.
 */
package com.dortefen.zijiban.module.login.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.combobox.data.TMAddData;
import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;
import com.dortefen.zijiban.common.widget.picture.activity.TMSelectPicPopupWindow;
import com.dortefen.zijiban.common.widget.picture.model.TMSelectPicturesModel;
import com.dortefen.zijiban.common.widget.view.ActionSheetDialog;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.common.widget.view.TMTimeCount;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.login.presenter.TMRegisterPresenter;
import com.dortefen.zijiban.module.login.view.ITMRegisterView;
import com.dortefen.zijiban.rest.user.vo.TMRespSmsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMMD5Util;
import com.dortefen.zijiban.util.TMPicturePathUtil;
import com.dortefen.zijiban.util.TMVerificationUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册页
 **/
public class TMRegisterActivity extends TMBaseActivity implements ITMRegisterView {
    @BindView(R.id.register_user_agreement_txt)
    TextView registerUserAgreementText;
    @BindView(R.id.register_nickname_et)
    EditText nickNameEt;
    @BindView(R.id.register_remark_et)
    EditText remarkEt;
    @BindView(R.id.register_phoneno_et)
    EditText phoneNoEt;
    @BindView(R.id.register_verification_code_et)
    EditText verificationCodeEt;
    @BindView(R.id.register_verification_code_btn)
    Button verificationCodeBtn;
    @BindView(R.id.register_submit_btn)
    Button register_submit_btn;
    @BindView(R.id.register_phone_ll)
    LinearLayout registerPhoneLl;
    @BindView(R.id.register_agegroup_text)
    TextView agegroupText;
    @BindView(R.id.register_agegroup_rl)
    RelativeLayout agegroupRl;
    @BindView(R.id.register_gender_male_text)
    TextView genderMaleText;
    @BindView(R.id.register_gender_female_text)
    TextView genderFemaleText;
    @BindView(R.id.register_portrait_img)
    TMRoundImageView portraitImg;

    /**
     * Null until uploadFileSuccess stores the key from the presenter. submitOnClick will not
     * register while it is null, and the key replaces the portrait URL in the user object.
     */
    private String portraitKey;//头像key
    /**
     * Created in initView with the code button, started on each accepted send request and
     * cancelled in onDestroy.
     */
    private TMTimeCount tmTimeCount;
    /**
     * Read from the intent in initView. Its fromActivity value picks the flow, and this same
     * object is filled in and passed to register.
     */
    private TMRespUserVO tmRespUserVO;
    /**
     * Null until getTokenSuccess runs; both upload paths pass it to the presenter.
     */
    private String token;
    /**
     * Starts as "001001001", the value genderOnClick sets for the male label. initView replaces it
     * when the incoming gender is anything else.
     */
    String selectGender = "001001001";
    /**
     * Filled once by agegroupOnClick. The filtrate methods search it, so before the sheet is first
     * opened they find nothing and return null.
     */
    List<TMComBoBoxEntity> ageGroupList = new ArrayList<>();
    private TMRegisterPresenter tmRegisterPresenter = new TMRegisterPresenter(this, this);
    /**
     * Created with the activity, so runnables posted from the SMS callback run on that thread's
     * looper. onDestroy drops any that are still queued.
     */
    private Handler tmRegisterHandler = new Handler();//注册Handler

    /**
     * Set by getTMSms. submitOnClick compares it with the MD5 of the typed code, so every
     * comparison fails until a reply has arrived.
     */
    private String VerificationCode;//验证码
    /**
     * Number the last code was sent to; submit requires the typed number to equal it.
     */
    private String getPhoneNos;//手机号

    /**
     * Picked image, held until its upload succeeds and then shown in portraitImg.
     */
    Bitmap portraitBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_register_activity);
        // Views must be bound before initView reads and configures them.
        ButterKnife.bind(this);
        initView();
        setTranslucentStatus();
    }

    //设置透明状态栏
    private void setTranslucentStatus() {
        // The translucent flag is applied only from API 19 on; older devices skip it but still get
        // the tint manager below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    /**
     * 注册用户协议点击事件
     */
    @OnClick(R.id.register_user_agreement_txt)
    public void skipRegisterUserAgreenentActivityOnClick() {
        startActivity(new Intent(this, TMRegisterUserAgreementActivity.class));
    }


    /**
     * 返回
     */
    @OnClick(R.id.register_back)
    public void backOnClick() {
        finish();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // Built here, after binding, because it is handed the bound code button.
        tmTimeCount = new TMTimeCount(60000, 1000, verificationCodeBtn);

        //限制键盘输入
        phoneNoEt.setInputType(InputType.TYPE_CLASS_PHONE);
        verificationCodeEt.setInputType(InputType.TYPE_CLASS_PHONE);

        //获取token
        tmRegisterPresenter.getToken();

        // The intent must carry this object with a non-null fromActivity, because the switch below
        // throws on null. Any value other than the two cases leaves the phone section as the
        // layout defines it.
        tmRespUserVO = (TMRespUserVO) getIntent().getSerializableExtra("tmRespUserVO");

        switch (tmRespUserVO.getFromActivity()) {
            case "TMLoginActivity":
                //显示手机号模块
                registerPhoneLl.setVisibility(View.VISIBLE);

                nickNameEt.setText(tmRespUserVO.getNickName());

                // Any gender other than "001001001", including null, selects the female label and
                // value, so the stored choice matches what is shown.
                if ("001001001".equals(tmRespUserVO.getGender())) {
                    genderMaleText.setTextColor(getResources().getColor(R.color.cTheme));
                    genderFemaleText.setTextColor(getResources().getColor(R.color.c494949));
                } else {
                    selectGender = "001001002";//与显示的一致
                    genderFemaleText.setTextColor(getResources().getColor(R.color.cTheme));
                    genderMaleText.setTextColor(getResources().getColor(R.color.c494949));
                }

                // Shows the portrait URL passed in; getTokenSuccess later uploads that same URL to
                // get a key.
                ImageLoader.getInstance().displayImage(tmRespUserVO.getPortrait(), portraitImg);

                // Only this flow registers the SMS event handler, which is why onDestroy
                // unregisters only in this case.
                initSMS();
                break;
            // The phone-login flow has no phone section, no SMS handler and no automatic portrait
            // upload, so the user must pick a picture before submitting.
            case "TMPhoneLoginActivity":
                //隐藏手机号模块
                registerPhoneLl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化sms短信验证
     */
    private void initSMS() {
        //初始化SDK并创建EventHandler对象
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // Each callback is turned into a runnable on tmRegisterHandler, so views are touched only
        // on the activity's thread.
        EventHandler eh = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {

                // A result of -1 is treated as success. Events 3 and 2 are handled as the inline
                // comments say, and any other successful event is ignored.
                if (result == -1) {
                    //回调完成
                    if (event == 3) {//提交验证码成功
                        tmRegisterHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showTost("提交验证码成功");

                                //【注册】获取验证完后的基本信息
                                final String ageGroup = filtrateListValle(ageGroupList, agegroupText.getText().toString());
                                final String remark = remarkEt.getText().toString();
                                final String phoneNo = phoneNoEt.getText().toString();
                                tmRespUserVO.setAgeGroup(ageGroup);
                                tmRespUserVO.setRemark(remark);
                                tmRespUserVO.setPhoneNo(phoneNo);
                                tmRespUserVO.setPortrait(portraitKey);//替换头像为上传后的key
                                tmRespUserVO.setDeviceType("008001002");
                                tmRespUserVO.setDeviceKey(TMApplication.XG_TOKEN);
                                //【注册】
                                tmRegisterPresenter.register(TMRegisterActivity.this, tmRespUserVO);

                            }
                        });
                    } else if (event == 2) {//获取验证码成功
                        // Starts the countdown; sendVerificationCodeOnClick also starts it when
                        // the request is made.
                        tmRegisterHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //开启倒计时
                                tmTimeCount.start();
                            }
                        });
                    }
                } else {
                    // Any non-success result shows a failure toast, and data is cast to Throwable
                    // to print its stack trace.
                    tmRegisterHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showTost("验证码验证失败");
                        }
                    });
                    ((Throwable) data).printStackTrace();
                }
            }
        };
        //注册监听器
        SMSSDK.registerEventHandler(eh);
    }


    /**
     * 发送验证码点击事件
     */
    @OnClick(R.id.register_verification_code_btn)
    public void sendVerificationCodeOnClick() {
        final String phoneNo = phoneNoEt.getText().toString();
        // Only a number accepted by TMVerificationUtil.isPhoneNo starts the countdown and asks the
        // presenter for a code. The reply arrives in getTMSms.
        if (TMVerificationUtil.isPhoneNo(phoneNo)) {//发送有效手机号
            showTost("发送验证码");
            tmTimeCount.start();
            tmRegisterPresenter.getTMSms(phoneNo);
        } else {
            showTost("请填写正确格式的手机号");
        }
    }

    /**
     * 性别点击事件
     *
     * @param view
     */
    @OnClick({R.id.register_gender_male_text, R.id.register_gender_female_text})
    public void genderOnClick(View view) {
        // Both labels share this handler. The view id picks the code and swaps the theme and grey
        // colours between the two labels.
        switch (view.getId()) {
            case R.id.register_gender_male_text:
                selectGender = "001001001";
                genderMaleText.setTextColor(getResources().getColor(R.color.cTheme));
                genderFemaleText.setTextColor(getResources().getColor(R.color.c494949));
                break;
            case R.id.register_gender_female_text:
                selectGender = "001001002";
                genderFemaleText.setTextColor(getResources().getColor(R.color.cTheme));
                genderMaleText.setTextColor(getResources().getColor(R.color.c494949));
                break;
        }
    }


    /**
     * 年龄段点击事件
     */
    @OnClick(R.id.register_agegroup_rl)
    public void agegroupOnClick() {
        //年龄段数据源（只加载一次，再次打开时不重复）
        if (ageGroupList.isEmpty()) {
            // Fills the list only while it is empty, so reopening the sheet does not add the
            // entries a second time.
            TMAddData.getAgeGroupData(ageGroupList);
        }
        showAlertDialog();
    }

    /**
     * 加载年龄段数据
     */
    public void showAlertDialog() {
        // The dialog is given agegroupText; submitOnClick later reads the shown label from that
        // view and maps it back to a value.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, agegroupText);
        actionSheetDialog.builder().setTitle("请选择操作").setCancelable(true)
                .setCanceledOnTouchOutside(true);

        // Adds one sheet item per loaded entry, in list order; an empty list gives an empty sheet.
        for (int i = 0; i < ageGroupList.size(); i++) {
            actionSheetDialog.addSheetItem(ageGroupList.get(i).getText(),
                    ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                        }
                    });
        }
        actionSheetDialog.show();
    }

    /**
     * 数据源value过滤，传入text
     */
    public String filtrateListValle(List<TMComBoBoxEntity> list, String text) {
        // Linear search for the first entry whose text equals text, returning its value, or null
        // when nothing matches. Example: with entries (text A, value 1) and (text B, value 2),
        // text B returns 2 and text C returns null.
        String value = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getText().equals(text)) {
                value = list.get(i).getValue();
                break;
            }
        }
        return value;
    }

    /**
     * 数据源Text过滤，传入value
     */
    public String filtrateListText(List<TMComBoBoxEntity> list, String value) {
        // Reverse lookup of filtrateListValle: the first entry whose value equals value gives its
        // text; otherwise the result is null.
        String text = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(value)) {
                text = list.get(i).getText();
                break;
            }
        }
        return text;
    }


    /**
     * 头像点击事件
     */
    @OnClick(R.id.register_portrait_img)
    public void portraitOnClik() {
        // Uses request code 1; onActivityResult acts on result code 1 from the picker.
        startActivityForResult(new Intent(this, TMSelectPicPopupWindow.class), 1);
    }

    /**
     * 提交点击事件
     */
    @OnClick(R.id.register_submit_btn)
    public void submitOnClick() {
        String nickNameStr = nickNameEt.getText().toString();
        // Checks run in a fixed order, and each failure shows one toast and stops: nickname,
        // uploaded portrait, age group, signature, then the checks for the current flow.
        if ("".equals(nickNameStr)) {
            showTost("请输入昵称");
        } else {
            if (portraitKey != null) {//只要不为null才行
                String ageGroupHint = "请选择年代";
                String agegroupStr = agegroupText.getText().toString();
                // If the age label still shows the hint text, no group was picked.
                if (ageGroupHint.equals(agegroupStr)) {
                    showTost("请选择年代");
                } else {
                    String remarkStr = remarkEt.getText().toString();
                    if ("".equals(remarkStr)) {
                        showTost("请输入个性签名");
                    } else {
                        switch (tmRespUserVO.getFromActivity()) {
                            case "TMLoginActivity"://从登录页进入，需要完善信息并且认证手机
                                //【注册】获取验证完后的基本信息
                                String phoneStr = phoneNoEt.getText().toString();//文本框手机号
                                if ("".equals(phoneStr)) {
                                    showTost("手机号不能为空");
                                    // This break leaves the switch, so an empty number ends the
                                    // submit.
                                    break;
                                }
                                //验证码加密MD5
                                String MD5 = TMMD5Util.MD5Encode(verificationCodeEt.getText().toString());//验证码
                                // The number must pass the format check and also match
                                // getPhoneNos. Changing the number after requesting a code, or
                                // submitting before any reply, therefore shows the format toast.
                                if (TMVerificationUtil.isPhoneNo(phoneStr) && (phoneStr.equals(getPhoneNos))) {
                                    if (MD5.equals(VerificationCode)) {
                                        String ageGroup = filtrateListValle(ageGroupList, agegroupText.getText().toString());
                                        String remark = remarkEt.getText().toString();
                                        tmRespUserVO.setNickName(nickNameStr);//平台带来的昵称和性别可以改
                                        tmRespUserVO.setGender(selectGender);
                                        tmRespUserVO.setAgeGroup(ageGroup);
                                        tmRespUserVO.setRemark(remark);
                                        tmRespUserVO.setPhoneNo(phoneStr);
                                        tmRespUserVO.setPortrait(portraitKey);//替换头像为上传后的key
                                        tmRespUserVO.setDeviceType("008001002");
                                        tmRespUserVO.setDeviceKey(TMApplication.XG_TOKEN);
                                        //【注册】
                                        tmRegisterPresenter.register(TMRegisterActivity.this, tmRespUserVO);
                                    } else {
                                        showTost("验证码填写错误");
                                    }
                                } else {
                                    showTost("请填写正确格式的手机号");
                                }
                                break;
                            // This flow has no phone or code checks. The nickname is read again,
                            // and the same fields are set except the phone number.
                            case "TMPhoneLoginActivity"://之前的手机登录页，但是无需验证手机，
                                String nickName = nickNameEt.getText().toString();
                                String portrait = portraitKey;
                                String gender = selectGender;
                                String ageGroup = filtrateListValle(ageGroupList, agegroupText.getText().toString());
                                String remark = remarkEt.getText().toString();
                                tmRespUserVO.setNickName(nickName);
                                tmRespUserVO.setPortrait(portrait);//替换头像为上传后的key
                                tmRespUserVO.setGender(gender);
                                tmRespUserVO.setAgeGroup(ageGroup);
                                tmRespUserVO.setRemark(remark);
                                tmRespUserVO.setDeviceType("008001002");
                                tmRespUserVO.setDeviceKey(TMApplication.XG_TOKEN);
                                //【注册】
                                tmRegisterPresenter.register(TMRegisterActivity.this, tmRespUserVO);
                                break;
                        }

                    }
                }
            } else {
                showTost("请上传头像");
            }
        }
    }


    /**
     * 结束时回调
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending runnables from the SMS callback so none of them runs against destroyed
        // views.
        tmRegisterHandler.removeCallbacksAndMessages(null);
        // Stops the countdown so it no longer updates the button.
        tmTimeCount.cancel();
        // Same switch on fromActivity as in initView; only the login flow registered an SMS
        // handler.
        switch (tmRespUserVO.getFromActivity()) {
            case "TMLoginActivity":
                SMSSDK.unregisterAllEventHandler();
                break;
            case "TMPhoneLoginActivity":
                break;
        }
    }


    /** ------------------------------API请求--------------------------------- */
    @Override
    public void toTMHomeActivity() {
        // Each navigation callback starts its next screen and finishes this one, so back does not
        // return to the registration form.
        startActivity(new Intent(this, TMHomeActivity.class));
        finish();
    }

    /**
     * 跳转到补录填写用户信息页面
     *
     * @param tmRespUserLoginVO
     */
    @Override
    public void toTMReplacementActivity(TMRespUserLoginVO tmRespUserLoginVO) {
        Bundle bundle = new Bundle();
        // The next screen reads the login result under this key.
        bundle.putSerializable("tmRespUserLoginVO", tmRespUserLoginVO);
        startActivity(new Intent(this, TMReplacementActivity.class).putExtras(bundle));
        finish();
    }

    /**
     * 获取Token
     *
     * @param token
     */
    @Override
    public void getTokenSuccess(final String token) {
        // Kept for the gallery upload in onActivityResult, which has a token to send only after
        // this has run.
        this.token = token;
        switch (tmRespUserVO.getFromActivity()) {
            case "TMLoginActivity":
                // In the login flow, once READ_PHONE_STATE is granted, the portrait URL from the
                // previous screen is uploaded as "network" and the key comes back in
                // uploadFileSuccess. Nothing is uploaded if the permission is denied.
                Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_PHONE_STATE).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                //【上传】根据上一个界面传递过来的头像链接上传
                                tmRegisterPresenter.uploadFile(TMRegisterActivity.this, token, tmRespUserVO.getPortrait(), "network");
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });

                break;
            case "TMPhoneLoginActivity"://之前的手机登录页，但是无需验证手机，
                break;
        }

    }

    /**
     * 获取文件Key成功
     *
     * @param key
     */
    @Override
    public void uploadFileSuccess(String key) {
        // The key both enables submit and replaces the portrait in the user object. A network
        // upload sets no bitmap, so the image loaded by ImageLoader stays in place.
        portraitKey = key;
        Log.d(">>>>>>文件上传成功", key);
        if (portraitBitmap != null) {
            portraitImg.setImageBitmap(portraitBitmap);
        }
    }

    /**
     * 注册成功,跳推荐加入圈子界面
     */
    @Override
    public void toRecommendCircleActivity() {
        startActivity(new Intent(this, TMRecommendJoinCircleActivity.class));
        finish();
    }

    /**
     * 获取手机号和验证码
     *
     * @param tmRespSmsVO
     */
    @Override
    public void getTMSms(TMRespSmsVO tmRespSmsVO) {
        // Saves the code and phone number from the presenter's SMS reply for the comparison in
        // submitOnClick; a newer reply overwrites both.
        VerificationCode = tmRespSmsVO.getCode();//验证码
        getPhoneNos = tmRespSmsVO.getPhoneNo();//获取的手机号
    }

    /**
     * 结果返回再处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled; any other result code does nothing.
        switch (resultCode) {
            case 1: {
                // Turns the picker result into a bitmap and a file path. The bitmap waits in
                // portraitBitmap until the upload succeeds.
                final TMSelectPicturesModel tmSelectPicturesModel = TMPicturePathUtil.getPicturePath(this, data);
                portraitBitmap = tmSelectPicturesModel.getBitmap();
                //根据图库回调参数上传
                Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_PHONE_STATE).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Uploads the local file as "local", using the token stored by
                                // getTokenSuccess.
                                tmRegisterPresenter.uploadFile(TMRegisterActivity.this, token, tmSelectPicturesModel.getImagePath(), "local");
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });
                break;
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page name to analytics; onPause reports the same name so the two calls pair
        // up.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "注册页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "注册页");
    }
}
