package com.dortefen.zijiban.module.news.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.bean.HuanXinFromChatUserUnReadMessageBean;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;

import java.util.List;
import java.util.Map;

/**
 * 消息-聊天列表Adapter：对方手机号 -> 聊天信息
 */
public class TMNewsChatAdapter extends BaseAdapter {
    Context context;
    List<Map.Entry<String, HuanXinFromChatUserUnReadMessageBean>> chatList;

    public TMNewsChatAdapter(Context context, List<Map.Entry<String, HuanXinFromChatUserUnReadMessageBean>> chatList) {
        this.context = context;
        this.chatList = chatList;
    }

    @Override
    public int getCount() {
        return chatList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TMNewsChatViewHolder holder;
        if (convertView == null) {
            holder = new TMNewsChatViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tm_news_chat_item, null);
            holder.portraitImg = (TMRoundImageView) convertView.findViewById(R.id.news_chat_portrait_img);
            holder.nickNameText = (TextView) convertView.findViewById(R.id.news_chat_name_text);
            holder.lastMessageText = (TextView) convertView.findViewById(R.id.news_chat_message_text);
            holder.unReadNumText = (TextView) convertView.findViewById(R.id.news_chat_unread_num_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.news_chat_time_text);
            convertView.setTag(holder);
        } else {
            holder = (TMNewsChatViewHolder) convertView.getTag();
        }
        HuanXinFromChatUserUnReadMessageBean bean = chatList.get(position).getValue();
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + bean.getFromChatUserPortraitUrl() + "?imageView2/1/h/98/w/98", holder.portraitImg);//对方头像
        holder.nickNameText.setText(bean.getFromChatUserNickName());
        holder.lastMessageText.setText(bean.getFromChatUserLastMessageStr());
        //未读数为空或0时不显示
        String unReadNum = bean.getFromChatUserUnReadNum();
        holder.unReadNumText.setText(unReadNum);
        holder.unReadNumText.setVisibility(unReadNum == null || "".equals(unReadNum) || "0".equals(unReadNum) ? View.GONE : View.VISIBLE);
        //最后一条消息的时间(毫秒)
        holder.timeText.setText(DateFormat.format("MM-dd HH:mm", Long.parseLong(bean.getFromChatUserUnReadLastMessageTime())));
        return convertView;
    }

    class TMNewsChatViewHolder {
        TMRoundImageView portraitImg;//对方头像
        TextView nickNameText;
        TextView lastMessageText;
        TextView unReadNumText;
        TextView timeText;
    }
}
