package com.dortefen.zijiban.rest.carouselfigure.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.carouselfigure.vo.TMRespCarouselFigureListVO;

/**
 * 轮播图片Service层接口
 */
public interface ITMCarouselFigureService {

    /**
     * 获取轮播图片列表
     * @param tmServiceListener service回调函数
     */
    void getTMCarouselFigureList(TMServiceListener<TMRespCarouselFigureListVO> tmServiceListener);






}
