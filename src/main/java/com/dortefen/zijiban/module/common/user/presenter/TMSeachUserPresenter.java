/*
 * Asks the user service for a recommended user list or to create a user relation, and passes each
 * outcome to an ITMSearchUserView. Both request methods follow one pattern: the service reports
 * through a TMServiceListener, and every callback posts a Runnable to userHandler, so the view is
 * only touched on the thread that built this presenter. Success maps to loadUserList or
 * loadAttentionSuccess, serviceFailed maps to showFailedError, and serviceError maps to showTost
 * with the service's message.
 */
package com.dortefen.zijiban.module.common.user.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.user.view.ITMSearchUserView;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;

public class TMSeachUserPresenter {
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the presenter
     * must be created on a thread that has one, usually the main thread.
     */
    private Handler userHandler = new Handler();
    private ITMSearchUserView itmSearchUserView;
    private ITMUserService    itmUserService;

    public TMSeachUserPresenter(ITMSearchUserView user) {
        this.itmSearchUserView = user;
        itmUserService = new TMUserServiceImpl();
    }


    //  请求用户推荐列表
    public void getTMUserRecommendList(final Long userId, final Integer page, final Integer rows) {
        // Page and rows go to the service unchanged; the success path needs a non-null vo, because
        // its relation list is read inside the posted runnable.
        itmUserService.getTMUserRecommendList(userId, page, rows, new TMServiceListener<TMRespUserUserRelationListVO>() {
            @Override
            public void serviceSuccess(final TMRespUserUserRelationListVO vo) {
                userHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchUserView.loadUserList(vo.getTmRespUserUserRelationVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                userHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchUserView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                userHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchUserView.showTost(message);
                    }
                });
            }
        });
    }

    public void loadAttentionSuccess(Long userId,Long beAttentionId) {
        // The raw listener type makes vo a plain Object, which is ignored; only the fact of
        // success reaches the view.
        itmUserService.postTMUserRelation(userId, beAttentionId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                userHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchUserView.loadAttentionSuccess();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                userHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchUserView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                userHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchUserView.showTost(message);
                    }
                });
            }
        });
    }
}
