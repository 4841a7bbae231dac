/*
 * Lets a presenter ask the screen to navigate to another activity given only its class.
 */
package com.dortefen.zijiban.module.mine.view;

import com.dortefen.zijiban.common.base.ITMBaseView;

public interface ITMPersonalReleaseView extends ITMBaseView {
    /**
     * 跳转其他AC
     *
     * @param cla
     */
    void skipOtherActivity(Class cla);
}
