/*
 * Turns the REST DAO's callbacks into service-level callbacks for the account lookup and the
 * integral-shop link. Each method passes the id to the DAO with an anonymous TMRestListener that
 * captures the caller's listener. A response whose success flag is 1 forwards its object to
 * serviceSuccess, any other flag forwards its message to serviceError, and restFailed maps to
 * serviceFailed.
 */
package com.dortefen.zijiban.rest.user.service.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.user.dao.ITMUserAccountsRestDao;
import com.dortefen.zijiban.rest.user.dao.impl.TMUserAccountsRestDaoImpl;
import com.dortefen.zijiban.rest.user.service.ITMUserAccountsService;
import com.dortefen.zijiban.rest.user.vo.TMRespUrlVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserAccountsVO;

public class TMUserAccountsServiceImpl implements ITMUserAccountsService {
    /**
     * Created directly with the service and shared by both methods.
     */
    ITMUserAccountsRestDao itmUserAccountsRestDao = new TMUserAccountsRestDaoImpl();

    @Override
    public void getTMUserAccounts(long id, final TMServiceListener<TMRespUserAccountsVO> tmServiceListener) {
        itmUserAccountsRestDao.getTMUserAccounts(id, new TMRestListener<TMRespUserAccountsVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespUserAccountsVO> vo) {
                // The flag must equal exactly 1; a 0, 2 or any other value counts as an error, and
                // only the message, not the object, reaches the listener.
                if(vo.getSuccess() == 1) {
                    tmServiceListener.serviceSuccess(vo.getObject());
                }else {
                    tmServiceListener.serviceError(vo.getMessage());
                }
            }

            @Override
            public void restFailed() {
                // No response arrived, so the listener gets serviceFailed without any message,
                // kept apart from the serviceError case.
                tmServiceListener.serviceFailed();
            }
        });
    }

    @Override
    public void getIntegralShoppingUrl(Long id, final TMServiceListener<TMRespUrlVO> tmServiceListener) {
        itmUserAccountsRestDao.getIntegralShoppingUrl(id, new TMRestListener<TMRespUrlVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespUrlVO> vo) {
                if (vo.getSuccess() == 1) {
                    tmServiceListener.serviceSuccess(vo.getObject());
                } else {
                    tmServiceListener.serviceError(vo.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    public void getTMCreditsPercentage(Long id, TMServiceListener tmServiceListener) {

    }
}
