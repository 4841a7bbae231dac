// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves; runs over the real okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/** Holds the OkHttpClient and hands out request builders. */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;

    public OkHttpUtils(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            instance = new OkHttpUtils(client);
        }
        return instance;
    }

    /** The one that initClient made (the app makes it as it starts). */
    public static OkHttpUtils getInstance() {
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OtherRequestBuilder delete() {
        return new OtherRequestBuilder();
    }
}
