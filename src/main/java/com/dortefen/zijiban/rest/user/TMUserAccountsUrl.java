/*
 * Holds the full addresses of two endpoints as constants, each a shared host plus a path ending in
 * a slash so callers can append a user id.
 */
package com.dortefen.zijiban.rest.user;

public class TMUserAccountsUrl {

    /**
     * Constant host, so each sum below is a compile-time constant.
     */
    private static final String DOMAIN = "http://www.service.example";

    /*-----------------------------------------------------------TMUserAccounts--*/

    /**
     * 获取用户账户信息
     */
    public static final String getTMUserAccounts = DOMAIN + "/user-rest/tmUserAccountsController/getTMUserAccounts/";

    /*--------------------------------------------------------------------------*/


    /*-------------------------------------------------------TMDuiBaController--*/

    /**
     * 获取兑吧积分商城的访问地址
     */
    public static final String getIntegralShoppingUrl = DOMAIN + "/other-rest/tmDuiBaController/getLoginUrl/";

    /*--------------------------------------------------------------------------*/

}
