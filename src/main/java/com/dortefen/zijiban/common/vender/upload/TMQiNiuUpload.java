/*
 * Uploads an image to Qiniu storage and reports the stored key through a TMServiceListener.
 * uploadFile builds a unique file name, then picks a local upload from a path or a network upload.
 * A network upload first fetches the image bytes on a worker thread and then uploads them. Success
 * hands back a FileUploadEntity pairing the given path with the key Qiniu returns; failure calls
 * serviceFailed. Failures from the fetch step are posted through a shared static Handler.
 */
package com.dortefen.zijiban.common.vender.upload;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vender.upload.entity.FileUploadEntity;
import com.dortefen.zijiban.common.vender.upload.entity.FileUploadEntityXX;
import com.dortefen.zijiban.util.TMImei;
import com.dortefen.zijiban.util.TMPicturePathUtil;

import org.json.JSONObject;

// 七牛文件上传
public class TMQiNiuUpload {
    /**
     * new Handler() binds to the Looper of the thread that initializes this class, so the class
     * must first load on the main thread for posts to run there; with no Looper on that thread,
     * class initialization fails.
     */
    static Handler qiniuHandler = new Handler();

    public static void uploadFile(final Context ct, final String token, final String filePath, String fileFrom, final TMServiceListener<FileUploadEntity> tmServiceListener) {
        // The name is the TMImei device id followed by the current milliseconds, e.g. an id with
        // 123 gives id123.jpg; the extension is always .jpg, whatever the source format.
        final String fileName = TMImei.getImei(ct) + System.currentTimeMillis() + ".jpg";

        // A null fileFrom throws NullPointerException here.
        switch (fileFrom) {
            case "local":
                localUploadFile(filePath, fileName, token, tmServiceListener);
                break;
            case "network":
                networkUploadFile(filePath, fileName, token, tmServiceListener);
                break;
            // Any value other than "local" or "network" does nothing, and the listener is never
            // called.
            default:
                break;

        }
    }

    //图像文件上传本地上传模块
    public static void localUploadFile(final String filePath, final String fileName, final String token, final TMServiceListener<FileUploadEntity> tmServiceListener) {
        // Builds a new UploadManager per call from the shared configuration in TMApplication.
        UploadManager qiniuUploadManager = new UploadManager(TMApplication.uploadConfiguration);
        qiniuUploadManager.put(filePath, fileName, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // No detail from ResponseInfo is passed on, so the listener learns only
                        // that the upload failed.
                        if (!info.isOK()) {
                            tmServiceListener.serviceFailed();
                            return;
                        }
                        // Pairs the key Qiniu reports back with the original local path.
                        FileUploadEntity fileUploadEntity = new FileUploadEntity(filePath, key);
                        tmServiceListener.serviceSuccess(fileUploadEntity);
                    }
                }, null);
    }

    //本地文件上传（带百分比上传）
    public static void localUploadFile(final String filePath, final String token, final String fileName, final TMServiceListener<FileUploadEntity> tmServiceListener, final TMServiceListener<FileUploadEntityXX> tmServiceProgressListener) {
        // Same upload, but the token and fileName parameters come in the opposite order from the
        // overload above; both are Strings, so swapped arguments still compile.
        UploadManager qiniu = new UploadManager(TMApplication.uploadConfiguration);
        qiniu.put(filePath, fileName, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (!info.isOK()) {
                            tmServiceListener.serviceFailed();
                            return;
                        }
                        FileUploadEntity fileUploadEntity = new FileUploadEntity(filePath, key);
                        tmServiceListener.serviceSuccess(fileUploadEntity);
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                // Fires many times as the upload advances, each time with the key,
                                // path and current percent; serviceSuccess here means progress,
                                // not completion.
                                tmServiceProgressListener.serviceSuccess(new FileUploadEntityXX(key,filePath,percent));
                                Log.i("qiniu", key + ": " + percent);
                            }
                        }, null));
    }

    //图像文件上传网络上传模块
    private static void networkUploadFile(final String filePath, final String fileName, final String token, final TMServiceListener<FileUploadEntity> tmServiceListener) {
        // A raw thread keeps the byte fetch off the caller's thread; the thread ends when
        // getImageFileByteArr returns.
        new Thread() {
            @Override
            public void run() {
                TMPicturePathUtil.getImageFileByteArr(filePath, new TMServiceListener<byte[]>() {
                    @Override
                    public void serviceSuccess(byte[] result) {
                        // The upload starts on whichever thread the fetch reports success on, and
                        // sends the bytes in memory rather than a file path.
                        UploadManager qiniuUploadManager = new UploadManager(TMApplication.uploadConfiguration);
                        qiniuUploadManager.put(result, fileName, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        if (!info.isOK()) {
                                            tmServiceListener.serviceFailed();
                                            return;
                                        }
                                        // filePath here is the source the bytes were fetched from,
                                        // not a file uploaded from disk.
                                        FileUploadEntity fileUploadEntity = new FileUploadEntity(filePath, key);
                                        tmServiceListener.serviceSuccess(fileUploadEntity);
                                    }
                                }, null);
                    }

                    // The byte fetch reports on this worker thread; the caller's listener touches
                    // views, so the report goes to the main thread, as Qiniu's completion does.
                    @Override
                    public void serviceFailed() {
                        qiniuHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                tmServiceListener.serviceFailed();
                            }
                        });
                    }

                    @Override
                    public void serviceError(final String message) {
                        qiniuHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                tmServiceListener.serviceError(message);
                            }
                        });
                    }

                });
            }
        }.start();
    }
}
