/*
 * Reads the device identifier from the telephony system service and returns it as given, which can
 * be null where the device exposes none.
 */
package com.dortefen.zijiban.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TMImei {

	public static String getImei(Context ct) {
		TelephonyManager telephonyManager = (TelephonyManager) ct
				.getSystemService(Context.TELEPHONY_SERVICE); 
		String imei =telephonyManager.getDeviceId();
		return imei;
	}
}
