/*
 * Loads a page of the given user's fans and submits follow requests through a user service,
 * passing results to a view. Its listeners call the view directly without a Handler, so the view
 * runs on whatever thread the service uses for the callback. Failure goes to showFailedError, and
 * errors go to showTost with the service's message.
 */
package com.dortefen.zijiban.module.common.user.presenter;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.user.view.ITMMyFinsView;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;

public class TMMyFinsPresenter {
    ITMMyFinsView itmMyFinsView;
    ITMUserService itmUserService;

    public TMMyFinsPresenter(ITMMyFinsView itmMyFinsView) {
        this.itmMyFinsView = itmMyFinsView;
        itmUserService = new TMUserServiceImpl();
    }

    /**
     * 获取我的粉丝列表
     *
     * @param userId 用户ID
     * @param page   页数
     * @param rows   行数
     */
    public void getTMUserMyFansList(Long userId, Integer page, Integer rows) {
        // userId, page and rows are passed through unchanged; the view receives only the relation
        // list from the response.
        itmUserService.getTMUserMyFansList(userId, page, rows, new TMServiceListener<TMRespUserUserRelationListVO>() {
            @Override
            public void serviceSuccess(TMRespUserUserRelationListVO vo) {
                itmMyFinsView.getTMUserMyFansList(vo.getTmRespUserUserRelationVOList());
            }

            @Override
            public void serviceFailed() {
                itmMyFinsView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                itmMyFinsView.showTost(message);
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
        // Posts a follow from userId to beAttentionId; the raw listener's success payload is
        // ignored, and the view's loadAttentionSuccess takes no data.
        itmUserService.postTMUserRelation(userId, beAttentionId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                itmMyFinsView.loadAttentionSuccess();
            }

            @Override
            public void serviceFailed() {
                itmMyFinsView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                itmMyFinsView.showTost(message);
            }
        });
    }
}
