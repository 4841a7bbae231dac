/*
 * Signs a user in through a third-party platform or through the app's own login call, and requests
 * SMS codes, reporting each outcome to a TMServiceListener. thirdLogin picks a ShareSDK platform
 * from the type code and starts authorisation. Once authorised, it swaps in a second listener and
 * asks for the user profile. From that profile it builds a TMRespUserVO and hands it to
 * postTMUserLogin. postTMUserLogin and getTMSms wrap the user REST DAO: success flag 1 becomes
 * serviceSuccess, any other flag becomes serviceError with the server message, and a transport
 * failure becomes serviceFailed.
 */
package com.dortefen.zijiban.module.login.service.impl;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.module.login.service.ITMLoginService;
import com.dortefen.zijiban.rest.user.dao.ITMUserRestDao;
import com.dortefen.zijiban.rest.user.dao.impl.TMUserRestDaoImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespSmsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

import java.util.HashMap;

/**
 * Service: 用户登录.
 */
public class TMLoginServiceImpl implements ITMLoginService {

    /**
     * Each service instance builds its own REST DAO, and every call in this class goes through it.
     */
    private ITMUserRestDao itmUserRestDao = new TMUserRestDaoImpl();

    @Override
    public void thirdLogin(final String type, final TMServiceListener<TMRespUserLoginVO> tmBaseServiceListener) {

        // The three type codes matched here are matched again in the profile switch below and sent
        // on as the login type, so a new platform needs a case in both switches.
        Platform platform = null;
        switch (type) {
            case "001004001":
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case "001004002":
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case "001004003":
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
        }

        // 设置授权监听.
        platform.setPlatformActionListener(new PlatformActionListener() {
            // Runs once authorisation succeeds; the authorisation result map is not read here,
            // only the profile fetched next.
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) { // 授权成功.
                // 获取用户信息.
                platform.setPlatformActionListener(new PlatformActionListener() {
                    // Receives the profile map; each platform uses its own keys for id, name,
                    // picture and gender, so the switch reads them per type.
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                        String token = null;
                        String nickName = null;
                        String portrait = null;
                        String gender = null;
                        // 注册前获取数据（三方）.
                        switch (type) {
                            case "001004001":
                                // The QQ token is cut from the figureurl_2 picture path by
                                // splitting on '/' and taking the second-to-last segment, so a
                                // path a/b/X/100 splits into four parts and index 2 yields X.
                                token = hashMap.get("figureurl_2").toString().split("/")[hashMap.get("figureurl_2").toString().split("/").length - 2];
                                nickName = hashMap.get("nickname").toString();
                                portrait = hashMap.get("figureurl_qq_2").toString();
                                // Gender becomes 001001002 only when the QQ value is 女; any other
                                // value gives 001001001.
                                if ("女".equals(hashMap.get("gender").toString())) {
                                    gender = "001001002";
                                } else {
                                    gender = "001001001";
                                }
                                break;
                            case "001004002":
                                // WeChat uses openid as the token and reads sex, where only 2
                                // gives 001001002.
                                token = hashMap.get("openid").toString();
                                nickName = hashMap.get("nickname").toString();
                                portrait = hashMap.get("headimgurl").toString();
                                if ("2".equals(hashMap.get("sex").toString())) {
                                    gender = "001001002";
                                } else {
                                    gender = "001001001";
                                }
                                break;
                            case "001004003":
                                // Weibo uses id as the token and reads gender, where only f gives
                                // 001001002.
                                token = hashMap.get("id").toString();
                                nickName = hashMap.get("name").toString();
                                portrait = hashMap.get("profile_image_url").toString();
                                if ("f".equals(hashMap.get("gender").toString())) {
                                    gender = "001001002";
                                } else {
                                    gender = "001001001";
                                }

                                break;
                        }
                        // Type is copied unchanged, so the server receives the same code that
                        // chose the platform.
                        TMRespUserVO tmRespUserVO = new TMRespUserVO();
                        tmRespUserVO.setType(type);
                        tmRespUserVO.setToken(token);
                        tmRespUserVO.setNickName(nickName);
                        tmRespUserVO.setPortrait(portrait);
                        tmRespUserVO.setGender(gender);
                        // The device key is read from the static TMApplication.XG_TOKEN as it
                        // stands when the profile arrives; the device type is a fixed code.
                        tmRespUserVO.setDeviceKey(TMApplication.XG_TOKEN);
                        tmRespUserVO.setDeviceType("008001002");
                        postTMUserLogin(tmRespUserVO, tmBaseServiceListener);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Without this the caller's spinner stays up for good.
                        tmBaseServiceListener.serviceFailed();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                // Called after the listener swap above, so the profile result reaches the inner
                // listener instead of re-entering this onComplete.
                platform.showUser(null);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Authorisation failed: the caller hides its spinner and says so.
                tmBaseServiceListener.serviceFailed();
            }

            // Cancelling authorisation calls no listener method; it only writes the hideDialog
            // flag string on TMApplication.
            @Override
            public void onCancel(Platform platform, int i) {
                // 授权取消.
                TMApplication.hideDialog = "hideDialog";
            }
        });

        // 开始第三方登录.
        platform.authorize();
    }

    @Override
    public void postTMUserLogin(final TMRespUserVO tmRespUserVO, final TMServiceListener<TMRespUserLoginVO> tmBaseServiceListener) {
        // Only token, type, device key and device type are sent; nickname, portrait and gender
        // stay in the local VO for the fallback below.
        itmUserRestDao.postTMUserLogin(tmRespUserVO.getToken(), tmRespUserVO.getType(), tmRespUserVO.getDeviceKey(), tmRespUserVO.getDeviceType(),
                new TMRestListener<TMRespUserLoginVO>() {
                    @Override
                    public void restSuccess(TMRespMsgVO<TMRespUserLoginVO> tmRespMsgVO) {
                        if (tmRespMsgVO.getSuccess() == 1) {
                            TMRespUserLoginVO tmRespUserLoginVO = tmRespMsgVO.getObject();
                            // If the reply carries no user, the request VO is attached, so callers
                            // still get the third-party nickname, portrait and gender; a user
                            // returned by the server is kept as is.
                            if (tmRespUserLoginVO.getTmRespUserVO() == null) {
                                tmRespUserLoginVO.setTmRespUserVO(tmRespUserVO);
                            }
                            tmBaseServiceListener.serviceSuccess(tmRespUserLoginVO);
                        } else {
                            tmBaseServiceListener.serviceError(tmRespMsgVO.getMessage());
                        }
                    }

                    @Override
                    public void restFailed() {
                        tmBaseServiceListener.serviceFailed();
                    }
                });

    }

    @Override
    public void getTMSms(String phoneNo, final TMServiceListener<TMRespSmsVO> tmServiceListener) {
        // The phone number is passed straight to the DAO, and the SMS object from the reply is
        // handed on as returned.
        itmUserRestDao.getTMSms(phoneNo, new TMRestListener<TMRespSmsVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespSmsVO> baseResponseVO) {
                if (baseResponseVO.getSuccess() == 1) {
                    TMRespSmsVO tmRespSmsVO = baseResponseVO.getObject();
                    tmServiceListener.serviceSuccess(tmRespSmsVO);
                } else {
                    tmServiceListener.serviceError(baseResponseVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }
}
