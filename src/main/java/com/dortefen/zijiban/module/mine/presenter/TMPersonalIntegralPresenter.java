/*
 * Loads a user's points data for the personal points screen and hands each result to an
 * ITMPersonalIntegralView. Each public method starts one request on an integral or user-accounts
 * service and passes a listener with three outcomes. Success, failure and error are each re-posted
 * through one shared Handler, so the view is called on the thread that built the presenter.
 * Success delivers the unpacked payload, failure calls showFailedError, and error passes the
 * server message to showTost. Only the shopping-URL request drives the loading indicator; the
 * three points queries leave it alone.
 */
package com.dortefen.zijiban.module.mine.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.mine.view.ITMPersonalIntegralView;
import com.dortefen.zijiban.rest.integral.service.ITMIntegralService;
import com.dortefen.zijiban.rest.integral.service.impl.TMIntegralServiceImpl;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsSourcesListVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsUserRemarkPercentageVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsWhereaboutsListVO;
import com.dortefen.zijiban.rest.user.service.ITMUserAccountsService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserAccountsServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUrlVO;

/**
 * 个人中心-个人积分
 */
public class TMPersonalIntegralPresenter {

    /**
     * Created in the constructor with no Looper argument, so it binds to the constructing thread's
     * Looper. The presenter must therefore be built on a thread that has one, normally the main
     * thread, or the Handler constructor throws.
     */
    Handler itmPersonalIntergralPresenterHandler;
    ITMPersonalIntegralView itmPersonalIntegralView;
    ITMUserAccountsService itmUserAccountsService;
    ITMIntegralService itmIntegralService;

    public TMPersonalIntegralPresenter(ITMPersonalIntegralView itmPersonalIntegralView) {
        itmPersonalIntergralPresenterHandler=new Handler();
        this.itmPersonalIntegralView = itmPersonalIntegralView;
        // Both service implementations are constructed directly here, so each presenter instance
        // owns its own service objects, and swapping in another implementation means changing
        // these fields.
        itmUserAccountsService=new TMUserAccountsServiceImpl();
        itmIntegralService=new TMIntegralServiceImpl();
    }

    public void getIntegralShoppingUrl(Long userId) {
            // Loading is shown before the request and each of the three callbacks below hides it
            // again, so every outcome must keep its hideLoading call or the indicator stays up.
            itmPersonalIntegralView.showLoading();
            itmUserAccountsService.getIntegralShoppingUrl(userId, new TMServiceListener<TMRespUrlVO>() {
                @Override
                public void serviceSuccess(final TMRespUrlVO vo) {
                    itmPersonalIntergralPresenterHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            itmPersonalIntegralView.hideLoading();
                            // Only the URL string is passed on; the rest of the response object is
                            // dropped here.
                            itmPersonalIntegralView.getIntegralShoppingUrl(vo.getUrl());
                        }
                    });
                }

                @Override
                public void serviceFailed() {
                    itmPersonalIntergralPresenterHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            itmPersonalIntegralView.hideLoading();
                            itmPersonalIntegralView.showFailedError();
                        }
                    });
                }

                @Override
                public void serviceError(final String message) {
                    itmPersonalIntergralPresenterHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            itmPersonalIntegralView.hideLoading();
                            // The server-supplied message is shown as given; this logical-error
                            // path is separate from serviceFailed, which carries no message.
                            itmPersonalIntegralView.showTost(message);
                        }
                    });

                }
            });

    }

    //获取用户个人积分信息
    public void getTMCreditsPercentage(Long userId){
        // Unlike the shopping-URL request, no loading indicator is shown or hidden here, so the
        // view gets no busy signal while the percentage loads.
        itmIntegralService.getTMCreditsPercentage(userId, new TMServiceListener<TMRespCreditsUserRemarkPercentageVO>() {
            @Override
            public void serviceSuccess(final TMRespCreditsUserRemarkPercentageVO vo) {
                itmPersonalIntergralPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The whole response object goes to the view, which reads the points
                        // figures from it itself.
                        itmPersonalIntegralView.showUserIntegral(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                itmPersonalIntergralPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalIntegralView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                itmPersonalIntergralPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalIntegralView.showTost(message);
                    }
                });
            }
        });
    }

    //获取用户个人积分来源
    public void getTMCreditsSources(Long userId){
        // Fetches where the user's points came from; on success only the inner list from the
        // response wrapper reaches the view.
        itmIntegralService.getTMCreditsSources(userId, new TMServiceListener<TMRespCreditsSourcesListVO>() {
            @Override
            public void serviceSuccess(final TMRespCreditsSourcesListVO vo) {
                itmPersonalIntergralPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalIntegralView.getTMCreditsSources(vo.getTmRespCreditsSourcesVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                itmPersonalIntergralPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalIntegralView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                itmPersonalIntergralPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalIntegralView.showTost(message);
                    }
                });
            }
        });
    }

    //获取用户个人积分去向
    public void getTMCreditsWhereabouts(Long userId, Integer page, Integer rows){
        // page and rows are forwarded unchanged for paging; this presenter keeps no page counter,
        // so the caller tracks which page to ask for next.
        itmIntegralService.getTMCreditsWhereabouts(userId, page, rows, new TMServiceListener<TMRespCreditsWhereaboutsListVO>() {
            @Override
            public void serviceSuccess(final TMRespCreditsWhereaboutsListVO vo) {
                itmPersonalIntergralPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the inner list from the wrapper reaches the view, so any other
                        // fields of the response are not available there.
                        itmPersonalIntegralView.getTMCreditsWhereabouts(vo.getTmRespCreditsWhereaboutsVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                itmPersonalIntergralPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalIntegralView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                itmPersonalIntergralPresenterHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalIntegralView.showTost(message);
                    }
                });
            }
        });
    }

}
