package com.dortefen.zijiban.module.common.topic.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

import java.util.List;

/**
 * 发现话题界面接口.
 *
 */
public interface ITMFindTopicView extends ITMBaseView {

    /**
     * 加载话题列表.
     *
     * @param topicList
     */
    public void loadTopicList(List<TMRespTopicVO> topicList);
    /**
     * 获取个人推荐话题.
     *
     * @param topicList
     */
    public void getTMJoinTopicRecommendList(List<TMRespTopicVO> topicList);
}
