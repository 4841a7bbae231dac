/*
 * Fetches circle lists and joins a user to a circle through the circle service, then reports each
 * outcome to the find-circle view. Every service callback wraps its view calls in a Runnable
 * posted to circleHandler, so the view is touched only on the thread that built the presenter.
 * Each request ends in one of three view calls: a result method on success, showFailedError on a
 * failure without detail, or showTost with the service's message. Only MyJoinCircleList shows and
 * hides the loading indicator.
 */
package com.dortefen.zijiban.module.common.circle.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.circle.view.ITMFindCircleView;
import com.dortefen.zijiban.rest.circle.service.ITMCircleService;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.List;

/**
 * 发现圈子交互
 */
public class TMFindCirclePresenter {

    //UI 线程处理器
    private Handler circleHandler;

    private ITMFindCircleView itmFindCircleView;

    private ITMCircleService itmCircleService;


    public TMFindCirclePresenter(ITMFindCircleView itmFindCircleView) {
        // A no-argument Handler binds to the Looper of the constructing thread, so the presenter
        // must be created on the UI thread for the posted view updates to run there.
        circleHandler = new Handler();
        this.itmFindCircleView = itmFindCircleView;
        // The service implementation is created here rather than passed in, so each presenter
        // makes its requests through its own TMCircleServiceImpl.
        this.itmCircleService = new TMCircleServiceImpl();
    }

    /**
     * 获取推荐用户加入的圈子
     */
    public void MyJoinCircleList(Long userId, Integer page, Integer rows) {

        // The indicator shown here is hidden again in whichever of the three callbacks fires,
        // before the result or error reaches the view.
        itmFindCircleView.showLoading();

        // page and rows pass through to the service unchanged; no validation or defaults are
        // applied here.
        itmCircleService.getTMCircleIJoinRecommendList(userId, page, rows, new TMServiceListener<TMRespCircleListVO>() {
            @Override
            public void serviceSuccess(final TMRespCircleListVO vo) {
                circleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度框
                        itmFindCircleView.hideLoading();
                        //得到圈子列表数据，加入结果集
                        List<TMRespCircleVO> circleVOList = vo.getTmRespCircleVOList();
                        itmFindCircleView.getTMCircleIJoinRecommendList(circleVOList);
                    }
                });
            }

            // serviceFailed carries no message, so the view shows its generic failure error
            // instead of a toast.
            @Override
            public void serviceFailed() {
                //失败任务，保证UI 线程执行
                circleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindCircleView.hideLoading();
                        itmFindCircleView.showFailedError();
                    }
                });
            }

            // serviceError forwards the service's message text unchanged to showTost.
            @Override
            public void serviceError(final String message) {
                circleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度框
                        itmFindCircleView.hideLoading();
                        itmFindCircleView.showTost(message);
                    }
                });
            }
        });
    }

    /**
     * 根据用户ID获取推荐未加入的圈子列表
     */
    public void getTMCircleIUnJoinRecommendList(Long userId, Integer page, Integer rows) {

        // No loading indicator is shown or hidden for this request; the view receives only the
        // list or the error.
        itmCircleService.getTMCircleIUnJoinRecommendList(userId, page, rows, new TMServiceListener<TMRespCircleListVO>() {
            @Override
            public void serviceSuccess(final TMRespCircleListVO vo) {
                //成功任务中，保证UI 线程执行
                circleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindCircleView.getTMCircleIUnJoinRecommendList(vo.getTmRespCircleVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                //失败任务，保证UI 线程执行
                circleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                //失败任务，保证UI 线程执行
                circleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindCircleView.showTost(message);
                    }
                });
            }
        });


    }

    //加载加入圈子
    public void joinCirecle(Long circleId, Long userId) {


        // The returned TMRespCircleUserVO is not read; success reaches the view only as
        // joinCircleSuccess.
        itmCircleService.postTMCircleUser(circleId, userId, new TMServiceListener<TMRespCircleUserVO>() {
            @Override
            public void serviceSuccess(TMRespCircleUserVO vo) {
                circleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindCircleView.joinCircleSuccess();


                    }
                });
            }

            @Override
            public void serviceFailed() {
                circleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindCircleView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                circleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmFindCircleView.showTost(message);

                    }
                });
            }
        });
    }
}
