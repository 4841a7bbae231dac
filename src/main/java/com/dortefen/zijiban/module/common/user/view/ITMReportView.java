/*
 * A single callback, postTMTipoff, that carries no data.
 */
package com.dortefen.zijiban.module.common.user.view;

import com.dortefen.zijiban.common.base.ITMBaseView;

public interface ITMReportView extends ITMBaseView {
    public void postTMTipoff();
}
