/*
 * Fetches one page of the topic list for a user and reports it to ITMSearchTopicView, showing the
 * loading indicator first. Each outcome, whether a list, a failure or an error message, is posted
 * through a Handler. When loadTopic is called from the Handler's thread, the view methods
 * therefore run only after it has returned. TMSearchTopicFragment relies on this when it sets its
 * flags after calling loadTopic.
 */
package com.dortefen.zijiban.module.common.topic.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.topic.view.ITMSearchTopicView;
import com.dortefen.zijiban.rest.topic.service.ITMTopicService;
import com.dortefen.zijiban.rest.topic.service.impl.TMTopicServiceImpl;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;

public class TMSearchTopicPresenter {
    ITMSearchTopicView itmSearchTopicView ;
    ITMTopicService itmTopicService;
    /**
     * Bound to the Looper of the constructing thread; creating the presenter on a thread without a
     * Looper makes new Handler() throw.
     */
    Handler topicHandler = new Handler();
    public TMSearchTopicPresenter(ITMSearchTopicView itmSearchTopicView){

        this.itmSearchTopicView = itmSearchTopicView;
        this.itmTopicService = new TMTopicServiceImpl();
    }
    public void loadTopic(Long userId,int page,int rows){

        this.itmSearchTopicView.showLoading();
        this.itmTopicService.getTMTopicList(userId,page, rows, new TMServiceListener<TMRespTopicListVO>() {
            @Override
            public void serviceSuccess(final TMRespTopicListVO vo) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The indicator is cleared before the list is delivered, the same order as
                        // in the other two callbacks.
                        itmSearchTopicView.hideLoading();
                        itmSearchTopicView.loadTopicList(vo.getTmRespTopicVOList());
                    }
                });

            }

            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchTopicView.hideLoading();
                        itmSearchTopicView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchTopicView.hideLoading();
                        itmSearchTopicView.showTost(message);
                    }
                });
            }
        });


    }
}
