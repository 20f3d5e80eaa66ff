/*
 * Keeps at most one non-cancelable progress dialog in a static field: show first closes any
 * earlier dialog, and close dismisses it if it is showing and then forgets it.
 */
package com.example.pusecurityup.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的进度框，同一时间只显示一个
 */
public class LoadPD {
    private static ProgressDialog dialog;

    public static void show(Context context, String msg) {
        close();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
