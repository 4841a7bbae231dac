/*
 * Binds a list of user records to rows that show portrait, nickname, remark, follow button, gender
 * badge, age group and grade badge. The adapter works on the list it was given rather than a copy,
 * and its add and clear methods change that list in place without notifying the view, so callers
 * refresh the list themselves after changing it. A caller can register an OnItemClickListener,
 * which is then wired to each row's follow button and called with the row position.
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

/**
 * 用于显示搜索到的人的数据
 */
public class TMSearchUserAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so the adapter and the caller share
     * one list.
     */
    List<TMRespUserUserRelationVO> userUserRelationList = new ArrayList<>();
    Context ct;

    public TMSearchUserAdapter(Context ct, List<TMRespUserUserRelationVO> userUserRelationList) {
        this.ct = ct;
        this.userUserRelationList = userUserRelationList;
    }

    //重点:条目的点击接口定义
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    //重点:声明接口引用
    private OnItemClickListener mOnItemClickListener;
    //重点:设置条目的点击监听
    public void setOnItemClickListener(OnItemClickListener l) {
        // Only rows bound after this call get the follow-button handler, because getView attaches
        // it during binding.
        this.mOnItemClickListener = l;
    }

    /**
     * Returns the live list, the same one getAllUserList returns; changes made to it show up on
     * the next refresh.
     */
    public List<TMRespUserUserRelationVO> getAll() {
        return userUserRelationList;
    }

    /**
     * Has the same effect as removeAllList.
     */
    public void roomAll(){
        userUserRelationList.clear();

    }
    /**
     * 添加数据的方法
     * @param userUserRelationList */
     public void addAllData(List<TMRespUserUserRelationVO> userUserRelationList) {
         this.userUserRelationList.addAll(userUserRelationList);
     }
    /**
     * 向集合中添加一条数据
     * */
    public void addItemUserList(TMRespUserUserRelationVO  x) {
       userUserRelationList.add(x);
    }

    /**
     * 清空userUserRelationList中的所有的数据
     * */
    public void removeAllList() {
        userUserRelationList.clear();
    }

    /**
     * 取出所有的数据
     * @return userUserRelationList */
    public List<TMRespUserUserRelationVO> getAllUserList() {
       return userUserRelationList;
    }




    @Override
    public int getCount() {
        return userUserRelationList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        TMSearchUserViewHolder tmSearchUserViewHolder;
        // Rows are recycled, so every field set below must be set on each bind, not only on
        // inflation.
        if (view == null) {
            tmSearchUserViewHolder = new TMSearchUserViewHolder();
            view = LayoutInflater.from(ct).inflate(R.layout.tm_search_item, null);
            tmSearchUserViewHolder.portraiImg = (TMRoundImageView) view.findViewById(R.id.search_portrait_img);
            tmSearchUserViewHolder.title = (TextView) view.findViewById(R.id.search_title_text);
            tmSearchUserViewHolder.content = (TextView) view.findViewById(R.id.search_people_number_text);
            tmSearchUserViewHolder.isFollow = (TextView) view.findViewById(R.id.search_status_text);
            tmSearchUserViewHolder.sexOrAgegroup = (TextView) view.findViewById(R.id.search_sex_or_agegroup_text);
            tmSearchUserViewHolder.sexRL = (RelativeLayout) view.findViewById(R.id.search_sex_or_agegroup_rl);
            tmSearchUserViewHolder.sexText = (TextView) view.findViewById(R.id.sex_show);
            tmSearchUserViewHolder.gradeText = (TextView) view.findViewById(R.id.search_item_grade_text);
            view.setTag(tmSearchUserViewHolder);
        }else {
            tmSearchUserViewHolder = (TMSearchUserViewHolder) view.getTag();
        }

       tmSearchUserViewHolder.title.setText(userUserRelationList.get(i).getNickName());
        tmSearchUserViewHolder.content.setText(userUserRelationList.get(i).getRemark());
        // The portrait URL gets a fixed query suffix appended to the path.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + userUserRelationList.get(i).getPortrait()+"?imageView2/1/h/88/w/88", tmSearchUserViewHolder.portraiImg);
        // Both branches set text, color and background, so a recycled row never keeps the previous
        // user's button look.
        if ("001013001".equals(userUserRelationList.get(i).getIsAttention())) {  //001013001 代表已关注
            tmSearchUserViewHolder.isFollow.setText("查看");
            tmSearchUserViewHolder.isFollow.setTextColor(ct.getResources().getColor(R.color.cTheme));
            tmSearchUserViewHolder.isFollow.setBackgroundResource(R.drawable.search_item_join_circle);
        } else {
            tmSearchUserViewHolder.isFollow.setText("关注");
            tmSearchUserViewHolder.isFollow.setTextColor(ct.getResources().getColor(R.color.cfb3e20));
            tmSearchUserViewHolder.isFollow.setBackgroundResource(R.mipmap.not_joined);
        }
        // Any other gender value, including null, gets the second badge.
        if ("001001001".equals(userUserRelationList.get(i).getGender())) {//001001001 代表是男，其他是女
            tmSearchUserViewHolder.sexRL.setBackgroundResource(R.drawable.men_background);
            tmSearchUserViewHolder.sexText.setBackgroundResource(R.mipmap.icon_man);
        }else {
            tmSearchUserViewHolder.sexRL.setBackgroundResource(R.drawable.women_background);
            tmSearchUserViewHolder.sexText.setBackgroundResource(R.mipmap.icon_woman);
        }

        //此循环将后台返回的年龄数据与本地年龄段关联起来
        List<TMComBoBoxEntity> ageGrouplist = new ArrayList<>();
        TMAddData.getAgeGroupData(ageGrouplist);
        // The text is cleared first so that a recycled row shows no age group when nothing
        // matches; when several entries match, the last one wins.
        tmSearchUserViewHolder.sexOrAgegroup.setText("");
        for(int j =0;j<ageGrouplist.size();j++){
            if (ageGrouplist.get(j).getValue().equals(userUserRelationList.get(i).getAgeGroup())) {
                tmSearchUserViewHolder.sexOrAgegroup.setText(ageGrouplist.get(j).getText());
            }

        }


        /**
         * 重点:判断点击接口是否有值，如果有值就设置点击事件
         * */
        if (mOnItemClickListener != null) {
            // The handler switches the button to the followed look and then calls back with the
            // position i captured from this bind.
            final TMSearchUserViewHolder holder = tmSearchUserViewHolder;
             tmSearchUserViewHolder.isFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     holder.isFollow.setText("查看");
                     holder.isFollow.setBackgroundResource(R.drawable.search_item_join_circle);
                     holder.isFollow.setTextColor(ct.getResources().getColor(R.color.cTheme));
                     mOnItemClickListener.onItemClick(view, i);

                }
            });
        }



        //此循环将后台返回的等级数据与本地等级关联起来
        List<TMComBoBoxEntity> gradeGrouplist = new ArrayList<>();
        // The grade entry text is parsed as a drawable resource id. A non-numeric text throws, and
        // with no match no badge is shown.
        TMAddData.getGrade(gradeGrouplist);
        tmSearchUserViewHolder.gradeText.setBackgroundResource(0);
        for(int j =0;j<gradeGrouplist.size();j++){
            if (gradeGrouplist.get(j).getValue().equals(userUserRelationList.get(i).getGrade())) {
                tmSearchUserViewHolder.gradeText.setBackgroundResource(Integer.valueOf(gradeGrouplist.get(j).getText()));
            }
        }



        return view;
    }

    /**
     * The holder is kept in the row's tag so that recycled rows skip the findViewById lookups.
     */
    class TMSearchUserViewHolder{
        TMRoundImageView portraiImg;
        TextView title;
        TextView content;
        TextView isFollow;
        TextView sexOrAgegroup;
        RelativeLayout sexRL;
        TextView sexText;
        TextView gradeText;
    }
}
