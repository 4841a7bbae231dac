/*
 * Shows another user's profile. onCreate binds the views, asks TMOtherPresenter for the profile
 * and makes sure the current user is registered and logged in with the Hyphenate chat client. The
 * presenter answers through loadOtherInformation, which keeps the profile, fills the counts and
 * builds the list adapter. Until then the tab, swipe, follow and share handlers do nothing. Three
 * tabs (0 homepage, 1 circle, 2 topic) are switched from the pinned menu or by a horizontal swipe,
 * and both paths move currentPosition and textStateChangePosition together. Follow taps flip
 * isAttention locally, and both back paths return it with result code 123.
 */
package com.dortefen.zijiban.module.common.user.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.bean.HuanXinFromChatUserUnReadMessageBean;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.ActionSheetDialog;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.adapter.TMOtherListViewAdapter;
import com.dortefen.zijiban.module.common.user.presenter.TMOtherPresenter;
import com.dortefen.zijiban.module.common.user.view.ITMOtherView;
import com.dortefen.zijiban.module.news.activity.TMWithOtherPersonalChatActivity;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMHuanXinChatUtils;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;
import com.dortefen.zijiban.util.TMToolsUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 他人详情页
 *
 */
public class TMOtherActivity extends TMBaseFragmentActivity implements ITMOtherView {

    /**
     * Created during field initialisation, so it exists before onCreate runs; it gets this
     * activity in both arguments.
     */
    TMOtherPresenter tmOtherPresenter=new TMOtherPresenter(this,this);

    @BindView(R.id.other_tilte_other_nicname)
    TextView otherNicName;

    @BindView(R.id.other_lv)
    ListView otherlv;

    /**
     * Set once in initView; dispatchTouchEvent uses a fifth of this width as its swipe threshold.
     */
    int screenWidth;  //屏幕宽度
    int screenHeigth; //屏幕高度

    @BindView(R.id.other_conceal_menu_ll)
    LinearLayout concealMenuLL;

    @BindView(R.id.other_conceal_homepage_rl)
    RelativeLayout homepageRL;

    @BindView(R.id.other_conceal_homepage_text)
    TextView homepageText;

    @BindView(R.id.other_conceal_homepage_number_text)
    TextView homepageNumberText;


    @BindView(R.id.other_conceal_topic_rl)
    RelativeLayout topicRL;

    @BindView(R.id.other_conceal_topic_text)
    TextView topicText;

    @BindView(R.id.other_conceal_topic_number_text)
    TextView topicNumberText;

    @BindView(R.id.other_conceal_ciecle_rl)
    RelativeLayout ciecleRL;

    @BindView(R.id.other_conceal_ciecle_text)
    TextView circleText;

    @BindView(R.id.other_conceal_ciecle_number_text)
    TextView circleNumberText;

    @BindView(R.id.other_comment_rl)
    RelativeLayout withOtherChatRL;   //跟他人聊天rl

    @BindView(R.id.other_more_rl)
    RelativeLayout otherMoreRL;

    @BindView(R.id.other_like_rl)
    RelativeLayout otherLikeRL;       //关注他人的按钮rl

    @BindView(R.id.other_jiaochengtu)
    TextView jiaochengtuAttentionText;

    @BindView(R.id.other_title_like_text)
    TextView otherLikeText;

    @BindView(R.id.other_title_back_rl)
    RelativeLayout backRl;


    /**
     * Null until the presenter delivers the profile; the back, follow and share handlers check it
     * to tell whether loading has finished.
     */
    TMRespUserVO tmRespUserVO;
    TMOtherListViewAdapter tmOtherListViewAdapter;

    /**
     * Holds the three counts in release, circle, topic order, which matches tab indices 0, 1 and
     * 2; it is stored in meunAndViewPagerMap under key 0.
     */
    List<String> list=new ArrayList<>();
    /**
     * Handed to the adapter: key 0 is the profile, key 1 is meunAndViewPagerMap.
     */
    Map<Integer,Object> map=new HashMap<>();
    Map<Integer,Object> meunAndViewPagerMap=new HashMap<>();

    private FragmentManager fragmentManager;
    /**
     * Stays within 0..2 through the swipe bounds; every path that changes it also sets
     * textStateChangePosition to the same value.
     */
    private int currentPosition=0;   //默认位置为0，表示首页
    /**
     * Read by transmitTextView to choose which label pair to highlight.
     */
    private int textStateChangePosition=0;    //界面滑动切换由该值改变
    /**
     * Each follow tap flips it, and it goes back to the calling screen on exit.
     */
    private boolean isAttention=false;  //是否关注

    String otherRemarkStr;     //他人个性签名str
    String otherPhoneNo;       //他人的手机号码
    String otherPortraitUrl;   //他人的头像地址
    String otherNickNameStr;   //他人的昵称
    String otherAge;           //他人年龄
    String otherSex;           //他人性别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_other_activity);
        setTranslucentStatus();
        // Binding has to come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();


        // Preferences are looked up per current user, keyed by the user id as a string. A user who
        // is not registered with the chat service is registered through the presenter. A
        // registered user who is already logged in has local conversations and groups reloaded
        // from the Hyphenate client; otherwise TMHuanXinChatUtils logs in with the stored phone
        // number and password.
        if(!TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()),this).getIsRegistHuanXinSuccess()){// 没有注册成功就重新注册环信，注册成功才让用户登录环信
            Log.i("检查环信","他人详情页环信重新注册");
            tmOtherPresenter.postChatUser(TMOtherActivity.this,TMApplication.TM_RESP_USER_VO.getUserId(),TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()),this).getMinePhoneNo(),TMApplication.TM_RESP_USER_VO.getNickName());
        }else{

            if(TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()),this).getIsLoginHuanXinSuccess()){
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
            }else{
                TMHuanXinChatUtils.huanXinLoginIsSuccess(TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()),this).getMinePhoneNo(),TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()),this).getMinePassword(),this);
            }
        }
    }

    private void initView() {
        // A missing extra gives 0, and that 0 then goes to the presenter and into the share and
        // chat extras as the other user's id.
        Long otherUserId=getIntent().getLongExtra("otherUserId",0);
        // On one's own profile the follow and chat buttons are hidden. equals compares Long
        // values, so two separate boxed ids with the same number still match.
        if(TMApplication.TM_RESP_USER_VO.getUserId().equals(otherUserId)){ //把所有关注和评论隐藏
            otherLikeRL.setVisibility(View.INVISIBLE);
            withOtherChatRL.setVisibility(View.INVISIBLE);
        }else{
            otherLikeRL.setVisibility(View.VISIBLE);
            withOtherChatRL.setVisibility(View.VISIBLE);
        }
        // The profile comes back through loadOtherInformation.
        tmOtherPresenter.loadOtherInformation(TMApplication.TM_RESP_USER_VO.getUserId(),otherUserId);//加载数据信息

        screenWidth= TMToolsUtil.screenWidth(TMOtherActivity.this);
        screenHeigth=TMToolsUtil.screenHeigth(TMOtherActivity.this);
        fragmentManager=getSupportFragmentManager();

        ACache aCache = ACache. get(TMOtherActivity. this);
        String firstAttention=aCache.getAsString("firstAttention");

        // The guide text shows only while the cache holds the marker string. Overwriting the entry
        // right away means it shows on one visit, until something stores the marker again.
        if(("firstAttention").equals(firstAttention)){
            jiaochengtuAttentionText.setVisibility(View.VISIBLE);
            jiaochengtuAttentionText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    jiaochengtuAttentionText.setVisibility(View.GONE);
                }
            });
            aCache.put("firstAttention","");
        }else{
            jiaochengtuAttentionText.setVisibility(View.GONE);
        }
    }


    /**
     * Presenter callback with the loaded profile. It copies the fields the chat handler needs,
     * shows the three counts and sets the follow state, then builds the adapter. After this, the
     * handlers that check tmRespUserVO or the adapter start acting.
     */
    @Override
    public void loadOtherInformation(TMRespUserVO tmRespUserVO) {//加载数据信息
        this.tmRespUserVO=tmRespUserVO;
        otherNicName.setText(tmRespUserVO.getNickName());   //设置他人的昵称
        otherPhoneNo=tmRespUserVO.getPhoneNo();             //他人的手机号码
        otherPortraitUrl=tmRespUserVO.getPortrait();        //要进行聊天用户头像地址
        otherNickNameStr=tmRespUserVO.getNickName();        //要进行聊天用户昵称
        otherRemarkStr=tmRespUserVO.getRemark();            //要进行聊天用户个性签名
        otherAge=tmRespUserVO.getAgeGroup();                //要进行聊天用户的年龄
        otherSex=tmRespUserVO.getGender();                  //要进行聊天用户的性别

        // Stores the other user's remark, prefixed, under their phone number in the current user's
        // preferences.
        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()),this).setOtherRemarkNameStr(otherPhoneNo,"个性签名："+otherRemarkStr);//该数据是保存在mine的本地键值中

        Bundle bundle = new Bundle();
        // The id goes into the bundle only when present, so whatever reads the bundle has to cope
        // with it missing.
        if(tmRespUserVO.getUserId()!=null){
            bundle.putLong("otherInformationUserId",tmRespUserVO.getUserId());
        }
        homepageNumberText.setText(Long.toString(tmRespUserVO.getReleaseNum()));
        circleNumberText.setText(Long.toString(tmRespUserVO.getCirclesNum()));
        topicNumberText.setText(Long.toString(tmRespUserVO.getTopicsNum()));

        // Only this exact value counts as followed. Any other value, null included, sets
        // isAttention false and leaves the icon as laid out.
        if(("001013001").equals(tmRespUserVO.getIsAttention())){//判断用户是否关注
            otherLikeText.setBackgroundResource(R.mipmap.ico_like_solid);
            isAttention=true;
        }else{
            isAttention=false;
        }
        // The homepage count shown above is the release count, so index 0 of this list lines up
        // with tab 0.
        list.add(Long.toString(tmRespUserVO.getReleaseNum()));
        list.add(Long.toString(tmRespUserVO.getCirclesNum()));
        list.add(Long.toString(tmRespUserVO.getTopicsNum()));
        meunAndViewPagerMap.put(0,list);
        map.put(0,tmRespUserVO);
        map.put(1,meunAndViewPagerMap);

        // Gets the map, fragment manager and bundle built above, plus this activity twice.
        tmOtherListViewAdapter=new TMOtherListViewAdapter(tmRespUserVO,TMOtherActivity.this,map,fragmentManager,bundle,TMOtherActivity.this);
        otherlv.setAdapter(tmOtherListViewAdapter);
        // Sizing has to come after setAdapter, because the height helper returns early when the
        // list has no adapter.
        setListViewHeightBasedOnChildren(otherlv);
        setListViewOnScrollListener();
    }

    /**
     * Sets all six tab labels to the neutral color; each caller then highlights one pair.
     */
    private void resetTextViewTextColor(){
        homepageText.setTextColor(getResources().getColor(R.color.c323232));
        topicText.setTextColor(getResources().getColor(R.color.c323232));
        circleText.setTextColor(getResources().getColor(R.color.c323232));
        homepageNumberText.setTextColor(getResources().getColor(R.color.c323232));
        topicNumberText.setTextColor(getResources().getColor(R.color.c323232));
        circleNumberText.setTextColor(getResources().getColor(R.color.c323232));
    }

    /**
     * On API 19 and later it ORs a fixed flag bit into the window attributes; it then turns on a
     * status-bar tint with resource id 0.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = 0x4000000;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);                // 状态栏无背景
    }

    //返回按钮
    @OnClick(R.id.other_title_back_rl)
    public void backOnClick(){
        // Same result code and extra as onKeyDown. Keep the two exit paths in step. A profile that
        // has not loaded has no follow state to send back.
        if(tmRespUserVO==null){
            finish();
            return;
        }
        // The follow state is written into the profile object as well as into the result intent.
        Intent it=new Intent();
        if(isAttention){
            tmRespUserVO.setIsAttention("001013001");
        }else{
            tmRespUserVO.setIsAttention("001013002");
        }
        it.putExtra("isAttention",isAttention);
        setResult(123,it);
        finish();
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled. Returning true consumes it, so the
        // default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if(tmRespUserVO==null){
                finish();
                return true;
            }
            if(isAttention){
                tmRespUserVO.setIsAttention("001013001");
            }else{
                tmRespUserVO.setIsAttention("001013002");
            }
            Intent it=new Intent();
            it.putExtra("isAttention",isAttention);
            setResult(123,it);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //下面的筛选
    @OnClick({R.id.other_conceal_homepage_rl,R.id.other_conceal_ciecle_rl,R.id.other_conceal_topic_rl})
    public void menuOnClick(View v){
        // The tabs come with the profile.
        if(tmOtherListViewAdapter==null){
            return;
        }
        // Each branch resets the labels, highlights its own pair, moves both position fields to
        // its index and has the adapter redraw at that index.
        switch (v.getId()){
            case R.id.other_conceal_homepage_rl:   //首页
                resetTextViewTextColor();
                homepageText.setTextColor(getResources().getColor(R.color.cTheme));
                homepageNumberText.setTextColor(getResources().getColor(R.color.cTheme));
                textStateChangePosition=0;
                currentPosition=0;
                tmOtherListViewAdapter.setCurrentPosition(0);
                tmOtherListViewAdapter.notifyDataSetChanged();
                break;
            case R.id.other_conceal_ciecle_rl:     //圈子
                resetTextViewTextColor();
                circleText.setTextColor(getResources().getColor(R.color.cTheme));
                circleNumberText.setTextColor(getResources().getColor(R.color.cTheme));
                textStateChangePosition=1;
                currentPosition=1;
                tmOtherListViewAdapter.setCurrentPosition(1);
                tmOtherListViewAdapter.notifyDataSetChanged();
                break;
            case R.id.other_conceal_topic_rl:    //话题
                resetTextViewTextColor();
                topicText.setTextColor(getResources().getColor(R.color.cTheme));
                topicNumberText.setTextColor(getResources().getColor(R.color.cTheme));
                textStateChangePosition=2;
                currentPosition=2;
                tmOtherListViewAdapter.setCurrentPosition(2);
                tmOtherListViewAdapter.notifyDataSetChanged();
                break;
        }
    }

    //标体
    @OnClick({R.id.other_like_rl})
    public void otherTitleThreeOnClick(View v){
        switch (v.getId()){
            case R.id.other_like_rl://关注某用户
                // The follow state is known only once the profile has loaded.
                if(tmRespUserVO==null){
                    break;
                }
                // The request is sent on every tap. The toast, icon and isAttention flip at once
                // from the current local state, without waiting on the request.
                tmOtherPresenter.postTMUserRelation(TMApplication.TM_RESP_USER_VO.getUserId(),tmRespUserVO.getUserId());//传入用户，被关注用户
                if(!isAttention){
                    Toast.makeText(TMOtherActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                    otherLikeText.setBackgroundResource(R.mipmap.ico_like_solid);
                    isAttention=true;
                }else{
                    Toast.makeText(TMOtherActivity.this, "已取消关注", Toast.LENGTH_SHORT).show();
                    otherLikeText.setBackgroundResource(R.mipmap.ico_like);
                    isAttention=false;
                }
                break;
        }
    }

    //最右侧的更多按钮
    @OnClick({R.id.other_more_rl})
    public void ohterMoreOnClick(){
        // The share needs the loaded profile's portrait.
        if(tmRespUserVO==null){
            return;
        }
        ActionSheetDialog actionSheetDialog=new ActionSheetDialog(TMOtherActivity.this);
        actionSheetDialog.builder().setTitle("请选择操作").setCancelable(true).setCanceledOnTouchOutside(true);
        actionSheetDialog.addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue,new ActionSheetDialog.
                OnSheetItemClickListener(){
            @Override
            public void onClick(int which){
                // The share id comes from the launch intent rather than the profile, so a missing
                // extra shares id 0. The image is the portrait path on the image base with a 218
                // by 218 resize query.
                Intent intent=new Intent(TMOtherActivity.this,TMShareActivity.class);
                intent.putExtra("shareGetId",Long.toString(TMOtherActivity.this.getIntent().getLongExtra("otherUserId",0)));//[必传]分享的Id
                intent.putExtra("shareGetName",""+otherNicName.getText().toString());//[必传]展示在分享界面的名称
                intent.putExtra("shareGetIdent","OtherPresonalDetailIdent");//[必传]标志，固定传不变
                intent.putExtra("shareGetUrl","http://www.share-host.example/user-rest/tmUserShareController/getTMUserShare/");//[必传]分享链接，分享内容的链接，该分享参数为分享详情
                intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH+tmRespUserVO.getPortrait()+"?imageView2/1/h/218/w/218");//[必传]分享展示的图片
                startActivity(intent);
            }
        });
        actionSheetDialog.show();
    }

    //跟他人聊天
    @OnClick(R.id.other_comment_rl)
    public void withOtherChatRlOnClick(){

        // Before the chat opens, adds an entry for the other user to the unread-message map, keyed
        // by phone number and stamped with the current time in milliseconds.
        TMHuanXinChatUtils.addItemToUnReadMessageMap(otherPhoneNo,new HuanXinFromChatUserUnReadMessageBean(otherPortraitUrl,otherNickNameStr,"个性签名："+otherRemarkStr,"",Long.toString(System.currentTimeMillis()),otherAge,otherSex));

        Intent intent=new Intent(TMOtherActivity.this,TMWithOtherPersonalChatActivity.class);
        intent.putExtra("otherDetailOtherPhoneNo",otherPhoneNo);//对方的phoneNo
        intent.putExtra("otherDetailOtherPhoneNoStr",otherNicName.getText().toString().trim());
        intent.putExtra("otherDetailOtherUserId",Long.toString(getIntent().getLongExtra("otherUserId",0)));//对方的userId
        // The current user's portrait URL uses the same resize query as the share image.
        intent.putExtra("minePortraitUrl", TMApplication.IMAGE_BASE_PATH+TMApplication.TM_RESP_USER_VO.getPortrait()+"?imageView2/1/h/218/w/218");//我的头像的url,他人聊天页面如果发信息需要
        Log.i("检查他人详情页和他人聊天我的头像的k值：",TMApplication.TM_RESP_USER_VO.getPortrait());
        startActivity(intent);
    }


    /**
     * X position of the last ACTION_DOWN; ACTION_UP measures the swipe from here.
     */
    private float startX;
    //重写父类的分发滑动事件，利用x轴的差值就知道是左滑还是右滑
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before child views get the event and always passes it on, so swipe detection never
        // blocks taps or list scrolling.
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX=event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // The tabs come with the profile.
                if(tmOtherListViewAdapter==null){
                    break;
                }
                float endX=event.getX();
                // A left swipe needs a leftward move of more than a fifth of the width (integer
                // division) and a tab to the right. Example: width 1080 gives 216; down at 800 and
                // up at 500 is -300, so tab 0 becomes 1 and tab 2 stays put.
                if((endX-startX)<0&&Math.abs(endX-startX)> (screenWidth/5)&&currentPosition>=0&&currentPosition<2){    //左滑,距离大于屏幕宽度得5分之1，当前点大于等于0，小于2
                    textStateChangePosition=currentPosition+1;
                    tmOtherListViewAdapter.setCurrentPosition(currentPosition+1);
                    tmOtherListViewAdapter.notifyDataSetChanged();
                    currentPosition++;
                    viewPositionCurrentPositionMove(currentPosition);
                }
                // The mirror case: a rightward move over the same threshold with currentPosition
                // above 0. The movement has one sign, so at most one of the two branches runs per
                // event.
                if((endX-startX)>0&&Math.abs(endX-startX)> (screenWidth/5)&&currentPosition>0&&currentPosition<=2){    //右滑
                    textStateChangePosition=currentPosition-1;
                    tmOtherListViewAdapter.setCurrentPosition(currentPosition-1);
                    tmOtherListViewAdapter.notifyDataSetChanged();
                    currentPosition--;
                    viewPositionCurrentPositionMove(currentPosition);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    //位置改变时，下面的text颜色跟着改变
    public void viewPositionCurrentPositionMove(int position){
        // Highlights the label pair for the given tab; any other value changes no label at all.
        switch (position){
            case 0:
                resetTextViewTextColor();
                homepageText.setTextColor(getResources().getColor(R.color.cTheme));
                homepageNumberText.setTextColor(getResources().getColor(R.color.cTheme));
                break;
            case 1:
                resetTextViewTextColor();
                circleText.setTextColor(getResources().getColor(R.color.cTheme));
                circleNumberText.setTextColor(getResources().getColor(R.color.cTheme));
                break;
            case 2:
                resetTextViewTextColor();
                topicText.setTextColor(getResources().getColor(R.color.cTheme));
                topicNumberText.setTextColor(getResources().getColor(R.color.cTheme));
                break;
        }
    }

    //设置ListView的高度
    public void setListViewHeightBasedOnChildren(ListView listView) {// 获取ListView对应的Adapter
        // With no adapter there is nothing to measure, and the height is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len=listAdapter.getCount();
        for (int i = 0,size=len; i < size; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built new, with no recycled view, and measured with zero specs, which
            // leave it unconstrained, so its natural height is what gets counted.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Height is the rows plus count-1 dividers plus dip2px(screenHeigth - 325). Example: three
        // rows of 200 px with 2 px dividers give 600 + 4 = 604 before the extra term. An empty
        // adapter makes the divider term minus one divider height.
        params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1))+TMToolsUtil.dip2px(TMOtherActivity.this,TMToolsUtil.screenHeigth(this)-325);// listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    //为ListView添加滚动事件，根据首个可见项显示或隐藏顶部的筛选栏和昵称
    public void setListViewOnScrollListener(){
        otherlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // On every scroll callback, shows the pinned tab menu and the title nickname once
                // row 0 has scrolled out of view, and hides them while it is visible.
                if(firstVisibleItem>=1){
                    concealMenuLL.setVisibility(View.VISIBLE);
                    otherNicName.setVisibility(View.VISIBLE);
                }else{
                    concealMenuLL.setVisibility(View.GONE);
                    otherNicName.setVisibility(View.GONE);
                }
            }
        });
    }

    //重置下面筛选的TextView 的字体的颜色
    private void resetTextViewTextColor(TextView homepageText,TextView topicText,TextView circleText,TextView homepageNumberText,TextView topicNumberText,TextView circleNumberText){
        homepageText.setTextColor(getResources().getColor(R.color.c323232));
        topicText.setTextColor(getResources().getColor(R.color.c323232));
        circleText.setTextColor(getResources().getColor(R.color.c323232));
        homepageNumberText.setTextColor(getResources().getColor(R.color.c323232));
        topicNumberText.setTextColor(getResources().getColor(R.color.c323232));
        circleNumberText.setTextColor(getResources().getColor(R.color.c323232));
    }
    //切换时，传递下面三个TextView,回调
    @Override
    public void transmitTextView(TextView homeText,TextView homeNumText,TextView circleText,TextView circleNumText,TextView topicText,TextView topicNumText) {
        // All six get the same color first, so the order the arguments arrive in does not change
        // the result. Then the pair for textStateChangePosition is highlighted, and any other
        // value leaves all six neutral.
        resetTextViewTextColor(homeText,homeNumText,circleText,circleNumText,topicText,topicNumText);
        switch(textStateChangePosition){
            case 0:
                    homeText.setTextColor(getResources().getColor(R.color.cTheme));
                    homeNumText.setTextColor(getResources().getColor(R.color.cTheme));
                break;
            case 1:
                    circleText.setTextColor(getResources().getColor(R.color.cTheme));
                    circleNumText.setTextColor(getResources().getColor(R.color.cTheme));
                break;
            case 2:
                    topicText.setTextColor(getResources().getColor(R.color.cTheme));
                    topicNumText.setTextColor(getResources().getColor(R.color.cTheme));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded in matching pairs to TMYouMengUtil.
        TMYouMengUtil.setUMFragmentActivityOnResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        TMYouMengUtil.setUMFragmentActivityOnPause(this);
    }
}
