/*
 * Reports whether the device has a connected active network, as a three-state Boolean.
 */
package com.example.pusecurityup.gloading;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

    /**
     * 是否网络可用
     */
    public static Boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager)
                    context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo netInfo = manager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {

        }
        // null means unknown: either the connectivity service was unavailable or an exception was
        // thrown, so callers must check for null before unboxing.
        return null;
    }

}
