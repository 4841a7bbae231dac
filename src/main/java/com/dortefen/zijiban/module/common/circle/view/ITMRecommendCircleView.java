/*
 * Callbacks receiving a list of circles and a join-success signal that carries no data.
 */
package com.dortefen.zijiban.module.common.circle.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.List;

public interface ITMRecommendCircleView extends ITMBaseView {
    void loadCircle(List<TMRespCircleVO> tmRespCircleVOList);

    void joinCircleSuccess();
}
