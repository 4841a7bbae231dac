/*
 * Callbacks delivering the user's profile for display, an obtained token string, and the URL of a
 * finished file upload.
 */
package com.dortefen.zijiban.module.mine.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public interface ITMPersonalInformationView extends ITMBaseView {

    void loadPersonalInformation(TMRespUserVO tmRespUserVO);

    void getTokenSuccess(String token);

    void uploadFileSuccess(String Url);
}
