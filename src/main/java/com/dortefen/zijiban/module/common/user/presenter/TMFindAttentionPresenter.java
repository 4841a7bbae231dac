/*
 * Drives a screen that shows the users the current user follows and the content those users
 * published, and lets the user like, collect or shield a content item. The follow list goes to a
 * user service and the four content requests go to a content service; the constructor builds both.
 * Each request gets a listener whose success, serviceFailed and serviceError callbacks are posted
 * through one Handler. The view is then called on the presenter's creating thread with the
 * payload, with showFailedError, or with showTost and the service's message. Requests share no
 * state and may be issued in any order.
 */
package com.dortefen.zijiban.module.common.user.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.user.view.ITMFindAttentionView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;

public class TMFindAttentionPresenter {

    /**
     * Target of every posted callback; private and assigned only in the constructor, so it stays
     * fixed for the presenter's lifetime.
     */
    private ITMFindAttentionView itmFindAttentionView;
    private ITMUserService itmUserService;
    private ITMContentService itmContentService;
    /**
     * Bound at construction to the Looper of the creating thread, so construction must happen on a
     * thread with a Looper or the no-argument Handler constructor throws.
     */
    private Handler attentionHandler = new Handler();

    public TMFindAttentionPresenter(ITMFindAttentionView itmFindAttentionView) {
        this.itmFindAttentionView = itmFindAttentionView;
        // Both services are created here, one pair per presenter; the user service serves only the
        // follow list, and the content service serves the other four requests.
        this.itmUserService = new TMUserServiceImpl();
        this.itmContentService = new TMContentServiceImpl();
    }

    /**
     * 获取我的关注用户列表
     *
     * @param userId 用户ID
     * @param page   页数
     * @param rows   行数
     */
    public void getTMUserMyAttentionList(Long userId, Integer page, Integer rows) {
        // userId, page and rows are passed through unchanged; this presenter neither checks nor
        // adjusts the paging values.
        itmUserService.getTMUserMyAttentionList(userId, page, rows, new TMServiceListener<TMRespUserUserRelationListVO>() {
            @Override
            public void serviceSuccess(final TMRespUserUserRelationListVO vo) {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the relation list leaves the response object; the rest of vo is
                        // dropped here.
                        itmFindAttentionView.getTMUserMyAttentionList(vo.getTmRespUserUserRelationVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // No message comes with serviceFailed, so the view shows its generic
                        // error.
                        itmFindAttentionView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // message is declared final so the Runnable can still read it after
                        // serviceError has returned.
                        itmFindAttentionView.showTost(message);
                    }
                });
            }
        });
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
        // Same flow as the follow list but on the content service; showLikeNum and showCommentNum
        // are Integer flags passed through without interpretation.
        itmContentService.getTMContentByTMUserRelationCreateByList(userId, showLikeNum, showCommentNum, page, rows, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The content list from the response goes to the view on the Handler's
                        // thread.
                        itmFindAttentionView.getTMContentByTMUserRelationCreateByList(vo.getTmRespContentVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindAttentionView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindAttentionView.showTost(message);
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
        // The like result is forwarded whole, so the view receives the TMRespContentLikeVO itself.
        itmContentService.postTMContentLike(contentId, userId, new TMServiceListener<TMRespContentLikeVO>() {
            @Override
            public void serviceSuccess(final TMRespContentLikeVO tmRespContentLikeVO) {
                // tmRespContentLikeVO is final so the posted Runnable can read it once
                // serviceSuccess has returned.
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindAttentionView.postTMContentLike(tmRespContentLikeVO);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindAttentionView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindAttentionView.showTost(message);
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
        // The raw listener's Object payload is discarded; the view method takes no arguments and
        // only learns that collecting succeeded.
        itmContentService.postTMContentCollection(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindAttentionView.postTMContentCollection();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindAttentionView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindAttentionView.showTost(message);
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
        // Shielding mirrors collecting: success carries nothing to the view, and failures go to
        // the same two error paths.
        itmContentService.postTMContentShieid(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindAttentionView.postTMContentShieid();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindAttentionView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                attentionHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindAttentionView.showTost(message);
                    }
                });
            }
        });
    }
}
