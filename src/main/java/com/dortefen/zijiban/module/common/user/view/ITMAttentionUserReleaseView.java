/*
 * Methods an implementing screen supplies to receive a content list for user relations and the
 * outcome of liking, postTMContentShieid and collecting content.
 */
package com.dortefen.zijiban.module.common.user.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

import java.util.List;

public interface ITMAttentionUserReleaseView extends ITMBaseView {
    void getTMContentByTMUserRelationCreateByList(List<TMRespContentVO> dataList);

    void postTMContentLike(TMRespContentLikeVO TMRespContentLikeVO);

    void postTMContentShieid();

    void postTMContentCollection();

}
