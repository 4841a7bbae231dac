/*
 * Describes one credit source as a source-type string paired with its credit total, both nullable.
 * Entries of this type make up the list held by TMRespCreditsSourcesListVO.
 */
package com.dortefen.zijiban.rest.integral.vo;

/**
 * 积分来源VO模块
 *
 */
public class TMRespCreditsSourcesVO {

	private static final long serialVersionUID = 4298741595405121810L;
	/**
	 * 积分来源类型
	 */
	private String sourcesType;
	/**
	 * 积分总数
	 */
	private Long credits;

	public String getSourcesType() {
		return sourcesType;
	}

	public void setSourcesType(String sourcesType) {
		this.sourcesType = sourcesType;
	}

	public Long getCredits() {
		return credits;
	}

	public void setCredits(Long credits) {
		this.credits = credits;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public TMRespCreditsSourcesVO() {
	}

	public TMRespCreditsSourcesVO(String sourcesType, Long credits) {
		this.sourcesType = sourcesType;
		this.credits = credits;
	}
}
