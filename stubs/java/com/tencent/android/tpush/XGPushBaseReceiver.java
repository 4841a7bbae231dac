// Stand-in for XG push (com.tencent.android.tpush), which no registry serves; the push service cannot be had here.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns XGPushManager's broadcasts into the callbacks below: action {@link #ACTION_FEEDBACK} with
 * {@link #EXTRA_TYPE} "register" or "unregister" and int extra {@link #EXTRA_ERROR_CODE} (0 = success).
 * Nothing here pushes messages or sets tags, so the other callbacks are never called.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String EXTRA_TYPE = "xg.type";
    public static final String EXTRA_TITLE = "xg.title";
    public static final String EXTRA_CONTENT = "xg.content";
    public static final String EXTRA_ERROR_CODE = "xg.errorCode";
    public static final int SUCCESS = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        int code = intent.getIntExtra(EXTRA_ERROR_CODE, SUCCESS);
        if ("register".equals(type)) {
            onRegisterResult(context, code, new XGPushRegisterResult());
        } else if ("unregister".equals(type)) {
            onUnregisterResult(context, code);
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tag);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tag);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
