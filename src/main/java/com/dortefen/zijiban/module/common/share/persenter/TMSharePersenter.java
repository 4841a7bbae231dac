/*
 * Sends a share request for one content item through the content service and passes the listener's
 * outcome on to the share view. Each of the three callbacks is posted through the presenter's own
 * Handler, so the view method runs on that Handler's thread whichever thread the service calls
 * back on. The view is supplied at construction and is the only state the caller provides.
 */
package com.dortefen.zijiban.module.common.share.persenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.share.view.ITMShareView;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

public class TMSharePersenter {


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, and
     * throws if that thread has none.
     */
    Handler shareHandler = new Handler();

    ITMContentService itmContentService = new TMContentServiceImpl();

    ITMShareView itmShareView;

    public TMSharePersenter(ITMShareView itmShareView) {
        this.itmShareView = itmShareView;
    }

    public void postTMContentShare(Long userId, Long contentId){

        // Both ids go to the service as given; the anonymous listener captures this presenter's
        // Handler and view.
        itmContentService.postTMContentShare(userId, contentId, new TMServiceListener<TMRespContentVO>() {
            @Override
            public void serviceSuccess(final TMRespContentVO vo) {

                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmShareView.shareSuccess(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmShareView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmShareView.showTost(message);
                    }
                });
            }
        });
    };
}
