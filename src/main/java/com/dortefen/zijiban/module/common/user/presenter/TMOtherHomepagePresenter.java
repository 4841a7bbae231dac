/*
 * Presents another user's homepage content: it forwards list, like, collection, shield and delete
 * requests to a content service and returns each result to the view. Every service callback is
 * re-posted through one Handler created in the constructor, so all view calls run on the thread
 * that built the presenter. Only the list request shows and hides a loading indicator. The other
 * four actions report success to their own view method. All five report failures the same way:
 * showFailedError for serviceFailed, and showTost with the service message for serviceError.
 */
package com.dortefen.zijiban.module.common.user.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.user.view.ITMOtherHomepageView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;

/**
 * Description: 他人首页（主页） P层
 */
public class TMOtherHomepagePresenter {

    /**
     * Created with the no-argument constructor, so it is tied to the Looper of the thread running
     * the presenter constructor; that thread must have a Looper or construction throws.
     */
    Handler otherHandler;
    ITMOtherHomepageView itmOtherHomepageView;
    ITMContentService itmContentService;

    /**
     * The Handler captures the calling thread here, so the presenter must be constructed on the
     * thread where view calls should happen; each presenter creates its own content service.
     */
    public TMOtherHomepagePresenter(ITMOtherHomepageView otherHomepageView) {
        otherHandler = new Handler();
        this.itmOtherHomepageView = otherHomepageView;
        itmContentService = new TMContentServiceImpl();
    }

    /**
     * 他人首页（主页）内容列表
     * @param userId
     * @param createUserId
     * @param page
     * @param rows
     */
    public void getTMContentByCreateUserIdList(Long userId, Long createUserId, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows){
        // Shown before the request so that each of the three callback paths below can close it;
        // every path calls hideLoading before its own view call.
        itmOtherHomepageView.showLoading();
        // The listener is typed for the list response object; only its inner content list reaches
        // the view, and the wrapper itself is dropped.
        itmContentService.getTMContentByCreateUserIdList(userId, createUserId, showLikeNum, showCommentNum, page, rows, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                // Posting moves the view work onto the Handler's thread, whatever thread the
                // service calls back on; vo is declared final so the anonymous Runnable can
                // capture it.
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.hideLoading();
                        itmOtherHomepageView.getTMContentByCreateUserIdList(vo.getTmRespContentVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                // serviceFailed carries no detail, so the view shows its generic failure state
                // instead of a message.
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.hideLoading();
                        itmOtherHomepageView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                // serviceError brings a service message, which is passed unchanged to showTost
                // after the loader is hidden.
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.hideLoading();
                        itmOtherHomepageView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * Likes a content item for the given user; unlike the list request, no loading indicator is
     * shown, so the view gets no hideLoading call on any outcome.
     */
    public void postTMContentLike(Long contentId, Long userId){
        itmContentService.postTMContentLike(contentId, userId, new TMServiceListener<TMRespContentLikeVO>() {
            @Override
            public void serviceSuccess(final TMRespContentLikeVO vo) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The whole like response object is handed to the view, unlike the list
                        // path, which unwraps its result.
                        itmOtherHomepageView.postTMContentLike(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.showTost(message);
                    }
                });
            }
        });
    }

    public void postTMContentCollection(Long contentId, Long userId){
        // Raw listener type: the success payload arrives as Object and is ignored, so the view
        // only learns that the collection call succeeded.
        itmContentService.postTMContentCollection(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(final Object vo) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.postTMContentCollection();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * Same three-way callback shape as postTMContentCollection; only the service call and the
     * success view method differ, and the payload is again ignored.
     */
    public void postTMContentShieid(Long contentId, Long userId){
        itmContentService.postTMContentShieid(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.postTMContentShieid();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * Deletes a content item by id for the user; success calls the view's no-argument
     * deleteTMContent, so any list update is left to the view.
     */
    public void deleteTMContent(Long contentId, Long userId){
        itmContentService.deleteTMContent(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.deleteTMContent();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                otherHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherHomepageView.showTost(message);
                    }
                });
            }
        });
    }

}
