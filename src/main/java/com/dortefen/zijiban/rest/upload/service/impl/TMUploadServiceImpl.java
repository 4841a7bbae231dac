/*
 * Wraps the upload DAO so callers get service-level callbacks. A response whose success flag
 * equals 1 delivers its TMRespUploadVO to serviceSuccess. Any other flag sends the server message
 * to serviceError, and a transport failure triggers serviceFailed. The DAO is created once in the
 * constructor and reused for every token request. The method returns immediately and its results
 * arrive later through the listener.
 */
package com.dortefen.zijiban.rest.upload.service.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.upload.dao.ITMUploadRestDao;
import com.dortefen.zijiban.rest.upload.dao.impl.TMUploadRestDaoImpl;
import com.dortefen.zijiban.rest.upload.service.ITMUploadService;
import com.dortefen.zijiban.rest.upload.vo.TMRespUploadVO;

public class TMUploadServiceImpl implements ITMUploadService {

    private ITMUploadRestDao itmUploadRestDao;

    public TMUploadServiceImpl() {
        itmUploadRestDao = new TMUploadRestDaoImpl();
    }

    @Override
    public void getTMUploadToken(final TMServiceListener<TMRespUploadVO> tmServiceListener) {

        itmUploadRestDao.getTMUploadToken(new TMRestListener<TMRespUploadVO>() {
            @Override
            public void restSuccess(TMRespMsgVO<TMRespUploadVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1) {
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                } else {
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {
                tmServiceListener.serviceFailed();
            }
        });
    }
}
