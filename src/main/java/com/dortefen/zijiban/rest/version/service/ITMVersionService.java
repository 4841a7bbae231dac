/*
 * Service-level version query: the caller passes a version number and gets the outcome through a
 * listener.
 */
package com.dortefen.zijiban.rest.version.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.version.vo.TMRespVersionPackVO;

public interface ITMVersionService {

	/**
	 * 获取版本信息
	 *
	 * @param versionNo
	 */
	public void postTMVersion(String versionNo,
			final TMServiceListener<TMRespVersionPackVO> tmServiceListener);
	
}
