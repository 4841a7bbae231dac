/*
 * Connects the home-screen view to REST services and the Hyphenate chat SDK. Each public method
 * starts one asynchronous service call and passes a TMServiceListener. All three outcomes of that
 * listener (success, failure, error message) are posted through tmHomeHandler, so the view is
 * touched only on the thread that built the presenter. The two constructors fill separate sets of
 * fields: the view-based one serves the content, topic, carousel and circle methods, and the
 * context-based one serves only postChatUser. postChatUser chains chat-user registration, SDK
 * login and per-user preference flags, and installs one static connection listener that turns
 * disconnects into toasts.
 */
package com.dortefen.zijiban.module.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.home.service.ITMHomeService;
import com.dortefen.zijiban.module.home.service.impl.TMHomeServiceImpl;
import com.dortefen.zijiban.module.home.view.ITMHomeView;
import com.dortefen.zijiban.rest.carouselfigure.service.ITMCarouselFigureService;
import com.dortefen.zijiban.rest.carouselfigure.service.impl.TMCarouselFigureServiceImpl;
import com.dortefen.zijiban.rest.carouselfigure.vo.TMRespCarouselFigureListVO;
import com.dortefen.zijiban.rest.chat.service.ITMChatService;
import com.dortefen.zijiban.rest.chat.service.impl.TMChatServiceImpl;
import com.dortefen.zijiban.rest.chat.vo.TMRespChatVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.topic.service.ITMTopicService;
import com.dortefen.zijiban.rest.topic.service.impl.TMTopicServiceImpl;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;

import java.util.List;

public class TMHomePresenter{
    /**
     * Receives every result and error; only the ITMHomeView constructor assigns it, so every
     * method that calls it needs an instance built that way.
     */
    private ITMHomeView itmHomeView;
    private ITMHomeService itmHomeService;
    private ITMChatService itmChatService;
    private ITMTopicService itmTopicService;
    private ITMCarouselFigureService itmCarouselFigureService;
    private ITMContentService itmContentService;
    /**
     * The no-argument Handler binds to the Looper of the thread running the constructor, so the
     * presenter must be created on a Looper thread such as the main thread. Every listener
     * callback is re-posted here before touching the view or preferences, because service
     * callbacks may arrive on another thread.
     */
    private Handler tmHomeHandler = new Handler();

    /**
     * Assigned only by the two-Context constructor; the disconnect toasts and the network check in
     * MyConnectionListener read it.
     */
    Context context;

    /**
     * Assigned only by the two-Context constructor; MyConnectionListener uses it to move
     * disconnect handling onto the UI thread.
     */
    TMHomeActivity tmHomeActivity;

    /**
     * Static, so a single listener is shared by every presenter instance. Each successful chat
     * login replaces it, and because MyConnectionListener is an inner class it keeps the presenter
     * that created it, with that presenter's context and activity, reachable until replaced.
     */
    private static MyConnectionListener connectionListener;

    /**
     * The first argument becomes the toast context; the second is cast to TMHomeActivity, so any
     * other Context type throws ClassCastException here. Only itmChatService is created, leaving
     * the view and the other four services null, so postChatUser is the one method usable on this
     * instance.
     */
    public TMHomePresenter(Context ownerAct, Context context){
       this.context=ownerAct;
        tmHomeActivity = (TMHomeActivity) context;
        itmChatService = new TMChatServiceImpl();
    }


    /**
     * Creates the home, topic, carousel and content services; itmChatService stays null, so
     * postChatUser needs an instance from the other constructor.
     */
    public TMHomePresenter(ITMHomeView itmHomeView){
        this.itmHomeView = itmHomeView;
        itmHomeService = new TMHomeServiceImpl();
        itmTopicService = new TMTopicServiceImpl();
        itmCarouselFigureService = new TMCarouselFigureServiceImpl();
        itmContentService = new TMContentServiceImpl();
    }


    /**
     * Success hands the carousel list to the view. serviceFailed maps to showFailedError and
     * serviceError maps to showTost with the service's message; every view-facing method below
     * follows this same three-way mapping.
     */
    public void loadCarouselFigure(){
        itmCarouselFigureService.getTMCarouselFigureList(new TMServiceListener<TMRespCarouselFigureListVO>() {
            @Override
            public void serviceSuccess(final TMRespCarouselFigureListVO vo) {
                // Posting moves the view update onto the handler's thread, whatever thread
                // delivered the service result.
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.loadCarouselFigure(vo.getTmRespCarouselFigureVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showTost(msg);
                    }
                });
            }
        });
    }


    /**
     * 我加入的圈子
     *
     *
     * @param page
     * @param rows
     */
    public void MyJoinCircleList(Long loginUserId, Long userId, Integer page, Integer rows){
        // The circle list goes to toTMCircleDetailsActivity rather than a plain load method, so
        // the view receives the joined circles as its cue to move on.
        itmHomeService.getTMIJoinCircleList(loginUserId,userId,page,rows, new TMServiceListener<TMRespCircleListVO>(){
            @Override
            public void serviceSuccess(final TMRespCircleListVO vo) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is read from the response inside the Runnable, so it is
                        // extracted on the handler's thread just before the view gets it.
                        List<TMRespCircleVO> circleVOList = vo.getTmRespCircleVOList();
                        itmHomeView.toTMCircleDetailsActivity(circleVOList);
                    }
                });
            }
            @Override
            public void serviceFailed() {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showFailedError();
                    }
                });
            }
            @Override
            public void serviceError(final String msg) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showTost(msg);
                    }
                });
            }
        });
    }

    /**
     * 加载热门推荐话题
     */
    public void loadTMTopicRecommendList(Long loginUserId, Integer page, Integer rows){
        // Same flow as loadCarouselFigure, fetching recommended topics for the given login user,
        // page and row count, and passing the topic list to loadTMTopicRecommendList.
        itmTopicService.getTMTopicRecommendList(loginUserId,page,rows,new TMServiceListener<TMRespTopicListVO>() {
            @Override
            public void serviceSuccess(final TMRespTopicListVO vo) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.loadTMTopicRecommendList(vo.getTmRespTopicVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showTost(msg);
                    }
                });
            }
        });
    }

    /**
     * 推荐圈子词条列表
     *
     * @param page
     * @param rows
     */
    public void LoadRecommendedCategory(Integer page, Integer rows){
        // Only page and rows are sent, with no user id; the recommended circle categories arrive
        // as a circle list and go to LoadRecommendedCategory.
        itmHomeService.getTMCircleCategoryRecommendList(page,rows, new TMServiceListener<TMRespCircleListVO>(){
            @Override
            public void serviceSuccess(final TMRespCircleListVO vo) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.LoadRecommendedCategory(vo.getTmRespCircleVOList());
                    }
                });
            }
            @Override
            public void serviceFailed() {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showFailedError();
                    }
                });
            }
            @Override
            public void serviceError(final String msg) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showTost(msg);
                    }
                });
            }
        });
    }

    /**
     * 获取首页数据列表
     *
     * @param loginUserId
     * @param cityCode
     * @param showLikeNum
     * @param showCommentNum
     * @param page
     * @param rows
     */
    public void getTMContentHomeList(Long loginUserId, String cityCode, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows){
        // The loading indicator is shown before the request starts. Each of the three outcomes
        // calls hideLoading first, so the indicator is cleared whether the call succeeds, fails or
        // returns an error message.
        itmHomeView.showLoading();
        // The three numeric arguments and cityCode pass unchanged to the content service; this
        // presenter does no paging arithmetic of its own.
        itmContentService.getTMContentHomeList(loginUserId, cityCode, showLikeNum, showCommentNum, page, rows, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.hideLoading();
                        itmHomeView.getTMContentHomeList(vo.getTmRespContentVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.hideLoading();
                        itmHomeView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.hideLoading();
                        itmHomeView.showTost(msg);
                    }
                });
            }
        });
    }



    /**
     * 点赞
     *
     * @param contentId
     * @param userId
     */
    public void postTMContentLike(Long contentId, Long userId){
        // The whole like response object is handed to the view, so the view can read whatever like
        // state the server returned rather than toggling locally.
        itmContentService.postTMContentLike(contentId, userId, new TMServiceListener<TMRespContentLikeVO>() {
            @Override
            public void serviceSuccess(final TMRespContentLikeVO vo) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.postTMContentLike(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showTost(msg);
                    }
                });
            }
        });
    }



    /**
     * 收藏
     *
     * @param contentId
     * @param userId
     */
    public void postTMContentCollection(Long contentId, Long userId){
        // A raw TMServiceListener is used and the success payload is ignored; the view is only
        // told that the collection request succeeded.
        itmContentService.postTMContentCollection(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.postTMContentCollection();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showTost(msg);
                    }
                });
            }
        });
    }


    /**
     * 屏蔽作品
     *
     * @param contentId
     * @param userId
     */
    public void postTMContentShieid(Long contentId, Long userId){
        // Same shape as the collection call: the success payload is discarded and
        // postTMContentShieid on the view only signals completion.
        itmContentService.postTMContentShieid(contentId,userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.postTMContentShieid();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showTost(msg);
                    }
                });
            }
        });
    }

    /**
     * Calls the content service's deleteTMContent; on success the view's deleteTMContent is
     * notified without any response data.
     */
    public void delectContent(Long contentId, Long userId){
        itmContentService.deleteTMContent(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.deleteTMContent();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showTost(msg);
                    }
                });
            }
        });
    }


    /**
     * 根据性别获取首页数据列表
     *
     * @param loginUserId
     * @param cityCode
     * @param gender
     * @param showLikeNum
     * @param showCommentNum
     * @param page
     * @param rows
     */
    public void getTMContentHomeByGenderList(Long loginUserId, String cityCode, String gender, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows){
        // Unlike getTMContentHomeList, this variant never calls showLoading or hideLoading, so any
        // loading state is left to the view. The gender string is passed through unchanged.
        itmContentService.getTMContentHomeByGenderList(loginUserId,cityCode,gender,showLikeNum,showCommentNum,page,rows, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.getTMContentHomeByGenderList(vo.getTmRespContentVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showFailedError();
                    }
                });
            }


            @Override
            public void serviceError(final String msg) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeView.showTost(msg);
                    }
                });
            }
        });
    }


    /**
     * 聊天系统用户注册
     *
     * @param context
     * @param userId
     * @param phoneNo
     * @param nickName
     */
    public void postChatUser(final Context context, Long userId, String phoneNo, String nickName){
        Log.i("检查","userid"+userId+"手机号"+phoneNo+"昵称"+nickName);
        ACache.get(context);
        // Registration runs first through the REST chat service; the SDK login happens only in its
        // success branch, using the credentials the server returns.
        itmChatService.postChatUser(userId, phoneNo, nickName, new TMServiceListener<TMRespChatVO>() {
            @Override
            public void serviceSuccess(final TMRespChatVO vo) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //注册环信-登录远程环信服务器;并接收消息
                        EMClient.getInstance().login(vo.getPhoneNo(), vo.getPassword(), new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // 加载群组和会话
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                Log.d("检查登录环信"
                                        , "登录聊天服务器成功！");
                                //登录环信成功
                                TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context)
                                        .setIsLoginHuanXinSuccess(true);
                                //首先注册成功当然要保存注册状态为成功了
                                TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context)
                                        .setIsRegistHuanXinSuccess(true);
                                //设置全局监听
                                if (connectionListener != null) {
                                    EMClient.getInstance().removeConnectionListener(connectionListener);
                                }
                                connectionListener = new MyConnectionListener();
                                EMClient.getInstance().addConnectionListener(connectionListener);

                            }

                            @Override
                            public void onProgress(int progress, String status) {

                                // While login is still in progress the login flag is held at
                                // false, so a reader never sees success before onSuccess runs.
                                TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context)
                                        .setIsLoginHuanXinSuccess(false);
                            }

                            @Override
                            public void onError(int code, String message) {
                                // A failed SDK login clears only the login flag; the registration
                                // flag, already set on the posted Runnable's thread, stays true.
                                Log.d("检查登录环信"
                                        , "登录聊天服务器失败！");
                                //登录环信失败
                                TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context)
                                        .setIsLoginHuanXinSuccess(false);
                            }
                        });
                        // This runs right after login is started, not after it finishes, because
                        // login is asynchronous. Registration success is therefore recorded
                        // independently of whether the later login succeeds.
                        Log.i("检查注册环信","注册环信成功");
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context)
                                .setIsRegistHuanXinSuccess(true);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("检查注册环信","注册环信失败");
                        // A failed registration records false for the registration flag only; the
                        // login flag is left unchanged, as no login was attempted.
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context)
                                .setIsRegistHuanXinSuccess(false);
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                tmHomeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The server's error message is only logged here, never shown to the user,
                        // and registration is recorded as failed exactly as in serviceFailed.
                        Log.i("检查注册环信","注册环信逻辑失败");
                        Log.i("检查注册环信逻辑失败信息",msg);
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context)
                                .setIsRegistHuanXinSuccess(false);
                    }
                });
            }
        });
    }

    /**
     * 全局的连接监听
     */
    private class MyConnectionListener implements EMConnectionListener{

        /**
         * No action is taken on reconnection; in particular the login flag is not restored to true
         * here.
         */
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            // The SDK may call onDisconnected on its own thread, and Toast must be shown on the UI
            // thread, so the work is forwarded through the activity captured by the constructor.
            tmHomeActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Two specific error codes each get their own message. Any other code falls
                    // through to the network check below.
                    if(error == 207){
                        // 显示帐号已经被移除
                        Toast.makeText(context, "显示帐号已经被移除", Toast.LENGTH_SHORT).show();
                    }else if (error == 206) {
                        // 显示帐号在其他设备登录
                        Toast.makeText(context, "显示帐号在其他设备登录", Toast.LENGTH_SHORT).show();
                    } else {
                        // For any other code, NetUtils.hasNetwork separates two cases. With a
                        // network, the chat server itself is reported unreachable; with no
                        // network, the device's connection is reported as unavailable.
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
