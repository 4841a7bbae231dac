/*
 * Declares the home activity's view callback for handing it a version package response; extends
 * the base view.
 */
package com.dortefen.zijiban.module.home.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.version.vo.TMRespVersionPackVO;

public interface ITMHomeActivityView extends ITMBaseView {

    void versionUpdate(TMRespVersionPackVO tmRespVersionPackVO);
}
