/*
 * Share view contract: the base view plus a success callback carrying returned content.
 */
package com.dortefen.zijiban.module.common.share.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

public interface ITMShareView extends ITMBaseView {
    void shareSuccess(TMRespContentVO vo);
}
