// Stand-in for the okhttputils library: only the members this app calls.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends RequestBuilder<GetBuilder> {

    @Override
    protected Request finish(Request.Builder builder) {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                u.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.url(u.build()).get().build();
    }
}
