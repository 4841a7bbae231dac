/*
 * Same two callbacks as the recommend view: a circle list to load and a join-success signal that
 * carries no data.
 */
package com.dortefen.zijiban.module.common.circle.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.List;

public interface ITMSearchCircleView extends ITMBaseView {
    void loadCircle(List<TMRespCircleVO> tmRespCircleVOList);
    void joinCircleSuccess();
}
