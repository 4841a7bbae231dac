/*
 * Coordinates sign-up. It submits the new user, stores the returned profile in several local
 * stores, registers the user with the chat service and logs them in, then picks the next screen
 * from codes in the server reply. It also fetches an upload token, uploads a file through
 * TMQiNiuUpload and requests an SMS code. Most callbacks are posted through one Handler, but the
 * upload and SMS callbacks call the view directly. The registration success path writes the static
 * TMApplication.TM_RESP_USER_VO, which postChatUser and every per-user preferences lookup read
 * afterwards.
 */
package com.dortefen.zijiban.module.login.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.common.vender.storage.TMSharepreference;
import com.dortefen.zijiban.common.vender.upload.TMQiNiuUpload;
import com.dortefen.zijiban.common.vender.upload.entity.FileUploadEntity;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.login.activity.TMRegisterActivity;
import com.dortefen.zijiban.module.login.service.ITMLoginService;
import com.dortefen.zijiban.module.login.service.ITMRegisterService;
import com.dortefen.zijiban.module.login.service.impl.TMLoginServiceImpl;
import com.dortefen.zijiban.module.login.service.impl.TMRegisterServiceImpl;
import com.dortefen.zijiban.module.login.view.ITMRegisterView;
import com.dortefen.zijiban.rest.chat.service.ITMChatService;
import com.dortefen.zijiban.rest.chat.service.impl.TMChatServiceImpl;
import com.dortefen.zijiban.rest.chat.vo.TMRespChatVO;
import com.dortefen.zijiban.rest.upload.vo.TMRespUploadVO;
import com.dortefen.zijiban.rest.user.vo.TMRespSmsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMHuanXinChatUtils;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;

public class TMRegisterPresenter {
    private ITMRegisterView itmRegisterView;
    private ITMRegisterService itmRegisterService;
    private ITMLoginService itmLoginService;
    /**
     * Created with the no-argument constructor, so posted work runs on the Looper of the thread
     * that builds the presenter.
     */
    Handler tmRegisterHandler = new Handler();
    TMRegisterActivity tmRegisterActivity;
    ITMChatService itmChatService;
    Context context;

    public TMRegisterPresenter(ITMRegisterView itmRegisterView,Context context) {
        this.itmRegisterView = itmRegisterView;
        itmRegisterService = new TMRegisterServiceImpl();
        itmChatService = new TMChatServiceImpl();
        // The cast requires the Context passed in to be a TMRegisterActivity. Any other Context
        // throws ClassCastException here, before the login service is created.
        tmRegisterActivity = (TMRegisterActivity) context;
        itmLoginService = new TMLoginServiceImpl();
        this.context = context;
    }

    //用户注册
    public void register(final Context context, final TMRespUserVO tmRespUserVO ) {
        // Every outcome hides this indicator first, before any navigation or message.
        itmRegisterView.showLoading();
        itmRegisterService.register(tmRespUserVO,new TMServiceListener<TMRespUserLoginVO>() {
            @Override
            public void serviceSuccess(final TMRespUserLoginVO tmRespUserLoginVO) {
                tmRegisterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmRegisterView.hideLoading();
                        // The same profile is written to three places: this ACache under string
                        // keys, TMSharepreference, and the static TMApplication.TM_RESP_USER_VO.
                        // String.valueOf turns a null nickname into the text "null" in the cache.
                        ACache mCache = ACache.get(context);
                        mCache.put("userId", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getUserId()));
                        mCache.put("portrait", tmRespUserLoginVO.getTmRespUserVO().getPortrait());
                        mCache.put("nickName", String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getNickName()));
                        mCache.put("phoneNo", tmRespUserLoginVO.getTmRespUserVO().getPhoneNo());
                        TMSharepreference userSharepreference = new TMSharepreference(context);
                        userSharepreference.setStorageUserId(tmRespUserLoginVO.getTmRespUserVO().getUserId());
                        userSharepreference.setStoragePortrait(tmRespUserLoginVO.getTmRespUserVO().getPortrait());
                        userSharepreference.setStorageNicname(tmRespUserLoginVO.getTmRespUserVO().getNickName());
                        // This assignment must come before the lines that follow, because the
                        // per-user preferences key and postChatUser both read the user id from
                        // this static field.
                        TMApplication.TM_RESP_USER_VO = tmRespUserLoginVO.getTmRespUserVO();
                        // The toast appears only for a non-null, positive credit count. For
                        // example, 20 credits gives a message containing 20, while null or 0 shows
                        // nothing.
                        if (tmRespUserLoginVO.getCredits() != null && tmRespUserLoginVO.getCredits() > 0) {
                            TMToastCommom toastCommom = TMToastCommom.createToastConfig();
                            toastCommom.ToastShow(context, null, "恭喜你获得了" + tmRespUserLoginVO.getCredits() + "积分");
                        }
                        // Each call looks up the preferences instance keyed by the user id as a
                        // decimal string, so id 1024 uses key "1024" and each account's values
                        // stay separate.
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setMineNickName(String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getNickName()));
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setMinePortraitUrl(tmRespUserLoginVO.getTmRespUserVO().getPortrait());
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setMinePhoneNo(tmRespUserLoginVO.getTmRespUserVO().getPhoneNo());
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setMineSex(tmRespUserLoginVO.getTmRespUserVO().getGender());
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setMineAge(tmRespUserLoginVO.getTmRespUserVO().getAgeGroup());
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setUserId(String.valueOf(tmRespUserLoginVO.getTmRespUserVO().getUserId()));

                        Log.i("检查环信","注册页环信注册");
                        // Chat registration takes the phone number and nickname from the request
                        // object the caller built, not from the server reply. It runs
                        // asynchronously, and the navigation below does not wait for it.
                        postChatUser(context,TMApplication.TM_RESP_USER_VO.getUserId(), tmRespUserVO.getPhoneNo() ,tmRespUserVO.getNickName() );
                        Log.i("检查存入缓存用户手机号",tmRespUserVO.getPhoneNo());


                        // getIsFirstRegister must be non-null or equals throws. When it matches
                        // this code, the recommend-circle screen opens and the replace-data value
                        // is never checked.
                        if (tmRespUserLoginVO.getIsFirstRegister().equals("001014001")) {
                            itmRegisterView.toRecommendCircleActivity();
                        } else {
                            // A String switch throws NullPointerException on null. A value
                            // matching neither case navigates nowhere, leaving the view with
                            // loading already hidden.
                            switch (tmRespUserLoginVO.getIsReplaceData()) {
                                case "001010001":
                                    // The request object is attached to the reply, so the
                                    // replacement screen receives both the server's data and the
                                    // data just entered.
                                    tmRespUserLoginVO.setTmRespNewUserVO(tmRespUserVO);
                                    itmRegisterView.toTMReplacementActivity(tmRespUserLoginVO);
                                    break;
                                case "001010002":
                                    itmRegisterView.toTMHomeActivity();
                                    break;
                            }
                        }
                    }
                });
            }

            public void serviceFailed() {
                tmRegisterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmRegisterView.hideLoading();
                        itmRegisterView.showFailedError();
                    }
                });
            }

            public void serviceError(final String message) {
                tmRegisterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmRegisterView.hideLoading();
                        itmRegisterView.showTost(message);
                    }
                });
            }
        });
    }

    //获取上传七牛token
    public void getToken() {
        // No loading indicator is shown, and on success only the token string from the reply is
        // passed to the view.
        itmRegisterService.getToken(new TMServiceListener<TMRespUploadVO>() {
            public void serviceSuccess(final TMRespUploadVO vo) {
                tmRegisterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmRegisterView.getTokenSuccess(vo.getToken());
                    }
                });
            }

            public void serviceFailed() {
                tmRegisterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmRegisterView.showFailedError();
                    }
                });
            }

            public void serviceError(final String message) {
                tmRegisterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmRegisterView.showTost(message);
                    }
                });
            }
        });
    }

    //上传文件至七牛服务器
    public void uploadFile(final TMRegisterActivity tmRegisterActivity, final String token, final String portrait, final String fileFrom) {
        // The upload is not started at once but posted to the handler, so it begins on the
        // presenter's Looper thread after any messages already queued. The parameter
        // tmRegisterActivity shadows the field of the same name.
        tmRegisterHandler.post(new Runnable() {
            @Override
            public void run() {
                TMQiNiuUpload.uploadFile(tmRegisterActivity, token, portrait, fileFrom, new TMServiceListener<FileUploadEntity>() {
                    // These callbacks bypass the handler, so the view is called on whichever
                    // thread TMQiNiuUpload delivers on. On success only the stored file's key is
                    // forwarded.
                    public void serviceSuccess(final FileUploadEntity vo) {
                        itmRegisterView.uploadFileSuccess(vo.getKey());
                    }

                    public void serviceFailed() {
                        itmRegisterView.showFailedError();
                    }

                    public void serviceError(final String message) {
                        itmRegisterView.showTost(message);
                    }
                });
            }
        });
    }

    //获取环信用户信息--(手机号和密码)
    public void postChatUser( final Context context,Long userId , String phoneNo ,  String nickName) {
        // Every outcome reads TMApplication.TM_RESP_USER_VO when its Runnable runs, so that field
        // must be non-null by then, as register ensures before calling this.
        itmChatService.postChatUser(userId ,phoneNo,nickName, new TMServiceListener<TMRespChatVO>() {
            @Override
            public void serviceSuccess(final TMRespChatVO tmRespChatVO) {
                tmRegisterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //在本地缓存中存入密码
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setMinePassword(tmRespChatVO.getPassword());
                        // The phone number and password returned by the chat service overwrite
                        // those on the shared user object, so later readers of it see the chat
                        // credentials.
                        TMApplication.TM_RESP_USER_VO.setPhoneNo(tmRespChatVO.getPhoneNo());
                        TMApplication.TM_RESP_USER_VO.setPassword(tmRespChatVO.getPassword());

                        //环信的登录
                        TMHuanXinChatUtils.huanXinLoginIsSuccess(tmRespChatVO.getPhoneNo(),tmRespChatVO.getPassword(),context);
                        Log.i("检查注册环信","注册环信成功");
                        // The flag is set to true once huanXinLoginIsSuccess returns, whatever
                        // that login call's own outcome.
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsRegistHuanXinSuccess(true);

                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmRegisterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both failure paths record false for the chat flag in the per-user
                        // preferences. They report to the register view even when called after a
                        // successful registration.
                        itmRegisterView.showFailedError();
                        Log.i("检查注册环信","注册环信失败");
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsRegistHuanXinSuccess(false);
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmRegisterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmRegisterView.showTost(message);
                        Log.i("检查注册环信","注册环信逻辑失败");
                        Log.i("检查注册环信逻辑失败信息",message);
                        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context).setIsRegistHuanXinSuccess(false);
                    }
                });
            }
        });
    }




    //获取验证码
    public void getTMSms(String phoneNo){
        // The SMS request goes through the login service, and its callbacks call the view
        // directly, without the handler or a loading indicator.
        itmLoginService.getTMSms(phoneNo, new TMServiceListener<TMRespSmsVO>() {
            public void serviceSuccess(final TMRespSmsVO vo) {
                itmRegisterView.getTMSms(vo);
            }

            public void serviceFailed() {
                itmRegisterView.showFailedError();
            }

            public void serviceError(final String message) {
                itmRegisterView.showTost(message);
            }
        });
    }


}
