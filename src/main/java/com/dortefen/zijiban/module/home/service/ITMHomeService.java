/*
 * Declares the home screen's data operations in callback form: each method returns nothing and
 * reports its outcome to the TMServiceListener it is given, and the list methods also take page
 * and rows.
 */
package com.dortefen.zijiban.module.home.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;

public interface ITMHomeService {

    void getTMCarouselFigureList(TMServiceListener TMServiceListener);

    void getTMIJoinCircleList(Long userId , Long viewUserId, Integer page, Integer rows, TMServiceListener<TMRespCircleListVO> tmServiceListener);

    void getTMCircleCategoryRecommendList(Integer page, Integer rows, TMServiceListener<TMRespCircleListVO> tmServiceListener);

    void getTMTopicRecommendList(Integer page, Integer rows, TMServiceListener tmServiceListener);


}
