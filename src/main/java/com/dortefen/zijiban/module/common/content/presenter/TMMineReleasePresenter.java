/*
 * Relays requests about one user's published content to a content service and hands each outcome
 * back to a view: loading the list of items by creator, liking an item and deleting one. Each
 * public method starts one service call with an anonymous listener, and every listener branch
 * posts a Runnable to the shared Handler, so the view is only touched on the thread that built the
 * presenter. A successful result goes to the view method matching the request, serviceFailed maps
 * to showFailedError, and serviceError forwards the message to showTost.
 */
package com.dortefen.zijiban.module.common.content.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.content.view.ITMMineReleaseView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;

public class TMMineReleasePresenter {
    /**
     * Set once in the constructor and used for every result; it receives each outcome, including
     * failures.
     */
    ITMMineReleaseView itmMineReleaseView;
    ITMContentService itmContentService;

    public TMMineReleasePresenter(ITMMineReleaseView itmMineReleaseView) {
        this.itmMineReleaseView = itmMineReleaseView;
        // Each presenter builds its own service instance instead of sharing one.
        itmContentService = new TMContentServiceImpl();
    }


    //    根据用户id获取我的发布列表
    public void getTMContentByCreateUserIdList(Long userId, Long createUserId, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows) {
        // All arguments are passed through unchanged, and only the item list reaches the view, not
        // any total count.
        itmContentService.getTMContentByCreateUserIdList(userId, createUserId, showLikeNum, showCommentNum, page, rows, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                // vo is final so the Runnable can capture it; the list is read inside run, so the
                // service must deliver a non-null vo.
                mineReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMineReleaseView.getTMContentByCreateUserIdList(vo.getTmRespContentVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                mineReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMineReleaseView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                mineReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMineReleaseView.showTost(message);
                    }
                });
            }
        });

    }

    public void postTMContentLike(Long contentId, Long userId) {
        // The like result is handed to the view whole, without inspection here.
        itmContentService.postTMContentLike(contentId, userId, new TMServiceListener<TMRespContentLikeVO>() {
            @Override
            public void serviceSuccess(final TMRespContentLikeVO vo) {
                mineReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMineReleaseView.postTMContentLike(vo);
                    }
                });

            }

            @Override
            public void serviceFailed() {
                mineReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMineReleaseView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                mineReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMineReleaseView.showTost(message);
                    }
                });

            }
        });
    }
    public void delectContent(Long contentId, Long userId) {
        // Raw listener: the success payload is ignored and the view is only told that deletion
        // succeeded, so it must track which item it asked to remove.
        itmContentService.deleteTMContent(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                mineReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMineReleaseView.deleteTMContent();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                mineReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMineReleaseView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                mineReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMineReleaseView.showTost(message);
                    }
                });
            }
        });
    }


    /**
     * Java runs field initialisers before the constructor body even though this is declared last;
     * the no-argument Handler binds to the Looper of the constructing thread, so the presenter
     * must be built on a thread that has one.
     */
    Handler mineReleaseHandler = new Handler();
}
