/*
 * Loads the list of topics a user has joined, page by page, and hands it to the topic view. The
 * request shows a loader first. Each of the three service outcomes is posted through topicHandler
 * to the thread that built the presenter and hides the loader. It then passes the unwrapped topic
 * list, the generic failure state or the service message to the view.
 */
package com.dortefen.zijiban.module.common.user.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.user.view.ITMOtherTopicView;
import com.dortefen.zijiban.rest.topic.service.ITMTopicService;
import com.dortefen.zijiban.rest.topic.service.impl.TMTopicServiceImpl;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;

public class TMOtherTopicPresenter {

    Handler topicHandler;
    ITMOtherTopicView itmOtherTopicView;
    ITMTopicService itmTopicService;

    /**
     * Must run on a thread with a Looper, since topicHandler is bound to it here.
     */
    public TMOtherTopicPresenter(ITMOtherTopicView otherTopicView) {
        topicHandler = new Handler();
        this.itmOtherTopicView = otherTopicView;
        itmTopicService = new TMTopicServiceImpl();
    }

    /**
     * 参与的话题列表
     * @param userId
     * @param page
     * @param rows
     */
    public void getTMTopicJoinList(long userId, int page, int rows){
        itmOtherTopicView.showLoading();
        itmTopicService.getTMTopicJoinList(userId, page, rows, new TMServiceListener<TMRespTopicListVO>() {
            @Override
            public void serviceSuccess(final TMRespTopicListVO vo) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherTopicView.hideLoading();
                        // Only the inner topic list is passed on; page and rows go to the service
                        // unchanged, so paging state stays with the caller.
                        itmOtherTopicView.getTMTopicJoinList(vo.getTmRespTopicVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherTopicView.hideLoading();
                        itmOtherTopicView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmOtherTopicView.hideLoading();
                        itmOtherTopicView.showTost(message);
                    }
                });
            }
        });
    }


}
