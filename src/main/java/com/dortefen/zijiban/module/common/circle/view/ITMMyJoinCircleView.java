/*
 * A single callback that hands the implementer a list of circle records.
 */
package com.dortefen.zijiban.module.common.circle.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.List;

public interface ITMMyJoinCircleView extends ITMBaseView {
    void toTMCircleDetailsActivity(List<TMRespCircleVO> tmRespCircleVOS);
}
