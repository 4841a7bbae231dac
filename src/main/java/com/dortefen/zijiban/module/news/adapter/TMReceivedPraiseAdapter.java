/*
 * Binds records of received likes to list rows, reusing row views through a holder kept in each
 * view's tag. Each bind fills the liker's nickname and like time, and loads the liker's portrait
 * and the liked content's picture through the shared ImageLoader. It picks a gender background by
 * comparing the gender code to one constant. It looks up the age group label in an option list
 * built on the spot. getAll returns the same list object the adapter was built with, so callers
 * read and change the very list the rows are drawn from.
 */
package com.dortefen.zijiban.module.news.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.widget.combobox.data.TMAddData;
import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息-被赞Adapter
 */
public class TMReceivedPraiseAdapter extends BaseAdapter {
    Context context;
    List<TMRespContentLikeVO> tmRespContentLikeVOList;

    public TMReceivedPraiseAdapter(Context context, List<TMRespContentLikeVO> tmRespContentLikeVOList) {
        this.context = context;
        this.tmRespContentLikeVOList = tmRespContentLikeVOList;
    }

    public List<TMRespContentLikeVO> getAll() {
        return tmRespContentLikeVOList;
    }

    @Override
    public int getCount() {
        return tmRespContentLikeVOList.size();
    }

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
        final TMReceivedPraiseViewHolder holder;
        // Inflation and the seven findViewById lookups happen only for a new row; a recycled row
        // gets its holder back from the tag.
        if (convertView == null) {
            holder = new TMReceivedPraiseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tm_received_praise_item, null);
            holder.likePortraitImg = (TMRoundImageView) convertView.findViewById(R.id.received_praise_likePortrait_img);
            holder.nicNameText = (TextView) convertView.findViewById(R.id.received_praise_name_text);
            holder.signText = (TextView) convertView.findViewById(R.id.received_praise_sign_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.received_praise_time_text);
            holder.contentImg = (ImageView) convertView.findViewById(R.id.received_praise_contentPicture_img);
            holder.sexRL = (RelativeLayout) convertView.findViewById(R.id.received_praise_sex_rl);
            holder.ageGroupText = (TextView) convertView.findViewById(R.id.received_praise_agegrop_text);
            convertView.setTag(holder);
        } else {
            holder = (TMReceivedPraiseViewHolder) convertView.getTag();
        }
        holder.nicNameText.setText(tmRespContentLikeVOList.get(position).getLikeNickName()); // 姓名
        holder.timeText.setText(tmRespContentLikeVOList.get(position).getLikeCreateTime());//点赞时间
        // Each image URL is the application's base path, then the stored picture path, then a
        // fixed query suffix, one for the portrait and another for the content picture.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespContentLikeVOList.get(position).getLikePortrait() + "?imageView2/1/h/98/w/98", holder.likePortraitImg);//点赞人的头像
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespContentLikeVOList.get(position).getContentPicture() + "?imageView2/1/h/110/w/110", holder.contentImg);//被赞的帖子的图片
        // Every row gets this same background, whatever the record holds.
        holder.signText.setBackgroundResource(R.mipmap.zan);
        //性别
        if ("001001001".equals(tmRespContentLikeVOList.get(position).getLikeGender())) {
            // This branch runs only when the gender code exactly equals the constant. Any other
            // value, including null, takes the else branch.
            holder.sexRL.setBackgroundResource(R.mipmap.home_man_icon);
        } else {
            holder.sexRL.setBackgroundResource(R.mipmap.home_woman_icon);
        }
        //年代组
        List<TMComBoBoxEntity> ageGrouplist = new ArrayList<>();
        // The option list is refilled from scratch on every bind. The log lines print the whole
        // list as JSON, and then each matched label.
        TMAddData.getAgeGroupData(ageGrouplist);
        Log.d(">>>>>ageGrouplist=", new Gson().toJson(ageGrouplist));
        // Cleared first so that a recycled row shows no stale label when no option value matches.
        // The loop does not stop at a match, so if several values match, the last one's text
        // stays.
        holder.ageGroupText.setText("");
        for (int j = 0; j < ageGrouplist.size(); j++) {
            if (ageGrouplist.get(j).getValue().equals(tmRespContentLikeVOList.get(position).getLikeAgeGroup())) {
                Log.d(">>>>年代", ageGrouplist.get(j).getText());
                holder.ageGroupText.setText(ageGrouplist.get(j).getText());
            }

        }
        return convertView;
    }

    /**
     * Holds the seven views looked up once per inflated row, so later binds only set their
     * contents.
     */
    class TMReceivedPraiseViewHolder {
        TMRoundImageView likePortraitImg;//点赞人头像
        TextView nicNameText;
        TextView signText;
        TextView timeText;
        ImageView contentImg;//被赞的帖子的图片
        RelativeLayout sexRL;
        TextView ageGroupText;
    }
}
