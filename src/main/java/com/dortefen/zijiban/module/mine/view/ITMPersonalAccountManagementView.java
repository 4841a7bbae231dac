/*
 * Callbacks an account screen receives: a bare signal that binding succeeded, the user's linked
 * accounts result, and personal information to display.
 */
package com.dortefen.zijiban.module.mine.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserAccountsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public interface ITMPersonalAccountManagementView extends ITMBaseView {


    //账户绑定成功
    void bindSuccess();

    void getTMUserAccounts(TMRespUserAccountsVO tmRespUserAccountsVO);

    void loadPersonalInformation(TMRespUserVO tmRespUserVO);
}
