/*
 * Shows a share panel that reads the content to share from the launching Intent and, when a
 * platform row is tapped, builds that platform's ShareSDK parameters and shares through it.
 * onCreate sets up the window, binds the views, initialises ShareSDK and calls initView, which
 * fills the fields that later clicks read. Each share registers a new MyPlatformActionListener;
 * its onComplete posts SHARE_SUCCESS_HANDLER_MSG to shareSuccessHandler. For content-detail shares
 * the handler reports the share to the server through tmSharePersenter. It then closes the page
 * and shows a toast. shareSuccess, the ITMShareView callback, shows any credits earned.
 */
package com.dortefen.zijiban.module.common.share.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.share.persenter.TMSharePersenter;
import com.dortefen.zijiban.module.common.share.view.ITMShareView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.HashMap;

/**
 * @描述:分享页面
 */
public class TMShareActivity extends TMBaseActivity implements ITMShareView {
    Bitmap bitmap;
    @BindView(R.id.share_dialog_qq_friend_rl)
    RelativeLayout qqFriend;
    @BindView(R.id.share_dialog_qq_zone_rl)
    RelativeLayout qqQone;
    @BindView(R.id.share_dialog_weixini_friend_rl)
    RelativeLayout weixinFriend;
    @BindView(R.id.share_dialog_weixin_circle_rl)
    RelativeLayout weixinCircle;
    @BindView(R.id.share_dialog_sina_weibo_rl)
    RelativeLayout sinaWeiBo;
    @BindView(R.id.share_dialog_dissmis_text)
    TextView backText;
    @BindView(R.id.share_dialog_rl_back)
    RelativeLayout backRL;

    /**
     * These hold values copied from the launching Intent by initView; any extra the caller did not
     * supply stays null.
     */
    private String shareGetId= null;
    private String shareGetName= null;
    private String shareGetIdent = null;
    private String shareGetUrl = null;
    private String shareGetImageUrl = null;
    private String shareGetUserId = null;
    /**
     * This is the default share text, kept unless initView replaces it for the MineFragmentIdent
     * or ShareWebViewIdent sources.
     */
    private String shareGetText = "你喜欢吗？";
    /**
     * When this extra equals "sharezijiban", the share link is shareGetUrl as-is instead of
     * shareGetUrl with shareGetId appended.
     */
    private String sharezijiban;
    /**
     * This is set only for the ContentDetailIdent source and decides whether a successful share is
     * reported to the server.
     */
    private Boolean isFromContentSkipThis = false;
    /**
     * The presenter is created with this activity as its ITMShareView.
     */
    TMSharePersenter tmSharePersenter = new TMSharePersenter(this);
    /**
     * The share listener posts this code and shareSuccessHandler matches it; both sides must use
     * this constant.
     */
    public static final int SHARE_SUCCESS_HANDLER_MSG = 55862597; //分享成功

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.tm_share_dialog_item);
        setTranslucentStatus();
        // Binding has to follow setContentView so the @BindView ids and @OnClick targets exist in
        // the inflated layout.
        ButterKnife.bind(this);
        // ShareSDK is initialised before any click can reach ShareSDK.getPlatform.
        ShareSDK.initSDK(getApplicationContext());
        initView();
    }

    /**
     * initView copies the share data from the Intent, and shareGetIdent selects the source.
     * ContentDetailIdent also reads the user id and marks the share for server reporting.
     * MineFragmentIdent and ShareWebViewIdent replace the default text with the shareGetText
     * extra. shareGetIdent is dereferenced directly, so the Intent must carry it.
     */
    public void initView(){
        Intent intent = this.getIntent();
        shareGetId=intent.getStringExtra("shareGetId");//内容Id
        shareGetName=intent.getStringExtra("shareGetName");//内容标题
        shareGetIdent= intent.getStringExtra("shareGetIdent");
        shareGetUrl = intent.getStringExtra("shareGetUrl");
        shareGetImageUrl = intent.getStringExtra("shareGetImageUrl");
        sharezijiban = intent.getStringExtra("sharezijiban");
        if(shareGetIdent.equals("ContentDetailIdent")){
            shareGetUserId = intent.getStringExtra("shareGetUserId");//用户Id
            isFromContentSkipThis = true;
        }
        if(shareGetIdent.equals("MineFragmentIdent") || shareGetIdent.equals("ShareWebViewIdent") || shareGetIdent.equals("ShareWebViewIdent")){
            shareGetText = intent.getStringExtra("shareGetText");
        }
    }

    @OnClick({R.id.share_dialog_rl_back,R.id.share_dialog_dissmis_text})
    public void backOnClick(View view){
        // Both bound views close the page without sharing.
        switch (view.getId()){
            case R.id.share_dialog_rl_back:
                this.finish();
                break;
            case R.id.share_dialog_dissmis_text:
                this.finish();
                break;
        }
    }

    /**
     * 分享按钮点击事件
     * @param view
     */
    @OnClick({R.id.share_dialog_qq_friend_rl,R.id.share_dialog_qq_zone_rl,R.id.share_dialog_weixin_circle_rl,R.id.share_dialog_weixini_friend_rl,R.id.share_dialog_sina_weibo_rl})
    public  void shareChoiceOnClick(View view){
        // Each case builds the tapped platform's parameters, registers a fresh
        // MyPlatformActionListener and calls share. Link rule for QQ, QZone and WeChat: if
        // sharezijiban is "sharezijiban" or the ident is ShareWebViewIdent, shareGetUrl is used
        // unchanged. Otherwise shareGetId is appended, e.g. a URL ending in "/" and id "42" give
        // ".../42".
        switch (view.getId()){
            case R.id.share_dialog_qq_friend_rl:
                // QQ好友
                QQ.ShareParams sp = new QQ.ShareParams();
                // QQ takes the text, the title, a title link and an image URL.
                sp.setText(shareGetText);
                sp.setTitle(shareGetName);
                //字集边或网页的分享直接使用分享链接
                if("sharezijiban".equals(sharezijiban) || shareGetIdent.equals("ShareWebViewIdent")){
                    sp.setTitleUrl(shareGetUrl);//QQ跳转的路径
                    Log.i("检查分享titleUrl if",shareGetUrl);
                }else{//其他分享在链接后拼接内容Id
                    sp.setTitleUrl(shareGetUrl + shareGetId);//QQ跳转的路径
                    Log.i("检查分享titleUrl else",shareGetUrl);
                }
                sp.setImageUrl(shareGetImageUrl);

                Log.i("检查分享","http://www.app.example/circle-rest/tmCircleShareController/getTMCircleShare/" + shareGetId);

                // The listener is set before share so a completed share reaches
                // shareSuccessHandler.
                Platform qqPlat = ShareSDK.getPlatform(QQ.NAME);
                qqPlat.setPlatformActionListener(new MyPlatformActionListener());
                qqPlat.share(sp);
                break;

            case R.id.share_dialog_qq_zone_rl:
                // QQ 空间
                QZone.ShareParams QZoneSp = new QZone.ShareParams();
                // QZone uses the same title, link rule, text and image as QQ.
                QZoneSp.setTitle(shareGetName);
                //字集边或网页的分享直接使用分享链接
                if("sharezijiban".equals(sharezijiban) || shareGetIdent.equals("ShareWebViewIdent")){
                    QZoneSp.setTitleUrl(shareGetUrl);//QQ空间跳转的路径
                }else{
                    QZoneSp.setTitleUrl(shareGetUrl + shareGetId);//QQ空间跳转的路径
                }
                QZoneSp.setText(shareGetText);
                QZoneSp.setImageUrl(shareGetImageUrl);

                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new MyPlatformActionListener());

                qzone.share(QZoneSp);
                break;

            case R.id.share_dialog_weixini_friend_rl:
                //微信好友
                Wechat.ShareParams spWX = new Wechat.ShareParams();
                // SHARE_WEBPAGE shares a web page, so the URL set below is the target and title,
                // text and image describe it.
                spWX.setShareType(Platform.SHARE_WEBPAGE);
                spWX.setTitle(shareGetName);
                spWX.setText(shareGetText);
                spWX.setImageUrl(shareGetImageUrl);
                //字集边或网页的分享直接使用分享链接
                if("sharezijiban".equals(sharezijiban) || shareGetIdent.equals("ShareWebViewIdent")){
                    spWX.setUrl(shareGetUrl);//微信跳转的路径
                }else{
                    spWX.setUrl(shareGetUrl + shareGetId);//微信跳转的路径
                }

                Log.i("检查分享","http://www.app.example/circle-rest/tmCircleShareController/getTMCircleShare/" + shareGetId);

                // The WeChat platforms are fetched with this activity as context, while QQ, QZone
                // and Weibo use the context-free lookup.
                Platform wxPlat = ShareSDK.getPlatform(this, Wechat.NAME);
                wxPlat.setPlatformActionListener(new MyPlatformActionListener());
                wxPlat.share(spWX);
                break;

            case R.id.share_dialog_weixin_circle_rl:
                //微信朋友圈
                WechatMoments.ShareParams spWechatMoments = new WechatMoments.ShareParams();
                // Moments is built exactly like the WeChat friend share, using the same link rule.
                spWechatMoments.setShareType(Platform.SHARE_WEBPAGE);
                spWechatMoments.setTitle(shareGetName);
                spWechatMoments.setText(shareGetText);
                spWechatMoments.setImageUrl(shareGetImageUrl);
                //字集边或网页的分享直接使用分享链接
                if("sharezijiban".equals(sharezijiban) || shareGetIdent.equals("ShareWebViewIdent")){
                    spWechatMoments.setUrl(shareGetUrl);//微信跳转的路径
                }else{
                    spWechatMoments.setUrl(shareGetUrl + shareGetId);//微信跳转的路径
                }

                Log.i("检查分享","http://www.app.example/circle-rest/tmCircleShareController/getTMCircleShare/" + shareGetId);

                Platform spWechatMomentsPlat = ShareSDK.getPlatform(this, WechatMoments.NAME);
                spWechatMomentsPlat.setPlatformActionListener(new MyPlatformActionListener());
                spWechatMomentsPlat.share(spWechatMoments);
                break;

            case R.id.share_dialog_sina_weibo_rl:
                // 新浪微博
                SinaWeibo.ShareParams spSina = new SinaWeibo.ShareParams();
                // Weibo gets no separate link field here, so the link is appended directly after
                // the title inside the text. Unlike the other platforms, only sharezijiban keeps
                // the bare URL; ShareWebViewIdent still gets the id appended.
                if("sharezijiban".equals(sharezijiban)){
                    spSina.setText(shareGetName + shareGetUrl);
                }else{
                    spSina.setText(shareGetName + shareGetUrl + shareGetId);
                }
                spSina.setImageUrl(shareGetImageUrl);

                Platform sinaPlat = ShareSDK.getPlatform(SinaWeibo.NAME);
                //关闭sso授权
                sinaPlat.SSOSetting(false);

                // Authorization is requested before sharing; the listener registered next receives
                // the share result.
                sinaPlat.authorize();
                sinaPlat.setPlatformActionListener(new MyPlatformActionListener());
                sinaPlat.share(spSina);

                break;
            default:
                break;
        }
    }

    /**
     * @描述:设置状态栏透明
     */
    private void setTranslucentStatus() {
        // On KitKat (API 19) and later, FLAG_TRANSLUCENT_STATUS is ORed into the existing window
        // flags so the others are kept. Earlier versions skip this and only the tint manager below
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        // 创建状态栏的管理实例
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 设置状态栏的颜色
        tintManager.setStatusBarTintResource(0);

    }

    //分享结果回调，成功后通知页面
    private class MyPlatformActionListener implements PlatformActionListener {
        /**
         * onComplete does not act directly; it posts a message so the follow-up work runs on
         * shareSuccessHandler's thread.
         */
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            shareSuccessHandler.sendEmptyMessage(SHARE_SUCCESS_HANDLER_MSG);
        }

        /**
         * Errors and cancels leave the page open and give no feedback.
         */
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    }

    /**
     * This Handler is created with the activity, so it is bound to the main thread's looper and
     * finish and the toast run on the UI thread.
     */
    Handler shareSuccessHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_SUCCESS_HANDLER_MSG:
                    // Only content-detail shares are reported. The user id comes from the
                    // application's current user, and shareGetId must parse as a long.
                    if(isFromContentSkipThis){
                        //通知服务端该内容已被分享
                        tmSharePersenter.postTMContentShare(TMApplication.TM_RESP_USER_VO.getUserId(),Long.parseLong(shareGetId));
                    }
                    // finish only schedules the close, so the toast on the next line still shows.
                    TMShareActivity.this.finish();
                    Toast.makeText(TMShareActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The page is reported to TMYouMengUtil under the name "分享页". onPause makes the matching
        // call with the same name.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "分享页");

    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "分享页");

    }

    /**
     * 分享成功后提示获得的积分
     * @param tmRespContentVO
     */
    @Override
    public void shareSuccess(TMRespContentVO tmRespContentVO) {
        // Credits is checked for null before the > 0 comparison because unboxing null would throw.
        // Zero or negative credits show nothing.
        if(tmRespContentVO.getCredits() != null){
            if(tmRespContentVO.getCredits() > 0){
                TMToastCommom.createToastConfig().ToastShow(this, null, "恭喜你获得了" + tmRespContentVO.getCredits() + "积分");
            }
        }
    }

}
