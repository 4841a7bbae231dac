/*
 * A splash page that waits one second and then routes to the guidance, login or home page. It does
 * this by posting a delayed message to a Handler whose cases start the next activity and finish
 * the splash. onCreate also replaces the static connection listener, loads chat data if a previous
 * chat login exists, configures analytics, finishes any lingering home activity and registers for
 * XG push, saving the token. onResume checks whether the launch came from a push click and, if so,
 * installs a custom notification style and finishes.
 */
package com.dortefen.zijiban.module.login.activity;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.dictionary.TMConstantDic;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.common.vender.storage.TMSharepreference;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.news.fragment.TMNewsFragment;
import com.dortefen.zijiban.util.TMYouMengUtil;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

/**
 * 闪频
 */
public class TMStrobeFrequencyActivity extends TMBaseActivity {

    /**
     * Delay in milliseconds applied to every routing message, so each route fires 1000 ms (one
     * second) after onCreate.
     */
    public static final long STROBE_FREQUENCY_PAGE_STOPTIME = 1000;
    /**
     * Message codes are only compared with each other in handleMessage; they just need to be
     * distinct.
     */
    public static final int SKIP_GUIDANCE = 54867043;
    public static final int SKIP_LOGIN_ACTIVITY = 1196866;
    public static final int SKIP_HOME = 3429957;

    /**
     * Cache and preference key under which the FRIST_LOGIN marker is stored.
     */
    public static final String FRIST_LOGIN_CACHE_KEY = "isFristLoginZiJiBan";
    public static final String FRIST_LOGIN = "0X632797289452";

    /**
     * Static, replaced on every onCreate and cleared in onDestroy; each instance holds the activity that created it.
     */
    public static MyConnectionListener myConnectionListener = null;
    /**
     * Set in onCreate; only getIsFristLoginZiJiBan reads it, for its log line.
     */
    ACache aCache;
    SharedPreferences sharedPreferences;

    /**
     * Created during construction on the main thread, so every routing case runs on the UI thread.
     * Each case starts exactly one activity and finishes the splash.
     */
    Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 登录
                case SKIP_LOGIN_ACTIVITY:
                    startActivity(new Intent(TMStrobeFrequencyActivity.this, TMNewLoginActivity.class));
                    finish();
                    break;
                // 引导
                case SKIP_GUIDANCE:
                    Log.d(">>>闪屏页", "想要进入引导页面");
                    // The guidance route seeds the cache with each "first…" key set to its own
                    // name and puts FRIST_LOGIN under the first-login key. It then calls
                    // TMSharepreference.setSharedPreference before leaving.
                    ACache mCache = ACache.get(TMStrobeFrequencyActivity.this);
                    mCache.put("firstInstall", "firstInstall");
                    mCache.put("firstSlideSquare", "firstSlideSquare");
                    mCache.put("firstJoinCircle", "firstJoinCircle");
                    mCache.put("firstAttention", "firstAttention");
                    mCache.put("firstSlideCategory", "firstSlideCategory");
                    mCache.put("firstMine", "firstMine");
                    mCache.put(FRIST_LOGIN_CACHE_KEY, FRIST_LOGIN);
                    new TMSharepreference(TMStrobeFrequencyActivity.this).setSharedPreference();
                    startActivity(new Intent(TMStrobeFrequencyActivity.this, TMGuidanceActivity.class));
                    finish();
                    break;
                // 家
                case SKIP_HOME:
                    startActivity(new Intent(TMStrobeFrequencyActivity.this, TMHomeActivity.class));
                    finish();
                    break;

            }
        }
    };
    Boolean xx = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_strobe_frequency_activity);
        // A new listener replaces the static one on every create, tied to this instance, and
        // onDestroy clears it.
        myConnectionListener = new MyConnectionListener();
        aCache = ACache.get(this);
        setTranslucentStatus();
        initTMHuanXin(); //登录环信
        initUMStatistics(); // 初始化友盟统计

        // A home activity instance that is still referenced is finished before routing, so routing
        // to home starts a fresh one.
        if (TMHomeActivity.activity != null) { // 在这里被回收
            TMHomeActivity.activity.finish();
        }
        TMNewsFragment.isFristIntoNewsFragment = true;

        // If the stored preference equals FRIST_LOGIN, the stored user id decides between login
        // and home; any other value, including none, sends the user to guidance. Example: the
        // marker is present and the user id is 0, so login opens after one second.
        if (FRIST_LOGIN.equals(new TMSharepreference(this).getSahrePreference())) {
            Long userId = new TMSharepreference(this).getStorageUserId();
            Log.d(">>>>>userId=", userId + "=====================useid");
            // The null test must come first, because comparing the Long with 0 unboxes it and
            // would throw on null.
            if (userId == null || userId == 0 || "".equals(userId)) {
                h.sendEmptyMessageDelayed(SKIP_LOGIN_ACTIVITY, STROBE_FREQUENCY_PAGE_STOPTIME);
            } else {
                h.sendEmptyMessageDelayed(SKIP_HOME, STROBE_FREQUENCY_PAGE_STOPTIME);
            }
        } else {
            h.sendEmptyMessageDelayed(SKIP_GUIDANCE, STROBE_FREQUENCY_PAGE_STOPTIME);
        }

        Context context = getApplicationContext();
        // Registration uses the application context. On success the token is cast to String and
        // kept in TMApplication.XG_TOKEN for later use; on failure the details are only printed.
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object token, int flag) {
                System.out.println("注册成功了>>>>>token是什么呢" + token);
                TMApplication.XG_TOKEN = (String) token;
                System.out.println("注册成功了>>>>>token=" + TMApplication.XG_TOKEN);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                System.out.println("注册失败了>>>>>arg0是什么呢" + data);
                System.out.println("注册失败了>>>>>arg1是什么呢" + errCode);
                System.out.println("注册失败了>>>>>arg2是什么呢" + msg);
            }
        });
    }

    /**
     * 透明状态栏
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }

        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(Color.TRANSPARENT);
    }


    /**
     * Reads the first-login marker from ACache; aCache must already have been set by onCreate or
     * the log line fails.
     */
    public String getIsFristLoginZiJiBan() {
        Log.i("检查", aCache.getAsString(FRIST_LOGIN_CACHE_KEY) + "|");
        String isfirst = ACache.get(this).getAsString(FRIST_LOGIN_CACHE_KEY);
        return isfirst;
    }

    /**
     * 初始化友盟统计功能
     * 场景类型为普通
     * 禁止默认的页面统计方式
     * 加密传输数据
     */
    public void initUMStatistics() {
        TMYouMengUtil.setScenType(this, TMConstantDic.YOUMENT_SCENE_TYPE.NORMAL);
        TMYouMengUtil.forbidDefaultPageStatisticsWay();
        TMYouMengUtil.enableEncrypt(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null result is treated as a launch from a tapped push notification. Its title and
        // content are printed, the notification style is installed and the splash finishes. Only
        // the other path records the page for analytics.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        System.out.println("闪屏页的onresume方法>>>>>***************************000");
        if (click != null) {
            //判断是否来自信鸽的推送
            System.out.println("信鸽被点击了>>>>>***************************");
            String title = click.getTitle();
            System.out.println("通知被点击了>>>>>>返回的标题呢" + title);
            String message = click.getContent();
            System.out.println("通知被点击了>>>>>>返回的内容呢" + message);

            //自定义样式
            initCustomPushNotificationBuilder(this.getApplicationContext());

            finish();
        } else {
            TMYouMengUtil.setUMActivityCustomNameOnResume(this, "闪频页");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "闪频页");
    }

    @Override
    protected void onDestroy() {
        // Clearing the static reference stops it from holding this destroyed activity through the
        // listener's outer instance.
        myConnectionListener = null;
        super.onDestroy();
    }

    /**
     * 信鸽的通知样式设置
     */
    private void initCustomPushNotificationBuilder(Context content) {

        // Notifications use the default alarm ringtone and default vibration and carry
        // FLAG_NO_CLEAR. Their title, text, icon and time are mapped onto views of
        // tm_xg_notification, and the builder is set as the default for the given context.
        XGCustomPushNotificationBuilder build = new XGCustomPushNotificationBuilder();
        build.setSound(RingtoneManager.getActualDefaultRingtoneUri(
                getApplicationContext(), RingtoneManager.TYPE_ALARM))
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setFlags(Notification.FLAG_NO_CLEAR);
        build.setLayoutId(R.layout.tm_xg_notification);
        build.setLayoutTextId(R.id.content);
        build.setLayoutTitleId(R.id.title);
        build.setLayoutIconId(R.id.icon);
        build.setLayoutIconDrawableId(R.mipmap.logo_banban);
        build.setIcon(R.mipmap.logo_banban);
        build.setLayoutTimeId(R.id.time);
        XGPushManager.setDefaultNotificationBuilder(content, build);
    }

    /**
     * 环信连接状态监听
     */
    public class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            // Toasts are posted through runOnUiThread so they show on the main thread whatever
            // thread reports the disconnect.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Code 207 shows the account-removed message and 206 the signed-in-elsewhere
                    // message. Any other code shows either server-unreachable or
                    // network-unavailable, depending on whether a network is present.
                    if (error == 207) {
                        Toast.makeText(TMStrobeFrequencyActivity.this, "显示帐号已经被移除", Toast.LENGTH_SHORT).show();
                    } else if (error == 206) {
                        Toast.makeText(TMStrobeFrequencyActivity.this, "显示帐号在其他设备登录", Toast.LENGTH_SHORT).show();
                    } else {
                        if (NetUtils.hasNetwork(TMStrobeFrequencyActivity.this)) {
                            Toast.makeText(TMStrobeFrequencyActivity.this, "连接不到聊天服务器", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TMStrobeFrequencyActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });

        }
    }

    /**
     * 登录环信
     */
    public void initTMHuanXin() {

        // Groups and conversations are loaded only when a previous chat login exists; otherwise
        // this method does nothing.
        if (EMClient.getInstance().isLoggedInBefore()) {
            Log.i("检查环信", "闪频页环信自动登录");
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
        }
    }

    /**
     * Writes FRIST_LOGIN under the key in the private "isFirst" preferences (mode 0), and commit
     * writes it synchronously.
     */
    public void setSharedPreference() {
        sharedPreferences = this.getSharedPreferences("isFirst", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FRIST_LOGIN_CACHE_KEY, FRIST_LOGIN);
        editor.commit();
    }

    /**
     * Returns "" when nothing was ever written; onCreate compares TMSharepreference's value, not
     * this method's.
     */
    public String getSahrePreference() {
        sharedPreferences = this.getSharedPreferences("isFirst", 0);
        String username = sharedPreferences.getString(FRIST_LOGIN_CACHE_KEY, "");
        return username;

    }
}
