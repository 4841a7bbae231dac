package com.dortefen.zijiban.module.common.topic.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

import java.util.List;

/**
 * 可加入话题接口.
 *
 */
public interface ITMRecommendTopicView extends ITMBaseView {

    /**
     * 加载可加入话题列表
     * @param topicList
     */
    public void loadTopicList(List<TMRespTopicVO> topicList);
}
