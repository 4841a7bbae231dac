/*
 * Turns the content REST layer's callbacks into service-level callbacks for posting, listing,
 * searching, liking, commenting on, collecting, sharing and shielding posts. Each public method
 * passes its arguments unchanged to the single ITMContentRestDao held in a field, together with an
 * anonymous TMRestListener. When the DAO reports back, a success flag of 1 sends the payload to
 * serviceSuccess (null for the delete, collect and shield calls), any other flag sends the server
 * message to serviceError, and restFailed becomes serviceFailed. Every method returns before any
 * result exists, so callers get outcomes only through the listener. Each DAO callback leads to
 * exactly one listener call.
 */
package com.dortefen.zijiban.rest.content.service.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.content.dao.ITMContentRestDao;
import com.dortefen.zijiban.rest.content.dao.impl.TMContentRestDaoImpl;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.content.vo.TMRespPushContentListVO;

/**
 * Class    : TMContentServiceImpl
 * Description : 帖子模块Service
 */
public class TMContentServiceImpl implements ITMContentService {

    /** 帖子模块Dao*/
    private ITMContentRestDao itmContentRestDao = new TMContentRestDaoImpl();

    /**
     * METHODS NAME:发布帖子
     *
     * @param circleId 圈子ID
     * @param content 内容
     * @param pictureList 图片地址
     * @param longitude 经度
     * @param latitude 纬度
     * @param position 地址
     * @param cityCode 城市code
     * @param showHome 是否显示在首页
     * @param userId 创建者ID
     */
    @Override
    public void postTMContent(Long circleId, String content, String pictureList, String longitude, String latitude, String position, String cityCode, String showHome, Long userId, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // Passes all nine fields to the DAO in declaration order, without checks, so null or blank
        // values reach the REST layer as given. The method returns at once, and the outcome
        // arrives later through tmServiceListener.
        itmContentRestDao.postTMContent(circleId, content, pictureList, longitude, latitude, position, cityCode, showHome, userId, new TMRestListener<TMRespContentListVO>() {
            // The anonymous listener captures tmServiceListener, which is why that parameter is
            // final. restSuccess means a response envelope arrived, not that the server accepted
            // the post.
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                // Only a flag of exactly 1 counts as success, so 0 or any other value, e.g. 2,
                // takes the else branch. A null tmRespMsgVO would throw NullPointerException here
                // before any listener is called.
                if (tmRespMsgVO.getSuccess() == 1){
                    // Delivers the unwrapped payload rather than the envelope, so the envelope's
                    // message text is dropped on success. If the server sends success 1 with no
                    // object, the caller receives null.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    // A server-side rejection. The envelope's message string is passed on
                    // unchanged and may be null if the server sent none.
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }
            // restFailed carries no detail, so the caller cannot tell one transport problem from
            // another.
            @Override
            public void restFailed() {
                // Kept separate from serviceError: this means no usable response came back, not
                // that the server refused the request.
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME:删除帖子
     *
     * @param contentId 帖子ID
     * @param userId 用户ID
     */
    @Override
    public void deleteTMContent(Long contentId, Long userId, final TMServiceListener tmServiceListener) {
        // Uses a raw TMRestListener because the payload is never read. Whatever type the DAO
        // delivers is ignored.
        itmContentRestDao.deleteTMContent(contentId, userId, new TMRestListener() {
            @Override
            public void restSuccess(TMRespMsgVO tmRespMsgVO) {
                // Same rule as the other methods: 1 is success, anything else is an error with the
                // server's message.
                if (tmRespMsgVO.getSuccess() == 1){
                    // A successful delete reports null, so callers must not expect the removed
                    // post or its id back from the listener.
                    tmServiceListener.serviceSuccess(null);
                }else{
                    // A refused delete, for example by a user who does not own the post, surfaces
                    // only as the server's message. This layer adds no error code.
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME:查询帖子在首页显示(排除黑名单用户)
     *
     * 根据用户ID:就是查询出该用户所属城市CODE的所有帖子
     *
     * @param userId 用户ID
     * @param cityCode 当前城市所属CODE
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentHomeList(Long userId, String cityCode, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // The home feed. userId, cityCode, both count flags and the paging values go to the DAO
        // unchanged. Nothing is cached here, so each call, including a repeat of the same page,
        // becomes a new DAO request.
        itmContentRestDao.getTMContentHomeList(userId, cityCode, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                // Envelope check identical to postTMContent's. A list payload is forwarded as-is,
                // even when it holds no posts.
                if (tmRespMsgVO.getSuccess() == 1){
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                // No retry happens at this layer. The caller decides whether to request the page
                // again.
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME:查询帖子在首页显示(根据性别)
     *
     * 根据用户ID:就是查询出该用户所属城市CODE的所有帖子
     *
     * @param userId 用户ID
     * @param cityCode 当前城市所属CODE
     * @param gender 性别：1：男，2：女，0没传表示全部
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentHomeByGenderList(Long userId, String cityCode, String gender, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // gender is forwarded as the String it arrives as. The service neither maps nor validates
        // the 1, 2 or 0 values the parameter comment describes.
        itmContentRestDao.getTMContentHomeByGenderList(userId, cityCode, gender, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                // Whatever filtering gender implies is done past the DAO. This branch only looks
                // at the envelope's flag.
                if (tmRespMsgVO.getSuccess() == 1){
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME:查询推荐帖子在首页显示(首页推荐)
     *
     * @param userId 用户ID
     * @param cityCode 当前城市所属CODE
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentRecommendList(Long userId, String cityCode, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // Takes the same arguments as getTMContentHomeList and handles the response the same way.
        // The two methods differ only in which DAO method they call.
        itmContentRestDao.getTMContentRecommendList(userId, cityCode, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                // An empty recommendation list still arrives with flag 1 and goes to
                // serviceSuccess, not serviceError.
                if (tmRespMsgVO.getSuccess() == 1){
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME:查询所属圈子的帖子信息(圈子列表)
     *
     * @param userId 用户ID
     * @param cityCode 当前城市code
     * @param circleId 圈子ID
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentByCircleIdList(Long userId, String cityCode, Long circleId, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // Adds circleId to the home-feed arguments. cityCode is still passed along, so callers
        // that have no city must decide what to send.
        itmContentRestDao.getTMContentByCircleIdList(userId, cityCode, circleId, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Delivers the circle's page of posts in the same list type the feeds use, so
                    // one caller-side renderer can handle both.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME:查询所属话题下面的的帖子信息
     *
     * @param userId 用户ID
     * @param cityCode 当前城市code
     * @param topicId 话题ID
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentByTopicIdList(Long userId, String cityCode, Long topicId, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // Same shape as the circle query, with topicId in the third position. Both ids are Long,
        // so the compiler would not catch a circleId passed here by mistake.
        itmContentRestDao.getTMContentByTopicIdList(userId, cityCode, topicId, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                // Flag handling matches every other list query in this class.
                if (tmRespMsgVO.getSuccess() == 1){
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 查询所属圈子的推存帖子信息(圈子推存)
     *
     * @param userId 用户ID
     * @param cityCode 当前城市code(首页：传递参数，其它：不需要传递参数)
     * @param circleId 圈子ID
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentByCircleIdRecommendList(Long userId, String cityCode, Long circleId, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // The parameter comment limits cityCode to the home page, but this method forwards
        // whatever the caller passes, null included. Any omission has to happen in the caller.
        itmContentRestDao.getTMContentByCircleIdRecommendList(userId, cityCode, circleId, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Success delivers TMRespContentListVO, the same list type the non-recommended
                    // circle query returns.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 查询用户关注圈子分类的帖子信息(圈子分类)
     *
     * @param userId 用户ID
     * @param cityCode 当前城市code(首页：传递参数，其它：不需要传递参数)
     * @param circleCategoryId 圈子分类ID
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentByCircleCategoryIdList(Long userId, String cityCode, Long circleCategoryId, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // circleCategoryId selects posts by category instead of a single circle. The remaining
        // arguments pass through in the order the other list queries use.
        itmContentRestDao.getTMContentByCircleCategoryIdList(userId, cityCode, circleCategoryId, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            // Transport failure is reported without any argument, as in every other method here.
            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }


    /**
     * METHODS NAME: 根据帖子内容查询
     *
     * @param userId 用户ID
     * @param cityCode 当前城市code
     * @param searchName 搜索文字
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void postTMContentByContentList(Long userId, String cityCode, String searchName, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // searchName is neither trimmed nor escaped here, so an empty string or surrounding spaces
        // reach the DAO exactly as typed.
        itmContentRestDao.postTMContentByContentList(userId, cityCode, searchName, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Search results use the same list type as the feeds. An empty match still
                    // comes back as success.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 根据位置查询
     *
     * @param userId 用户ID
     * @param cityCode 当前城市code
     * @param position 地址
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     */
    @Override
    public void postTMContentByPositionList(Long userId, String cityCode, String position, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // position is passed as free text with no normalisation, so matching behaviour depends
        // entirely on the DAO and the server.
        itmContentRestDao.postTMContentByPositionList(userId, cityCode, position, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Same success path as the other list queries.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 帖子地图展示
     *
     * @param userId 用户ID
     * @param cityCode 当前城市code
     * @param longitude 经度
     * @param latitude 纬度
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentByLongitudeAndLatitudeList(Long userId, String cityCode, String longitude, String latitude, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // longitude and latitude stay Strings throughout. No parsing or range check happens here,
        // so a value like "abc" or "200" reaches the DAO unchanged.
        itmContentRestDao.getTMContentByLongitudeAndLatitudeList(userId, cityCode, longitude, latitude, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Map results come back as a paged list, so the caller has to request further
                    // pages to see more markers.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 查询当前用户发布的帖子信息(帖子列表)
     *
     * @param userId 用户ID
     * @param createUserId 当前用户ID
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentByCreateUserIdList(Long userId, Long createUserId, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // userId and createUserId are both Long and are passed in that order. Swapping them would
        // still compile and would query the wrong author's posts.
        itmContentRestDao.getTMContentByCreateUserIdList(userId, createUserId, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Success delivers the author's posts as a list payload.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 好友发布帖子列表查询
     *
     * @param userId 当前用户ID
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentByTMUserRelationCreateByList(Long userId, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // The only identity sent is the current userId. Which accounts count as friends is decided
        // past the DAO.
        itmContentRestDao.getTMContentByTMUserRelationCreateByList(userId, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Success forwards the friends' posts in the shared list type.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 查询圈子动态数量(圈子列表)
     *
     * @param userId 用户ID
     * @param circleId 圈子ID
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentCirclePopularRecommendList(Long userId, Long circleId, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // Unlike the feed queries, this call passes no showLikeNum or showCommentNum, only
        // circleId and paging.
        itmContentRestDao.getTMContentCirclePopularRecommendList(userId, circleId, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // The response type is still the post list VO, so whatever count the caller
                    // needs comes from that payload.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 查询话题推荐数量(话题列表)
     *
     * @param userId 用户ID
     * @param topicId 话题ID
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 帖子List
     */
    @Override
    public void getTMContentTopicPopularRecommendList(Long userId, Long topicId, Integer page, Integer rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // Mirrors the circle version with topicId in place of circleId, again without the count
        // flags.
        itmContentRestDao.getTMContentTopicPopularRecommendList(userId, topicId, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Identical success handling to getTMContentCirclePopularRecommendList.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME:查询帖子详情
     *
     * @param userId 用户ID
     * @param contentId 帖子ID
     * @param showLikeNum 是否显示赞数量：0不查询，1查询
     * @param showCommentNum 是否显示评论数量：0不查询，1查询
     * @return 帖子VO
     */
    @Override
    public void getTMContentDetail(Long userId, Long contentId, Integer showLikeNum, Integer showCommentNum, final TMServiceListener<TMRespContentVO> tmServiceListener) {
        // Requests a single post, so the listener is typed to TMRespContentVO rather than a list.
        itmContentRestDao.getTMContentDetail(userId, contentId, showLikeNum, showCommentNum, new TMRestListener<TMRespContentVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // With flag 1 the caller receives one post object, or null if the server sent
                    // no object.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME:帖子评论(评论与回复)
     *
     * @param contentId 帖子ID
     * @param userId 发表人
     * @param content 内容
     * @param beComment 是否被回复，评论或者回复
     */
    @Override
    public void postTMContentComment(Long contentId, Long userId, String content, Long beComment, final TMServiceListener tmServiceListener) {
        // The DAO listener is typed to TMRespContentCommentVO, but the service listener is raw.
        // The comment VO is therefore handed over without a compile-time type, and the caller must
        // cast it.
        itmContentRestDao.postTMContentComment(contentId, userId, content, beComment, new TMRestListener<TMRespContentCommentVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentCommentVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Unlike the delete calls, a successful comment or reply returns the created
                    // comment object instead of null.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }
            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 删除评论/回复
     */
    @Override
    public void deleteTMContentComment(Long userId, Long commentId, final TMServiceListener tmServiceListener) {
        // The argument order here is userId then commentId, the reverse of deleteTMContent's
        // contentId then userId. Both are Long, so a swap would not be caught by the compiler.
        itmContentRestDao.deleteTMContentComment(userId, commentId, new TMRestListener() {
            @Override
            public void restSuccess(TMRespMsgVO tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Success again carries null. The caller has to remove the comment from its
                    // own view.
                    tmServiceListener.serviceSuccess(null);
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                // Transport failure leaves the comment's state on the server unknown to the
                // caller.
                tmServiceListener.serviceFailed();
            }

        });
    }

    /**
     * METHODS NAME:帖子点赞
     */
    @Override
    public void postTMContentLike(Long contentId, Long userId, final TMServiceListener<TMRespContentLikeVO> tmServiceListener) {
        // A like returns a TMRespContentLikeVO payload, so callers can update the post from the
        // server's answer instead of guessing.
        itmContentRestDao.postTMContentLike(contentId, userId, new TMRestListener<TMRespContentLikeVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentLikeVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Forwards the like VO only when the flag is 1. Other flags, for example a
                    // refused duplicate like if the server reports one, arrive as serviceError.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }


    /**
     * METHODS NAME: 帖子收藏
     */
    @Override
    public void postTMContentCollection(Long contentId, Long userId, final TMServiceListener tmServiceListener) {
        // Collecting uses a raw listener and never reads a payload, like the delete calls.
        itmContentRestDao.postTMContentCollection(contentId, userId, new TMRestListener() {
            @Override
            public void restSuccess(TMRespMsgVO tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Success carries null, so the caller only learns that the collect request was
                    // accepted.
                    tmServiceListener.serviceSuccess(null);
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 帖子分享
     *
     * @return 帖子VO
     */
    @Override
    public void postTMContentShare(Long contentId, Long userId, final TMServiceListener<TMRespContentVO> tmServiceListener) {
        // Sharing returns the shared post as a TMRespContentVO instead of null.
        itmContentRestDao.postTMContentShare(contentId, userId, new TMRestListener<TMRespContentVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Delivers the post object from the envelope after a share is accepted.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 帖子屏蔽
     */
    @Override
    public void postTMContentShieid(Long contentId, Long userId, final TMServiceListener tmServiceListener) {
        // postTMContentShieid forwards to the DAO method of the same name, with the same contentId
        // then userId order as collect and share.
        itmContentRestDao.postTMContentShieid(contentId, userId, new TMRestListener() {
            @Override
            public void restSuccess(TMRespMsgVO tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Shielding reports null on success. Hiding the post locally is left to the
                    // caller.
                    tmServiceListener.serviceSuccess(null);
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 我的帖子收藏
     */
    @Override
    public void getTMContentMyCollection(Long userId, Integer showLikeNum, Integer showCommentNum, Integer page, Integer rows, final TMServiceListener tmServiceListener) {
        // The DAO listener is typed to TMRespContentListVO, but the service listener is raw, so
        // the list reaches serviceSuccess without a compile-time type.
        itmContentRestDao.getTMContentMyCollection(userId, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Success delivers the user's collected posts as a list payload.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 我的分享帖子列表
     */
    @Override
    public void getTMContentMyShare(Long userId, Long showLikeNum, Long showCommentNum, Long page, Long rows, final TMServiceListener<TMRespContentListVO> tmServiceListener) {
        // This is the only method here whose count flags and paging values are Long rather than
        // Integer. They are forwarded to the DAO as Longs.
        itmContentRestDao.getTMContentMyShare(userId, showLikeNum, showCommentNum, page, rows, new TMRestListener<TMRespContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Success delivers the shared-post list in the same type the other list
                    // queries use.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 查询收到的赞列表
     */
    @Override
    public void getTMContentLikeReceive(Long userId, Long likeId, Integer page, Integer rows, final TMServiceListener<TMRespContentLikeListVO> tmServiceListener) {
        // The service method is named getTMContentLikeReceive but calls the DAO's
        // getTMContentLikeReceived. likeId goes before the paging values.
        itmContentRestDao.getTMContentLikeReceived(userId, likeId, page, rows, new TMRestListener<TMRespContentLikeListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentLikeListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Serialises the whole payload with a new Gson on every success before
                    // delivering it, so the cost grows with the list size. It runs on whichever
                    // thread the DAO uses for callbacks.
                    Log.d(">>>>>收到的赞service=", new Gson().toJson(tmRespMsgVO.getObject()));
                    // The caller receives the same object that was just logged. Logging changes
                    // nothing in it.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 查询收到的评论
     */
    @Override
    public void getTMContentCommentReceived(Long userId, Long commentId, Integer page, Integer rows, final TMServiceListener<TMRespContentCommentListVO> tmServiceListener) {
        // commentId goes in the second position, the way likeId does in getTMContentLikeReceive.
        // The service and DAO methods share the same name here.
        itmContentRestDao.getTMContentCommentReceived(userId, commentId, page, rows, new TMRestListener<TMRespContentCommentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespContentCommentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Same debug JSON dump as for received likes, made before the payload is
                    // delivered.
                    Log.d(">>>>>收到的评论service=", new Gson().toJson(tmRespMsgVO.getObject()));
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                // Failure here also produces no log line. Only the success path in this method
                // writes to Log.
                tmServiceListener.serviceFailed();
            }
        });
    }

    /**
     * METHODS NAME: 查询推送消息帖子列表
     *
     * @param userId 当前登陆人用户ID
     * @param pushContentId 推送消息ID
     * @param page 第多少页
     * @param rows 每页显示条数
     * @return 推送消息的帖子List
     */
    @Override
    public void getTMPushContent(Long userId, Long pushContentId, Integer page, Integer rows, final TMServiceListener<TMRespPushContentListVO> tmServiceListener) {
        // Push messages use their own list type, TMRespPushContentListVO. pushContentId comes
        // before the paging values.
        itmContentRestDao.getTMPushContent(userId, pushContentId, page, rows, new TMRestListener<TMRespPushContentListVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespPushContentListVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1){
                    // Success delivers the push-content list. As elsewhere, a flag other than 1
                    // becomes serviceError with the server's message.
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                }else{
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }
}
