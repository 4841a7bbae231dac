/*
 * Turns a login choice into either a third-party login through the login service or a move to the
 * phone login screen. For third-party login it shows a loading state, calls the service, and posts
 * each callback onto the Handler so the view is updated on the thread that built the presenter. On
 * success it stores the user id, portrait and nickname in ACache, sets the user object on
 * TMApplication, and routes to registration or home by the returned existence code.
 */
package com.dortefen.zijiban.module.login.presenter;

import android.content.Context;
import android.os.Handler;

import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.module.login.service.ITMLoginService;
import com.dortefen.zijiban.module.login.service.impl.TMLoginServiceImpl;
import com.dortefen.zijiban.module.login.view.ITMLoginView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

/**
 * @program: TMLoginPresenter
 * @description: 登录业务处理
 **/
public class TMLoginPresenter {
    //登录页面
    private ITMLoginView itmLoginView;
    //登录业务层
    private ITMLoginService itmLoginService;
    /**
     * Used only to open ACache in the success path.
     */
    Context context;
    //主线程的Handler
    private Handler tmLoginHandler = new Handler();


    /**
     * @Description : 构造方法
     * @param : * @param itmLoginView
     * @param context
     */
    public TMLoginPresenter(ITMLoginView itmLoginView, Context context) {
        this.context = context;
        this.itmLoginView = itmLoginView;
        // The service is always the concrete TMLoginServiceImpl; none is passed in.
        itmLoginService = new TMLoginServiceImpl();
    }

    /**
     * @Description : 点击登录
     * @param : * @param type
     * @return : void
     */
    public void loginOnClick(String type) {
        // type must not be null, because a switch on a null String throws NullPointerException; a
        // code matching no case does nothing and shows no loading.
        switch (type) {
            case "001004001":
            case "001004002":
            case "001004003":
                // Each of the three callbacks hides the loading again, so the loading state stays
                // until the service reports one of them.
                itmLoginView.showLoading();
                //开始三方登录
                itmLoginService.thirdLogin(type, new TMServiceListener<TMRespUserLoginVO>() {
                    /**
                     * 登录成功
                     * @param  tmRespUserLoginVO 登录实例
                     */
                    @Override
                    public void serviceSuccess(final TMRespUserLoginVO tmRespUserLoginVO) {
                        // The Handler was built with the no-argument constructor, so it is tied to
                        // the Looper of the thread that created the presenter, and this block runs
                        // there.
                        tmLoginHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                itmLoginView.hideLoading();
                                //将用户部分信息保存在缓存中（用户头像，昵称，用户ID）
                                ACache mCache = ACache.get(context);
                                // String.valueOf turns a null field into the text "null" instead
                                // of failing, but getTmRespUserVO itself must not be null here.
                                mCache.put("userId", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getUserId()));
                                mCache.put("portrait", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getPortrait()));
                                mCache.put("nickName", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getNickName()));
                                //将第一次登录自己办的评价标识换掉
                                mCache.put("isFristLoginZiJiBan", "0X632797289452");
                                //保存用户信息，供全局使用
                                TMApplication.TM_RESP_USER_VO = tmRespUserLoginVO.getTmRespUserVO();
                                // A null code throws; any code other than the two cases leaves the
                                // user on this screen, with the cache and global user already set.
                                switch (tmRespUserLoginVO.getUserIsExist()) {
                                    case "001009002":
                                        TMRespUserVO tmUserVO = tmRespUserLoginVO.getTmRespUserVO();
                                        // This is the same object just stored in TMApplication, so
                                        // the global user also carries this mark.
                                        tmUserVO.setFromActivity("TMLoginActivity");
                                        itmLoginView.toTMRegisterActivity(tmUserVO);
                                        break;
                                    case "001009001":
                                        itmLoginView.toTMHomeActivity();
                                        break;

                                }
                            }
                        });
                    }

                    /**
                     * 登录失败
                     */
                    @Override
                    public void serviceFailed() {
                        tmLoginHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                itmLoginView.hideLoading();
                                // Failure shows a generic error, while serviceError below shows
                                // the message passed in by the service.
                                itmLoginView.showFailedError();
                            }
                        });
                    }


                    @Override
                    public void serviceError(final String message) {
                        tmLoginHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                itmLoginView.hideLoading();
                                itmLoginView.showTost(message);
                            }
                        });
                    }
                });
                break;

            // Phone login skips the loading state and the service and only navigates.
            case "001004004": //手机号登录
                itmLoginView.toTMPhoneLoginActivity();
                break;
        }
    }
}
