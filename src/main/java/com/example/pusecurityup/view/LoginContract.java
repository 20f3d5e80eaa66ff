/*
 * Groups the view, model and presenter interfaces of the login screen. The model builds
 * RequestCall objects for login, the login-status check and token removal. The presenter interface
 * exposes matching actions, and the view receives the person entity plus a string map of extra
 * fields in onSuccess.
 */
package com.example.pusecurityup.view;

import android.content.Context;

import com.example.pusecurityup.base.IBaseMode;
import com.example.pusecurityup.base.IBasePresenter;
import com.example.pusecurityup.base.IBaseView;
import com.example.pusecurityup.mode.DataSecurityPersonInfoEntity;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class LoginContract {
    public static interface View extends IBaseView {
        void onSuccess(DataSecurityPersonInfoEntity mode, Map<String, String> map);
    }

    public static interface Model extends IBaseMode {
        RequestCall login(Context context, Map<String, String> map);

        RequestCall loginStatus(Context context);

        RequestCall clearToken(Context context);
    }

    public static interface Presenter extends IBasePresenter {
        void loginBack(Context context, Map<String, String> map);

        void loginStatusBack(Context context);

        void clearTokenBack(Context context);
    }

}
