/*
 * Declares what the home screen's view must handle: loading lists of carousel figures, recommended
 * circles, topics and content items, showing a like result, toggling an edit-text body's
 * visibility, and reacting to delete, collect and shield actions that carry no data.
 */
package com.dortefen.zijiban.module.home.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.carouselfigure.vo.TMRespCarouselFigureVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

import java.util.List;

public interface ITMHomeView extends ITMBaseView {

    void loadCarouselFigure(List<TMRespCarouselFigureVO> tmRespCarouselFigureVOList);

    void deleteTMContent();

    void postTMContentCollection();

    void postTMContentShieid();

    void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO);

    void updateEditTextBodyVisible(int visibility);

    void LoadRecommendedCategory(List<TMRespCircleVO> tmRespCircleVOS);

    void loadTMTopicRecommendList(List<TMRespTopicVO> tmRespTopicVOS);

    /**
     * Despite the get prefix, these return nothing; they receive content lists to display.
     */
    void getTMContentHomeList(List<TMRespContentVO> tmRespContentVOS);

    void getTMContentHomeByGenderList(List<TMRespContentVO> tmRespContentVOS);

    void getTMContentDetail(List<TMRespContentVO> tmRespContentVOS);

    void toTMCircleDetailsActivity(List<TMRespCircleVO> tmRespCircleVOS);
}
