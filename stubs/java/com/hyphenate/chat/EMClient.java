// Stand-in for the Hyphenate chat SDK (com.hyphenate): the served AAR holds native libraries for Android devices only, and the chat service cannot be had here.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

/**
 * The chat client: login and logout always succeed (callbacks on the main thread); the
 * logged-in user is remembered in the "hyphenate_standin" preferences of the context given to init().
 */
public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private Context context;
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context;
        currentUser = context.getSharedPreferences("hyphenate_standin", Context.MODE_PRIVATE).getString("user", null);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void login(String username, String password, final EMCallBack callback) {
        setUser(username);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        setUser(null);
        chatManager.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** The connection never drops here, so no listener is ever told. */
    public void addConnectionListener(EMConnectionListener listener) {
    }

    public void removeConnectionListener(EMConnectionListener listener) {
    }

    private synchronized void setUser(String user) {
        currentUser = user;
        context.getSharedPreferences("hyphenate_standin", Context.MODE_PRIVATE).edit().putString("user", user).apply();
    }
}
