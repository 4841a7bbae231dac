/*
 * Contract for posting a version number and delivering the parsed reply, or a failure, through a
 * listener.
 */
package com.dortefen.zijiban.rest.version.dao;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.rest.version.vo.TMRespVersionPackVO;

public interface ITMVersionRestDao {

	/**
	 * 获取版本信息
	 * 
	 * @param versionNo
	 * @param tMRestListener
	 */
	public void postTMVersion(String versionNo,
			final TMRestListener<TMRespVersionPackVO> tMRestListener);

}
