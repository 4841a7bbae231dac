/*
 * Shows the new profile and the old profile side by side, each with a nickname and a round
 * portrait, from a TMRespUserLoginVO passed in the intent. The user then confirms or cancels
 * replacing the account's profile. onCreate sets the layout, binds views, fills them from the
 * extra and makes the status bar translucent. Confirming puts the old user id on the new profile,
 * hands it to the presenter and stores its portrait and nickname in per-user preferences.
 * Cancelling, like the toTMHomeActivity callback, opens the home activity and finishes this page.
 */
package com.dortefen.zijiban.module.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.login.presenter.TMReplacementPresenter;
import com.dortefen.zijiban.module.login.view.ITMReplacementView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

public class TMReplacementActivity extends TMBaseActivity implements ITMReplacementView {

    @BindView(R.id.repace_determine_btn)
    Button repaceDetermineBtn;
    @BindView(R.id.repace_cancle_btn)
    Button repaceCancleBtn;
    @BindView(R.id.replace_new_portrait_img)
    TMRoundImageView newPortraitImg;
    @BindView(R.id.replace_old_portrait_img)
    TMRoundImageView oldPortraitImg;
    @BindView(R.id.replace_new_nicname_text)
    TextView newNicnameText;
    @BindView(R.id.replace_old_nicname_text)
    TextView oldNicnameText;
    /**
     * The presenter is built at field initialization with this activity as its ITMReplacementView,
     * so it exists before onCreate runs.
     */
    private TMReplacementPresenter tmReplacementPresenter = new TMReplacementPresenter(this);
    /**
     * Filled in initView from the "tmRespUserLoginVO" extra and read again when confirm is
     * clicked; the caller must supply that extra with both the new and the old user VO set.
     */
    TMRespUserLoginVO tmRespUserLoginVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_replacement_activity);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initView, which writes into them.
        ButterKnife.bind(this);
        initView();
        setTranslucentStatus();
    }

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older devices skip it, but the
        // tint manager below is set up on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }

        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(Color.TRANSPARENT);
    }

    private void initView() {

        tmRespUserLoginVO = (TMRespUserLoginVO) getIntent().getSerializableExtra("tmRespUserLoginVO");

        newNicnameText.setText(tmRespUserLoginVO.getTmRespNewUserVO().getNickName());
        oldNicnameText.setText(tmRespUserLoginVO.getTmRespUserVO().getNickName());

        // Each portrait URL is the application's image base path, then the profile's portrait
        // path, then the same fixed query suffix for both images.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespUserLoginVO.getTmRespNewUserVO().getPortrait() + "?imageView2/1/h/73/w/73", newPortraitImg);
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespUserLoginVO.getTmRespUserVO().getPortrait() + "?imageView2/1/h/73/w/73", oldPortraitImg);

    }

    /**
     * 【完成】资料替换
     */
    @OnClick(R.id.repace_determine_btn)
    public void replacementOnClick() {
        // The profile sent to the presenter carries the new nickname and portrait but the old
        // account's user id.
        TMRespUserVO tmRespUserVO = tmRespUserLoginVO.getTmRespNewUserVO();
        tmRespUserVO.setUserId(tmRespUserLoginVO.getTmRespUserVO().getUserId());
        tmReplacementPresenter.replacement(tmRespUserVO);
        // Both preference writes happen right after the presenter call, without waiting for a
        // result. They are keyed by the current user id as a decimal string, for example id 42
        // gives the key "42".
        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), this).setMinePortraitUrl(tmRespUserVO.getPortrait());
        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), this).setMineNickName(tmRespUserVO.getNickName());
    }

    /**
     * 【取消】资料替换
     */
    @OnClick(R.id.repace_cancle_btn)
    public void cancelOnClick() {
        // 结束资料替换，进入首页
        toTMHomeActivity();
        finish();
    }

    /**
     * 【回调】资料替换
     */
    @Override
    public void toTMHomeActivity() {
        // Starts home on top of this activity and then finishes it, so back from home does not
        // return to the replacement page.
        startActivity(new Intent(TMReplacementActivity.this, TMHomeActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed on resume and pause so the analytics pair match.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "资料替换页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "资料替换页");
    }

}
