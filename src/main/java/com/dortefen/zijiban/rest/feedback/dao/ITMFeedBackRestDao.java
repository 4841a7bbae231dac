package com.dortefen.zijiban.rest.feedback.dao;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.rest.feedback.vo.TMRespFeedBackVO;

/**
 * 意见反馈Rest接口
 *
 */
public interface ITMFeedBackRestDao {

	/**
	 * 意见反馈
	 * @param userId 用户id
	 * @param content 意见
	 */
	void postTMFeedBack(Long userId, String content, TMRestListener<TMRespFeedBackVO> tmRestListener);

}
