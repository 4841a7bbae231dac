/*
 * View contract for a topic-search screen, extending the shared base view.
 */
package com.dortefen.zijiban.module.common.topic.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

import java.util.List;

/**
 * 搜索话题.
 *
 */
public interface ITMSearchTopicView extends ITMBaseView {

    /**
     * Receives the topic results to display.
     */
    public void loadTopicList(List<TMRespTopicVO> list);
}
