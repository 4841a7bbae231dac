/*
 * View contract whose single callback sends the user on to the home screen.
 */
package com.dortefen.zijiban.module.login.view;

import com.dortefen.zijiban.common.base.ITMBaseView;

/**
 * 替身
 */
public interface ITMReplacementView extends ITMBaseView {
    public void toTMHomeActivity();
}
