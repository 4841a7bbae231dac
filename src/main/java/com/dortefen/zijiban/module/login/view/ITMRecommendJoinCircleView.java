/*
 * View contract that receives the first recommended circle list to show and can skip straight to
 * the home screen.
 */
package com.dortefen.zijiban.module.login.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;

/**
 * 推荐加入的圈子
 */
public interface ITMRecommendJoinCircleView extends ITMBaseView {
    public void getTMCircleFirstRecommendList(TMRespCircleListVO tmRespCircleListVO);
    public void skipHomeActivity();
}
