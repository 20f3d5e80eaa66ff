// Stand-in for the okhttputils library: only the members this app calls (DELETE without a body).
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

public class DeleteBuilder extends RequestBuilder<DeleteBuilder> {

    @Override
    protected Request finish(Request.Builder builder) {
        return builder.url(url).delete().build();
    }
}
