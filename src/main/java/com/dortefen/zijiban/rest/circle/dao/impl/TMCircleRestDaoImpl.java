/*
 * Carries out each circle request on a new thread, which builds an HTTP call with OkHttpUtils to
 * one circle REST service and hands it a StringCallback. The GET and DELETE calls put their
 * arguments in the URL path. The search and the two circle-user posts send form parameters to a
 * fixed URL instead. Every callback turns a failed call into restFailed() and otherwise parses the
 * body into a TMRespMsgVO and passes it to restSuccess(). No state is kept between calls, so
 * requests are independent and may overlap.
 */
package com.dortefen.zijiban.rest.circle.dao.impl;

import com.google.gson.Gson;
import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.circle.dao.ITMCircleRestDao;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleAndCategoryVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The class has no fields, so one instance can serve any number of concurrent requests. Each
 * method captures its arguments as finals for the anonymous thread and callback.
 */
public class TMCircleRestDaoImpl implements ITMCircleRestDao {

    /**
     * Builds the path from userId, page and rows in that order: userId 42, page 1 and rows 20 give
     * .../getTMCircleIJoinRecommendList/42/1/20. All three must be non-null, because Long.toString
     * and Integer.toString take primitives. A null is unboxed into a NullPointerException on the
     * new thread, and then the listener is never called.
     */
    @Override
    public void getTMCircleIJoinRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespCircleListVO> tmRestListener) {
        // The thread only builds and dispatches the request, and the result reaches the caller
        // through the callback below.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.app.example/circle-rest/tmCircleController/getTMCircleIJoinRecommendList/"
                                + Long.toString(userId) + "/"
                                + Integer.toString(page) + "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The exception is dropped, so the listener learns only that the
                                // call failed, not why.
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // fromJson is given the payload class so the reply's content is
                                // read as a TMRespCircleListVO. The parsed message is passed on
                                // without inspection, so judging its contents is left to the
                                // listener.
                                TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * Takes two user ids: userId goes first in the path and viewUserId second, then page and rows,
     * so 42, 7, 1, 20 give .../getTMCircleIJoinList/42/7/1/20. Swapping the first two arguments
     * sends a different request with no error on this side. None of the four may be null, for the
     * same unboxing reason as the other path-built calls.
     */
    @Override
    public void getTMCircleIJoinList(final Long userId, final Long viewUserId, final Integer page, final Integer rows, final TMRestListener<TMRespCircleListVO> tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.app.example/circle-rest/tmCircleController/getTMCircleIJoinList/"
                                + Long.toString(userId) + "/"
                                + Long.toString(viewUserId) + "/"
                                + Integer.toString(page) + "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * Same argument order and null rule as getTMCircleIJoinRecommendList; only the endpoint
     * segment differs. page is sent as given, with no adjustment of its base or bounds, so the
     * caller must use the server's page numbering.
     */
    @Override
    public void getTMCircleIUnJoinRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespCircleListVO> tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.app.example/circle-rest/tmCircleController/getTMCircleIUnJoinRecommendList/"
                                + Long.toString(userId) + "/"
                                + Integer.toString(page) + "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * The path is userId/page/rows with a single user id, unlike getTMCircleIJoinList. Values are
     * not range-checked here, so rows 0 is sent as a literal /0.
     */
    @Override
    public void getTMCircleIUnJoinList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespCircleListVO> tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.app.example/circle-rest/tmCircleController/getTMCircleIUnJoinList/"
                                + Long.toString(userId) + "/"
                                + Integer.toString(page) + "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * The only paged call without a user id; the path holds just page and rows, so page 2 and rows
     * 10 give .../getTMCircleCategoryRecommendList/2/10. Both must be non-null for the same
     * unboxing reason.
     */
    @Override
    public void getTMCircleCategoryRecommendList(final Integer page, final Integer rows, final TMRestListener<TMRespCircleListVO> tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.app.example/circle-rest/tmCircleController/getTMCircleCategoryRecommendList/" +
                                Integer.toString(page) + "/" +
                                Integer.toString(rows))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * The only method here with no argument to put in the request, so the URL is fixed and no null
     * can break building it.
     */
    @Override
    public void getTMCircleAndCategory(final TMRestListener<TMRespCircleAndCategoryVO> tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.app.example/circle-rest/tmCircleController/getTMCircleAndCategory")
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is read as TMRespCircleAndCategoryVO, which must match the
                        // type parameter of the listener passed in.
                        TMRespMsgVO<TMRespCircleAndCategoryVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleAndCategoryVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * The path order is userId then circleId, so 42 and 300 give .../getTMCircleDetail/42/300.
     * deleteTMCircleUser uses the opposite order, circleId first, so the two URLs must not be
     * written by analogy.
     */
    @Override
    public void getTMCircleDetail(final Long userId, final Long circleId, final TMRestListener<TMRespCircleVO> tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.app.example/circle-rest/tmCircleController/getTMCircleDetail/"
                                + Long.toString(userId) + "/"
                                + Long.toString(circleId))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // No retry is attempted; the request ends here, and any retry has
                                // to be started from the listener.
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Read as a single TMRespCircleVO rather than a list payload.
                                TMRespMsgVO<TMRespCircleVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * Same shape as the other user-scoped paged lists: a GET to userId/page/rows with each value
     * non-null, and the reply read as TMRespCircleListVO.
     */
    @Override
    public void getTMCircleRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespCircleListVO> tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.app.example/circle-rest/tmCircleController/getTMCircleRecommendList/" +
                                Long.toString(userId) + "/" +
                                Integer.toString(page) + "/" +
                                Integer.toString(rows))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * Sends all four values as form parameters of a POST to a fixed URL instead of building a
     * path, so the search text is never placed in the URL path. userId, page and rows still go
     * through Long or Integer.toString and must be non-null. searchName is passed on as given.
     */
    @Override
    public void postTMCircleSearchList(final Long userId, final String searchName, final Integer page, final Integer rows, final TMRestListener<TMRespCircleListVO> tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .post()
                        .url("http://www.app.example/circle-rest/tmCircleController/postTMCircleSearchList/")
                        .addParams("userId", Long.toString(userId))
                        .addParams("searchName", searchName)
                        .addParams("page", Integer.toString(page))
                        .addParams("rows", Integer.toString(rows))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * Sends one circle id under the form key circleId, together with userId. Both ids are
     * converted with Long.toString and must be non-null.
     */
    @Override
    public void postTMCircleUser(final Long circleId, final Long userId, final TMRestListener<TMRespCircleUserVO> tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .post()
                        .url("http://www.app.example/circle-rest/tmCircleUserController/postTMCircleUser/")
                        .addParams("circleId", Long.toString(circleId))
                        .addParams("userId", Long.toString(userId))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespCircleUserVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleUserVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * Posts to the same URL as the single-id overload but under the form key circleIds. The string
     * is forwarded unchanged, so packing several ids into it is the caller's job. Only userId is
     * converted here and must be non-null.
     */
    @Override
    public void postTMCircleUser(final String circleIds, final Long userId, final TMRestListener<TMRespCircleUserVO> tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .post()
                        .url("http://www.app.example/circle-rest/tmCircleUserController/postTMCircleUser/")
                        .addParams("circleIds", circleIds)
                        .addParams("userId", Long.toString(userId))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespCircleUserVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleUserVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * Uses an HTTP DELETE with circleId before userId in the path, so circle 300 and user 42 give
     * .../deleteTMCircleUser/300/42. Both must be non-null.
     */
    @Override
    public void deleteTMCircleUser(final Long circleId, final Long userId, final TMRestListener tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .delete()
                        .url("http://www.app.example/circle-rest/tmCircleUserController/deleteTMCircleUser/"
                                + Long.toString(circleId)
                                + "/"
                                + Long.toString(userId))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Parsed with a fresh Gson into the raw TMRespMsgVO with no
                                // payload class, unlike every other method here, which goes
                                // through TMRespMsgVO.fromJson with one. Any payload in this reply
                                // is therefore not bound to a declared class.
                                TMRespMsgVO tmRespMsgVO = new Gson().fromJson(response, TMRespMsgVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * page and rows are primitive ints here, so only userId is unboxed and can raise a
     * NullPointerException. The path is still userId/page/rows, so 42, 0 and 15 give
     * .../getTMCircleFirstRecommendList/42/0/15.
     */
    @Override
    public void getTMCircleFirstRecommendList(final Long userId, final int page, final int rows, final TMRestListener<TMRespCircleListVO> tmRestListener) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.app.example/circle-rest/tmCircleController/getTMCircleFirstRecommendList/"
                                + Long.toString(userId) + "/"
                                + Integer.toString(page) + "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Reply handling matches the other list calls, so one
                                // TMRestListener<TMRespCircleListVO> implementation can serve all
                                // of them.
                                TMRespMsgVO<TMRespCircleListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespCircleListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }
}
