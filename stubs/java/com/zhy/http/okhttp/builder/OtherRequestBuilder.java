// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves; runs over the real okhttp3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/** DELETE, without a body. */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    @Override
    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).method("DELETE", null).build());
    }
}
