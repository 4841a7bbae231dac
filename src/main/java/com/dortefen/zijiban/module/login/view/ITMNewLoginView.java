/*
 * View contract for a login screen that receives an SMS response object and navigates either to
 * registration, carrying a user object, or to home.
 */
package com.dortefen.zijiban.module.login.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespSmsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public interface ITMNewLoginView extends ITMBaseView {
    public void getTMSms(TMRespSmsVO tmRespSms);
    public void toTMRegisterActivity(TMRespUserVO tmRespUserVO);
    public void toTMHomeActivity();
}
