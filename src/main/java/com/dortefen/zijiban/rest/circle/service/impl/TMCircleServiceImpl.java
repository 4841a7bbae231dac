/*
 * Circle operations are implemented by handing each request to a REST data-access object and
 * turning its callback into a call on the caller's service listener. Each method builds an
 * anonymous TMRestListener that reads the response envelope: a success flag of 1 sends the
 * envelope's payload to serviceSuccess, any other flag sends its message to serviceError, and
 * restFailed becomes serviceFailed. The one piece of state is the data-access object made in the
 * constructor and shared by all methods, and no method has to be called before another.
 */
package com.dortefen.zijiban.rest.circle.service.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.circle.dao.ITMCircleRestDao;
import com.dortefen.zijiban.rest.circle.dao.impl.TMCircleRestDaoImpl;
import com.dortefen.zijiban.rest.circle.service.ITMCircleService;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleAndCategoryVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

/**
 * Holds no results of its own; every outcome reaches the caller only through the listener passed
 * into each method.
 */
public class TMCircleServiceImpl implements ITMCircleService {
	/**
	 * Shared by every method, so swapping the implementation here changes where all circle
	 * requests go.
	 */
	private ITMCircleRestDao itmCircleRestDao;
	
	public TMCircleServiceImpl() {
		// Fixed to the concrete REST implementation at construction, so this class offers no way
		// to inject a different data-access object.
		itmCircleRestDao = new TMCircleRestDaoImpl();
	}

	@Override
	public void getTMCircleIJoinRecommendList(Long userId, Integer page, Integer rows,
			final TMServiceListener<TMRespCircleListVO> tmServiceListener) {
		// Parameters are forwarded unchanged, and checking page and rows is left to the
		// data-access layer.
		itmCircleRestDao.getTMCircleIJoinRecommendList(userId, page, rows, new TMRestListener<TMRespCircleListVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO) {
				// The envelope's success flag is compared with 1 exactly, so a response with flag
				// 1 and payload P gives serviceSuccess(P), while a flag of 0 with message M gives
				// serviceError(M).
				if (tmRespMsgVO.getSuccess() == 1) {
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
					// A business-level refusal differs from a transport failure: here the server
					// answered, so its message is handed on for the caller to show.
					tmServiceListener.serviceError(tmRespMsgVO.getMessage());
				}
			}
			
			@Override
			public void restFailed() {
				// The transport failure carries no message or payload, so the caller gets
				// serviceFailed with no arguments and must rely on its own wording.
				tmServiceListener.serviceFailed();
			}
		});
	}

	@Override
	public void getTMCircleIJoinList(Long userId, Long viewUserId, Integer page, Integer rows,
			final TMServiceListener<TMRespCircleListVO> tmServiceListener) {
		// Both the requesting user and the user whose followed circles are viewed go to the
		// data-access call, so a user's list can be fetched on behalf of someone else.
		itmCircleRestDao.getTMCircleIJoinList(userId, viewUserId, page, rows, new TMRestListener<TMRespCircleListVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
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
	public void getTMCircleIUnJoinRecommendList(Long userId, Integer page, Integer rows,
			final TMServiceListener<TMRespCircleListVO> tmServiceListener) {
		itmCircleRestDao.getTMCircleIUnJoinRecommendList(userId, page, rows, new TMRestListener<TMRespCircleListVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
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
	public void getTMCircleIUnJoinList(Long userId, Integer page, Integer rows,
			final TMServiceListener<TMRespCircleListVO> tmServiceListener) {
		itmCircleRestDao.getTMCircleIUnJoinList(userId, page, rows, new TMRestListener<TMRespCircleListVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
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
	public void getTMCircleCategoryRecommendList(Integer page, Integer rows,
			final TMServiceListener<TMRespCircleListVO> tmServiceListener) {
		// Takes no user id, so the same category recommendations are requested whoever asks.
		itmCircleRestDao.getTMCircleCategoryRecommendList(page, rows, new TMRestListener<TMRespCircleListVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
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
	public void getTMCircleAndCategory(final TMServiceListener<TMRespCircleAndCategoryVO> tmServiceListener) {
		// Takes no paging arguments; the whole circle-and-category structure comes back as one
		// object.
		itmCircleRestDao.getTMCircleAndCategory(new TMRestListener<TMRespCircleAndCategoryVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleAndCategoryVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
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
	public void getTMCircleDetail(Long userId, Long circleId,
			final TMServiceListener<TMRespCircleVO> tmServiceListener) {
		itmCircleRestDao.getTMCircleDetail(userId, circleId, new TMRestListener<TMRespCircleVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
				    // Gives the payload to the listener just as it arrived, without changing or
				    // checking it.
				    TMRespCircleVO tmRespCircleVO =tmRespMsgVO.getObject();
					tmServiceListener.serviceSuccess(tmRespCircleVO);
				} else {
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
	public void getTMCircleRecommendList(Long userId, Integer page, Integer rows,
			final TMServiceListener<TMRespCircleListVO> tmServiceListener) {
		itmCircleRestDao.getTMCircleRecommendList(userId, page, rows, new TMRestListener<TMRespCircleListVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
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
	public void postTMCircleSearchList(Long userId, String searchName, Integer page, Integer rows,
			final TMServiceListener<TMRespCircleListVO> tmServiceListener) {
		// The search text goes through unchanged, so trimming or empty-string handling, if any,
		// happens below this layer.
		itmCircleRestDao.postTMCircleSearchList(userId, searchName, page, rows, new TMRestListener<TMRespCircleListVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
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
	public void postTMCircleUser(Long circleId, Long userId, final TMServiceListener<TMRespCircleUserVO> tmServiceListener) {
		// Follows one circle; the overload below takes a string of several circle ids for
		// following in bulk.
		itmCircleRestDao.postTMCircleUser(circleId, userId, new TMRestListener<TMRespCircleUserVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleUserVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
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
	public void postTMCircleUser(String circleIds, Long toUserId, final TMServiceListener<TMRespCircleUserVO> tmServiceListener) {
		// circleIds is passed on as a single string, so its format must be whatever the
		// data-access layer expects for a bulk follow.
		itmCircleRestDao.postTMCircleUser(circleIds, toUserId, new TMRestListener<TMRespCircleUserVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleUserVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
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
	public void deleteTMCircleUser(Long circleId, Long userId, final TMServiceListener tmServiceListener) {
		// Both listeners are raw types here, so the response payload is not typed and goes unused.
		itmCircleRestDao.deleteTMCircleUser(circleId, userId, new TMRestListener() {

			@Override
			public void restSuccess(TMRespMsgVO tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					// Success is reported with null, so a caller of unfollow must not read a
					// payload from serviceSuccess.
					tmServiceListener.serviceSuccess(null);
				} else {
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
	public void getTMCircleFirstRecommendList(Long userId, int page, int rows, final TMServiceListener tmServiceListener) {
		// The service listener is a raw type in this signature, yet the rest listener is typed, so
		// the value passed to serviceSuccess is still a TMRespCircleListVO.
		itmCircleRestDao.getTMCircleFirstRecommendList(userId, page, rows, new TMRestListener<TMRespCircleListVO>() {

			@Override
			public void restSuccess(TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO) {
				if (tmRespMsgVO.getSuccess() == 1) {
					// Uses the same flag-1 rule as every other method, handing over the list of
					// circles for a user's first recommendations.
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				} else {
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
