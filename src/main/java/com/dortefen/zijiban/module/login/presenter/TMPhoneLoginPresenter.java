/*
 * Runs a phone-number login for the phone login screen: it builds the request, sends it through
 * the login service and maps the reply onto view calls. The success reply is posted through a
 * Handler to the constructing thread. There it hides the loading view, caches the user's id,
 * portrait and nickname in ACache, and sets TMApplication.TM_RESP_USER_VO. It then opens the home
 * or registration screen according to the user-exists code.
 */
package com.dortefen.zijiban.module.login.presenter;

import android.content.Context;
import android.os.Handler;

import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.login.service.ITMLoginService;
import com.dortefen.zijiban.module.login.service.impl.TMLoginServiceImpl;
import com.dortefen.zijiban.module.login.view.ITMPhoneLoginView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public class TMPhoneLoginPresenter {
    /**
     * Created in the constructor, so the presenter must be built on a thread with a Looper, and
     * posted updates run on that thread.
     */
    private Handler tmPhoneLoginHandler;
    private ITMPhoneLoginView itmPhoneLoginView;
    private ITMLoginService itmLoginService;

    public TMPhoneLoginPresenter(ITMPhoneLoginView itmPhoneLoginView) {
        tmPhoneLoginHandler = new Handler();
        this.itmPhoneLoginView = itmPhoneLoginView;
        itmLoginService = new TMLoginServiceImpl();
    }


    /**
     * 手机号登录
     *
     * @param context
     * @param phoneNo 手机号
     */
    public void phoneLogin(final Context context, final String phoneNo) {
        // Loading is shown first and every callback hides it. The failure and error callbacks do
        // this directly rather than through the Handler.
        itmPhoneLoginView.showLoading();
        TMRespUserVO tmRespUserVO = new TMRespUserVO();
        tmRespUserVO.setPhoneNo(phoneNo);
        tmRespUserVO.setToken(phoneNo);
        tmRespUserVO.setType("001004004");
        tmRespUserVO.setDeviceKey(TMApplication.XG_TOKEN);

        //设备类型：安卓
        tmRespUserVO.setDeviceType("008001002");
        itmLoginService.postTMUserLogin(tmRespUserVO, new TMServiceListener<TMRespUserLoginVO>() {
            @Override
            public void serviceSuccess(final TMRespUserLoginVO tmRespUserLoginVO) {
                tmPhoneLoginHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPhoneLoginView.hideLoading();
                        // 存userid
                        //数据缓存
                        ACache mCache = ACache.get(context);
                        mCache.put("userId", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getUserId()));
                        mCache.put("portrait", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getPortrait()));
                        mCache.put("nickName", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getNickName()));
                        TMApplication.TM_RESP_USER_VO = tmRespUserLoginVO.getTmRespUserVO();

                        mCache.put("isFristLoginZiJiBan","0X632797289452");
                        String phoneExist = tmRespUserLoginVO.getUserIsExist();
                        // A null code throws NullPointerException here, after the cache writes.
                        // Any other unknown code leaves the loading view hidden and the user on
                        // this screen.
                        switch (phoneExist) {
                            case "001009001":
                                // Only a non-null, positive credit count raises the toast; null or
                                // 0 shows nothing, while 3 shows a toast containing 3.
                                if (tmRespUserLoginVO.getCredits() != null && tmRespUserLoginVO.getCredits() > 0) {
                                    TMToastCommom toastCommom = TMToastCommom.createToastConfig();
                                    toastCommom.ToastShow(context, null, "恭喜你获得了" + tmRespUserLoginVO.getCredits() + "积分");
                                }
                                itmPhoneLoginView.toTMHomeActivity();
                                break;
                            case "001009002":
                                // 跳转到注册界面
                                TMRespUserVO tmRespUserVO = tmRespUserLoginVO.getTmRespUserVO();
                                tmRespUserVO.setFromActivity("TMPhoneLoginActivity");
                                itmPhoneLoginView.toTMRegisterActivity(tmRespUserVO);
                                break;

                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void serviceFailed() {
                itmPhoneLoginView.hideLoading();
                itmPhoneLoginView.showFailedError();
            }

            @Override
            public void serviceError(final String message) {
                itmPhoneLoginView.hideLoading();
                itmPhoneLoginView.showTost(message);
            }
        });
    }
}
