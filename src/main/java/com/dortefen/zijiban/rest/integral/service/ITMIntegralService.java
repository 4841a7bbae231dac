package com.dortefen.zijiban.rest.integral.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsSourcesListVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsUserRemarkPercentageVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsWhereaboutsListVO;

public interface ITMIntegralService {
	/**
	 * 根据用户ID获取用户留言积分比例
	 * @param userId 用户ID
	 * @param serviceListener 接口回调
	 */
	void getTMCreditsPercentage(Long userId,final TMServiceListener<TMRespCreditsUserRemarkPercentageVO> serviceListener);
	/**
	 * 根据用户ID查询用户积分来源
	 * @param userId 用户ID
	 * @param serviceListener 接口回调
	 */
	void getTMCreditsSources(Long userId, final TMServiceListener<TMRespCreditsSourcesListVO> serviceListener);

	/**
	 * 根据用户ID分页获取用户积分足迹
	 * @param userId 用户ID
	 * @param page 页码
	 * @param rows 每页条数
	 * @param serviceListener 接口回调
	 */
	void getTMCreditsWhereabouts(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespCreditsWhereaboutsListVO> serviceListener);
}
