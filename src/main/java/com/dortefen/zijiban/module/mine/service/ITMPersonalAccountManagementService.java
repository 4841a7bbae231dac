package com.dortefen.zijiban.module.mine.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public interface ITMPersonalAccountManagementService {

    /**
     * 三方登陆
     *
     * @param type                  001004001 Q Q        001004002 微信      001004003 微 博
     * @param tmBaseServiceListener
     */
    void thirdLogin(String type, TMServiceListener<TMRespUserLoginVO> tmBaseServiceListener);

    /**
     * 三方登陆
     *
     * @param tmRespUserVO          用户信息
     * @param tmBaseServiceListener
     */
    void postTMUserLogin(TMRespUserVO tmRespUserVO, TMServiceListener<TMRespUserLoginVO> tmBaseServiceListener);
}
