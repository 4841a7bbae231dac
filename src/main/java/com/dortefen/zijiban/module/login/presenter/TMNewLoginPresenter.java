/*
 * Drives the login screen: it sends third-party login, phone login and SMS-code requests through a
 * login service and turns the replies into calls on the view. Login replies are posted through a
 * Handler to the thread that built the presenter, and then branch on the response's user-exists
 * code. For one code the user's id, nickname, portrait and phone are stored in ACache, a
 * TMSharedPreferencesUtil instance, TMSharepreference and the static TMApplication.TM_RESP_USER_VO
 * before the view opens the home screen. For the other code, the returned user object is tagged
 * with its source screen and handed to registration.
 */
package com.dortefen.zijiban.module.login.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.common.vender.storage.TMSharepreference;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.login.service.ITMLoginService;
import com.dortefen.zijiban.module.login.service.impl.TMLoginServiceImpl;
import com.dortefen.zijiban.module.login.view.ITMNewLoginView;
import com.dortefen.zijiban.rest.user.vo.TMRespSmsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;

public class TMNewLoginPresenter {

    private ITMNewLoginView itmNewLoginView;
    /**
     * Created in the constructor, so it posts to the Looper of the constructing thread; the
     * presenter must be built on a thread that has one, normally the main thread, for posted view
     * updates to run there.
     */
    private Handler tmLoginHandler;
    private ITMLoginService itmLoginService;
    /**
     * Used by loginOnClick's callbacks; phoneLogin takes its own context parameter, which shadows
     * this field.
     */
    Context context;

    public TMNewLoginPresenter(ITMNewLoginView itmNewLoginView, Context context) {
        tmLoginHandler = new Handler();
        this.context = context;
        this.itmNewLoginView = itmNewLoginView;
        itmLoginService = new TMLoginServiceImpl();
    }


    /**
     * 第三方登陆
     **/
    public void loginOnClick(String type) {
        // Only the three codes below start a login request. The code that phoneLogin sends as its
        // type, and any other value, do nothing here and show no loading view. A null type throws
        // NullPointerException in a String switch.
        switch (type) {
            case "001004001":
            case "001004002":
            case "001004003":
                // Loading is shown before the request, and every callback below calls hideLoading
                // first inside its posted Runnable.
                itmNewLoginView.showLoading();
                itmLoginService.thirdLogin(type, new TMServiceListener<TMRespUserLoginVO>() {
                    @Override
                    public void serviceSuccess(final TMRespUserLoginVO tmRespUserLoginVO) {
                        tmLoginHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                itmNewLoginView.hideLoading();
                                // A String switch throws NullPointerException on null, so the
                                // response must carry this code. Codes other than the two cases
                                // only hide the loading view and leave the user on this screen.
                                switch (tmRespUserLoginVO.getUserIsExist()) {
                                    case "001009001":
                                        //保存登录状态，头像，账号等
                                        //数据缓存
                                        ACache mCache = ACache.get(context);

                                        // The same user values are written to ACache here and,
                                        // further down, to the per-user preferences helper and
                                        // TMSharepreference, so all three stores hold the same
                                        // user after login.
                                        mCache.put("userId", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getUserId()));
                                        mCache.put("portrait", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getPortrait()));
                                        mCache.put("nickName", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getNickName()));
                                        // This value is written on every successful existing-user
                                        // login, in both of this presenter's login paths.
                                        mCache.put("isFristLoginZiJiBan","0X632797289452");

                                        // The preferences helper is obtained with the user id as
                                        // its key string, so the response's user object must
                                        // already carry the id.
                                        TMSharedPreferencesUtil tmSp = TMSharedPreferencesUtil.getIntance(Long.toString(tmRespUserLoginVO.getTmRespUserVO().getUserId()), context);
                                        String password = tmRespUserLoginVO.getTmRespUserVO().getPassword();
                                        tmSp.setMineNickName(tmRespUserLoginVO.getTmRespUserVO().getNickName());
                                        tmSp.setMinePortraitUrl(tmRespUserLoginVO.getTmRespUserVO().getPortrait());
                                        tmSp.setUserId(String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getUserId()));
                                        new TMSharepreference(context).setStorageUserId(tmRespUserLoginVO.getTmRespUserVO().getUserId());
                                        new TMSharepreference(context).setStoragePortrait(tmRespUserLoginVO.getTmRespUserVO().getPortrait());
                                        new TMSharepreference(context).setStorageNicname(tmRespUserLoginVO.getTmRespUserVO().getNickName());
                                        // A password is stored only when the response carries a
                                        // non-null, non-empty one, and only then is the
                                        // registration flag set to true; otherwise neither stored
                                        // value is touched.
                                        if (password != null && !password.equals("")) {

                                            tmSp.setMinePassword(password);
                                            tmSp.setIsRegistHuanXinSuccess(true);
                                            Log.i("检查，老用户登录", "密码已保存");
                                        }
                                        tmSp.setMinePhoneNo(tmRespUserLoginVO.getTmRespUserVO().getPhoneNo());
                                        Log.i("检查，登录界面，q&(*)&】", "密码：" + tmRespUserLoginVO.getTmRespUserVO().getPhoneNo());

                                        // A static field that other code can read as the current
                                        // user; it is replaced on each successful login.
                                        TMApplication.TM_RESP_USER_VO = tmRespUserLoginVO.getTmRespUserVO();

                                        // getCredits is checked for null before the comparison.
                                        // For example, 5 credits shows a toast containing 5, while
                                        // null or 0 shows nothing.
                                        if (tmRespUserLoginVO.getCredits() != null && tmRespUserLoginVO.getCredits() > 0) {
                                            TMToastCommom toastCommom = TMToastCommom.createToastConfig();
                                            toastCommom.ToastShow(context, null, "恭喜你获得了" + tmRespUserLoginVO.getCredits() + "积分");
                                        }

                                        itmNewLoginView.toTMHomeActivity();
                                        break;
                                    case "001009002":

                                        // Nothing is stored locally on this path; only the
                                        // returned user object, with fromActivity set, goes to the
                                        // registration screen.
                                        TMRespUserVO tmRespUserVO = tmRespUserLoginVO.getTmRespUserVO();
                                        tmRespUserVO.setFromActivity("TMLoginActivity");
                                        itmNewLoginView.toTMRegisterActivity(tmRespUserVO);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void serviceFailed() {
                        tmLoginHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                itmNewLoginView.hideLoading();
                                itmNewLoginView.showFailedError();

                            }
                        });
                    }

                    @Override
                    public void serviceError(final String message) {
                        tmLoginHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                itmNewLoginView.hideLoading();
                                itmNewLoginView.showTost(message);

                            }
                        });
                    }
                });
                break;
            case "001004004":
                break;
            default:
                break;
        }

    }

    /**
     * 手机号登录
     *
     * @param context
     * @param phoneNo 手机号
     */
    public void phoneLogin(final Context context, final String phoneNo) {
        // The request reuses the phone number as the token and sends a fixed type code and device
        // type code, plus the device key held in TMApplication.XG_TOKEN.
        TMRespUserVO tmRespUserVO = new TMRespUserVO();
        tmRespUserVO.setPhoneNo(phoneNo);
        tmRespUserVO.setToken(phoneNo);
        tmRespUserVO.setType("001004004");
        //设备类型：安卓
        tmRespUserVO.setDeviceType("008001002");
        tmRespUserVO.setDeviceKey(TMApplication.XG_TOKEN);
        // Unlike loginOnClick, this path neither shows nor hides the loading view.
        itmLoginService.postTMUserLogin(tmRespUserVO, new TMServiceListener<TMRespUserLoginVO>() {
            @Override
            public void serviceSuccess(final TMRespUserLoginVO tmRespUserLoginVO) {

                tmLoginHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String isexist = tmRespUserLoginVO.getUserIsExist();
                        // This branching matches loginOnClick, except that the phone number is
                        // also put in ACache and no credits toast is shown. A null code throws
                        // NullPointerException here as well.
                        switch (isexist) {
                            case "001009001":
                                // 老用户登录成功，将登录的状态保存到本地
                                //数据缓存
                                ACache mCache = ACache.get(context);
                                mCache.put("userId", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getUserId()));
                                mCache.put("portrait", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getPortrait()));
                                mCache.put("nickName", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getNickName()));
                                mCache.put("phoneNo", tmRespUserLoginVO.getTmRespUserVO().getPhoneNo());
                                new TMSharepreference(context).setStorageUserId(tmRespUserLoginVO.getTmRespUserVO().getUserId());
                                new TMSharepreference(context).setStoragePortrait(tmRespUserLoginVO.getTmRespUserVO().getPortrait());
                                new TMSharepreference(context).setStorageNicname(tmRespUserLoginVO.getTmRespUserVO().getNickName());
                                TMApplication.TM_RESP_USER_VO = tmRespUserLoginVO.getTmRespUserVO();
                                mCache.put("isFristLoginZiJiBan","0X632797289452");
                                TMSharedPreferencesUtil tmSp = TMSharedPreferencesUtil.getIntance(Long.toString(tmRespUserLoginVO.getTmRespUserVO().getUserId()), context);
                                String password = tmRespUserLoginVO.getTmRespUserVO().getPassword();
                                tmSp.setMineNickName(tmRespUserLoginVO.getTmRespUserVO().getNickName());
                                tmSp.setUserId(String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getUserId()));
                                tmSp.setMinePortraitUrl(tmRespUserLoginVO.getTmRespUserVO().getPortrait());
                                tmSp.setMinePhoneNo(tmRespUserLoginVO.getTmRespUserVO().getPhoneNo());
                                if (password != null && !password.equals("")) {
                                    tmSp.setMinePassword(password);
                                    tmSp.setIsRegistHuanXinSuccess(true);
                                    Log.i("检查，老用户登录", "密码已保存");
                                }
                                tmSp.setMinePhoneNo(tmRespUserLoginVO.getTmRespUserVO().getPhoneNo());
                                Log.i("检查", "老用户登录成功");
                                itmNewLoginView.toTMHomeActivity();
                                break;
                            case "001009002":
                                // 老用户不存在 跳转到注册界面
                                TMRespUserVO tmRespUserVO = tmRespUserLoginVO.getTmRespUserVO();
                                tmRespUserVO.setFromActivity("TMPhoneLoginActivity");
                                itmNewLoginView.toTMRegisterActivity(tmRespUserVO);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            // These two callbacks call the view directly rather than through the Handler, so they
            // run on whichever thread the service invokes them from.
            @Override
            public void serviceFailed() {
                Log.i("检查", "登录成功失败");
                itmNewLoginView.showFailedError();
            }

            @Override
            public void serviceError(final String message) {
                Log.i("检查", "老用户登录逻辑失败错误信息：" + message);
                itmNewLoginView.showTost(message);
            }
        });
    }


    /**
     * Requests an SMS code for the number, logs the reply as JSON through Gson, and hands the
     * reply object to the view. None of its callbacks go through the Handler or touch the loading
     * view.
     */
    public void getTMSms(String phoneNo) {
        itmLoginService.getTMSms(phoneNo, new TMServiceListener<TMRespSmsVO>() {
            @Override
            public void serviceSuccess(TMRespSmsVO tmRespSmsVO) {
                Log.d(">>>>>>>>>>短信验证码", new Gson().toJson(tmRespSmsVO));
                itmNewLoginView.getTMSms(tmRespSmsVO);
            }

            @Override
            public void serviceFailed() {
                Log.d(">>>>>>>>>>短信验证码", ">>>>>>>>>>>");
                itmNewLoginView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                Log.d(">>>>>>>>>>短信验证码", ">>>>>>>>>>>message");
                itmNewLoginView.showTost(message);
            }
        });
    }
}
