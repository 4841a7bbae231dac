/*
 * Callback for a REST call: success with the response message, or failure.
 */
package com.dortefen.zijiban.common.listener;

import com.dortefen.zijiban.common.vo.TMRespMsgVO;

public interface TMRestListener<T> {
    public void restSuccess(TMRespMsgVO<T> respMsg);
    public void restFailed();

}
