/*
 * Fetches the carousel picture list with an HTTP GET to the fixed list URL and reports the outcome
 * to a TMRestListener. Each call starts a new thread that builds and runs the request, so the
 * method returns before any result arrives. A request error reaches restFailed. Any response body
 * is parsed by TMRespMsgVO.fromJson into a typed envelope and passed to restSuccess, and its
 * success flag is not checked here.
 */
package com.dortefen.zijiban.rest.carouselfigure.dao.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.carouselfigure.TMCarouselFigureRestUrl;
import com.dortefen.zijiban.rest.carouselfigure.dao.ITMCarouselFigureRestDao;
import com.dortefen.zijiban.rest.carouselfigure.vo.TMRespCarouselFigureListVO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 轮播图片Dao
 */
public class TMCarouselFigureRestDaoImpl implements ITMCarouselFigureRestDao {

    /**
     * 获取轮播图片列表
     */
    @Override
    public void getTMCarouselFigureList(final TMRestListener<TMRespCarouselFigureListVO> tmRestListener) {
        new Thread(){
            @Override
            public void run() {
                OkHttpUtils.get()
                        .url(TMCarouselFigureRestUrl.getTMCarouselFigureList)
                        .build()
                        .execute(new StringCallback(){

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Network or HTTP errors end here, and the exception is dropped,
                                // so the listener gets no detail about the cause.
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespCarouselFigureListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCarouselFigureListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }


}
