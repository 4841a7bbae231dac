/*
 * Contract for the news screen: along with the base view callbacks, it accepts a user's remark
 * data.
 */
package com.dortefen.zijiban.module.news.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserRemarkVO;

public interface ITMNewsView extends ITMBaseView {

    void getTMUserRemark(TMRespUserRemarkVO tmRespUserRemarkVO);

}
