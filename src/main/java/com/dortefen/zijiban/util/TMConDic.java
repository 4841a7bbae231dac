/*
 * Holds one fixed account string that other code can reference as a constant.
 */
package com.dortefen.zijiban.util;

public class TMConDic {
	// 伴伴的账号
	public static final String BAN_BAN_PHONE_NO = "13800000000";
}
