/*
 * Implements the topic data-access contract by calling a remote topic service over HTTP and
 * handing results back through TMRestListener callbacks instead of return values. Each public
 * method starts a new thread, builds a request, and registers a StringCallback with OkHttpUtils.
 * Most methods send a GET whose path carries userId and paging values, while search sends a POST
 * with form parameters. On an error the callback calls restFailed; on a response body it parses
 * the JSON into a TMRespMsgVO holding the method's payload type and passes it to restSuccess. No
 * fields are shared, so calls can be made in any order and concurrently.
 */
package com.dortefen.zijiban.rest.topic.dao.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.topic.dao.ITMTopicRestDao;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Holds no state, so one instance can serve many callers and screens at once; every method follows
 * the same thread, request and callback steps, and changing one request shape does not affect the
 * others.
 */
public class TMTopicRestDaoImpl implements ITMTopicRestDao {
    /**
     * 获取所有推荐的话题中，该用户未加入的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    @Override
    public void getTMTopicUnJoinRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener) {
        // The anonymous Thread lets the caller return immediately; the outcome is delivered only
        // through the listener, so callers must not expect data to be ready when the method
        // returns.
        new Thread(){
            @Override
            public void run() {
                // Path segments are appended in the order userId, page, rows; for example userId
                // 7, page 1, rows 20 gives a path ending in /7/1/20. A null userId, page or rows
                // is unboxed by toString and throws NullPointerException on this worker thread, so
                // neither listener method is ever called.
                OkHttpUtils
                        .get()
                        .url("http://www.server.example/topic-rest/tmTopicController/getTMTopicUnJoinRecommendList/" + Long.toString(userId)+ "/"
                                + Integer.toString(page)+ "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback(){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Every error the library reports here is reduced to restFailed
                                // with no arguments, so the exception is dropped and the listener
                                // cannot tell a network failure from other errors.
                                tmRestListener.restFailed();
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                // The payload class is passed so that the envelope's data is typed
                                // as a topic list. restSuccess is reached for any body delivered
                                // to onResponse; this method does not inspect the parsed content,
                                // so the listener must decide whether the server reported success.
                                TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespTopicListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            };
        }.start();
    }
    /**
     * 获取话题详情
     */
    @Override
    public void getTMTopicDetail(final Long userId, final Long topicId, final TMRestListener<TMRespTopicVO> tmRestListener) {
        // Fetches a single topic, so the path has no paging segments: userId then topicId, for
        // example 7 and 42 give a path ending in /7/42. A null userId or topicId fails in the same
        // way as for the list methods.
        new Thread(){
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.server.example/topic-rest/tmTopicController/getTMTopicDetail/" + Long.toString(userId)
                                + "/" + Long.toString(topicId))
                        .build()
                        .execute(new StringCallback(){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                // Parsed with TMRespTopicVO rather than the list type, so the
                                // listener receives one topic in the envelope instead of a page of
                                // topics.
                                TMRespMsgVO<TMRespTopicVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespTopicVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            };
        }.start();
    }
    /**
     * 获取所有话题
     */
    @Override
    public void getTMTopicList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener) {
        // Uses the same userId/page/rows path layout as the other paged GET methods; page and rows
        // pass to the server unchanged, with no range check here, so zero or negative values reach
        // the server.
        new Thread(){
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.server.example/topic-rest/tmTopicController/getTMTopicList/" + Long.toString(userId)+ "/"
                                + Integer.toString(page)+ "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback(){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                // The response is handled the same way as in the other list
                                // methods, with an identical envelope type, so one listener
                                // implementation can serve every paged topic query.
                                TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespTopicListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            };
        }.start();
    }

    /**
     * 搜索话题
     * @param userId 用户ID
     * @param title 标题
     * @param tmRestListener
     */
    @Override
    public void postTMTopicSearchList(final Long userId, final String title, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener) {
        // The only method that uses POST; the search values travel as form parameters, not as path
        // segments.
        new Thread(){
            @Override
            public void run() {
                // Putting title in a form parameter keeps characters such as spaces or slashes
                // from changing the request path. userId, page and rows are still converted with
                // toString first, so null values among them throw before the request is sent.
                OkHttpUtils
                        .post()
                        .url("http://www.server.example/topic-rest/tmTopicController/postTMTopicSearchList/")
                        .addParams("userId", Long.toString(userId))
                        .addParams("title", title)
                        .addParams("page", Integer.toString(page))
                        .addParams("rows", Integer.toString(rows))
                        .build()
                        .execute(new StringCallback(){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespTopicListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            };
        }.start();
    }

    /**
     * 获取该用户加入的推荐话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    @Override
    public void getTMTopicJoinRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener) {
        // Same GET path shape as the other paged queries, differing only in the endpoint name; the
        // listener receives a TMRespTopicListVO envelope.
        new Thread(){
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.server.example/topic-rest/tmTopicController/getTMTopicJoinRecommendList/" + Long.toString(userId)+ "/"
                                + Integer.toString(page)+ "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback(){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespTopicListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            };
        }.start();
    }

    /**
     * 获取该用户加入的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    @Override
    public void getTMTopicJoinList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener) {
        // Paged GET for the user's joined topics; userId picks whose joins are listed, and page
        // and rows select the slice.
        new Thread(){
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.server.example/topic-rest/tmTopicController/getTMTopicJoinList/" + Long.toString(userId)+ "/"
                                + Integer.toString(page)+ "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback(){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespTopicListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            };
        }.start();
    }

    /**
     * 获取未加入的推荐话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    @Override
    public void getTMUnJoinTopicRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener) {
        // Builds its path from the service root plus the endpoint name, then the usual
        // userId/page/rows segments; the callback handling matches the other list methods.
        new Thread(){
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.server.example/topic-rest/getTMUnJoinTopicRecommendList/" + Long.toString(userId)+ "/"
                                + Integer.toString(page)+ "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback(){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespTopicListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            };
        }.start();
    }

    /**
     * 获取该用户未加入的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    @Override
    public void getTMTopicUnJoinList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener) {
        // Paged GET for topics the user has not joined; the server decides membership from userId,
        // and this code only forwards the values.
        new Thread(){
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.server.example/topic-rest/tmTopicController/getTMTopicUnJoinList/" + Long.toString(userId)+ "/"
                                + Integer.toString(page)+ "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback(){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespTopicListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            };
        }.start();
    }

    /**
     * 获取所有推荐的话题
     * @param userId 用户ID
     * @param page 页号
     * @param rows 每页记录数
     * @param tmRestListener
     */
    @Override
    public void getTMTopicRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespTopicListVO> tmRestListener) {
        // Paged GET for recommended topics; userId is still sent as the first path segment, so a
        // null userId fails here just as in the other methods.
        new Thread(){
            @Override
            public void run() {
                OkHttpUtils
                        .get()
                        .url("http://www.server.example/topic-rest/tmTopicController/getTMTopicRecommendList/" + Long.toString(userId)+ "/"
                                + Integer.toString(page)+ "/"
                                + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback(){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                // As in every method, the listener gets exactly one callback per
                                // request that the library completes: restFailed on error or
                                // restSuccess with the parsed envelope.
                                TMRespMsgVO<TMRespTopicListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespTopicListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            };
        }.start();
    }
}
