/*
 * Loads the circles a user has joined, as seen by a viewing user, and hands the list to the
 * my-joined-circles view. The result arrives through a TMServiceListener whose three callbacks
 * each post a Runnable to tmMyJoinCircleHandler. That Runnable first hides the loading indicator
 * shown by MyJoinCircleList, then reports the list, a generic failure, or the service's error
 * message.
 */
package com.dortefen.zijiban.module.common.circle.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.circle.view.ITMMyJoinCircleView;
import com.dortefen.zijiban.rest.circle.service.ITMCircleService;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.List;

public class TMMyJoinCirclePresenter {

    ITMMyJoinCircleView itmMyJoinCircleView;

    ITMCircleService itmCircleService;

    /**
     * Created during field initialization, so it binds to the Looper of the thread constructing
     * the presenter; construct on the UI thread for the view calls to run there.
     */
    private Handler tmMyJoinCircleHandler = new Handler();

    public TMMyJoinCirclePresenter(ITMMyJoinCircleView itmMyJoinCircleView)
    {
        this.itmMyJoinCircleView=itmMyJoinCircleView;
        itmCircleService=new TMCircleServiceImpl();
    }

    /**
     * 获取已加入的圈子列表
     */
    public void MyJoinCircleList(Long userId,Long viewUserId, Integer page, Integer rows) {

        this.itmMyJoinCircleView.showLoading();

        // Both userId and viewUserId go to getTMCircleIJoinList along with the paging values; no
        // validation happens here.
        itmCircleService.getTMCircleIJoinList(userId,viewUserId, page, rows, new TMServiceListener<TMRespCircleListVO>() {
            @Override
            public void serviceSuccess(final TMRespCircleListVO vo) {
                tmMyJoinCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Hiding comes first in each callback, so the indicator is cleared before
                        // the view reacts to the outcome.
                        itmMyJoinCircleView.hideLoading();

                        //得到圈子数据列表
                        List<TMRespCircleVO> circleVOList=vo.getTmRespCircleVOList();

                        //跳转到圈子详情页面
                        itmMyJoinCircleView.toTMCircleDetailsActivity(circleVOList);
                    }
                });


            }

            @Override
            public void serviceFailed() {
                tmMyJoinCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMyJoinCircleView.hideLoading();
                        itmMyJoinCircleView.showFailedError();
                    }
                });


            }

            @Override
            public void serviceError(final String message) {
                tmMyJoinCircleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMyJoinCircleView.hideLoading();
                        itmMyJoinCircleView.showTost(message);
                    }
                });

            }
        });
    }
}
