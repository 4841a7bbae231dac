/*
 * Callbacks a screen implements to receive a circle-and-category result, a content list and a like
 * result. The collect, shield and delete callbacks carry no data and only signal that the action
 * finished.
 */
package com.dortefen.zijiban.module.common.circle.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleAndCategoryVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

import java.util.List;

public interface ITMCircleCategoryView extends ITMBaseView {

    public void loadCircleCategoryList(TMRespCircleAndCategoryVO tmRespCircleAndCategoryVO);

    void getTMContentByCircleCategoryIdList(List<TMRespContentVO> tmRespContentVOS);

    void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO);

    //点收藏
    void postTMContentCollection();

    //点屏蔽
    void postTMContentShieid();

    //点删除
    void deleteTMContent();
}
