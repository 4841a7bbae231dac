/*
 * Drives a circle screen. It loads the circle's details, joins or leaves the circle, pages through
 * recommended members, popular content and circle content, and sends like, collection, shieid and
 * delete actions on content. Each public method makes one service call with an anonymous listener.
 * The listener's success, failure and error callbacks post their view updates through one shared
 * handler, so they run on the looper of the thread that built the presenter. The detail, join,
 * quit and circle-content loads wrap their request in showLoading and hideLoading, while the
 * recommendation lists and the content actions never touch the indicator.
 */
package com.dortefen.zijiban.module.common.circle.presenter;

import android.os.Handler;
import android.util.Log;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.circle.view.ITMCircleView;
import com.dortefen.zijiban.rest.circle.service.ITMCircleService;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserCircleListVO;

/**
 * Owns the view it reports to plus three service objects (circle, user and content), all created
 * in the constructor.
 */
public class TMCirclePresenter {

    private ITMCircleService itmCircleService;
    private ITMUserService itmUserService;
    private ITMCircleView itmCircleView;
    private ITMContentService itmContentService;
    /**
     * Bound to the Looper of the constructing thread. Callbacks may arrive on any thread, but the
     * tasks posted here run one by one in posting order on that looper.
     */
    private Handler tmCircleHandler = new Handler();

    public TMCirclePresenter(ITMCircleView itmCircleView){
        this.itmCircleView = itmCircleView;
        this.itmCircleService = new TMCircleServiceImpl();
        this.itmUserService = new TMUserServiceImpl();
        this.itmContentService = new TMContentServiceImpl();
    }

    /**
     * 加载圈子详情
     * @param circleId
     */
    public void loadCircleDetail(Long userId,final Long circleId){
        // Shown before logging and before the request, and each outcome below clears it before
        // reporting.
        itmCircleView.showLoading();
        // String concatenation turns a null user id into the text "null", so the log call always
        // gets a non-null message.
        Log.d(">>>>检查用户ID-圈子presenter", "" + userId);
        itmCircleService.getTMCircleDetail(userId, circleId, new TMServiceListener<TMRespCircleVO>() {
            @Override
            public void serviceSuccess(final TMRespCircleVO tmRespCircleVO) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        // The whole circle response goes to the view after the indicator is
                        // hidden, so the view redraws with the indicator already gone.
                        itmCircleView.loadCircleDetailSuccess(tmRespCircleVO);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        itmCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        itmCircleView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * 加入圈子
     * @param circleId
     * @param userId
     */
    public void joinCirecle(Long circleId, Long userId) {
        // Every outcome hides the indicator, so it cannot stay up after a join attempt. A plain
        // failure shows the failure message, while an error shows the server's message.
        itmCircleView.showLoading();
        itmCircleService.postTMCircleUser(circleId, userId, new TMServiceListener<TMRespCircleUserVO>() {

            @Override
            public void serviceSuccess(final TMRespCircleUserVO vo) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        // The join response is forwarded whole to the view.
                        itmCircleView.joinCircleSuccess(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        itmCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        itmCircleView.showTost(message);
                    }
                });

            }
        });
    }

    /**
     * 退出圈子
     * @param circleId
     * @param userId
     */
    public void quitCircle(Long circleId, Long userId) {
        itmCircleView.showLoading();
        // Raw listener: nothing in the deletion response is used, so success only tells the view
        // to run quitCircle.
        itmCircleService.deleteTMCircleUser(circleId, userId, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object vo) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        // Hiding comes before quitCircle, matching every other outcome, so the
                        // indicator is cleared even if the view leaves the screen in quitCircle.
                        itmCircleView.quitCircle();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        itmCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        itmCircleView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * No loading indicator here. Calling hideLoading in this method would clear an indicator that
     * a concurrent detail or circle-content load is still relying on.
     */
    public void getTMUserCircleRecommendList(Long userId,Long circleId, Integer page, Integer rows) {
        itmUserService.getTMUserCircleRecommendList(userId,circleId, page, rows, new TMServiceListener<TMRespUserCircleListVO>() {

            @Override
            public void serviceSuccess(final TMRespUserCircleListVO vo) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the page of members together with the separate member total. With
                        // rows 10 and a server total of 57, the view receives this page's entries
                        // alongside the number 57.
                        itmCircleView.getTMCircleUserRecommendList(vo.getTmRespUserCircleVOList(), vo.getUserTotal());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * Paging values are forwarded untouched, as in the member list, and this load also runs
     * without the indicator.
     */
    public void getTMContentCirclePopularRecommendList(Long userId, Long circleId, Integer page, Integer rows) {
        itmContentService.getTMContentCirclePopularRecommendList(userId, circleId, page, rows, new TMServiceListener<TMRespContentListVO>() {

            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike getTMContentByCircleIdList, this success path also passes the
                        // content total along with the list.
                        itmCircleView.getTMContentPopularList(vo.getTmRespContentVOList(), vo.getContentTotal());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * Unlike the popular-recommendation list, this load shows the indicator. It forwards the city
     * code, count options and paging values to the service unchanged.
     */
    public void getTMContentByCircleIdList(Long userId, String cityCode, Long circleId, Integer showLikeNum, Integer showCommentNum,
                                           Integer page, Integer rows) {
        itmCircleView.showLoading();
        itmContentService.getTMContentByCircleIdList(userId, cityCode, circleId, showLikeNum, showCommentNum, page, rows, new TMServiceListener<TMRespContentListVO>() {

            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        // Only the list is forwarded, so the content total in the response is
                        // dropped here.
                        itmCircleView.getTMContentByCircleIdList(vo.getTmRespContentVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        itmCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.hideLoading();
                        // Hiding comes first in the error path as well, so a toast never appears
                        // while the indicator is still up.
                        itmCircleView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * The content actions from here on report results without touching the loading indicator, so
     * an indicator shown by a concurrent load stays as it is.
     */
    public void postTMContentLike(Long contentId, Long userId) {
        itmContentService.postTMContentLike(contentId, userId, new TMServiceListener<TMRespContentLikeVO>() {

            @Override
            public void serviceSuccess(final TMRespContentLikeVO tmRespContentLikeVO) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The like response is forwarded unchanged to the view.
                        itmCircleView.postTMContentLike(tmRespContentLikeVO);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.showTost(message);
                    }
                });
            }
        });
    }

    public void postTMContentCollection(Long contentId, Long userId) {
        // The raw listener makes the payload a plain Object, which is ignored, and the view is
        // only told the collection request finished.
        itmContentService.postTMContentCollection(contentId, userId, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object vo) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.postTMContentCollection();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.showTost(message);
                    }
                });
            }
        });
    }

    public void postTMContentShieid(Long contentId, Long userId) {
        // Same pattern as collection: completion is reported and the payload is discarded.
        itmContentService.postTMContentShieid(contentId, userId, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object vo) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.postTMContentShieid();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.showTost(message);
                    }
                });
            }
        });
    }

    public void deleteTMContent(Long contentId, Long userId) {
        // On success the view gets no argument, so it must track which contentId it asked to
        // delete.
        itmContentService.deleteTMContent(contentId, userId, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object vo) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleView.deleteTMContent();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure shows the view's fixed failure state, while an error below
                        // forwards the service's own message.
                        itmCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The message is posted as received, with no check for null or empty text.
                        itmCircleView.showTost(message);
                    }
                });
            }
        });
    }

}
