package com.dortefen.zijiban.module.common.topic.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserTopicVO;

import java.util.List;

/**
 * 话题界面接口.
 *
 */
public interface ITMTopicView extends ITMBaseView {

    /**
     * 加载话题详情成功.
     *
     * @param topic
     */
    public void loadTopicDetailSuccess(TMRespTopicVO topic);
    /**
     * 加入圈子成功.
     *
     * @param circleUser
     */
    public void joinCircleSuccess(TMRespCircleUserVO circleUser);
    /**
     * 获取用户所对应的推荐topic
     *
     * @param userTopic
     * @param topicId
     */
    public void getTMUserTopicRecommendList(List<TMRespUserTopicVO> userTopic, Long topicId);

    /**
     * 获取话题所对应的内容列表
     *
     * @param contentList
     */
    public void getTMContentByTopicIdList(List<TMRespContentVO> contentList);
    /**
     * 获取热门内容列表.
     *
     * @param contentList
     * @param selectType
     */
    public void getTMContentPopularList(List<TMRespContentVO> contentList, Long selectType);
    /**
     * 点赞.
     *
     * @param contentLike
     */
    public void postTMContentLike(TMRespContentLikeVO contentLike);
    /**
     * 删除内容.
     */
    public void deleteTMContent();
    /**
     * 添加收藏.
     */
    public void postTMContentCollection();
    /**
     * 屏蔽该内容.
     */
    public void postTMContentShieid();
}
