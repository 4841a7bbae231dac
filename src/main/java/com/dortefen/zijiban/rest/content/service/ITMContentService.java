package com.dortefen.zijiban.rest.content.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.content.vo.TMRespPushContentListVO;

/**
 * Des:内容服务的接口
 */

public interface ITMContentService {
    /**
     * Des:发表内容
     */
    public void postTMContent(Long userId, String content, String imageUrls, String videoUrl, String position, String longitude, String latitude, String topicName, Long circleId, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取首页内容列表
     */
    public void getTMContentHomeList(Long userId, String token, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取首页内容列表，指定性别
     */
    public void getTMContentHomeByGenderList(Long userId, String token, String gender, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取首页推荐列表
     */
    public void getTMContentRecommendList(Long userId, String token, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取圈子下的首页列表
     */
    public void getTMContentByCircleIdList(Long userId, String token, Long circleId, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取圈子分类下的首页列表
     */
    public void getTMContentByCircleCategoryIdList(Long userId, String token, Long circleCategoryId, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取圈子的推荐列表
     */
    public void getTMContentByCircleIdRecommendList(Long userId, String token, Long circleId, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取圈子的热门推荐
     */
    public void getTMContentCirclePopularRecommendList(Long userId, Long circleId, Integer pageNo, Integer pageSize, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取话题下的首页列表
     */
    public void getTMContentByTopicIdList(Long userId, String token, Long topicId, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取话题的热门推荐
     */
    public void getTMContentTopicPopularRecommendList(Long userId, Long topicId, Integer pageNo, Integer pageSize, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取推广位列表
     */
    public void getTMPushContent(Long userId, Long lastId, Integer pageNo, Integer pageSize, TMServiceListener<TMRespPushContentListVO> listener);

    /**
     * Des:获取关注或者粉丝的内容列表
     */
    public void getTMContentByTMUserRelationCreateByList(Long userId, Integer relationType, Integer pageNo, Integer pageSize, Integer sortType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取收到的点赞
     */
    public void getTMContentLikeReceive(Long userId, Long targetUserId, Integer pageNo, Integer pageSize, TMServiceListener<TMRespContentLikeListVO> listener);

    /**
     * Des:获取收到的评论
     */
    public void getTMContentCommentReceived(Long userId, Long targetUserId, Integer pageNo, Integer pageSize, TMServiceListener<TMRespContentCommentListVO> listener);

    /**
     * Des:获取搜索同城的内容列表
     */
    public void getTMContentByLongitudeAndLatitudeList(Long userId, String longitude, String latitude, String range, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取搜索内容列表
     */
    public void postTMContentByContentList(Long userId, String token, String keyword, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取搜索同城的内容列表
     */
    public void postTMContentByPositionList(Long userId, String longitude, String latitude, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:指定创建者获取他的内容列表
     */
    public void getTMContentByCreateUserIdList(Long userId, Long createUserId, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:获取我的内容分享
     */
    public void getTMContentMyShare(Long userId, Long startId, Long endId, Long pageNo, Long pageSize, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:删除内容（创建者删除）
     */
    public void deleteTMContent(Long userId, Long contentId, TMServiceListener listener);

    /**
     * Des:获取一条内容的详情（查看大图详情）
     */
    public void getTMContentDetail(Long userId, Long contentId, Integer pageNo, Integer pageSize, TMServiceListener<TMRespContentVO> listener);

    /**
     * Des:分享
     */
    public void postTMContentShare(Long userId, Long contentId, TMServiceListener<TMRespContentVO> listener);

    /**
     * Des:点赞
     */
    public void postTMContentLike(Long userId, Long contentId, TMServiceListener<TMRespContentLikeVO> listener);

    /**
     * Des:评论&回复
     */
    public void postTMContentComment(Long userId, Long contentId, String commentContent, Long parentCommentId, TMServiceListener<TMRespContentCommentVO> listener);

    /**
     * Des:收藏内容
     */
    public void postTMContentCollection(Long userId, Long contentId, TMServiceListener listener);

    /**
     * Des:屏蔽内容
     */
    public void postTMContentShieid(Long userId, Long contentId, TMServiceListener listener);

    /**
     * Des:获取我的收藏内容列表
     */
    public void getTMContentMyCollection(Long userId, Integer pageNo, Integer pageSize, Integer sortType, Integer orderType, TMServiceListener<TMRespContentListVO> listener);

    /**
     * Des:删除评论
     */
    public void deleteTMContentComment(Long userId, Long commentId, TMServiceListener listener);
}
