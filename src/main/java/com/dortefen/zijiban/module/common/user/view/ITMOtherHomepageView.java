/*
 * Callbacks an implementing screen provides: a content list through
 * getTMContentByCreateUserIdList, the like result as a TMRespContentLikeVO, and signals without
 * data for postTMContentShieid, collection and deletion.
 */
package com.dortefen.zijiban.module.common.user.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

import java.util.List;

/**
 * 他人主页
 */

public interface ITMOtherHomepageView extends ITMBaseView {

    void getTMContentByCreateUserIdList(List<TMRespContentVO> dataList);

    void postTMContentLike(TMRespContentLikeVO TMRespContentLikeVO);

    void postTMContentShieid();

    void postTMContentCollection();

    void deleteTMContent();
}
