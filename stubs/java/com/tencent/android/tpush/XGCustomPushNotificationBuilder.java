// Stand-in for XG push (com.tencent.android.tpush), which no registry serves; the push service cannot be had here.
package com.tencent.android.tpush;

import android.net.Uri;

/** Notification style settings; the stand-in shows no notifications, so it takes them and keeps none. */
public class XGCustomPushNotificationBuilder {
    public XGCustomPushNotificationBuilder setSound(Uri sound) {
        return this;
    }

    public XGCustomPushNotificationBuilder setDefaults(int defaults) {
        return this;
    }

    public XGCustomPushNotificationBuilder setFlags(int flags) {
        return this;
    }

    public XGCustomPushNotificationBuilder setIcon(Integer icon) {
        return this;
    }

    public void setLayoutId(int id) {
    }

    public void setLayoutTextId(int id) {
    }

    public void setLayoutTitleId(int id) {
    }

    public void setLayoutIconId(int id) {
    }

    public void setLayoutIconDrawableId(int id) {
    }

    public void setLayoutTimeId(int id) {
    }
}
