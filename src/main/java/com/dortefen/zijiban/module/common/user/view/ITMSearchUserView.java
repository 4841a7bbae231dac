/*
 * Target of TMSeachUserPresenter, which calls loadUserList with recommended users and
 * loadAttentionSuccess after creating a relation.
 */
package com.dortefen.zijiban.module.common.user.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;

import java.util.List;

public interface ITMSearchUserView extends ITMBaseView {
    void loadUserList(List<TMRespUserUserRelationVO> dataList);
    void loadAttentionSuccess();
}
