/*
 * Updates a user's profile through the user REST DAO and reports the outcome to a
 * TMServiceListener.
 */
package com.dortefen.zijiban.module.login.service.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.module.login.service.ITMReplacementService;
import com.dortefen.zijiban.rest.user.dao.ITMUserRestDao;
import com.dortefen.zijiban.rest.user.dao.impl.TMUserRestDaoImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

/**
 * Service: 替换三方.
 *
 */
public class TMReplacementServiceImpl implements ITMReplacementService {

    private ITMUserRestDao itmUserRestDao = new TMUserRestDaoImpl();

    @Override
    public void putTMUser(final TMRespUserVO tmRespUserVO, final TMServiceListener tmServiceListener) {
        // Sends the user id plus eight profile fields; phone number, token and type are not part
        // of this update.
        itmUserRestDao.putTMUser(tmRespUserVO.getUserId(), tmRespUserVO.getPortrait(), tmRespUserVO.getNickName(),
                tmRespUserVO.getAgeGroup(), tmRespUserVO.getConstellatory(), tmRespUserVO.getRemark(),
                tmRespUserVO.getGender(), tmRespUserVO.getEducationState(), tmRespUserVO.getVocation(),
                new TMRestListener() {
                    @Override
                    public void restSuccess(TMRespMsgVO tmRespMsgVO) {
                        if (tmRespMsgVO.getSuccess() == 1) {
                            // On success flag 1 the caller gets back the same VO it passed in, not
                            // an object from the reply, so the listener sees the values that were
                            // sent.
                            tmServiceListener.serviceSuccess(tmRespUserVO);
                        } else {
                            // Any other flag reports the server message, and a transport failure
                            // goes to serviceFailed.
                            tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                        }
                    }

                    @Override
                    public void restFailed() {
                        tmServiceListener.serviceFailed();
                    }
                });
    }
}
