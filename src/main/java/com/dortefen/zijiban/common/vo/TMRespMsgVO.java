package com.dortefen.zijiban.common.vo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

/**
 * 接口返回消息实体
 *
 * Every server reply is {"success": 1, "message": "...", "object": {...}}; success 1 means the
 * call succeeded and object holds the payload, any other value means message holds the error.
 */
public class TMRespMsgVO<T> implements Serializable {

	private static final long serialVersionUID = 6248305916274503817L;

	/**
	 * Gson is thread-safe, so one instance serves every call.
	 */
	private static final Gson GSON = new Gson();

	/**
	 * 是否成功(1成功)
	 */
	private Integer success;

	/**
	 * 返回信息
	 */
	private String message;

	/**
	 * 返回实体
	 */
	private T object;

	public TMRespMsgVO() {
	}

	public TMRespMsgVO(Integer success, String message, T object) {
		this.success = success;
		this.message = message;
		this.object = object;
	}

	/**
	 * Parses a reply whose object is of the given class; the JSON is read as
	 * TMRespMsgVO&lt;clazz&gt;, so getObject() returns an instance of clazz (or null).
	 */
	public static <T> TMRespMsgVO<T> fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, TypeToken.getParameterized(TMRespMsgVO.class, clazz).getType());
	}

	public Integer getSuccess() {
		return success;
	}

	public void setSuccess(Integer success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
