package com.dortefen.zijiban.rest.chat.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.chat.vo.TMRespChatVO;

/**
 * 环信聊天Service层接口
 */
public interface ITMChatService {

    /**
     * 注册环信聊天帐号
     * @param userId
     * @param phoneNo
     * @param nickName
     * @param tmServiceListener service回调函数
     */
    void postChatUser(Long userId, String phoneNo, String nickName, final TMServiceListener<TMRespChatVO> tmServiceListener);

    /**
     * 删除环信聊天帐号
     * @param userId
     * @param phoneNo
     * @param tmServiceListener service回调函数
     */
    void deleteChatUser(Long userId, String phoneNo, final TMServiceListener tmServiceListener);





}
