/*
 * Loads one page of push notices for a user and passes them to the bound view. The constructor
 * stores the view and creates a content service. Each getTMPushContent call sends one request, and
 * its listener delivers the outcome to that view.
 */
package com.dortefen.zijiban.module.news.presenter;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.news.view.ITMNoticeView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespPushContentListVO;

public class TMNoticePresenter {

    ITMNoticeView itmNoticeView;

    ITMContentService itmContentService;

    public TMNoticePresenter(ITMNoticeView itmNoticeView) {
        this.itmNoticeView = itmNoticeView;
        itmContentService = new TMContentServiceImpl();
    }


    /**
     * The user id, notice id, page and rows go through unchanged. On success the view gets only
     * the inner notice list. A failure shows the generic error, and a service error message is
     * shown as a toast.
     */
    public void getTMPushContent(Long userId, Long pushContentId, Integer page, Integer rows) {

        itmContentService.getTMPushContent(userId, pushContentId, page, rows, new TMServiceListener<TMRespPushContentListVO>() {

            @Override
            public void serviceSuccess(TMRespPushContentListVO tmRespPushContentListVO) {
                itmNoticeView.getTMPushContent(tmRespPushContentListVO.getTmRespPushContentVOList());
            }

            @Override
            public void serviceFailed() {
                itmNoticeView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                itmNoticeView.showTost(message);
            }
        });

    }

}
