/*
 * Serializable holder for a version-check response, pairing a string update flag with the version
 * details object; both fields start null and are only set through the setters.
 */
package com.dortefen.zijiban.rest.version.vo;

import java.io.Serializable;

public class TMRespVersionPackVO implements Serializable{
    private String isUpdateVersion;
    private TMRespVersionVO tmRespVersionVO;

    public String getIsUpdateVersion() {
        return isUpdateVersion;
    }

    public void setIsUpdateVersion(String isUpdateVersion) {
        this.isUpdateVersion = isUpdateVersion;
    }

    public TMRespVersionVO getTmRespVersionVO() {
        return tmRespVersionVO;
    }

    public void setTmRespVersionVO(TMRespVersionVO tmRespVersionVO) {
        this.tmRespVersionVO = tmRespVersionVO;
    }
}
