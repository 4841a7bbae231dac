/*
 * Loads a page of topics the user has not joined and reports the result to ITMRecommendTopicView.
 * The loading indicator is shown before the request. Every outcome is posted through a Handler, so
 * hiding the indicator and showing the list, the generic error or the message happen on the
 * presenter's own thread as a later message, whatever thread the service calls back on.
 */
package com.dortefen.zijiban.module.common.topic.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.topic.view.ITMRecommendTopicView;
import com.dortefen.zijiban.rest.topic.service.ITMTopicService;
import com.dortefen.zijiban.rest.topic.service.impl.TMTopicServiceImpl;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;

public class TMRecommendTopicPresenter {

    ITMRecommendTopicView itmRecommendTopicView;
    ITMTopicService itmTopicService;
    /**
     * new Handler() binds to the Looper of the thread that constructs the presenter, so the
     * presenter has to be built on a thread with a Looper, normally the main thread.
     */
    Handler topicHandler = new Handler();
    public TMRecommendTopicPresenter(ITMRecommendTopicView itmRecommendTopicView ){
        this.itmRecommendTopicView = itmRecommendTopicView;
        this.itmTopicService = new TMTopicServiceImpl();
    }

    public void loadTopic(Long userId, Integer page,Integer rows){

        this.itmRecommendTopicView.showLoading();
        this.itmTopicService.getTMTopicUnJoinList(userId,page, rows, new TMServiceListener<TMRespTopicListVO>() {
            @Override
            public void serviceSuccess(final TMRespTopicListVO vo) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmRecommendTopicView.hideLoading();
                        itmRecommendTopicView.loadTopicList(vo.getTmRespTopicVOList());
                    }
                });

            }

            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmRecommendTopicView.hideLoading();
                        itmRecommendTopicView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmRecommendTopicView.hideLoading();
                        itmRecommendTopicView.showTost(message);
                    }
                });
            }
        });
    }
}
