package com.dortefen.zijiban.rest.integral.dao;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsSourcesListVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsUserRemarkPercentageVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsWhereaboutsListVO;

/**
 * 积分模块接口
 *
 */
public interface ITMIntegralRestDao {

	/**
	 * 根据用户ID获取用户留言积分比例
	 * @param userId 用户ID
	 * @param restListener 接口回调
	 */
	void getTMCreditsPercentage(Long userId,TMRestListener<TMRespCreditsUserRemarkPercentageVO> restListener);

	/**
	 * 根据用户ID查询用户积分来源
	 * @param userId 用户ID
	 * @param restListener 接口回调
	 */
	void getTMCreditsSources(Long userId, TMRestListener<TMRespCreditsSourcesListVO> restListener);

	/**
	 * 根据用户ID分页获取用户积分足迹
	 * @param userId 用户ID
	 * @param page 页码
	 * @param rows 每页条数
	 * @param restListener 接口回调
	 */
	void getTMCreditsWhereabouts(Long userId,Integer page,Integer rows,TMRestListener<TMRespCreditsWhereaboutsListVO> restListener);
}
