/*
 * Shows one other user's published content in a list and handles like, comment, reply,
 * comment-delete and more-menu actions on each item. onCreateView reads the user id from the
 * fragment arguments and asks TMOtherHomepagePresenter for that user's content. The list is
 * handled in getTMContentByCreateUserIdList, the view callback of the same name, which builds the
 * adapter and attaches every item listener. Presenter results come back through the other
 * ITMOtherHomepageView methods. tmRespContentVOList is the same list the adapter shows, so
 * removing from it and calling notifyDataSetChanged updates the screen, and whichPosition carries
 * the row picked in the more menu over to the shield result.
 */
package com.dortefen.zijiban.module.common.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseV4Fragment;
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.common.widget.view.TMEditTextSpuer;
import com.dortefen.zijiban.common.widget.view.TMHomePageListView;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMMoreOperation;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.activity.TMReportActivity;
import com.dortefen.zijiban.module.common.user.presenter.TMOtherHomepagePresenter;
import com.dortefen.zijiban.module.common.user.view.ITMOtherHomepageView;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TMOtherHomepageFragment extends TMBaseV4Fragment implements ITMOtherHomepageView {
    @BindView(R.id.other_homepage_listview)
    TMHomePageListView homepageListView;
    /**
     * Kept as the same instance handed to the adapter, so the listeners and postTMContentShieid
     * index exactly the rows on screen.
     */
    List<TMRespContentVO> tmRespContentVOList;
    TMInformationFlowAdapter tmInformationFlowAdapter;
    TextView sendText;

    static TMEditTextSpuer comment_edit;


    /**
     * Row of the last more-menu tap; postTMContentShieid removes this row, and it stays 0 until a
     * more tap sets it.
     */
    int whichPosition = 0;
    float density;
    static PopupWindow mpopupWindow = null;
    String isCollection = "003003002";

    /**
     * Built with this fragment as its view, so its results arrive through the ITMOtherHomepageView
     * methods below.
     */
    TMOtherHomepagePresenter tmOtherHomepagePresenter = new TMOtherHomepagePresenter(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tm_other_homepage_fragment, null);
        ButterKnife.bind(this, view);
        // Bundle.getLong gives 0 when the key is absent, so the caller must put the other user's
        // id under this key.
        Long otherUserId = getArguments().getLong("otherInformationUserId");
        // The list for this user is handled in getTMContentByCreateUserIdList, the view callback
        // of the same name.
        tmOtherHomepagePresenter.getTMContentByCreateUserIdList(TMApplication.TM_RESP_USER_VO.getUserId(), otherUserId, 5, 5, 1, 20);
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // Read after inflation from the activity's resources, so it needs the fragment attached to
        // an activity.
        density = metrics.density;
        return view;
    }


    @Override
    public void getTMContentByCreateUserIdList(final List<TMRespContentVO> tmRespContentVOList) {
        this.tmRespContentVOList = tmRespContentVOList;
        // A fresh adapter is created on each delivery, so the listeners below are attached again
        // to the new one.
        tmInformationFlowAdapter = new TMInformationFlowAdapter(getActivity(), tmRespContentVOList);
        homepageListView.setAdapter(tmInformationFlowAdapter);

        if (tmRespContentVOList.size() == 0 || tmRespContentVOList == null || tmRespContentVOList.isEmpty()) {
        }


        //点赞点击事件
        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks the item up by position in the stored list, which must still match the
                // adapter's rows.
                Long contentId = tmRespContentVOList.get(position).getContentId();
                TMRespContentVO tmRespContentVO = tmRespContentVOList.get(position);
                // The tapped item is placed in the application-wide updateMap under its content id
                // before the like request is sent.
                TMApplication.updateMap.put(contentId, tmRespContentVO);

                tmOtherHomepagePresenter.postTMContentLike(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });

        //评论发布回调
        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            @Override
            public void onItemCommentClick(View view, int position) {
                String comeForm = "commentBtn";
                // A reply from the comment button has no target user, so -1L and an empty nickname
                // are passed; the comment-row branch below passes the author's id and nickname
                // instead.
                new TMReplyComment(getActivity()).replyBox(position, comeForm, -1L, "",
                        tmInformationFlowAdapter, tmRespContentVOList, homepageListView);
            }
        });

        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            @Override
            public void onItemPositionCommentClick(View view, int position, final int commentPosition, final long userId, final String commentNickName) {
                // Tapping one of your own comments offers to delete it, and tapping anyone else's
                // opens a reply to that author.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)) {
                    new TMDelectComment(getActivity(), tmInformationFlowAdapter).delectComment(position, commentPosition);
                } else {  //回复评论
                    String comeForm = "commentPosition";
                    new TMReplyComment(getActivity()).replyBox(position, comeForm, userId, commentNickName,
                            tmInformationFlowAdapter, tmRespContentVOList, homepageListView);
                }
            }
        });

        //更多操作回调
        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(View view, int position) {
                Long contentId = tmRespContentVOList.get(position).getContentId();
                // Stored before the menu opens, because the shield result in postTMContentShieid
                // carries no position.
                whichPosition = position;

                new TMMoreOperation(getActivity(), tmInformationFlowAdapter).cacheMoreOperation(position,contentId);


            }
        });


    }


    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {
        // Credits may be null or zero; only a positive count, for example 3, produces a toast
        // showing that number.
        if (tmRespContentLikeVO.getCredits() != null && tmRespContentLikeVO.getCredits() > 0) {
            TMToastCommom.createToastConfig().ToastShow(getActivity(), null, "恭喜你获得了" + tmRespContentLikeVO.getCredits() + "积分");
        }
    }

    @Override
    public void postTMContentCollection() {

    }

    @Override
    public void postTMContentShieid() {
        // Removes the row saved by the last more-menu tap and refreshes the adapter so the list
        // redraws without it.
        tmRespContentVOList.remove(whichPosition);
        tmInformationFlowAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteTMContent() {
    }


    /**
     * Builds the more menu for one item. Your own content gets two entries, delete then share, and
     * other users' content gets four: collect or uncollect, share, shield and report. So indices 0
     * and 1 mean something in both cases, while 2 and 3 exist only for other users' content.
     */
    private void MoreOperation(final int position, final Long contentId) {


        final List<String> moreList = new ArrayList<>();

        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmRespContentVOList.get(position).getUserId())) {
            moreList.add("删除");
            moreList.add("分享");
        } else {
            // The first entry's label depends on the item's current collection flag.
            if ("003003001".equals(tmRespContentVOList.get(position).getIsCollection())) {
                moreList.add(0, "取消收藏");
            } else {
                moreList.add(0, "收藏");
            }

            moreList.add("分享");
            moreList.add("屏蔽");
            moreList.add("举报");
        }

        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(getActivity(), moreList);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

        // Position i is the tapped entry, read against the order built above.
        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:   //删除或收藏
                        // The ownership test is run again to tell apart the two meanings of entry
                        // 0.
                        if (TMApplication.TM_RESP_USER_VO.getUserId().equals(tmRespContentVOList.get(position).getUserId())) { //删除内容

                            // The item is placed in the application-wide delectMap and removed
                            // from the list before the delete request is sent, so the row vanishes
                            // at once.
                            TMApplication.delectMap.put(contentId, tmRespContentVOList.get(position));
                            builder.dialog.dismiss();
                            tmRespContentVOList.remove(position);
                            tmInformationFlowAdapter.notifyDataSetChanged();
                            tmOtherHomepagePresenter.deleteTMContent(contentId, TMApplication.TM_RESP_USER_VO.getUserId());


                        } else {  //收藏

                            // The item's flag is flipped locally and the toast is shown before the
                            // request. The same postTMContentCollection call follows either way,
                            // and the local flag sets which state is shown.
                            if ("003003002".equals(tmRespContentVOList.get(position).getIsCollection())) {
                                isCollection = "003003001";
                                tmRespContentVOList.get(position).setIsCollection(isCollection);
                                TMToastUtil.show(getActivity(), "收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            } else {
                                isCollection = "003003002";
                                tmRespContentVOList.get(position).setIsCollection(isCollection);
                                TMToastUtil.show(getActivity(), "取消收藏成功");
                                tmInformationFlowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            }
                            tmOtherHomepagePresenter.postTMContentCollection(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        }
                        break;
                    case 1:   //分享
                        builder.dialog.dismiss();
                        Intent intent = new Intent(getActivity(), TMShareActivity.class);
                        // The content id is sent as a string, while the user id goes in as the
                        // value returned by getUserId.
                        intent.putExtra("shareGetId", Long.toString(tmRespContentVOList.get(position).getContentId()));
                        intent.putExtra("shareGetUserId", TMApplication.TM_RESP_USER_VO.getUserId());
                        intent.putExtra("shareGetName", tmRespContentVOList.get(position).getContent());
                        intent.putExtra("shareGetIdent", "ContentDetailIdent");
                        intent.putExtra("shareGetUrl", "http://www.share-site.example/content-rest/tmContentShareController/getTMContentMyShare/");
                        // Uses the item's first picture, so the item needs at least one; the query
                        // suffix asks for a 218 by 218 image.
                        intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmRespContentVOList.get(position).getPictureList().get(0) + "?imageView2/1/h/218/w/218");
                        startActivity(intent);

                        break;
                    case 2:    //屏蔽
                        builder.dialog.dismiss();
                        // Only the request is sent here; removing the row is left to
                        // postTMContentShieid.
                        tmOtherHomepagePresenter.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        break;
                    case 3:   //举报
                        builder.dialog.dismiss();
                        Intent it = new Intent(getActivity(), TMReportActivity.class);
                        // The report screen receives the author's id, the content id, the nickname
                        // and the text, so it can name what is being reported.
                        it.putExtra("beTipOffId", tmRespContentVOList.get(position).getUserId());
                        it.putExtra("contentId", tmRespContentVOList.get(position).getContentId());
                        it.putExtra("contentNickName", tmRespContentVOList.get(position).getNickName());
                        it.putExtra("content", tmRespContentVOList.get(position).getContent());
                        startActivity(it);

                        break;
                    default:
                        break;
                }
            }
        });
    }


}
