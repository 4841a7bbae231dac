/*
 * Sends a tip-off through the user service with the reporter, the reported id, a content id, text
 * and a remark, then tells the report view the outcome. There is no Handler, so the view methods
 * run on the thread the service calls back on.
 */
package com.dortefen.zijiban.module.common.user.presenter;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.user.view.ITMReportView;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;

/**
 * Description: 举报用户、话题、评论
 */
public class TMReportPresenter {

    ITMReportView itmReportView;
    ITMUserService itmUserService;

    public TMReportPresenter(ITMReportView reportView) {
        this.itmReportView = reportView;
        itmUserService = new TMUserServiceImpl();
    }

    public void postTMTipoff(Long userId, Long beTipOffId, Long contentId, String content, String remark){
        itmUserService.postTMTipoff(userId, beTipOffId, contentId, content, remark, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                // The success payload is ignored; the view gets a no-argument call.
                itmReportView.postTMTipoff();
            }

            @Override
            public void serviceFailed() {
                itmReportView.showFailedError();
            }

            @Override
            public void serviceError(final String message) {
                itmReportView.showTost(message);
            }
        });
    }
}
