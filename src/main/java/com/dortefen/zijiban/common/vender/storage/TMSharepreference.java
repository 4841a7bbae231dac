/*
 * Wraps one private SharedPreferences file named "isFirst". It holds a first-login marker and the
 * logged-in user's id, portrait key and nickname. Each setter opens an editor, writes or removes
 * one key and commits at once; each getter returns a default when the key is absent.
 */
package com.dortefen.zijiban.common.vender.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class TMSharepreference {
    public static final String FRIST_LOGIN_CACHE_KEY = "isFristLoginZiJiBan";

    SharedPreferences sharedPreferences;
    Context context;
    public static final String FRIST_LOGIN  =  "0X632797289452";
    public TMSharepreference(Context context){
        this.context = context;
        // MODE_PRIVATE keeps the file to this app; every instance, built from any Context of the
        // app, reads and writes the same file.
        sharedPreferences = context.getSharedPreferences("isFirst",Context.MODE_PRIVATE);
    }
    /**
     * Writes the fixed marker FRIST_LOGIN under FRIST_LOGIN_CACHE_KEY; callers detect it by
     * comparing getSahrePreference with FRIST_LOGIN.
     */
    public void setSharedPreference(){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FRIST_LOGIN_CACHE_KEY, FRIST_LOGIN);
        // commit writes synchronously, and its boolean result is dropped here and in every other
        // writer.
        editor.commit();
    }
    /**
     * Returns "" until setSharedPreference has run, whatever the local variable is called.
     */
    public String getSahrePreference(){
        String username = sharedPreferences.getString(FRIST_LOGIN_CACHE_KEY, "");
        return username;
    }
    /********************************************************UserSharePerferences*********************************************************/
    //当前登录用户的id
    public Long getStorageUserId(){
        // An absent id reads as 0, which is also what clearUserId leads back to.
        Long userId = sharedPreferences.getLong("storageUserId", 0);
        return userId;
    }
    /**
     * putLong unboxes the Long, so passing null throws NullPointerException.
     */
    public void setStorageUserId(Long userId){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("storageUserId", userId);
        editor.commit();
    }

    //当前登录用户的头像key
    public String getStoragePortrait(){
        String portrait = sharedPreferences.getString("storagePortrait", "");
        return portrait;
    }

    public void setStoragePortrait(String portrait){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("storagePortrait", portrait);
        editor.commit();
    }

    //当前登录用户的名字
    public String getStorageNicname(){
        String nicname = sharedPreferences.getString("storageNicname", "");
        return nicname;
    }

    public void setStorageNicname(String nicName){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("storageNicname", nicName);
        editor.commit();
    }

    //清空登录用户的id
    public void clearUserId(){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("storageUserId");
        editor.commit();
    }

    /********************************************************UserSharePerferences*********************************************************/
}
