// Stand-in for the Hyphenate chat SDK (com.hyphenate): the served AAR holds native libraries for Android devices only, and the chat service cannot be had here.
package com.hyphenate;

/** Result of an asynchronous chat call. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
