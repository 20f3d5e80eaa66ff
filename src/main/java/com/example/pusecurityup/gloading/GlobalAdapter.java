/*
 * Supplies Gloading with the status view for each state. It reuses the previous
 * GlobalLoadingStatusView when Gloading hands one back, and otherwise creates a new one bound to
 * the holder's retry task.
 */
package com.example.pusecurityup.gloading;

import android.view.View;

import com.billy.android.loading.Gloading;

public class GlobalAdapter implements Gloading.Adapter {

    String HIDE_LOADING_STATUS_MSG = "hide_loading_status_msg";

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView loadingView = null;
        if (convertView != null && convertView instanceof GlobalLoadingStatusView) {
            loadingView = (GlobalLoadingStatusView) convertView;
        }
        if (loadingView == null) {
            loadingView = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }
        loadingView.setStatus(status);

        Object data = holder.getData();
        // Callers hide the message text by passing exactly this string as holder data; null or any
        // other data shows it.
        if (HIDE_LOADING_STATUS_MSG.equals(data)) {
            loadingView.setMsgViewVisibility(false);
        } else {
            loadingView.setMsgViewVisibility(true);
        }
        return loadingView;
    }

}
