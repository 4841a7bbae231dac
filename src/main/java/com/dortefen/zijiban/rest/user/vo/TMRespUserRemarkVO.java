package com.dortefen.zijiban.rest.user.vo;

import java.util.Date;

/**
 * Profile remark and unread counters for one user; every field stays null until its setter is
 * called.
 */
public class TMRespUserRemarkVO {

	private static final long serialVersionUID = -2515486630890753695L;

	private Long remarkId;

	private Long userId;

	private String constellatory;

	private String educationState;

	private String vocation;

	private String remark;

	/**
	 * isEnable and isPseudoUser are string flags; compare their text rather than treat them as
	 * booleans.
	 */
	private String isEnable;

	private String disableReasons;

	private String isPseudoUser;

	/**
	 * The getter and setter share this Date instance instead of copying it, so a caller changing
	 * it also changes this object.
	 */
	private Date createTime;

	/**
	 * The unread counts are boxed Integers; unboxing an unset one into an int throws
	 * NullPointerException, so check for null first.
	 */
	private Integer unreadLikeNum;

	private Integer unreadCommentNum;

	private Integer unreadPushContentNum;

	/**
	 * The last-activity times are plain text, unlike createTime, so no date parsing or format
	 * check happens in this class.
	 */
	private String lastLikeTime;

	private String lastCommentTime;

	private String lastPushContentTime;

	/**
	 * @return the remarkId
	 */
	public Long getRemarkId() {
		return remarkId;
	}

	/**
	 * @param remarkId the remarkId to set
	 */
	public void setRemarkId(Long remarkId) {
		this.remarkId = remarkId;
	}

	/**
	 * @return the userId
	 */
	public Long getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * @return the constellatory
	 */
	public String getConstellatory() {
		return constellatory;
	}

	/**
	 * @param constellatory the constellatory to set
	 */
	public void setConstellatory(String constellatory) {
		this.constellatory = constellatory;
	}

	/**
	 * @return the educationState
	 */
	public String getEducationState() {
		return educationState;
	}

	/**
	 * @param educationState the educationState to set
	 */
	public void setEducationState(String educationState) {
		this.educationState = educationState;
	}

	/**
	 * @return the vocation
	 */
	public String getVocation() {
		return vocation;
	}

	/**
	 * @param vocation the vocation to set
	 */
	public void setVocation(String vocation) {
		this.vocation = vocation;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the isEnable
	 */
	public String getIsEnable() {
		return isEnable;
	}

	/**
	 * @param isEnable the isEnable to set
	 */
	public void setIsEnable(String isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * @return the disableReasons
	 */
	public String getDisableReasons() {
		return disableReasons;
	}

	/**
	 * @param disableReasons the disableReasons to set
	 */
	public void setDisableReasons(String disableReasons) {
		this.disableReasons = disableReasons;
	}

	/**
	 * @return the isPseudoUser
	 */
	public String getIsPseudoUser() {
		return isPseudoUser;
	}

	/**
	 * @param isPseudoUser the isPseudoUser to set
	 */
	public void setIsPseudoUser(String isPseudoUser) {
		this.isPseudoUser = isPseudoUser;
	}

	/**
	 * @return the createTime
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * @return the unreadLikeNum
	 */
	public Integer getUnreadLikeNum() {
		return unreadLikeNum;
	}

	/**
	 * @param unreadLikeNum the unreadLikeNum to set
	 */
	public void setUnreadLikeNum(Integer unreadLikeNum) {
		this.unreadLikeNum = unreadLikeNum;
	}

	public Integer getUnreadCommentNum() {
		return unreadCommentNum;
	}

	public void setUnreadCommentNum(Integer unreadCommentNum) {
		this.unreadCommentNum = unreadCommentNum;
	}

	public Integer getUnreadPushContentNum() {
		return unreadPushContentNum;
	}

	public void setUnreadPushContentNum(Integer unreadPushContentNum) {
		this.unreadPushContentNum = unreadPushContentNum;
	}

	/**
	 * @return the lastLikeTime
	 */
	public String getLastLikeTime() {
		return lastLikeTime;
	}

	/**
	 * @param lastLikeTime the lastLikeTime to set
	 */
	public void setLastLikeTime(String lastLikeTime) {
		this.lastLikeTime = lastLikeTime;
	}

	/**
	 * @return the lastCommentTime
	 */
	public String getLastCommentTime() {
		return lastCommentTime;
	}

	/**
	 * @param lastCommentTime the lastCommentTime to set
	 */
	public void setLastCommentTime(String lastCommentTime) {
		this.lastCommentTime = lastCommentTime;
	}

	public String getLastPushContentTime() {
		return lastPushContentTime;
	}

	public void setLastPushContentTime(String lastPushContentTime) {
		this.lastPushContentTime = lastPushContentTime;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
