/*
 * Declares calls for reading a user's account data and the points-mall address; each returns
 * nothing and reports its result through the passed listener.
 */
package com.dortefen.zijiban.rest.user.dao;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.rest.user.vo.TMRespUrlVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserAccountsVO;

public interface ITMUserAccountsRestDao {

    /**
     * 获取用户账户信息
     *
     * @param userId            用户ID
     */
    void getTMUserAccounts(long userId, TMRestListener<TMRespUserAccountsVO> tmRestListener);

    /**
     * 获取兑吧积分商城的访问地址
     *
     * @param userId            用户ID
     */
    void getIntegralShoppingUrl(Long userId, TMRestListener<TMRespUrlVO> tmRestListener);

}
