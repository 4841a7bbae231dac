/*
 * Turns the raw credits responses from the REST layer into three outcomes for callers: a payload,
 * a server-side error message, or a failure. Each method passes its arguments unchanged to the DAO
 * and wraps the caller's TMServiceListener in a TMRestListener. Results therefore arrive
 * asynchronously, and nothing is returned directly. All three methods apply the same rule to the
 * server's success flag.
 */
package com.dortefen.zijiban.rest.integral.service.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.integral.dao.ITMIntegralRestDao;
import com.dortefen.zijiban.rest.integral.dao.impl.TMIntegralDaoImpl;
import com.dortefen.zijiban.rest.integral.service.ITMIntegralService;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsSourcesListVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsUserRemarkPercentageVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsWhereaboutsListVO;

public class TMIntegralServiceImpl implements ITMIntegralService {

	/**
	 * Each service instance creates its own DAO. The field is package-private, so code in this
	 * package can replace it.
	 */
	ITMIntegralRestDao itmIntegralShopRestDao = new TMIntegralDaoImpl();

	@Override
	public void getTMCreditsPercentage(Long userId, final TMServiceListener<TMRespCreditsUserRemarkPercentageVO> serviceListener) {
		itmIntegralShopRestDao.getTMCreditsPercentage(userId, new TMRestListener<TMRespCreditsUserRemarkPercentageVO>() {
			@Override
			public void restSuccess(TMRespMsgVO<TMRespCreditsUserRemarkPercentageVO> tmRespMsgVO) {
				// Only a success flag of exactly 1 counts as success. Any other value, such as 0,
				// sends the server's message to serviceError instead of the payload.
				if (tmRespMsgVO.getSuccess() == 1) {
					serviceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
					serviceListener.serviceError(tmRespMsgVO.getMessage());
				}
			}

			// Transport-level failures go to serviceFailed, apart from serviceError, and carry no
			// message.
			@Override
			public void restFailed() {
				serviceListener.serviceFailed();
			}
		});
	}

	@Override
	public void getTMCreditsSources(Long userId, final TMServiceListener<TMRespCreditsSourcesListVO> serviceListener) {
		itmIntegralShopRestDao.getTMCreditsSources(userId, new TMRestListener<TMRespCreditsSourcesListVO>() {
			@Override
			public void restSuccess(TMRespMsgVO<TMRespCreditsSourcesListVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					serviceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
					serviceListener.serviceError(tmRespMsgVO.getMessage());
				}
			}

			@Override
			public void restFailed() {
				serviceListener.serviceFailed();
			}
		});
	}

	@Override
	public void getTMCreditsWhereabouts(Long userId,Integer page,Integer rows, final TMServiceListener<TMRespCreditsWhereaboutsListVO> serviceListener) {
		itmIntegralShopRestDao.getTMCreditsWhereabouts(userId,page,rows,new TMRestListener<TMRespCreditsWhereaboutsListVO>() {
			@Override
			public void restSuccess(TMRespMsgVO<TMRespCreditsWhereaboutsListVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					serviceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
					serviceListener.serviceError(tmRespMsgVO.getMessage());
				}
			}

			@Override
			public void restFailed() {
				serviceListener.serviceFailed();
			}
		});
	}
}
