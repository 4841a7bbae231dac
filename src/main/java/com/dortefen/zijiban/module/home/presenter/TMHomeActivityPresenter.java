/*
 * Sends the current system version number to the version service and hands the outcome to the home
 * view. A loading indicator is shown before the request. Each of the three service outcomes hides
 * it and then calls one view method. Those calls are posted through a Handler so that they run on
 * the thread that created the presenter.
 */
package com.dortefen.zijiban.module.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.home.view.ITMHomeActivityView;
import com.dortefen.zijiban.rest.version.service.ITMVersionService;
import com.dortefen.zijiban.rest.version.service.impl.TMVersionServiceImpl;
import com.dortefen.zijiban.rest.version.vo.TMRespVersionPackVO;

public class TMHomeActivityPresenter {

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the presenter
     * must be created on a thread that has a Looper, normally the UI thread, for the posted view
     * calls to run there.
     */
    Handler homeHandler = new Handler();
    ITMVersionService itmVersionService;
    ITMHomeActivityView itmHomeActivityView;
    Context ct;
    public TMHomeActivityPresenter(ITMHomeActivityView itmHomeActivityView, Context ct){
        this.itmHomeActivityView = itmHomeActivityView;
        this.itmVersionService = new TMVersionServiceImpl();
        this.ct = ct;
    }


    public void postTMVersion(String systemVersionNo) {
        Log.i("检查", "系统版本号" + systemVersionNo);
        itmHomeActivityView.showLoading();
        // Each callback posts its work to homeHandler rather than calling the view from whatever
        // thread the service uses.
        itmVersionService.postTMVersion(systemVersionNo,new TMServiceListener<TMRespVersionPackVO>() {
            @Override
            public void serviceSuccess(final TMRespVersionPackVO vo) {
                homeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeActivityView.hideLoading();
                        itmHomeActivityView.versionUpdate(vo);
                        Log.i("检查", "获取系统版本号成功");
                    }
                });
            }

            @Override
            public void serviceFailed() {
                homeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeActivityView.hideLoading();
                        itmHomeActivityView.showFailedError();
                        Log.i("检查", "获取系统版本号失败");
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                homeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmHomeActivityView.hideLoading();
                        itmHomeActivityView.showTost(msg);
                        Log.i("检查", "获取系统版本号逻辑失败");
                    }
                });
            }
        });
    }
}
