/*
 * Shows a list of circles, each row built from tm_my_join_circle_item with a title, a member count
 * and a portrait. It reads the list passed to its constructor directly and offers no way to change
 * it, so getCount and each row follow that list as the caller leaves it. Rows are recycled through
 * a ViewHolder kept in the view tag.
 */
package com.dortefen.zijiban.module.common.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.List;

public class TMOtherJoinCircleListViewAdapter extends BaseAdapter {

    Context ct;
    List<TMRespCircleVO> circleVOList;

    public TMOtherJoinCircleListViewAdapter(Context ct, List<TMRespCircleVO> circleVOList) {
        this.ct = ct;
        this.circleVOList = circleVOList;
    }

    @Override
    public int getCount() {
        return circleVOList.size();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A fresh holder is made on every call but is replaced by the tagged one for recycled
        // views. For new views the tag is set before the fields are filled, which works because
        // the tag keeps a reference to this same holder.
        ViewHolder holder = new ViewHolder();
        if(convertView == null){
            convertView = LayoutInflater.from(ct).inflate(R.layout.tm_my_join_circle_item,null);
            convertView.setTag(holder);
            holder.portraitImg = (TMRoundImageView) convertView.findViewById(R.id.my_join_circle_portrait_img);
            holder.joinNum = (TextView) convertView.findViewById(R.id.my_join_circle_people_number_text);
            holder.circleTitle = (TextView) convertView.findViewById(R.id.my_join_circle_title_text);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.circleTitle.setText(circleVOList.get(i).getTitle());
        holder.joinNum.setText(circleVOList.get(i).getPeopleNum()+"圈友已加入");
        // The portrait path is appended to TMApplication.IMAGE_BASE_PATH, followed by a fixed
        // query suffix carrying 34 for both height and width.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + circleVOList.get(i).getPortrait() + "?imageView2/1/h/34/w/34", holder.portraitImg);
        return convertView;
    }

    class ViewHolder{
        TMRoundImageView portraitImg;
        TextView joinNum;
        TextView circleTitle;
    }
}
