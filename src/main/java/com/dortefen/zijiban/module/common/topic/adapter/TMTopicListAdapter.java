/*
 * Backs a list view that shows only topic titles, one per row, taken from a caller-supplied list
 * held by reference. Rows are inflated once and then recycled through a holder kept in the view
 * tag. Changing the data through addAllData or roomAll does not refresh the view.
 */
package com.dortefen.zijiban.module.common.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

import java.util.List;

/**
 * 加载话题列表适配器(话题)
 */
public class TMTopicListAdapter extends BaseAdapter {
    Context context;
    List<TMRespTopicVO> topicVOList;

    public TMTopicListAdapter(Context context, List<TMRespTopicVO> topicVOList) {
        this.context = context;
        this.topicVOList = topicVOList;
    }

    /**
     * Appends into the constructor's list in place, so the caller's own list grows too.
     */
    public void addAllData(List<TMRespTopicVO> topicVOList) {
        this.topicVOList.addAll(topicVOList);
    }


    public void roomAll() {
        topicVOList.clear();
    }

    /**
     * Returns the live backing list rather than a copy, so edits made to it show up on the next
     * refresh.
     */
    public List<TMRespTopicVO> getAll() {
        return topicVOList;
    }

    @Override
    public int getCount() {
        return topicVOList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        TMTopicListViewHolder tmTopicListViewHolder;
        // The title view is inflated and cached only when no recycled row is offered. A recycled
        // row already carries its holder in its tag.
        if (view == null) {
            tmTopicListViewHolder = new TMTopicListViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.tm_topic_list_item, null);
            tmTopicListViewHolder.topicText = (TextView) view.findViewById(R.id.topic_list_item_text);
            view.setTag(tmTopicListViewHolder);
        } else {
            tmTopicListViewHolder = (TMTopicListViewHolder) view.getTag();
        }
        tmTopicListViewHolder.topicText.setText(topicVOList.get(position).getTitle());
        return view;
    }

    class TMTopicListViewHolder {
        TextView topicText;
    }

}
