package com.dortefen.zijiban.rest.topic.dao;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

/**
 * 话题数据访问接口
 */
public interface ITMTopicRestDao {
    /**
     * 获取话题详情
     * @param userId 用户ID
     * @param topicId	话题ID
     * @param tmRestListener
     */
    public void getTMTopicDetail(final Long userId, final Long topicId, final TMRestListener<TMRespTopicVO> tmRestListener);

    /**
     * 获取该用户加入的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    public void getTMTopicJoinList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener);

    /**
     * 获取该用户加入的推荐话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    public void getTMTopicJoinRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener);

    /**
     * 获取所有话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    public void getTMTopicList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener);

    /**
     * 获取推荐的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    public void getTMTopicRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener);

    /**
     * 获取该用户未加入的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    public void getTMTopicUnJoinList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener);

    /**
     * 获取所有推荐的话题中，该用户未加入的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    public void getTMTopicUnJoinRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener);

    /**
     * 获取未加入的推荐话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    public void getTMUnJoinTopicRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener);

    /**
     * 搜索到的话题
     * @param userId 用户ID
     * @param title 标题
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    public void postTMTopicSearchList(final Long userId, final String title, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener);
}
