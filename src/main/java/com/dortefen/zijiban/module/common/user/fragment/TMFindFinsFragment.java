/*
 * Shows two short lists of users on the discovery screen: the current user's fans, and people
 * recommended to them. Each onResume asks the presenter for both lists, using the logged-in user's
 * id and the values 1 and 3. The two ITMFindFinsView callbacks below each clear their container
 * and inflate one search-item row per user. Each row shows the user's portrait, nickname, remark,
 * gender, age group and grade. Its status button either opens the user's detail page, or sends a
 * follow request and then becomes that link. The whole module is hidden when the fans list is
 * empty, and the two "more" links open the full lists.
 */
package com.dortefen.zijiban.module.common.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseV4Fragment;
import com.dortefen.zijiban.common.widget.combobox.data.TMAddData;
import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.module.common.user.activity.TMMyFinsActivity;
import com.dortefen.zijiban.module.common.user.activity.TMOtherActivity;
import com.dortefen.zijiban.module.common.user.activity.TMRecommendFinsActivity;
import com.dortefen.zijiban.module.common.user.presenter.TMFindFinsPresenter;
import com.dortefen.zijiban.module.common.user.view.ITMFindFinsView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现---控制我的粉丝模块的显示和隐藏
 */
public class  TMFindFinsFragment extends TMBaseV4Fragment implements ITMFindFinsView{
    /**
     * Module container; only getTMUserMyFansRecommendList changes its visibility, based on whether
     * the fans list is empty.
     */
    @BindView(R.id.find_fins_outer_layer_rl)
    RelativeLayout outerLayerRL; // 本模块的外外层
    @BindView(R.id.find_my_fins_show_all_text)
    TextView myFinsShowAllText; // 我的粉丝显示更多按钮
    @BindView(R.id.find_recommend_fins_show_all_text)
    TextView recommendFinsShowAllText; // 为你推荐的更多按钮
    /**
     * Holds one inflated row per fan and is emptied at the start of each fans result.
     */
    @BindView(R.id.find_my_fins_fragment_ll)
    LinearLayout myFinsFragmentLL;
    @BindView(R.id.find_recommend_fins_fragment_ll)
    LinearLayout recommendFinsFragmentLL;

    /**
     * Built with this fragment as its ITMFindFinsView, so the same presenter serves both list
     * requests and every follow request from the rows.
     */
    private TMFindFinsPresenter tmFindFinsPresenter = new TMFindFinsPresenter(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the XML root are not resolved
        // against container.
        View view = inflater.inflate(R.layout.tm_find_fins_fragment, null);
        // Must run before any callback uses the bound fields: the list callbacks write to
        // outerLayerRL and both containers.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        // Both lists are requested again on every resume, not once in onCreateView, so returning
        // from a detail or full-list screen reloads them with the current follow states.
        super.onResume();

        // 获得我的粉丝信息
        tmFindFinsPresenter.getTMUserMyFansRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(),1, 3);
        // 加载为你推荐的人或者为你推荐的兴趣人的信息
        tmFindFinsPresenter.getTMUserMyInterestedRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(),1,3);

        // Uses the same page name as the call in onPause, so page tracking starts and ends under
        // one name.
        TMYouMengUtil.setUMFragmentOnResume("发现粉丝Fragment页");
    }

    @OnClick({   R.id.find_my_fins_show_all_text     // 更多的执行此方法
            ,R.id.find_recommend_fins_show_all_text     // 更多的执行此方法
    })
    public void showAllOnClick(View view) {
        // Both "more" links share this handler; the view id picks the full-list activity to open,
        // and any other id does nothing.
        switch (view.getId()) {
            case R.id.find_my_fins_show_all_text:
                 // 我的粉丝
                startActivity(new Intent(getActivity(), TMMyFinsActivity.class));
                break;
            case R.id.find_recommend_fins_show_all_text:
                 // 为你推荐
                startActivity(new Intent(getActivity(), TMRecommendFinsActivity.class));
                break;
        }
    }

    /**
     * 获得我的粉丝的信息
     * @param userUserRelationVOList
     */
    @Override
    public void getTMUserMyFansRecommendList(final List<TMRespUserUserRelationVO> userUserRelationVOList) {

        // 粉丝列表为0的话外外层隐藏
        if (userUserRelationVOList.size() == 0){
            // An empty fans list hides the module; a later non-empty result shows it again,
            // because each resume delivers a new result to the same fragment.
            outerLayerRL.setVisibility(View.GONE);
        } else{
            outerLayerRL.setVisibility(View.VISIBLE);
        }

        // Cleared first so that repeated results replace the rows instead of appending to them; an
        // empty list leaves the container empty.
        myFinsFragmentLL.removeAllViews();
        for (int i = 0; i < userUserRelationVOList.size(); i++) {
            // Each user gets a fresh inflation of the shared search-item layout, the same one the
            // recommendation list uses.
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.tm_search_item, null);
            // This local shadows the outerLayerRL field; it is the row's own root, which gets the
            // whole-row click below, not the module container.
            RelativeLayout outerLayerRL = (RelativeLayout) view.findViewById(R.id.search_item_rl);

            TMRoundImageView portraitImg = (TMRoundImageView) view.findViewById(R.id.search_portrait_img);
            TextView title = (TextView) view.findViewById(R.id.search_title_text);
            RelativeLayout sexRL = (RelativeLayout) view.findViewById(R.id.search_sex_or_agegroup_rl);
            TextView sexOrAgegroupText = (TextView) view.findViewById(R.id.search_sex_or_agegroup_text);
            TextView contentText = (TextView) view.findViewById(R.id.search_people_number_text);
            TextView sexText = (TextView) view.findViewById(R.id.sex_show);
            TextView gradeText = (TextView) view.findViewById(R.id.search_item_grade_text);
            TextView isAttention = (TextView) view.findViewById(R.id.search_status_text);
            contentText.setText(userUserRelationVOList.get(i).getRemark());
            // The portrait URL is the image base path plus the portrait path plus a fixed query
            // asking for an 88 by 88 image; for example, portrait "a.jpg" gives base +
            // "a.jpg?imageView2/1/h/88/w/88".
            ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+ userUserRelationVOList.get(i).getPortrait()+"?imageView2/1"+"/h/88/w/88", portraitImg);
            title.setText(userUserRelationVOList.get(i).getNickName());

            // The row is added before it is finished; the rest of the loop body still fills views
            // inside it.
            myFinsFragmentLL.addView(view);

            // 性别判断
            if("001001001".equals(userUserRelationVOList.get(i).getGender())) { // 男
                // Only the code commented as male gets the male styling; any other value, null
                // included, falls to the other branch.
                sexRL.setBackgroundResource(R.drawable.men_background);
                sexText.setBackgroundResource(R.mipmap.icon_man);
            } else { // 女
                sexRL.setBackgroundResource(R.drawable.women_background);
                sexText.setBackgroundResource(R.mipmap.icon_woman);
            }
            // The age-group table is refilled for every row. The row's code is compared with each
            // entry's value; if several entries match, the last one sets the text, and with no
            // match the text keeps its layout default.
            List<TMComBoBoxEntity> ageGrouplist = new ArrayList<>();
            TMAddData.getAgeGroupData(ageGrouplist);
            for (int j = 0; j < ageGrouplist.size(); j++) {
                if (ageGrouplist.get(j).getValue().equals(userUserRelationVOList.get(i).getAgeGroup())) {
                    sexOrAgegroupText.setText(ageGrouplist.get(j).getText());
                }
            }

            // 因为下面需要用到，所以需要这么定义
            final int whichFins = i;
            /**
             * 001013001  ：是
             * 001013002  ：否
             */
            // 根据IsAttention判断关注键上的文字
            if ("001013001".equals(userUserRelationVOList.get(i).getIsAttention())) { // 已关注
                // A user already followed gets a 查看 button in the theme colour, which opens their
                // detail page.
                isAttention.setText("查看");
                isAttention.setTextColor(getResources().getColor(R.color.cTheme));
                isAttention.setBackgroundResource(R.drawable.tm_find_attention_bk);
                // 查看按钮跳转到他人详情页
                isAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /** 他人用户ID*/
                        Long otherUserId;
                        // The user is looked up at click time through the captured index
                        // whichFins, from the list this callback received.
                        otherUserId = userUserRelationVOList.get(whichFins).getUserId();
                        // TMOtherActivity receives the user id under the key "otherUserId", the
                        // same key used by every listener in this file.
                        startActivity(new Intent(getActivity(), TMOtherActivity.class)
                                .putExtra("otherUserId",otherUserId));
                    }
                });
            } else { // 未关注
                // A user not yet followed gets a 关注 button in the accent colour with the
                // not-joined background.
                isAttention.setText("关注");
                isAttention.setTextColor(getResources().getColor(R.color.cfb3e20));
                isAttention.setBackgroundResource(R.mipmap.not_joined);
                // A click sends the follow request and right away switches the button to the 查看
                // state with a new listener, rather than doing so in loadAttentionSuccess. The
                // list entry's isAttention value is not updated, so the next resume's reload
                // decides the state shown.
                isAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 发起关注请求
                        tmFindFinsPresenter.loadAttentionSuccess(TMApplication.TM_RESP_USER_VO.getUserId(), userUserRelationVOList.get(whichFins).getUserId());

                        isAttention.setText("查看");
                        isAttention.setTextColor(getResources().getColor(R.color.cTheme));
                        isAttention.setBackgroundResource(R.drawable.tm_find_attention_bk);

                        // 查看按钮跳转到他人详情页
                        isAttention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                /** 他人用户ID*/
                                Long otherUserId;
                                otherUserId = userUserRelationVOList.get(whichFins).getUserId();
                                startActivity(new Intent(getActivity(), TMOtherActivity.class)
                                        .putExtra("otherUserId",otherUserId));
                            }
                        });
                    }
                });
            }
            // The matched grade entry's text is parsed as an int and used as a background resource
            // id, so that text must parse as an int. A grade with no matching entry leaves the
            // background as set in the layout.
            List<TMComBoBoxEntity> gradeGrouplist = new ArrayList<>();
            TMAddData.getGrade(gradeGrouplist);
            for (int j = 0; j < gradeGrouplist.size(); j++) {
                if (gradeGrouplist.get(j).getValue().equals(userUserRelationVOList.get(i).getGrade())) {
                    gradeText.setBackgroundResource(Integer.valueOf(gradeGrouplist.get(j).getText()));
                }
            }

            // 点击整条跳转到他人详情页
            outerLayerRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 他人用户ID*/
                    Long otherUserId;
                    otherUserId = userUserRelationVOList.get(whichFins).getUserId();
                    startActivity(new Intent(getActivity(), TMOtherActivity.class)
                            .putExtra("otherUserId",otherUserId));
                }
            });
        }
    }

    /**
     * 加载为你推荐的人或者为你推荐的兴趣人的信息
     *
     * @param userUserRelationVOList
     */
    @Override
    public void getTMUserMyInterestedRecommendList(final List<TMRespUserUserRelationVO> userUserRelationVOList) {

        // Builds rows the same way as the fans list, with two differences: module visibility is
        // not touched here, and each row is added only at the end of the loop body.
        recommendFinsFragmentLL.removeAllViews();
        for (int i = 0; i < userUserRelationVOList.size(); i++) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.tm_search_item, null);
            RelativeLayout outerLayerRL = (RelativeLayout) view.findViewById(R.id.search_item_rl);

            TMRoundImageView portraitImg = (TMRoundImageView) view.findViewById(R.id.search_portrait_img);
            TextView title = (TextView) view.findViewById(R.id.search_title_text);
            RelativeLayout sexRL = (RelativeLayout) view.findViewById(R.id.search_sex_or_agegroup_rl);
            TextView sexOrAgegroupText = (TextView) view.findViewById(R.id.search_sex_or_agegroup_text);
            TextView contentText = (TextView) view.findViewById(R.id.search_people_number_text);
            TextView sexText = (TextView) view.findViewById(R.id.sex_show);
            TextView gradeText = (TextView) view.findViewById(R.id.search_item_grade_text);
            TextView isAttention = (TextView) view.findViewById(R.id.search_status_text);

            contentText.setText(userUserRelationVOList.get(i).getRemark());

            ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+ userUserRelationVOList.get(i).getPortrait()+"?imageView2/1"+"/h/88/w/88", portraitImg);
            title.setText(userUserRelationVOList.get(i).getNickName());

            // 性别判断
            if("001001001".equals(userUserRelationVOList.get(i).getGender())) { // 男
                sexRL.setBackgroundResource(R.drawable.men_background);
                sexText.setBackgroundResource(R.mipmap.icon_man);
            } else { // 女
                sexRL.setBackgroundResource(R.drawable.women_background);
                sexText.setBackgroundResource(R.mipmap.icon_woman);
            }
            List<TMComBoBoxEntity> ageGrouplist = new ArrayList<>();
            TMAddData.getAgeGroupData(ageGrouplist);
            for (int j = 0; j < ageGrouplist.size(); j++) {
                if (ageGrouplist.get(j).getValue().equals(userUserRelationVOList.get(i).getAgeGroup())) {
                    sexOrAgegroupText.setText(ageGrouplist.get(j).getText());
                }
            }

            // 因为下面需要用到，所以需要这么定义
            final int whichFins = i;
            /**
             * 001013001  ：是
             * 001013002  ：否
             */
            // 根据IsAttention的变化，来判断关注键上的文字的变化
            if ("001013001".equals(userUserRelationVOList.get(i).getIsAttention())) { // 已关注
                isAttention.setText("查看");
                isAttention.setTextColor(getResources().getColor(R.color.cTheme));
                isAttention.setBackgroundResource(R.drawable.tm_find_attention_bk);
                // 查看按钮跳转到他人详情页
                isAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /** 他人用户ID*/
                        Long otherUserId;
                        otherUserId = userUserRelationVOList.get(whichFins).getUserId();
                        startActivity(new Intent(getActivity(), TMOtherActivity.class)
                                .putExtra("otherUserId",otherUserId));
                    }
                });
            } else { // 未关注
                isAttention.setText("关注");
                isAttention.setTextColor(getResources().getColor(R.color.cfb3e20));
                isAttention.setBackgroundResource(R.mipmap.not_joined);
                // Same follow-then-switch flow as the fans rows: one follow request, then the
                // button turns into a 查看 link for the same user.
                isAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 发起关注请求
                        tmFindFinsPresenter.loadAttentionSuccess(TMApplication.TM_RESP_USER_VO.getUserId(), userUserRelationVOList.get(whichFins).getUserId());

                        isAttention.setText("查看");
                        isAttention.setTextColor(getResources().getColor(R.color.cTheme));
                        isAttention.setBackgroundResource(R.drawable.tm_find_attention_bk);

                        // 查看按钮跳转到他人详情页
                        isAttention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                /** 他人用户ID*/
                                Long otherUserId;
                                otherUserId = userUserRelationVOList.get(whichFins).getUserId();
                                startActivity(new Intent(getActivity(), TMOtherActivity.class)
                                        .putExtra("otherUserId",otherUserId));
                            }
                        });
                    }
                });
            }
            List<TMComBoBoxEntity> gradeGrouplist = new ArrayList<>();
            TMAddData.getGrade(gradeGrouplist);
            for (int j = 0; j < gradeGrouplist.size(); j++) {
                if (gradeGrouplist.get(j).getValue().equals(userUserRelationVOList.get(i).getGrade())) {
                    // As in the fans rows, the grade text is parsed as an int resource id, and an
                    // unmatched grade keeps the layout's background.
                    gradeText.setBackgroundResource(Integer.valueOf(gradeGrouplist.get(j).getText()));
                }
            }

            // 点击整条跳转到他人详情页
            outerLayerRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 他人用户ID*/
                    Long otherUserId;
                    otherUserId = userUserRelationVOList.get(whichFins).getUserId();
                    startActivity(new Intent(getActivity(), TMOtherActivity.class)
                            .putExtra("otherUserId",otherUserId));
                }
            });
            // Added only after all texts, backgrounds and listeners are set, so the row enters the
            // container complete.
            recommendFinsFragmentLL.addView(view);
        }
    }

    @Override
    public void loadAttentionSuccess() {
        // Only shows a toast; the button was already switched when it was clicked, so nothing is
        // redrawn here.
        TMToastUtil.show(getActivity(), "关注成功");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that onResume started, with the same page name.
        TMYouMengUtil.setUMFragmentOnPause("发现粉丝Fragment页");
    }

}
