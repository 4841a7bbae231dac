/*
 * View contract for the login screen, with three navigation callbacks: go to registration with a
 * user object, go to phone-number login, or go home.
 */
package com.dortefen.zijiban.module.login.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

/**
 * 登录
 */
public interface ITMLoginView extends ITMBaseView {
    public void toTMRegisterActivity(TMRespUserVO tmRespUserVO);
    public void toTMPhoneLoginActivity();
    public void toTMHomeActivity();

}
