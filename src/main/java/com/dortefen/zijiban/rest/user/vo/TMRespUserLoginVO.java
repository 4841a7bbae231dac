package com.dortefen.zijiban.rest.user.vo;

import java.io.Serializable;

/**
 * Login response; the flag fields are strings, so compare their text, and both user objects stay
 * null unless the sender sets them.
 */
public class TMRespUserLoginVO implements Serializable {

	/**
	 * 赠送积分数
	 */
	private Long credits;

	/**
	 * 是否首次注册
	 */
	private String isFirstRegister;

	/**
	 * 用户是否存在
	 */
	private String userIsExist;

	/**
	 * 数据是否替换
	 */
	private String isReplaceData;

	/**
	 * Two separate user objects are carried; neither is derived from the other here.
	 */
	private TMRespUserVO tmRespUserVO;

	private TMRespUserVO tmRespNewUserVO;

	/**
	 * @return the credits
	 */
	public Long getCredits() {
		return credits;
	}

	/**
	 * @param credits the credits to set
	 */
	public void setCredits(Long credits) {
		this.credits = credits;
	}

	/**
	 * @return the isFirstRegister
	 */
	public String getIsFirstRegister() {
		return isFirstRegister;
	}

	/**
	 * @param isFirstRegister the isFirstRegister to set
	 */
	public void setIsFirstRegister(String isFirstRegister) {
		this.isFirstRegister = isFirstRegister;
	}

	/**
	 * @return the userIsExist
	 */
	public String getUserIsExist() {
		return userIsExist;
	}

	/**
	 * @param userIsExist the userIsExist to set
	 */
	public void setUserIsExist(String userIsExist) {
		this.userIsExist = userIsExist;
	}

	/**
	 * @return the isReplaceData
	 */
	public String getIsReplaceData() {
		return isReplaceData;
	}

	/**
	 * @param isReplaceData the isReplaceData to set
	 */
	public void setIsReplaceData(String isReplaceData) {
		this.isReplaceData = isReplaceData;
	}

	/**
	 * @return the tmRespUserVO
	 */
	public TMRespUserVO getTmRespUserVO() {
		return tmRespUserVO;
	}

	/**
	 * @param tmRespUserVO the tmRespUserVO to set
	 */
	public void setTmRespUserVO(TMRespUserVO tmRespUserVO) {
		this.tmRespUserVO = tmRespUserVO;
	}

	/**
	 * @return the tmRespNewUserVO
	 */
	public TMRespUserVO getTmRespNewUserVO() {
		return tmRespNewUserVO;
	}

	/**
	 * @param tmRespNewUserVO the tmRespNewUserVO to set
	 */
	public void setTmRespNewUserVO(TMRespUserVO tmRespNewUserVO) {
		this.tmRespNewUserVO = tmRespNewUserVO;
	}

}
