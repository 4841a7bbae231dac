/*
 * Connects the release screen to the content, upload-token, file-upload and location services,
 * handing every outcome back through ITMReleaseView. The content, token and location callbacks are
 * re-posted to tmReleaseHandler, so the view is updated on that handler's thread. The file-upload
 * callbacks instead call the view directly from whatever thread TMQiNiuUpload uses. getToken
 * delivers a token to the view, while upload and localUploadFile take a token as an argument and
 * pass it on to TMQiNiuUpload. After a successful location, the view never receives an empty place
 * list.
 */
package com.dortefen.zijiban.module.common.release.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vender.map.TMGDMapLocation;
import com.dortefen.zijiban.common.vender.map.entity.TMLocationEntity;
import com.dortefen.zijiban.common.vender.map.entity.TMPositionEntity;
import com.dortefen.zijiban.common.vender.upload.TMQiNiuUpload;
import com.dortefen.zijiban.common.vender.upload.entity.FileUploadEntity;
import com.dortefen.zijiban.common.vender.upload.entity.FileUploadEntityXX;
import com.dortefen.zijiban.module.common.release.view.ITMReleaseView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.upload.service.ITMUploadService;
import com.dortefen.zijiban.rest.upload.service.impl.TMUploadServiceImpl;
import com.dortefen.zijiban.rest.upload.vo.TMRespUploadVO;

import java.util.List;

public class TMReleasePresenter {
    private ITMContentService itmContentService;
    private ITMUploadService itmUploadService;
    private ITMReleaseView itmReleaseView;
    /**
     * No-argument Handler bound to the looper of the thread that builds the presenter, so every
     * post below runs on that thread.
     */
    private Handler tmReleaseHandler = new Handler();
    private Context context;

    public TMReleasePresenter(ITMReleaseView itmReleaseView, Context context) {
        this.itmReleaseView = itmReleaseView;
        this.context = context;
        itmContentService = new TMContentServiceImpl();
        itmUploadService = new TMUploadServiceImpl();
    }

    /**
     * The loading indicator is shown first. It is hidden on success, on serviceFailed and on
     * serviceError, which also shows the message.
     */
    public void ReleaseSuccess(Long circleId, String content, String images,
                               String longitude, String latitude, String position,
                               String adcode, String showHome, Long relationId) {
        itmReleaseView.showLoading();
        itmContentService.postTMContent(circleId, content, images, longitude, latitude, position, adcode, showHome, relationId, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                tmReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmReleaseView.hideLoading();
                        // Only the content list inside the reply reaches the view, not the whole
                        // reply object.
                        itmReleaseView.releaseSuccess(vo.getTmRespContentVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On this path the error is shown before the loading indicator is hidden,
                        // the reverse order of the other two outcomes.
                        itmReleaseView.showFailedError();
                        itmReleaseView.hideLoading();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmReleaseView.hideLoading();
                        itmReleaseView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * Unlike ReleaseSuccess, this shows no loading indicator. On failure or error the view only
     * gets the message, and getTokenSuccess is not called.
     */
    public void getToken() {
        itmUploadService.getTMUploadToken(new TMServiceListener<TMRespUploadVO>() {
            @Override
            public void serviceSuccess(final TMRespUploadVO vo) {
                tmReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmReleaseView.getTokenSuccess(vo.getToken());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmReleaseView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmReleaseView.showTost(message);
                    }
                });
            }
        });

    }

    /**
     * Each picture gets its own runnable on tmReleaseHandler, so uploads are started one after
     * another in list order on that thread. An empty list posts nothing. The fixed "local"
     * argument is passed to TMQiNiuUpload as it stands.
     */
    public void upload(final Context ct, final String token, List<String> pictureList) {

        for (final String pic : pictureList) {
            tmReleaseHandler.post(new Runnable() {
                @Override
                public void run() {
                    // These callbacks are not re-posted, so uploadFileSuccess, showFailedError and
                    // showTost run on whichever thread TMQiNiuUpload calls them from.
                    TMQiNiuUpload.uploadFile(ct, token, pic, "local", new TMServiceListener<FileUploadEntity>() {
                        @Override
                        public void serviceSuccess(FileUploadEntity vo) {
                            itmReleaseView.uploadFileSuccess(vo);
                        }

                        @Override
                        public void serviceFailed() {
                            itmReleaseView.showFailedError();
                        }

                        @Override
                        public void serviceError(final String message) {
                            itmReleaseView.showTost(message);
                        }
                    });
                }
            });

        }

    }


    /**
     * Starts one upload on tmReleaseHandler with two listeners. The first reports the finished
     * file, a failure or an error. The second receives progress entries whose file name, path and
     * percent are forwarded to upLoadImageProgress.
     */
    public void localUploadFile(final String token, final String filePath, final String fileName) {
        tmReleaseHandler.post(new Runnable() {
            @Override
            public void run() {
                TMQiNiuUpload.localUploadFile(filePath, token, fileName, new TMServiceListener<FileUploadEntity>() {
                    @Override
                    public void serviceSuccess(FileUploadEntity vo) {
                        itmReleaseView.uploadFileSuccess(vo);
                    }

                    @Override
                    public void serviceFailed() {
                        itmReleaseView.showFailedError();
                    }

                    @Override
                    public void serviceError(final String message) {
                        itmReleaseView.showTost(message);
                    }
                }, new TMServiceListener<FileUploadEntityXX>() {
                    @Override
                    public void serviceSuccess(FileUploadEntityXX vo) {
                        Log.i("检查tigongzhe", new Gson().toJson(vo));
                        Log.i("检查","进入上传图片进度监听");
                        itmReleaseView.upLoadImageProgress(vo.getFileName(), vo.getFilePath(), vo.getPercent());
                    }

                    // Failures and errors of the progress listener are dropped, so the upload's
                    // outcome reaches the view only through the first listener.
                    @Override
                    public void serviceFailed() {

                    }

                    @Override
                    public void serviceError(String message) {

                    }
                });

            }
        });
    }

    /**
     * The TMGDMapLocation instance is not kept, and results reach this presenter only through the
     * listener handed to its constructor.
     */
    public void initMapLocation() {
        new TMGDMapLocation(context, new TMServiceListener<TMLocationEntity>() {

            @Override
            public void serviceSuccess(TMLocationEntity vo) {
                final TMLocationEntity locationEntity = vo;

                Log.d("TMReleasePresenter: ", locationEntity.toString());
                tmReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("TMReleasePresenter: ", locationEntity.toString());
                        List<TMPositionEntity> poisList = locationEntity.getPositionList();
                        // An empty result gets one placeholder entry carrying the "不显示位置" text, so
                        // the view always has at least one place to show. The list is changed in
                        // place inside the received entity before the entity is passed on.
                        if (poisList.size() == 0) {
                            poisList.add(new TMPositionEntity(null, null, "不显示位置", null));
                        }

                        itmReleaseView.mapLocationSuccess(locationEntity);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                // Failure and error are only logged; the view is not told, so it keeps whatever
                // place list it had.
                tmReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("TMReleasePresenter: ", "定位失败");
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("TMReleasePresenter: ", message);
                    }
                });
            }
        });
    }

}
