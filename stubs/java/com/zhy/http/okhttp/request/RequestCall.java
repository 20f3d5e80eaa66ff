// Stand-in for the okhttputils library: only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(c, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    String body = response.body().string();
                    deliver(c, body, response.isSuccessful() ? null
                            : new IOException("HTTP " + response.code() + " " + response.message()));
                } catch (IOException e) {
                    deliver(c, null, e);
                } finally {
                    response.close();
                }
            }

            private void deliver(final Call c, final String body, final Exception e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (c.isCanceled()) {
                            return;
                        }
                        if (e != null) {
                            callback.onError(c, e, 0);
                        } else {
                            callback.onResponse(body, 0);
                        }
                    }
                });
            }
        });
    }
}
