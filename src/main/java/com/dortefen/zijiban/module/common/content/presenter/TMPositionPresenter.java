/*
 * Drives a view that lists content filtered by city code and position and lets the user like,
 * collect, shield or delete an item. Every public method makes one call on a content service built
 * in the constructor and passes an anonymous listener whose three branches each post a Runnable to
 * one shared Handler. Success calls the view method named after the request, serviceFailed calls
 * showFailedError, and serviceError forwards the service's message to showTost, so all view calls
 * happen on the Handler's thread. Requests are independent; the presenter keeps no state between
 * them apart from the view, the service and the Handler.
 */
package com.dortefen.zijiban.module.common.content.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.content.view.ITMPositionView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;

public class TMPositionPresenter {
    /**
     * Receives results from all five operations; failures from any of them arrive through the same
     * two methods, so the view cannot tell which request failed.
     */
    ITMPositionView itmPositionView;
    ITMContentService itmContentService;

    public TMPositionPresenter(ITMPositionView itmPositionView) {
        this.itmPositionView = itmPositionView;
        // A fresh service instance per presenter; nothing here shares it with other presenters.
        itmContentService = new TMContentServiceImpl();
    }

    public void showTMContentByPositionList(Long userId, String cityCode, String position, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows) {
        // cityCode and position select the content and page and rows pick the slice; all are
        // forwarded as given, with no checks for null or out-of-range values.
        itmContentService.postTMContentByPositionList(userId, cityCode, position, showLikeNum, showCommentNum, page, rows, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both the item list and the total count go to the view, which can use the
                        // total to decide whether further pages exist; vo must be non-null or run
                        // will throw on the Handler's thread.
                        itmPositionView.showTMContentByPositionList(vo.getTmRespContentVOList(),vo.getContentTotal());
                    }
                });

            }

            @Override
            public void serviceFailed() {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.showTost(message);
                    }
                });

            }
        });
    }

    public void postTMContentLike(Long contentId, Long userId) {
        // The like result object is forwarded unchanged to the view.
        itmContentService.postTMContentLike(contentId, userId, new TMServiceListener<TMRespContentLikeVO>() {
            @Override
            public void serviceSuccess(final TMRespContentLikeVO vo) {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.postTMContentLike(vo);
                    }
                });

            }

            @Override
            public void serviceFailed() {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.showTost(message);
                    }
                });

            }
        });
    }

    public void postTMContentCollection(Long contentId, Long userId) {
        // Raw listener, so serviceSuccess takes an Object that is dropped; the view only learns
        // that collection succeeded and must remember which item it was for.
        itmContentService.postTMContentCollection(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.postTMContentCollection();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.showTost(message);
                    }
                });
            }
        });
    }

    public void postTMContentShieid(Long contentId, Long userId) {
        // Same pattern as collection: the success payload is discarded and postTMContentShieid on
        // the view gets no arguments.
        itmContentService.postTMContentShieid(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.postTMContentShieid();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.showTost(message);
                    }
                });
            }
        });
    }

    public void delectContent(Long contentId, Long userId) {
        // Deletion success carries no data to the view, which has to remove the item itself.
        itmContentService.deleteTMContent(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.deleteTMContent();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                positionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPositionView.showTost(message);
                    }
                });
            }
        });
    }


    /**
     * Initialised before the constructor body because Java runs field initialisers first; the
     * no-argument Handler binds to the constructing thread's Looper, so construction must happen
     * on a thread that has one.
     */
    Handler positionHandler = new Handler();
}
