/*
 * Per-account key-value store over one SharedPreferences file, reached through a cached single
 * instance. The first getIntance call fixes the file name and context; later calls with another
 * userId get the same instance until setSharedPreNull clears it. Every setter writes through a
 * shared editor and commits at once, and every getter returns a fixed default when its key is
 * absent. Keys for other users are built by prefixing their phone number, so entries for many
 * contacts share this one file.
 */
package com.dortefen.zijiban.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/*
*
* 可得到SharedPreferencesUtil的一个实例，可设置对应的数据，可得到对应的数据的SharedPreferencesUtil的工具类
* 使用SharedPreferencesUtil对数据进行存取需传递一个您定义的标示(比如：昵称、头像等用户信息)进来
*/
public class TMSharedPreferencesUtil {
	/**
	 * Static but assigned in the constructor, so building a new instance repoints every reader of
	 * this field.
	 */
	private static SharedPreferences sp;
	/**
	 * Cached instance returned by getIntance; null means the next call opens a new file.
	 */
	private static TMSharedPreferencesUtil tmSharedPreferencesUtil = null;
	/**
	 * One editor reused by all setters; each put is committed immediately rather than batched.
	 */
	private SharedPreferences.Editor editor;

    /**
     * 传递一个您定义的标示来获取下面的实例
     * @param userId
     */
	private TMSharedPreferencesUtil(String userId,Context context) {
		Log.i("检查shared数据库标识",userId);
		// Mode 0 is private mode, so the file is readable only by this app.
		sp = context.getSharedPreferences(userId, 0);
		editor = sp.edit();
	}

    /**
     * 传递一个您定义的标示来得到实例
     * @param userId
     * @return TMSharedPreferencesUtil
     */
	public static TMSharedPreferencesUtil getIntance(String userId,Context context) {
		// Arguments are ignored once the cache is set, so switching accounts needs
		// setSharedPreNull first.
		if (tmSharedPreferencesUtil == null) {
			tmSharedPreferencesUtil = new TMSharedPreferencesUtil(userId,context);
		}
		return tmSharedPreferencesUtil;
	}
	/*
	* 使其为空，可使从新传递一个您定义的标示来获取下面的实例
	* 使用场景:当切换账号登录的时候
	 */
	public static void setSharedPreNull() {
		// Only drops the cache; the previous file's data stays on disk.
		tmSharedPreferencesUtil = null;
	}

	public void setMinePhoneNo(String PhoneNo) {
		editor.putString("minePhoneNo", PhoneNo);
		// commit writes to disk synchronously before returning.
		editor.commit();
	}
	public String getMinePhoneNo() {
		String phoneNo = sp.getString("minePhoneNo", "");
		return phoneNo;
	}
	
	public void setMinePassword(String password) {
		editor.putString("minePassword", password);
		editor.commit();
	}
	public String getMinePassword() {
		String  password = sp.getString("minePassword", "");
		return password;
	}
	
	public void setMinePortraitUrl(String minePortraitUrl) {
		editor.putString("minePortraitUrl", minePortraitUrl);
		editor.commit();
	}
	public String getMinePortraitUrl() {
		String minePortraitUrl = sp.getString("minePortraitUrl", "");
		return minePortraitUrl;
	}
	
	public void setUserId(String userId) {
		editor.putString("mineUserId", userId);
		editor.commit();
	}
	public String getUserId() {
		String userId = sp.getString("mineUserId", "");
		return userId;
	}
	
	public void setMineNickName(String nickNime) {
		// The stored key is spelled mineNickNime; changing the spelling would orphan values
		// already saved.
		editor.putString("mineNickNime", nickNime);
		editor.commit();
	}
	public String getMineNickName() {
		String nickNime = sp.getString("mineNickNime", "");
		return nickNime;
	}
	
	public void setMineAge(String age) {
		editor.putString("mineAge", age);
		editor.commit();
	}
	public String getMineAge() {
		// Unset age reads back as the default label rather than empty.
		String age = sp.getString("mineAge", "90后");
		return age;
	}
	
	public void setMineSex(String sex) {
		editor.putString("mineSex", sex);
		editor.commit();
	}
	public String getMineSex() {
		String sex = sp.getString("mineSex", "男");
		return sex;
	}
	
	public void setOtherPortraitUrl(String otherPhoneNo,String otherPortraitUrl) {
		// Keys combine phone and field, e.g. phone 123 stores under 123portraitUrl, so each
		// contact gets separate entries.
		editor.putString(otherPhoneNo+"portraitUrl", otherPortraitUrl);
		editor.commit();
	}
	public String getOtherPortraitUrl(String otherPhoneNo) {
		String otherPortraitUrl = sp.getString(otherPhoneNo+"portraitUrl", "");
		return otherPortraitUrl;
	}
	
	public void setOtherNickName(String otherPhoneNo,String nickName) {
		editor.putString(otherPhoneNo+"nickName", nickName);
		editor.commit();
	}
	public String getOtherNickName(String otherPhoneNo) {
		String otherNickName = sp.getString(otherPhoneNo+"nickName", "");
		return otherNickName;
	}
	
	public void setOtherSex(String otherPhoneNo,String sex) {
		editor.putString(otherPhoneNo+"sex", sex);
		editor.commit();
	}
	public String getOtherSex(String otherPhoneNo) {
		String otherSex = sp.getString(otherPhoneNo+"sex", "男");
		return otherSex;
	}
	
	public void setOtherAge(String otherPhoneNo,String otherAge) {
		editor.putString(otherPhoneNo+"age", otherAge);
		editor.commit();
	}
	public String getOtherAge(String otherPhoneNo) {
		String otherAge = sp.getString(otherPhoneNo+"age", "90后");
		return otherAge;
	}
	
	public void setIsFristLoginBanBan(Boolean isFristLoginBanBan) {
		editor.putBoolean("isFristLoginBanBan", isFristLoginBanBan);
		editor.commit();
	}
	public Boolean getIsFristLoginBanBan() {
		// Defaults to true, so a fresh file reports a first login until false is stored.
		Boolean ifFristLogin = sp.getBoolean("isFristLoginBanBan", true);
		return ifFristLogin;
	}
	
	public void setIsRegistHuanXinSuccess(Boolean isRegistHuanXinSuccess) {
		editor.putBoolean("isRegistHuanXinSuccess", isRegistHuanXinSuccess);
		editor.commit();
	}
	public Boolean getIsRegistHuanXinSuccess() {
		Boolean isRegistHuanXinSuccess = sp.getBoolean("isRegistHuanXinSuccess", false);
		return isRegistHuanXinSuccess;
	}
	
	public void setIsLoginHuanXinSuccess(Boolean isLoginHuanXinSuccess) {
		editor.putBoolean("isLoginHuanXinSuccess", isLoginHuanXinSuccess);
		editor.commit();
	}
	public Boolean getIsLoginHuanXinSuccess() {
		Boolean isLoginHuanXinSuccess = sp.getBoolean("isLoginHuanXinSuccess", false);
		return isLoginHuanXinSuccess;
	}
	
	public void setUnReadMessageMapJson(String unReadMessageMapJson) {
		editor.putString("unReadMessageMap", unReadMessageMapJson);
		editor.commit();
	}
	public String getUnReadMessageMapJson() {
		String unReadMessageMapJson = sp.getString("unReadMessageMap", "");
		return unReadMessageMapJson;
	}

	public void setUnReadBanBanMessageMapJson(String unReadMessageMapJson) {
		editor.putString("unReadBanBanMessageMap", unReadMessageMapJson);
		editor.commit();
	}
	public String getUnReadBanBanMessageMapJson() {
		String unReadBanBanMessageMapJson = sp.getString("unReadBanBanMessageMap", "");
		return unReadBanBanMessageMapJson;
	}

	/**
	 * Stores under the same key that getUnReadMessagePhoneListJson reads, despite the differing
	 * method names.
	 */
	public void setnUReadMessagePhoneListJson(String unReadMessageMapJson) {
		editor.putString("unReadMessagePhoneList", unReadMessageMapJson);
		editor.commit();
	}
	public String getUnReadMessagePhoneListJson() {
		String unReadMessagePhoneListJson = sp.getString("unReadMessagePhoneList", "");
		return unReadMessagePhoneListJson;
	}
	
	public void setXX(Boolean x) {
		editor.putBoolean("xxZhi", x);
		editor.commit();
	}
	public Boolean getXX() {
		Boolean xx = sp.getBoolean("xxZhi", false);
		return xx;
	}
	
	public void setUserFristRegisterIsSuccess(Boolean x) {
		editor.putBoolean("isUserFristRegist", x);
		editor.commit();
	}
	public Boolean getUserFristRegisterIsSuccess() {
		Boolean isUserFristRegist = sp.getBoolean("isUserFristRegist", false);
		return isUserFristRegist;
	}
	
	public void setSetActivityMessageBtnState(Boolean x) {
		editor.putBoolean("isSetActivityMessageBtnState", x);
		editor.commit();
	}
	public Boolean getSetActivityMessageBtnState() {
		// Defaults to true when nothing has been stored.
		Boolean isSetActivityMessageBtnState = sp.getBoolean("isSetActivityMessageBtnState", true);
		return isSetActivityMessageBtnState;
	}
	
	public void setOtherRemarkNameStr(String otherUserPhone, String remarkNameStr) {
		// The bare phone number is the key, so this entry sits beside the prefixed keys, e.g. 123
		// next to 123nickName.
		editor.putString(otherUserPhone, remarkNameStr);
		editor.commit();
	}
	public String getOtherRemarkNameStr(String otherUserPhone) {
		// A missing remark reads back as a fixed placeholder sentence, not empty.
		String otherUserRemarkNameStr = sp.getString(otherUserPhone, "这家伙很懒，什么都没留下.");
		return otherUserRemarkNameStr;
	}
}
