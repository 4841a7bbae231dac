/*
 * Declares the service-level upload token request, whose outcome is delivered through the given
 * TMServiceListener.
 */
package com.dortefen.zijiban.rest.upload.service;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.rest.upload.vo.TMRespUploadVO;

public interface ITMUploadService {
    void getTMUploadToken(TMServiceListener<TMRespUploadVO> tmServiceListener);

}
