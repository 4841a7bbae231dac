/*
 * View contract for registration: it receives an uploaded portrait string, an SMS response and an
 * access token, and navigates to the replacement screen with a login object, to home, or to
 * recommended circles.
 */
package com.dortefen.zijiban.module.login.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespSmsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;

/**
 * 注册
 */
public interface ITMRegisterView extends ITMBaseView {
    public void uploadFileSuccess(String portrait);
    public void toTMReplacementActivity(TMRespUserLoginVO tmRespUserLoginVO);
    public void toTMHomeActivity();
    public void toRecommendCircleActivity();
    public void getTMSms(TMRespSmsVO tmRespSmsVO);
    public void getTokenSuccess(String accessToken);

}
