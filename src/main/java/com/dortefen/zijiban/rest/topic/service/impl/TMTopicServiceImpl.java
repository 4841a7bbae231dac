/*
 * Adapts the topic REST DAO to service-level callbacks. Each public method passes its arguments
 * unchanged to the DAO method of the same name, along with an anonymous listener. That listener
 * splits the DAO outcome three ways, so callers receive a payload, a server-supplied message, or a
 * bare failure signal. The single DAO instance is created in the constructor and shared by every
 * call. No other state is kept, so the methods may be called in any order.
 */
package com.dortefen.zijiban.rest.topic.service.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.topic.dao.ITMTopicRestDao;
import com.dortefen.zijiban.rest.topic.dao.impl.TMTopicRestDaoImpl;
import com.dortefen.zijiban.rest.topic.service.ITMTopicService;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

public class TMTopicServiceImpl implements ITMTopicService {

    /**
     * Set once in the constructor and never reassigned; every request method delegates through
     * this same instance.
     */
    private ITMTopicRestDao itmTopicRestDao;

    /**
     * Binds directly to the concrete REST DAO, so substituting another DAO means changing this
     * constructor.
     */
    public TMTopicServiceImpl() {
        itmTopicRestDao = new TMTopicRestDaoImpl();
    }

    /**
     * Forwards userId, page and rows untouched, so null or out-of-range paging values reach the
     * DAO as given. The listener parameter is final because the anonymous class captures it.
     */
    @Override
    public void getTMTopicUnJoinRecommendList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener) {
        itmTopicRestDao.getTMTopicUnJoinRecommendList(userId, page, rows, new TMRestListener<TMRespTopicListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO) {
                // Only a success flag of exactly 1 counts as accepted. Any other value, for
                // example 0, sends the server's message to serviceError and discards the payload.
                if (tmRespMsgVO.getSuccess() == 1) {
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                } else {
                    // A server-reported refusal is kept distinct from serviceFailed, which means
                    // no usable response arrived at all.
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            // A transport-level failure carries no detail here, so only the argument-less
            // serviceFailed can be raised.
            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * Same three-way translation as the list methods, but for the single topic identified by
     * topicId, yielding a TMRespTopicVO rather than a list.
     */
    @Override
    public void getTMTopicDetail(Long userId, Long topicId, final TMServiceListener<TMRespTopicVO> tmServiceListener) {
        itmTopicRestDao.getTMTopicDetail(userId, topicId, new TMRestListener<TMRespTopicVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespTopicVO> tmRespMsgVO) {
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

    /**
     * Same forwarding and translation as above, routed to the DAO's getTMTopicList.
     */
    @Override
    public void getTMTopicList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener) {
        itmTopicRestDao.getTMTopicList(userId, page, rows, new TMRestListener<TMRespTopicListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO) {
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

    /**
     * Passes the title string to the DAO as the search input, alongside the paging values. Results
     * arrive as a TMRespTopicListVO through the usual translation.
     */
    @Override
    public void postTMTopicSearchList(Long userId, String title, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener) {
        itmTopicRestDao.postTMTopicSearchList(userId, title, page, rows, new TMRestListener<TMRespTopicListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO) {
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

    /**
     * Forwards to the DAO's join-recommend list call, with the same success, error and failure
     * mapping.
     */
    @Override
    public void getTMTopicJoinRecommendList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener) {
        itmTopicRestDao.getTMTopicJoinRecommendList(userId, page, rows, new TMRestListener<TMRespTopicListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO) {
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

    /**
     * Forwards to the DAO's join list call and translates its outcome the same way.
     */
    @Override
    public void getTMTopicJoinList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener) {
        itmTopicRestDao.getTMTopicJoinList(userId, page, rows, new TMRestListener<TMRespTopicListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO) {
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

    /**
     * Despite the similar name, this calls getTMUnJoinTopicRecommendList on the DAO, a separate
     * method from the one used by getTMTopicUnJoinRecommendList.
     */
    @Override
    public void getTMUnJoinTopicRecommendList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener) {
        itmTopicRestDao.getTMUnJoinTopicRecommendList(userId, page, rows, new TMRestListener<TMRespTopicListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO) {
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

    /**
     * Forwards to the DAO's unjoin list call, with identical outcome handling.
     */
    @Override
    public void getTMTopicUnJoinList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener) {
        itmTopicRestDao.getTMTopicUnJoinList(userId, page, rows, new TMRestListener<TMRespTopicListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO) {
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

    /**
     * Forwards to the DAO's general recommend list call and maps flag 1, other flags and transport
     * failure as in the other methods.
     */
    @Override
    public void getTMTopicRecommendList(Long userId, Integer page, Integer rows, final TMServiceListener<TMRespTopicListVO> tmServiceListener) {
        itmTopicRestDao.getTMTopicRecommendList(userId, page, rows, new TMRestListener<TMRespTopicListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO) {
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
}
