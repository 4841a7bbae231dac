/*
 * Fetches the user's recommended-interest list and sends follow requests, passing each result to
 * the recommendation view. It has no Handler, so every view call runs on whatever thread the user
 * service invokes its listener on, and no loading indicator is shown.
 */
package com.dortefen.zijiban.module.common.user.presenter;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.user.view.ITMRecommendFinsView;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;

/**
 * Description: 我的推荐
 */
public class TMRecommendFinsPresenter {

    ITMRecommendFinsView itmRecommendFinsView;
    ITMUserService itmUserService;

    public TMRecommendFinsPresenter(ITMRecommendFinsView recommendFinsView) {
        itmRecommendFinsView = recommendFinsView;
        itmUserService = new TMUserServiceImpl();
    }

    /**
     * 我的推荐用户列表
     */
    public void getTMUserMyInterestedList(Long userId,Integer page,Integer rows){
        // Only the inner relation list from the response reaches the view; page and rows pass
        // through unchanged.
        itmUserService.getTMUserMyInterestedList(userId, page, rows, new TMServiceListener<TMRespUserUserRelationListVO>() {
            @Override
            public void serviceSuccess(final TMRespUserUserRelationListVO vo) {
                itmRecommendFinsView.getTMUserMyInterestedList(vo.getTmRespUserUserRelationVOList());
            }

            @Override
            public void serviceFailed() {
                itmRecommendFinsView.showFailedError();
            }

            @Override
            public void serviceError(final String message) {
                itmRecommendFinsView.showTost(message);
            }
        });
    }

    /**
     *  关注对方
     * @param userId
     * @param beAttentionId
     */
    public void loadAttentionSuccess(final Long userId, Long beAttentionId) {
        // Posts a follow of beAttentionId through postTMUserRelation; the success payload is
        // ignored, and the view is only told that the call succeeded.
        itmUserService.postTMUserRelation(userId, beAttentionId, new TMServiceListener() {
            @Override
            public void serviceSuccess(final Object vo) {
                itmRecommendFinsView.loadAttentionSuccess();
            }

            @Override
            public void serviceFailed() {
                itmRecommendFinsView.showFailedError();
            }

            @Override
            public void serviceError(final String message) {
                itmRecommendFinsView.showTost(message);
            }
        });
    }

}
