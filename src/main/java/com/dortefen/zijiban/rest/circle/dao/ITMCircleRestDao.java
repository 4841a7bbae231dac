/*
 * Declares the circle requests the app can make to the server: paged circle lists of several
 * kinds, one circle's detail, circles with their categories, a search, and posting or deleting a
 * circle-user link. No method returns a value; each reports its outcome later through the
 * TMRestListener it is given, which is typed by the payload class the reply is read into.
 */
package com.dortefen.zijiban.rest.circle.dao;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleAndCategoryVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

public interface ITMCircleRestDao {
    /**
     * Unlike the other paged calls, page and rows are primitive ints here, so only userId can be
     * null.
     */
    void getTMCircleFirstRecommendList(Long userId, int page, int rows, TMRestListener<TMRespCircleListVO> tmRestListener);

    void getTMCircleIJoinRecommendList(Long userId, Integer page, Integer rows, TMRestListener<TMRespCircleListVO> tmRestListener);

    void getTMCircleIJoinList(Long userId, Long viewUserId, Integer page, Integer rows, TMRestListener<TMRespCircleListVO> tmRestListener);

    void getTMCircleIUnJoinRecommendList(Long userId, Integer page, Integer rows, TMRestListener<TMRespCircleListVO> tmRestListener);

    void getTMCircleIUnJoinList(Long userId, Integer page, Integer rows, TMRestListener<TMRespCircleListVO> tmRestListener);

    void getTMCircleAndCategory(TMRestListener<TMRespCircleAndCategoryVO> tmRestListener);

    void getTMCircleDetail(Long userId, Long circleId, TMRestListener<TMRespCircleVO> tmRestListener);

    void getTMCircleRecommendList(Long userId, Integer page, Integer rows, TMRestListener<TMRespCircleListVO> tmRestListener);

    void getTMCircleCategoryRecommendList(final Integer page, final Integer rows, TMRestListener<TMRespCircleListVO> tmRestListener);

    void postTMCircleSearchList(Long userId, String searchName, Integer page, Integer rows, TMRestListener<TMRespCircleListVO> tmRestListener);

    void postTMCircleUser(Long circleId, final Long userId, TMRestListener<TMRespCircleUserVO> tmRestListener);

    /**
     * Overload of the call above that takes several circle ids packed in one string instead of a
     * single Long id.
     */
    void postTMCircleUser(String circleIds, Long userId, TMRestListener<TMRespCircleUserVO> tmRestListener);

    /**
     * The listener is raw-typed because this reply is read without a declared payload class.
     */
    void deleteTMCircleUser(Long circleId, Long userId, TMRestListener tmRestListener);
}
