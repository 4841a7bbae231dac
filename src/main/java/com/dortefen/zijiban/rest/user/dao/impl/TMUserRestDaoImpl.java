/*
 * Client-side wrappers for the user, relation, tipoff, circle, topic, remark and SMS calls of a
 * remote REST service. Each method builds one HTTP request with OkHttpUtils, runs it with a
 * StringCallback, and reports back only through the TMRestListener it was given. Most methods
 * start a new Thread whose run just builds and executes the request; putTMUser, postTMUserBind,
 * getTMUserRemark and getTMSms do that on the caller's thread instead. Every callback maps a
 * transport error to restFailed() and a received body to restSuccess with a parsed TMRespMsgVO,
 * typed through TMRespMsgVO.fromJson or untyped through a plain Gson.
 */
package com.dortefen.zijiban.rest.user.dao.impl;

import com.google.gson.Gson;
import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.user.dao.ITMUserRestDao;
import com.dortefen.zijiban.rest.user.vo.TMRespSmsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserCircleListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserRemarkVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserTopicListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Implementation of ITMUserRestDao with no fields, so calls share no state on this side; a
 * method's only result is the single listener callback fired from its StringCallback, never a
 * return value.
 */
public class TMUserRestDaoImpl implements ITMUserRestDao {

    /**
     * 发布登录
     */
    @Override
    public void postTMUserLogin(final String token, final String type,
                                final String deviceKey, final String deviceType, final TMRestListener<TMRespUserLoginVO> tmRestListener) {
        // A fresh Thread is started for each call, and its run only assembles the request and
        // hands it to execute, so postTMUserLogin returns to its caller right after start() and
        // the outcome arrives later through tmRestListener.
        new Thread() {
            public void run() {
                // The builder is kept in a local variable instead of being chained straight to
                // build(), because deviceKey and deviceType are appended afterwards only when
                // present; token and type are always sent.
                PostFormBuilder postFormBuilder = OkHttpUtils.post()
                        .url("http://www.app-server.example/user-rest/tmUserController/postTMUserLogin")// 发布登录
                        .addParams("token", token)
                        .addParams("type", type);
                // A null deviceKey leaves the field out of the form entirely rather than sending
                // an empty value, so with both optional values null the server receives only token
                // and type.
                if (deviceKey != null) {
                    postFormBuilder.addParams("deviceKey", deviceKey);
                }
                if (deviceType != null) {
                    postFormBuilder.addParams("deviceType", deviceType);
                }
                // build() must come after the optional fields above, since nothing added to the
                // builder after this point would reach the request.
                postFormBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception and the request id are both dropped here, so a listener
                        // can only learn that the call failed, not why or which request it was.
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // The body is parsed into a TMRespMsgVO whose payload class is
                        // TMRespUserLoginVO; any body that reaches onResponse is reported as
                        // restSuccess with no check of its content, so a status or error code
                        // carried inside the message has to be read by the listener.
                        TMRespMsgVO<TMRespUserLoginVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserLoginVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 保存第三方登录用户
     */
    @Override
    public void postTMUser(final String portrait, final String nickName, final String gender, final String ageGroup, final String remark,
                           final String token, final String type, final String phoneNo, final TMRestListener<TMRespUserLoginVO> tmRestListener) {
        // Runs on its own Thread like postTMUserLogin, but all nine form fields are added with no
        // null checks, unlike the optional device fields of the login call.
        new Thread() {

            public void run() {
                // Profile data, the token and type pair, and phoneNo travel together in one form
                // post, so the server receives the whole profile in a single request rather than
                // through a later putTMUser.
                OkHttpUtils.post()
                        .url("http://www.app-server.example/user-rest/tmUserController/postTMUser")// 保存第三方登录用户
                        .addParams("portrait", portrait)// 头像
                        .addParams("nickName", nickName)// 名字
                        .addParams("gender", gender)// 性别
                        .addParams("ageGroup", ageGroup)// 年龄
                        .addParams("remark", remark)// 签名
                        .addParams("token", token)// 用户token
                        .addParams("type", type)// 用户类型
                        .addParams("phoneNo", phoneNo)// 手机号码
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same failure mapping as the login call: restFailed() with no arguments.
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // The reply is parsed with the same TMRespUserLoginVO payload class as
                        // postTMUserLogin, so one listener type can handle both calls.
                        TMRespMsgVO<TMRespUserLoginVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserLoginVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 删除用户(禁用)-注销
     */
    @Override
    public void deleteTMUser(final Long userId, final String phoneNo, final TMRestListener tmRestListener) {
        // The listener parameter is a raw TMRestListener here, so restSuccess receives a
        // TMRespMsgVO without a declared payload type.
        new Thread() {

            public void run() {
                // userId and phoneNo become path segments joined with "/" and are not encoded; for
                // userId 42 and phoneNo "123" the path ends in deleteTMUser/42/123. Long.toString
                // unboxes userId, so a null userId throws NullPointerException inside run on the
                // worker thread before any request exists, and the listener is never called.
                OkHttpUtils.delete()
                        .url("http://www.app-server.example/user-rest/tmUserController/deleteTMUser" + "/" + Long.toString(userId) + "/" + phoneNo)//删除用户(禁用)-注销
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // A new Gson parses the body against the raw TMRespMsgVO class with no
                        // payload class supplied, unlike the fromJson(body, Class) calls in the
                        // typed methods.
                        TMRespMsgVO tmRespMsgVO = new Gson().fromJson(restRespVO, TMRespMsgVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 修改用户信息，只提交非空字段
     *
     * @param userId           用户主键
     * @param portrait         头像
     * @param nickName         昵称
     * @param ageGroup         年龄段
     * @param constellatory    星座
     * @param remark           用户签名
     * @param gender           性别
     * @param educationState   学历状态
     * @param vocation         职业
     */
    @Override
    public void putTMUser(Long userId, String portrait, String nickName, String ageGroup,
                          String constellatory, String remark, String gender, String educationState, String vocation,
                          final TMRestListener tmRestListener) {
        // Unlike most methods in this class, putTMUser builds and executes the request directly on
        // the calling thread, and it sends a POST form despite the put in its name.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("http://www.app-server.example/user-rest/tmUserController/putTMUser/")// 修改用户信息
                .addParams("userId", String.valueOf(userId)); // 用户主键

        // Every optional field below follows one rule: null leaves the field out of the form,
        // while an empty string is still sent. Calling with nickName "A" and all other optional
        // values null posts only userId and nickName.
        if (portrait != null) {
            postFormBuilder.addParams("portrait", portrait);// 头像
        }
        if (gender != null) {
            postFormBuilder.addParams("gender", gender);// 性别
        }
        if (nickName != null) {
            postFormBuilder.addParams("nickName", nickName);// 用户昵称
        }
        if (ageGroup != null) {
            postFormBuilder.addParams("ageGroup", ageGroup);// 年龄段
        }
        if (constellatory != null) {
            postFormBuilder.addParams("constellatory", constellatory);// 星座
        }
        if (remark != null) {
            postFormBuilder.addParams("remark", remark);// 用户签名
        }
        if (educationState != null) {
            postFormBuilder.addParams("educationState", educationState);// 学历状态
        }
        if (vocation != null) {
            postFormBuilder.addParams("vocation", vocation);// 职业
        }
        // The request is built only after all the conditional fields have been added, and its
        // reply is parsed untyped in the same way as deleteTMUser.
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure gives restFailed() with nothing about the cause, as in the other
                // methods.
                tmRestListener.restFailed();
            }

            @Override
            public void onResponse(String restRespVO, int id) {
                TMRespMsgVO tmRespMsgVO = new Gson().fromJson(restRespVO, TMRespMsgVO.class);
                tmRestListener.restSuccess(tmRespMsgVO);
            }
        });
    }

    /**
     * 提交举报
     */
    @Override
    public void postTMTipoff(final Long userId, final Long beTipOffId, final Long contentId, final String content, final String remark, final TMRestListener tmRestListener) {
        // The three Long.toString calls below unbox userId, beTipOffId and contentId, so a null in
        // any of them throws on the worker thread before execute and the listener is never called;
        // content and remark are added without null checks.
        new Thread() {

            public void run() {
                OkHttpUtils.post().url("http://www.app-server.example/user-rest/tmTipoffController/postTMTipoff")//提交举报
                        .addParams("userId", Long.toString(userId))// 用户主键
                        .addParams("beTipOffId", Long.toString(beTipOffId))// 被举报对象主键
                        .addParams("contentId", Long.toString(contentId))// 举报内容主键
                        .addParams("content", content)// 举报内容
                        .addParams("remark", remark)// 备注
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        TMRespMsgVO tmRespMsgVO = new Gson().fromJson(restRespVO, TMRespMsgVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取我的详情信息
     */
    @Override
    public void getTMUserDetail(final Long userId, final TMRestListener<TMRespUserVO> tmRestListener) {
        // Runs on a worker thread; the single path parameter is the user id.
        new Thread() {

            public void run() {
                // userId is the last path segment, so userId 7 gives a path ending in
                // getTMUserDetail/7; a null userId throws during unboxing on the worker thread.
                OkHttpUtils.get()
                        .url("http://www.app-server.example/user-rest/tmUserController/getTMUserDetail" + "/" + Long.toString(userId))//获取我的详情信息
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tmRestListener.restFailed();
                            }

                            @Override
                            public void onResponse(String restRespVO, int id) {
                                // Parsed with TMRespUserVO as the payload class, the same payload
                                // that getTMUserAttentionAndFansNumDetail and getTMOtherUserDetail
                                // produce.
                                TMRespMsgVO<TMRespUserVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserVO.class);
                                tmRestListener.restSuccess(tmRespMsgVO);
                            }
                        });
            }
        }.start();
    }

    /**
     * 关注用户
     */
    @Override
    public void postTMUserRelation(final Long userId, final Long beAttentionUserId, final TMRestListener tmRestListener) {
        // Both ids go as form fields, not path segments, and the reply is parsed untyped into a
        // raw TMRespMsgVO.
        new Thread() {

            public void run() {
                // userId is sent before beAttentionUserId; each is converted with Long.toString,
                // so neither may be null.
                OkHttpUtils.post().url("http://www.app-server.example/user-rest/tmUserRelationController/postTMUserRelation")//关注用户
                        .addParams("userId", Long.toString(userId))// 用户主键
                        .addParams("beAttentionUserId", Long.toString(beAttentionUserId))// 被关注用户主键
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        TMRespMsgVO tmRespMsgVO = new Gson().fromJson(restRespVO, TMRespMsgVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取我的关注和粉丝信息
     */
    @Override
    public void getTMUserAttentionAndFansNumDetail(final Long userId, final TMRestListener tmRestListener) {
        // The listener parameter is raw, but the body is still parsed with TMRespUserVO as its
        // payload class at the onResponse step below.
        new Thread() {

            public void run() {
                OkHttpUtils.get()
                        .url("http://www.app-server.example/user-rest/tmUserController/getTMUserAttentionAndFansNumDetail/" + Long.toString(userId))// 获取我的关注和粉丝信息详情
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // A typed message is passed to a raw listener, so the listener has to cast
                        // the payload itself when it reads it.
                        TMRespMsgVO<TMRespUserVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取其他用户详情
     */
    @Override
    public void getTMOtherUserDetail(final Long userId, final Long othersUserId, final TMRestListener<TMRespUserVO> tmRestListener) {
        // Two ids form the path in a fixed order, the requesting user first and the viewed user
        // second; userId 7 and othersUserId 9 give getTMOtherUserDetail/7/9, so swapping the
        // arguments swaps which user is asked about.
        new Thread() {

            public void run() {
                OkHttpUtils.get()
                        .url("http://www.app-server.example/user-rest/tmUserController/getTMOtherUserDetail/" + Long.toString(userId) + "/" + Long.toString(othersUserId))// 获取其他用户详情
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        TMRespMsgVO<TMRespUserVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 解除第三方绑定
     */
    @Override
    public void deleteTMUserBind(final Long userId, final String type, final TMRestListener tmRestListener) {
        // Removes a third-party binding on a worker thread, with the binding chosen by its type
        // string.
        new Thread() {

            public void run() {
                // type is appended unencoded as the final path segment after userId, so a type
                // containing "/" would add extra segments to the path.
                OkHttpUtils.delete()
                        .url("http://www.app-server.example/user-rest/tmUserController/deleteTMUserBind/"+Long.toString(userId)+"/"+type)//解除第三方绑定
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // Untyped parse, as for the other delete call.
                        TMRespMsgVO tmRespMsgVO = new Gson().fromJson(restRespVO, TMRespMsgVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 根据用户主键获取用户粉丝的推荐列表
     */
    @Override
    public void getTMUserMyFansRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespUserUserRelationListVO> tmRestListener) {
        // The six relation list methods and getTMUserRecommendList share one path layout of
        // userId/page/rows; userId 7, page 1 and rows 20 give a path ending in /7/1/20.
        // Integer.toString unboxes page and rows, so a null in either throws on the worker thread
        // and no callback follows.
        new Thread() {

            public void run() {
                OkHttpUtils.get()
                        .url("http://www.app-server.example/user-rest/tmUserRelationController/getTMUserMyFansRecommendList/" + Long.toString(userId) + "/" + Integer.toString(page) + "/" + Integer.toString(rows))// 根据用户主键获取用户粉丝的推荐列表
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // Every relation list reply is parsed with TMRespUserUserRelationListVO as
                        // the payload class, so one listener type serves all of these list calls.
                        TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserUserRelationListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 根据用户主键获取用户粉丝的列表
     */
    @Override
    public void getTMUserMyFansList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespUserUserRelationListVO> tmRestListener) {
        // Same userId/page/rows path layout and reply type as getTMUserMyFansRecommendList,
        // differing only in the endpoint name.
        new Thread() {

            public void run() {
                OkHttpUtils.get()
                        .url("http://www.app-server.example/user-rest/tmUserRelationController/getTMUserMyFansList/" + Long.toString(userId) + "/" + Integer.toString(page) + "/" + Integer.toString(rows))// 根据用户主键获取用户粉丝的列表
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserUserRelationListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     *根据用户主键获取我感兴趣的推荐列表
     */
    @Override
    public void getTMUserMyInterestedRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespUserUserRelationListVO> tmRestListener) {
        // Same paging path layout; page and rows are passed through unchanged, with no defaults or
        // range checks here.
        new Thread() {

            public void run() {
                OkHttpUtils.get().url("http://www.app-server.example/user-rest/tmUserRelationController/getTMUserMyInterestedRecommendList/" + Long.toString(userId) + "/" + Integer.toString(page) + "/" + Integer.toString(rows))// 根据用户主键获取我感兴趣的推荐列表
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // Typed relation list payload, as in the fan list calls.
                        TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserUserRelationListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 根据用户主键获取我感兴趣的列表
     */
    @Override
    public void getTMUserMyInterestedList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespUserUserRelationListVO> tmRestListener) {
        // Same layout and reply type as the recommend variant just above.
        new Thread() {

            public void run() {
                OkHttpUtils.get().url("http://www.app-server.example/user-rest/tmUserRelationController/getTMUserMyInterestedList/" + Long.toString(userId) + "/" + Integer.toString(page) + "/" + Integer.toString(rows))// 根据用户主键获取我感兴趣的列表
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserUserRelationListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 根据用户主键获取我关注的推荐列表
     */
    @Override
    public void getTMUserMyAttentionRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespUserUserRelationListVO> tmRestListener) {
        // Same userId/page/rows layout, under the relation controller path.
        new Thread() {

            public void run() {
                OkHttpUtils.get()
                        .url("http://www.app-server.example/user-rest/tmUserRelationController/getTMUserMyAttentionRecommendList/" + Long.toString(userId) + "/" + Integer.toString(page) + "/" + Integer.toString(rows))// 根据用户主键获取我关注的推荐列表
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // The relation list payload class is reused for attention lists too.
                        TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserUserRelationListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 根据用户主键获取我关注的列表
     */
    @Override
    public void getTMUserMyAttentionList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespUserUserRelationListVO> tmRestListener) {
        // Same layout and reply type as the attention recommend list.
        new Thread() {

            public void run() {
                OkHttpUtils.get()
                        .url("http://www.app-server.example/user-rest/tmUserRelationController/getTMUserMyAttentionList/" + Long.toString(userId) + "/" + Integer.toString(page) + "/" + Integer.toString(rows))// 根据用户主键获取我关注的列表
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserUserRelationListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取用户推荐列表
     */
    @Override
    public void getTMUserRecommendList(final Long userId, final Integer page, final Integer rows, final TMRestListener<TMRespUserUserRelationListVO> tmRestListener) {
        // Same three-segment paging layout as the relation lists, but sent to the user controller
        // path rather than the relation controller.
        new Thread() {

            public void run() {
                OkHttpUtils.get()
                        .url("http://www.app-server.example/user-rest/tmUserController/getTMUserRecommendList/" + Long.toString(userId) + "/" + Integer.toString(page) + "/" + Integer.toString(rows))// 根据用户主键获取用户推荐列表
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // Parsed with the relation list payload class even though the endpoint is
                        // a user recommendation list.
                        TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserUserRelationListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 根据查询条件返回用户列表
     */
    @Override
    public void postTMUserSearchList(final Long userId, final String searchName, final Integer page, final Integer rows, final TMRestListener<TMRespUserUserRelationListVO> tmRestListener) {
        // Search runs on a worker thread as a form post rather than a path-encoded GET.
        new Thread() {

            public void run() {
                // userId is converted with Long.toString, so it must be non-null, while searchName
                // is added as given without a null check.
                OkHttpUtils.post()
                        .url("http://www.app-server.example/user-rest/tmUserController/postTMUserSearchList/")// 根据查询条件返回用户列表
                        .addParams("userId", Long.toString(userId))// 用户主键
                        .addParams("searchName", searchName)// 查询信息
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // The search reply uses the same relation list payload as the list
                        // methods, so search results can go through the same listener as those
                        // lists.
                        TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserUserRelationListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 根据用户ID和圈子ID查询圈子推荐列表
     */
    @Override
    public void getTMUserCircleRecommendList(final Long userId, final Long circleId, final Integer page, final Integer rows, final TMRestListener<TMRespUserCircleListVO> tmRestListener) {
        // Four path segments in the order userId, circleId, page, rows; for 7, 3, 1 and 20 the
        // path ends in /7/3/1/20. Each is unboxed, so any null throws on the worker thread.
        new Thread() {

            public void run() {
                OkHttpUtils.get()
                        .url("http://www.app-server.example/user-rest/tmUserCircleController/getTMUserCircleRecommendList/" + Long.toString(userId) + "/" + Long.toString(circleId) + "/" + Integer.toString(page) + "/" + Integer.toString(rows))// 根据用户ID和圈子ID查询
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // Parsed with TMRespUserCircleListVO as payload, the one circle-specific
                        // reply type in this class.
                        TMRespMsgVO<TMRespUserCircleListVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserCircleListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 根据用户ID和话题ID查询话题推荐列表
     */
    @Override
    public void getTMUserTopicRecommendList(final Long userId, final Long topicId, final Integer page, final Integer rows, final TMRestListener<TMRespUserTopicListVO> tmRestListener) {
        // Same four-segment layout as the circle call, with topicId in place of circleId.
        new Thread() {

            public void run() {
                OkHttpUtils.get()
                        .url("http://www.app-server.example/user-rest/tmUserTopicController/getTMUserTopicRecommendList/" + Long.toString(userId) + "/" + Long.toString(topicId) + "/" + Integer.toString(page) + "/" + Integer.toString(rows))// 根据用户ID和话题ID查询
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tmRestListener.restFailed();
                    }

                    @Override
                    public void onResponse(String restRespVO, int id) {
                        // Parsed with TMRespUserTopicListVO as payload.
                        TMRespMsgVO<TMRespUserTopicListVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserTopicListVO.class);
                        tmRestListener.restSuccess(tmRespMsgVO);
                    }
                });
            }
        }.start();
    }

    /**
     * 保存第三方绑定用户
     */
    @Override
    public void postTMUserBind(String portrait, String nickName, String gender, String token, String type, Long userId, final TMRestListener<TMRespUserLoginVO> tmRestListener) {
        // Runs on the caller's thread and posts token, type and userId; userId goes through
        // String.valueOf, so a null is sent as the text "null" rather than throwing.
        OkHttpUtils.post()
                .url("http://www.app-server.example/user-rest/tmUserController/postTMUserBind/")//保存第三方绑定
                .addParams("token", token)// 用户token
                .addParams("type", type)// 用户类型
                .addParams("userId", String.valueOf(userId))// 用户主键
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                tmRestListener.restFailed();
            }

            @Override
            public void onResponse(String restRespVO, int id) {
                // The bind reply is parsed with the login payload class, so it can be handled like
                // a login result.
                TMRespMsgVO<TMRespUserLoginVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserLoginVO.class);
                tmRestListener.restSuccess(tmRespMsgVO);
            }
        });
    }

    /**
     * 获取用户签名
     */
    @Override
    public void getTMUserRemark(Long userId, final TMRestListener<TMRespUserRemarkVO> tmRestListener) {
        // Runs on the caller's thread, so a null userId makes Long.toString throw
        // NullPointerException straight to the caller instead of on a worker thread.
        OkHttpUtils.get()
                .url("http://www.app-server.example/user-rest/tmUserRemarkController/getTMUserRemark/"+ Long.toString(userId))//获取用户签名
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                tmRestListener.restFailed();
            }

            @Override
            public void onResponse(String restRespVO, int id) {
                // Parsed with TMRespUserRemarkVO as the payload class.
                TMRespMsgVO<TMRespUserRemarkVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespUserRemarkVO.class);
                tmRestListener.restSuccess(tmRespMsgVO);
            }
        });
    }

    /**
     * 发送短信 根据手机号码发送短信,并获取返回的验证码
     */
    @Override
    public void getTMSms(String phoneNo, final TMRestListener<TMRespSmsVO> tmRestListener) {
        // A POST despite the get in the name, executed on the caller's thread with phoneNo as the
        // only form field and no null check.
        OkHttpUtils.post()
                .url("http://www.app-server.example/other-rest/tmSmsController/getTMSms/").// 发送短信
                addParams("phoneNo", phoneNo)// 手机号码
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                tmRestListener.restFailed();
            }

            @Override
            public void onResponse( String restRespVO, int id) {
                // Parsed with TMRespSmsVO as payload; as with every other call here, a received
                // body is reported as success without checking its content.
                TMRespMsgVO<TMRespSmsVO> tmRespMsgVO = TMRespMsgVO.fromJson(restRespVO, TMRespSmsVO.class);
                tmRestListener.restSuccess(tmRespMsgVO);
            }
        });
    }
}
