/*
 * Wraps the list of credit-footprint entries returned by one page of the whereabouts request. The
 * constructor and setter keep the list reference as given. It stays null when the no-argument
 * constructor is used and nothing is set.
 */
package com.dortefen.zijiban.rest.integral.vo;

import java.util.List;

/**
 * 用户积分足迹列表模块
 *
 */
public class TMRespCreditsWhereaboutsListVO{

    private List<TMRespCreditsWhereaboutsVO> tmRespCreditsWhereaboutsVOList;

    public List<TMRespCreditsWhereaboutsVO> getTmRespCreditsWhereaboutsVOList() {
        return tmRespCreditsWhereaboutsVOList;
    }

    public void setTmRespCreditsWhereaboutsVOList(List<TMRespCreditsWhereaboutsVO> tmRespCreditsWhereaboutsVOList) {
        this.tmRespCreditsWhereaboutsVOList = tmRespCreditsWhereaboutsVOList;
    }

    public TMRespCreditsWhereaboutsListVO() {
	}

    public TMRespCreditsWhereaboutsListVO(List<TMRespCreditsWhereaboutsVO> tmRespCreditsWhereaboutsVOList) {
        this.tmRespCreditsWhereaboutsVOList = tmRespCreditsWhereaboutsVOList;
    }
}
