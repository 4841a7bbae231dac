/*
 * Submits user feedback and reports the outcome. postTMFeedBack hands the user id and text to the
 * feedback service, and every listener callback posts a Runnable to the presenter's Handler, so
 * view changes happen on the thread that constructed the presenter.
 */
package com.dortefen.zijiban.module.mine.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.mine.view.ITMPersonalFeedBackView;
import com.dortefen.zijiban.rest.feedback.service.ITMFeedBackService;
import com.dortefen.zijiban.rest.feedback.service.impl.TMFeedBackServiceImpl;
import com.dortefen.zijiban.rest.feedback.vo.TMRespFeedBackVO;

public class TMPersonalFeedBackPresenter {

    ITMPersonalFeedBackView itmPersonalFeedBackView;
    ITMFeedBackService itmFeedBackService;
    /**
     * Bound to the constructing thread's Looper, since no Looper argument is given.
     */
    Handler personalFeedBackHandler = new Handler();

    public TMPersonalFeedBackPresenter(ITMPersonalFeedBackView itmPersonalFeedBackView) {
        this.itmPersonalFeedBackView = itmPersonalFeedBackView;
        itmFeedBackService = new TMFeedBackServiceImpl();
    }

    public void postTMFeedBack(Long userId, String feedbackContent) {
        // Loading is shown before the request. Each of the three outcomes hides it before
        // updating the view.
        itmPersonalFeedBackView.showLoading();
        itmFeedBackService.postTMFeedBack(userId, feedbackContent, new TMServiceListener<TMRespFeedBackVO>() {
            @Override
            public void serviceSuccess(final TMRespFeedBackVO vo) {
                personalFeedBackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalFeedBackView.hideLoading();
                        // The returned VO is passed whole to showCredits; the presenter reads none
                        // of its fields.
                        itmPersonalFeedBackView.showCredits(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                personalFeedBackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalFeedBackView.hideLoading();
                        itmPersonalFeedBackView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                personalFeedBackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalFeedBackView.hideLoading();
                        // The service's error message is shown as a toast without change.
                        itmPersonalFeedBackView.showTost(message);
                    }
                });
            }
        });
    }
}
