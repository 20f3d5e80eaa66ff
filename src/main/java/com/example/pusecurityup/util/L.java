/*
 * Logs a URL with its parameters appended as a query string under one fixed tag.
 */
package com.example.pusecurityup.util;

import android.util.Log;

import java.util.Map;

/**
 * 日志
 */
public class L {
    private static final String TAG = "pusecurityup";

    /**
     * 打印带参数的请求地址
     */
    public static void syparams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        // The first pair follows '?' and each later one '&': {a=1,b=2} gives url?a=1&b=2, in the
        // map's iteration order.
        char separator = '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = '&';
        }
        Log.i(TAG, sb.toString());
    }
}
