/*
 * Contract for the received-likes screen: along with the base view callbacks, it accepts the like
 * list from TMReceivedPraisePresenter.
 */
package com.dortefen.zijiban.module.news.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;

import java.util.List;

public interface ITMReceivedPraiseView extends ITMBaseView {

    void getTMContentLikeReceived(List<TMRespContentLikeVO> tmRespContentLikeVOList);

}
