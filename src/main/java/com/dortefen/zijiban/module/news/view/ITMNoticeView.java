/*
 * Contract for the notice screen: along with the base view callbacks, it accepts the push notice
 * list from TMNoticePresenter.
 */
package com.dortefen.zijiban.module.news.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.content.vo.TMRespPushContentVO;

import java.util.List;

public interface ITMNoticeView extends ITMBaseView {

    void getTMPushContent(List<TMRespPushContentVO> tmRespPushContentVOList);

}
