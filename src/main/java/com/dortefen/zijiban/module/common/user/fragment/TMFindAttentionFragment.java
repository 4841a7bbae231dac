/*
 * Shows a feed of posts by users the current user follows, headed by a short strip of followed
 * users. onCreateView binds the views and initView adds the header and asks the presenter for the
 * feed once; onResume asks for the followed-user list each time the fragment comes back. The
 * presenter answers through the ITMFindAttentionView methods: the user list is rebuilt into the
 * header, and each feed answer replaces the adapter. The like, comment and reply handlers index
 * into the shared tmRespContentVOList by position and store the touched item in
 * TMApplication.updateMap keyed by content id.
 */
package com.dortefen.zijiban.module.common.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseV4Fragment;
import com.dortefen.zijiban.common.widget.combobox.data.TMAddData;
import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMMoreOperation;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.activity.TMAttentionUserReleaseActivity;
import com.dortefen.zijiban.module.common.user.activity.TMMyAttentionActivity;
import com.dortefen.zijiban.module.common.user.activity.TMOtherActivity;
import com.dortefen.zijiban.module.common.user.activity.TMReportActivity;
import com.dortefen.zijiban.module.common.user.presenter.TMFindAttentionPresenter;
import com.dortefen.zijiban.module.common.user.view.ITMFindAttentionView;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现关注模块类
 */
public class TMFindAttentionFragment extends TMBaseV4Fragment implements ITMFindAttentionView, View.OnClickListener {

    /**
     * Filled by ButterKnife in onCreateView; it receives a header in initView and its adapter only
     * when the feed callback arrives.
     */
    @BindView(R.id.find_attention_listview)
    ListView attentionListView;
    /**
     * Written by the collect toggle in MoreOperation; it starts at the code that the toggle checks
     * before switching to the collected state.
     */
    private String isCollection = "003003002";// 收藏
    /**
     * Built at field initialisation with this fragment as its view, so its results come back
     * through the interface methods below.
     */
    private TMFindAttentionPresenter tmFindAttentionPresenter = new TMFindAttentionPresenter(this);
    private TMInformationFlowAdapter tmInformationFlowAdapter;
    /**
     * Assigned on each feed callback. Every item action reads it by position, so no action can run
     * before the first feed answer.
     */
    private List<TMRespContentVO> tmRespContentVOList;

    /**
     * Header views looked up in initView. getTMUserMyAttentionList writes to them, so initView
     * must run before that answer arrives.
     */
    private RelativeLayout outerLayerRL;
    private TextView showMyAttentionText, attentionUserReleaseAllText;
    private LinearLayout myAttentionLL;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from XML are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.tm_find_attention_fragment, null);
        // Binding must come before initView, which uses attentionListView straight away.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {

        LinearLayout headView = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.tm_find_attention_head_view_item, null);
        // The header is added here, before any setAdapter call in the feed callback; older Android
        // versions only accept headers added before the adapter is set.
        attentionListView.addHeaderView(headView);

        outerLayerRL = (RelativeLayout) headView.findViewById(R.id.find_attention_outer_layer_rl);
        showMyAttentionText = (TextView) headView.findViewById(R.id.find_attention_user_show_all_text);
        myAttentionLL = (LinearLayout) headView.findViewById(R.id.find_attention_user_fragment_ll);
        attentionUserReleaseAllText = (TextView) headView.findViewById(R.id.find_attention_user_release_show_all_text);

        showMyAttentionText.setOnClickListener(this);
        attentionUserReleaseAllText.setOnClickListener(this);

        // The feed is requested once per view creation. The numeric arguments are passed as given
        // to the presenter.
        tmFindAttentionPresenter.getTMContentByTMUserRelationCreateByList(TMApplication.TM_RESP_USER_VO.getUserId(),5,5,1,20);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requested on every resume, unlike the feed, so changes to who is followed show up when
        // the user returns to this page.
        tmFindAttentionPresenter.getTMUserMyAttentionList(TMApplication.TM_RESP_USER_VO.getUserId(), 1,3); // 我关注的人列表
        // 友盟Fragment解析
        TMYouMengUtil.setUMFragmentOnResume("发现关注Fragment页");
    }


    /**
     * 我关注的人列表
     * @param userUserRelationVOList
     */
    @Override
    public void getTMUserMyAttentionList(final List<TMRespUserUserRelationVO> userUserRelationVOList) {
        // An empty list hides the whole followed-user block, including its show-all link.
        if (userUserRelationVOList.size() == 0){
            outerLayerRL.setVisibility(View.GONE);
        } else {
            outerLayerRL.setVisibility(View.VISIBLE);
        }
        // Old rows are cleared first; without this each resume would append a second copy of every
        // followed user.
        myAttentionLL.removeAllViews();
        for(int i = 0; i < userUserRelationVOList.size(); i++){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tm_search_item,null);

            // This local shadows the outerLayerRL field and is the row's own root, which opens
            // that user's profile on click.
            RelativeLayout outerLayerRL = (RelativeLayout) view.findViewById(R.id.search_item_rl);
            TMRoundImageView portraitImg = (TMRoundImageView) view.findViewById(R.id.search_portrait_img);
            final TextView gradeText = (TextView) view.findViewById(R.id.search_item_grade_text);
            TextView titleText = (TextView) view.findViewById(R.id.search_title_text);
            TextView sexOrAgegroup = (TextView) view.findViewById(R.id.search_sex_or_agegroup_text);
            TextView content = (TextView) view.findViewById(R.id.search_people_number_text);
            RelativeLayout sexRL = (RelativeLayout) view.findViewById(R.id.search_sex_or_agegroup_rl);
            TextView sexText = (TextView) view.findViewById(R.id.sex_show);

            // Builds the portrait URL from the base path, the portrait path and a query for an 88
            // by 88 crop, e.g. portrait "p.jpg" gives IMAGE_BASE_PATH +
            // "p.jpg?imageView2/1/h/88/w/88".
            ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + userUserRelationVOList.get(i).getPortrait() + "?imageView2/1" + "/h/88/w/88", portraitImg);
            titleText.setText(userUserRelationVOList.get(i).getNickName());
            // Both null and empty shared circles fall back to the "no shared circles" text.
            if (userUserRelationVOList.get(i).getTogetherCircles() == null || "".equals(userUserRelationVOList.get(i).getTogetherCircles())){
                content.setText("我们没有共同加入的圈子");
            } else {
                content.setText("我们共同加入的圈子：" + userUserRelationVOList.get(i).getTogetherCircles());
            }
            // Only this exact gender code gets the male background and icon; any other value, null
            // included, gets the female ones.
            if("001001001".equals(userUserRelationVOList.get(i).getGender())) {
                sexRL.setBackgroundResource(R.drawable.men_background);
                sexText.setBackgroundResource(R.mipmap.icon_man);
            } else {
                sexRL.setBackgroundResource(R.drawable.women_background);
                sexText.setBackgroundResource(R.mipmap.icon_woman);
            }
            // A fresh age-group table is filled for each row. The user's age group is matched
            // against each entry's value; with no match the text keeps its layout default, and if
            // several entries match, the last one wins.
            final List<TMComBoBoxEntity> ageGrouplist = new ArrayList<>(); // 年龄段
            TMAddData.getAgeGroupData(ageGrouplist);
            for(int j = 0; j < ageGrouplist.size(); j++){
                if(ageGrouplist.get(j).getValue().equals(userUserRelationVOList.get(i).getAgeGroup())){
                    sexOrAgegroup.setText(ageGrouplist.get(j).getText());
                }
            }

            // Copies the loop index into a final local so the click listener can read it later.
            final int whichAttention = i; // 记录选择的用户
            outerLayerRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(getActivity(), TMOtherActivity.class);
                    it.putExtra("otherUserId", userUserRelationVOList.get(whichAttention).getUserId());
                    startActivity(it);
                }
            });

            // The grade table is matched the same way, but an entry's text holds a resource id as
            // a string. Integer.valueOf turns it into the badge drawable, and throws
            // NumberFormatException if the text is not numeric.
            final List<TMComBoBoxEntity> gradeGrouplist = new ArrayList<>(); // 等级
            TMAddData.getGrade(gradeGrouplist);
            for(int j = 0; j < gradeGrouplist.size(); j++){
                if(gradeGrouplist.get(j).getValue().equals(userUserRelationVOList.get(whichAttention).getGrade())){
                    gradeText.setBackgroundResource(Integer.valueOf(gradeGrouplist.get(j).getText()));
                }
            }
            myAttentionLL.addView(view);
        }

    }

    /**
     * 获取发现关注列表
     * @param tmRespContentVOList
     */
    @Override
    public void getTMContentByTMUserRelationCreateByList(final List<TMRespContentVO> tmRespContentVOList) {
        // Each callback replaces the list and builds a new adapter, so all four listeners below
        // are attached again on every refresh.
        this.tmRespContentVOList = tmRespContentVOList;
        tmInformationFlowAdapter = new TMInformationFlowAdapter(getActivity(), tmRespContentVOList);
        attentionListView.setAdapter(tmInformationFlowAdapter);

        tmInformationFlowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            // 点赞事件
            @Override
            public void onItemClick(View view, int position) {
                // Like: the item is cached in updateMap under its content id before the presenter
                // posts the like; the server answer arrives in postTMContentLike.
                Long contentId = tmRespContentVOList.get(position).getContentId();
                TMApplication.updateMap.put(contentId, tmRespContentVOList.get(position));
                tmFindAttentionPresenter.postTMContentLike(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });

        tmInformationFlowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            // 评论事件
            @Override
            public void onItemCommentClick(View view, int position) {
                Long contentId = tmRespContentVOList.get(position).getContentId();
                TMApplication.updateMap.put(contentId, tmRespContentVOList.get(position));

                // A plain comment passes -1L and an empty nickname as the reply target, together
                // with the "commentBtn" origin.
                String comeForm = "commentBtn"; // 记录
                new TMReplyComment(getActivity()).replyBox(position, comeForm, -1L, "", tmInformationFlowAdapter, tmRespContentVOList, attentionListView);
            }
        });

        tmInformationFlowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {

            //评论列表评论事件
            @Override
            public void onItemPositionCommentClick(View v, int position, int commentPosition, long userId, String commentNickName) {
                // If the tapped comment is the current user's own, it is deleted; otherwise a
                // reply box opens addressed to that commenter. The item is cached afterwards in
                // both cases.
                if (TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)) {
                    new TMDelectComment(getActivity(),tmInformationFlowAdapter).delectComment(position, commentPosition);
                } else {
                    String comeForm = "commentPosition"; // 记录
                    new TMReplyComment(getActivity()).replyBox(position, comeForm, userId, commentNickName, tmInformationFlowAdapter, tmRespContentVOList, attentionListView);
                }

                Long contentId = tmRespContentVOList.get(position).getContentId();
                TMApplication.updateMap.put(contentId, tmRespContentVOList.get(position));

            }
        });

        tmInformationFlowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            // 更多事件
            @Override
            public void onItemMoreClick(View view, int position) {

                Long contentId = tmRespContentVOList.get(position).getContentId();
                // The more menu is handled by TMMoreOperation, which receives the position and
                // content id.
                new TMMoreOperation(getActivity(),tmInformationFlowAdapter).cacheMoreOperation(position, contentId);
            }
        });
    }

    /**
     * 点赞
     *
     * @param tmRespCCVO
     */
    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespCCVO) {
        // Credits are checked for null before unboxing, and a toast is shown only for a positive
        // amount.
        if (tmRespCCVO.getCredits() != null && tmRespCCVO.getCredits() > 0) {
            TMToastCommom.createToastConfig().ToastShow(getActivity(), null, "恭喜你获得了" + tmRespCCVO.getCredits() + "积分");
        }
    }

    /**
     * 收藏
     */
    @Override
    public void postTMContentCollection() {
    }

    /**
     * 屏蔽信息流
     */
    @Override
    public void postTMContentShieid() {
    }

    /**
     * 控件单击事件处理
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only the two header texts register this listener, so any other id falls through with no
        // action.
        switch (view.getId()){
            // 显示全部关注的人
            case R.id.find_attention_user_show_all_text:
                startActivity(new Intent(getActivity(), TMMyAttentionActivity.class));
                break;
            // 显示全部关注人的发布
            case  R.id.find_attention_user_release_show_all_text:
                startActivity(new Intent(getActivity(), TMAttentionUserReleaseActivity.class));
                break;
        }
    }

    /**
     * Builds the more menu. The first label depends on the item's collection code, and the
     * remaining entries are share, shield and report. The click switch relies on this order, with
     * indices 0 to 3.
     */
    private void MoreOperation(final int position, final Long contentId) {
        final List<String> moreList = new ArrayList<>();
        if("003003001".equals(tmRespContentVOList.get(position).getIsCollection())){
            moreList.add(0, "取消收藏");
        }
        else {
            moreList.add(0, "收藏");
        }
        moreList.add("分享");
        moreList.add("屏蔽");
        moreList.add("举报");

        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(
                getActivity(), moreList);
        // 设置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog is created and shown before the item listener is attached to the list view,
        // which is reached through the builder.
        builder.create().show();

        // 设置列表项的单击事件
        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i){
                    case 0:
                        // 收藏和取消收藏
                        if("003003002".equals(tmRespContentVOList.get(position).getIsCollection())){
                            isCollection="003003001";
                            tmRespContentVOList.get(position).setIsCollection(isCollection);
                            TMToastUtil.show(getActivity(), "收藏成功");
                            tmInformationFlowAdapter.notifyDataSetChanged();
                            builder.dialog.dismiss();
                        }
                        else {
                            isCollection="003003002";
                            tmRespContentVOList.get(position).setIsCollection(isCollection);
                            TMToastUtil.show(getActivity(), "取消收藏成功");
                            tmInformationFlowAdapter.notifyDataSetChanged();
                            builder.dialog.dismiss();
                        }

                        // 缓存
                        TMApplication.updateMap.put(contentId, tmRespContentVOList.get(position));
                        tmFindAttentionPresenter.postTMContentCollection(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        break;
                    case 1:
                        // 分享
                        builder.dialog.dismiss();
                        Intent intent = new Intent(getActivity(), TMShareActivity.class);
                        // The share extras carry the content id as a string, the current user id,
                        // the content text, a fixed ident and a fixed share URL.
                        intent.putExtra("shareGetId", Long.toString(tmRespContentVOList.get(position).getContentId()));
                        intent.putExtra("shareGetUserId", TMApplication.TM_RESP_USER_VO.getUserId());
                        intent.putExtra("shareGetName", tmRespContentVOList.get(position).getContent());
                        intent.putExtra("shareGetIdent", "ContentDetailIdent");
                        intent.putExtra("shareGetUrl", "http://www.shareapp.example/content-rest/tmContentShareController/getTMContentMyShare/");
                        // The share image uses the first picture with a 218 by 218 crop query.
                        intent.putExtra("shareGetImageUrl", TMApplication.IMAGE_BASE_PATH + tmRespContentVOList.get(position).getPictureList().get(0)
                                + "?imageView2/1/h/218/w/218");
                        startActivity(intent);

                        break;
                    case 2:
                        // 屏蔽
                        builder.dialog.dismiss();
                        // Shield: the item goes into delectMap before it is removed, and removing
                        // it shifts every later position down by one. The presenter is told
                        // afterwards.
                        TMApplication.delectMap.put(contentId, tmRespContentVOList.get(position));
                        tmRespContentVOList.remove(position);
                        tmInformationFlowAdapter.notifyDataSetChanged();
                        tmFindAttentionPresenter.postTMContentShieid(contentId, TMApplication.TM_RESP_USER_VO.getUserId());
                        break;
                    case 3:
                        // 举报
                        builder.dialog.dismiss();
                        Intent it = new Intent(getActivity(), TMReportActivity.class);
                        // The report screen receives the post's author id, its content id,
                        // nickname and text.
                        it.putExtra("beTipOffId", tmRespContentVOList.get(position).getUserId()); // 被举报人id
                        it.putExtra("contentId", tmRespContentVOList.get(position).getContentId());
                        it.putExtra("contentNickName",tmRespContentVOList.get(position).getNickName());
                        it.putExtra("content",tmRespContentVOList.get(position).getContent());
                        startActivity(it);
                        break;
                }
            }

        });

    }

    @Override
    public void onPause() {
        // Pairs with the call in onResume and uses the same page name.
        super.onPause();
        // 友盟Fragment解析
        TMYouMengUtil.setUMFragmentOnPause("发现关注Fragment页");
    }

}
