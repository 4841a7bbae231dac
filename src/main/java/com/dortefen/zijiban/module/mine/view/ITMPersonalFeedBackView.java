/*
 * Single callback giving the screen a feedback response object to display, beyond the base view
 * contract.
 */
package com.dortefen.zijiban.module.mine.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.feedback.vo.TMRespFeedBackVO;

public interface ITMPersonalFeedBackView extends ITMBaseView {
 void showCredits(TMRespFeedBackVO tmRespFeedBackVO);
}
