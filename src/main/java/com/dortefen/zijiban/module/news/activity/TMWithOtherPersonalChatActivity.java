/*
 * Hosts a one-to-one chat screen: it reads the other person's nickname and phone number from the
 * launching intent, collects the signed-in user's profile values from per-user shared preferences,
 * and passes them as arguments to an EaseChatFragment placed in the layout's RelativeLayout.
 * onCreate must inflate the layout before ButterKnife binds it, and initData must run before
 * initFragment because the fragment arguments use the fields it fills. While the screen is in the
 * foreground the TMHuanXinNewMessageSever service is stopped; it is started again on pause.
 */
package com.dortefen.zijiban.module.news.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.service.TMHuanXinNewMessageSever;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;

public class TMWithOtherPersonalChatActivity extends TMBaseFragmentActivity {

    @BindView(R.id.with_ohter_personal_chat_rl)
    RelativeLayout withOtherPersonalChatRl;

    /**
     * Filled by initData from the intent extras; each stays null if the launcher did not supply
     * its key.
     */
    String otherNickNime;
    String otherPhoneNo;
    String minePortraitUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tm_with_other_personal_chat_activity);
        ButterKnife.bind(this);
        initData();
        initFragment();
    }

    public void initData() {
        Intent intent = getIntent();
        otherNickNime = intent.getStringExtra("otherDetailOtherPhoneNoStr");//和我聊天的这个人的昵称
        otherPhoneNo = intent.getStringExtra("otherDetailOtherPhoneNo");
        // Preferences are opened under the current user's id, so each signed-in account reads its
        // own stored profile; this needs TMApplication.TM_RESP_USER_VO and its user id to be set
        // before the screen opens.
        TMSharedPreferencesUtil tmSharedPreferencesUtil = TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId().longValue()), this);
        minePortraitUrl = tmSharedPreferencesUtil.getMinePortraitUrl();

    }

    /**
     * Builds the argument bundle for the chat fragment, then adds the fragment only if the
     * container is still empty.
     */
    public void initFragment() {
        final EaseChatFragment easeChatFragment = new EaseChatFragment();
        Bundle args = new Bundle();
        args.putInt("chatType", 1);//单聊
        args.putString("userId", otherPhoneNo);//(和我聊天的这个人的手机号)
        if (TMApplication.TM_RESP_USER_VO.getUserId() != null) {
            args.putString("MineUserId", Long.toString(TMApplication.TM_RESP_USER_VO.getUserId().longValue()));//(我的id)
        }
        args.putString("otherNickNime", otherNickNime);//(和我聊天的这个人的昵称)
        // Portrait, nickname, phone number, age and sex are each read fresh from the same per-user
        // preferences rather than from the fields set in initData.
        args.putString("chatFragmentMinePortraitUrl", TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId().longValue()), this).getMinePortraitUrl());
        args.putString("chatFragmentMineUserName", TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId().longValue()), this).getMineNickName());
        args.putString("chatFragmentMinePhoneNo", TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId().longValue()), this).getMinePhoneNo());//(我的手机号)
        args.putString("chatFragmentMineAge", TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId().longValue()), this).getMineAge());//(我的年龄)
        args.putString("chatFragmentMineSex", TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId().longValue()), this).getMineSex());//(我的性别)
        Log.i("检查", "初始化聊天Fragment:我的手机号 " + TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId().longValue()), this).getMinePhoneNo());


        easeChatFragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change or process restore, the FragmentManager recreates the
        // earlier fragment in this container from saved state, so returning here keeps a second
        // chat fragment from being stacked on top; the bundle built above is then discarded.
        if (fragmentManager.findFragmentById(R.id.with_ohter_personal_chat_rl) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This runs on every onCreate and adds a chat fragment to the RelativeLayout container
        // unless one is already there.
        transaction.add(R.id.with_ohter_personal_chat_rl, easeChatFragment);

        transaction.commit();
    }

    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(TMWithOtherPersonalChatActivity.this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stopping the service here and starting it in onPause means it runs only while this chat
        // is not the visible screen.
        Intent intent = new Intent(this, TMHuanXinNewMessageSever.class);
        stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Intent intent = new Intent(this, TMHuanXinNewMessageSever.class);
        startService(intent);
    }
}
