package com.dortefen.zijiban.rest.topic.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

/**
 * Topic operations mirroring ITMTopicRestDao method for method, with results reported through
 * TMServiceListener instead of TMRestListener. Each list method takes a user, a page number and a
 * rows-per-page count and yields a TMRespTopicListVO. The detail method takes a topic id and
 * yields a single TMRespTopicVO. Search also takes a title to filter on.
 */
public interface ITMTopicService {
    /**
     * 获取话题详情
     * @param userId 用户ID
     * @param topicId	话题ID
     * @param tmServiceListener
     */
    void getTMTopicDetail(Long userId, Long topicId, final TMServiceListener<TMRespTopicVO> tmServiceListener);

    /**
     * 获取该用户加入的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmServiceListener
     */
    void getTMTopicJoinList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener);

    /**
     * 获取该用户加入的推荐话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmServiceListener
     */
    public void getTMTopicJoinRecommendList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener);

    /**
     * 获取所有话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmServiceListener
     */
    void getTMTopicList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener);

    /**
     * 获取推荐的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmServiceListener
     */
    void getTMTopicRecommendList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener);

    /**
     * 获取该用户未加入的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmServiceListener
     */
    void getTMTopicUnJoinList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener);

    /**
     * 获取所有推荐的话题中，该用户未加入的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmServiceListener
     */
    void getTMTopicUnJoinRecommendList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener);

    /**
     * 获取未加入的推荐话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmServiceListener
     */
    void getTMUnJoinTopicRecommendList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener);

    /**
     * 搜索到的话题
     * @param userId 用户ID
     * @param title 标题
     * @param page 页号
     * @param rows 每页记录数
     * @param tmServiceListener
     */
    void postTMTopicSearchList(Long userId, String title, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener);
}
