package com.dortefen.zijiban.module.login.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.user.vo.TMRespSmsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

/**
 * Service: 用户登录.
 */
public interface ITMLoginService {

    /**
     * 第三方登录.
     * @param type 登录类型编码 (qq、weixin、sina)
     * @param tmBaseServiceListener
     */
    void thirdLogin(String type, TMServiceListener<TMRespUserLoginVO> tmBaseServiceListener);

    /**
     * 用户登录.
     * @param tmRespUserVO
     */
    void postTMUserLogin(TMRespUserVO tmRespUserVO, TMServiceListener<TMRespUserLoginVO> tmBaseServiceListener);

    /**
     * 获取验证码.
     * @param phoneNo
     * @param tmServiceListener
     */
    void getTMSms(String phoneNo, TMServiceListener<TMRespSmsVO> tmServiceListener);
}
