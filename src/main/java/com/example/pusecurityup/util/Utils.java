/*
 * Reads the app's version name and rewrites API URLs to point at a server named by a system
 * property.
 */
package com.example.pusecurityup.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息与服务器地址
 */
public class Utils {
    /**
     * 系统属性：服务器地址（如 http://127.0.0.1:8080）。设置后，接口地址改用它；未设置时用代码中写定的地址。
     */
    public static final String SERVER = "pusecurityup.server";

    /**
     * 当前版本名称
     */
    public static String getVersionNo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 接口地址：设置了服务器地址时，把 /sc/rest/ 之前的部分换成它
     */
    public static String url(String url) {
        String server = System.getProperty(SERVER);
        if (server == null || server.isEmpty()) {
            return url;
        }
        return server + url.substring(url.indexOf("/sc/rest/"));
    }
}
