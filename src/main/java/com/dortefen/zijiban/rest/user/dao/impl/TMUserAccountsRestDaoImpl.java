/*
 * Implements the two account calls by starting a new thread per call, which sends an HTTP GET to a
 * constant address with the user id appended. The method returns at once and the result arrives
 * later through the listener. A transport error calls restFailed, and a response has its JSON body
 * parsed into a message object carrying the typed payload, then passed to restSuccess.
 */
package com.dortefen.zijiban.rest.user.dao.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.user.TMUserAccountsUrl;
import com.dortefen.zijiban.rest.user.dao.ITMUserAccountsRestDao;
import com.dortefen.zijiban.rest.user.vo.TMRespUrlVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserAccountsVO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TMUserAccountsRestDaoImpl implements ITMUserAccountsRestDao {

    @Override
    public void getTMUserAccounts(final long userId, final TMRestListener<TMRespUserAccountsVO> tmRestListener) {
        new Thread() {
            public void run() {
                // For userId 42 the address becomes the constant followed by "42"; Long.toString
                // gives plain decimal, so a negative id keeps its minus sign.
                OkHttpUtils.get()
                        .url(TMUserAccountsUrl.getTMUserAccounts + Long.toString(userId))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The exception is dropped, so the listener learns only that the
                                // request failed.
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The payload class is passed explicitly because the generic type
                                // is erased at run time; no status in the message is checked here
                                // before reporting success.
                                TMRespMsgVO<TMRespUserAccountsVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespUserAccountsVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    @Override
    public void getIntegralShoppingUrl(Long userId, TMRestListener<TMRespUrlVO> tmRestListener) {
        new Thread() {
            public void run() {
                // The Long userId is unboxed here on the new thread, so a null id throws there and
                // neither listener method is called.
                OkHttpUtils.get()
                        .url(TMUserAccountsUrl.getIntegralShoppingUrl + Long.toString(userId))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespUrlVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespUrlVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

}
