package com.dortefen.zijiban.rest.agreement;

/**
 * 协议的Rest地址规范定义类
 */
public class TMAgreementRestUrl {

    /**
     * 域名
     */
    private static final String DOMAIN = "http://www.server.example";


    /**
     * 获取协议对象
     */
    public static final String getTMAgreement = DOMAIN + "/agreement-rest/tmAgreementController/getTMAgreement/";



}
