/*
 * Forwards one screen's requests to a content service: the content list of followed users, and
 * liking, collecting or shielding a content item. Each outcome is routed to a view. Every request
 * passes a listener with three callbacks. Success hands the payload, or just a signal, to the
 * matching view method; serviceFailed calls showFailedError; serviceError passes the service's
 * message to showTost. Each callback posts its view call through one shared Handler, so the view
 * is called on the thread that built the presenter, and no request state is kept between calls.
 */
package com.dortefen.zijiban.module.common.user.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.user.view.ITMAttentionUserReleaseView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;

public class TMAttentionUserReleasePresenter {

    /**
     * Set once by the constructor; every posted Runnable calls back into this view.
     */
    ITMAttentionUserReleaseView itmAttentionUserReleaseView;
    /**
     * Built by the constructor rather than passed in, so each presenter has its own
     * TMContentServiceImpl and callers cannot supply another service.
     */
    ITMContentService itmContentService;
    /**
     * A no-argument Handler binds to the Looper of the thread running the constructor, so the
     * presenter has to be created on a thread that has one, such as the main thread; otherwise
     * Android throws when this field is initialised.
     */
    Handler attentionUserReleaseHandler = new Handler();

    public TMAttentionUserReleasePresenter(ITMAttentionUserReleaseView itmAttentionUserReleaseView) {
        this.itmAttentionUserReleaseView = itmAttentionUserReleaseView;
        itmContentService = new TMContentServiceImpl();
    }

    /**
     * 获取关注发布列表
     *
     * @param userId          用户ID
     * @param showLikeNum     是否显示点赞数量
     * @param showCommentNum  是否显示评论数量
     * @param page            页数
     * @param rows            行数
     */
    public void getTMContentByTMUserRelationCreateByList(Long userId, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows) {
        // Returns nothing; the result reaches the view only through one of the listener's three
        // callbacks.
        itmContentService.getTMContentByTMUserRelationCreateByList(userId, showLikeNum, showCommentNum, page, rows, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                // vo is final so the anonymous Runnable can capture it; only its content list is
                // handed to the view, and other fields of the response are not read here.
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.getTMContentByTMUserRelationCreateByList(vo.getTmRespContentVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                // serviceFailed carries no text, so the view falls back to its own generic failure
                // display.
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                // The message is final for the same capture reason as vo and is shown unchanged.
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * 点赞文章
     * @param contentId 文章ID
     * @param userId    用户ID
     */
    public void postTMContentLike(Long contentId, Long userId) {
        // Unlike the list request, the whole TMRespContentLikeVO is passed to the view rather than
        // a list pulled out of it.
        itmContentService.postTMContentLike(contentId, userId, new TMServiceListener<TMRespContentLikeVO>() {
            @Override
            public void serviceSuccess(final TMRespContentLikeVO tmRespContentLikeVO) {
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.postTMContentLike(tmRespContentLikeVO);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * 收藏文章
     * @param contentId 文章ID
     * @param userId    用户ID
     */
    public void postTMContentCollection(Long contentId, Long userId) {
        // The raw TMServiceListener makes serviceSuccess take an Object; that payload is ignored
        // and the view is only told the collection succeeded.
        itmContentService.postTMContentCollection(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.postTMContentCollection();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * 屏蔽文章
     * @param contentId 文章ID
     * @param userId    用户ID
     */
    public void postTMContentShieid(Long contentId, Long userId) {
        // Shield follows the collection pattern: success sends no data to the view, and failure
        // and error are reported as in the other requests.
        itmContentService.postTMContentShieid(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.postTMContentShieid();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                attentionUserReleaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmAttentionUserReleaseView.showTost(message);
                    }
                });
            }
        });
    }
}
