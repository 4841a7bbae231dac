package com.dortefen.zijiban.rest.carouselfigure.dao;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.rest.carouselfigure.vo.TMRespCarouselFigureListVO;

/**
 * 轮播图片Dao层接口
 */
public interface ITMCarouselFigureRestDao {

    /**
     * 获取轮播图片列表
     * @param tmRestListener rest回调函数
     */
    void getTMCarouselFigureList(TMRestListener<TMRespCarouselFigureListVO> tmRestListener);

}
