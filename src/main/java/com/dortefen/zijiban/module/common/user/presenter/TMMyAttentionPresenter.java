/*
 * Fetches a page of the users the given user follows from a user service and passes the outcome to
 * a view. Success sends the relation list, failure calls showFailedError, and an error calls
 * showTost with the service's message. No Handler is used, so each view call runs on whichever
 * thread the service invokes the listener on.
 */
package com.dortefen.zijiban.module.common.user.presenter;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.user.view.ITMMyAttentionView;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;

public class TMMyAttentionPresenter {

    ITMMyAttentionView itmMyAttentionView;
    ITMUserService itmUserService;

    public TMMyAttentionPresenter(ITMMyAttentionView itmMyAttentionView) {
        this.itmMyAttentionView = itmMyAttentionView;
        itmUserService = new TMUserServiceImpl();
    }

    /**
     * 获取我的关注用户列表
     *
     * @param userId 用户ID
     * @param page   页数
     * @param rows   行数
     */
    public void getTMUserMyAttentionList(Long userId, Integer page, Integer rows) {
        itmUserService.getTMUserMyAttentionList(userId, page, rows, new TMServiceListener<TMRespUserUserRelationListVO>() {
            @Override
            public void serviceSuccess(TMRespUserUserRelationListVO vo) {
                // Only the relation list is forwarded; the rest of vo is not read.
                itmMyAttentionView.getTMUserMyAttentionList(vo.getTmRespUserUserRelationVOList());
            }

            @Override
            public void serviceFailed() {
                itmMyAttentionView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                itmMyAttentionView.showTost(message);
            }
        });
    }
}
