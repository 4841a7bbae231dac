/*
 * Fetches an upload token by issuing an HTTP GET to the fixed token URL and reporting the outcome
 * through a TMRestListener. The request is started from a newly created thread, so the method
 * returns at once and the listener fires later. A transport error maps to restFailed. Any received
 * body is parsed by TMRespMsgVO.fromJson into a typed message and passed to restSuccess without
 * checking its success flag, which is left to the service layer.
 */
package com.dortefen.zijiban.rest.upload.dao.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.upload.TMUploadRestUrl;
import com.dortefen.zijiban.rest.upload.dao.ITMUploadRestDao;
import com.dortefen.zijiban.rest.upload.vo.TMRespUploadVO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TMUploadRestDaoImpl implements ITMUploadRestDao {

    @Override
    public void getTMUploadToken(final TMRestListener<TMRespUploadVO> tmRestListener) {

        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get()
                        .url(TMUploadRestUrl.getTMUploadToken)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespUploadVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespUploadVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }
}
