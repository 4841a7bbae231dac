package com.dortefen.zijiban.rest.chat;

/**
 * 环信聊天的Rest地址规范定义类
 */
public class TMChatRestUrl {

    /**
     * 域名
     */
    private static final String DOMAIN = "http://www.server.example";

    /**
     * 注册环信聊天帐号
     * 
     * 参数说明
     * private Long userId;//环信注册帐号_用户id
     * private String phoneNo;//环信注册帐号_手机号
     * private String nickName;//聊天昵称
     */
    public static final String postChatUser = DOMAIN + "/other-rest/tmChatController/postChatUser";

    /**
     * 删除环信聊天帐号
     * 参数说明
     * userId：用户id
     * phoneNo：用户手机号
     */
    public static final String deleteChatUser = DOMAIN + "/other-rest/tmChatController/deleteChatUser";

}
