/*
 * Holds the list of credit sources that the credits-sources request returns as its payload. The
 * constructor and setter store the given list reference without copying it. The list stays null
 * when the no-argument constructor is used and nothing is set.
 */
package com.dortefen.zijiban.rest.integral.vo;

import java.util.List;

/**
 * 积分来源VO列表模块
 *
 */
public class TMRespCreditsSourcesListVO {

	private static final long serialVersionUID = -1285937482937330644L;

	private List<TMRespCreditsSourcesVO> tmRespCreditsSourcesVOList;

	public List<TMRespCreditsSourcesVO> getTmRespCreditsSourcesVOList() {
		return tmRespCreditsSourcesVOList;
	}

	public void setTmRespCreditsSourcesVOList(List<TMRespCreditsSourcesVO> tmRespCreditsSourcesVOList) {
		this.tmRespCreditsSourcesVOList = tmRespCreditsSourcesVOList;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public TMRespCreditsSourcesListVO(List<TMRespCreditsSourcesVO> tmRespCreditsSourcesVOList) {
		this.tmRespCreditsSourcesVOList = tmRespCreditsSourcesVOList;
	}

	public TMRespCreditsSourcesListVO() {
	}
}
