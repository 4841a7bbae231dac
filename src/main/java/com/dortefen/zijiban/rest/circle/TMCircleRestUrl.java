package com.dortefen.zijiban.rest.circle;

/**
 * 兴趣圈的Rest地址规范定义类
 */
public class TMCircleRestUrl {

    /**
     * 域名
     */
    private static final String DOMAIN = "http://www.server.example";


    /**
     * 加入兴趣圈
     */
    public static final String postTMCircleUser = DOMAIN + "/circle-rest/tmCircleUserController/postTMCircleUser/";


    /**
     * 加入兴趈圈
     *
     * 参数说明
     * private Long circleId;//兴趣圈id
     * private Long userId;//用户id：
     */
    public static final String postTMCircleUsers = DOMAIN + "/circle-rest/tmCircleUserController/postTMCircleUser/";


    /**
     * 退出兴趈圈
     * 参数说明
     * userCircleId：兴趣圈和用户关系id
     */
    public static final String deleteTMCircleUser = DOMAIN + "/circle-rest/tmCircleUserController/deleteTMCircleUser/";

    /**
     * 获取分类列表以及分类下的兴趣圈列表
     * userId 用户id 如果0或空，获取未加入的圈子列表
     */
    public static final String getTMCircleAndCategory = DOMAIN + "/circle-rest/tmCircleController/getTMCircleAndCategory";

    /**
     * 根据兴趣圈名称搜索兴趣圈列表
     * circleName 兴趣圈名称
     */
    public static final String postTMCircleSearchList = DOMAIN + "/circle-rest/tmCircleController/postTMCircleSearchList/";

    /**
     * 获取兴趣圈详情
     * circleId 兴趣圈Id
     * userId 用户id
     */
    public static final String getTMCircleDetail = DOMAIN + "/circle-rest/tmCircleController/getTMCircleDetail/";


    /**
     * 获取推荐兴趣圈列表
     * userId 用户id 如果0或空，获取未加入的圈子列表
     */
    public static final String getTMCircleFirstRecommendList = DOMAIN + "/circle-rest/tmCircleController/getTMCircleFirstRecommendList/";


    /**
     * 获取推荐兴趣圈包括分类列表接口
     * 请求参数
     * userId 用户id 如果0或空，获取未加入的圈子列表
     */
    public static final String getTMCircleRecommendList = DOMAIN + "/circle-rest/tmCircleController/getTMCircleRecommendList/";


    /**
     * 获取已加入分类下的兴趣圈列表
     */
    public static final String getTMCircleIJoinList = DOMAIN + "/circle-rest/tmCircleController/getTMCircleIJoinList/";

    /**
     * 获取未加入分类下的兴趣圈列表
     */
    public static final String getTMCircleIUnJoinList = DOMAIN + "/circle-rest/tmCircleController/getTMCircleIUnJoinList/";


    /**
     * 获取推荐兴趣圈包括分类列表接口
     * userId 用户id 如果0或空，获取未加入的圈子列表
     */
    public static final String getTMCircleIJoinRecommendList = DOMAIN + "/circle-rest/tmCircleController/getTMCircleIJoinRecommendList/";

    /**
     * 获取推荐兴趣圈包括分类列表接口
     * userId 用户id 如果0或空，获取未加入的圈子列表
     */
    public static final String getTMCircleIUnJoinRecommendList = DOMAIN + "/circle-rest/tmCircleController/getTMCircleIUnJoinRecommendList/";



}
