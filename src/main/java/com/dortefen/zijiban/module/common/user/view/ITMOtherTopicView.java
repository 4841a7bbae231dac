/*
 * One callback that hands an implementing screen a list of topic records.
 */
package com.dortefen.zijiban.module.common.user.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

import java.util.List;

public interface ITMOtherTopicView extends ITMBaseView {
    void getTMTopicJoinList(List<TMRespTopicVO> dataList);
}
