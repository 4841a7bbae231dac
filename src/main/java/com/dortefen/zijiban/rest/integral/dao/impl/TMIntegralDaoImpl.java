/*
 * Fetches a user's credits data from the remote server with HTTP GET requests and hands the
 * outcome to a TMRestListener. Each method builds its URL by appending path segments to a fixed
 * address, starts the request asynchronously and returns before any result arrives. A response
 * body is parsed with TMRespMsgVO.fromJson into the expected payload type and passed to
 * restSuccess. Errors reach restFailed only.
 */
package com.dortefen.zijiban.rest.integral.dao.impl;

import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.integral.dao.ITMIntegralRestDao;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsSourcesListVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsUserRemarkPercentageVO;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsWhereaboutsListVO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TMIntegralDaoImpl implements ITMIntegralRestDao {

	@Override
	public void getTMCreditsPercentage(final Long userId, final TMRestListener<TMRespCreditsUserRemarkPercentageVO> restListener) {
		// userId is appended as a path segment, so userId 42 requests
		// .../getTMCreditsPercentage/42. A null userId throws on unboxing before any request is
		// sent.
		OkHttpUtils.get().url("http://www.app-server.example/other-rest/tmCreditsController/getTMCreditsPercentage/" + Long.toString(userId)).build().execute(new StringCallback() {
			// The exception is not forwarded; the listener only learns that the call failed.
			@Override
			public void onError(Call call, Exception e, int id) {
				restListener.restFailed();
			}

			@Override
			public void onResponse(String response, int id) {
				TMRespMsgVO<TMRespCreditsUserRemarkPercentageVO> restMsgVO = null;
				// The parsed envelope is passed on unchecked; the listener decides whether the
				// server reported success.
				restMsgVO = TMRespMsgVO.fromJson(response, TMRespCreditsUserRemarkPercentageVO.class);
				restListener.restSuccess(restMsgVO);
			}
		});
	}

	@Override
	public void getTMCreditsSources(final Long userId,final TMRestListener<TMRespCreditsSourcesListVO> restListener) {
		OkHttpUtils.get().url("http://www.app-server.example/other-rest/tmCreditsController/getTMCreditsSources/" + Long.toString(userId)).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				restListener.restFailed();
			}

			@Override
			public void onResponse(String response, int id) {
				TMRespMsgVO<TMRespCreditsSourcesListVO> restMsgVO = null;
				restMsgVO = TMRespMsgVO.fromJson(response, TMRespCreditsSourcesListVO.class);
				restListener.restSuccess(restMsgVO);
			}
		});
	}

	@Override
	public void getTMCreditsWhereabouts(final Long userId,final Integer page,final Integer rows, final TMRestListener<TMRespCreditsWhereaboutsListVO> restListener) {
		// Segments follow the order userId/page/rows, so user 7, page 2 and 10 rows gives
		// .../getTMCreditsWhereabouts/7/2/10. page and rows are widened to long, and a null in any
		// of the three throws before the request is made.
		OkHttpUtils.get().url("http://www.app-server.example/other-rest/tmCreditsController/getTMCreditsWhereabouts/" + Long.toString(userId) + "/" + Long.toString(page) + "/" + Long.toString(rows)  ).build().execute(new StringCallback() {


			@Override
			public void onError(Call call, Exception e, int id) {
				restListener.restFailed();
			}

			@Override
			public void onResponse(String response, int id) {
				TMRespMsgVO<TMRespCreditsWhereaboutsListVO> restMsgVO = null;
				restMsgVO = TMRespMsgVO.fromJson(response, TMRespCreditsWhereaboutsListVO.class);
				restListener.restSuccess(restMsgVO);
			}
		});
	}
}
