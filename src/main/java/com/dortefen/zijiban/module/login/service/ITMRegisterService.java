package com.dortefen.zijiban.module.login.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.upload.vo.TMRespUploadVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

/**
 * Service: 用户注册.
 */
public interface ITMRegisterService {

    /**
     * 用户注册.
     * @param tmRespUserVO
     * @param tmServiceListener
     */
    void register(TMRespUserVO tmRespUserVO, TMServiceListener<TMRespUserLoginVO> tmServiceListener);

    /**
     * 获取上传token.
     *
     * @param tmServiceListener
     */
    void getToken(TMServiceListener<TMRespUploadVO> tmServiceListener);

}
