/*
 * Handles the my-shares screen: loading the user's shared content and acting on single items by
 * liking, collecting, hiding or deleting them. Each method calls one method on a content service
 * and gives it a listener whose three outcomes are re-posted through shareHandler, so the
 * ITMPersonalShareView is called on the thread that built the presenter. For every request,
 * failures go to showFailedError and error messages to showTost. Only the list load shows and
 * hides the loading indicator; the four item actions give no busy signal while their result is
 * pending.
 */
package com.dortefen.zijiban.module.mine.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.mine.view.ITMPersonalShareView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;

/**
 * 个人中心-我的分享
 */
public class TMPersonalSharePresenter {

    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper; the
     * presenter must be built on a thread with one, normally the main thread.
     */
    Handler shareHandler;
    ITMPersonalShareView itmPersonalShareView;
    ITMContentService itmContentService;

    public TMPersonalSharePresenter(ITMPersonalShareView itmPersonalShareView) {
        shareHandler=new Handler();
        this.itmPersonalShareView = itmPersonalShareView;
        itmContentService=new TMContentServiceImpl();
    }

    //用户首页获取分享信息
    public void getTMContentMyShare(Long userId, Long showLikeNum, Long showCommentNum, Long page, Long rows) {
        // Loading is shown here and hidden again in each of the three callbacks below.
        itmPersonalShareView.showLoading();

        // All five arguments are forwarded unchanged; showLikeNum and showCommentNum are not
        // interpreted here, and paging state stays with the caller.
        itmContentService.getTMContentMyShare(userId, showLikeNum, showCommentNum, page, rows, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalShareView.hideLoading();
                        // Only the inner content list from the response reaches the view.
                        itmPersonalShareView.getTMContentMyShare(vo.getTmRespContentVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalShareView.hideLoading();
                        itmPersonalShareView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalShareView.hideLoading();
                        itmPersonalShareView.showTost(message);
                    }
                });
            }
        });
    }


    //用户内容点赞
    public void postTMContentLike( Long contentId, Long userId) {
        // Argument order is contentId before userId, both here and in the other item actions
        // below.
        itmContentService.postTMContentLike(contentId, userId, new TMServiceListener<TMRespContentLikeVO>() {

            @Override
            public void serviceSuccess(final TMRespContentLikeVO vo) {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The like response object is passed to the view whole.
                        itmPersonalShareView.postTMContentLike(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        itmPersonalShareView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        itmPersonalShareView.showTost(message);
                    }
                });

            }
        });
    }

    //用户收藏内容
    public void postTMContentCollection(Long contentId, Long userId) {
        // The raw listener type is used because the success payload is not needed.
        itmContentService.postTMContentCollection(contentId, userId, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object vo) {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The view receives no data on success, only the signal, so it has to know
                        // itself which item was collected.
                        itmPersonalShareView.postTMContentCollection();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        itmPersonalShareView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        itmPersonalShareView.showTost(message);
                    }
                });

            }
        });
    }

    //用户屏蔽内容
    public void postTMContentShieid( Long contentId, Long userId) {
        // Same shape as collection: on success the view is told only that hiding the content
        // worked.
        itmContentService.postTMContentShieid(contentId, userId, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object vo) {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        itmPersonalShareView.postTMContentShieid();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        itmPersonalShareView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        itmPersonalShareView.showTost(message);
                    }
                });

            }
        });
    }

    //用户删除内容
    public void deleteTMContent( Long contentId, Long userId) {
        // The success view method takes no arguments, so the caller must keep track of which
        // content id it asked to delete.
        itmContentService.deleteTMContent(contentId, userId, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object vo) {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        itmPersonalShareView.deleteTMContent();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        itmPersonalShareView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                shareHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        itmPersonalShareView.showTost(message);
                    }
                });

            }
        });
    }

}
