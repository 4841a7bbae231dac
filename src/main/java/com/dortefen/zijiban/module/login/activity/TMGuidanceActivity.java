/*
 * Shows a three-page guide whose pages are full-size layouts painted with image resources, paged
 * by a ViewPager with a page indicator. onCreate sets the layout and translucent status bar, binds
 * the views, then builds the pages. Tapping the last page opens TMNewLoginActivity and closes the
 * guide. The page name is reported on resume and pause.
 */
package com.dortefen.zijiban.module.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMGuidanceViewPager;
import com.dortefen.zijiban.module.login.adapter.TMGuidanceViewPagerAdapter;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 引导页
 */

public class TMGuidanceActivity extends TMBaseActivity {
    @BindView(R.id.guidance_viewpager)
    TMGuidanceViewPager guidanceViewPager;
    List<View> pageList = new ArrayList<View>();
    @BindView(R.id.guidance_carousel_figure_indicators)
    FlycoPageIndicaor flycoPageIndicaor;
    RelativeLayout rl0, rl1, rl2, rl3;
    private float startX;
    /**
     * The initializer copies the current null values of rl0 to rl3, so this holds four null slots;
     * filling the array later never changes those four fields.
     */
    RelativeLayout[] rlArray = new RelativeLayout[]{rl0, rl1, rl2, rl3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_guidance_activity);
        setTranslucentStatus();
        // Binding must come after setContentView so the annotated ids exist, and before initView,
        // which uses both bound views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        int imageArray[] = new int[]{R.mipmap.a2, R.mipmap.a3, R.mipmap.a4};
        // The count of 3 must match imageArray, the get(2) click target and the indicator count;
        // slot 3 of rlArray stays null.
        for (int i = 0; i < 3; i++) {
            rlArray[i] = new RelativeLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rlArray[i].setLayoutParams(params);
            rlArray[i].setBackgroundResource(imageArray[i]);
        }
        for (int i = 0; i < 3; i++) {
            pageList.add(rlArray[i]);
        }
        TMGuidanceViewPagerAdapter tmGuidanceViewPagerAdapter = new TMGuidanceViewPagerAdapter(this, pageList);
        guidanceViewPager.setAdapter(tmGuidanceViewPagerAdapter);
        // Index 2 is the last page, so only it reacts to a tap; finish removes the guide from the
        // back stack.
        pageList.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TMGuidanceActivity.this, TMNewLoginActivity.class));
                finish();
            }
        });
        flycoPageIndicaor.setViewPager(guidanceViewPager, 3);
    }

    private void setTranslucentStatus() {
        // OR-ing the flag keeps any window flags already set; below KITKAT only the tint manager
        // below runs.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page name through TMYouMengUtil; onPause passes the same string.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "引导页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "引导页");
    }
}
