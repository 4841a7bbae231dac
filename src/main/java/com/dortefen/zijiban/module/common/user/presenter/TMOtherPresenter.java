/*
 * Drives another user's profile screen and the chat-server signup for it. loadOtherInformation and
 * postTMUserRelation call the user service. postChatUser registers a chat account through the chat
 * service, then logs that account in to the Hyphenate EMClient and records register and login
 * outcomes in per-user shared preferences. Service callbacks are re-posted through a Handler
 * created in each constructor. After a successful login, a static MyConnectionListener reports
 * disconnects as toasts on the profile activity's UI thread; only the two-argument constructor
 * stores that activity.
 */
package com.dortefen.zijiban.module.common.user.presenter;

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
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.module.common.user.activity.TMOtherActivity;
import com.dortefen.zijiban.module.common.user.view.ITMOtherView;
import com.dortefen.zijiban.rest.chat.service.ITMChatService;
import com.dortefen.zijiban.rest.chat.service.impl.TMChatServiceImpl;
import com.dortefen.zijiban.rest.chat.vo.TMRespChatVO;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;

/**
 * Description: 他人主页 P层
 */
public class TMOtherPresenter {

    /**
     * Bound to the Looper of the constructing thread; every service callback below is posted
     * through it.
     */
    Handler otherHandler;
    ITMOtherView itmOtherView;
    ITMUserService itmUserService;
    /**
     * Used for the toasts and the network check in MyConnectionListener; postChatUser takes its
     * own context for the preference writes.
     */
    Context context;

    ITMChatService itmChatService;

    //构造函数
    public TMOtherPresenter(ITMOtherView otherView,Context context) {
        otherHandler = new Handler();
        itmOtherView = otherView;
        itmUserService = new TMUserServiceImpl();
        itmChatService = new TMChatServiceImpl();
        // The context must be a TMOtherActivity or this cast throws ClassCastException; the
        // activity is kept for runOnUiThread in the connection listener.
        tmOtherActivity = (TMOtherActivity) context;
        this.context = context;
    }

    //构造函数
    public TMOtherPresenter(Context context) {
        // Sets no view and no activity, leaving itmOtherView and tmOtherActivity null; it keeps
        // only the handler, both services and the context.
        otherHandler = new Handler();
        itmUserService = new TMUserServiceImpl();
        itmChatService = new TMChatServiceImpl();
        this.context = context;
    }

    private TMOtherActivity tmOtherActivity;

    /**
     * Static and shared by all presenter instances and guarded by the class lock below, so at most
     * one listener registered through this field stays attached to EMClient at a time.
     */
    private static EMConnectionListener connectionListener;

    /**
     * Shows the loader and fetches the user detail; on each of the three outcomes it hides the
     * loader before passing the whole user response, or an error, to the view.
     */
    public void loadOtherInformation(Long userId, Long othersUserId){
        itmOtherView.showLoading();
        itmUserService.getTMOtherUserDetail(userId, othersUserId, new TMServiceListener<TMRespUserVO>() {
            @Override
            public void serviceSuccess(final TMRespUserVO vo) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherView.hideLoading();
                        itmOtherView.loadOtherInformation(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherView.hideLoading();
                        itmOtherView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherView.hideLoading();
                        itmOtherView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * Follow request through the user service; its two failure paths report to the view through
     * showFailedError or showTost.
     */
    public void postTMUserRelation(long userId, long beAttentionId) {
        itmUserService.postTMUserRelation(userId, beAttentionId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void serviceFailed() {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherView.showTost(message);
                    }
                });
            }
        });
    }

    public void  postChatUser(final Context context, Long userId, String phoneNo, final String nickName){
        Log.i("检查","userid"+userId+"手机号"+phoneNo+"昵称"+nickName);
        ACache.get(context);
        // Registration step: the chat service returns the chat account's phone number and
        // password, which the success path then uses to log in.
        itmChatService.postChatUser(userId, phoneNo, nickName, new TMServiceListener<TMRespChatVO>() {
            @Override
            public void serviceSuccess(final TMRespChatVO vo) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the Handler's thread; the register flag is written right after
                        // login is started, below, and does not depend on which login callback
                        // fires.
                        EMClient.getInstance().login(vo.getPhoneNo(), vo.getPassword(),new EMCallBack() {
                            public void onSuccess() {
                                // After login, the SDK is asked to load all groups and
                                // conversations before the login flag is set.
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                Log.d("检查登录环信", "登录聊天服务器成功！");
                                // Preference flags are scoped by the current app user's id string
                                // from TMApplication, not by the chat account that just logged in;
                                // for example, user 42 writes to the instance keyed "42".
                                TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsLoginHuanXinSuccess(true);
                                // The previous connection listener is replaced on every successful login.
                                synchronized (TMOtherPresenter.class) {
                                    if (connectionListener != null) {
                                        EMClient.getInstance().removeConnectionListener(connectionListener);
                                    }
                                    connectionListener = new MyConnectionListener();
                                    EMClient.getInstance().addConnectionListener(connectionListener);
                                }
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                                // Each progress report clears the login flag; only onSuccess sets
                                // it to true.
                                TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsLoginHuanXinSuccess(false);
                            }
                            @Override
                            public void onError(final int code, final String message) {
                                Log.d("检查登录环信", "登录聊天服务器失败！");
                                // Login failure clears the login flag; the register flag set after
                                // the login call is not changed here.
                                TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsLoginHuanXinSuccess(false);
                            }
                        });
                        Log.i("检查注册环信","注册环信成功");
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsRegistHuanXinSuccess(true);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherView.showFailedError();
                        Log.i("检查注册环信","注册环信失败");
                        // serviceFailed marks registration as failed, and no chat login is
                        // attempted on this path.
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsRegistHuanXinSuccess(false);
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherView.showTost(message);
                        Log.i("检查注册环信","注册环信逻辑失败");
                        Log.i("检查注册环信逻辑失败信息",message);
                        // serviceError also records a failed registration, after showing and
                        // logging the service message.
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsRegistHuanXinSuccess(false);
                    }
                });
            }
        });
    }

    /**
     * Inner class, so each instance reaches this presenter's tmOtherActivity and context;
     * onConnected does nothing.
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }
        @Override
        public void onDisconnected(final int error) {
            // Toasts are posted to the activity's UI thread with runOnUiThread rather than through
            // otherHandler.
            tmOtherActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Branch order: account removed, then login on another device, then any other
                    // code. Any other code is split by whether the device has a network, giving
                    // either a server-unreachable or a network-unavailable toast.
                    if(error == EMError.USER_REMOVED){
                        Toast.makeText(context,"显示帐号已经被移除",Toast.LENGTH_SHORT).show();
                    }else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        Toast.makeText(context,"显示帐号在其他设备登录",Toast.LENGTH_SHORT).show();
                    } else {
                        if (NetUtils.hasNetwork(context)) {
                            Toast.makeText(context,"连接不到聊天服务器",Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(context, "当前网络不可用", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }
}
