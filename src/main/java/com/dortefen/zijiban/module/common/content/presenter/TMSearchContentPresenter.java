/*
 * Lets a view load a paged content list for a user and city and act on single items: like,
 * collect, shield and delete. Each public method forwards its arguments to a content service
 * created in the constructor and supplies an anonymous listener. Every branch of that listener
 * posts work to the contentHandler, so results and errors reach the view on the thread that built
 * the presenter. Success maps to the view method named after the request, serviceFailed to
 * showFailedError, and serviceError to showTost with the service's message.
 */
package com.dortefen.zijiban.module.common.content.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.content.view.ITMSearchContentView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;

public class TMSearchContentPresenter {
    ITMSearchContentView itmSearchContentView;
    ITMContentService itmContentService;

    public TMSearchContentPresenter(ITMSearchContentView itmSearchContentView) {
        this.itmSearchContentView = itmSearchContentView;
        itmContentService = new TMContentServiceImpl();
    }

    public void getTMContentHomeList(Long userId, String cityCode, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows) {
        // Forwards all six arguments untouched, and only the item list is passed on, so the view
        // gets no total count to judge whether further pages exist.
        itmContentService.getTMContentHomeList(userId, cityCode, showLikeNum, showCommentNum, page, rows, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the Handler's thread, so vo must be non-null when the service
                        // reports success or this throws there rather than in the service.
                        itmSearchContentView.getTMContentHomeList(vo.getTmRespContentVOList());
                    }
                });

            }

            @Override
            public void serviceFailed() {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.showTost(message);
                    }
                });

            }
        });
    }

    public void postTMContentLike(Long contentId, Long userId) {
        // The like response is passed whole to the view; this presenter does not read or change
        // it.
        itmContentService.postTMContentLike(contentId, userId, new TMServiceListener<TMRespContentLikeVO>() {
            @Override
            public void serviceSuccess(final TMRespContentLikeVO vo) {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.postTMContentLike(vo);
                    }
                });

            }

            @Override
            public void serviceFailed() {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.showTost(message);
                    }
                });

            }
        });
    }

    public void postTMContentCollection(Long contentId, Long userId) {
        // Raw listener: serviceSuccess receives an Object that is ignored, and the view's
        // postTMContentCollection takes no arguments, so it must track which item it asked to
        // collect.
        itmContentService.postTMContentCollection(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.postTMContentCollection();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.showTost(message);
                    }
                });

            }
        });
    }

    public void postTMContentShieid(Long contentId, Long userId) {
        // Follows the collection pattern exactly; only the service call and the view callback
        // differ.
        itmContentService.postTMContentShieid(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.postTMContentShieid();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.showTost(message);
                    }
                });

            }
        });
    }

    public void delectContent(Long contentId, Long userId) {
        // Success tells the view nothing about which item was deleted; the contentId passed in is
        // only sent to the service.
        itmContentService.deleteTMContent(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.deleteTMContent();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.showFailedError();
                    }
                });

            }

            // Failures from all five operations go through the same showFailedError and showTost
            // calls, so the view cannot tell which request they belong to.
            @Override
            public void serviceError(final String message) {
                contentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchContentView.showTost(message);
                    }
                });

            }
        });
    }

    /**
     * Field initialisers run before the constructor body, so this exists before any request; the
     * no-argument Handler binds to the constructing thread's Looper, which must therefore exist.
     */
    Handler contentHandler = new Handler();
}
