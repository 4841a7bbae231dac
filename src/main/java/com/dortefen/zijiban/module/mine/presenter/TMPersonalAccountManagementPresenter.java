/*
 * Handles account management: it loads the user's profile counts, reads which third-party accounts
 * are bound, removes a binding and starts a third-party bind. Each public method calls one service
 * with a TMServiceListener, and every callback posts a Runnable to the single Handler, so the view
 * is updated on the thread that built the presenter. Only loadPersonalInformation shows and hides
 * the loading indicator; the other calls report only through the view's result, error or toast
 * methods. The constructor requires the context to be a TMPersonalAccountManagementActivity.
 */
package com.dortefen.zijiban.module.mine.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.mine.activity.TMPersonalAccountManagementActivity;
import com.dortefen.zijiban.module.mine.view.ITMPersonalAccountManagementView;
import com.dortefen.zijiban.rest.user.service.ITMUserAccountsService;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserAccountsServiceImpl;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserAccountsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public class TMPersonalAccountManagementPresenter {

    ITMPersonalAccountManagementView itmPersonalAccountManagementView;
    ITMUserService itmUserService;
    ITMUserAccountsService itmUserAccountsService;
    /**
     * Bound to the Looper of the constructing thread because no Looper is passed; shared by all
     * four requests.
     */
    Handler personalAccountManagementHandler = new Handler();
    TMPersonalAccountManagementActivity tmPersonalAccountManagementActivity;
    Context context;

    public TMPersonalAccountManagementPresenter(ITMPersonalAccountManagementView itmPersonalAccountManagementView, Context context) {
        this.itmPersonalAccountManagementView = itmPersonalAccountManagementView;
        itmUserService = new TMUserServiceImpl();
        itmUserAccountsService = new TMUserAccountsServiceImpl();
        // The cast throws ClassCastException for any other context class, so the presenter can
        // only be built from that activity.
        tmPersonalAccountManagementActivity = (TMPersonalAccountManagementActivity) context;
        this.context = context;
    }


    /**
     * Loading is shown before the call, and each of the three outcomes hides it first, so the
     * indicator is cleared whichever path runs.
     */
    public void loadPersonalInformation(Long userId) {
        itmPersonalAccountManagementView.showLoading();
        itmUserService.getTMUserAttentionAndFansNumDetail(userId, new TMServiceListener<TMRespUserVO>() {
            @Override
            public void serviceSuccess(final TMRespUserVO vo) {
                personalAccountManagementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalAccountManagementView.hideLoading();
                        itmPersonalAccountManagementView.loadPersonalInformation(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                personalAccountManagementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalAccountManagementView.hideLoading();
                        itmPersonalAccountManagementView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                personalAccountManagementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalAccountManagementView.hideLoading();
                        // The service's message is shown unchanged as a toast.
                        itmPersonalAccountManagementView.showTost(message);
                    }
                });

            }
        });
    }

    /**
     * 获取用户账户绑定信息
     *
     * @param userId
     */
    public void getTMUserAccounts(final long userId) {
        // The accounts VO is handed unchanged to the view's getTMUserAccounts; a failure shows the
        // generic error and an error message becomes a toast.
        itmUserAccountsService.getTMUserAccounts(userId, new TMServiceListener<TMRespUserAccountsVO>() {
            @Override
            public void serviceSuccess(final TMRespUserAccountsVO vo) {
                personalAccountManagementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalAccountManagementView.getTMUserAccounts(vo);
                        Log.i("检查", "获取用户账户绑定信息成功");
                    }
                });
            }

            @Override
            public void serviceFailed() {
                personalAccountManagementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalAccountManagementView.showFailedError();
                        Log.i("检查", "获取用户账户绑定信息失败");
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                personalAccountManagementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalAccountManagementView.showTost(message);
                        Log.i("检查", "获取用户账户绑定信息逻辑失败");
                    }
                });
            }
        });
    }


    public void deleteTMUserBind(Long userId, String userBindType) {
        // A raw listener is used, so the success value arrives as Object and is not read.
        itmUserService.deleteTMUserBind(userId, userBindType, new TMServiceListener() {
            @Override
            public void serviceSuccess(Object vo) {
                personalAccountManagementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success only writes a log line; the view receives no callback, so any
                        // refresh of the bound-account list has to be started elsewhere.
                        Log.i("检查", "解除绑定成功");
                    }
                });
            }

            @Override
            public void serviceFailed() {
                personalAccountManagementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalAccountManagementView.showFailedError();
                        Log.i("检查", "解除绑定失败");
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                personalAccountManagementHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmPersonalAccountManagementView.showTost(message);
                        Log.i("检查", "解除绑定逻辑失败");
                    }
                });
            }
        });
    }


    public void thridAccountBind(String userBindType) {
        // A switch on a String throws NullPointerException when userBindType is null.
        switch (userBindType) {
            case "001004001":
            case "001004002":
            case "001004003":
                // All three codes share one call that passes the code on to
                // thridLoginGetUserInfor; the returned login VO is not read, and success only
                // triggers bindSuccess on the view.
                itmUserService.thridLoginGetUserInfor(userBindType, new TMServiceListener<TMRespUserLoginVO>() {
                    @Override
                    public void serviceSuccess(TMRespUserLoginVO tmRespUserLoginVO) {
                        personalAccountManagementHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                itmPersonalAccountManagementView.bindSuccess();
                            }
                        });
                    }

                    @Override
                    public void serviceFailed() {
                        personalAccountManagementHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                itmPersonalAccountManagementView.showFailedError();
                            }
                        });
                    }

                    @Override
                    public void serviceError(final String message) {
                        personalAccountManagementHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                itmPersonalAccountManagementView.showTost(message);
                            }
                        });
                    }
                });
                break;
            // Any other code starts no request and gives the view no feedback.
            default:
                break;
        }
    }
}
