/*
 * Binds a list of TMComBoBoxEntity items to list rows, inflating the tm_age_group_item layout for
 * every row and showing the entity's text at that row's position.
 */
package com.dortefen.zijiban.common.widget.combobox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;

import java.util.List;

/**
 * 自定义dialog列表适配器
 *
 */
public class TMDialogAdapter extends BaseAdapter {

    List<TMComBoBoxEntity> ageGroupList;
    Context context;

    public TMDialogAdapter(List<TMComBoBoxEntity> ageGroupList, Context context) {
        this.ageGroupList = ageGroupList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size, so adding entries to the same list and
        // notifying the adapter shows them.
        return ageGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 每次都重新加载布局，不复用convertView
        convertView = LayoutInflater.from(context).inflate(R.layout.tm_age_group_item, null);

        TextView agegroupText = (TextView) convertView.findViewById(R.id.agegroup_item_text);
        // The list widget only asks for positions 0 to getCount() - 1, so this get stays in range
        // while the list is unchanged.
        agegroupText.setText(ageGroupList.get(position).getText());

        return convertView;
    }
}
