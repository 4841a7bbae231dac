/*
 * Callbacks for a settings screen to open another activity, with or without a Bundle of extras,
 * and to act on version package information for an update.
 */
package com.dortefen.zijiban.module.mine.view;

import android.os.Bundle;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.version.vo.TMRespVersionPackVO;

public interface ITMPersonalSetView extends ITMBaseView {

    /**
     * 跳转其他AC
     *
     * @param cla
     */
    void skipOtherActivity(Class cla);


    /**
     * 跳转其他AC
     *
     * @param className
     * @param bundle
     */
    void skipOhterActivityWithBundle(Class className, Bundle bundle);

    /**
     * 版本更新
     *
     * @param tmRespVersionPackVO
     */
    void versionUpdate(TMRespVersionPackVO tmRespVersionPackVO);
}
