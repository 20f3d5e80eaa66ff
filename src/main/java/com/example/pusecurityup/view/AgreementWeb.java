/*
 * Shows the user agreement page bundled in the app's assets in a WebView, under a toolbar titled
 * for it.
 */
package com.example.pusecurityup.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.example.pusecurityup.R;
import com.example.pusecurityup.util.BaseActivity;

/**
 * 用户协议
 */
public class AgreementWeb extends BaseActivity {

    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        toolBarName = "用户协议";
        toolBarLeftState = "V";
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/agreement.html");
    }

    /**
     * There is nothing to fetch here, because the page content comes entirely from the local
     * asset.
     */
    @Override
    protected void initData() {
    }
}
