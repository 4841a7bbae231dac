/*
 * Callbacks for receiving two circle lists, one of joined and one of unjoined recommendations,
 * plus a join-success signal that carries no data.
 */
package com.dortefen.zijiban.module.common.circle.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.List;

public interface ITMFindCircleView extends ITMBaseView {

    void getTMCircleIJoinRecommendList(List<TMRespCircleVO> tmRespCircleVOS);

    void getTMCircleIUnJoinRecommendList(List<TMRespCircleVO> tmRespCircleVOS);

    void joinCircleSuccess();
}
