/*
 * Runs a four-page search screen: text typed into searchEt goes through TMSearchPresenter to one
 * of four searches chosen by selectIndex, and the presenter's ITMSearchView callbacks hand each
 * result list to the matching fragment in the ViewPager. Page changes come from swiping or from
 * tapping one of the four header TextViews, and both go through MyOnPageChangeListener. It updates
 * selectIndex, repeats the search for the current text or resets the fragment when the text is
 * empty, and recolours the headers. currIndex holds the previously shown page and is updated after
 * each selection. onCreate must bind the views and build the fragment list before initViewPager
 * uses them.
 */
package com.dortefen.zijiban.module.home.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.module.common.circle.fragment.TMSearchCircleFragment;
import com.dortefen.zijiban.module.common.content.fragment.TMSarchContentFragment;
import com.dortefen.zijiban.module.common.content.presenter.TMSearchPresenter;
import com.dortefen.zijiban.module.common.content.view.ITMSearchView;
import com.dortefen.zijiban.module.common.topic.fragment.TMSearchTopicFragment;
import com.dortefen.zijiban.module.common.user.fragment.TMSearchUserFragment;
import com.dortefen.zijiban.module.home.adapter.TMFragmentPagerAdapter;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ITMSearchView, so the presenter built below with this reports results straight
 * back into this activity.
 */
public class TMHomeSearchActivity extends TMBaseFragmentActivity implements ITMSearchView,View.OnClickListener {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_delete)
    ImageView searchDeleltImg;
    @BindView(R.id.search_circle_text)
    TextView circleText;
    @BindView(R.id.search_topic_text)
    TextView topicText;
    @BindView(R.id.search_user_text)
    TextView userText;
    @BindView(R.id.search_content_text)
    TextView contentText;

    @BindView(R.id.search_view_pager)
    ViewPager searchViewPager;
    @BindView(R.id.search_back_rl)
    RelativeLayout backRL;

    /**
     * The order fixes the page indexes: 0 circle, 1 topic, 2 user, 3 content, matching the
     * MyOnClickListener indexes and the selectIndex cases.
     */
    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;
    public Context context;
    private int offset = 0;
    /**
     * Page shown before the latest onPageSelected; it is compared with the new page to decide
     * recolouring, then set to that page.
     */
    private int currIndex = 0;
    /**
     * Chooses which search afterTextChanged sends. It is 1 when the screen opens on the topic
     * page and 0 otherwise, until the first page change.
     */
    private int selectIndex = 0;
    private int bmpW;// 图片宽度

    /**
     * The four fragments are created once with the activity and kept in fields, so presenter
     * callbacks can reach any of them whichever page is shown.
     */
    private TMSearchCircleFragment tmSearchCircleFragment = new TMSearchCircleFragment();
    private TMSearchTopicFragment tmSearchTopicFragment = new TMSearchTopicFragment();
    private TMSearchUserFragment tmSearchUserFragment = new TMSearchUserFragment();
    private TMSarchContentFragment tmSarchContentFragment = new TMSarchContentFragment();
    /**
     * Built with this as its view during construction, before onCreate; this activity calls it
     * only from afterTextChanged and onPageSelected.
     */
    private TMSearchPresenter tmSearchPresenter = new TMSearchPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_search_activity);
        setTranslucentStatus();
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and every init method below reads those fields.
        ButterKnife.bind(this);
        context = this;
        initTextView();
        initImageView();
        // initFragment fills fragmentArrayList and fragmentManager, which initViewPager passes to
        // the adapter, so it must run first.
        initFragment();
        initViewPager();
    }

    //初始化头标
    private void initTextView() {
        // Each header's listener carries its page index; the tap only moves the pager, and
        // onPageSelected does the search and the recolouring.
        circleText.setOnClickListener(new MyOnClickListener(0));
        topicText.setOnClickListener(new MyOnClickListener(1));
        userText.setOnClickListener(new MyOnClickListener(2));
        contentText.setOnClickListener(new MyOnClickListener(3));
        searchDeleltImg.setOnClickListener(this);
        // From here on every edit, including the clear done by the delete icon, runs
        // afterTextChanged.
        searchEt.addTextChangedListener(textWatcher);
        backRL.setOnClickListener(this);
    }

    private void initViewPager(){
        searchViewPager.setAdapter(new TMFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        // With four pages, a limit of 3 keeps every other page within range, so none of the four
        // fragments is torn down while the activity lives.
        searchViewPager.setOffscreenPageLimit(3);
        // Only that exact extra value opens on the topic page; a missing extra is null, compares
        // unequal and takes the else branch.
        if("scrollToTopic".equals(getIntent().getStringExtra("scrollToTopic"))){
            // The page listener is attached only at the end of this method, so this does not reach
            // onPageSelected. Header colours, selectIndex and currIndex are set by hand here.
            searchViewPager.setCurrentItem(1);
            selectIndex = 1;
            currIndex = 1;
            resetTextViewTextColor();
            topicText.setTextColor(getResources().getColor(R.color.cTheme));
        }else {
            searchViewPager.setCurrentItem(0);
            resetTextViewTextColor();
            circleText.setTextColor(getResources().getColor(R.color.cTheme));
        }
        searchViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void initImageView(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // For a screen 1080 pixels wide, bmpW is 1080 / 4 = 270; integer division drops any
        // remainder, so 1081 also gives 270.
        bmpW = screenW / 4;
    }
    private void initFragment()
    {
        fragmentArrayList = new ArrayList<Fragment>();
        fragmentArrayList.add(tmSearchCircleFragment);
        fragmentArrayList.add(tmSearchTopicFragment);
        fragmentArrayList.add(tmSearchUserFragment);
        fragmentArrayList.add(tmSarchContentFragment);
        fragmentManager = getSupportFragmentManager();
    }
    /**
     * 搜素圈子列表
     */
    @Override
    public void getTMCircleMyCircleSearch(List<TMRespCircleVO> tmRespCircleVOs){
        // Results go to the circle fragment whatever page is shown, so a reply that arrives after
        // a swipe still lands on its own page.
        tmSearchCircleFragment.getSearchList(tmRespCircleVOs);
    }
    /**
     * 搜素话题列表
     */
    @Override
    public void getTMTopicSearchList(List<TMRespTopicVO> tmRespTopicVOs){
        tmSearchTopicFragment.getTopicList(tmRespTopicVOs);
    }
    /**
     * 搜索好友列表
     */
    @Override
    public void getTMUserSearchList(List<TMRespUserUserRelationVO> tmRespTopicVOs){
        tmSearchUserFragment.getUserList(tmRespTopicVOs);
    }
    /**
     * 搜索帖子列表
     */
    @Override
    public void postTMContentByContentList(List<TMRespContentVO> tmRespContentVOList){
        tmSarchContentFragment.getContent(tmRespContentVOList);
    }

    @Override
    public void onClick(View view){
        // Only the back area and the delete icon register this listener; the header TextViews use
        // MyOnClickListener instead.
        switch (view.getId()){
            case R.id.search_back_rl:
                finish();
                break;
            case R.id.search_delete:
                // Setting empty text fires afterTextChanged, which hides this icon and resets the
                // current page's fragment.
                searchEt.setText("");
                break;
            default:
                break;
        }
    }
    private TextWatcher textWatcher = new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)    {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            // Compares only against the empty string, so text made of spaces still sends a search.
            if(!"".equals(searchEt.getText().toString()))
            {
                searchDeleltImg.setVisibility(View.VISIBLE);
                // When opened for topics, the topic page is also searched while another page is
                // shown; on the topic page the selectIndex branch below sends that search.
                if(selectIndex != 1 && "scrollToTopic".equals(getIntent().getStringExtra("scrollToTopic")))
                {
                    tmSearchPresenter.getTopicByTitleList(TMApplication.TM_RESP_USER_VO.getUserId(),searchEt.getText().toString(),1,10);
                }
                // Each edit sends a new request with the whole current text, and
                // TMApplication.TM_RESP_USER_VO must be non-null by then or getUserId throws
                // NullPointerException.
                if(selectIndex == 0){
                    tmSearchPresenter.loadSearchList(TMApplication.TM_RESP_USER_VO.getUserId(),searchEt.getText().toString(),1,10);
                }else if(selectIndex ==1){
                    tmSearchPresenter.getTopicByTitleList(TMApplication.TM_RESP_USER_VO.getUserId(),searchEt.getText().toString(),1,10);
                }else if(selectIndex ==2){
                    tmSearchPresenter.getUserList(TMApplication.TM_RESP_USER_VO.getUserId(),searchEt.getText().toString(),1,10);
                }else if(selectIndex ==3){
                    // The content search is the only one that also passes
                    // TMApplication.TMCityCode.
                    tmSearchPresenter.postTMContentByContentList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode,searchEt.getText().toString(),5,5,1,20);
                }
            }else {
                searchDeleltImg.setVisibility(View.GONE);
                // Only the current page is reset. The other pages reset themselves when selected
                // while the text is empty.
                if(selectIndex ==0){
                    tmSearchCircleFragment.initView();
                }else if(selectIndex == 1){
                    tmSearchTopicFragment.initView();
                }else if(selectIndex == 2){
                    tmSearchUserFragment.initView();
                }else if(selectIndex == 3){
                    tmSarchContentFragment.initView();
                }
            }
        }
    };

    /**
     * 头标点击监听
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            // ViewPager does not call onPageSelected when the requested page is already shown, so
            // tapping the current header neither repeats the search nor recolours.
            searchViewPager.setCurrentItem(index);
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Every case follows one pattern: it records the page in selectIndex, reruns that page's
         * search for non-empty text or calls initView on its fragment for empty text, then
         * recolours the headers.
         */
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    selectIndex = 0;
                    if(!"".equals(searchEt.getText().toString())){
                        tmSearchPresenter.loadSearchList(TMApplication.TM_RESP_USER_VO.getUserId(),searchEt.getText().toString(),1,10);
                    }else {
                        tmSearchCircleFragment.initView();
                    }

                    // Case 0 resets and colours the circle header before its currIndex checks, so
                    // it recolours whatever currIndex holds.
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
                    }
                    break;
                case 1:
                    selectIndex = 1;
                    if(!"".equals(searchEt.getText().toString())){
                        tmSearchPresenter.getTopicByTitleList(TMApplication.TM_RESP_USER_VO.getUserId(),searchEt.getText().toString(),1,10);
                    }else {
                        tmSearchTopicFragment.initView();
                    }

                    // When currIndex already equals this page, no branch runs and the colours stay
                    // as they are; moving from page 2 to page 1 takes the currIndex == 2 branch.
                    if (currIndex == 0) {
                        resetTextViewTextColor();
                        topicText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 2) {
                        resetTextViewTextColor();
                        topicText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 3) {
                        resetTextViewTextColor();
                        topicText.setTextColor(getResources().getColor(R.color.cTheme));
                    }
                    break;
                case 2:
                    selectIndex = 2;
                    if(!"".equals(searchEt.getText().toString())){
                        tmSearchPresenter.getUserList(TMApplication.TM_RESP_USER_VO.getUserId(),searchEt.getText().toString(),1,10);
                    }else {
                        tmSearchUserFragment.initView();
                    }

                    if (currIndex == 0) {
                        resetTextViewTextColor();
                        userText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 1) {
                        resetTextViewTextColor();
                        userText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 3) {
                        resetTextViewTextColor();
                        userText.setTextColor(getResources().getColor(R.color.cTheme));
                    }
                    break;
                case 3:
                    selectIndex = 3;
                    if(!"".equals(searchEt.getText().toString())){
                        tmSearchPresenter.postTMContentByContentList(TMApplication.TM_RESP_USER_VO.getUserId(), TMApplication.TMCityCode,searchEt.getText().toString(),5,5,1,20);
                    }else {
                        tmSarchContentFragment.initView();
                    }
                    if (currIndex == 0) {
                        resetTextViewTextColor();
                        contentText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 1) {
                        resetTextViewTextColor();
                        contentText.setTextColor(getResources().getColor(R.color.cTheme));
                    } else if (currIndex == 2) {
                        resetTextViewTextColor();
                        contentText.setTextColor(getResources().getColor(R.color.cTheme));
                    }
                    break;
                default:
                    break;
            }
            // Set after the switch so the cases above still see the page being left.
            currIndex = arg0;
        }
    }
    /**
     *
     * @param imageView
     * @param mWidth
     * imageview的宽度
     */
    private void setBmpW(ImageView imageView,int mWidth){
        ViewGroup.LayoutParams para;
        // Edits the view's existing LayoutParams and sets them back, so the new width is applied
        // to the view.
        para = imageView.getLayoutParams();
        para.width = mWidth;
        imageView.setLayoutParams(para);
    }
    /**
     * 重置颜色
     */
    private void resetTextViewTextColor() {
        // Sets all four headers to the normal colour; callers then give one header cTheme, so this
        // must run first.
        circleText.setTextColor(getResources().getColor(R.color.c323232));
        topicText.setTextColor(getResources().getColor(R.color.c323232));
        userText.setTextColor(getResources().getColor(R.color.c323232));
        contentText.setTextColor(getResources().getColor(R.color.c323232));
    }
    /**
     * 设置透明状态栏
     */
    private void setTranslucentStatus() {
        // The translucent-status flag is applied only on KitKat and later, while the tint manager
        // below is set up on every version.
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

    /**
     * UM 相关
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle call is passed to TMYouMengUtil only after the superclass has run.
        TMYouMengUtil.setUMFragmentActivityOnResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        TMYouMengUtil.setUMFragmentActivityOnPause(this);
    }
}
