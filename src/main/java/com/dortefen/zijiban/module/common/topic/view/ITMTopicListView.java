/*
 * Topic list screen contract with separate callbacks for search results and the plain topic list.
 */
package com.dortefen.zijiban.module.common.topic.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

import java.util.List;

/**
 * 话题列表.
 *
 */
public interface ITMTopicListView extends ITMBaseView {

    /**
     * 获取搜索列表.
     */
    public void getTMTopicSearchList(List<TMRespTopicVO> list);

    /**
     * Receives the plain topic list.
     */
    public void loadTopicList(List<TMRespTopicVO> list);
}
