/*
 * View contract for phone-number login that navigates to registration with a user object or
 * straight to home.
 */
package com.dortefen.zijiban.module.login.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

/**
 * 手机号登录
 */
public interface ITMPhoneLoginView extends ITMBaseView {
    public void toTMRegisterActivity(TMRespUserVO tmRespUserVO);
    public void toTMHomeActivity();
}
