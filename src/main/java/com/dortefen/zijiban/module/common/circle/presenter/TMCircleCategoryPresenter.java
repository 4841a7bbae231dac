/*
 * Connects a circle-category screen to the circle and content services. Each public method starts
 * one request and passes the service an anonymous listener. The listener turns each of the three
 * outcomes (success, failure, and error with a message) into one or two view calls. Every view
 * call inside a callback is posted through the single shared handler, so it runs on the looper of
 * the thread that built the presenter, not on the thread the service reports from. Only
 * loadCircleCategoryList shows and hides a loading indicator. The requests do not depend on each
 * other, so they can be called in any order.
 */
package com.dortefen.zijiban.module.common.circle.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.circle.view.ITMCircleCategoryView;
import com.dortefen.zijiban.rest.circle.service.ITMCircleService;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleAndCategoryVO;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;

/**
 * Keeps the view for its whole lifetime and creates its own circle and content service objects in
 * the constructor, rather than receiving them from outside.
 */
public class TMCircleCategoryPresenter {

    ITMCircleService itmCircleService;
    ITMContentService itmContentService;
    ITMCircleCategoryView itmCircleCategoryView;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * presenter and throws if that thread has none, so the presenter must be constructed on a
     * looper thread such as the main thread.
     */
    Handler tmCircleCategoryHandler = new Handler();

    /**
     * The view is stored without a null check, and every method calls it, so a null view fails at
     * the first call rather than here.
     */
    public TMCircleCategoryPresenter(ITMCircleCategoryView itmCircleCategoryView){
        this.itmCircleCategoryView = itmCircleCategoryView;
        this.itmCircleService = new TMCircleServiceImpl();
        this.itmContentService = new TMContentServiceImpl();
    }


    public void loadCircleCategoryList(){
        // Shown before the request starts. Each of the three outcomes below hides it before
        // reporting, so the indicator is cleared however the request ends.
        itmCircleCategoryView.showLoading();
        itmCircleService.getTMCircleAndCategory(new TMServiceListener<TMRespCircleAndCategoryVO>() {
            @Override
            public void serviceSuccess(final TMRespCircleAndCategoryVO vo) {
                // Posting, rather than calling the view directly, moves the view work onto the
                // handler's looper, and posted tasks run in the order they were queued.
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.hideLoading();
                        // The whole response object is forwarded, so unpacking circles and
                        // categories is up to the view.
                        itmCircleCategoryView.loadCircleCategoryList(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.hideLoading();
                        itmCircleCategoryView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.hideLoading();
                        itmCircleCategoryView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * Forwards all seven arguments to the service unchanged. For example, page 2 with rows 10 is
     * passed as-is, and the presenter does no paging arithmetic. No loading indicator is shown for
     * this call.
     */
    public void getTMContentByCircleCategoryIdList(Long userId, String cityCode, Long circleCategoryId,
                                                   Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows) {
        itmContentService.getTMContentByCircleCategoryIdList(userId, cityCode, circleCategoryId, showLikeNum, showCommentNum, page, rows,
        		new TMServiceListener<TMRespContentListVO>() {

                    @Override
                    public void serviceSuccess(final TMRespContentListVO vo) {
                        tmCircleCategoryHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only the content list is passed on, so any other fields of the
                                // response, such as a total, are dropped here.
                                itmCircleCategoryView.getTMContentByCircleCategoryIdList(vo.getTmRespContentVOList());
                            }
                        });
                    }

                    @Override
                    public void serviceFailed() {
                        tmCircleCategoryHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                itmCircleCategoryView.showFailedError();
                            }
                        });
                    }

                    @Override
                    public void serviceError(final String message) {
                        tmCircleCategoryHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                itmCircleCategoryView.showTost(message);
                            }
                        });
                    }
                });
    }

    /**
     * This method and the collection, shieid and delete methods below share one shape: no loading
     * indicator, and on success the view gets either the response or no argument at all.
     */
    public void postTMContentLike(Long contentId, Long userId) {
        itmContentService.postTMContentLike(contentId, userId, new TMServiceListener<TMRespContentLikeVO>() {

            @Override
            public void serviceSuccess(final TMRespContentLikeVO vo) {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The like response is forwarded whole to the view.
                        itmCircleCategoryView.postTMContentLike(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.showTost(message);
                    }
                });
            }
        });
    }

    public void postTMContentCollection(Long contentId, Long userId) {
        // With the raw listener type the success payload is a plain Object, and it is ignored, so
        // the view only learns that the request completed.
        itmContentService.postTMContentCollection(contentId, userId, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object vo) {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.postTMContentCollection();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.showTost(message);
                    }
                });
            }
        });
    }

    public void postTMContentShieid(Long contentId, Long userId) {
        // Same pattern as the collection request: the payload is discarded and only completion is
        // reported.
        itmContentService.postTMContentShieid(contentId, userId, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object vo) {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.postTMContentShieid();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * On success the view gets no argument, so the caller must remember which contentId it asked
     * to delete.
     */
    public void deleteTMContent(Long contentId, Long userId) {
        itmContentService.deleteTMContent(contentId, userId, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object vo) {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.deleteTMContent();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                tmCircleCategoryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmCircleCategoryView.showTost(message);
                    }
                });
            }
        });
    }
}
