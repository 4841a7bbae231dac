/*
 * Drives the screen that suggests circles to join. It asks the circle service for one page of
 * recommended circles, then submits the user's chosen circles in a single request, and reports
 * each outcome to the view interface. The list request wraps the call in a loading state and posts
 * every callback through a Handler. The join request does neither, and a successful join hands
 * control to the view's jump to the home screen.
 */
package com.dortefen.zijiban.module.login.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.login.view.ITMRecommendJoinCircleView;
import com.dortefen.zijiban.rest.circle.service.ITMCircleService;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;

public class TMRecommendJoinCirclePresenter {
    ITMRecommendJoinCircleView itmRecommendJoinCircleView;
    ITMCircleService itmCircleService;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter.
     * That thread must have a Looper, and posted view updates run there.
     */
    Handler recommendJoinCircleHandler = new Handler();
    Context context;

    public TMRecommendJoinCirclePresenter(Context context, ITMRecommendJoinCircleView itmRecommendJoinCircleView) {
        this.itmRecommendJoinCircleView = itmRecommendJoinCircleView;
        this.itmCircleService = new TMCircleServiceImpl();
        this.context = context;
    }

    /**
     * Each of the three outcomes hides the loading indicator before reporting, so the indicator
     * cannot stay visible after any reply. userId, page and rows are passed to the service
     * unchanged.
     */
    public void getTMCircleFirstRecommendList(Long userId, int page, int rows) {
        itmRecommendJoinCircleView.showLoading();
        itmCircleService.getTMCircleFirstRecommendList(userId, page, rows, new TMServiceListener<TMRespCircleListVO>() {
            @Override
            public void serviceSuccess(final TMRespCircleListVO vo) {
                // The vo parameter is final so the posted Runnable can read it after
                // serviceSuccess has returned.
                recommendJoinCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("检查","获取推荐加入圈子成功");
                        itmRecommendJoinCircleView.hideLoading();
                        itmRecommendJoinCircleView.getTMCircleFirstRecommendList(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                recommendJoinCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("检查","获取推荐加入圈子列表失败");
                        itmRecommendJoinCircleView.hideLoading();
                        itmRecommendJoinCircleView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                recommendJoinCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("检查","获取推荐加入圈子列表逻辑错误，错误信息"+message);
                        itmRecommendJoinCircleView.hideLoading();
                        itmRecommendJoinCircleView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * Nothing is shown while this runs, and no callback goes through the handler. The view methods
     * below are called directly on whatever thread the service invokes the listener on.
     */
    public void postTMCircleUser(String circleIds, Long userId) {
        itmCircleService.postTMCircleUser(circleIds, userId, new TMServiceListener<TMRespCircleUserVO>() {
            @Override
            public void serviceSuccess(TMRespCircleUserVO vo) {
                Log.i("检查","批量加入圈子成功");
                itmRecommendJoinCircleView.skipHomeActivity();

            }

            @Override
            public void serviceFailed() {
                Log.i("检查","批量加入圈子失败");
                itmRecommendJoinCircleView.showFailedError();
            }

            @Override
            public void serviceError(String message) {
                Log.i("检查","批量加入圈子逻辑错误，错误信息"+message);
                itmRecommendJoinCircleView.showTost(message);
            }
        });
    }

}
