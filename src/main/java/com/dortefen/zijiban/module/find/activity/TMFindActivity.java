/*
 * Hosts five pages in a ViewPager, one fragment each, with five tab TextViews whose order matches
 * the page order. onCreate binds the views, sets up the status bar, attaches the tab click
 * listeners, builds the fragment list and then the pager; the intent extra comFrom picks the
 * opening page. Tab clicks only move the pager, and the page-change listener recolors the tabs, so
 * every selection change, by swipe or by click, goes through one path. currIndex is the only state
 * the listener keeps between changes.
 */
package com.dortefen.zijiban.module.find.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.module.common.circle.fragment.TMFindCircleFragment;
import com.dortefen.zijiban.module.common.content.fragment.TMFindNearByFragment;
import com.dortefen.zijiban.module.common.topic.fragment.TMFindTopicFragment;
import com.dortefen.zijiban.module.common.user.fragment.TMFindAttentionFragment;
import com.dortefen.zijiban.module.common.user.fragment.TMFindFinsFragment;
import com.dortefen.zijiban.module.home.adapter.TMFragmentPagerAdapter;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;

/**
 * 发现 Activity
 */

public class TMFindActivity extends TMBaseFragmentActivity {
    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until then, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.find_circle_text)
    TextView                 circleText;
    @BindView(R.id.find_topic_text)
    TextView                 topicText;
    @BindView(R.id.find_attention_text)
    TextView                 attentionText;
    @BindView(R.id.find_fins_text)
    TextView                 finsText;
    @BindView(R.id.find_nearby_text)
    TextView                 nearbyText;
    @BindView(R.id.find_viewpager)
    ViewPager                findViewPager;
    /**
     * The fragments are created along with the activity, and their order in InitFragment fixes the
     * page indices 0 to 4 used by the tabs, the comFrom switch and onPageSelected.
     */
    TMFindCircleFragment     tmFindCircleFragment     = new TMFindCircleFragment();
    TMFindTopicFragment      tmFindTopicFragment      = new TMFindTopicFragment();
    TMFindAttentionFragment  tmFindAttentionFragment  = new TMFindAttentionFragment();
    TMFindFinsFragment       tmFindFinsFragment       = new TMFindFinsFragment();
    TMFindNearByFragment     tmFindNearByFragment     = new TMFindNearByFragment();
    TMTitleFragment          tmTitleFragment;
    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;
    //当前的界面
    private int currIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_find_list_activity);
        // Binding must come before InitTextView and the later steps, which all use the injected
        // views.
        ButterKnife.bind(this);
        // 全透明状态栏
        setTranslucentStatus();

        getIntent().getIntArrayExtra("comFrom");
        //初始化TextView
        InitTextView();
        //初始化FragmentList
        InitFragment();
        //初始化ViewPager
        InitViewPager();
    }

    //  返回按钮点击事件
    @OnClick(2131624847)
    public void backOnClick() {
        // The @OnClick id is a raw resource number bound by ButterKnife; finish() closes the
        // activity together with all of its pages.
        finish();
    }

    // 初始化 ViewPager
    private void InitViewPager() {
        // InitFragment must have run first, because the adapter takes the fragment list and the
        // manager it sets up.
        findViewPager.setAdapter(new TMFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        // Keeps four pages on either side of the current one alive; with five pages, every
        // fragment stays in memory instead of being recreated when the user swipes away.
        findViewPager.setOffscreenPageLimit(4);
        //根据不同的页面设置不同的文字颜色
        //如果是发现圈子跳转的则跳转到第0个Fragment
        switch (getIntent().getIntExtra("comFrom", 0)) {
            // comFrom defaults to 0 when absent. Values 0 to 4 open that page and highlight its
            // tab; any other value leaves the pager on page 0 with the tab colors from the layout.
            // For example, comFrom 3 shows the fourth fragment and colors only finsText.
            case 0:
                findViewPager.setCurrentItem(0); //设置当前显示标签页为第一页
                // The reset comes first so that exactly one tab ends up in the theme color.
                resetTextViewTextColor();
                circleText.setTextColor(getResources().getColor(R.color.cTheme));   //设置第一个选中
                break;
            case 1:
                findViewPager.setCurrentItem(1); //设置当前显示标签页为第二页
                resetTextViewTextColor();
                topicText.setTextColor(getResources().getColor(R.color.cTheme));
                break;
            case 2:
                findViewPager.setCurrentItem(2); //设置当前显示标签页为第三页
                resetTextViewTextColor();
                attentionText.setTextColor(getResources().getColor(R.color.cTheme));
                break;
            case 3:
                findViewPager.setCurrentItem(3); //设置当前显示标签页为第四页
                resetTextViewTextColor();
                finsText.setTextColor(getResources().getColor(R.color.cTheme));
                break;
            case 4:
                findViewPager.setCurrentItem(4); //设置当前显示标签页为第五页
                resetTextViewTextColor();
                nearbyText.setTextColor(getResources().getColor(R.color.cTheme));
                break;
            default:
                break;
        }
        // Registered after setCurrentItem, so the opening page is not reported to the listener and
        // currIndex stays 0 even when comFrom chose another page.
        findViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    //TabView滑动监听事件处理
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Called when a swipe or setCurrentItem lands on a new page. Each case resets all five
         * tabs and colors the one at position; cases 1 to 4 do this only when currIndex differs
         * from position, while case 0 does it unconditionally. Example: from page 2, a click on
         * topicText gives position 1 with currIndex 2, so topicText turns to the theme color and
         * currIndex becomes 1.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    resetTextViewTextColor();
                    circleText.setTextColor(getResources().getColor(R.color.cTheme));
                    if (currIndex == 1) {
                        resetTextViewTextColor();
                        circleText.setTextColor(getResources().getColor(R.color.cTheme));

                    } else if (currIndex == 2) {
                        resetTextViewTextColor();
                        circleText.setTextColor(getResources().getColor(R.color.cTheme));

                    } else if (currIndex == 3) {
                        resetTextViewTextColor();
                        circleText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 4) {
                        resetTextViewTextColor();
                        circleText.setTextColor(getResources().getColor(R.color.cTheme));
                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        resetTextViewTextColor();
                        topicText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 2) {
                        resetTextViewTextColor();
                        topicText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 3) {
                        resetTextViewTextColor();
                        topicText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 4) {
                        resetTextViewTextColor();
                        topicText.setTextColor(getResources().getColor(R.color.cTheme));
                    }
                    break;
                case 2:
                    if (currIndex == 0) {
                        resetTextViewTextColor();
                        attentionText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 1) {
                        resetTextViewTextColor();
                        attentionText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 3) {
                        resetTextViewTextColor();
                        attentionText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 4) {
                        resetTextViewTextColor();
                        attentionText.setTextColor(getResources().getColor(R.color.cTheme));
                    }
                    break;
                case 3:
                    if (currIndex == 0) {
                        resetTextViewTextColor();
                        finsText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 1) {
                        resetTextViewTextColor();
                        finsText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 2) {
                        resetTextViewTextColor();
                        finsText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 4) {
                        resetTextViewTextColor();
                        finsText.setTextColor(getResources().getColor(R.color.cTheme));
                    }
                    break;
                case 4:
                    if (currIndex == 0) {
                        resetTextViewTextColor();
                        nearbyText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 1) {
                        resetTextViewTextColor();
                        nearbyText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 2) {
                        resetTextViewTextColor();
                        nearbyText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 3) {
                        resetTextViewTextColor();
                        nearbyText.setTextColor(getResources().getColor(R.color.cTheme));
                    }
                    break;
            }
            // Recorded after recoloring, so the next call compares against the page just selected.
            currIndex = position;
        }

        /**
         * Scroll progress and scroll state need no handling; only the final selection affects the
         * tabs.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }


    // 初始化 Fragment
    private void InitFragment() {
        // The add order is the page order: circle 0, topic 1, attention 2, fins 3, nearby 4,
        // matching the indices given to MyOnClickListener in InitTextView.
        fragmentArrayList = new ArrayList<Fragment>();
        fragmentArrayList.add(tmFindCircleFragment);
        fragmentArrayList.add(tmFindTopicFragment);
        fragmentArrayList.add(tmFindAttentionFragment);
        fragmentArrayList.add(tmFindFinsFragment);
        fragmentArrayList.add(tmFindNearByFragment);
        // The support-library manager matches the support Fragment type of the list.
        fragmentManager = getSupportFragmentManager();
    }

    // 初始化 TextView
    private void InitTextView() {
        // Each listener captures its tab's page index, so the tabs and the pages must stay in the
        // same order.
        circleText.setOnClickListener(new MyOnClickListener(0));
        topicText.setOnClickListener(new MyOnClickListener(1));
        attentionText.setOnClickListener(new MyOnClickListener(2));
        finsText.setOnClickListener(new MyOnClickListener(3));
        nearbyText.setOnClickListener(new MyOnClickListener(4));
    }

    //为5个选择栏添加监听事件
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Only moves the pager; the tab colors change in onPageSelected, which the pager calls
            // only when the page actually changes, so clicking the current tab changes nothing.
            findViewPager.setCurrentItem(index);
        }
    }

    //选择切换后所有的TextView文字颜色都设置成默认的灰色
    private void resetTextViewTextColor() {
        // Sets all five tabs to the default color; callers then set the selected tab to cTheme.
        circleText.setTextColor(getResources().getColor(R.color.c323232));
        topicText.setTextColor(getResources().getColor(R.color.c323232));
        attentionText.setTextColor(getResources().getColor(R.color.c323232));
        finsText.setTextColor(getResources().getColor(R.color.c323232));
        nearbyText.setTextColor(getResources().getColor(R.color.c323232));
    }

    // 全透明状态栏
    private void setTranslucentStatus() {
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, hence the version check; OR-ing
            // it into the existing flags keeps any flags already set on the window.
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }

        // The tint manager is set up on every version, after the translucent flag where that flag
        // applies.
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the pause hook in onPause; each passes this activity to TMYouMengUtil after
        // the base class has run.
        TMYouMengUtil.setUMFragmentActivityOnResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Calls the pause hook after the base class, mirroring onResume.
        TMYouMengUtil.setUMFragmentActivityOnPause(this);
    }
}
