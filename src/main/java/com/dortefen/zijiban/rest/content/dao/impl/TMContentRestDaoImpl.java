/*
 * Client-side access layer for a remote content service. It posts, deletes, lists, searches,
 * comments on, likes, collects, shares and hides content items, and fetches message lists. Each
 * method turns its arguments into URL path segments or form fields, builds a GET, POST-form or
 * DELETE request with OkHttpUtils and executes it with a StringCallback. A transport error goes to
 * the listener's restFailed; a response body is parsed into a TMRespMsgVO and handed to
 * restSuccess. The class holds no fields, so calls share no state and need no order, and most
 * methods build and dispatch their request on a freshly started Thread.
 */
package com.dortefen.zijiban.rest.content.dao.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.content.dao.ITMContentRestDao;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.content.vo.TMRespPushContentListVO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Every method returns void and reports only through the TMRestListener it is given, so a caller
 * must treat the result as a later callback, never as something available when the method returns.
 * Each call works only from its own arguments.
 */
public class TMContentRestDaoImpl implements ITMContentRestDao {

    /**
     * 发布内容
     *
     * @param circleId    圈子ID
     * @param content     内容
     * @param pictureList 照片列表
     * @param longitude   经度
     * @param latitude    纬度
     * @param position    位置
     * @param cityCode    城市
     * @param showHome    是否显示首页
     * @param userId      用户ID
     */
    @Override
    public void postTMContent(final Long circleId, final String content, final String pictureList, final String longitude, final String latitude,
                              final String position, final String cityCode, final String showHome, final Long userId, final TMRestListener<TMRespContentListVO> tmRestListener) {

        // The anonymous thread lets postTMContent return as soon as start is called. If circleId
        // or userId is null, Long.toString throws a NullPointerException while unboxing on this
        // worker thread, so neither restFailed nor restSuccess is ever called.
        new Thread() {
            @Override
            public void run() {
                // These six fields are always added. The String values content, pictureList,
                // cityCode and showHome are passed through unchanged; only the two Long ids are
                // converted to decimal text.
                PostFormBuilder postFormBuilder = OkHttpUtils.post()
                        .url("http://www.server.example/content-rest/tmContentController/postTMContent/")//
                        .addParams("circleId", Long.toString(circleId))//
                        .addParams("content", content)//
                        .addParams("pictureList", pictureList)//
                        .addParams("cityCode", cityCode)//
                        .addParams("showHome", showHome)//
                        .addParams("userId", Long.toString(userId));

                // A coordinate field is sent only when its value is non-null and non-empty. For
                // example, longitude "" with latitude "30.5" sends just latitude=30.5, so the
                // server receives no longitude field at all rather than an empty one.
                if (longitude != null && !"".equals(longitude) && longitude.length() != 0) {
                    postFormBuilder.addParams("longitude", longitude);
                }

                if (latitude != null && !"".equals(latitude) && latitude.length() != 0) {
                    postFormBuilder.addParams("latitude", latitude);
                }

                // Position follows the same rule as the coordinates. A null or empty position
                // leaves the field out of the form, so a post without a location carries none of
                // the three optional fields.
                if (position != null && !"".equals(position) && position.length() != 0) {
                    postFormBuilder.addParams("position", position);
                }

                // build is called only after the optional fields have been decided, so whichever
                // of them passed their checks are part of the form that gets sent.
                postFormBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception, the call and the id are all dropped, so the listener
                        // learns only that the request failed, not whether it was a timeout, a
                        // refused connection or an HTTP error.
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any body the server returns is parsed with a TMRespContentListVO payload
                        // and passed to restSuccess, whatever status or message it carries.
                        // Telling a server-side rejection apart from a real success is therefore
                        // left to the listener.
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 删除内容
     *
     * @param contentId 内容ID
     * @param userId    用户ID
     */
    @Override
    public void deleteTMContent(final Long contentId, final Long userId, final TMRestListener tmRestListener) {
        // Both ids become path segments, contentId first and then userId. For example, contentId
        // 42 and userId 7 yield ".../deleteTMContent/42/7". A null id throws while unboxing on
        // this thread, and the listener is not called.
        new Thread() {
            @Override
            public void run() {
                // HTTP DELETE is used with no request body; the two path segments are the only
                // data the server receives.
                OkHttpUtils.delete().url("http://www.server.example/content-rest/tmContentController/deleteTMContent/" + Long.toString(contentId) + "/" + Long.toString(userId)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed with Gson straight into the raw TMRespMsgVO class, so
                        // its payload gets no concrete type argument, unlike the
                        // TMRespMsgVO.fromJson calls used for the typed listeners. A body that is
                        // not valid JSON makes Gson throw JsonSyntaxException here, and in that
                        // case restSuccess is not reached.
                        Gson gson = new Gson();
                        TMRespMsgVO tmRespMsgVO = gson.fromJson(response, TMRespMsgVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * Six path segments are built in a fixed order: userId, cityCode, showLikeNum, showCommentNum,
     * page, rows. For example, (7, "sz", 3, 5, 1, 20) gives
     * ".../getTMContentHomeList/7/sz/3/5/1/20". The server reads the values by position, so the
     * order must not change.
     */
    @Override
    public void getTMContentHomeList(final Long userId, final String cityCode, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {

        new Thread() {
            @Override
            public void run() {
                // cityCode is concatenated verbatim with no URL encoding. A null cityCode becomes
                // the text "null", and a slash inside it would add an extra segment. Any null
                // Integer argument throws a NullPointerException during unboxing before the
                // request is built.
                OkHttpUtils.get()
                        .url("http://www.server.example/content-rest/tmContentController/getTMContentHomeList/" + Long.toString(userId) + "/" + cityCode + "/" + Integer.toString(showLikeNum) + "/" + Integer.toString(showCommentNum) + "/" + Integer.toString(page) + "/" + Integer.toString(rows))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The raw response body is written to the debug log before
                                // parsing, so malformed or unexpected payloads can be inspected in
                                // logcat.
                                Log.d("-------信息流", response);
                                TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * 得到按性别首页内容列表
     *
     * @param userId         用户ID
     * @param cityCode       城市
     * @param gender         性别
     * @param showLikeNum    显示最新点赞数
     * @param showCommentNum 显示最新评论数
     * @param page           页码
     * @param rows           行数
     */
    @Override
    public void getTMContentHomeByGenderList(final Long userId, final String cityCode, final String gender, final Integer showLikeNum,
                                             final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // gender goes in as the third segment, between cityCode and showLikeNum. For example, (7,
        // "sz", "1", 3, 5, 1, 20) gives ".../7/sz/1/3/5/1/20". Like cityCode, it is inserted
        // unencoded, and null becomes the text "null".
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentHomeByGenderList/" + Long.toString(userId) + "/" + cityCode + "/" + gender + "/" + Integer.toString(showLikeNum) + "/" + Integer.toString(showCommentNum) + "/" + Integer.toString(page) + "/" + Integer.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed the same way as the home list, with a
                        // TMRespContentListVO payload, and the listener always receives the
                        // message through restSuccess.
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 得到推荐内容列表
     *
     * @param userId         用户ID
     * @param cityCode       城市
     * @param showLikeNum    显示最新点赞数
     * @param showCommentNum 显示最新评论数
     * @param page           页码
     * @param rows           行数
     */
    @Override
    public void getTMContentRecommendList(final Long userId, final String cityCode, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // The path uses the same six-segment layout as getTMContentHomeList; only the endpoint
        // name differs, so the same ordering and null rules apply.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentRecommendList/" + Long.toString(userId) + "/" + cityCode + "/" + Integer.toString(showLikeNum) + "/" + Integer.toString(showCommentNum) + "/" + Integer.toString(page) + "/" + Integer.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 按圈子编号得到内容列表
     *
     * @param userId         用户ID
     * @param cityCode       城市
     * @param circleId       圈子ID
     * @param showLikeNum    显示最新点赞数
     * @param showCommentNum 显示最新评论数
     * @param page           页码
     * @param rows           行数
     */
    @Override
    public void getTMContentByCircleIdList(final Long userId, final String cityCode, final Long circleId, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // circleId is inserted as the third segment, after cityCode. A null circleId throws while
        // unboxing inside Long.toString on the worker thread, leaving the listener uncalled.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentByCircleIdList/" + Long.toString(userId) + "/" + cityCode + "/" + Long.toString(circleId) + "/" + Integer.toString(showLikeNum) + "/" + Integer.toString(showCommentNum) + "/" + Integer.toString(page) + "/" + Integer.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 按话题编号得到内容列表
     *
     * @param userId         用户ID
     * @param cityCode       城市
     * @param topicId        话题ID
     * @param showLikeNum    显示最新点赞数
     * @param showCommentNum 显示最新评论数
     * @param page           页码
     * @param rows           行数
     */
    @Override
    public void getTMContentByTopicIdList(final Long userId, final String cityCode, final Long topicId, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // Same layout as the circle list, with topicId as the third segment. For example, topic 9
        // gives ".../7/sz/9/3/5/1/20" for user 7 on page 1 of 20 rows.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentByTopicIdList/" + Long.toString(userId) + "/" + cityCode + "/" + Long.toString(topicId) + "/" + Integer.toString(showLikeNum) + "/" + Integer.toString(showCommentNum) + "/" + Integer.toString(page) + "/" + Integer.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 按圈子编号得到内容推荐列表
     *
     * @param userId         用户ID
     * @param cityCode       城市
     * @param circleId       圈子ID
     * @param showLikeNum    显示最新点赞数
     * @param showCommentNum 显示最新评论数
     * @param page           页码
     * @param rows           行数
     */
    @Override
    public void getTMContentByCircleIdRecommendList(final Long userId, final String cityCode, final Long circleId, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // Shares its segment order with getTMContentByCircleIdList; only the endpoint name
        // differs, so the two can be switched by changing the endpoint alone.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentByCircleIdRecommendList/" + Long.toString(userId) + "/" + cityCode + "/" + Long.toString(circleId) + "/" + Integer.toString(showLikeNum) + "/" + Integer.toString(showCommentNum) + "/" + Integer.toString(page) + "/" + Integer.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 按圈子分类编号得到内容列表
     *
     * @param userId           用户ID
     * @param cityCode         城市
     * @param circleCategoryId 圈子分类ID
     * @param showLikeNum      显示最新点赞数
     * @param showCommentNum   显示最新评论数
     * @param page             页码
     * @param rows             行数
     */
    @Override
    public void getTMContentByCircleCategoryIdList(final Long userId, final String cityCode, final Long circleCategoryId, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // circleCategoryId takes the third segment, so a category id and a circle id travel in the
        // same position, on different endpoints.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentByCircleCategoryIdList/" + Long.toString(userId) + "/" + cityCode + "/" + Long.toString(circleCategoryId) + "/" + Integer.toString(showLikeNum) + "/" + Integer.toString(showCommentNum) + "/" + Integer.toString(page) + "/" + Integer.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 按照内容标题搜索内容列表
     *
     * @param userId         访问用户ID
     * @param cityCode       城市
     * @param searchName     内容名称
     * @param showLikeNum    显示最新点赞数
     * @param showCommentNum 显示最新评论数
     * @param page           页码
     * @param rows           行数
     */
    @Override
    public void postTMContentByContentList(final Long userId, final String cityCode, final String searchName, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // The search text goes out as a POST form field rather than a path segment. Spaces or
        // slashes in searchName therefore cannot change the URL path, as they could for the GET
        // methods.
        new Thread() {
            @Override
            public void run() {
                // All four counts are turned into text with Integer.toString, which throws on a
                // null Integer. A missing page or rows value therefore stops the request before it
                // is sent.
                OkHttpUtils.post()
                        .url("http://www.server.example/content-rest/tmContentController/postTMContentByContentList/")//
                        .addParams("userId", Long.toString(userId))//
                        .addParams("cityCode", cityCode)//
                        .addParams("searchName", searchName)//
                        .addParams("showLikeNum", Integer.toString(showLikeNum))//
                        .addParams("showCommentNum", Integer.toString(showCommentNum))//
                        .addParams("page", Integer.toString(page))//
                        .addParams("rows", Integer.toString(rows))//
                        .build()//
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * 按照位置搜索内容列表
     *
     * @param userId         访问用户ID
     * @param cityCode       城市
     * @param position       位置
     * @param showLikeNum    显示最新点赞数
     * @param showCommentNum 显示最新评论数
     * @param page           页码
     * @param rows           行数
     */
    @Override
    public void postTMContentByPositionList(final Long userId, final String cityCode, final String position, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // Uses the same eight-field form as the title search, with position in place of
        // searchName, so the same null rules hold for the numeric fields.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.post()
                        .url("http://www.server.example/content-rest/tmContentController/postTMContentByPositionList/")//
                        .addParams("userId", Long.toString(userId))//
                        .addParams("cityCode", cityCode)//
                        .addParams("position", position)//
                        .addParams("showLikeNum", Integer.toString(showLikeNum))//
                        .addParams("showCommentNum", Integer.toString(showCommentNum))//
                        .addParams("page", Integer.toString(page))//
                        .addParams("rows", Integer.toString(rows))//
                        .build()//
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * 按经纬度得到内容列表
     *
     * @param userId         用户ID
     * @param cityCode       城市
     * @param longitude      经度
     * @param latitude       纬度
     * @param showLikeNum    显示最新点赞数
     * @param showCommentNum 显示最新评论数
     * @param page           页码
     * @param rows           行数
     */
    @Override
    public void getTMContentByLongitudeAndLatitudeList(final Long userId, final String cityCode, final String longitude, final String latitude, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // longitude and latitude are raw strings placed as the third and fourth segments. For
        // example, "116.40" and "39.90" give ".../7/sz/116.40/39.90/3/5/1/20", with the decimal
        // points kept inside each segment.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentByLongitudeAndLatitudeList/" + Long.toString(userId) + "/" + cityCode + "/" + longitude + "/" + latitude + "/" + Integer.toString(showLikeNum) + "/" + Integer.toString(showCommentNum) + "/" + Integer.toString(page) + "/" + Integer.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 根据内容创建者ID获取内容列表
     *
     * @param userId         用户ID
     * @param createUserId   创建用户ID
     * @param showLikeNum    显示最新点赞数
     * @param showCommentNum 显示最新评论数
     * @param page           页
     * @param rows           行
     */
    @Override
    public void getTMContentByCreateUserIdList(final Long userId, final Long createUserId, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // There is no cityCode here: the viewer's userId comes first, then the author's
        // createUserId, then the four counts.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentByCreateUserIdList/" + Long.toString(userId) + "/" + Long.toString(createUserId) + "/" + Integer.toString(showLikeNum) + "/" + Integer.toString(showCommentNum) + "/" + Integer.toString(page) + "/" + Integer.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取个人相关内容列表
     *
     * @param userId         用户ID
     * @param showLikeNum    显示最新点赞数
     * @param showCommentNum 显示最新评论数
     * @param page           页
     * @param rows           行
     */
    @Override
    public void getTMContentByTMUserRelationCreateByList(final Long userId, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // Only five segments are sent: userId followed by showLikeNum, showCommentNum, page and
        // rows.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentByTMUserRelationCreateByList/" + Long.toString(userId) + "/" + Integer.toString(showLikeNum) + "/" + Integer.toString(showCommentNum) + "/" + Integer.toString(page) + "/" + Integer.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取某个圈子的热⻔按钮推荐的内容列表
     *
     * @param userId   用户ID
     * @param circleId 圈子ID
     * @param page     页
     * @param rows     行
     */
    @Override
    public void getTMContentCirclePopularRecommendList(final Long userId, final Long circleId, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // No like or comment counts are sent, only userId, circleId, page and rows. For example,
        // (7, 3, 1, 20) gives ".../7/3/1/20".
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentCirclePopularRecommendList/" + Long.toString(userId) + "/" + Long.toString(circleId) + "/" + Integer.toString(page) + "/" + Integer.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取话题热⻔推荐列表
     *
     * @param userId  用户ID
     * @param topicId 话题ID
     * @param page    页
     * @param rows    行
     */
    @Override
    public void getTMContentTopicPopularRecommendList(final Long userId, final Long topicId, final Integer page, final Integer rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // Mirrors the circle popular list, with topicId in the second segment in place of
        // circleId.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentTopicPopularRecommendList/" + Long.toString(userId) + "/" + Long.toString(topicId) + "/" + Integer.toString(page) + "/" + Integer.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取详情
     *
     * @param userId         用户ID
     * @param contentId      内容ID
     * @param showLikeNum    显示最新点赞数
     * @param showCommentNum 显示最新评论数
     */
    @Override
    public void getTMContentDetail(final Long userId, final Long contentId, final Integer showLikeNum, final Integer showCommentNum, final TMRestListener<TMRespContentVO> tmRestListener) {
        // The four segments are userId, contentId, showLikeNum and showCommentNum. The result is a
        // single item rather than a page, so page and rows are absent.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentController/getTMContentDetail/" + Long.toString(userId) + "/" + Long.toString(contentId) + "/" + Integer.toString(showLikeNum) + "/" + Integer.toString(showCommentNum)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The payload type here is TMRespContentVO, matching the single-item
                        // listener, not the list type used by the feed methods.
                        TMRespMsgVO<TMRespContentVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 信息流评论
     *
     * @param contentId 内容ID
     * @param userId    评论用户ID
     * @param content   评论内容
     * @param beComment 回复评论ID
     */
    @Override
    public void postTMContentComment(final Long contentId, final Long userId, final String content, final Long beComment, final TMRestListener<TMRespContentCommentVO> tmRestListener) {
        // beComment goes through Long.toString like the other ids, so it must be non-null; a null
        // value throws on this thread before any request is made.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.post()
                        .url("http://www.server.example/content-rest/tmContentCommentController/postTMContentComment/")//
                        .addParams("contentId", Long.toString(contentId))//
                        .addParams("userId", Long.toString(userId))//
                        .addParams("content", content)//
                        .addParams("beComment", Long.toString(beComment))//
                        .build()//
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The parsed message carries a TMRespContentCommentVO payload,
                                // matching the listener's type parameter, and is delivered through
                                // restSuccess whatever its status.
                                TMRespMsgVO<TMRespContentCommentVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentCommentVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * 删除我的评论
     *
     * @param userId    用户ID
     * @param commentId 评论ID
     */
    @Override
    public void deleteTMContentComment(final Long userId, final Long commentId, final TMRestListener tmRestListener) {
        // The path follows the argument order, userId and then commentId. This is the reverse of
        // deleteTMContent, which puts the content id before the user id.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.delete().url("http://www.server.example/content-rest/tmContentCommentController/deleteTMContentComment/" + Long.toString(userId) + "/" + Long.toString(commentId)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed as in deleteTMContent: a raw TMRespMsgVO through
                        // Gson, with a JsonSyntaxException on a non-JSON body, in which case
                        // restSuccess is not reached.
                        Gson gson = new Gson();
                        TMRespMsgVO tmRespMsgVO = gson.fromJson(response, TMRespMsgVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 内容点赞
     *
     * @param contentId 内容ID
     * @param userId    点赞用户ID
     */
    @Override
    public void postTMContentLike(final Long contentId, final Long userId, final TMRestListener<TMRespContentLikeVO> tmRestListener) {
        // Sends the content and user ids as two form fields. The server response, not this method,
        // decides the resulting like state.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.post()
                        .url("http://www.server.example/content-rest/tmContentLikeController/postTMContentLike/")//
                        .addParams("contentId", Long.toString(contentId))//
                        .addParams("userId", Long.toString(userId))//
                        .build()//
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The result is parsed with a TMRespContentLikeVO payload so the
                                // listener receives typed like data.
                                TMRespMsgVO<TMRespContentLikeVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentLikeVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * 内容收藏
     *
     * @param contentId 内容ID
     * @param userId    收藏用户ID
     */
    @Override
    public void postTMContentCollection(final Long contentId, final Long userId, final TMRestListener tmRestListener) {
        // The listener is a raw TMRestListener, matching the untyped Gson parsing in the callback.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.post()
                        .url("http://www.server.example/content-rest/tmContentCollectionController/postTMContentCollection/")//
                        .addParams("contentId", Long.toString(contentId))//
                        .addParams("userId", Long.toString(userId))//
                        .build()//
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Parsed with Gson into the raw TMRespMsgVO class, so nothing
                                // typed beyond the envelope reaches the caller.
                                Gson gson = new Gson();
                                TMRespMsgVO tmRespMsgVO = gson.fromJson(response, TMRespMsgVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * 内容分享
     *
     * @param userId
     * @param contentId
     * @param tmRestListener
     */
    @Override
    public void postTMContentShare(final Long userId, final Long contentId, final TMRestListener<TMRespContentVO> tmRestListener) {
        // The parameters arrive as (userId, contentId), but the form lists contentId first. The
        // server identifies them by field name, so this order has no effect.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.post().url("http://www.server.example/content-rest/tmContentShareController/postTMContentShare/")//
                        .addParams("contentId", Long.toString(contentId))//
                        .addParams("userId", Long.toString(userId))//
                        .build()//
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The raw share response is written to the debug log before
                                // parsing, so the returned body can be inspected.
                                Log.d("检查分享信息后台返回值是什么：", response);
                                // The share response carries a single TMRespContentVO payload, not
                                // a list.
                                TMRespMsgVO<TMRespContentVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * 不看内容
     *
     * @param contentId 内容ID
     * @param userId    不看用户ID
     */
    @Override
    public void postTMContentShieid(final Long contentId, final Long userId, final TMRestListener tmRestListener) {
        // Sends the content and user ids as form fields to the Shieid endpoint; the reply is only
        // a status envelope.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.post()
                        .url("http://www.server.example/content-rest/tmContentShieidController/postTMContentShieid/")//
                        .addParams("contentId", Long.toString(contentId))//
                        .addParams("userId", Long.toString(userId))//
                        .build()//
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Same untyped Gson parse as the other status-only calls, so a
                                // non-JSON body throws here instead of reaching either listener
                                // method.
                                Gson gson = new Gson();
                                TMRespMsgVO tmRespMsgVO = gson.fromJson(response, TMRespMsgVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * 获取我的内容收藏列表
     *
     * @param userId
     * @param showLikeNum
     * @param showCommentNum
     * @param page
     * @param rows
     */
    @Override
    public void getTMContentMyCollection(final Long userId, final Integer showLikeNum, final Integer showCommentNum, final Integer page, final Integer rows, final TMRestListener tmRestListener) {
        // The listener is raw even though the body is parsed as a content list, so callers must
        // cast the payload themselves.
        new Thread() {
            @Override
            public void run() {
                // showLikeNum is an Integer passed to Long.toString. It unboxes and widens to
                // long, so the text is the same, for example 3 becomes "3". The other counts use
                // Integer.toString.
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentCollectionController/getTMContentMyCollection/" + Long.toString(userId) + "/"
                        + Long.toString(showLikeNum) + "/"
                        + Integer.toString(showCommentNum) + "/"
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
                                // A TMRespMsgVO with a TMRespContentListVO payload is handed to
                                // the raw listener, so the type parameter is not checked at this
                                // call.
                                TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * 获得个人分享列表
     *
     * @param userId         用户ID
     * @param showLikeNum    显示点赞数
     * @param showCommentNum 显示评论数
     * @param page           页
     * @param rows           行
     * @param tmRestListener
     */
    @Override
    public void getTMContentMyShare(final Long userId, final Long showLikeNum, final Long showCommentNum, final Long page, final Long rows, final TMRestListener<TMRespContentListVO> tmRestListener) {
        // Every numeric argument here is a Long, unlike the Integer counts used by the other list
        // methods. All five segments therefore go through Long.toString.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentShareController/getTMContentMyShare/" + Long.toString(userId) + "/" + Long.toString(showLikeNum) + "/" + Long.toString(showCommentNum) + "/" + Long.toString(page) + "/" + Long.toString(rows)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TMRespMsgVO<TMRespContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取消息中的我的点赞列表
     *
     * @param userId
     * @param likeId
     * @param page
     * @param rows
     * @param tmRestListener
     */
    @Override
    public void getTMContentLikeReceived(final Long userId, final Long likeId, final Integer page, final Integer rows, final TMRestListener<TMRespContentLikeListVO> tmRestListener) {
        // No Thread is started: the URL is built and execute is called on the caller's thread. A
        // null argument therefore throws straight back to the caller. The Integer page and rows
        // widen to long inside Long.toString.
        OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentLikeController/getTMContentLikeReceived/" + Long.toString(userId) + "/" + Long.toString(likeId) + "/" + Long.toString(page) + "/" + Long.toString(rows)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tmRestListener.restFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                // The payload is parsed as TMRespContentLikeListVO, matching the listener's type
                // parameter.
                TMRespMsgVO<TMRespContentLikeListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentLikeListVO.class);
                tmRestListener.restSuccess(tmRespMsgVO);
            }
        });

    }

    /**
     * 获取消息中的评论列表
     *
     * @param userId
     * @param commentId
     * @param page
     * @param rows
     * @param tmRestListener
     */
    @Override
    public void getTMContentCommentReceived(final Long userId, final Long commentId, final Integer page, final Integer rows, final TMRestListener<TMRespContentCommentListVO> tmRestListener) {
        // Like getTMContentLikeReceived, this runs on the caller's thread with no worker thread.
        // commentId fills the second segment, where the like list puts likeId.
        OkHttpUtils.get().url("http://www.server.example/content-rest/tmContentCommentController/getTMContentCommentReceived/" + Long.toString(userId) + "/" + Long.toString(commentId) + "/" + Long.toString(page) + "/" + Long.toString(rows)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tmRestListener.restFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                // The payload is typed as TMRespContentCommentListVO and always goes to
                // restSuccess once the body is parsed.
                TMRespMsgVO<TMRespContentCommentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespContentCommentListVO.class);
                tmRestListener.restSuccess(tmRespMsgVO);
            }
        });

    }

    /**
     * 获取消息中的推送列表
     *
     * @param userId
     * @param pushContentId
     * @param page
     * @param rows
     * @param tmRestListener
     */
    @Override
    public void getTMPushContent(final Long userId, final Long pushContentId, final Integer page, final Integer rows, final TMRestListener<TMRespPushContentListVO> tmRestListener) {
        // The request goes to the other-rest service root instead of content-rest. The
        // concatenation spans two source lines but produces a single URL of four segments after
        // the endpoint name.
        OkHttpUtils.get().url("http://www.server.example/other-rest/tmPushContentController/getTMPushContent/" + Long.toString(userId) + "/" + Long.toString(pushContentId) + "/" +
                Long.toString(page) + "/" + Long.toString(rows)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tmRestListener.restFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                // The payload is parsed as TMRespPushContentListVO. As with the other two
                // message-list methods, no worker thread is involved in building or dispatching
                // this request.
                TMRespMsgVO<TMRespPushContentListVO> tmRespMsgVO = TMRespMsgVO.fromJson(response, TMRespPushContentListVO.class);
                tmRestListener.restSuccess(tmRespMsgVO);

            }
        });
    }
}
