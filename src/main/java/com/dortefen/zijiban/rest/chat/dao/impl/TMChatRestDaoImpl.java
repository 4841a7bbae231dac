/*
 * Registers and deletes chat accounts on the server, and each call runs its HTTP request on a
 * newly started thread and reports through a TMRestListener. Registration posts userId, phoneNo
 * and nickName as form parameters and parses the reply with TMRespMsgVO.fromJson into a typed
 * envelope. Deletion sends a DELETE with userId and phoneNo as path segments and parses the reply
 * with plain Gson. In both cases a request error calls restFailed, and a response calls
 * restSuccess whatever its success flag.
 */
package com.dortefen.zijiban.rest.chat.dao.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.chat.TMChatRestUrl;
import com.dortefen.zijiban.rest.chat.dao.ITMChatRestDao;
import com.dortefen.zijiban.rest.chat.vo.TMRespChatVO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 环信聊天Dao
 */
public class TMChatRestDaoImpl implements ITMChatRestDao {

    /**
     * 注册环信聊天帐号
     * @param userId
     * @param phoneNo
     * @param nickName
     * @param tmRestListener rest回调函数
     */
    @Override
    public void postChatUser(final Long userId, final String phoneNo, final String nickName, final TMRestListener<TMRespChatVO> tmRestListener) {
        // The debug log joins the three values with no separator, so userId 7, phoneNo "100" and
        // nickName "a" log as "7100a".
        Log.d(">>>>>>>>>>>注册环信帐号", userId+phoneNo+nickName);
        new Thread(){
            @Override
            public void run() {
                OkHttpUtils.post()
                        .url(TMChatRestUrl.postChatUser)
                        .addParams("userId", Long.toString(userId))
                        .addParams("phoneNo", phoneNo)
                        .addParams("nickName", nickName)
                        .build()
                        .execute(new StringCallback(){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespChatVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespChatVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * 删除环信聊天帐号
     * @param userId
     * @param phoneNo
     * @param tmRestListener rest回调函数
     */
    @Override
    public void deleteChatUser(final Long userId, final String phoneNo, final TMRestListener tmRestListener) {
        new Thread(){
            @Override
            public void run() {
                OkHttpUtils.delete()
                        .url(TMChatRestUrl.deleteChatUser+"/"+Long.toString(userId)+"/"+phoneNo)
                        .build()
                        .execute(new StringCallback(){

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // This is a raw Gson parse with the bare TMRespMsgVO class, so no
                                // payload type is bound, and the service reads only the flag and
                                // the message.
                                TMRespMsgVO tmRespMsgVO = new Gson().fromJson(response, TMRespMsgVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }
}
