/*
 * Implements the home data operations by forwarding the joined-circle and recommended-category
 * requests to a circle REST DAO and turning its callbacks into service callbacks. A REST result
 * whose success flag is 1 becomes serviceSuccess with the payload object, any other flag becomes
 * serviceError with the server message, and a transport failure becomes serviceFailed. The
 * carousel and topic methods have empty bodies, so their listener is never called.
 */
package com.dortefen.zijiban.module.home.service.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.module.home.service.ITMHomeService;
import com.dortefen.zijiban.rest.circle.dao.ITMCircleRestDao;
import com.dortefen.zijiban.rest.circle.dao.impl.TMCircleRestDaoImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;

public class TMHomeServiceImpl implements ITMHomeService {

    /**
     * One DAO per service instance, shared by both forwarding methods.
     */
    ITMCircleRestDao itmCircleRestDao = new TMCircleRestDaoImpl();

    @Override
    public void getTMCarouselFigureList(TMServiceListener tmServiceListener) {

    }

    @Override
    public void getTMIJoinCircleList(Long userId , Long viewUserId, Integer page, Integer rows, final TMServiceListener<TMRespCircleListVO> tmServiceListener) {
        itmCircleRestDao.getTMCircleIJoinList(userId, viewUserId, page, rows, new TMRestListener<TMRespCircleListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO) {
                // Only exactly 1 counts as success; a flag of 0, for example, sends getMessage()
                // to serviceError and the payload is dropped.
                if (tmRespMsgVO.getSuccess() == 1){
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    @Override
    public void getTMCircleCategoryRecommendList(Integer page, Integer rows, final TMServiceListener tmServiceListener) {
        itmCircleRestDao.getTMCircleCategoryRecommendList(page, rows, new TMRestListener<TMRespCircleListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    @Override
    public void getTMTopicRecommendList(Integer page, Integer rows, TMServiceListener tmServiceListener) {

    }
}
