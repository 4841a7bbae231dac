// Stand-in for ShareSDK (cn.sharesdk), which no registry serves; third-party sign-in and sharing are services that cannot be had here.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

/**
 * A sign-in/share platform. The signed-in account comes from system properties named after the
 * platform's NAME: zijiban.sharesdk.NAME.userId (required), .userName, .userIcon and .gender
 * ("f" for female, anything else male); without userId, authorize() and showUser() answer onError.
 * share() always completes. Answers come on a background thread, with the listener set at the time of the call.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private volatile PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void authorize() {
        answer(ACTION_AUTHORIZING, new HashMap<String, Object>(), true);
    }

    public void showUser(String account) {
        answer(ACTION_USER_INFOR, null, true);
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", name + " share " + params.values);
        answer(ACTION_SHARE, new HashMap<String, Object>(), false);
    }

    private void answer(final int action, final HashMap<String, Object> res, final boolean needsAccount) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Thread("ShareSDK") {
            @Override
            public void run() {
                String userId = prop("userId");
                if (needsAccount && (userId == null || userId.isEmpty())) {
                    l.onError(Platform.this, action, new Throwable("no account set for " + name + " (zijiban.sharesdk." + name + ".userId)"));
                } else {
                    l.onComplete(Platform.this, action, res != null ? res : profile(userId));
                }
            }
        }.start();
    }

    private String prop(String key) {
        return System.getProperty("zijiban.sharesdk." + name + "." + key);
    }

    /** The user-info map under the keys each platform uses. */
    private HashMap<String, Object> profile(String userId) {
        String userName = prop("userName") != null ? prop("userName") : userId;
        String icon = prop("userIcon") != null ? prop("userIcon") : "";
        boolean female = "f".equals(prop("gender"));
        HashMap<String, Object> m = new HashMap<>();
        if ("QQ".equals(name) || "QZone".equals(name)) {
            m.put("figureurl_2", "http://qzapp.qlogo.cn/qzapp/0/" + userId + "/100");
            m.put("figureurl_qq_2", icon);
            m.put("nickname", userName);
            m.put("gender", female ? "女" : "男");
        } else if ("SinaWeibo".equals(name)) {
            m.put("id", userId);
            m.put("name", userName);
            m.put("profile_image_url", icon);
            m.put("gender", female ? "f" : "m");
        } else {
            m.put("openid", userId);
            m.put("nickname", userName);
            m.put("headimgurl", icon);
            m.put("sex", female ? "2" : "1");
        }
        return m;
    }

    /** What to share. */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
