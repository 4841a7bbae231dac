/*
 * Builds the list on another user's profile screen, which has two row types: row 0 is a header
 * with portrait, name, counts, remark and grade badge, and every later row is a three-tab menu
 * (homepage, circle, topic). The menu row drives a fragment switcher. Tapping a tab recolors the
 * tab labels, tells the owning activity to move to that index, stores it in currentPosition and
 * calls select. select hides every created fragment and adds or shows the chosen one in the
 * R.id.fl_main container. select also runs on each bind of a menu row, so the fragment shown
 * follows currentPosition, and the context, which must implement ITMOtherView, receives the menu's
 * text views after each bind.
 */
package com.dortefen.zijiban.module.common.user.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.widget.combobox.data.TMAddData;
import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.module.common.content.activity.TMImagePagerActivity;
import com.dortefen.zijiban.module.common.user.activity.TMOtherActivity;
import com.dortefen.zijiban.module.common.user.fragment.TMOtherCircleFragment;
import com.dortefen.zijiban.module.common.user.fragment.TMOtherHomepageFragment;
import com.dortefen.zijiban.module.common.user.fragment.TMOtherTopicFragment;
import com.dortefen.zijiban.module.common.user.view.ITMOtherView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TMOtherListViewAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private TMRespUserVO tmRespUserVO;
    ITMOtherView itmOtherView;
    Context context;
    /**
     * Row data keyed by position; its size is the row count, and the value at key 1 must itself be
     * a map whose key 0 holds the menu's initial count strings.
     */
    Map<Integer, Object> map;
    /**
     * The constructor overwrites this empty map with map.get(1).
     */
    Map<Integer, Object> meunAndViewPagerMap = new HashMap<>();
    /**
     * Initial texts for the three tab counts, read by index 0 to 2 when a menu row is first
     * inflated, so it needs at least three entries.
     */
    private List<String> list;


    /**
     * View-type ids must lie in 0 to YYPE_COUNT - 1, because ListView uses them to index its
     * recycling pools.
     */
    private final int TYPE_ONE = 0;
    private final int TYPE_TWO = 1;
    private final int YYPE_COUNT = 2;
    /**
     * Selected tab index (0 homepage, 1 circle, 2 topic), shared by setCurrentPosition, the tab
     * click handlers and the select call made while binding a menu row.
     */
    private int currentPosition = 0;
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment is created on its first selection and then kept, so later selections only
     * show or hide the same instance.
     */
    TMOtherHomepageFragment tmOtherHomepageFragment;
    TMOtherCircleFragment tmOtherCircleFragment;
    TMOtherTopicFragment tmOtherTopicFragment;
    Bundle bundle;
    TMOtherActivity tmOtherActivity;

    /**
     * The casts assume that context implements ITMOtherView and that map.get(1) and its key 0 have
     * the shapes described above; any other shape fails here with a ClassCastException or
     * NullPointerException.
     */
    public TMOtherListViewAdapter(TMRespUserVO tmRespUserVO, Context context, Map<Integer, Object> map, FragmentManager fragmentManager, Bundle bundle, TMOtherActivity tmOtherActivity) {
        this.layoutInflater = LayoutInflater.from(context);
        this.tmRespUserVO = tmRespUserVO;
        this.context = context;
        itmOtherView = (ITMOtherView) context;
        this.map = map;
        meunAndViewPagerMap = (Map<Integer, Object>) map.get(1);
        list = (List<String>) meunAndViewPagerMap.get(0);
        this.fragmentManager = fragmentManager;
        this.bundle = bundle;
        this.tmOtherActivity = tmOtherActivity;
    }

    /**
     * Only stores the index; it takes effect when a menu row is next bound, because getView then
     * calls select(currentPosition).
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int getViewTypeCount() {
        return YYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        switch (position) {
            case 0:
                type = TYPE_ONE;
                break;
            default:
                type = TYPE_TWO;

        }
        return type;

    }

    @Override
    public int getCount() {
        return map.size();
    }

    @Override
    public Object getItem(int i) {
        return map.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder0 viewHolder0 = null;
        ViewHolder1 viewHolder1 = null;

        int type = getItemViewType(position);

        // A recycled view always comes from the pool of the same type, since getViewTypeCount and
        // getItemViewType agree, so the tag casts below match the row type.
        if (convertView == null) {
            switch (type) {
                case TYPE_ONE:
                    viewHolder0 = new ViewHolder0();
                    convertView = layoutInflater.inflate(R.layout.tm_other_first_layout_item, null);
                    viewHolder0.portraitImg = (TMRoundImageView) convertView.findViewById(R.id.orther_portrait_img);
                    viewHolder0.nameText = (TextView) convertView.findViewById(R.id.other_name_text);
                    viewHolder0.attentionText = (TextView) convertView.findViewById(R.id.other_attention_text);
                    viewHolder0.finsText = (TextView) convertView.findViewById(R.id.other_fins_text);
                    viewHolder0.likeText = (TextView) convertView.findViewById(R.id.other_like_text);
                    viewHolder0.autographText = (TextView) convertView.findViewById(R.id.other_autograph_text);
                    viewHolder0.gradeText = (TextView) convertView.findViewById(R.id.orther_grade_text);
                    viewHolder0.otherGradeText = (TextView) convertView.findViewById(R.id.orther_first_grade_text);

                    convertView.setTag(viewHolder0);
                    break;
                case TYPE_TWO:
                    viewHolder1 = new ViewHolder1();
                    convertView = layoutInflater.inflate(R.layout.tm_other_meun_item, null);
                    viewHolder1.homepageNumText = (TextView) convertView.findViewById(R.id.other_homepage_number_text);
                    viewHolder1.circleNumText = (TextView) convertView.findViewById(R.id.other_ciecle_number_text);
                    viewHolder1.topicNumText = (TextView) convertView.findViewById(R.id.other_topic_number_text);
                    viewHolder1.homepageText = (TextView) convertView.findViewById(R.id.other_homepage_text);
                    viewHolder1.circleText = (TextView) convertView.findViewById(R.id.other_ciecle_text);
                    viewHolder1.topicText = (TextView) convertView.findViewById(R.id.other_topic_text);
                    viewHolder1.homepageRL = (RelativeLayout) convertView.findViewById(R.id.other_homepage_rl);
                    viewHolder1.circleRL = (RelativeLayout) convertView.findViewById(R.id.other_ciecle_rl);
                    viewHolder1.topicRL = (RelativeLayout) convertView.findViewById(R.id.other_topic_rl);
                    // These initial count texts are set only on inflation and are overwritten
                    // during binding below with the counts from tmRespUserVO.
                    viewHolder1.homepageNumText.setText(list.get(0));
                    viewHolder1.circleNumText.setText(list.get(1));
                    viewHolder1.topicNumText.setText(list.get(2));
                    convertView.setTag(viewHolder1);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_ONE:
                    viewHolder0 = (ViewHolder0) convertView.getTag();
                    break;
                case TYPE_TWO:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
            }
        }

        //添加数据
        switch (type) {
            case TYPE_ONE:
                // The header is bound only when user data is present; otherwise the row is left as
                // it is and a log line is written.
                if (tmRespUserVO != null) {

                    final ViewHolder0 viewHolder2 = viewHolder0;

                    // The portrait is requested with a fixed query suffix appended to its path,
                    // while the full-size viewer opened on click uses the bare path.
                    ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespUserVO.getPortrait()+"?imageView2/1/h/78/w/78", viewHolder2.portraitImg);
                    viewHolder2.nameText.setText(tmRespUserVO.getNickName());
                    viewHolder2.attentionText.setText("关注 " + tmRespUserVO.getAttentionNum());
                    viewHolder2.finsText.setText("粉丝 " + tmRespUserVO.getFansNum());
                    viewHolder2.likeText.setText("喜欢 " + tmRespUserVO.getLikeNum());
                    viewHolder2.autographText.setText(tmRespUserVO.getRemark());

                    // The grade list is rebuilt on every bind. The text of the entry whose value
                    // equals the user's grade is parsed as a drawable resource id, so a
                    // non-numeric text throws NumberFormatException, and when several entries
                    // match, the last one wins.
                    List<TMComBoBoxEntity> gradeGrouplist = new ArrayList<>();
                    TMAddData.getGrade(gradeGrouplist);
                    for (int j = 0; j < gradeGrouplist.size(); j++) {
                        if (gradeGrouplist.get(j).getValue().equals(tmRespUserVO.getGrade())) {
                            viewHolder2.otherGradeText.setBackgroundResource(Integer.valueOf(gradeGrouplist.get(j).getText()));
                        }
                    }
                    // Tapping the portrait opens the image pager with a single URL, starting at
                    // index 0 and sized to the screen.
                    viewHolder2.portraitImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            List<String> urls = new ArrayList<String>();
                            urls.add(TMApplication.IMAGE_BASE_PATH + tmRespUserVO.getPortrait());
                            TMImagePagerActivity.ImageSize imageSize = new TMImagePagerActivity.ImageSize(TMToolsUtil.screenWidth(context), TMToolsUtil.screenHeigth(context));
                            TMImagePagerActivity.startImagePagerActivity(context, urls, 0, imageSize);
                        }
                    });

                } else {
                    Log.i("检查", "otherListViewAdapter(适配器)tmRespUserVO为空");
                }

                break;
            case TYPE_TWO:
                final ViewHolder1 finalVh = viewHolder1;
                finalVh.homepageNumText.setText(String.valueOf(tmRespUserVO.getReleaseNum()));
                finalVh.circleNumText.setText(String.valueOf(tmRespUserVO.getCirclesNum()));
                finalVh.topicNumText.setText(String.valueOf(tmRespUserVO.getTopicsNum()));

                // Running select on each bind keeps the visible fragment in step with
                // currentPosition; it hides the other fragments and commits a new transaction
                // every time the menu row is drawn.
                select(currentPosition);
                // Hands the six tab text views to the activity in this order: homepage label,
                // homepage count, circle count, circle label, topic label, topic count.
                itmOtherView.transmitTextView(finalVh.homepageText, finalVh.homepageNumText,
                        finalVh.circleNumText, finalVh.circleText, finalVh.topicText, finalVh.topicNumText);

                // Each tab handler follows the same order: clear all six colors, highlight its own
                // label and count, move the activity to the tab index, then record and select that
                // index so the fragment shown matches.
                viewHolder1.homepageRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resetTextViewTextColor(finalVh.homepageText, finalVh.homepageNumText, finalVh.circleNumText,
                                finalVh.circleText, finalVh.topicText, finalVh.topicNumText);
                        finalVh.homepageText.setTextColor(context.getResources().getColor(R.color.cTheme));
                        finalVh.homepageNumText.setTextColor(context.getResources().getColor(R.color.cTheme));
                        tmOtherActivity.viewPositionCurrentPositionMove(0);
                        currentPosition = 0;
                        select(currentPosition);
                    }
                });
                viewHolder1.circleRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resetTextViewTextColor(finalVh.homepageText, finalVh.homepageNumText, finalVh.circleNumText,
                                finalVh.circleText, finalVh.topicText, finalVh.topicNumText);
                        finalVh.circleNumText.setTextColor(context.getResources().getColor(R.color.cTheme));
                        finalVh.circleText.setTextColor(context.getResources().getColor(R.color.cTheme));
                        tmOtherActivity.viewPositionCurrentPositionMove(1);
                        currentPosition = 1;
                        select(currentPosition);
                    }
                });
                viewHolder1.topicRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resetTextViewTextColor(finalVh.homepageText, finalVh.homepageNumText, finalVh.circleNumText,
                                finalVh.circleText, finalVh.topicText, finalVh.topicNumText);
                        finalVh.topicText.setTextColor(context.getResources().getColor(R.color.cTheme));
                        finalVh.topicNumText.setTextColor(context.getResources().getColor(R.color.cTheme));
                        tmOtherActivity.viewPositionCurrentPositionMove(2);
                        currentPosition = 2;
                        select(currentPosition);
                    }
                });
                break;
        }

        return convertView;
    }

    static class ViewHolder0{
        TMRoundImageView portraitImg;
        TextView nameText;
        TextView attentionText;
        TextView finsText;
        TextView likeText;
        TextView autographText;
        TextView gradeText;
        TextView otherGradeText;
    }

    static class ViewHolder1{
        TextView homepageNumText;
        TextView circleNumText;
        TextView topicNumText;
        TextView homepageText;
        TextView circleText;
        TextView topicText;
        RelativeLayout homepageRL;
        RelativeLayout circleRL;
        RelativeLayout topicRL;
    }

    /**
     * Every argument gets the same color, so the parameter names do not have to match what callers
     * pass; callers pass the views in the same order as for transmitTextView.
     */
    private void resetTextViewTextColor(TextView homepageText,TextView topicText ,TextView circleText ,
                                TextView homepageNumberText ,TextView topicNumberText ,TextView circleNumberText){
        homepageText.setTextColor(context.getResources().getColor(R.color.c323232));
        topicText.setTextColor(context.getResources().getColor(R.color.c323232));
        circleText.setTextColor(context.getResources().getColor(R.color.c323232));
        homepageNumberText.setTextColor(context.getResources().getColor(R.color.c323232));
        topicNumberText.setTextColor(context.getResources().getColor(R.color.c323232));
        circleNumberText.setTextColor(context.getResources().getColor(R.color.c323232));
    }


    /**
     * Hides every fragment created so far, then in the same committed transaction either adds the
     * chosen one to R.id.fl_main on first use, with the shared bundle as its arguments, or shows
     * it. An index outside 0 to 2 leaves every fragment hidden. Example: select(1) after select(0)
     * hides the homepage fragment and adds the circle fragment.
     */
    public  void select(int i)
    {
        FragmentTransaction ft=fragmentManager.beginTransaction();
        hidtFragment(ft);
        switch(i)
        {
            case 0:
                if (tmOtherHomepageFragment == null) {
                    tmOtherHomepageFragment = new TMOtherHomepageFragment();
                    tmOtherHomepageFragment.setArguments(this.bundle);
                    ft.add(R.id.fl_main,tmOtherHomepageFragment);
                }else{
                    ft.show(tmOtherHomepageFragment);
                }
                break;

            case 1:
                if(tmOtherCircleFragment==null){
                    tmOtherCircleFragment=new TMOtherCircleFragment();
                    tmOtherCircleFragment.setArguments(this.bundle);
                    ft.add(R.id.fl_main,tmOtherCircleFragment);
                }else{
                    ft.show(tmOtherCircleFragment);
                }
                break;

            case 2:
                if(tmOtherTopicFragment==null){
                    tmOtherTopicFragment=new TMOtherTopicFragment();
                    tmOtherTopicFragment.setArguments(this.bundle);
                    ft.add(R.id.fl_main,tmOtherTopicFragment);
                }else{
                    ft.show(tmOtherTopicFragment);
                }
                break;

        }
        ft.commit();
    }

    /**
     * Only fragments already created are hidden; a fragment that was never selected is not yet in
     * the container.
     */
    private void hidtFragment(FragmentTransaction fragmentTransaction){
        if(tmOtherHomepageFragment!=null){
            fragmentTransaction.hide(tmOtherHomepageFragment);
        }
        if(tmOtherCircleFragment!=null){
            fragmentTransaction.hide(tmOtherCircleFragment);
        }
        if(tmOtherTopicFragment!=null){
            fragmentTransaction.hide(tmOtherTopicFragment);
        }
    }
}
