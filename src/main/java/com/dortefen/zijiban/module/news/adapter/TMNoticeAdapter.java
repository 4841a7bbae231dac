/*
 * Binds a list of push notice records to list rows, reusing row views through a holder kept in
 * each view's tag. Each bind fills the time, title and content from the record at that position.
 * It shows the more-details area only when the record has a non-empty URL. Tapping that area
 * starts the notice web view activity with the URL under the "noticeUrl" extra. The constructor
 * keeps the list object itself, so the row count follows that list's current size.
 */
package com.dortefen.zijiban.module.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.module.news.activity.TMNoticeDetailsWebViewActivity;
import com.dortefen.zijiban.rest.content.vo.TMRespPushContentVO;

import java.util.List;

/**
 * 消息-通知Adapter
 */
public class TMNoticeAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to start the details activity, so it must be a context that
     * can launch activities.
     */
    Context context;
    List<TMRespPushContentVO> tmRespPushContentVOList;

    public TMNoticeAdapter(Context context, List<TMRespPushContentVO> tmRespPushContentVOList) {
        this.context = context;
        this.tmRespPushContentVOList = tmRespPushContentVOList;
    }

    @Override
    public int getCount() {
        return tmRespPushContentVOList.size();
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
        final TMNoticeViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new TMNoticeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tm_notice_item, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.notice_time);
            holder.noticeCotentTitleText = (TextView) convertView.findViewById(R.id.notice_content_title_text);
            holder.noticeCotentText = (TextView) convertView.findViewById(R.id.notice_content_text);
            holder.showMoreRL = (RelativeLayout) convertView.findViewById(R.id.notice_details_rl);
            convertView.setTag(holder);
        } else {
            holder = (TMNoticeViewHolder) convertView.getTag();
        }
        holder.timeText.setText(tmRespPushContentVOList.get(position).getCreateTimeStr());
        holder.noticeCotentText.setText(tmRespPushContentVOList.get(position).getContent());
        holder.noticeCotentTitleText.setText(tmRespPushContentVOList.get(position).getTitle());
        // Null and empty URLs both hide the area with GONE, which also removes its space. VISIBLE
        // must still be set, since a recycled row may have been hidden before.
        if (tmRespPushContentVOList.get(position).getUrl() != null && !"".equals(tmRespPushContentVOList.get(position).getUrl())) {
            holder.showMoreRL.setVisibility(View.VISIBLE);
        } else {
            holder.showMoreRL.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled row opens the URL at its current
        // position rather than the one it was first created for.
        holder.showMoreRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TMNoticeDetailsWebViewActivity.class);
                intent.putExtra("noticeUrl", tmRespPushContentVOList.get(position).getUrl());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class TMNoticeViewHolder {
        TextView timeText;
        TextView noticeCotentTitleText;
        TextView noticeCotentText;
        RelativeLayout showMoreRL;

    }
}
