/*
 * Sends edited user data to the server through the replacement service. On success it moves the
 * view to the home screen; otherwise it shows the failure or the server's message. Results are
 * posted through a Handler to the Looper of the constructing thread. Each of the three outcomes
 * hides the loading indicator shown before the request.
 */
package com.dortefen.zijiban.module.login.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.login.service.ITMReplacementService;
import com.dortefen.zijiban.module.login.service.impl.TMReplacementServiceImpl;
import com.dortefen.zijiban.module.login.view.ITMReplacementView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public class TMReplacementPresenter {
    private ITMReplacementView itmReplacementView;
    private ITMReplacementService itmReplacementService;
    /**
     * The no-argument constructor ties this Handler to the constructing thread, which must have a
     * Looper.
     */
    Handler tmReplacementHandler = new Handler();

    public TMReplacementPresenter(ITMReplacementView itmReplacementView) {
        this.itmReplacementView = itmReplacementView;
        itmReplacementService = new TMReplacementServiceImpl();
    }

    public void replacement(TMRespUserVO tmRespUserVO) {
        itmReplacementView.showLoading();
        // The listener is a raw TMServiceListener, so the success value arrives as Object and is
        // ignored. Only the fact of success decides the navigation.
        itmReplacementService.putTMUser(tmRespUserVO, new TMServiceListener() {
            public void serviceSuccess(Object vo) {
                tmReplacementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmReplacementView.hideLoading();
                        itmReplacementView.toTMHomeActivity();
                    }
                });

            }

            public void serviceFailed() {
                tmReplacementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmReplacementView.hideLoading();
                        itmReplacementView.showFailedError();
                    }
                });

            }

            public void serviceError(final String message) {
                tmReplacementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmReplacementView.hideLoading();
                        itmReplacementView.showTost(message);
                    }
                });

            }
        });
    }



}
