/*
 * Fetches one page of the topics a user has joined through TMTopicServiceImpl and hands the list
 * to ITMMyTakePartInTopicView, or reports a failure as a generic error and an error as its
 * message. No loading indicator is shown, and callbacks reach the view on whichever thread the
 * service calls back on.
 */
package com.dortefen.zijiban.module.common.topic.presenter;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.topic.view.ITMMyTakePartInTopicView;
import com.dortefen.zijiban.rest.topic.service.ITMTopicService;
import com.dortefen.zijiban.rest.topic.service.impl.TMTopicServiceImpl;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;

public class TMMyTakePartInTopicPresenter {
    ITMMyTakePartInTopicView itmMyTakePartInTopicView;
    ITMTopicService itmTopicService;

    public TMMyTakePartInTopicPresenter(ITMMyTakePartInTopicView itmMyTakePartInTopicView) {
        this.itmMyTakePartInTopicView = itmMyTakePartInTopicView;
        this.itmTopicService = new TMTopicServiceImpl();
    }

    public void getTMTopicJoinList(Long userId, Integer page,Integer rows){
        this.itmTopicService.getTMTopicJoinList(userId,page,rows,new TMServiceListener<TMRespTopicListVO>() {
            @Override
            public void serviceSuccess(TMRespTopicListVO vo) {
                // The view gets the list taken from the response, not the response itself.
                itmMyTakePartInTopicView.getTMTopicJoinList(vo.getTmRespTopicVOList());
            }

            @Override
            public void serviceFailed() {
                itmMyTakePartInTopicView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                itmMyTakePartInTopicView.showTost(message);
            }
        });
    }
}
