/*
 * Turns the user REST layer's callback results into service-level callbacks, and runs the
 * third-party sign-in binding flow through ShareSDK. Each REST method passes its arguments
 * unchanged to the one DAO held in a field, along with an anonymous TMRestListener. That listener
 * routes the reply three ways: a success flag of 1 goes to serviceSuccess, any other flag sends
 * the reply's message to serviceError, and a transport failure goes to serviceFailed.
 * thridLoginGetUserInfor chains platform authorization, a profile fetch and postTMUserBind, so the
 * bind request is sent only after both SDK steps have completed.
 */
package com.dortefen.zijiban.rest.user.service.impl;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMRestListener;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vo.TMRespMsgVO;
import com.dortefen.zijiban.rest.user.dao.ITMUserRestDao;
import com.dortefen.zijiban.rest.user.dao.impl.TMUserRestDaoImpl;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.vo.TMRespUserCircleListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserRemarkVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserTopicListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

import java.util.HashMap;

/**
 * 用户Service实现类
 * 
 */
public class TMUserServiceImpl implements ITMUserService {

	/**
	 * Created once with the service, and every REST call in this class, including the bind issued
	 * at the end of the third-party flow, goes through this one instance.
	 */
	private ITMUserRestDao itmUserRestDao = new TMUserRestDaoImpl();

	@Override
	public void postTMUserLogin(String token, String type,
			String deviceKey, String deviceType,
			final TMServiceListener<TMRespUserLoginVO> tmServiceListener) {

		// The method returns nothing itself, so the login result reaches the caller only through
		// the listener; the listener is final because the anonymous callback below captures it.
		itmUserRestDao.postTMUserLogin(token, type, deviceKey, deviceType,
				new TMRestListener<TMRespUserLoginVO>() {
					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserLoginVO> tmRespMsgVO) {
						// Only a flag of exactly 1 counts as success; any other value, for example
						// 0, is a refusal by the server, and only its message is forwarded, with
						// no object.
						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
						} else {
							tmServiceListener.serviceError(tmRespMsgVO.getMessage());
						}
					}

					@Override
					public void restFailed() {
						// restFailed takes no arguments, so serviceFailed is called without any
						// detail, unlike serviceError, which gets the server's message.
						tmServiceListener.serviceFailed();
					}
				});
	}

	@Override
	public void postTMUser(String portrait, String nickName, String gender,
			String ageGroup, String remark, String token, String type,
			String phoneNo,
			final TMServiceListener<TMRespUserLoginVO> tmServiceListener) {

		// Arguments go to the DAO by position. Most are plain Strings, so a reordering in either
		// signature would still compile but would send the wrong fields.
		itmUserRestDao.postTMUser(portrait, nickName, gender, ageGroup, remark,
				token, type, phoneNo,
				new TMRestListener<TMRespUserLoginVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserLoginVO> tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							// The login reply object is handed over as is, so the caller receives
							// the same TMRespUserLoginVO the DAO parsed.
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

	@Override
	public void deleteTMUser(Long userId, final String phoneNo,
			final TMServiceListener tmServiceListener) {

		// The raw TMRestListener means the reply is untyped here; that is harmless because no
		// payload is read from it.
		itmUserRestDao.deleteTMUser(userId, phoneNo, new TMRestListener() {

			@Override
			public void restFailed() {

				tmServiceListener.serviceFailed();
			}

			@Override
			public void restSuccess(TMRespMsgVO tmRespMsgVO) {

				if (tmRespMsgVO.getSuccess() == 1) {
					// A successful delete delivers null, so callers must not expect any data in
					// serviceSuccess.
					tmServiceListener.serviceSuccess(null);
				} else {
					tmServiceListener.serviceError(tmRespMsgVO.getMessage());
				}
			}
		});
	}

	@Override
	public void putTMUser(Long userId, String portrait, String nickName,
			String ageGroup, String constellatory, String remark,
			String gender, String educationState, String vocation,
			final TMServiceListener tmServiceListener) {

		// Nine profile fields are forwarded in declared order, with no null checks or defaults
		// added at this layer.
		itmUserRestDao.putTMUser(userId, portrait, nickName, ageGroup,
				constellatory, remark, gender, educationState, vocation,
				new TMRestListener() {

					@Override
					public void restFailed() {

						tmServiceListener.serviceFailed();
					}

					@Override
					public void restSuccess(TMRespMsgVO tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							// As with the other write calls, success carries null rather than the
							// updated user.
							tmServiceListener.serviceSuccess(null);
						} else {
							tmServiceListener.serviceError(tmRespMsgVO.getMessage());
						}
					}
				});
	}

	@Override
	public void postTMTipoff(Long userId, Long beTipOffId,
			Long contentId, String content, String remark,
			final TMServiceListener tmServiceListener) {

		// Report details are forwarded unchanged; none of the ids are checked here, so null Long
		// values reach the DAO as they are.
		itmUserRestDao.postTMTipoff(userId, beTipOffId, contentId,
				content, remark, new TMRestListener() {

					@Override
					public void restFailed() {

						tmServiceListener.serviceFailed();
					}

					@Override
					public void restSuccess(TMRespMsgVO tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(null);
						} else {
							tmServiceListener.serviceError(tmRespMsgVO.getMessage());
						}
					}
				});
	}

	@Override
	public void getTMUserDetail(Long userId,
			final TMServiceListener<TMRespUserVO> tmServiceListener) {

		// Typed with TMRespUserVO, so serviceSuccess receives the user detail object without a
		// cast.
		itmUserRestDao.getTMUserDetail(userId,
				new TMRestListener<TMRespUserVO>() {

					@Override
					public void restFailed() {
						tmServiceListener.serviceFailed();
					}

					@Override
					public void restSuccess(
							TMRespMsgVO<TMRespUserVO> tmRespMsgVO) {
						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getObject());
						} else {
							tmServiceListener.serviceError(tmRespMsgVO
									.getMessage());
						}
					}
				});

	}

	@Override
	public void postTMUserRelation(Long userId, Long beAttentionId,
			final TMServiceListener tmServiceListener) {

		// The raw listener leaves the reply untyped; the only value read from it on success is the
		// flag itself.
		itmUserRestDao.postTMUserRelation(userId, beAttentionId,
				new TMRestListener() {

					@Override
					public void restFailed() {

						tmServiceListener.serviceFailed();
					}

					@Override
					public void restSuccess(TMRespMsgVO tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							// The success flag is passed as the payload. Inside this branch it is
							// always 1, so the payload tells the caller nothing beyond the fact
							// that the call succeeded.
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getSuccess());
						} else {
							tmServiceListener.serviceError(tmRespMsgVO.getMessage());
						}
					}
				});
	}

	@Override
	public void getTMUserAttentionAndFansNumDetail(Long userId,
			final TMServiceListener tmServiceListener) {

		// The listener is raw, so the object handed to serviceSuccess is untyped, and the receiver
		// has to know which concrete type the DAO put into the reply.
		itmUserRestDao.getTMUserAttentionAndFansNumDetail(userId,
				new TMRestListener() {

					@Override
					public void restFailed() {
						tmServiceListener.serviceFailed();
					}

					@Override
					public void restSuccess(TMRespMsgVO tmRespMsgVO) {
						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
						} else {
							tmServiceListener.serviceError(tmRespMsgVO.getMessage());
						}
					}
				});

	}

	@Override
	public void getTMOtherUserDetail(Long userId, Long othersUserId,
			final TMServiceListener<TMRespUserVO> tmServiceListener) {

		// Both ids are forwarded in the same order and the detail object is passed through typed,
		// just as in getTMUserDetail.
		itmUserRestDao.getTMOtherUserDetail(userId, othersUserId,
				new TMRestListener<TMRespUserVO>() {

					@Override
					public void restFailed() {
						tmServiceListener.serviceFailed();
					}

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserVO> tmRespMsgVO) {
						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO.getObject());
						} else {
							tmServiceListener.serviceError(tmRespMsgVO.getMessage());
						}
					}
				});

	}

	@Override
	public void deleteTMUserBind(Long userId, String type,
			final TMServiceListener tmServiceListener) {

		// type is passed through as received; no mapping of type codes happens at this layer.
		itmUserRestDao.deleteTMUserBind(userId, type,
				new TMRestListener() {

					@Override
					public void restFailed() {

						tmServiceListener.serviceFailed();
					}

					@Override
					public void restSuccess(TMRespMsgVO tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(null);
						} else {
							tmServiceListener.serviceError(tmRespMsgVO.getMessage());
						}
					}
				});
	}

	@Override
	public void getTMUserMyFansRecommendList(Long userId, Integer page,
			Integer rows,
			final TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener) {

		// page and rows are forwarded as Integer objects without defaults or range checks, so null
		// or zero values reach the DAO unchanged.
		itmUserRestDao.getTMUserMyFansRecommendList(userId, page, rows,
				new TMRestListener<TMRespUserUserRelationListVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getObject());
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

	@Override
	public void getTMUserMyFansList(Long userId, Integer page, Integer rows,
			final TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener) {

		// Same paging contract as the recommend variant above. The page object arrives in
		// serviceSuccess exactly as the DAO parsed it.
		itmUserRestDao.getTMUserMyFansList(userId, page, rows,
				new TMRestListener<TMRespUserUserRelationListVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getObject());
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

	@Override
	public void getTMUserMyInterestedRecommendList(Long userId,
			Integer page, Integer rows,
			final TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener) {

		// Recommend lists share the TMRespUserUserRelationListVO reply type with the plain lists,
		// so one adapter shape serves all of them.
		itmUserRestDao.getTMUserMyInterestedRecommendList(userId, page, rows,
				new TMRestListener<TMRespUserUserRelationListVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getObject());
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

	@Override
	public void getTMUserMyInterestedList(Long userId, Integer page,
			Integer rows,
			final TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener) {

		// Only the DAO method differs from the neighbouring list calls; the routing of the flag,
		// message and failure is identical.
		itmUserRestDao.getTMUserMyInterestedList(userId, page, rows,
				new TMRestListener<TMRespUserUserRelationListVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getObject());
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

	@Override
	public void getTMUserMyAttentionRecommendList(Long userId,
			Integer page, Integer rows,
			final TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener) {

		// page and rows are passed through untouched, like every paged call here.
		itmUserRestDao.getTMUserMyAttentionRecommendList(userId, page, rows,
				new TMRestListener<TMRespUserUserRelationListVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getObject());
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

	@Override
	public void getTMUserMyAttentionList(Long userId, Integer page,
			Integer rows,
			final TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener) {

		// The list object is passed through unchanged, so any empty-page handling belongs to the
		// caller.
		itmUserRestDao.getTMUserMyAttentionList(userId, page, rows,
				new TMRestListener<TMRespUserUserRelationListVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getObject());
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

	@Override
	public void getTMUserRecommendList(Long userId, Integer page, Integer rows,
			final TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener) {

		// Same three-way routing; the list object is handed to serviceSuccess as the DAO parsed
		// it.
		itmUserRestDao.getTMUserRecommendList(userId, page, rows,
				new TMRestListener<TMRespUserUserRelationListVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getObject());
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

	@Override
	public void postTMUserSearchList(Long userId, String searchName, Integer page,
			Integer rows,
			final TMServiceListener<TMRespUserUserRelationListVO> tmServiceListener) {

		// searchName is forwarded as given, with no trimming or empty check, before page and rows.
		itmUserRestDao.postTMUserSearchList(userId, searchName, page, rows,
				new TMRestListener<TMRespUserUserRelationListVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserUserRelationListVO> tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getObject());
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

	@Override
	public void getTMUserCircleRecommendList(Long userId, Long circleId,
			Integer page, Integer rows,
			final TMServiceListener<TMRespUserCircleListVO> tmServiceListener) {

		// The extra circleId goes between userId and the paging values, matching the DAO's
		// argument order.
		itmUserRestDao.getTMUserCircleRecommendList(userId, circleId, page,
				rows, new TMRestListener<TMRespUserCircleListVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserCircleListVO> tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getObject());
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

	@Override
	public void getTMUserTopicRecommendList(Long userId, Long topicId,
			Integer page, Integer rows,
			final TMServiceListener<TMRespUserTopicListVO> tmServiceListener) {

		// Mirrors the circle variant but carries topicId and a TMRespUserTopicListVO reply.
		itmUserRestDao.getTMUserTopicRecommendList(userId, topicId, page,
				rows, new TMRestListener<TMRespUserTopicListVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserTopicListVO> tmRespMsgVO) {

						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(tmRespMsgVO
									.getObject());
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

	@Override
	public void postTMUserBind(String portrait, String nickName, String gender,
			String token, String type, Long userId,
			final TMServiceListener<TMRespUserLoginVO> tmServiceListener) {

		// The listener is typed with TMRespUserLoginVO, yet success passes null, so the caller of
		// the bind gets no login object back.
		itmUserRestDao.postTMUserBind(portrait, nickName, gender, token, type,
				userId, new TMRestListener<TMRespUserLoginVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserLoginVO> tmRespMsgVO) {
						// The thridLoginGetUserInfor flow ends here, so its caller learns the bind
						// outcome through this same flag check.
						if (tmRespMsgVO.getSuccess() == 1) {
							tmServiceListener.serviceSuccess(null);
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

	@Override
	public void thridLoginGetUserInfor(final String type, final TMServiceListener<TMRespUserLoginVO> tmBaseServiceListener) {
		// Selected from the three type codes below; later steps read profile fields by key names
		// that differ per platform, so the type must match the platform chosen here.
		Platform platform = null;

		// 001004001 = QQ, 001004002 = WeChat, 001004003 = Sina Weibo
		switch (type) {
		case "001004001":
			platform = ShareSDK.getPlatform(QQ.NAME);
			break;
		case "001004002":
			platform = ShareSDK.getPlatform(Wechat.NAME);
			break;
		case "001004003":
			platform = ShareSDK.getPlatform(SinaWeibo.NAME);
			break;
		default:
			break;
		}

		// The listener has to be installed before authorize() at the end of this method, because
		// the outcome of that call is reported to whatever listener the platform holds at that
		// time.
		platform.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				// SDK errors have no server message, so they are reported as serviceFailed rather
				// than serviceError.
				tmBaseServiceListener.serviceFailed();
			}

			@Override
			public void onComplete(Platform platform, int action,
					final HashMap<String, Object> hashMap) {

				// after authorization, fetch the user profile and bind it
				platform.setPlatformActionListener(new PlatformActionListener() {

					@Override
					public void onError(Platform platform, int action, Throwable throwable) {
						// A failed profile fetch ends the flow the same way as a failed
						// authorization, and no bind request is sent.
						tmBaseServiceListener.serviceFailed();
					}

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> hashMap) {

						// Filled by the switch below from the profile map, whose key names depend
						// on the platform.
						String token = null;
						String nickName = null;
						String portrait = null;
						String gender = null;

						// gender keys: 001001002 = female, 001001001 = male
						switch (type) {
						// Worked example for the index: a path that splits into the parts "a",
						// "b", "X" and "40" has length 4, so index 4 - 2 = 2 selects "X"; the same
						// string is split twice to get both the array and its length.
						case "001004001":
							// token is the second-to-last path segment of the avatar URL
							token = hashMap
									.get("figureurl_2").toString()
									.split("/")[hashMap
									.get("figureurl_2").toString()
									.split("/").length - 2];
							nickName = hashMap.get("nickname").toString();
							portrait = hashMap.get("figureurl_qq_2")
									.toString();

							// The gender value is compared with a fixed literal, and anything that
							// does not match, including other values, falls to the male code, so
							// male is the default.
							if (("\u5973")
									.equals(hashMap.get("gender")
											.toString())) {
								gender = "001001002";
							} else {
								gender = "001001001";
							}

							break;
						case "001004002":
							// For WeChat the openid value itself becomes the token sent to the
							// bind call.
							token = hashMap.get("openid").toString();
							nickName = hashMap.get("nickname").toString();
							portrait = hashMap.get("headimgurl").toString();

							// Only the string "2" maps to the female code; "1", "0" or any other
							// value maps to 001001001.
							if ("2".equals(hashMap.get("sex").toString())) {
								gender = "001001002";
							} else {
								gender = "001001001";
							}

							break;
						case "001004003":
							// The id field is converted with toString, so a numeric id becomes its
							// decimal text as the token.
							token = hashMap.get("id").toString();
							nickName = hashMap.get("name").toString();
							portrait = hashMap.get("profile_image_url")
									.toString();

							// Only the exact lowercase "f" maps to female; "m" or any other value
							// maps to 001001001.
							if ("f".equals(hashMap.get("gender").toString())) {
								gender = "001001002";
							} else {
								gender = "001001001";
							}

							break;
						default:
							break;
						}

						TMRespUserVO tmRespUserVO = new TMRespUserVO();
						tmRespUserVO.setType(type);
						tmRespUserVO.setToken(token);
						tmRespUserVO.setNickName(nickName);
						tmRespUserVO.setPortrait(portrait);
						tmRespUserVO.setGender(gender);

						// The current user's id is read from the static
						// TMApplication.TM_RESP_USER_VO, so that object must be set, for example
						// by an earlier login, before this flow runs. The bind result goes
						// straight to the caller's listener.
						postTMUserBind(portrait, nickName, gender, token,
								type,
								TMApplication.TM_RESP_USER_VO
										.getUserId(),
								tmBaseServiceListener);
					}

					@Override
					public void onCancel(Platform platform, int action) {
						
					}
				});

				// Starts the profile fetch; its result reaches the listener that was swapped in
				// just above, which is why the replacement must come first.
				platform.showUser(null);
			}

			@Override
			public void onCancel(Platform platform, int action) {
				
			}
		});

		// Starts the whole chain: authorization, then showUser, then postTMUserBind. Nothing is
		// reported to the caller until one of those callbacks fires.
		platform.authorize();
	}

	@Override
	public void getTMUserRemark(Long userId, final TMServiceListener<TMRespUserRemarkVO> tmBaseServiceListener) {

		// Same adapter pattern as the other reads: the remark object is passed through typed, and
		// the flag and failure are routed as elsewhere in this class.
		itmUserRestDao.getTMUserRemark(userId,
				new TMRestListener<TMRespUserRemarkVO>() {

					@Override
					public void restSuccess(TMRespMsgVO<TMRespUserRemarkVO> tmRespMsgVO) {
						if (tmRespMsgVO.getSuccess() == 1) {
							tmBaseServiceListener.serviceSuccess(tmRespMsgVO.getObject());
						} else {
							tmBaseServiceListener.serviceError(tmRespMsgVO.getMessage());
						}
					}

					@Override
					public void restFailed() {
						tmBaseServiceListener.serviceFailed();
					}
				});
	}
}
