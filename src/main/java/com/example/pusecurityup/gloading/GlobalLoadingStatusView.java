/*
 * Shows one loading state as an image and a message inflated from a layout, chosen by setStatus
 * from the Gloading status code. The failed and empty states make the whole view clickable to run
 * the retry task given at construction. The success state hides the view.
 */
package com.example.pusecurityup.gloading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billy.android.loading.Gloading;
import com.example.pusecurityup.R;

@SuppressLint("ViewConstructor")
public class GlobalLoadingStatusView extends LinearLayout implements View.OnClickListener {

    private final ImageView mImageView;
    private final TextView mTextView;
    private final Runnable mRetryTask;

    public GlobalLoadingStatusView(Context context, Runnable retryTask) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_global_loading_status, this, true);
        mImageView = findViewById(R.id.image);
        mTextView = findViewById(R.id.text);
        mRetryTask = retryTask;
        setBackgroundColor(0xfff0f0f0);
    }

    public void setMsgViewVisibility(boolean visible) {
        mTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setStatus(int status) {

        int img = R.drawable.loading;
        int text = R.string.str_none;
        // These defaults apply to any status the switch does not list: loading image, str_none
        // text, visible, and no retry.
        boolean show = true;
        // only the failed and empty states can be tapped to retry
        boolean retry = false;
        switch (status) {
            case Gloading.STATUS_LOADING:
                text = R.string.loading;
                break;
            case Gloading.STATUS_LOAD_FAILED:
                Boolean b = Util.isNetworkConnected(getContext());
                // isNetworkConnected returns null when connectivity can't be read, and that case
                // is treated as connected, so only a definite false shows the no-network image and
                // text.
                if (null == b || b) {
                    img = R.mipmap.icon_failed;
                    text = R.string.load_failed;
                } else {
                    img = R.mipmap.icon_no_wifi;
                    text = R.string.load_failed_no_network;
                }
                retry = true;
                break;
            case Gloading.STATUS_EMPTY_DATA:
                img = R.mipmap.icon_empty;
                text = R.string.empty;
                retry = true;
                break;
            case Gloading.STATUS_LOAD_SUCCESS:
                show = false;
                break;
        }
        mImageView.setImageResource(img);
        // Passing null removes a retry listener left over when a reused view moves from a failed
        // or empty state to loading or success.
        setOnClickListener(retry ? this : null);
        mTextView.setText(text);

        // GONE hides the whole view, image and text together, and frees its space in the layout.
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // The retry task may be null, in which case a tap does nothing.
        if (mRetryTask != null) {
            mRetryTask.run();
        }
    }

}
