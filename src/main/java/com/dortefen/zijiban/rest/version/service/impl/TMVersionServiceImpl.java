/*
 * Sits above the version DAO and maps its outcomes to three service callbacks: success with the
 * payload, an error carrying the server's message, or a transport failure.
 */
package com.dortefen.zijiban.rest.version.service.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.version.dao.ITMVersionRestDao;
import com.dortefen.zijiban.rest.version.dao.impl.TMVersionRestDaoImpl;
import com.dortefen.zijiban.rest.version.service.ITMVersionService;
import com.dortefen.zijiban.rest.version.vo.TMRespVersionPackVO;

public class TMVersionServiceImpl implements ITMVersionService {

	private ITMVersionRestDao itmVersionRestDao;

	/**
	 * Each instance creates its own concrete DAO, so this service always goes through the HTTP
	 * implementation.
	 */
	public TMVersionServiceImpl() {
		super();
		this.itmVersionRestDao = new TMVersionRestDaoImpl();
	}

	@Override
	public void postTMVersion(String versionNo,
			final TMServiceListener<TMRespVersionPackVO> tmServiceListener) {
		itmVersionRestDao.postTMVersion(versionNo, new TMRestListener<TMRespVersionPackVO>() {
			@Override
			public void restSuccess(TMRespMsgVO<TMRespVersionPackVO> tmRespMsgVO) {
				// Only a success value of exactly 1 counts as success; any other value, such as 0,
				// sends the server message to serviceError.
				if (tmRespMsgVO.getSuccess() == 1)
					tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
				else
					tmServiceListener.serviceError(tmRespMsgVO.getMessage());
			}

			@Override
			public void restFailed() {
				tmServiceListener.serviceFailed();
			}
		});

	}

}
