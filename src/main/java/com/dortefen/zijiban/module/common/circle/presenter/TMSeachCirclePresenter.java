/*
 * Fetches a page of recommended circles for the search-circle view and joins a user to a circle.
 * Each request shows the loading indicator, then every service callback posts a Runnable to
 * searchHandler. That Runnable hides the indicator and reports the result, a generic failure, or
 * the service's error message. Posting keeps all view calls on the thread that constructed the
 * presenter.
 */
package com.dortefen.zijiban.module.common.circle.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.circle.view.ITMSearchCircleView;
import com.dortefen.zijiban.rest.circle.service.ITMCircleService;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;

/**
 * 搜索圈子交互对象控制层
 */
public class TMSeachCirclePresenter {

    //本地搜索圈子业务对象
    ITMSearchCircleView itmSearchView;

    //远程圈子服务对例
    ITMCircleService itmCircleService;

    /**
     * Bound to the Looper of whichever thread constructs the presenter; build the presenter on the
     * UI thread so posted view updates run there.
     */
    Handler searchHandler = new Handler();

    public TMSeachCirclePresenter(ITMSearchCircleView itmSearchCircleView) {
        this.itmSearchView = itmSearchCircleView;
        itmCircleService = new TMCircleServiceImpl();
    }

    /**
     * 推荐加入圈子接口
     */

    public void loadCircle(Long userId, Integer page, Integer rows) {
        itmSearchView.showLoading();
        // Uses getTMCircleRecommendList; page and rows are forwarded without checks, and the
        // response's list goes to the view's loadCircle unchanged.
        itmCircleService.getTMCircleRecommendList(userId, page, rows, new TMServiceListener<TMRespCircleListVO>() {


            // vo is final so the Runnable posted below can read it later on the handler's thread.
            @Override
            public void serviceSuccess(final TMRespCircleListVO vo) {
                //成功任务中，保证UI 线程执行
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmSearchView.hideLoading();
                        itmSearchView.loadCircle(vo.getTmRespCircleVOList());
                    }
                });


            }

            @Override
            public void serviceFailed() {
                //失败任务，保证UI 线程执行
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmSearchView.hideLoading();
                        itmSearchView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmSearchView.hideLoading();
                        itmSearchView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * Same flow as loadCircle, but records a membership for circleId and userId via
     * postTMCircleUser.
     */
    public void joinCirecle(Long circleId, Long userId) {


        itmSearchView.showLoading();
        // Raw listener: serviceSuccess receives an Object that is ignored, and success reaches the
        // view only as joinCircleSuccess.
        itmCircleService.postTMCircleUser(circleId, userId, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmSearchView.hideLoading();
                        itmSearchView.joinCircleSuccess();
                    }
                });
            }

            @Override
            public void serviceFailed() {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmSearchView.hideLoading();
                        itmSearchView.showFailedError();
                    }
                });
            }

            // Only serviceError supplies text; it is handed to showTost, while serviceFailed shows
            // the view's generic error.
            @Override
            public void serviceError(final String message) {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度显示框
                        itmSearchView.hideLoading();
                        itmSearchView.showTost(message);
                    }
                });
            }
        });


    }
}
