package com.dortefen.zijiban.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.bean.HuanXinFromChatUserUnReadMessageBean;
import com.dortefen.zijiban.module.news.fragment.TMNewsFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 环信(HuanXin)聊天工具类：登录聊天服务器，记录和我聊天的人及其未读消息。
 * The chat partners are kept in unReadMessageMap, keyed by their phone number (their chat user
 * name), and saved as JSON in the current user's preferences (TMSharedPreferencesUtil), so the
 * list survives a restart.
 */
public class TMHuanXinChatUtils {
    private static final String TAG = "检查环信";

    /**
     * 聊天对象：手机号 -> 头像、昵称、最后一条消息、未读数、时间、年龄、性别
     */
    public static final Map<String, HuanXinFromChatUserUnReadMessageBean> unReadMessageMap = new LinkedHashMap<>();

    /**
     * User id whose preferences unReadMessageMap was loaded from; null until loaded.
     */
    private static String unReadMessageMapUserId = null;

    /**
     * 全局消息监听：收到消息时更新发送人的最后一条消息、时间和未读数。
     * Added after each chat login and removed at logout (TMPersonalSetPresenter).
     */
    public static EMMessageListener emMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                addReceivedMessage(message);
            }
            //消息页显示时刷新聊天列表
            TMNewsFragment.againShowChatList();
        }
    };

    /**
     * 登录环信
     *
     * @param phoneNo  聊天账号(手机号)
     * @param password 聊天密码(由服务器分配)
     */
    public static void huanXinLoginIsSuccess(String phoneNo, String password, final Context context) {
        if (TextUtils.isEmpty(phoneNo) || TextUtils.isEmpty(password)) {
            Log.i(TAG, "没有环信账号或密码，无法登录");
            setLoginState(context, false);
            return;
        }
        EMClient.getInstance().login(phoneNo, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // 加载群组和会话
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // Removed first, so a second login does not add the listener twice.
                EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
                EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
                Log.d(TAG, "登录聊天服务器成功！");
                setLoginState(context, true);
            }

            @Override
            public void onProgress(int progress, String status) {
                // Not logged in until onSuccess.
                setLoginState(context, false);
            }

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "登录聊天服务器失败！" + code + " " + message);
                setLoginState(context, false);
            }
        });
    }

    /**
     * 添加(或更新)一个聊天对象，打开和他的聊天页面前调用
     *
     * @param phoneNo 对方手机号(聊天账号)
     */
    public static void addItemToUnReadMessageMap(String phoneNo, HuanXinFromChatUserUnReadMessageBean bean) {
        if (phoneNo == null || bean == null) {
            return;
        }
        synchronized (unReadMessageMap) {
            loadUnReadMessageMap();
            unReadMessageMap.put(phoneNo, bean);
            saveUnReadMessageMap();
        }
        // Profile of the other person, read again by phone number when a message of theirs comes in.
        TMSharedPreferencesUtil sp = currentUserPreferences(TMApplication.getContext());
        if (sp != null) {
            sp.setOtherPortraitUrl(phoneNo, bean.getFromChatUserPortraitUrl());
            sp.setOtherNickName(phoneNo, bean.getFromChatUserNickName());
            sp.setOtherAge(phoneNo, bean.getFromChatUserAge());
            sp.setOtherSex(phoneNo, bean.getFromChatUserSex());
        }
    }

    /**
     * 消息的文字：文本消息的内容，其他消息为"[消息]"
     */
    public static String messageText(EMMessage message) {
        Object body = message.getBody();
        return body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : "[消息]";
    }

    /**
     * 收到一条消息：最后一条消息、时间更新，未读数加一
     */
    private static void addReceivedMessage(EMMessage message) {
        String from = message.getFrom();
        if (from == null) {
            return;
        }
        String text = messageText(message);
        synchronized (unReadMessageMap) {
            loadUnReadMessageMap();
            HuanXinFromChatUserUnReadMessageBean bean = unReadMessageMap.get(from);
            if (bean == null) {
                TMSharedPreferencesUtil sp = currentUserPreferences(TMApplication.getContext());
                String nickName = sp == null || TextUtils.isEmpty(sp.getOtherNickName(from)) ? from : sp.getOtherNickName(from);
                bean = new HuanXinFromChatUserUnReadMessageBean(
                        sp == null ? "" : sp.getOtherPortraitUrl(from), nickName, text, "0",
                        Long.toString(message.getMsgTime()),
                        sp == null ? "" : sp.getOtherAge(from), sp == null ? "" : sp.getOtherSex(from));
            }
            int unRead = 0;
            try {
                unRead = Integer.parseInt(bean.getFromChatUserUnReadNum());
            } catch (NumberFormatException e) {
                // "" or null: nothing unread yet.
            }
            bean.setFromChatUserUnReadNum(Integer.toString(unRead + 1));
            bean.setFromChatUserLastMessageStr(text);
            bean.setFromChatUserUnReadLastMessageTime(Long.toString(message.getMsgTime()));
            // The latest sender moves to the end of the map.
            unReadMessageMap.remove(from);
            unReadMessageMap.put(from, bean);
            saveUnReadMessageMap();
        }
    }

    private static void setLoginState(Context context, boolean success) {
        TMSharedPreferencesUtil sp = currentUserPreferences(context);
        if (sp != null) {
            sp.setIsLoginHuanXinSuccess(success);
        }
    }

    /**
     * The logged-in user's preferences, or null while nobody is logged in.
     */
    private static TMSharedPreferencesUtil currentUserPreferences(Context context) {
        if (context == null || TMApplication.TM_RESP_USER_VO == null || TMApplication.TM_RESP_USER_VO.getUserId() == null) {
            return null;
        }
        return TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), context);
    }

    /**
     * Reads the map of the current user from the preferences when the user changed since the last
     * read. Called with unReadMessageMap locked.
     */
    public static void loadUnReadMessageMap() {
        if (TMApplication.TM_RESP_USER_VO == null || TMApplication.TM_RESP_USER_VO.getUserId() == null) {
            return;
        }
        String userId = Long.toString(TMApplication.TM_RESP_USER_VO.getUserId());
        if (userId.equals(unReadMessageMapUserId)) {
            return;
        }
        unReadMessageMap.clear();
        unReadMessageMapUserId = userId;
        TMSharedPreferencesUtil sp = currentUserPreferences(TMApplication.getContext());
        if (sp == null) {
            return;
        }
        String json = sp.getUnReadMessageMapJson();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            Map<String, HuanXinFromChatUserUnReadMessageBean> saved = new Gson().fromJson(json,
                    new TypeToken<LinkedHashMap<String, HuanXinFromChatUserUnReadMessageBean>>() {
                    }.getType());
            if (saved != null) {
                unReadMessageMap.putAll(saved);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "聊天列表读取失败", e);
        }
    }

    /**
     * Called with unReadMessageMap locked.
     */
    private static void saveUnReadMessageMap() {
        TMSharedPreferencesUtil sp = currentUserPreferences(TMApplication.getContext());
        if (sp != null) {
            sp.setUnReadMessageMapJson(new Gson().toJson(unReadMessageMap));
        }
    }
}
