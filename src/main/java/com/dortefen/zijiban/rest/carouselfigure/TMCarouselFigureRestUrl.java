package com.dortefen.zijiban.rest.carouselfigure;

/**
 * 轮播图片的Rest地址规范定义类
 */
public class TMCarouselFigureRestUrl {

    /**
     * 域名
     */
    private static final String DOMAIN = "http://www.server.example";


    /**
     * 获取轮播图片列表
     */
    public static final String getTMCarouselFigureList = DOMAIN + "/other-rest/tmCarouselFigureController/getTMCarouselFigureList";



}
