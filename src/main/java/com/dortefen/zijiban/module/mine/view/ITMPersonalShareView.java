/*
 * Callbacks reporting results for the user's shared content: a fetched list and a like result. The
 * block, collect and delete callbacks carry no data, so the screen must track which item the
 * action concerned itself.
 */
package com.dortefen.zijiban.module.mine.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

import java.util.List;

public interface ITMPersonalShareView extends ITMBaseView {

    /***
     * 我的分享列表
     */
    void getTMContentMyShare(List<TMRespContentVO> tmRespContentVOList);
    /**
     * 分享点赞
     */
    void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO);
    /***
     * 内容屏蔽
     */
    void postTMContentShieid();

    /***
     * 内容收藏
     */
    void postTMContentCollection();

    /**
     * 删除指定个人内容
     */
    void deleteTMContent();
}
