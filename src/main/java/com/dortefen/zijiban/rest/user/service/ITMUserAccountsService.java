/*
 * Declares the service for reading the user's own account information and fetching the
 * integral-shop link; both methods return nothing and hand their result to the given
 * TMServiceListener, typed by the response object each delivers.
 */
package com.dortefen.zijiban.rest.user.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.user.vo.TMRespUrlVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserAccountsVO;

public interface ITMUserAccountsService {

    /**
     * 查询自己帐号信息
     */
    void getTMUserAccounts(long id, TMServiceListener<TMRespUserAccountsVO> tmServiceListener);


    /**
     * 获取积分商城的链接
     * @param id
     * @param tmServiceListener
     */

    void getIntegralShoppingUrl(Long id,
                                TMServiceListener<TMRespUrlVO> tmServiceListener);
}
