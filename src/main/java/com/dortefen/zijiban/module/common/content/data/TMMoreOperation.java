/*
 * Builds the per-entry action dialog for a feed list and carries out the chosen action on the
 * adapter's list and through the content service. For the signed-in user's own entry, both public
 * methods offer delete and share; for others' entries, they offer collect or uncollect, share,
 * shield and report. cacheMoreOperation also records deleted, shielded and toggled entries in
 * TMApplication.delectMap and updateMap. Delete and collection toggles change the list first and
 * are undone by restoreItem or restoreCollection when the service reports a failure or an error.
 */
package com.dortefen.zijiban.module.common.content.data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.activity.TMReportActivity;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 更多操作
 * @className: TMMoreOperation
 * 
 */
public class TMMoreOperation {

	Context context;
	
	TMInformationFlowAdapter tmInformationFlowAdapter;
	
	ITMContentService itmContentService;
	
	// "003003001": 已收藏, "003003002": 未收藏
	String isCollection = "003003002";
	 
	/**
	 * The adapter passed in is the one whose list every action reads and edits. Each instance
	 * creates its own TMContentServiceImpl.
	 */
	public TMMoreOperation(Context context,TMInformationFlowAdapter tmInformationFlowAdapter){
		
		this.context = context;
		this.tmInformationFlowAdapter = tmInformationFlowAdapter;
		itmContentService = new TMContentServiceImpl();
	}

	/**
	 * Puts a removed entry back after a failed delete. The index is clamped to the current size so
	 * the insert stays in range; with a size of 3 and a position of 5, the entry goes in at 3,
	 * where add(5, vo) would throw IndexOutOfBoundsException.
	 */
	private void restoreItem(int position, TMRespContentVO vo) {
		tmInformationFlowAdapter.getAll().add(Math.min(position, tmInformationFlowAdapter.getAll().size()), vo);
		tmInformationFlowAdapter.notifyDataSetChanged();
		TMToastUtil.show(context, "删除失败");
	}

	/**
	 * Writes the flag that was read before the toggle back onto the same object, so the object is
	 * found even if the list has shifted since the tap.
	 */
	private void restoreCollection(TMRespContentVO vo, String previous) {
		vo.setIsCollection(previous);
		tmInformationFlowAdapter.notifyDataSetChanged();
		TMToastUtil.show(context, "操作失败");
	}
	
	/**
	 * Reads entries through getItemTmRespContentVO(position), whereas cacheMoreOperation reads
	 * getAll().get(position). Both position and contentId are captured for use when a row is
	 * tapped.
	 */
	public void moreOperation(final int position,final Long contentId) {

		List<String> moreList = new ArrayList<String>();
		// The menu depends on whether the current user's id equals the entry owner's id. For the
		// owner, index 0 is delete and 1 is share. For others, 0 is collect or uncollect, 1 share,
		// 2 shield and 3 report. The switch below depends on these orders.
		if(TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getItemTmRespContentVO(position).getUserId())){
			//处于本人自己
			moreList.add("删除");
			moreList.add("分享");
		}else{
			//处于其他用户
			if("003003001".equals(tmInformationFlowAdapter.getItemTmRespContentVO(position).getIsCollection())){
				//取消收藏
				moreList.add(0,"取消收藏");
			}else{
				moreList.add(0,"收藏");
			}
			moreList.add("分享");
			moreList.add("屏蔽");
			moreList.add("举报");
		}

		final TMMoreDialog.Builder builder;

		builder = new TMMoreDialog.Builder(context, moreList);
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});
		// The item listener is set after the dialog is shown; index i is the tapped row in
		// moreList.
		builder.create().show();
		// 监听
		builder.moreDialogListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int i, long l) {

						// The owner's menu has only two rows, so cases 2 and 3 run only for other
						// users' entries.
						switch (i) {
						case 0:

							// The owner check is repeated at tap time because delete and collect
							// share index 0.
							if(TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getItemTmRespContentVO(position).getUserId())){
								
								builder.dialog.dismiss();
								
								//删除自己的，必要更新界面
								final TMRespContentVO removedVO = tmInformationFlowAdapter.getItemTmRespContentVO(position);
								// The entry is removed before the request is sent; removedVO lets
								// restoreItem put back the same object.
								tmInformationFlowAdapter.getAll().remove(position);
								tmInformationFlowAdapter.notifyDataSetChanged();
								
								// The item is removed and the view refreshed before this request
								// is sent. If the request fails, the item is put back.
								itmContentService.deleteTMContent(contentId, TMApplication.TM_RESP_USER_VO.getUserId(), new TMServiceListener(){

									@Override
									public void serviceSuccess(Object arg0) {

									}

									@Override
									public void serviceFailed() {
										restoreItem(position, removedVO);
									}

									@Override
									public void serviceError(String arg0) {
										restoreItem(position, removedVO);
									}});
								
								// This break skips the collection code that follows, which serves
								// only other users' entries.
								break;
								
							}
							
							//不是自己
							final TMRespContentVO collectVO = tmInformationFlowAdapter.getItemTmRespContentVO(position);
							// The previous flag is kept for restoreCollection. Any value other
							// than "003003002", including null, counts as collected and is flipped
							// to "003003002".
							final String previousCollection = collectVO.getIsCollection();
							if ("003003002".equals(previousCollection)) {

								// 003003002 (not collected) is flipped to 003003001. The flag and
								// the toast change before the server is contacted; a failure puts
								// the flag back.
								isCollection = "003003001";

								// The flag is set on the entry at position, which is collectVO as
								// long as the list has not changed since the tap.
								tmInformationFlowAdapter.getItemTmRespContentVO(
										position).setIsCollection(isCollection);
								TMToastUtil.show(context, "收藏成功");
								tmInformationFlowAdapter
										.notifyDataSetChanged();
								builder.dialog.dismiss();
							} else {

								isCollection = "003003002";

								tmInformationFlowAdapter.getItemTmRespContentVO(
										position).setIsCollection(isCollection);
								TMToastUtil.show(context, "取消收藏成功");

								tmInformationFlowAdapter
										.notifyDataSetChanged();
								builder.dialog.dismiss();
							}
							
							// One request serves both collecting and uncollecting; it carries only
							// the content id and user id, not the new flag.
							itmContentService.postTMContentCollection(contentId,
									TMApplication.TM_RESP_USER_VO.getUserId(), new TMServiceListener(){

										@Override
										public void serviceSuccess(Object arg0) {

										}

										@Override
										public void serviceFailed() {
											restoreCollection(collectVO, previousCollection);
										}

										@Override
										public void serviceError(String arg0) {
											restoreCollection(collectVO, previousCollection);
										}});
							break;
						case 1:

							// 分享

							builder.dialog.dismiss();
							
							Intent intent = new Intent(
									context,
									TMShareActivity.class);
							// The id is read from the entry at position rather than from the
							// contentId parameter, and is sent as a decimal string.
							intent.putExtra("shareGetId", Long.toString(tmInformationFlowAdapter.getAll().get(position).getContentId()));
							intent.putExtra("shareGetUserId", TMApplication.TM_RESP_USER_VO.getUserId());
							intent.putExtra("shareGetName", tmInformationFlowAdapter.getAll().get(position).getContent());
							intent.putExtra("shareGetIdent", "ContentDetailIdent");
							intent.putExtra("shareGetUrl", "http://www.app-host.example/content-rest/tmContentShareController/getTMContentMyShare/");
							// The image extra is added only when the entry has at least one
							// picture; the first picture's name is appended to IMAGE_BASE_PATH,
							// followed by a fixed query suffix.
							if(tmInformationFlowAdapter.getAll().get(position).getPictureList()!=null&&tmInformationFlowAdapter.getAll().get(position).getPictureList().size() != 0){
								intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmInformationFlowAdapter.getAll().get(position).getPictureList().get(0)
										+ "?imageView2/1/h/218/w/218");
							}
							context.startActivity(intent);
							
							break;
						case 2:
							
							//屏蔽
							builder.dialog.dismiss();
							//过滤此条说说

							tmInformationFlowAdapter.getAll().remove(position);
							tmInformationFlowAdapter
									.notifyDataSetChanged();
							
							// The shielded entry has already been removed from the list; the
							// callbacks are empty, so a failed request does not bring it back.
							itmContentService.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId(), new TMServiceListener(){

								@Override
								public void serviceSuccess(Object arg0) {

								}

								@Override
								public void serviceFailed() {

								}

								@Override
								public void serviceError(String arg0) {

								}});
						
							break;
						case 3:
							//举报
							
							builder.dialog.dismiss();
							
							// The report screen receives the owner's id, the content id, the
							// nickname and the text of the entry at position.
							Intent it = new Intent(context,
									TMReportActivity.class);
							it.putExtra("beTipOffId", tmInformationFlowAdapter
									.getItemTmRespContentVO(position)
									.getUserId());
							it.putExtra("contentId", tmInformationFlowAdapter
									.getItemTmRespContentVO(position)
									.getContentId());
							
							it.putExtra("contentNickName", tmInformationFlowAdapter
									.getItemTmRespContentVO(position)
									.getNickName());
							
							it.putExtra("content", tmInformationFlowAdapter
									.getItemTmRespContentVO(position)
									.getContent());
							
							context.startActivity(it);
							
							break;
						}
					}
				});
	}
	
	/**
	 * Offers the same menu and actions as moreOperation, but reads entries through
	 * getAll().get(position) and also records changes in TMApplication's delectMap and updateMap
	 * under contentId.
	 */
	public void cacheMoreOperation(final int position,final Long contentId) {

		List<String> moreList = new ArrayList<String>();
		if(TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())){
			//处于本人自己
			moreList.add("删除");
			moreList.add("分享");
		}else{
			//处于其他用户
			if("003003001".equals(tmInformationFlowAdapter.getAll().get(position).getIsCollection())){
				//取消收藏
				moreList.add(0,"取消收藏");
			}else{
				moreList.add(0,"收藏");
			}
			moreList.add("分享");
			moreList.add("屏蔽");
			moreList.add("举报");
		}

		final TMMoreDialog.Builder builder;

		builder = new TMMoreDialog.Builder(context, moreList);
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});
		builder.create().show();
		// 监听
		builder.moreDialogListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int i, long l) {

						switch (i) {
						case 0:

							// For the owner, the entry goes into delectMap before it is removed
							// from the list.
							if(TMApplication.TM_RESP_USER_VO.getUserId().equals(tmInformationFlowAdapter.getAll().get(position).getUserId())){
								
								//加入删除列表
								TMApplication.delectMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));
								
								builder.dialog.dismiss();
								
								//删除自己的，必要更新界面
								final TMRespContentVO removedVO = tmInformationFlowAdapter.getAll().get(position);
								tmInformationFlowAdapter.getAll().remove(position);
								tmInformationFlowAdapter.notifyDataSetChanged();
								
								itmContentService.deleteTMContent(contentId, TMApplication.TM_RESP_USER_VO.getUserId(), new TMServiceListener(){

									@Override
									public void serviceSuccess(Object arg0) {

									}

									@Override
									public void serviceFailed() {
										// On failure, the id is taken out of delectMap before the
										// entry is reinserted, so the map and the list agree
										// again.
										TMApplication.delectMap.remove(contentId);
										restoreItem(position, removedVO);
									}

									@Override
									public void serviceError(String arg0) {
										TMApplication.delectMap.remove(contentId);
										restoreItem(position, removedVO);
									}});
								
								break;
								
							}
							
							//不是自己
							final TMRespContentVO collectVO = tmInformationFlowAdapter.getAll().get(position);
							// The previous flag is kept so a failed request can restore it on
							// collectVO; a null or any other value besides "003003002" is flipped
							// to "003003002".
							final String previousCollection = collectVO.getIsCollection();
							if ("003003002".equals(previousCollection)) {

								isCollection = "003003001";

								tmInformationFlowAdapter.getAll().get(
										position).setIsCollection(isCollection);
								TMToastUtil.show(context, "收藏成功");
								tmInformationFlowAdapter
										.notifyDataSetChanged();
								builder.dialog.dismiss();
							} else {

								isCollection = "003003002";

								tmInformationFlowAdapter.getAll().get(
										position).setIsCollection(isCollection);
								TMToastUtil.show(context, "取消收藏成功");

								tmInformationFlowAdapter
										.notifyDataSetChanged();
								builder.dialog.dismiss();
							}
							
							//加入更新列表
							TMApplication.updateMap.put(contentId, tmInformationFlowAdapter.getAll().get(
									position));
							
							// The item enters updateMap after its flag has been flipped, so the
							// map holds the new state. Toggling the same id again overwrites the
							// entry. A failure puts the flag back on that same object.
							itmContentService.postTMContentCollection(contentId,
									TMApplication.TM_RESP_USER_VO.getUserId(), new TMServiceListener(){

										@Override
										public void serviceSuccess(Object arg0) {

										}

										@Override
										public void serviceFailed() {
											restoreCollection(collectVO, previousCollection);
										}

										@Override
										public void serviceError(String arg0) {
											restoreCollection(collectVO, previousCollection);
										}});
							break;
						case 1:

							// 分享

							builder.dialog.dismiss();
							
							Intent intent = new Intent(
									context,
									TMShareActivity.class);
							intent.putExtra("shareGetId", Long.toString(tmInformationFlowAdapter.getAll().get(position).getContentId()));
							intent.putExtra("shareGetUserId", TMApplication.TM_RESP_USER_VO.getUserId());
							intent.putExtra("shareGetName", tmInformationFlowAdapter.getAll().get(position).getContent());
							intent.putExtra("shareGetIdent", "ContentDetailIdent");
							intent.putExtra("shareGetUrl", "http://www.app-host.example/content-rest/tmContentShareController/getTMContentMyShare/");
							if(tmInformationFlowAdapter.getAll().get(position).getPictureList()!=null&&tmInformationFlowAdapter.getAll().get(position).getPictureList().size() != 0){
								intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmInformationFlowAdapter.getAll().get(position).getPictureList().get(0)
										+ "?imageView2/1/h/218/w/218");
							}
							context.startActivity(intent);
							
							break;
						// Shielded entries go into delectMap, the same map used for deletes.
						// Nothing here removes them if the request fails, because its callbacks
						// are empty.
						case 2:
							
							//屏蔽
							builder.dialog.dismiss();

							//加入删除列表
							TMApplication.delectMap.put(contentId, tmInformationFlowAdapter.getAll().get(position));
							
							//过滤此条说说
							tmInformationFlowAdapter.getAll().remove(position);
							tmInformationFlowAdapter
									.notifyDataSetChanged();
							
							itmContentService.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId(), new TMServiceListener(){

								@Override
								public void serviceSuccess(Object arg0) {

								}

								@Override
								public void serviceFailed() {

								}

								@Override
								public void serviceError(String arg0) {

								}});
						
							break;
						case 3:
							//举报
							
							builder.dialog.dismiss();
							
							Intent it = new Intent(context,
									TMReportActivity.class);
							// The report extras are read from getAll().get(position), the same
							// entry that getItemTmRespContentVO returns in moreOperation's report
							// case.
							it.putExtra("beTipOffId", tmInformationFlowAdapter.getAll().get(position)
									.getUserId());
							it.putExtra("contentId", tmInformationFlowAdapter.getAll().get(position)
									.getContentId());
							
							it.putExtra("contentNickName", tmInformationFlowAdapter.getAll().get(position)
									.getNickName());
							
							it.putExtra("content", tmInformationFlowAdapter.getAll().get(position)
									.getContent());
							
							context.startActivity(it);
							
							break;
						}
					}
				});
	}

	
}
