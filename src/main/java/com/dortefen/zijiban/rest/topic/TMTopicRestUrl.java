/*
 * Collects the endpoint URLs for topic requests as string constants built from one shared host
 * prefix. Each ends in a slash so callers can append path parameters directly.
 */
package com.dortefen.zijiban.rest.topic;

/**
 *话题接口URL
 *
 */
public class TMTopicRestUrl {

    /**
     * Every public URL below is built from this prefix, so changing it moves all topic endpoints
     * to another host at once.
     */
    private static final String DOMAIN = "http://www.app-server.example";

    public static final String getTMTopicList = DOMAIN + "/topic-rest/tmTopicController/getTMTopicList/";

    public static final String getTMTopicRecommendList =  DOMAIN + "/topic-rest/tmTopicController/getTMTopicRecommendList/";

    public static final String getTMUnJoinTopicRecommendList =  DOMAIN + "/topic-rest/getTMUnJoinTopicRecommendList/";

    public static final String getTMTopicJoinRecommendList =  DOMAIN + "/topic-rest/tmTopicController/getTMTopicJoinRecommendList/";

    public static final String getTMTopicUnJoinRecommendList =  DOMAIN + "/topic-rest/tmTopicController/getTMTopicUnJoinRecommendList/";

    public static final String getTMTopicJoinList =  DOMAIN + "/topic-rest/tmTopicController/getTMTopicJoinList/";

    public static final String getTMTopicUnJoinList =  DOMAIN + "/topic-rest/tmTopicController/getTMTopicUnJoinList/";

    public static final String getTMTopicDetail =  DOMAIN + "/topic-rest/tmTopicController/getTMTopicDetail/";

    public static final String postTMTopicSearchList =  DOMAIN + "/topic-rest/tmTopicController/postTMTopicSearchList/";



}
