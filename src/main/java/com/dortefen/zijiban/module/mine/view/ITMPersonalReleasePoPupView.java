/*
 * Lets a presenter ask the screen to show its release-success dialog, passing a View for it.
 */
package com.dortefen.zijiban.module.mine.view;

import android.view.View;

import com.dortefen.zijiban.common.base.ITMBaseView;

public interface ITMPersonalReleasePoPupView extends ITMBaseView {
    /**
     * 显示发布成功对话框
     *
     * @param resp
     */
    void drawinReleaseSucceedDialog(View resp);

}
