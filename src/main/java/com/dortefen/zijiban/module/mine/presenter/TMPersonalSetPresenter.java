/*
 * Drives the settings screen: account-management and about-page navigation, image cache clearing,
 * version checking and logging out. Clicks are routed through tmPersonalSetActivityOnclick, which
 * posts a switch on the view id to a Handler. Cache clearing runs on a second Handler as a
 * two-message sequence, and the version check goes through a version service whose callbacks are
 * re-posted to the first Handler. Logging out clears the chat login flag, detaches the chat
 * message listener, signs out of EMClient, wipes the stored user id and opens the login screen
 * before finishing the home and settings activities. The context passed in must be a
 * TMPersonalSetActivity, because the constructor casts it.
 */
package com.dortefen.zijiban.module.mine.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.download.TMVersionName;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.common.vender.storage.TMSharepreference;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.login.activity.TMNewLoginActivity;
import com.dortefen.zijiban.module.mine.activity.TMPersonalAboutZiJiBanActivity;
import com.dortefen.zijiban.module.mine.activity.TMPersonalAccountManagementActivity;
import com.dortefen.zijiban.module.mine.activity.TMPersonalSetActivity;
import com.dortefen.zijiban.module.mine.view.ITMPersonalSetView;
import com.dortefen.zijiban.module.news.fragment.TMNewsFragment;
import com.dortefen.zijiban.rest.chat.service.ITMChatService;
import com.dortefen.zijiban.rest.chat.service.impl.TMChatServiceImpl;
import com.dortefen.zijiban.rest.version.service.ITMVersionService;
import com.dortefen.zijiban.rest.version.service.impl.TMVersionServiceImpl;
import com.dortefen.zijiban.rest.version.vo.TMRespVersionPackVO;
import com.dortefen.zijiban.util.TMHuanXinChatUtils;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;

/**
 * 个人中心-设置
 */
public class TMPersonalSetPresenter {

    Handler itmPresonalSetPresenterHandler;
    private ITMPersonalSetView itmPersonalSetView;
    ITMVersionService itmVersionService;
    /**
     * Address of the about page; it is handed to the about activity in a bundle under the key
     * ziJiBanUrl.
     */
    String url="http://www.app.example/other-rest/tmAboutUsController/getTMAboutUs";
    private TMPersonalSetActivity tmPersonalSetActivity;
    Context context;
    ITMChatService itmChatService;
    /**
     * Assigned only by message 0 of handler and dismissed by message 1; it stays null until the
     * first cache clear starts.
     */
    ProgressDialog progressDialog = null;
    public TMPersonalSetPresenter(ITMPersonalSetView itmPersonalSetView,Context context) {
        this.itmPresonalSetPresenterHandler=new Handler();
        this.itmPersonalSetView = itmPersonalSetView;
        itmVersionService=new TMVersionServiceImpl();
        // The cast is unchecked at compile time, so any other Context type throws
        // ClassCastException here. The same object is then kept twice: as the activity for
        // starting and finishing screens, and as a Context for dialogs, caches and preferences.
        tmPersonalSetActivity= (TMPersonalSetActivity) context;
        this.context=context;
        itmChatService=new TMChatServiceImpl();
    }

    public void tmPersonalSetActivityOnclick(final View v) {
        // The click work is posted rather than run inline, so it executes on the Handler's thread
        // after the current click dispatch returns.
        itmPresonalSetPresenterHandler.post(new Runnable() {
            @Override
            public void run() {
                Bundle bundle;

                switch (v.getId()){
                    case R.id.personal_set_manage_rl:
                        itmPersonalSetView.skipOtherActivity(TMPersonalAccountManagementActivity.class);
                        break;

                    case R.id.personal_set_zijiban_softwear_rl:
                        bundle=new Bundle();
                        bundle.putString("ziJiBanUrl",url);
                        itmPersonalSetView.skipOhterActivityWithBundle(TMPersonalAboutZiJiBanActivity.class,bundle);
                        break;

                    case R.id.personal_set_clear_rl:
                        // Starts the two-step cache clear in handler: message 0 shows a spinner,
                        // and message 1 follows 1500 ms later and does the actual clearing.
                        handler.sendEmptyMessage(0);
                        break;
                    case R.id.personal_set_update_rl:
                        // The installed version name is sent to the server, which decides whether
                        // an update exists; the result reaches the view through versionUpdate.
                        TMVersionName tmVersionName = new TMVersionName(context);
                        postTMVersion(tmVersionName.getVersionName());
                        break;
                    case R.id.personal_set_exit_current_landing_btn:
                        ACache mCache = ACache.get(context);

                        // The per-user preferences instance is looked up by the current user's id
                        // from TMApplication.TM_RESP_USER_VO, so this step has to run while that
                        // object is still set and before the preferences helper is reset further
                        // down.
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()),context).setIsLoginHuanXinSuccess(false);
                        // Removing the shared message listener before logout stops incoming chat
                        // messages from reaching it after the user leaves.
                        EMClient.getInstance().chatManager().removeMessageListener(TMHuanXinChatUtils.emMessageListener);
                        // Logout is asynchronous and its outcome is only logged; the local cleanup
                        // below proceeds at once without waiting for it.
                        exitHuanXinAccount(true);

                        // The stored user id is cleared from both the ACache and TMSharepreference
                        // stores, and then the shared preferences helper is reset.
                        mCache.remove("userId");
                        new TMSharepreference(context).clearUserId();
                        TMSharedPreferencesUtil.setSharedPreNull();
                        // Resetting this static flag makes the news fragment behave as on first
                        // entry after the next login.
                        TMNewsFragment.isFristIntoNewsFragment= true;
                        tmPersonalSetActivity.startActivity(new Intent(context, TMNewLoginActivity.class));
                        // The home activity is reached through a static field that may be null,
                        // hence the check; finishing it and this screen leaves the newly started
                        // login activity in front.
                        if(TMHomeActivity.activity != null){
                            TMHomeActivity.activity.finish();
                        }
                        tmPersonalSetActivity.finish();
                        break;

                    default:

                }
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this Handler also binds to the
     * constructing thread's Looper; it reads context only when a message arrives, by which time
     * the constructor has set it.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    // The 1500 ms delay is fixed, and clearing happens only after it, so the
                    // spinner stays visible at least that long.
                    handler.sendEmptyMessageDelayed(1,1500);
                    break;
                case 1:
                    progressDialog.dismiss();
                    // Clears both the in-memory and on-disk caches of the ImageLoader singleton,
                    // the only caches this action touches.
                    ImageLoader.getInstance().clearMemoryCache();
                    ImageLoader.getInstance().clearDiskCache();
                    Toast.makeText(context,"清理缓存成功",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //输入当前版本号,获取版本更新服务器数据
    public void postTMVersion(final String versionNo) {
        Log.i("检查","系统版本号"+versionNo);
        // Loading is shown before the request and hidden again in all three callbacks below.
        itmPersonalSetView.showLoading();

        itmVersionService.postTMVersion(versionNo, new TMServiceListener<TMRespVersionPackVO>() {

            @Override
            public void serviceSuccess(final TMRespVersionPackVO vo) {
                itmPresonalSetPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalSetView.hideLoading();
                        itmPersonalSetView.versionUpdate(vo);
                        Log.i("检查","获取系统版本号成功");
                    }
                });
            }

            @Override
            public void serviceFailed() {
                itmPresonalSetPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalSetView.hideLoading();
                        itmPersonalSetView.showFailedError();
                        Log.i("检查","获取系统版本号失败");

                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                itmPresonalSetPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalSetView.hideLoading();
                        itmPersonalSetView.showTost(message);
                        Log.i("检查","获取系统版本号逻辑失败");
                    }
                });
            }
        });
    }

    //删除用户环信账号
    public void deleteChatUser(Long userId,String phoneNo){

        // The raw listener type is used because the success payload is ignored.
        itmChatService.deleteChatUser(userId, phoneNo, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object vo) {
                // Success is only logged and not posted to the Handler, so no view method runs
                // when the deletion succeeds.
                Log.i("检查删除环信账号","删除成功");
            }

            @Override
            public void serviceFailed() {
                itmPresonalSetPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalSetView.showFailedError();
                        Log.i("检查删除环信账号","删除失败");
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                itmPresonalSetPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalSetView.showTost(message);
                        Log.i("检查删除环信账号","删除逻辑失败");
                    }
                });
            }
        });
    }

    //退出环信账号
    public void exitHuanXinAccount(Boolean isExit){
        // isExit is passed straight to EMClient logout as its first argument; the logout click
        // path calls this with true.
        EMClient.getInstance().logout(isExit,new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.i("检查退出环信账号","退出成功");
            }

            // Progress updates are ignored.
            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Errors are only logged with their code and message; nothing is shown to the
                // user.
                Log.i("检查退出环信账号","退出失败");
                Log.i("检查退出环信账号失败信息",message+"错误code值"+code);
            }
        });

    }

}
