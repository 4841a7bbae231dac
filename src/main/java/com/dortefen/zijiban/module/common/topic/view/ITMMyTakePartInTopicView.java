package com.dortefen.zijiban.module.common.topic.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

import java.util.List;

/**
 * 个人加入话题界面接口类.
 *
 */
public interface ITMMyTakePartInTopicView extends ITMBaseView {

    /**
     * 获取个人加入话题.
     *
     * @param topicList
     */
    public void getTMTopicJoinList(List<TMRespTopicVO> topicList);
}
