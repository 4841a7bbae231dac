/*
 * Offers a one-item dialog for deleting a comment under a feed entry; when the item is tapped, it
 * asks the content service to delete the comment and removes it from the adapter's data. The
 * constructor stores the context and the feed adapter, whose list from getAll() is read and edited
 * in place. delectComment(position, commentPosition) finds the entry by its index in that list and
 * the comment by its index in the entry's comment list. The local count and list change right
 * after the request is issued, without waiting for the listener.
 */
package com.dortefen.zijiban.module.common.content.data;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 删除评论
 * @className:TMDelectComment
 *
 */
public class TMDelectComment {

	Context context;
	
	TMInformationFlowAdapter tmInformationFlowAdapter;
	
	/**
	 * Each instance creates its own TMContentServiceImpl, which sends the delete request.
	 */
	ITMContentService itmContentService;
	
	public TMDelectComment(Context context,TMInformationFlowAdapter tmInformationFlowAdapter){
		
		this.context = context;
		this.tmInformationFlowAdapter = tmInformationFlowAdapter;
		itmContentService = new TMContentServiceImpl();
	}
	
	/**
	 * Both indexes are captured by the click listener and used only when the row is tapped, so
	 * they must still be valid in the adapter's lists at that moment.
	 */
	public void delectComment(final int position,final int commentPosition) {

		List<String> moreList = new ArrayList<String>();
		moreList.add("删除");
		final TMMoreDialog.Builder builder;

		builder = new TMMoreDialog.Builder(context, moreList);
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});
		// The item listener is attached after create().show(). The menu has one row, so every
		// tapped index leads to the same delete.
		builder.create().show();
		// 监听
		builder.moreDialogListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int i, long l) {

						builder.dialog.dismiss();
						Long commentId = tmInformationFlowAdapter.getAll().get(position).getCommentList().get(commentPosition).getCommentId();
						// A null id skips both the request and the local change, so the comment
						// stays on screen.
						if (commentId != null) {
							itmContentService.deleteTMContentComment(TMApplication.TM_RESP_USER_VO.getUserId(), commentId, new TMServiceListener(){

								@Override
								public void serviceSuccess(Object vo) {
									
								}

								@Override
								public void serviceFailed() {
									
								}

								@Override
								public void serviceError(String message) {
									
								}});

							// The count is stored as a string, so it is parsed, reduced by one and
							// written back; "5" becomes "4". A non-numeric value makes
							// Integer.valueOf throw NumberFormatException.
							int commentNum = Integer
									.valueOf(tmInformationFlowAdapter.getAll()
											.get(position).getCommentNum());
							commentNum = commentNum - 1;
							tmInformationFlowAdapter.getAll().get(position)
									.setCommentNum(String.valueOf(commentNum));

							// remove(int) drops the comment at commentPosition and shifts later
							// comments down by one; notifyDataSetChanged then redraws the list.
							tmInformationFlowAdapter.getAll().get(position)
									.getCommentList().remove(commentPosition);
							tmInformationFlowAdapter.notifyDataSetChanged();
						}

					}
				});
	}

}
