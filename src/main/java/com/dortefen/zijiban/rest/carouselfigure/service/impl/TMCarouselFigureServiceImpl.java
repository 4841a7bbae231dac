/*
 * Turns the raw REST callbacks of the carousel DAO into the three outcomes of a TMServiceListener.
 * The service owns one DAO instance and forwards each request to it with a REST listener that
 * sorts the parsed reply by its success flag. A flag of 1 gives serviceSuccess with the payload
 * object, and any other value gives serviceError with the server message. A transport failure
 * gives serviceFailed.
 */
package com.dortefen.zijiban.rest.carouselfigure.service.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.carouselfigure.dao.ITMCarouselFigureRestDao;
import com.dortefen.zijiban.rest.carouselfigure.dao.impl.TMCarouselFigureRestDaoImpl;
import com.dortefen.zijiban.rest.carouselfigure.service.ITMCarouselFigureService;
import com.dortefen.zijiban.rest.carouselfigure.vo.TMRespCarouselFigureListVO;

/**
 * 轮播图片Service
 */
public class TMCarouselFigureServiceImpl implements ITMCarouselFigureService {

    private ITMCarouselFigureRestDao itmCarouselFigureRestDao = new TMCarouselFigureRestDaoImpl();


    /**
     * 获取轮播图片列表
     * @param tmServiceListener service回调函数
     */
    @Override
    public void getTMCarouselFigureList(final TMServiceListener<TMRespCarouselFigureListVO> tmServiceListener) {
        itmCarouselFigureRestDao.getTMCarouselFigureList(new TMRestListener<TMRespCarouselFigureListVO>(){

            @Override
            public void restSuccess(TMRespMsgVO<TMRespCarouselFigureListVO> tmRespMsgVO) {
                // Only the exact value 1 counts as success, so 0 or any other code goes to the
                // error branch.
                if (tmRespMsgVO.getSuccess() == 1) {//业务完成并成功
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                } else {//业务有误
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {//网络错误
                tmServiceListener.serviceFailed();
            }


        });
    }






}
