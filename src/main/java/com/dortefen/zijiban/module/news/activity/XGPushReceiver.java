/*
 * Receives callbacks from the Tencent XG push SDK. The registration, unregistration, tag,
 * text-message and notification-click callbacks only print a numbered marker to standard output.
 * When a notification is shown, the receiver prints and logs it and, if both the context and the
 * result are present, calls static methods on TMHomeActivity and TMNewsFragment that the comment
 * there describes as setting the red dot and refreshing the message list.
 */
package com.dortefen.zijiban.module.news.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.news.fragment.TMNewsFragment;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class XGPushReceiver extends XGPushBaseReceiver {
    private Intent intent = new Intent("com.dortefen.zijiban.activity.UPDATE_LISTVIEW");

    // 1.注册回调
    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult tpushRegisterResult) {
        System.out.println("消息的透传???什么东西>>>>>66666666666");
    }

    // 2.反注册回调
    @Override
    public void onUnregisterResult(Context context, int i) {
        System.out.println("消息的透传???什么东西>>>>>55555555555");
    }

    // 3.设置标签回调
    @Override
    public void onSetTagResult(Context context, int i, String s) {
        System.out.println("消息的透传???什么东西>>>>>4444444444");
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
        System.out.println("消息的透传???什么东西>>>>>33333333333");
    }

    // 4. "消息透传"回调
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        System.out.println("消息的透传???什么东西>>>>>2222222222");
    }

    // 5. "通知被打开"回调
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        System.out.println("消息的透传???什么东西>>>>>1111111111");
    }

    // 6. "通知被展示"回调
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        System.out.println("消息的透传???什么东西>>>>>onNotifactionShowedResult=" + notifiShowedRlt);


        Intent intent = new Intent();
        intent.setAction("xgPush");
        Log.d(">>>>>>>>>服务", ">>>>>>>>>>>广播发送成功");
        // A null context or null result skips both static calls, leaving the red dot and the
        // message list as they were; otherwise the red dot call runs first, then the list request.
        if (context != null && notifiShowedRlt != null) {
            //调用 设置红点 以及 刷新 消息列表 的方法


            TMHomeActivity.setRedDotTextVisible();
            TMNewsFragment.againRequestPort();
        }
    }
}
