package com.dortefen.zijiban.module.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.bean.HuanXinFromChatUserUnReadMessageBean;
import com.dortefen.zijiban.common.base.TMBaseV4Fragment;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.module.news.activity.TMCommentsReceivedActivity;
import com.dortefen.zijiban.module.news.activity.TMNoticeActivity;
import com.dortefen.zijiban.module.news.activity.TMReceivedPraiseActivity;
import com.dortefen.zijiban.module.news.activity.TMWithOtherPersonalChatActivity;
import com.dortefen.zijiban.module.news.presenter.TMNewsPresenter;
import com.dortefen.zijiban.module.news.view.ITMNewsView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserRemarkVO;
import com.dortefen.zijiban.util.TMHuanXinChatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 消息：收到的评论、收到的赞、系统通知 的未读数，以及聊天列表
 */
public class TMNewsFragment extends TMBaseV4Fragment implements ITMNewsView {

    public static boolean isFristIntoNewsFragment = true;
    private static TMNewsPresenter tmNewsPresenter;
    private static TMNewsFragment tmNewsFragment;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    TextView commentNumText, likeNumText, noticeNumText;
    int unreadCommentNum, unreadLikeNum, unreadNoticeNum;
    //聊天列表：对方手机号 -> 聊天信息，最新的在前
    List<Map.Entry<String, HuanXinFromChatUserUnReadMessageBean>> chatList = new ArrayList<>();
    TMNewsChatAdapter tmNewsChatAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tm_news_fragment, null);
        commentNumText = (TextView) view.findViewById(R.id.news_comment_num_text);
        likeNumText = (TextView) view.findViewById(R.id.news_like_num_text);
        noticeNumText = (TextView) view.findViewById(R.id.news_notice_num_text);
        view.findViewById(R.id.news_comment_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TMCommentsReceivedActivity.class).putExtra("unreadCommentNum", unreadCommentNum));
            }
        });
        view.findViewById(R.id.news_like_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TMReceivedPraiseActivity.class).putExtra("unreadLikeNum", unreadLikeNum));
            }
        });
        view.findViewById(R.id.news_notice_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TMNoticeActivity.class).putExtra("unreadNoticeNum", unreadNoticeNum));
            }
        });
        tmNewsChatAdapter = new TMNewsChatAdapter(getActivity(), chatList);
        ListView chatListView = (ListView) view.findViewById(R.id.news_chat_listview);
        chatListView.setAdapter(tmNewsChatAdapter);
        chatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Map.Entry<String, HuanXinFromChatUserUnReadMessageBean> chat = chatList.get(position);
                //未读数清零并保存
                chat.getValue().setFromChatUserUnReadNum("0");
                TMHuanXinChatUtils.addItemToUnReadMessageMap(chat.getKey(), chat.getValue());
                showChatList();
                Intent intent = new Intent(getActivity(), TMWithOtherPersonalChatActivity.class);
                intent.putExtra("otherDetailOtherPhoneNo", chat.getKey());//对方的phoneNo
                intent.putExtra("otherDetailOtherPhoneNoStr", chat.getValue().getFromChatUserNickName());//对方的昵称
                startActivity(intent);
            }
        });
        tmNewsPresenter = new TMNewsPresenter(this, getActivity());
        tmNewsFragment = this;
        isFristIntoNewsFragment = false;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tmNewsFragment == this) {
            tmNewsFragment = null;
            tmNewsPresenter = null;
            isFristIntoNewsFragment = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            againRequestPort();
            showChatList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab asks when it is shown (onHiddenChanged).
        if (!isHidden()) {
            againRequestPort();
            showChatList();
        }
    }

    /**
     * 重新获取未读数,刷新页面
     */
    public static void againRequestPort() {
        if (!isFristIntoNewsFragment) {
            tmNewsPresenter.getTMUserRemark(TMApplication.TM_RESP_USER_VO.getUserId());
        }
    }

    /**
     * 收到新消息后重新读取聊天列表。消息监听可能在环信的线程里调用，所以到主线程刷新
     */
    public static void againShowChatList() {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (tmNewsFragment != null && tmNewsFragment.isVisible()) {
                    tmNewsFragment.showChatList();
                }
            }
        });
    }

    /**
     * 读取聊天列表，最后聊天的在前
     */
    void showChatList() {
        chatList.clear();
        synchronized (TMHuanXinChatUtils.unReadMessageMap) {
            TMHuanXinChatUtils.loadUnReadMessageMap();
            chatList.addAll(TMHuanXinChatUtils.unReadMessageMap.entrySet());
        }
        Collections.reverse(chatList);
        tmNewsChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTMUserRemark(TMRespUserRemarkVO tmRespUserRemarkVO) {
        unreadCommentNum = tmRespUserRemarkVO.getUnreadCommentNum() == null ? 0 : tmRespUserRemarkVO.getUnreadCommentNum();
        unreadLikeNum = tmRespUserRemarkVO.getUnreadLikeNum() == null ? 0 : tmRespUserRemarkVO.getUnreadLikeNum();
        unreadNoticeNum = tmRespUserRemarkVO.getUnreadPushContentNum() == null ? 0 : tmRespUserRemarkVO.getUnreadPushContentNum();
        commentNumText.setText(String.valueOf(unreadCommentNum));
        likeNumText.setText(String.valueOf(unreadLikeNum));
        noticeNumText.setText(String.valueOf(unreadNoticeNum));
    }

    /**
     * 消息-聊天列表Adapter：对方手机号 -> 聊天信息
     */
    static class TMNewsChatAdapter extends BaseAdapter {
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

        static class TMNewsChatViewHolder {
            TMRoundImageView portraitImg;//对方头像
            TextView nickNameText;
            TextView lastMessageText;
            TextView unReadNumText;
            TextView timeText;
        }
    }
}
