/*
 * Gathers the full addresses of the user, SMS, follow-relation, third-party binding, remark and
 * report endpoints as public string constants, each formed by putting one shared host in front of
 * a path. Most paths sit under /user-rest/ and name their controller in the second segment, while
 * the SMS code address sits under /other-rest/. The circle and topic recommendation lists point at
 * their own controllers rather than the user controller, and the binding and unbinding addresses
 * sit under the user controller.
 */
package com.dortefen.zijiban.rest.user;

/**
 * Every member is a public static final String and there are no methods, so the class is used only
 * by name, for example TMUserRestUrl.getTMUserDetail, and never needs an instance. Addresses
 * ending in a slash are shaped for a path value to be appended, as the accounts client does with a
 * user id. The registration, login, relation and report addresses end without a slash and are used
 * as they stand.
 */
public class TMUserRestUrl {

    /**
     * Because this host is a final string literal, each DOMAIN + path sum below is a compile-time
     * constant copied into every class that reads it. A change to the host therefore only takes
     * effect in classes compiled again afterwards. It holds the same value as the host in the
     * accounts URL class but is a separate constant, so changing one leaves the other as it is.
     */
    private static final String DOMAIN = "http://www.service.example";

    /*------------------------------------------------------------------TMUser--*/

    /**
     * 修改用户
     */
    public static final String putTMUser = DOMAIN + "/user-rest/tmUserController/putTMUser/";
    /**
     * 用户注册
     */
    public static final String postTMUser = DOMAIN + "/user-rest/tmUserController/postTMUser";
    /**
     * 用户登录
     */
    public static final String postTMUserLogin = DOMAIN + "/user-rest/tmUserController/postTMUserLogin";

    /**
     * 获取用户详情
     */
    public static final String getTMUserDetail = DOMAIN + "/user-rest/tmUserController/getTMUserDetail/";
    /**
     * 获取陌生人的用户详情
     */
    public static final String getTMOtherUserDetail = DOMAIN + "/user-rest/tmUserController/getTMOtherUserDetail/";
    /**
     * 获取用户的关注数和粉丝数详情
     */
    public static final String getTMUserAttentionAndFansNumDetail = DOMAIN + "/user-rest/tmUserController/getTMUserAttentionAndFansNumDetail/";
    /**
     * 获取用户的推荐列表
     */
    public static final String getTMUserRecommendList = DOMAIN + "/user-rest/tmUserController/getTMUserRecommendList/";
    /**
     * 获取用户的圈子推荐列表
     */
    public static final String getTMUserCircleRecommendList = DOMAIN + "/user-rest/tmUserCircleController/getTMUserCircleRecommendList/";
    /**
     * 获取用户的话题推荐列表
     */
    public static final String getTMUserTopicRecommendList = DOMAIN + "/user-rest/tmUserTopicController/getTMUserTopicRecommendList/";
    /**
     * 搜索用户
     */
    public static final String postTMUserSearchList = DOMAIN + "/user-rest/tmUserController/postTMUserSearchList/";
    /**
     * 删除指定用户
     */
    public static final String deleteTMUser = DOMAIN + "/user-rest/tmUserController/deleteTMUser/";

    /*--------------------------------------------------------------------------*/


    /*-----------------------------------------------------------TMSmsController--*/

    /**
     * 获取短信验证码
     */
    public static final String getTMSms = DOMAIN + "/other-rest/tmSmsController/getTMSms/";

    /*--------------------------------------------------------------------------*/


    /*-----------------------------------------------------------TMUserRelation--*/

    /**
     * 增加用户关系（用于关注）
     */
    public static final String postTMUserRelation = DOMAIN + "/user-rest/tmUserRelationController/postTMUserRelation";
    /**
     * 获取我关注用户的列表
     */
    public static final String getTMUserMyAttentionList = DOMAIN + "/user-rest/tmUserRelationController/getTMUserMyAttentionList/";
    /**
     * 获取关注我用户的列表
     */
    public static final String getTMUserMyFansList = DOMAIN + "/user-rest/tmUserRelationController/getTMUserMyFansList/";
    /**
     * 获取我可能感兴趣用户的列表
     */
    public static final String getTMUserMyInterestedList = DOMAIN + "/user-rest/tmUserRelationController/getTMUserMyInterestedList/";
    /**
     * 获取我关注用户的推荐列表
     */
    public static final String getTMUserMyAttentionRecommendList = DOMAIN + "/user-rest/tmUserRelationController/getTMUserMyAttentionRecommendList/";
    /**
     * 获取关注我用户的推荐列表
     */
    public static final String getTMUserMyFansRecommendList = DOMAIN + "/user-rest/tmUserRelationController/getTMUserMyFansRecommendList/";
    /**
     * 获取我可能感兴趣用户的推荐列表
     */
    public static final String getTMUserMyInterestedRecommendList = DOMAIN + "/user-rest/tmUserRelationController/getTMUserMyInterestedRecommendList/";

    /*--------------------------------------------------------------------------*/


    /*-----------------------------------------------------TMUserBindController--*/

    /**
     * 绑定用户第三方平台信息
     */
    public static final String postTMUserBind = DOMAIN + "/user-rest/tmUserController/postTMUserBind/";
    /**
     * 解绑用户第三方平台信息
     */
    public static final String deleteTMUserBind = DOMAIN + "/user-rest/tmUserController/deleteTMUserBind/";

    /*--------------------------------------------------------------------------*/


    /*--------------------------------------------------------TMUserRemark--*/

    /**
     * 获取用户备注详情
     */
    public static final String getTMUserRemark = DOMAIN + "/user-rest/tmUserRemarkController/getTMUserRemark/";

    /*--------------------------------------------------------------------------------*/


    /*-----------------------------------------------------------TMTipoffController--*/

    /**
     * 添加新举报
     */
    public static final String postTMTipoff = DOMAIN + "/user-rest/tmTipoffController/postTMTipoff";

    /*--------------------------------------------------------------------------*/
}
