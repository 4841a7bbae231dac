package com.dortefen.zijiban.rest.circle.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleAndCategoryVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

/** 圈子接口 **/
public interface ITMCircleService {
	/** 获取圈子【我关注了】的圈子列表推荐 **/
	public void getTMCircleIJoinRecommendList(Long userId, Integer page, Integer rows, TMServiceListener<TMRespCircleListVO> tmServiceListener);
	
	/** 获取圈子【我关注了】的圈子列表 **/
	public void getTMCircleIJoinList(Long userId, Long viewUserId, Integer page, Integer rows, TMServiceListener<TMRespCircleListVO> tmServiceListener);
	
	/** 获取圈子【我没有关注】的圈子列表推荐 **/
	public void getTMCircleIUnJoinRecommendList(Long userId, Integer page, Integer rows, TMServiceListener<TMRespCircleListVO> tmServiceListener);
	
	/** 获取圈子【我没有关注】的圈子列表 **/
	public void getTMCircleIUnJoinList(Long userId, Integer page, Integer rows, TMServiceListener<TMRespCircleListVO> tmServiceListener);
	
	/** 获取圈子所有分类的圈子列表推荐 **/
	public void getTMCircleCategoryRecommendList(Integer page, Integer rows, TMServiceListener<TMRespCircleListVO> tmServiceListener);
	
	/** 获取圈子及其分类表数据 **/
	public void getTMCircleAndCategory(TMServiceListener<TMRespCircleAndCategoryVO> tmServiceListener);
	
	/** 获取圈子详细信息 **/
	public void getTMCircleDetail(Long userId, Long circleId, TMServiceListener<TMRespCircleVO> tmServiceListener);
	
	/** 获取圈子推荐列表 **/
	public void getTMCircleRecommendList(Long userId, Integer page, Integer rows, TMServiceListener<TMRespCircleListVO> tmServiceListener);
	
	/** 根据圈子名称获取圈子列表 **/
	public void postTMCircleSearchList(Long userId, String searchName, Integer page, Integer rows, TMServiceListener<TMRespCircleListVO> tmServiceListener);
	
	/** 关注圈子 -- 单个关注 **/
	public void postTMCircleUser(Long circleId, Long userId, TMServiceListener<TMRespCircleUserVO> tmServiceListener);
	
	/** 关注圈子 -- 多个批量关注 **/
	public void postTMCircleUser(String circleIds, Long toUserId, TMServiceListener<TMRespCircleUserVO> tmServiceListener);
	
	/** 取消关注圈子 **/
	public void deleteTMCircleUser(Long circleId, Long userId, TMServiceListener tmServiceListener);
	
	/** 获取首次推荐给用户的一组圈子列表 **/
	public void getTMCircleFirstRecommendList(Long userId, int page, int rows, TMServiceListener<TMRespCircleListVO> tmServiceListener);
	
}
