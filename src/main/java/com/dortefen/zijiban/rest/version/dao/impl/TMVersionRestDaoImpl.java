/*
 * Posts the version number as a form field to the version endpoint from a newly started thread,
 * parses the reply into a TMRespMsgVO and hands it to the listener.
 */
package com.dortefen.zijiban.rest.version.dao.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.version.TMVersionRestUrl;
import com.dortefen.zijiban.rest.version.dao.ITMVersionRestDao;
import com.dortefen.zijiban.rest.version.vo.TMRespVersionPackVO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TMVersionRestDaoImpl implements ITMVersionRestDao {

	@Override
	public void postTMVersion(final String versionNo, final TMRestListener<TMRespVersionPackVO> tmRestListener) {
		new Thread() {
			@Override
			public void run() {
				OkHttpUtils.post()
						.url(TMVersionRestUrl.postTMVersion)
						.addParams("versionNo", versionNo)
						.build()
						.execute(new StringCallback() {

							// Any transport error reaches the listener only as restFailed, because
							// the exception itself is not passed on.
							@Override
							public void onError(Call call, Exception e, int id) {
								tmRestListener.restFailed();
							}

							@Override
							public void onResponse(String response, int id) {
								// The body is parsed with TMRespVersionPackVO as the payload type;
								// the success flag inside is not checked here.
								TMRespMsgVO<TMRespVersionPackVO> tmRespMsgVO = TMRespMsgVO.fromJson(response,
										TMRespVersionPackVO.class);
								tmRestListener.restSuccess(tmRespMsgVO);
							}

						});
			}
		}.start();
	}

}
