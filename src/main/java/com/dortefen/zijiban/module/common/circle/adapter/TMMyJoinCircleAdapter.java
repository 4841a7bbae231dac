/*
 * Backs an AdapterView with the circles the user has joined, showing each circle's portrait, title
 * and member count. The adapter keeps the list passed to it and changes it in place through
 * addAllData and roomAll. getAll hands back that same list, so callers share one list with the
 * adapter.
 */
package com.dortefen.zijiban.module.common.circle.adapter;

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

/**
 * 我加入的圈子适配器
 */
public class TMMyJoinCircleAdapter extends BaseAdapter {
    Context ct;
    List<TMRespCircleVO> circleVOList;

    public TMMyJoinCircleAdapter(Context ct, List<TMRespCircleVO> circleVOList) {
        this.ct = ct;
        this.circleVOList = circleVOList;
    }

    /**
     * Appends to the shared list without notifying the view, so the caller has to call
     * notifyDataSetChanged for the rows to update.
     */
    public void addAllData(List<TMRespCircleVO> circleVOList) {
        this.circleVOList.addAll(circleVOList);
    }

    /**
     * Empties the same list object, so a list passed to the constructor or obtained from getAll is
     * emptied too.
     */
    public void roomAll() {
        this.circleVOList.clear();
    }

    public List<TMRespCircleVO> getAll() {
        return circleVOList;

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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // A recycled row already holds its holder in the tag from when it was first inflated, so
        // the view lookups happen only once per row view.
        if (view == null) {
            view = LayoutInflater.from(ct).inflate(R.layout.tm_my_join_circle_item, null);
            view.setTag(holder);
            holder.portraitImg = (TMRoundImageView) view.findViewById(R.id.my_join_circle_portrait_img);
            holder.joinNum = (TextView) view.findViewById(R.id.my_join_circle_people_number_text);
            holder.circleTitle = (TextView) view.findViewById(R.id.my_join_circle_title_text);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.circleTitle.setText(circleVOList.get(i).getTitle());
        holder.circleTitle.getPaint().setFakeBoldText(true);
        // The count from getPeopleNum is joined to a fixed Chinese label. Bold text is set again
        // on every bind because the paint belongs to a view that may be recycled.
        holder.joinNum.setText(circleVOList.get(i).getPeopleNum() + "圈友已加入");
        holder.joinNum.getPaint().setFakeBoldText(true);
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + circleVOList.get(i).getPortrait() + "?imageView2/1/h/34/w/34", holder.portraitImg);
        return view;
    }

    class ViewHolder {
        TextView circleTitle;
        TextView joinNum;
        TMRoundImageView portraitImg;
    }
}
