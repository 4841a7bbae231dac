/*
 * Backs a list of circles the user can mark for joining, using three pieces of state: the circle
 * items, a Boolean checked flag per position, and the ids of circles toggled on. getView shows
 * each title with a background picked from the flag at the same index. A click flips that flag and
 * adds or drops the circle id, which callers read back with getListCircleId.
 */
package com.dortefen.zijiban.module.login.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择加入的圈子adapter。
 */
public class TMRecommendJoinCircleAdapter extends BaseAdapter {
    Context context;
    List<TMRespCircleVO> list = new ArrayList<>();
    /**
     * Ids are appended in click order, and getListCircleId returns this live list rather than a
     * copy.
     */
    List<Long> listCirlceId = new ArrayList<>();
    /**
     * Must hold at least as many entries as list, because getView reads it at the same position; a
     * shorter flag list throws IndexOutOfBoundsException when a row is drawn.
     */
    List<Boolean> passWordStateList = new ArrayList<>();

    public TMRecommendJoinCircleAdapter(Context context,
                                        List<TMRespCircleVO> list, List<Boolean> passWordStateList) {
        // The given lists are stored by reference, so the clear and addAll methods below also
        // change the caller's lists.
        this.context = context;
        this.list = list;
        this.passWordStateList = passWordStateList;
    }

    public List<Long> getListCircleId() {
        Log.i("检查", "选择加入的圈子的列表长度" + listCirlceId.size());
        return listCirlceId;
    }

    public void removeAlllistCirlceId() {
        listCirlceId.clear();
    }

    public void removeAllList() {
        list.clear();
    }

    public void addAllList(List<TMRespCircleVO> list) {
        this.list.addAll(list);
        Log.i("检查", "选择加入的圈子list" + this.list.size());
    }

    public void addAllPassStateList(List<Boolean> list) {
        this.passWordStateList.addAll(list);
    }

    public void addItemToPassStateList(Boolean bo) {
        this.passWordStateList.add(bo);
        Log.i("检查", "选择加入的圈子list" + passWordStateList.size());
    }

    public void removeAllPassStateList() {
        this.passWordStateList.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vo;
        // The holder keeps the TextView on the recycled row, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            vo = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.tm_recommend_join_circle_item, null);
            vo.text = (TextView) convertView
                    .findViewById(R.id.recommend_join_circle_item_text);
            convertView.setTag(vo);
        } else {
            vo = (ViewHolder) convertView.getTag();
        }
        vo.text.setText(list.get(position).getTitle());
        // The background is set on every bind because a recycled row may still show the previous
        // item's state.
        if (passWordStateList.get(position)) {
            vo.text.setBackgroundResource(R.drawable.tm_recommend_join_circle_item_text_checked_bk);
        } else {
            vo.text.setBackgroundResource(R.drawable.tm_recommend_join_circle_item_text_unckecked_bk);
        }
        // A new listener is attached on each bind, so it captures this row's position rather than
        // the position the recycled view was built for.
        vo.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!passWordStateList.get(position)) {
                    vo.text.setBackgroundResource(R.drawable.tm_recommend_join_circle_item_text_checked_bk);
                    // Because position is an int, the index overload of remove is used; removing
                    // and then inserting at the same index replaces the flag and keeps the flags
                    // aligned with list.
                    passWordStateList.remove(position);
                    passWordStateList.add(position, true);
                    listCirlceId.add(list.get(position).getCircleId());
                } else {
                    vo.text.setBackgroundResource(R.drawable.tm_recommend_join_circle_item_text_unckecked_bk);
                    passWordStateList.remove(position);
                    passWordStateList.add(position, false);
                    for (int i = 0; i < listCirlceId.size(); i++) {
                        if (listCirlceId.get(i) == list.get(position)
                                .getCircleId())
                            listCirlceId.remove(i);
                    }
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView text;
    }
}
