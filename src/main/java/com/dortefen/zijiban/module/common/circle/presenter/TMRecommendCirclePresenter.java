/*
 * Loads circles a user has not joined and lets the user join one, reporting to the
 * recommend-circle view. Both requests show the loading indicator before calling the service and
 * hide it in every callback. Each indicator cycle therefore ends with exactly one of a result
 * call, showFailedError, or showTost. Callbacks post their view work to recommendHandler so the
 * view is updated on the thread that built the presenter.
 */
package com.dortefen.zijiban.module.common.circle.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.circle.view.ITMRecommendCircleView;
import com.dortefen.zijiban.rest.circle.service.ITMCircleService;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;

public class TMRecommendCirclePresenter {
    //推荐加入圈子业务对象
    ITMRecommendCircleView itmRecommendCircleView;

    //圈子服务对象
    ITMCircleService itmCircleService;

    /**
     * A no-argument Handler uses the constructing thread's Looper, so the presenter has to be
     * constructed on the UI thread, and construction fails on a thread without a Looper.
     */
    Handler recommendHandler = new Handler();

    public TMRecommendCirclePresenter(ITMRecommendCircleView itmRecommendCircleView) {
        this.itmRecommendCircleView = itmRecommendCircleView;
        itmCircleService = new TMCircleServiceImpl();
    }

    /**
     * 推荐加入圈子接口
     */
    public void loadCircle(Long userId, Integer page, Integer rows) {

        //显示进度显示
        itmRecommendCircleView.showLoading();
        // Calls getTMCircleIUnJoinList with page and rows passed unchanged.
        itmCircleService.getTMCircleIUnJoinList(userId, page, rows, new TMServiceListener<TMRespCircleListVO>() {
            @Override
            public void serviceSuccess(final TMRespCircleListVO vo) {

                //成功任务中，保证UI 线程执行
                recommendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmRecommendCircleView.hideLoading();
                        // The response's circle list is passed to the view's loadCircle as is.
                        itmRecommendCircleView.loadCircle(vo.getTmRespCircleVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                recommendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmRecommendCircleView.hideLoading();
                        itmRecommendCircleView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                recommendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmRecommendCircleView.hideLoading();
                        itmRecommendCircleView.showTost(message);
                    }
                });

            }
        });
    }

    //加载加入圈子
    public void joinCirecle(Long circleId, Long userId) {

        itmRecommendCircleView.showLoading();
        // The listener is raw, so serviceSuccess receives an Object; its value is never read and
        // the view is told only that the join succeeded.
        itmCircleService.postTMCircleUser(circleId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                recommendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmRecommendCircleView.hideLoading();
                        itmRecommendCircleView.joinCircleSuccess();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                recommendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmRecommendCircleView.hideLoading();
                        itmRecommendCircleView.showFailedError();
                    }
                });
            }

            // serviceError differs from serviceFailed in carrying a message, which is shown as a
            // toast rather than the generic failure error.
            @Override
            public void serviceError(final String message) {
                recommendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmRecommendCircleView.hideLoading();
                        itmRecommendCircleView.showTost(message);
                    }
                });
            }
        });
    }
}
