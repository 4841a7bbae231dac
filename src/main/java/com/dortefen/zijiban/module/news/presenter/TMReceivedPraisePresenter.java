/*
 * Loads one page of likes a user's content has received and passes them to the bound view. The
 * constructor stores the view and creates a content service. Each call sends one request, and its
 * listener reports the outcome to that view.
 */
package com.dortefen.zijiban.module.news.presenter;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.news.view.ITMReceivedPraiseView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeListVO;

public class TMReceivedPraisePresenter {

    ITMReceivedPraiseView itmReceivedPraiseView;

    ITMContentService itmContentService;

    public TMReceivedPraisePresenter(ITMReceivedPraiseView itmReceivedPraiseView) {
        this.itmReceivedPraiseView = itmReceivedPraiseView;
        itmContentService = new TMContentServiceImpl();
    }

    /**
     * The arguments are forwarded to the service's getTMContentLikeReceive, whose name differs
     * from this method's. On success only the inner like list reaches the view; otherwise the view
     * shows the generic error or a toast with the message.
     */
    public void getTMContentLikeReceived(Long userId, Long contId, Integer page, Integer rows) {

        itmContentService.getTMContentLikeReceive(userId, contId, page, rows, new TMServiceListener<TMRespContentLikeListVO>() {

            @Override
            public void serviceSuccess(TMRespContentLikeListVO tmRespContentLikeListVO) {
                itmReceivedPraiseView.getTMContentLikeReceived(tmRespContentLikeListVO.getTmRespContentLikeVOList());
            }

            @Override
            public void serviceFailed() {
                itmReceivedPraiseView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                itmReceivedPraiseView.showTost(message);
            }
        });

    }

}
