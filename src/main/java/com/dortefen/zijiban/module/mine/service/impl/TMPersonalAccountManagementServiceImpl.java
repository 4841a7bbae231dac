/*
 * Runs third-party login in two chained steps. thirdLogin picks a ShareSDK platform from the type
 * code and authorizes. It then fetches the platform profile, maps it into a TMRespUserVO and hands
 * it to postTMUserLogin, which posts it through the user REST dao. Results arrive asynchronously
 * and are reported only through the TMServiceListener: serviceSuccess with the login result,
 * serviceError with the server message, or serviceFailed on a platform or request failure. A user
 * cancel at either platform step reports nothing to the listener.
 */
package com.dortefen.zijiban.module.mine.service.impl;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.module.mine.service.ITMPersonalAccountManagementService;
import com.dortefen.zijiban.rest.user.dao.ITMUserRestDao;
import com.dortefen.zijiban.rest.user.dao.impl.TMUserRestDaoImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

import java.util.HashMap;

public class TMPersonalAccountManagementServiceImpl implements ITMPersonalAccountManagementService {
    /**
     * dao层对象实例
     */
    private ITMUserRestDao itmUserRestDao = new TMUserRestDaoImpl();

    @Override
    public void thirdLogin(final String type, final TMServiceListener<TMRespUserLoginVO> tmBaseServiceListener) {
        Platform platform = null;
        // The type codes 001004001, 001004002 and 001004003 select QQ, WeChat and Sina Weibo,
        // matching the codes documented on the interface.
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
        // This first listener handles authorization. On success it swaps in a second listener
        // before calling showUser, because ShareSDK reports showUser results to the platform's
        // current listener; reusing this one would call showUser again on every completion.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> data) {

                        String token = null;
                        String nickName = null;
                        String portrait = null;
                        String gender = null;
                        switch (type) {
                            case "001004001":
                                token = data.get("figureurl_2").toString().split("/")[data.get("figureurl_2").toString().split("/").length - 2];
                                nickName = data.get("nickname").toString();
                                portrait = data.get("figureurl_qq_2").toString();
                                // Gender becomes 001001002 only when the platform field equals its
                                // marker (女 for QQ, 2 for WeChat sex, f for Weibo); any other
                                // value gives 001001001.
                                if ("女".equals(data.get("gender").toString())) {
                                    gender = "001001002";
                                } else {
                                    gender = "001001001";
                                }
                                break;
                            case "001004002":
                                token = data.get("openid").toString();
                                nickName = data.get("nickname").toString();
                                portrait = data.get("headimgurl").toString();
                                if ("2".equals(data.get("sex").toString())) {
                                    gender = "001001002";
                                } else {
                                    gender = "001001001";
                                }
                                break;
                            case "001004003":
                                token = data.get("id").toString();
                                nickName = data.get("name").toString();
                                portrait = data.get("profile_image_url").toString();
                                if ("f".equals(data.get("gender").toString())) {
                                    gender = "001001002";
                                } else {
                                    gender = "001001001";
                                }
                                break;
                        }
                        // Device key and device type are not set in this method, so
                        // postTMUserLogin sends whatever the new VO holds for them.
                        TMRespUserVO tmRespUserVO = new TMRespUserVO();
                        tmRespUserVO.setType(type);
                        tmRespUserVO.setToken(token);
                        tmRespUserVO.setNickName(nickName);
                        tmRespUserVO.setPortrait(portrait);
                        tmRespUserVO.setGender(gender);
                        // Only token and type from this VO reach the server. Nickname, portrait
                        // and gender are kept so postTMUserLogin can attach them when the server
                        // returns no user.
                        postTMUserLogin(tmRespUserVO, tmBaseServiceListener);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        tmBaseServiceListener.serviceFailed();

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                // Passing null asks ShareSDK for the authorized account's own profile, which
                // arrives in the listener set just above.
                platform.showUser(null);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                tmBaseServiceListener.serviceFailed();

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // Starts the chain; everything after authorization runs inside the listener callbacks.
        platform.authorize();
    }

    @Override
    public void postTMUserLogin(final TMRespUserVO tmRespUserVO, final TMServiceListener<TMRespUserLoginVO> tmBaseServiceListener) {
        itmUserRestDao.postTMUserLogin(tmRespUserVO.getToken(), tmRespUserVO.getType(), tmRespUserVO.getDeviceKey(),
                tmRespUserVO.getDeviceType(), new TMRestListener<TMRespUserLoginVO>() {
                    @Override
                    public void restSuccess(TMRespMsgVO<TMRespUserLoginVO> tmRespMsgVO) {
                        // A success flag of 1 is the only value treated as success; any other
                        // value forwards the server message as a business error.
                        if (tmRespMsgVO.getSuccess() == 1) {
                            TMRespUserLoginVO tmRespUserLoginVO = tmRespMsgVO.getObject();
                            // If the server omits the user object, the caller's VO is attached, so
                            // the listener gets a user object with every successful login.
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
                        // restFailed carries no detail, so the caller learns only that the request
                        // failed, not why.
                        tmBaseServiceListener.serviceFailed();
                    }
                });
    }
}
