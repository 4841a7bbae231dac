/*
 * Fetches one page of comments a user has received and passes them to the bound view. The
 * constructor stores the view and creates its own content service. Each call to
 * getTMContentCommentReceived sends one request, and its listener reports back to that same view
 * through exactly one of three callbacks.
 */
package com.dortefen.zijiban.module.news.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.news.view.ITMCommentsReceivedView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentListVO;

public class TMCommentsReceivedPresenter {

    ITMCommentsReceivedView itmCommentsReceivedView;

    ITMContentService itmContentService;

    public TMCommentsReceivedPresenter(ITMCommentsReceivedView itmCommentsReceivedView) {
        this.itmCommentsReceivedView = itmCommentsReceivedView;
        itmContentService = new TMContentServiceImpl();
    }

    /**
     * The user id, comment id, page and rows go to the service unchanged. On success the view gets
     * only the inner comment list, not the wrapper. A failure shows the generic error, and a
     * service error message is shown as a toast.
     */
    public void getTMContentCommentReceived(Long userId, Long contentComcommentId, Integer page, Integer rows) {

        itmContentService.getTMContentCommentReceived(userId, contentComcommentId, page, rows, new TMServiceListener<TMRespContentCommentListVO>() {

            @Override
            public void serviceSuccess(TMRespContentCommentListVO tmRespContentCommentListVO) {
                // Every successful response is serialized to JSON for this debug log before it is
                // handed on.
                Log.d(">>>>>presehnter=",new Gson().toJson(tmRespContentCommentListVO.getTmRespContentCommentVOList()));
                itmCommentsReceivedView.getTMContentCommentReceived(tmRespContentCommentListVO.getTmRespContentCommentVOList());
            }

            @Override
            public void serviceFailed() {
                itmCommentsReceivedView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                itmCommentsReceivedView.showTost(message);
            }
        });

    }

}
