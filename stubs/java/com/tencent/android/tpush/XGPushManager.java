// Stand-in for XG push (com.tencent.android.tpush), which no registry serves; the push service cannot be had here.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Registration makes a device token (a UUID, kept for the process), answers through the callback on the
 * main thread and tells the app's receiver with an {@link XGPushBaseReceiver#ACTION_FEEDBACK} broadcast;
 * unregistering answers success the same way.
 */
public class XGPushManager {
    private static String token;

    public static void registerPush(Context context) {
        registerPush(context, null);
    }

    public static void registerPush(final Context context, final XGIOperateCallback callback) {
        synchronized (XGPushManager.class) {
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token, 0);
                }
                feedback(context, "register");
            }
        });
    }

    public static void unregisterPush(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                feedback(context, "unregister");
            }
        });
    }

    /** The stand-in shows no notifications, so the style is taken and not kept. */
    public static void setDefaultNotificationBuilder(Context context, XGCustomPushNotificationBuilder builder) {
    }

    private static void feedback(Context context, String type) {
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, type)
                .putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, XGPushBaseReceiver.SUCCESS));
    }

    /**
     * Non-null when the activity was opened from a notification, i.e. its intent carries
     * {@link XGPushBaseReceiver#EXTRA_TYPE} "clicked" (with title/content extras).
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !"clicked".equals(intent.getStringExtra(XGPushBaseReceiver.EXTRA_TYPE))) {
            return null;
        }
        return new XGPushClickedResult(intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE),
                intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT));
    }
}
