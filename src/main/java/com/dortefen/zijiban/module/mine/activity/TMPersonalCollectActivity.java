/*
 * My-collection screen whose only interaction is a back row that finishes the activity. It hides
 * the title bar, binds its views, makes the status bar translucent, and reports its page name on
 * resume and pause.
 */
package com.dortefen.zijiban.module.mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.util.TMYouMengUtil;

/**
 * 我的收藏
 */
public class TMPersonalCollectActivity extends TMBaseActivity {
    @BindView(R.id.personal_collect_title_back_rl)
    RelativeLayout backRL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tm_personal_collect_activity);
        ButterKnife.bind(this);
        setTranslucentStatus();
    }

    /**
     * 收藏页面返回
     */
    @OnClick(R.id.personal_collect_title_back_rl)
    public void backOnClick() {
        finish();
    }

    /**
     * 设置状态栏
     */
    private void setTranslucentStatus() {
        // Translucent status is requested only on KitKat and later, while the tint manager is set
        // up on all versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed on resume and pause so the two reports match.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "我的收藏页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "我的收藏页");
    }
}
