/*
 * Contract for the received-comments screen: along with the base view callbacks, it accepts the
 * comment list delivered by TMCommentsReceivedPresenter.
 */
package com.dortefen.zijiban.module.news.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentVO;

import java.util.List;

public interface ITMCommentsReceivedView extends ITMBaseView {

    void getTMContentCommentReceived(List<TMRespContentCommentVO> tmRespContentCommentVOList);

}
