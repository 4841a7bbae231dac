/*
 * Drives two remote actions for the news screen: loading a user's remark data, and registering the
 * user for chat and then logging in to the Hyphenate chat client. A registration result is posted
 * through a Handler. On success the returned credentials are used to log in, and a successful
 * login loads groups and conversations and installs a connection listener. Registration and login
 * outcomes are stored as per-user flags keyed by TMApplication.TM_RESP_USER_VO's user id, so that
 * object must be set before any of these callbacks run.
 */
package com.dortefen.zijiban.module.news.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.news.view.ITMNewsView;
import com.dortefen.zijiban.rest.chat.service.ITMChatService;
import com.dortefen.zijiban.rest.chat.service.impl.TMChatServiceImpl;
import com.dortefen.zijiban.rest.chat.vo.TMRespChatVO;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserRemarkVO;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;

public class TMNewsPresenter {

    ITMNewsView itmNewsView;

    ITMUserService itmUserService;

    ITMChatService itmChatService;

    TMHomeActivity tmHomeActivity;

    Context context;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so
     * construction must happen on a thread with a looper. Posted runnables run on that thread.
     */
    Handler newsHandler = new Handler();

    /**
     * The field is static, so it is shared by all presenter instances. It is kept so the previous
     * listener can be removed before a new one is added, which leaves at most one listener from
     * this class registered with the client.
     */
    private static EMConnectionListener connectionListener;

    public TMNewsPresenter(ITMNewsView itmNewsView,Context context) {
        this.context=context;
        this.itmNewsView = itmNewsView;
        itmUserService = new TMUserServiceImpl();
        itmChatService=new TMChatServiceImpl();
        // The cast throws if the context is not a TMHomeActivity. The activity is needed later for
        // runOnUiThread in the connection listener.
        tmHomeActivity=(TMHomeActivity) context;
    }


    /**
     * Sends the remark request for userId. On success the whole response object goes to the view.
     * A failure shows the generic error, and an error message is shown as a toast.
     */
    public void getTMUserRemark(Long userId) {

        itmUserService.getTMUserRemark(userId, new TMServiceListener<TMRespUserRemarkVO>() {

            @Override
            public void serviceSuccess(TMRespUserRemarkVO tmRespUserRemarkVO) {
                itmNewsView.getTMUserRemark(tmRespUserRemarkVO);
            }

            @Override
            public void serviceFailed() {
                itmNewsView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                itmNewsView.showTost(message);
            }
        });

    }

    /**
     * The context parameter shadows the field, and it is this parameter that the callbacks use to
     * reach preferences. On success, the phone number and password in the service's response
     * become the chat login credentials.
     */
    public void postChatUser(final Context context, Long fromUserId, String phoneNo, final String nickName) {
        itmChatService.postChatUser(fromUserId, phoneNo,nickName, new TMServiceListener<TMRespChatVO>() {
            @Override
            public void serviceSuccess(final TMRespChatVO tmRespChatVO) {
                // The login and all flag writes run on the handler's thread, not on whatever
                // thread delivered the service result.
                newsHandler.post(new Runnable(){
                    @Override
                    public void run() {
                        //执行登录
                        EMClient.getInstance().login(tmRespChatVO.getPhoneNo(), tmRespChatVO.getPassword(), new EMCallBack() {//回调
                            @Override
                            public void onSuccess() {
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                Log.d("检查登录环信", "登录聊天服务器成功！");
                                // Login success is recorded under the current user's id; onSuccess
                                // is the only place the login flag is set to true.
                                TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsLoginHuanXinSuccess(true);
                                //添加连接监听
                                if (connectionListener != null) {
                                    EMClient.getInstance().removeConnectionListener(connectionListener);
                                }
                                connectionListener = new MyConnectionListener();
                                EMClient.getInstance().addConnectionListener(connectionListener);
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                                // Each progress report resets the login flag to false.
                                TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsLoginHuanXinSuccess(false);
                            }

                            @Override
                            public void onError(int code, String message) {
                                Log.d("检查登录环信", "登录聊天服务器失败！");
                                TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsLoginHuanXinSuccess(false);
                            }
                        });

                        // This runs right after login is started, without waiting for its result,
                        // because reaching here already means registration succeeded.
                        Log.i("检查注册环信","注册环信成功");
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsRegistHuanXinSuccess(true);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                newsHandler.post(new Runnable(){
                    @Override
                    public void run() {
                        Log.i("检查注册环信","注册环信失败");
                        // Registration failure clears the registration flag, and no chat login is
                        // attempted.
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsRegistHuanXinSuccess(false);
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                //失败回调
                newsHandler.post(new Runnable(){
                    @Override
                    public void run() {
                        // The message is concatenated into the text, so a null message is logged
                        // as the text "null".
                        Log.i("检查注册环信","注册环信逻辑失败，错误信息"+message);
                        Log.i("检查注册环信逻辑失败信息",message);
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsRegistHuanXinSuccess(false);
                    }
                });
            }
        });
    }


    /**
     * Turns chat disconnections into toasts; connection events themselves are ignored.
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            // Switches to the activity's UI thread before any toast is shown.
            tmHomeActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only one toast is shown. Account removal and login on another device each
                    // get their own message. Any other error code is split by a network check into
                    // "server unreachable" and "no network".
                    if(error == EMError.USER_REMOVED){
                        Toast.makeText(context, "显示帐号已经被移除", Toast.LENGTH_SHORT).show();
                    }else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        Toast.makeText(context, "显示帐号在其他设备登录", Toast.LENGTH_SHORT).show();
                    } else {
                        if (NetUtils.hasNetwork(context)){
                            Toast.makeText(context, "连接不到聊天服务器", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(context, "当前网络不可用", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

    }
}
