/*
 * Shows two short circle lists on one screen and reloads both on every resume. loadCircle asks
 * TMFindCirclePresenter for page 1 with 3 items of each list for the current user. The
 * ITMFindCircleView callbacks receive lists and rebuild the rows of myJoinCircleLL or
 * recommendCircleLL from tm_search_item. Each row opens TMCircleDetailsActivity through
 * toCircleDetails. In the recommend list, a row not yet marked with the joined status gets a join
 * button that updates the row at once and then sends the join request. The two "show all" texts
 * open the full list screens.
 */
package com.dortefen.zijiban.module.common.circle.fragment;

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
import com.dortefen.zijiban.module.common.circle.activity.TMCircleDetailsActivity;
import com.dortefen.zijiban.module.common.circle.activity.TMMyJoinCircleActivity;
import com.dortefen.zijiban.module.common.circle.activity.TMRecommendCircleActivity;
import com.dortefen.zijiban.module.common.circle.presenter.TMFindCirclePresenter;
import com.dortefen.zijiban.module.common.circle.view.ITMFindCircleView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.util.TMStringUtil;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.List;

public class TMFindCircleFragment extends TMBaseV4Fragment implements ITMFindCircleView {
    /**
     * Built at field initialisation with this fragment as its view, so it exists before
     * onCreateView and serves both the loads and the join requests.
     */
    private TMFindCirclePresenter tmFindCirclePresenter = new TMFindCirclePresenter(this);
    @BindView(R.id.find_circle_outer_layer_rl)      RelativeLayout outerLayerRL;
    @BindView(R.id.find_my_join_circle_fragment_ll) LinearLayout   myJoinCircleLL;
    @BindView(R.id.find_recommend_circle_fragment_ll) LinearLayout   recommendCircleLL;
    @BindView(R.id.find_recommend_circle_show_all_text) TextView showRecommendText;
    @BindView(R.id.find_my_join_circle_show_all_text)   TextView showMyJoinText;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup containerks, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife.bind then fills the @BindView
        // fields; every callback below needs those fields, so binding must finish before any reply
        // arrives.
        View v = inflater.inflate(R.layout.tm_find_circle_fragment, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page label is passed in onPause, so analytics can pair the two calls as one
        // visit.
        TMYouMengUtil.setUMFragmentOnResume("发现圈子Fragment页");
        // Reloading on each resume makes a join done in the details screen show up on return; each
        // callback clears its old rows first, so a repeat load does not stack rows.
        loadCircle();
    }

    public void loadCircle(){
        // The user id comes from the app-wide TMApplication.TM_RESP_USER_VO, so a user must be set
        // before this screen resumes.
        tmFindCirclePresenter.MyJoinCircleList(TMApplication.TM_RESP_USER_VO.getUserId(), 1, 3);
        tmFindCirclePresenter.getTMCircleIUnJoinRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), 1, 3);
    }



    @Override
    public void getTMCircleIJoinRecommendList(List<TMRespCircleVO> circleVOList) {
        // An empty joined list hides the whole outer layout; a later reply that has rows makes it
        // visible again.
        if (circleVOList.size() == 0) {
            outerLayerRL.setVisibility(View.GONE);
        } else {
            outerLayerRL.setVisibility(View.VISIBLE);
        }
        // Without this, a second resume returning 3 circles would leave 6 rows.
        myJoinCircleLL.removeAllViews();
        for (int i = 0; i < circleVOList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tm_search_item, null);
            RelativeLayout circleOnClickRL = (RelativeLayout) view.findViewById(R.id.search_item_rl);
            TextView circleTitleText = (TextView) view.findViewById(R.id.search_title_text);
            TextView circlePeopleNumberText = (TextView) view.findViewById(R.id.search_people_number_text);
            TMRoundImageView circlePortraitImg = (TMRoundImageView) view.findViewById(R.id.search_portrait_img);
            circleTitleText.setText(circleVOList.get(i).getTitle());
            circlePeopleNumberText.setText(circleVOList.get(i).getPeopleNum() + "圈友已加入");
            // The portrait URL is IMAGE_BASE_PATH, then the item's portrait path, then a fixed
            // query suffix; ImageLoader fills the view asynchronously.
            ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + circleVOList.get(i).getPortrait() + "?imageView2/1/h/88/w/88", circlePortraitImg);
            myJoinCircleLL.addView(view);
            // The loop index is copied into a final local so the listener can capture it; the list
            // is read by that index only when the click happens.
            final int whichCircle = i;
            circleOnClickRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toCircleDetails(circleVOList.get(whichCircle).getCircleId());
                }
            });
        }
    }

    @Override
    public void getTMCircleIUnJoinRecommendList(List<TMRespCircleVO> circleVOList) {
        recommendCircleLL.removeAllViews();
        for (int i = 0; i < circleVOList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tm_search_item, null);
            RelativeLayout circleOnClickRL = (RelativeLayout) view.findViewById(R.id.search_item_rl);
            TextView circleTitleText = (TextView) view.findViewById(R.id.search_title_text);
            // Both texts are final because the join listener below changes them after this loop
            // has finished.
            final TextView isIJoinCircleText = (TextView) view.findViewById(R.id.search_status_text);
            final TextView circlePeopleNumberText = (TextView) view.findViewById(R.id.search_people_number_text);
            TMRoundImageView circlePortraitImg = (TMRoundImageView) view.findViewById(R.id.search_portrait_img);
            circleTitleText.setText(circleVOList.get(i).getTitle());
            circlePeopleNumberText.setText(circleVOList.get(i).getPeopleNum() + "圈友已加入");
            ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + circleVOList.get(i).getPortrait() + "?imageView2/1/h/88/w/88", circlePortraitImg);
            recommendCircleLL.addView(view);
            final int whichCircle = i;
            circleOnClickRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toCircleDetails(circleVOList.get(whichCircle).getCircleId());
                }
            });
            // The constant is on the left, so a null status falls to the join branch. Only rows
            // already holding this value get the "查看" (view) button, which opens the details
            // screen.
            if ("001016001".equals(circleVOList.get(i).getIsIJoinCircle())) {
                isIJoinCircleText.setText("查看");
                isIJoinCircleText.setTextColor(getResources().getColor(R.color.cTheme));
                isIJoinCircleText.setBackgroundResource(R.drawable.tm_find_attention_bk);
                isIJoinCircleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toCircleDetails(circleVOList.get(whichCircle).getCircleId());
                    }
                });
            }else {
                isIJoinCircleText.setText("加入");
                isIJoinCircleText.setBackgroundResource(R.mipmap.not_joined);
                isIJoinCircleText.setTextColor(getResources().getColor(R.color.cfb3e20));
                isIJoinCircleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row switches to the view style before the request is sent, so the
                        // user sees the join at once.
                        isIJoinCircleText.setText("查看");
                        isIJoinCircleText.setTextColor(getResources().getColor(R.color.cTheme));
                        isIJoinCircleText.setBackgroundResource(R.drawable.tm_find_attention_bk);
                        // The count string goes through TMStringUtil.peopleNum with "增加" and 1,
                        // and the result is written back to the item, so a later read of this item
                        // shows the new count.
                        String num = TMStringUtil.peopleNum(circleVOList.get(whichCircle).getPeopleNum(), "增加", 1);
                        circleVOList.get(whichCircle).setPeopleNum(num);
                        circlePeopleNumberText.setText(circleVOList.get(whichCircle).getPeopleNum() + "圈友已加入");
                        // The listener is replaced so that a second tap opens the details screen
                        // instead of sending another join.
                        isIJoinCircleText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toCircleDetails(circleVOList.get(whichCircle).getCircleId());
                            }
                        });
                        // The request is sent last, after the row has already changed;
                        // joinCircleSuccess does not touch the row again.
                        tmFindCirclePresenter.joinCirecle(circleVOList.get(whichCircle).getCircleId(), TMApplication.TM_RESP_USER_VO.getUserId());
                    }
                });
            }
        }
    }

    @Override
    public void joinCircleSuccess() {
        // Only a toast is shown, because the row was updated when the button was tapped.
        TMToastUtil.show(getActivity(), "加入成功");
    }



    private void toCircleDetails(long circleId) {
        // The circle id is passed as a long extra under "circleId".
        startActivity(new Intent(getActivity(), TMCircleDetailsActivity.class).putExtra("circleId", circleId));
    }

    @OnClick({
            R.id.find_recommend_circle_show_all_text, R.id.find_my_join_circle_show_all_text
    })
    public void showAllOnClick(View view) {
        // Both ids reach this method through the @OnClick binding, so the view id is what selects
        // the target screen.
        switch (view.getId()) {
            case R.id.find_my_join_circle_show_all_text://我参与的圈子
                startActivity(new Intent(getActivity(), TMMyJoinCircleActivity.class));
                break;
            case R.id.find_recommend_circle_show_all_text://推荐圈子
                // The recommend screen is started for a result with request code 100.
                startActivityForResult(new Intent(getActivity(), TMRecommendCircleActivity.class) ,100);
                break;

        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // This closes the page tracking that onResume opened under the same label.
        TMYouMengUtil.setUMFragmentOnPause("发现圈子Fragment页");
    }
}
