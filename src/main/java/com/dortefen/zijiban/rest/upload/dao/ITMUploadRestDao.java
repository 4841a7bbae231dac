/*
 * Declares the upload token request. Its result returns only through the supplied TMRestListener.
 */
package com.dortefen.zijiban.rest.upload.dao;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.rest.upload.vo.TMRespUploadVO;

public interface ITMUploadRestDao {

    void getTMUploadToken(TMRestListener<TMRespUploadVO> tmRestListener);
}
