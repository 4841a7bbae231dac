/*
 * Shows two short topic sections, joined topics and recommended topics, each with a link that
 * opens a full-list screen. On every resume it asks the presenter for both lists using the user id
 * from the application's user record. The two ITMFindTopicView methods then clear their container
 * and inflate one search-topic row per record. Each row opens the topic details screen with that
 * topic's title and id. ButterKnife binds the fields in onCreateView, so these methods depend on
 * that binding having run.
 */
package com.dortefen.zijiban.module.common.topic.fragment;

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
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.module.common.topic.activity.TMMyTakePartInTopicActivity;
import com.dortefen.zijiban.module.common.topic.activity.TMRecommendTopicActivity;
import com.dortefen.zijiban.module.common.topic.activity.TMTopicDetailsActivity;
import com.dortefen.zijiban.module.common.topic.presenter.TMFindTopicPresenter;
import com.dortefen.zijiban.module.common.topic.view.ITMFindTopicView;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.List;

public class TMFindTopicFragment extends TMBaseV4Fragment implements ITMFindTopicView {
    /**
     * The presenter is built with this fragment as its view. The two view methods below render the
     * lists it delivers.
     */
    TMFindTopicPresenter tmFindTopicPresenter = new TMFindTopicPresenter(this);
    @BindView(R.id.find_my_take_part_in_topic_show_all_text)
    TextView showtakePartInText;
    @BindView(R.id.find_my_take_part_in_topic_fragment_ll)
    LinearLayout takePartInTopicLL;
    @BindView(R.id.find_recommend_topic_fragment_ll)
    LinearLayout recommendTopicLL;
    @BindView(R.id.find_recommend_topic_show_all_text)
    TextView showRecommendText;
    @BindView(R.id.find_topic_outer_layer_rl)
    RelativeLayout outerLayerRL;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent. ButterKnife.bind then fills the annotated
        // fields from this view, and they stay null until it runs.
        View view = inflater.inflate(R.layout.tm_find_topic_fragment,null);
        ButterKnife.bind(TMFindTopicFragment.this, view);
        return view;
    }

    private void initView() {
        // Reads the user id straight from TMApplication.TM_RESP_USER_VO, so that record must be
        // set before the fragment resumes.
        tmFindTopicPresenter.getTMTopicJoinRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), 1, 3);
        tmFindTopicPresenter.loadTopic(TMApplication.TM_RESP_USER_VO.getUserId(), 1, 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        TMYouMengUtil.setUMFragmentOnResume("发现话题Fragment页");
        // Requesting in onResume rather than once at creation reloads both sections every time the
        // fragment comes back to the foreground, for example after returning from a details or
        // full-list screen.
        initView();
    }

    @Override
    public void getTMJoinTopicRecommendList(final List<TMRespTopicVO> topicVOList) {
        // Visibility is set on every call. An empty result hides outerLayerRL, and a later
        // non-empty result shows it again.
        if (topicVOList.size() == 0) {
            outerLayerRL.setVisibility(View.GONE);
        } else {
            outerLayerRL.setVisibility(View.VISIBLE);
        }
        // Clearing first stops repeated calls, one per resume, from stacking duplicate rows.
        takePartInTopicLL.removeAllViews();
        for (int i = 0; i < topicVOList.size(); i++) {
            // A fresh row is inflated for each record, with no recycling. It reuses the search
            // adapter's row layout and also fills in the discussion count.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tm_search_topic_item, null);
           final LinearLayout topicOuterLayerLL = (LinearLayout) view.findViewById(R.id.search_topic_item_ll);
            TextView topicTitle = (TextView) view.findViewById(R.id.search_topic_title_text);
            TextView topicHot = (TextView) view.findViewById(R.id.search_topic_hot_text);
            TextView disscusNumText = (TextView) view.findViewById(R.id.search_topic_discusstion_text);
            TMRoundImageView torpraitImg = (TMRoundImageView) view.findViewById(R.id.search_topic_item_topic_torprait_img);
            ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + topicVOList.get(i).getPortrait() + "?imageView2/1/h/84/w/84", torpraitImg);
            topicTitle.setText(topicVOList.get(i).getTitle());
            topicHot.setText("热度：" + topicVOList.get(i).getHeatNum());
            disscusNumText.setText("讨论：" + topicVOList.get(i).getDiscussionNum());
            takePartInTopicLL.addView(view);
            // Copies the loop index into a final local so the anonymous listener can capture it. A
            // click then reads that index from the final list parameter. For example, the second
            // row passes the title and id of element 1.
            final int whichTakePartIn = i;
            topicOuterLayerLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent topicIntent = new Intent(getActivity(), TMTopicDetailsActivity.class);
                    topicIntent.putExtra("topicTitle", topicVOList.get(whichTakePartIn).getTitle());
                    topicIntent.putExtra("topicId", topicVOList.get(whichTakePartIn).getTopicId());
                    startActivity(topicIntent);

                }
            });
        }
    }

    @Override
    public void loadTopicList(final List<TMRespTopicVO> tmRespTopicList) {
        // Clears and rebuilds the same way as the joined section, but this section's visibility is
        // never changed.
        recommendTopicLL.removeAllViews();
        for (int i = 0; i < tmRespTopicList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tm_search_topic_item, null);
            final LinearLayout topicOuterLayerLL = (LinearLayout) view.findViewById(R.id.search_topic_item_ll);
            TextView topicTitle = (TextView) view.findViewById(R.id.search_topic_title_text);
            TextView topicHot = (TextView) view.findViewById(R.id.search_topic_hot_text);
            TextView disscusNumText = (TextView) view.findViewById(R.id.search_topic_discusstion_text);
            TMRoundImageView torpraitImg = (TMRoundImageView) view.findViewById(R.id.search_topic_item_topic_torprait_img);
            ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespTopicList.get(i).getPortrait() + "?imageView2/1/h/84/w/84", torpraitImg);
            topicTitle.setText(tmRespTopicList.get(i).getTitle());
            topicHot.setText("热度：" + tmRespTopicList.get(i).getHeatNum());
            disscusNumText.setText("讨论：" + tmRespTopicList.get(i).getDiscussionNum());
            recommendTopicLL.addView(view);
            final int whichTakePartIn = i;
            topicOuterLayerLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent topicIntent = new Intent(getActivity(), TMTopicDetailsActivity.class);
                    topicIntent.putExtra("topicTitle", tmRespTopicList.get(whichTakePartIn).getTitle());
                    topicIntent.putExtra("topicId", tmRespTopicList.get(whichTakePartIn).getTopicId());
                    startActivity(topicIntent);

                }
            });
        }
    }

    /**
     * One handler serves both show-all links. It switches on the view id to open either the
     * recommended-topic screen or the joined-topic screen.
     */
    @OnClick({R.id.find_recommend_topic_show_all_text, R.id.find_my_take_part_in_topic_show_all_text})
    public void showAllOnClick(View view){
        switch (view.getId()){
            case R.id.find_recommend_topic_show_all_text:
                Intent recommendTopicIntent = new Intent(getActivity(), TMRecommendTopicActivity.class);
                startActivity(recommendTopicIntent);
                break;
            case R.id.find_my_take_part_in_topic_show_all_text:
                Intent takePartTopicIntent = new Intent(getActivity(), TMMyTakePartInTopicActivity.class);
                startActivity(takePartTopicIntent);
                break;
        }
    }

    @Override
    public void onPause() {
        // Reports the pause under the same page name passed on resume.
        super.onPause();
        //友盟统计
        TMYouMengUtil.setUMFragmentOnPause("发现话题Fragment页");
    }
}
