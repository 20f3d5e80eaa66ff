/*
 * Shows toasts through one shared static Toast, so a new message replaces the text and duration of
 * the existing toast instead of queueing another. The first call of any overload builds the toast
 * from the application context, and later calls reuse it. hideToast cancels it but keeps the
 * instance for reuse.
 */
package com.example.pusecurityup.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局Toast
 *
 */
public class T {
    private static Toast toast = null;

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param msg
     */
    public static void showShort(Context context, CharSequence msg) {
        if (toast == null) {
            // The application context is used so that the shared toast does not keep the calling
            // screen's context alive.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param msg
     */
    public static void showShort(Context context, int msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // In the int overloads msg is a string resource id, which setText resolves.
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 长时间显示Toast
     *
     * @param context
     * @param msg
     */
    public static void showLong(Context context, CharSequence msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * 长时间显示Toast
     *
     * @param context
     * @param msg
     */
    public static void showLong(Context context, int msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param msg
     * @param duration
     */
    public static void show(Context context, CharSequence msg, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            toast.setText(msg);
            // duration is passed on as given, normally Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param msg
     * @param duration
     */
    public static void show(Context context, int msg, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }


    /**
     * Hide the toast, if any.
     */
    public static void hideToast() {
        if (null != toast) {
            // The toast is cancelled but the field is not cleared, so the next show call reuses
            // it.
            toast.cancel();
        }
    }
}
