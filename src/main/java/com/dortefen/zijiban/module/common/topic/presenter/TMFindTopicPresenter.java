/*
 * Wraps the topic service for the find-topics screen and forwards each of its three outcomes to
 * ITMFindTopicView: a topic list on success, a generic error on failure, and the message text on
 * error. getTMTopicJoinRecommendList asks for joined recommendations without touching the loading
 * indicator, while loadTopic asks for unjoined recommendations between showLoading and
 * hideLoading. Callbacks reach the view directly, on whichever thread the service calls back on.
 */
package com.dortefen.zijiban.module.common.topic.presenter;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.topic.view.ITMFindTopicView;
import com.dortefen.zijiban.rest.topic.service.ITMTopicService;
import com.dortefen.zijiban.rest.topic.service.impl.TMTopicServiceImpl;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;

public class TMFindTopicPresenter {
    private ITMFindTopicView itmFindTopicView;
    private ITMTopicService itmTopicService;

    public TMFindTopicPresenter(ITMFindTopicView itmFindTopicView) {
        this.itmFindTopicView = itmFindTopicView;
        this.itmTopicService = new TMTopicServiceImpl();
    }

    public void getTMTopicJoinRecommendList(Long userId, Integer page,Integer rows){
        this.itmTopicService.getTMTopicJoinRecommendList(userId,page,rows,new TMServiceListener<TMRespTopicListVO>() {
            @Override
            public void serviceSuccess(TMRespTopicListVO vo) {
                // Only the list inside the response reaches the view.
                itmFindTopicView.getTMJoinTopicRecommendList(vo.getTmRespTopicVOList());
            }

            @Override
            public void serviceFailed() {
                itmFindTopicView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                itmFindTopicView.showTost(message);
            }
        });
    }

    public void loadTopic(long userId, int page, int rows){

        // The indicator is shown before the request and hidden first in each of the three
        // callbacks, so it is cleared whatever the outcome.
        this.itmFindTopicView.showLoading();
        this.itmTopicService.getTMTopicUnJoinRecommendList(userId,page, rows, new TMServiceListener<TMRespTopicListVO>() {
            @Override
            public void serviceSuccess(TMRespTopicListVO vo) {
                itmFindTopicView.hideLoading();
                itmFindTopicView.loadTopicList(vo.getTmRespTopicVOList());
            }

            @Override
            public void serviceFailed() {
                itmFindTopicView.hideLoading();
                itmFindTopicView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                itmFindTopicView.hideLoading();
                itmFindTopicView.showTost(message);
            }
        });
    }
}
