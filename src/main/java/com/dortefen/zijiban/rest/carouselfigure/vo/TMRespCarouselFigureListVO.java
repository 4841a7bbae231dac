/*
 * Serializable holder for the carousel picture list carried in a reply's object field. The list
 * stays null until it is set, and the getter returns the stored reference itself.
 */
package com.dortefen.zijiban.rest.carouselfigure.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播图片列表Vo
 */
public class TMRespCarouselFigureListVO implements Serializable {


    /**
     * 轮播图片列表
     */
    private List<TMRespCarouselFigureVO> tmRespCarouselFigureVOList;


    public List<TMRespCarouselFigureVO> getTmRespCarouselFigureVOList() {
        return tmRespCarouselFigureVOList;
    }

    public void setTmRespCarouselFigureVOList(List<TMRespCarouselFigureVO> tmRespCarouselFigureVOList) {
        this.tmRespCarouselFigureVOList = tmRespCarouselFigureVOList;
    }
}
