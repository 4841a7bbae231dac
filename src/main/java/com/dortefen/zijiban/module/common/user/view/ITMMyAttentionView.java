/*
 * A single callback through which an implementing screen receives a list of user relation records.
 */
package com.dortefen.zijiban.module.common.user.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;

import java.util.List;

public interface ITMMyAttentionView extends ITMBaseView {
    void getTMUserMyAttentionList(List<TMRespUserUserRelationVO>TMRespUserUserRelationVOS);

}
