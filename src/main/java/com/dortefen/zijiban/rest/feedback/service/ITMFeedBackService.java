package com.dortefen.zijiban.rest.feedback.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.feedback.vo.TMRespFeedBackVO;

/**
 * 意见反馈Rest接口
 *
 */
public interface ITMFeedBackService {

	/**
	 * 意见反馈
	 * @param userId 用户id
	 * @param feedBackContent 意见
	 */
	void postTMFeedBack(Long userId, String feedBackContent, TMServiceListener<TMRespFeedBackVO> tmServiceListener);
}
