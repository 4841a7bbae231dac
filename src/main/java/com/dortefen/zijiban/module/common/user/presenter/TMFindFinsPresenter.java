/*
 * Loads two lists of recommended users, one of fans and one of interests, from a user service, and
 * submits a follow relation; each result is reported to a view. Each request takes a listener
 * whose three callbacks post through one Handler. Success calls the matching view method with the
 * relation list, or with no data for the follow. serviceFailed calls showFailedError, and
 * serviceError calls showTost with the service's message. The Handler makes every view call run on
 * the thread that built the presenter.
 */
package com.dortefen.zijiban.module.common.user.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.user.view.ITMFindFinsView;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;

public class TMFindFinsPresenter {

    private ITMFindFinsView itmFindFinsView;
    private ITMUserService itmUserService;
    /**
     * The no-argument Handler takes the constructing thread's Looper, so the presenter must be
     * created on a thread that has one.
     */
    private Handler finsHandler = new Handler();

    public TMFindFinsPresenter(ITMFindFinsView itmFindFinsView) {
        this.itmFindFinsView = itmFindFinsView;
        this.itmUserService = new TMUserServiceImpl();
    }

    /**
     * 获取粉丝推荐列表
     *
     * @param userId 用户ID
     * @param page   页数
     * @param rows   行数
     */
    public void getTMUserMyFansRecommendList(Long userId, Integer page, Integer rows) {
        // Both recommendation requests pass userId, page and rows through unchanged; they differ
        // only in the service and view methods they use.
        itmUserService.getTMUserMyFansRecommendList(userId, page, rows, new TMServiceListener<TMRespUserUserRelationListVO>() {
            @Override
            public void serviceSuccess(final TMRespUserUserRelationListVO vo) {
                finsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the relation list is taken from vo, which must be final for the
                        // Runnable to capture it.
                        itmFindFinsView.getTMUserMyFansRecommendList(vo.getTmRespUserUserRelationVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                finsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindFinsView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                finsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindFinsView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * 获取兴趣推荐列表
     *
     * @param userId 用户ID
     * @param page   页数
     * @param rows   行数
     */
    public void getTMUserMyInterestedRecommendList(Long userId, Integer page, Integer rows) {
        itmUserService.getTMUserMyInterestedRecommendList(userId, page, rows, new TMServiceListener<TMRespUserUserRelationListVO>() {
            @Override
            public void serviceSuccess(final TMRespUserUserRelationListVO vo) {
                finsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same extraction as the fans list, delivered to the interests-list view
                        // method instead.
                        itmFindFinsView.getTMUserMyInterestedRecommendList(vo.getTmRespUserUserRelationVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                finsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindFinsView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                finsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindFinsView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * 提交关注添加操作
     *
     * @param userId       用户ID
     * @param beAttentionId 被关注用户ID
     */
    public void loadAttentionSuccess(Long userId, Long beAttentionId) {
        // Sends the follow from userId to beAttentionId through postTMUserRelation; the view's
        // loadAttentionSuccess is reached only from the success callback below.
        itmUserService.postTMUserRelation(userId, beAttentionId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                finsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The raw listener's payload is ignored; the view only learns that the
                        // relation was posted.
                        itmFindFinsView.loadAttentionSuccess();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                finsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindFinsView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                finsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindFinsView.showTost(message);
                    }
                });
            }
        });
    }
}
