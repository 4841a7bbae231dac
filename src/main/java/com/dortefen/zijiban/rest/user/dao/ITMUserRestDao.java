package com.dortefen.zijiban.rest.user.dao;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.rest.user.vo.TMRespSmsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserCircleListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserRemarkVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserTopicListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public interface ITMUserRestDao {

    /**
     * 修改用户
     *
     * @param userId            用户ID
     * @param nickname          用户昵称
     * @param gender            用户性别：0未指定、1男、2女
     * @param birthday          用户生日（类似：yyLddLmm）
     * @param profile           用户头像
     * @param region            用户地区
     * @param signature         用户签名
     */
    void putTMUser(Long userId, String nickname, String gender, String birthday, String profile,
                   String region, String signature, String isBlack, String isOff, TMRestListener tmRestListener);

    /**
     * 用户注册
     *
     * @param mobile            注册用的手机号
     * @param password          用户加密后的密码字符串
     * @param nickname          用户昵称
     * @param gender            用户性别：0未指定、1男、2女
     * @param birthday          用户生日（类似：yy-mm-dd）
     * @param profile           用户头像
     * @param region            用户地区
     * @param signature         用户签名
     */
    void postTMUser(String mobile, String password, String nickname, String gender, String birthday,
                    String profile, String region, String signature, TMRestListener<TMRespUserLoginVO> tmRestListener);

    /**
     * 用户登录
     *
     * @param mobile            用户手机号
     * @param password          用户加密后的密码字符串
     * @param deviceId          用户手机设备的ID
     */
    void postTMUserLogin(String mobile, String password, String deviceId, String cid, TMRestListener<TMRespUserLoginVO> tmRestListener);

    /**
     * 获取用户详情
     *
     * @param userId            用户ID
     */
    void getTMUserDetail(Long userId, TMRestListener<TMRespUserVO> tmRestListener);

    /**
     * 获取陌生人的用户详情
     *
     * @param userId            用户ID
     * @param targetUserId      对方用户的ID
     */
    void getTMOtherUserDetail(Long userId, Long targetUserId, TMRestListener<TMRespUserVO> tmRestListener);

    /**
     * 获取用户的关注数和粉丝数详情
     *
     * @param userId            用户ID
     */
    void getTMUserAttentionAndFansNumDetail(Long userId, TMRestListener tmRestListener);

    /**
     * 获取用户的推荐列表
     *
     * @param userId            用户A的ID
     * @param page              页数，默认1
     * @param pageSize          每页记录数，默认20
     */
    void getTMUserRecommendList(Long userId, Integer page, Integer pageSize,
                                TMRestListener<TMRespUserUserRelationListVO> tmRestListener);

    /**
     * 获取用户的圈子推荐列表
     *
     * @param userId            用户ID
     * @param circleId          圈子ID
     * @param page              页数，默认1
     * @param pageSize          每页记录数，默认20
     */
    void getTMUserCircleRecommendList(Long userId, Long circleId, Integer page, Integer pageSize,
                                      TMRestListener<TMRespUserCircleListVO> tmRestListener);

    /**
     * 获取用户的话题推荐列表
     *
     * @param userId            用户ID
     * @param tagId             标签ID
     * @param page              页数，默认1
     * @param pageSize          每页记录数，默认20
     */
    void getTMUserTopicRecommendList(Long userId, Long tagId, Integer page, Integer pageSize,
                                     TMRestListener<TMRespUserTopicListVO> tmRestListener);

    /**
     * 搜索用户
     *
     * @param userId            用户A的ID
     * @param keyword           搜索的关键字
     * @param page              页数，默认1
     * @param pageSize          每页记录数，默认20
     */
    void postTMUserSearchList(Long userId, String keyword, Integer page, Integer pageSize,
                              TMRestListener<TMRespUserUserRelationListVO> tmRestListener);

    /**
     * 删除指定用户
     *
     * @param userId            指定用户的ID
     */
    void deleteTMUser(Long userId, String versionToken, TMRestListener tmRestListener);


    /**
     * 获取短信验证码
     *
     * @param mobile           用户手机号
     */
    void getTMSms(String mobile, TMRestListener<TMRespSmsVO> tmRestListener);


    /**
     * 增加用户关系（用于关注）
     *
     * @param userId           用户ID
     * @param subjectUserId    对方用户ID
     */
    void postTMUserRelation(Long userId, Long subjectUserId, TMRestListener tmRestListener);

    /**
     * 获取我关注用户的列表
     *
     * @param userId           用户ID
     * @param page             页数，默认1
     * @param pageSize         每页记录数，默认20
     */
    void getTMUserMyAttentionList(Long userId, Integer page, Integer pageSize, TMRestListener<TMRespUserUserRelationListVO> tmRestListener);

    /**
     * 获取关注我用户的列表
     *
     * @param userId           用户ID
     * @param page             页数，默认1
     * @param pageSize         每页记录数，默认20
     */
    void getTMUserMyFansList(Long userId, Integer page, Integer pageSize, TMRestListener<TMRespUserUserRelationListVO> tmRestListener);

    /**
     * 获取我可能感兴趣用户的列表
     *
     * @param userId           用户ID
     * @param page             页数，默认1
     * @param pageSize         每页记录数，默认20
     */
    void getTMUserMyInterestedList(Long userId, Integer page, Integer pageSize, TMRestListener<TMRespUserUserRelationListVO> tmRestListener);

    /**
     * 获取我关注用户的推荐列表
     *
     * @param userId           用户ID
     * @param page             页数，默认1
     * @param pageSize         每页记录数，默认20
     */
    void getTMUserMyAttentionRecommendList(Long userId, Integer page, Integer pageSize, TMRestListener<TMRespUserUserRelationListVO> tmRestListener);

    /**
     * 获取关注我用户的推荐列表
     *
     * @param userId           用户ID
     * @param page             页数，默认1
     * @param pageSize         每页记录数，默认20
     */
    void getTMUserMyFansRecommendList(Long userId, Integer page, Integer pageSize, TMRestListener<TMRespUserUserRelationListVO> tmRestListener);

    /**
     * 获取我可能感兴趣用户的推荐列表
     *
     * @param userId           用户ID
     * @param page             页数，默认1
     * @param pageSize         每页记录数，默认20
     */
    void getTMUserMyInterestedRecommendList(Long userId, Integer page, Integer pageSize, TMRestListener<TMRespUserUserRelationListVO> tmRestListener);


    /**
     * 绑定用户第三方平台信息
     *
     * @param openId             OpenID
     * @param nickname           用户昵称
     * @param profile            用户头像URL
     * @param bindType           绑定类型：1、微信
     * @param versionToken       用户的口令
     * @param userId             用户ID
     */
    void postTMUserBind(String openId, String nickname, String profile, String bindType, String versionToken, Long userId,
                        TMRestListener<TMRespUserLoginVO> tmRestListener);

    /**
     * 解绑用户第三方平台信息
     *
     * @param userId             用户ID
     * @param versionToken       用户的口令
     */
    void deleteTMUserBind(Long userId, String versionToken, TMRestListener tmRestListener);

    /**
     * 获取用户备注详情
     *
     * @param userId            用户ID
     */
    void getTMUserRemark(Long userId, TMRestListener<TMRespUserRemarkVO> tmRestListener);

    /**
     * 添加新举报
     *
     * @param userId          举报人用户ID
     * @param toUserId        被举报人用户ID
     * @param type            举报的类型：0内容不健康、1刷单作弊 ...
     * @param reason          举报理由
     * @param content         举报的内容
     */
    void postTMTipoff(Long userId, Long toUserId, Long type, String reason, String content, TMRestListener tmRestListener);
}
