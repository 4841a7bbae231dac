/*
 * Wraps the chat DAO so callers get TMServiceListener outcomes instead of raw replies. Each method
 * hands the DAO a REST listener that maps a reply with success flag 1 to serviceSuccess and any
 * other flag to serviceError with the server message. A transport failure goes to serviceFailed.
 * Registration passes the reply's typed object on success, while deletion passes null because its
 * reply has no typed payload.
 */
package com.dortefen.zijiban.rest.chat.service.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.chat.dao.ITMChatRestDao;
import com.dortefen.zijiban.rest.chat.dao.impl.TMChatRestDaoImpl;
import com.dortefen.zijiban.rest.chat.service.ITMChatService;
import com.dortefen.zijiban.rest.chat.vo.TMRespChatVO;

/**
 * 环信聊天Service
 */
public class TMChatServiceImpl implements ITMChatService {


    /**
     * The DAO is created with the service, and TMChatRestDaoImpl keeps no fields, so the same
     * instance serves every call.
     */
    private ITMChatRestDao itmChatRestDao = new TMChatRestDaoImpl();


    /**
     * 注册环信聊天帐号
     * @param userId
     * @param phoneNo
     * @param nickName
     * @param tmServiceListener service回调函数
     */
    @Override
    public void postChatUser(Long userId, String phoneNo, String nickName, final TMServiceListener<TMRespChatVO> tmServiceListener) {
        itmChatRestDao.postChatUser(userId, phoneNo, nickName, new TMRestListener<TMRespChatVO>(){

            @Override
            public void restSuccess(TMRespMsgVO<TMRespChatVO> tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1) {//业务完成并成功
                    tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
                } else {//业务有误
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {//网络错误
                tmServiceListener.serviceFailed();
            }


        });
    }

    /**
     * 删除环信聊天帐号
     * @param userId
     * @param phoneNo
     * @param tmServiceListener service回调函数
     */
    @Override
    public void deleteChatUser(Long userId, String phoneNo, final TMServiceListener tmServiceListener) {
        itmChatRestDao.deleteChatUser(userId, phoneNo, new TMRestListener(){

            @Override
            public void restSuccess(TMRespMsgVO tmRespMsgVO) {
                if (tmRespMsgVO.getSuccess() == 1) {//业务完成并成功
                    // A successful delete carries no object, so listeners must accept null here.
                    tmServiceListener.serviceSuccess(null);
                } else {//业务有误
                    tmServiceListener.serviceError(tmRespMsgVO.getMessage());
                }
            }

            @Override
            public void restFailed() {//网络错误
                tmServiceListener.serviceFailed();
            }


        });
    }






}
