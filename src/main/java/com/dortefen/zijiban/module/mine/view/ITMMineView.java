/*
 * Callbacks a presenter uses to hand user information to the screen and to ask it to open another
 * activity by class.
 */
package com.dortefen.zijiban.module.mine.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public interface ITMMineView extends ITMBaseView {

    /**
     * 加载用户信息
     *
     * @param tmRespUserVO
     */
    void loadUserInformation(TMRespUserVO tmRespUserVO);

    /**
     * 跳转其他页面
     *
     * @param cla
     */
    void skipOtherActivity(Class cla);
}
