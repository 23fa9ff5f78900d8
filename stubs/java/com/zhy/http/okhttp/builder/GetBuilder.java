// Stand-in for okhttputils 2.6 (com.zhy.http.okhttp.builder.GetBuilder): a GET with the params in the query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        HttpUrl.Builder b = OkHttpUtils.route(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
        }
        // Builds the request from the URL and params alone, with no headers or tag, unlike
        // okhttputils, whose GetRequest also sets the builder's headers and tag.
        return new RequestCall(new Request.Builder().url(b.build()).build(), id);
    }
}
