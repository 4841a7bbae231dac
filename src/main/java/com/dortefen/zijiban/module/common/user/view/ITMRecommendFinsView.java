/*
 * Receives a list of user relation records through getTMUserMyInterestedList, and a
 * loadAttentionSuccess signal that carries no data.
 */
package com.dortefen.zijiban.module.common.user.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;

import java.util.List;

/**
 * 发现用户推荐
 */

public interface ITMRecommendFinsView extends ITMBaseView {
    void loadAttentionSuccess();

    void getTMUserMyInterestedList(List<TMRespUserUserRelationVO> TMRespUserUserRelationVOS);
}
