/*
 * Carries a user's account-binding state as one serializable value object: a user id, three string
 * bind flags and a phone number, each read and written through plain accessors that do no
 * checking.
 */
package com.dortefen.zijiban.rest.user.vo;

import java.io.Serializable;

public class TMRespUserAccountsVO implements Serializable {

	private static final long serialVersionUID = 3923911995156206737L;

	private Long userId;

	/**
	 * The three bind flags are strings rather than booleans, so any value set is kept unchanged,
	 * and a flag never set reads as null.
	 */
	private String qqIsBind;

	private String wxIsBind;

	private String wbIsBind;

	private String phoneNo;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getQqIsBind() {
		return qqIsBind;
	}

	public void setQqIsBind(String qqIsBind) {
		this.qqIsBind = qqIsBind;
	}

	public String getWxIsBind() {
		return wxIsBind;
	}

	public void setWxIsBind(String wxIsBind) {
		this.wxIsBind = wxIsBind;
	}

	public String getWbIsBind() {
		return wbIsBind;
	}

	public void setWbIsBind(String wbIsBind) {
		this.wbIsBind = wbIsBind;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
