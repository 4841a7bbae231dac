/*
 * Backs the profile editing screen: it loads the user's detail, fetches an upload token, uploads a
 * portrait file and saves the edited fields. Token and upload are separate steps, so getToken must
 * succeed first and the token it delivers through getTokenSuccess must be passed back into
 * uploadFile, whose stored key reaches the view through uploadFileSuccess. Service callbacks are
 * posted to one Handler before the view is touched; the upload's own callbacks are not posted.
 */
package com.dortefen.zijiban.module.mine.presenter;

import android.os.Handler;
import android.util.Log;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vender.upload.TMQiNiuUpload;
import com.dortefen.zijiban.common.vender.upload.entity.FileUploadEntity;
import com.dortefen.zijiban.module.mine.activity.TMPersonalInformationActivity;
import com.dortefen.zijiban.module.mine.view.ITMPersonalInformationView;
import com.dortefen.zijiban.rest.upload.service.ITMUploadService;
import com.dortefen.zijiban.rest.upload.service.impl.TMUploadServiceImpl;
import com.dortefen.zijiban.rest.upload.vo.TMRespUploadVO;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public class TMPersonalInformationPresenter {
    ITMPersonalInformationView tmPersonalInformationView;
    ITMUserService itmUserService;
    ITMUploadService itmUploadService;
    /**
     * Bound to the Looper of the constructing thread, because no Looper is passed; shared by every
     * request here.
     */
    Handler personalInformationHandler = new Handler();

    public TMPersonalInformationPresenter(ITMPersonalInformationView tmPersonalInformationView) {
        this.tmPersonalInformationView = tmPersonalInformationView;
        itmUserService = new TMUserServiceImpl();
        itmUploadService = new TMUploadServiceImpl();
    }

    public void loadPersonalInformation(Long userId) {
        tmPersonalInformationView.showLoading();
        // Uses getTMUserDetail, not the attention-and-fans detail used by the other presenters,
        // and hides loading on each outcome before updating the view.
        itmUserService.getTMUserDetail(userId, new TMServiceListener<TMRespUserVO>() {
            @Override
            public void serviceSuccess(final TMRespUserVO vo) {
                personalInformationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tmPersonalInformationView.hideLoading();
                        tmPersonalInformationView.loadPersonalInformation(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                personalInformationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tmPersonalInformationView.hideLoading();
                        tmPersonalInformationView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                personalInformationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tmPersonalInformationView.hideLoading();
                        tmPersonalInformationView.showTost(message);
                    }
                });
            }
        });
    }


    public void getToken() {
        itmUploadService.getTMUploadToken(new TMServiceListener<TMRespUploadVO>() {
            @Override
            public void serviceSuccess(final TMRespUploadVO vo) {
                personalInformationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the token string is forwarded; vo.getToken() throws
                        // NullPointerException if success is reported with a null VO.
                        tmPersonalInformationView.getTokenSuccess(vo.getToken());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                personalInformationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tmPersonalInformationView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                personalInformationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tmPersonalInformationView.showTost(message);
                    }
                });
            }
        });
    }


    /**
     * The upload itself runs inside a Runnable posted to the Handler, so it starts on the
     * Handler's thread after this method has returned.
     */
    public void uploadFile(final TMPersonalInformationActivity tmPersonalInformationActivity,
                           final String token, final String portrait, final String fileFrom) {
        personalInformationHandler.post(new Runnable() {
            @Override
            public void run() {
                // These callbacks call the view directly without a post, so they run on whichever
                // thread TMQiNiuUpload invokes them on.
                TMQiNiuUpload.uploadFile(tmPersonalInformationActivity, token, portrait, fileFrom, new TMServiceListener<FileUploadEntity>() {
                    @Override
                    public void serviceSuccess(FileUploadEntity vo) {
                        // Only the key of the uploaded file is passed to the view.
                        tmPersonalInformationView.uploadFileSuccess(vo.getKey());
                    }

                    @Override
                    public void serviceFailed() {
                        tmPersonalInformationView.showFailedError();
                    }

                    @Override
                    public void serviceError(String message) {
                        tmPersonalInformationView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * All nine fields are sent together in one request, so any field not being changed must still
     * be supplied with its current value.
     */
    public void putTMUser(Long userId, String portrait, String nickName, String ageGroup, String constellatory, String remark, String gender, String educationState, String vocation) {
        Log.d(">>>>用户昵称", "请求接口时" + nickName);

        tmPersonalInformationView.showLoading();
        // A raw listener is used, so the success value arrives as Object and is ignored.
        itmUserService.putTMUser(userId, portrait, nickName, ageGroup, constellatory, remark, gender, educationState, vocation, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                personalInformationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success only hides loading; no other view method is called, unlike the
                        // failure and error paths.
                        tmPersonalInformationView.hideLoading();
                        Log.i("检查", "替换个人数据接口请求成功");
                    }
                });
            }

            @Override
            public void serviceFailed() {
                personalInformationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tmPersonalInformationView.hideLoading();
                        tmPersonalInformationView.showFailedError();
                        Log.i("检查", "替换个人数据接口请求成功失败");
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                personalInformationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Loading is hidden before the toast so the indicator is not left showing
                        // after an error.
                        tmPersonalInformationView.hideLoading();
                        tmPersonalInformationView.showTost(message);
                        Log.i("检查", "替换个人数据接口请求逻辑失败");
                    }
                });
            }
        });
    }
}
