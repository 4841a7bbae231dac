/*
 * Registers a new user and fetches an upload token, each through one REST DAO call whose reply is
 * passed to a TMServiceListener. Both methods follow the same rule: success flag 1 passes the
 * reply object to serviceSuccess, any other flag passes the server message to serviceError, and a
 * transport failure calls serviceFailed.
 */
package com.dortefen.zijiban.module.login.service.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.module.login.service.ITMRegisterService;
import com.dortefen.zijiban.rest.upload.dao.ITMUploadRestDao;
import com.dortefen.zijiban.rest.upload.dao.impl.TMUploadRestDaoImpl;
import com.dortefen.zijiban.rest.upload.vo.TMRespUploadVO;
import com.dortefen.zijiban.rest.user.dao.ITMUserRestDao;
import com.dortefen.zijiban.rest.user.dao.impl.TMUserRestDaoImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

/**
 * Service: 注册用户.
 */
public class TMRegisterServiceImpl implements ITMRegisterService {

    /**
     * Both DAOs are created per service instance: the user DAO serves register and the upload DAO
     * serves getToken.
     */
    private ITMUserRestDao itmUserRestDao = new TMUserRestDaoImpl();
    private ITMUploadRestDao itmUploadRestDao = new TMUploadRestDaoImpl();

    @Override
    public void register(TMRespUserVO tmRespUserVO, final TMServiceListener<TMRespUserLoginVO> tmServiceListener) {
        // Sends eight fields from the VO: portrait, nickname, gender, age group, remark, token,
        // type and phone number; fields the caller left unset are sent as their getters return
        // them.
        itmUserRestDao.postTMUser(tmRespUserVO.getPortrait(), tmRespUserVO.getNickName(), tmRespUserVO.getGender(),
                tmRespUserVO.getAgeGroup(), tmRespUserVO.getRemark(), tmRespUserVO.getToken(), tmRespUserVO.getType(),
                tmRespUserVO.getPhoneNo(), new TMRestListener<TMRespUserLoginVO>() {
                    @Override
                    public void restSuccess(TMRespMsgVO<TMRespUserLoginVO> tmRespUserLoginVOTMRespMsgVO) {
                        if (tmRespUserLoginVOTMRespMsgVO.getSuccess() == 1) {
                            // Unlike login, the reply's login object is passed on unchanged, with
                            // no fallback user attached.
                            TMRespUserLoginVO tmRespUserLoginVO = tmRespUserLoginVOTMRespMsgVO.getObject();
                            tmServiceListener.serviceSuccess(tmRespUserLoginVO);
                        } else {
                            tmServiceListener.serviceError(tmRespUserLoginVOTMRespMsgVO.getMessage());
                        }
                    }

                    @Override
                    public void restFailed() {
                        tmServiceListener.serviceFailed();
                    }
                });
    }

    @Override
    public void getToken(final TMServiceListener<TMRespUploadVO> tmServiceListener) {
        // Takes no input; the upload token object from the reply is passed on unchanged.
        itmUploadRestDao.getTMUploadToken(new TMRestListener<TMRespUploadVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespUploadVO> baseResponseVO) {
                if (baseResponseVO.getSuccess() == 1) {
                    TMRespUploadVO tmRespUploadVO = baseResponseVO.getObject();
                    tmServiceListener.serviceSuccess(tmRespUploadVO);
                } else {
                    tmServiceListener.serviceError(baseResponseVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

}
