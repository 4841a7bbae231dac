/*
 * One callback that hands an implementing screen a list of circle records.
 */
package com.dortefen.zijiban.module.common.user.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.List;

public interface ITMOtherCircleView extends ITMBaseView {
    void getCircleList(List<TMRespCircleVO> dataList);
}
