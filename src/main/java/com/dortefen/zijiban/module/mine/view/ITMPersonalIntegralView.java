/*
 * Receives four independent results for a points screen from a presenter. Each result arrives
 * through its own callback, so each part can be updated separately, and the two list callbacks
 * hand over whole lists rather than single entries.
 */
package com.dortefen.zijiban.module.mine.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsSourcesVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsUserRemarkPercentageVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsWhereaboutsVO;

import java.util.List;

public interface ITMPersonalIntegralView extends ITMBaseView {

    // 显示用户积分
    void showUserIntegral(TMRespCreditsUserRemarkPercentageVO tmRespCreditsUserRemarkPercentageVO);

    // 积分来源
    void getTMCreditsSources(List<TMRespCreditsSourcesVO> tmRespCreditsSourcesVOList);

    // 积分流向
    void getTMCreditsWhereabouts(List<TMRespCreditsWhereaboutsVO> tmRespCreditsWhereaboutsVOList);

    // 积分商城地址
    void getIntegralShoppingUrl(String url);

}
