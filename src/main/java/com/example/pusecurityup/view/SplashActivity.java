/*
 * Shows a splash layout, waits 2000 ms, then asks the server through LoginPresenter whether the
 * stored login is still valid and routes on the answer. A 200 opens Main when a token is stored
 * and the login screen when not. A 403, another code or a failed request clears stored preferences
 * and opens the login screen. Only codeMessage and failLoading act on the presenter's callbacks.
 */
package com.example.pusecurityup.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.example.pusecurityup.R;
import com.example.pusecurityup.mode.DataSecurityPersonInfoEntity;
import com.example.pusecurityup.util.BaseActivity;
import com.example.pusecurityup.util.SPUtil;

import java.util.Map;

/**
 * 欢迎页，加载后根据登录状态跳转到不同界面
 */

public class SplashActivity extends BaseActivity implements LoginContract.View {
    private LoginPresenter presenter;
    private Handler handler = new Handler();


    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.activity_splashscreen;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        presenter = new LoginPresenter(this, this);
        // The splash stays visible for 2000 ms before the check is sent; onDestroy removes this
        // post if the activity goes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loginStatusBack(SplashActivity.this);
            }
        }, 2000);
    }


    private void enterHomeActivity() {
        // An empty or missing stored token sends the user to log in even though the server
        // answered 200.
        if (TextUtils.isEmpty(SPUtil.getToken(SplashActivity.this))) {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, Main.class));
            finish();
        }
    }

    @Override
    public void showsLoading() {

    }

    @Override
    public void failLoading(String msg) {
        // Any failure clears all stored preferences before going to the login screen, unless a
        // 403 in codeMessage has already gone there.
        if (isFinishing()) {
            return;
        }
        SPUtil.clearSp(SplashActivity.this);
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void successLoading() {

    }

    @Override
    public void onSuccess(DataSecurityPersonInfoEntity infoEntity, Map<String, String> certificateMap) {

    }

    @Override
    public void codeMessage(String code, String msg) {
        // A 403 clears stored preferences and goes to login. A 200 routes by the stored token;
        // other codes are left to failLoading.
        if ("403".equals(code)) {
            SPUtil.clearSp(SplashActivity.this);
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        } else if ("200".equals(code)) {
            enterHomeActivity();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending status check so it does not start after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
