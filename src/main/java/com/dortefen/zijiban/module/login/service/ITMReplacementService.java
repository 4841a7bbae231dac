package com.dortefen.zijiban.module.login.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

/**
 * Service: 替换三方.
 *
 */
public interface ITMReplacementService {

    /**
     * 更新用户信息.
     * @param tmRespUserVO
     */
    void putTMUser(TMRespUserVO tmRespUserVO, TMServiceListener tmServiceListener);

}
