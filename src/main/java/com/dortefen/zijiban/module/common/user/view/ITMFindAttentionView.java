/*
 * Carries the same content callbacks as ITMAttentionUserReleaseView, plus
 * getTMUserMyAttentionList, which hands over a list of user relation records; the like callback
 * carries a TMRespContentLikeVO, while the shield and collection callbacks carry nothing.
 */
package com.dortefen.zijiban.module.common.user.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;

import java.util.List;

public interface ITMFindAttentionView extends ITMBaseView {

    void getTMUserMyAttentionList(List<TMRespUserUserRelationVO> TMRespUserUserRelationVOS);

    void getTMContentByTMUserRelationCreateByList(List<TMRespContentVO> dataList);

    void postTMContentLike(TMRespContentLikeVO TMRespContentLikeVO);

    void postTMContentShieid();

    void postTMContentCollection();

}
