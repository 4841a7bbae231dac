/*
 * Receives two lists of user relation records, one through getTMUserMyInterestedRecommendList and
 * one through getTMUserMyFansRecommendList, plus a loadAttentionSuccess signal that carries no
 * data.
 */
package com.dortefen.zijiban.module.common.user.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;

import java.util.List;

public interface ITMFindFinsView extends ITMBaseView {
    void loadAttentionSuccess();
    void getTMUserMyInterestedRecommendList(List<TMRespUserUserRelationVO> TMRespUserUserRelationVOS);
    void getTMUserMyFansRecommendList(List<TMRespUserUserRelationVO> TMRespUserUserRelationVOS);
}
