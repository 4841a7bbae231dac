/*
 * Shows a list of user relations as rows built from tm_search_item: nickname, shared-circles text,
 * portrait, follow button, gender badge, age-group label and grade badge. It works directly on the
 * list passed to the constructor, and addAllData, roomAll and getAll act on that same list. None
 * of them refreshes the view, so callers need notifyDataSetChanged afterwards. getView reuses row
 * views through a holder stored in the view tag and resets each recycled widget from the current
 * item. A tap on the follow button marks the item as followed locally and then forwards the view
 * and position to the registered OnItemClickListener.
 */
package com.dortefen.zijiban.module.common.user.adapter;

import android.content.Context;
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
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;

import java.util.ArrayList;
import java.util.List;

public class TMMyAttentionAdapter extends BaseAdapter {

    Context ct;
    private OnItemClickListener mOnItemClickListener;
    List<TMRespUserUserRelationVO> userUserRelationList;
    public TMMyAttentionAdapter(Context ct, List<TMRespUserUserRelationVO> userUserRelationList){
        this.ct = ct;
        this.userUserRelationList = userUserRelationList;
    }
    /**
     * Must be set before rows are bound, because getView attaches the follow-button click listener
     * only when this is non-null at that moment.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public void addAllData(List<TMRespUserUserRelationVO> userUserRelationList){
        this.userUserRelationList.addAll(userUserRelationList);
    }

    public void roomAll() {
        userUserRelationList.clear();
    }
    /**
     * Returns the adapter's own list field, so changes made through it change what the adapter
     * shows.
     */
    public List<TMRespUserUserRelationVO> getAll() {
        return userUserRelationList;
    }
    @Override
    public int getCount() {
        return userUserRelationList.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0, so callers must index getAll()
     * by position themselves.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TMSearchUserViewHolder tmSearchUserViewHolder;
        if(null == convertView){
            tmSearchUserViewHolder = new TMSearchUserViewHolder();
            // Inflated with a null parent; the holder caches the child views so later calls for a
            // recycled row skip findViewById.
            convertView = LayoutInflater.from(ct).inflate(R.layout.tm_search_item,null);
            tmSearchUserViewHolder.portraiImg = (TMRoundImageView) convertView.findViewById(R.id.search_portrait_img);
            tmSearchUserViewHolder.title = (TextView) convertView.findViewById(R.id.search_title_text);
            tmSearchUserViewHolder.content = (TextView) convertView.findViewById(R.id.search_people_number_text);
            tmSearchUserViewHolder.isFollow = (TextView) convertView.findViewById(R.id.search_status_text);
            tmSearchUserViewHolder.sexOrAgegroup = (TextView) convertView.findViewById(R.id.search_sex_or_agegroup_text);
            tmSearchUserViewHolder.sexRL=((RelativeLayout)convertView.findViewById(R.id.search_sex_or_agegroup_rl));
            tmSearchUserViewHolder.sexText=((TextView)convertView.findViewById(R.id.sex_show));
            tmSearchUserViewHolder.gradeText=((TextView)convertView.findViewById(R.id.search_item_grade_text));
            convertView.setTag(tmSearchUserViewHolder);
        }else{
            tmSearchUserViewHolder = (TMSearchUserViewHolder)convertView.getTag();
        }
        tmSearchUserViewHolder.title.setText(userUserRelationList.get(position).getNickName());
        // A null or empty togetherCircles string shows the no-shared-circles text instead of the
        // prefix with nothing after it.
        if(userUserRelationList.get(position).getTogetherCircles() == null || "".equals(userUserRelationList.get(position).getTogetherCircles())){
            tmSearchUserViewHolder.content.setText("我们没有共同加入的圈子");
        }else{
            tmSearchUserViewHolder.content.setText("我们共同加入的圈子："+userUserRelationList.get(position).getTogetherCircles());
        }
        // The portrait path is appended to TMApplication.IMAGE_BASE_PATH, followed by a fixed
        // query suffix carrying 88 for both height and width.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+userUserRelationList.get(position).getPortrait()+"?imageView2/1/h/88/w/88",tmSearchUserViewHolder.portraiImg);
        // There are three follow states. The followed code shows a theme-coloured 查看 with no
        // background, the not-followed code shows 关注 on a background image, and any other value,
        // including null, hides the button.
        if("001013001".equals(userUserRelationList.get(position).getIsAttention())){ //已经关注
            tmSearchUserViewHolder.isFollow.setVisibility(View.VISIBLE);
            tmSearchUserViewHolder.isFollow.setText("查看");
            tmSearchUserViewHolder.isFollow.setTextColor(ct.getResources().getColor(R.color.cTheme));
            tmSearchUserViewHolder.isFollow.setBackgroundResource(0);
        }else if("001013002".equals(userUserRelationList.get(position).getIsAttention())){ //没有关注
            tmSearchUserViewHolder.isFollow.setVisibility(View.VISIBLE);
            tmSearchUserViewHolder.isFollow.setText("关注");
            tmSearchUserViewHolder.isFollow.setTextColor(ct.getResources().getColor(R.color.cfb3e20));
            tmSearchUserViewHolder.isFollow.setBackgroundResource(R.mipmap.not_joined);
        }else{ //其它状态，隐藏关注按钮
            tmSearchUserViewHolder.isFollow.setVisibility(View.GONE);
        }
        // Only the exact 001001001 code gets the men styling; any other value, including null,
        // falls to the women styling.
        if("001001001".equals(userUserRelationList.get(position).getGender())){
            tmSearchUserViewHolder.sexRL.setBackgroundResource(R.drawable.men_background);
            tmSearchUserViewHolder.sexText.setBackgroundResource(R.mipmap.icon_man);
        }else{
            tmSearchUserViewHolder.sexRL.setBackgroundResource(R.drawable.women_background);
            tmSearchUserViewHolder.sexText.setBackgroundResource(R.mipmap.icon_woman);
        }

        // The age-group options are rebuilt on every getView call. The label is cleared first so a
        // recycled row never keeps the previous user's age group, and if several entries match,
        // the last one wins.
        List<TMComBoBoxEntity> ageGrouplist = new ArrayList<TMComBoBoxEntity>();
        //添加年龄段
        TMAddData.getAgeGroupData(ageGrouplist);
        tmSearchUserViewHolder.sexOrAgegroup.setText("");
        for (int i=0;i<ageGrouplist.size();i++){
            if(ageGrouplist.get(i).getValue().equals(userUserRelationList.get(position).getAgeGroup())){
                tmSearchUserViewHolder.sexOrAgegroup.setText(ageGrouplist.get(i).getText());
            }
        }
        if(mOnItemClickListener != null){
            final TMSearchUserViewHolder holder = tmSearchUserViewHolder;
            // The click updates the model and the row to the followed look before notifying the
            // listener, so the row stays followed after a rebind. It fires in every visible follow
            // state, including when the button already shows 查看.
            tmSearchUserViewHolder.isFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.isFollow.setText("查看");
                    userUserRelationList.get(position).setIsAttention("001013001");

                    holder.isFollow.setBackgroundResource(0);
                    holder.isFollow.setTextColor(ct.getResources().getColor(R.color.cTheme));
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
        List<TMComBoBoxEntity> gradeGrouplist = new ArrayList<TMComBoBoxEntity>();
        //添加年级
        TMAddData.getGrade(gradeGrouplist);
        // Background 0 clears the grade badge first. A matching entry's text is parsed as an
        // integer drawable resource id, so it must be numeric or Integer.valueOf throws
        // NumberFormatException.
        tmSearchUserViewHolder.gradeText.setBackgroundResource(0);
        for (int i=0;i<gradeGrouplist.size();i++){
            if(gradeGrouplist.get(i).getValue().equals(userUserRelationList.get(position).getGrade())){
                tmSearchUserViewHolder.gradeText.setBackgroundResource(Integer.valueOf(gradeGrouplist.get(i).getText()));
            }
        }


        return convertView;
    }

    /**
     * Receives the follow-button view and the row position after that item has been marked as
     * followed.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
    /**
     * 搜索用户的ViewHolder类
     */
    class TMSearchUserViewHolder{
        TMRoundImageView portraiImg; //头像
        TextView title; //昵称
        TextView content; //共同的圈子
        TextView isFollow; //是否关注
        RelativeLayout sexRL;
        TextView sexText;
        /**
         * Shows only the age-group label, and it stays empty when no age-group entry matches.
         */
        TextView sexOrAgegroup; 
        TextView gradeText;

    }
}
