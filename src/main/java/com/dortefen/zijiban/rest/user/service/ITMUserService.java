/*
 * Declares the user service for login, registration, third-party login and binding, profile reads
 * and edits, following, follower and recommendation lists, search, account deletion and reporting.
 * Every method returns void and hands its outcome to the TMServiceListener passed last, so callers
 * must react in that callback rather than on return. List methods take Integer start and offset
 * values alongside the user id. The listener's type parameter names the response object a call
 * delivers; where the listener is raw, this interface fixes no payload type.
 */
package com.dortefen.zijiban.rest.user.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.user.vo.TMRespUserCircleListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserRemarkVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserTopicListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

/**
 * Login, registration, third-party binding and the third-party lookup all deliver the same
 * TMRespUserLoginVO, so one handler can serve every way of signing in. All the follow, fan,
 * interest, recommendation and search lists share TMRespUserUserRelationListVO. putTMUser,
 * postTMUserRelation, getTMUserAttentionAndFansNumDetail, deleteTMUserBind, deleteTMUser and
 * postTMTipoff take a raw listener, so whatever they deliver through serviceSuccess is unchecked
 * and must be cast by the caller. Ids are boxed Long and paging values boxed Integer, so an
 * implementation can receive null for them.
 */
public interface ITMUserService {
	/**
	 * 登陆
	 */
	void postTMUserLogin(String account, String password, String fromType,
			String uniqueCode,
			TMServiceListener<TMRespUserLoginVO> tmServiceListener);

	/**
	 * 注册
	 */
	void postTMUser(String type, String account, String verificationCode,
			String password, String name, String sex, String caption,
			String signature,
			TMServiceListener<TMRespUserLoginVO> tmServiceListener);

	/**
	 * 获取用户详细信息
	 */
	void getTMUserDetail(Long userId,
			TMServiceListener<TMRespUserVO> tmServiceListener);

	/**
	 * 修改个人信息
	 */
	void putTMUser(Long userId, String name, String sex, String caption,
			String signature, String location, String thirdWeixinInfor,
			String thirdQqInfor, String thirdSinaInfor,
			TMServiceListener tmServiceListener);

	/**
	 * 关注用户
	 */
	void postTMUserRelation(Long userId, Long relationUserId,
			TMServiceListener tmServiceListener);

	/**
	 * 根据三方平台信息获取用户信息
	 */
	void thridLoginGetUserInfor(String openId,
			TMServiceListener<TMRespUserLoginVO> tmServiceListener);

	/**
	 * 三方平台绑定
	 */
	void postTMUserBind(String type, String account, String verificationCode,
			String password, String openId, Long userId,
			TMServiceListener<TMRespUserLoginVO> tmServiceListener);

	/**
	 * 获取其他用户详细信息
	 */
	void getTMOtherUserDetail(Long userId, Long userInforId,
			TMServiceListener<TMRespUserVO> tmServiceListener);

	/**
	 * 获取用户的圈子
	 */
	void getTMUserCircleRecommendList(Long userId, Long userInforId,
			Integer start, Integer offset,
			TMServiceListener<TMRespUserCircleListVO> tmServiceListener);

	/**
	 * 获取话题推荐
	 */
	void getTMUserTopicRecommendList(Long userId, Long userInforId,
			Integer start, Integer offset,
			TMServiceListener<TMRespUserTopicListVO> tmServiceListener);

	/**
	 * 获取用户的所有关注人员
	 */
	void getTMUserMyAttentionList(Long userId, Integer start, Integer offset,
			TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener);

	/**
	 * 获取用户的所有粉丝人员
	 */
	void getTMUserMyFansList(Long userId, Integer start, Integer offset,
			TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener);

	/**
	 * 获取用户关注的兴趣点人员
	 */
	void getTMUserMyInterestedList(Long userId, Integer start, Integer offset,
			TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener);

	/**
	 * 获取用户推荐列表
	 */
	void getTMUserRecommendList(Long userId, Integer start, Integer offset,
			TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener);

	/**
	 * 获取用户的关注人员推荐列表
	 */
	void getTMUserMyAttentionRecommendList(Long userId, Integer start,
			Integer offset,
			TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener);

	/**
	 * 获取用户的粉丝人员推荐列表
	 */
	void getTMUserMyFansRecommendList(Long userId, Integer start,
			Integer offset,
			TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener);

	/**
	 * 获取用户的兴趣点人员推荐列表
	 */
	void getTMUserMyInterestedRecommendList(Long userId, Integer start,
			Integer offset,
			TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener);

	/**
	 * 获取用户备注
	 */
	void getTMUserRemark(Long userId,
			TMServiceListener<TMRespUserRemarkVO> tmServiceListener);

	/**
	 * 搜索用户
	 */
	void postTMUserSearchList(Long userId, String keyword, Integer start,
			Integer offset,
			TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener);

	/**
	 * 获取用户关注数和粉丝数信息的查询
	 */
	void getTMUserAttentionAndFansNumDetail(Long userId,
			TMServiceListener tmServiceListener);

	/**
	 * 取消绑定第三方微信，qq，微博
	 */

	void deleteTMUserBind(Long userId, String bindType,
			TMServiceListener tmServiceListener);

	/**
	 * 删除用户
	 */

	void deleteTMUser(Long userInforId, String password,
			TMServiceListener tmServiceListener);

	/**
	 * 举报
	 */

	void postTMTipoff(Long userId, Long toId, Long type, String content,
			String photo, TMServiceListener tmServiceListener);

}
