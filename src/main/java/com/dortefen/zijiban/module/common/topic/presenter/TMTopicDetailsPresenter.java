/*
 * Drives the topic-details screen. Each public method sends one asynchronous request through a
 * topic, user, content or circle service and reports the outcome to the single view given to the
 * constructor. Every request uses a three-way listener: success delivers the response object,
 * failure shows a generic error view, and an error message is shown as a toast. The shared Handler
 * posts most callbacks onto its own thread, so view updates run there whichever thread the service
 * calls back on. The presenter keeps no request state of its own, so calls may be made in any
 * order and overlapping results arrive independently.
 */
package com.dortefen.zijiban.module.common.topic.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.topic.view.ITMTopicView;
import com.dortefen.zijiban.rest.circle.service.ITMCircleService;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.topic.service.ITMTopicService;
import com.dortefen.zijiban.rest.topic.service.impl.TMTopicServiceImpl;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserTopicListVO;

public class TMTopicDetailsPresenter {
    ITMTopicService itmTopicService;
    ITMUserService itmUserService;
    ITMContentService itmContentService;
    ITMCircleService itmCircleService;
    ITMTopicView itmTopicView;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter.
     * Construction must therefore happen on a thread that has a Looper, normally the UI thread, or
     * the constructor throws. Every Runnable posted below runs on that thread.
     */
    Handler topicHandler = new Handler();

    /**
     * Each presenter creates its own service implementations. The view is held for the presenter's
     * whole lifetime and is the only receiver of results.
     */
    public TMTopicDetailsPresenter(ITMTopicView itmTopicView) {
        this.itmTopicView = itmTopicView;
        this.itmTopicService = new TMTopicServiceImpl();
        this.itmUserService = new TMUserServiceImpl();
        this.itmContentService = new TMContentServiceImpl();
        this.itmCircleService=new TMCircleServiceImpl();
    }

    /**
     * Fetches a single topic for the given user and topic ids. On success the response is handed
     * to loadTopicDetail on the Handler thread. No loading indicator is shown or hidden on this
     * path.
     */
    public void loadTopicDetail(Long userId,Long topicId) {
        this.itmTopicService.getTMTopicDetail(userId,topicId, new TMServiceListener<TMRespTopicVO>() {
            @Override
            public void serviceSuccess(final TMRespTopicVO tmRespTopicVO) {
                // The response parameter is final so the Runnable can still reach it after this
                // callback has returned and the post runs later.
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.loadTopicDetailSuccess(tmRespTopicVO);
                    }
                });
            }

            // Failure and error here call the view directly from the listener rather than through
            // topicHandler. All the later methods post these two outcomes as well.
            @Override
            public void serviceFailed() {
                itmTopicView.showFailedError();
            }

            @Override
            public void serviceError(String msg) {
                itmTopicView.showTost(msg);
            }
        });
    }

    /**
     * Adds the user to a circle. The loading indicator is shown before the request and hidden on
     * each of the three outcomes, so any new outcome path must also hide it.
     */
    public void joinCirecle(Long circleId,Long userId){
        itmTopicView.showLoading();
        this.itmCircleService.postTMCircleUser(circleId, userId, new TMServiceListener<TMRespCircleUserVO>() {
            @Override
            public void serviceSuccess(final TMRespCircleUserVO vo) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Inside one Runnable, the indicator is hidden before the joined-circle
                        // result reaches the view.
                        itmTopicView.hideLoading();
                        itmTopicView.joinCircleSuccess(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                // On failure only the indicator is hidden. Unlike the other methods here, no
                // generic error view is shown.
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.hideLoading();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.hideLoading();
                        itmTopicView.showTost(msg);
                    }
                });
            }
        });
    }

    /**
     * @param userId 用户Id
     * @param topicId 　话题Id
     * @param startPage 开始页码
     * @param pageSize 当前页大小
     */
    public void getTMUserTopicRecommendList(Long userId,Long topicId, Integer startPage, Integer pageSize){
        // Requests one page of users recommended for the topic. startPage and pageSize are passed
        // to the service unchanged, and this presenter does no paging arithmetic of its own.
        this.itmUserService.getTMUserTopicRecommendList(userId, topicId, startPage, pageSize, new TMServiceListener<TMRespUserTopicListVO>() {
            @Override
            public void serviceSuccess(final TMRespUserTopicListVO vo) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list and the total user count are both read from the response inside
                        // the Runnable, so the view receives them together in one call.
                        itmTopicView.getTMUserTopicRecommendList(vo.getTmRespUserTopicVOList(), vo.getUserTotal());
                    }
                });
            }

            // Failure and error are both posted to the Handler. The view therefore gets
            // showFailedError or showTost on the same thread as the success results.
            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showTost(msg);
                    }
                });
            }
        });
    }

    /**
     * @param userId　用户　ｉｄ
     * @param topicId 　话题Id
     * @param startPage　开始页码
     * @param pageSize 　当前页大小
     */
    public void getTMContentTopicPopularRecommendList(Long userId,Long topicId, Integer startPage, Integer pageSize){
        // Follows the same paging pattern as the recommended-users request, but for popular
        // content under the topic.
        this.itmContentService.getTMContentTopicPopularRecommendList(userId, topicId, startPage, pageSize, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO tmRespContentListVO) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view receives the page's content list together with the overall
                        // content total from the same response.
                        itmTopicView.getTMContentPopularList(tmRespContentListVO.getTmRespContentVOList(), tmRespContentListVO.getContentTotal());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showTost(msg);
                    }
                });
            }
        });
    }

    /**
     * @param userId 用户Id
     * @param topicId 话题Id
     * @param showLikeNum 内容显示的赞的数量
     * @param showCommentNum 评论此内容的评论数量
     * @param startPage 开始页码
     * @param pageSize　当前页大小
     */
    public void getTMContentByTopicIdList(Long userId,String cityCode,Long topicId, Integer showLikeNum, Integer showCommentNum, Integer startPage, Integer pageSize){
        // Loads a page of the topic's posts for the given cityCode. showLikeNum and showCommentNum
        // are forwarded unchanged and only shape what the service returns for each item.
        itmContentService.getTMContentByTopicIdList(userId,cityCode,topicId, showLikeNum, showCommentNum, startPage, pageSize, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the content list reaches the view here. The response type also
                        // carries a content total, as the popular list shows, but it is not passed
                        // on.
                        itmTopicView.getTMContentByTopicIdList(vo.getTmRespContentVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showTost(msg);
                    }
                });
            }
        });
    }

    /**
     * Sends a like from the user for the content. The like object returned by the service is
     * handed to the view as is.
     */
    public void postTMContentLike(Long contentId,Long userId){
        itmContentService.postTMContentLike(contentId, userId, new TMServiceListener<TMRespContentLikeVO>() {
            @Override
            public void serviceSuccess(final TMRespContentLikeVO vo) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.postTMContentLike(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showTost(msg);
                    }
                });
            }
        });
    }

    /**
     * 帖子收藏
     * @param contentId
     * @param userId
     */
    public void postTMContentCollection(Long contentId,Long userId){
        // The listener is raw-typed and its success payload is ignored. The view is only told that
        // collecting finished, with no data.
        itmContentService.postTMContentCollection(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object o) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.postTMContentCollection();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showTost(msg);
                    }
                });
            }
        });
    }

    /**
     * 屏蔽
     * @param contentId
     * @param userId
     */
    public void postTMContentShieid(Long contentId,Long userId){
        // Follows the same pattern as the collection request: a raw listener whose payload is
        // discarded, and a data-less call to the view on success.
        itmContentService.postTMContentShieid(contentId, userId, new TMServiceListener() {

            @Override
            public void serviceSuccess(Object o) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.postTMContentShieid();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showTost(msg);
                    }
                });
            }
        });

    }
    //删除帖子
    public void delectContent(Long contentId,Long userId){
        // Deletes the content for the user. The view's deleteTMContent receives no id, so working
        // out which item was removed is left to the view.
        itmContentService.deleteTMContent(contentId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object o) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.deleteTMContent();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicView.showTost(msg);
                    }
                });
            }
        });

    }

}
