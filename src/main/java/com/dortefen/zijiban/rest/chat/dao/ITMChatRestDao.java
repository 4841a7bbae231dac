package com.dortefen.zijiban.rest.chat.dao;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.rest.chat.vo.TMRespChatVO;

/**
 * 环信聊天Dao层接口
 */
public interface ITMChatRestDao {


    /**
     * 注册环信聊天帐号
     * @param userId
     * @param phoneNo
     * @param nickName
     * @param tmRestListener rest回调函数
     */
    void postChatUser(Long userId, String phoneNo, String nickName, final TMRestListener<TMRespChatVO> tmRestListener);

    /**
     * 删除环信聊天帐号
     * @param userId
     * @param phoneNo
     * @param tmRestListener rest回调函数
     */
    void deleteChatUser(Long userId, String phoneNo, final TMRestListener tmRestListener);



}
