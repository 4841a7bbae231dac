/*
 * Receives the fans list of user relation records and a loadAttentionSuccess signal that carries
 * no data.
 */
package com.dortefen.zijiban.module.common.user.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;

import java.util.List;

public interface ITMMyFinsView extends ITMBaseView {

    void getTMUserMyFansList(List<TMRespUserUserRelationVO>TMRespUserUserRelationVOS);

    void loadAttentionSuccess();

}
