/*
 * Fetches a page of the circles joined by viewUserId, requested by userId, and passes the result
 * to a view. The listener calls the view directly, with no Handler, so it runs on the thread the
 * circle service calls back on. Failure triggers showFailedError, and errors pass the service's
 * message to showTost.
 */
package com.dortefen.zijiban.module.common.user.presenter;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.user.view.ITMOtherCircleView;
import com.dortefen.zijiban.rest.circle.service.ITMCircleService;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;

public class TMOtherCirclePresenter {

    ITMOtherCircleView itmOtherCircleView;
    ITMCircleService itmCircleService;

    public TMOtherCirclePresenter(ITMOtherCircleView itmOtherCircleView) {
        this.itmOtherCircleView = itmOtherCircleView;
        this.itmCircleService = new TMCircleServiceImpl();
    }

    /**
     * 获取用户加入的圈子列表
     *
     * @param userId     用户ID
     * @param viewUserId 被查看的用户ID
     * @param page       页数
     * @param rows       行数
     */
    public void getCircleList(Long userId, Long viewUserId, Integer page, Integer rows) {
        // getCircleList maps to getTMCircleIJoinList, passing both user IDs and the paging values
        // unchanged.
        itmCircleService.getTMCircleIJoinList(userId, viewUserId, page, rows, new TMServiceListener<TMRespCircleListVO>() {
            @Override
            public void serviceSuccess(TMRespCircleListVO vo) {
                // Only the circle list from vo reaches the view; the rest of the response is not
                // read.
                itmOtherCircleView.getCircleList(vo.getTmRespCircleVOList());
            }

            @Override
            public void serviceFailed() {
                itmOtherCircleView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                itmOtherCircleView.showTost(message);
            }
        });
    }
}
