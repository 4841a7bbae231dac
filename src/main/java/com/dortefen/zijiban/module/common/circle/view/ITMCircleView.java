/*
 * Callbacks a circle screen implements to receive the circle's detail, recommended users, content
 * lists, a join result and a like result. The collect, shield, delete and quit callbacks take no
 * arguments and only signal that the action finished.
 */
package com.dortefen.zijiban.module.common.circle.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserCircleVO;

import java.util.List;

public interface ITMCircleView extends ITMBaseView {
    void loadCircleDetailSuccess(TMRespCircleVO tmRespCircleVO);

    /**
     * The circle id is passed alongside the users, as it is for the popular-content list below.
     */
    void getTMCircleUserRecommendList(List<TMRespUserCircleVO> tmRespUserCircleVOS, Long circleId);

    void getTMContentByCircleIdList(List<TMRespContentVO> tmRespContentVOS);

    void joinCircleSuccess(TMRespCircleUserVO tmRespCircleUserVO);

    void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO);

    void postTMContentCollection();

    void postTMContentShieid();

    void deleteTMContent();

    void quitCircle();

    void getTMContentPopularList(List<TMRespContentVO> tmRespContentVOS, Long circleId);

}
