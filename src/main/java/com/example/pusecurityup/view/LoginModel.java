/*
 * Builds the HTTP requests behind login: a POST with the entered identity, a POST that checks the
 * stored token, and a DELETE for the stored user id. Each request is tagged with the context, so
 * cancleTasks can cancel everything started for that context. The requests are returned without
 * being executed.
 */
package com.example.pusecurityup.view;

import android.content.Context;

import com.example.pusecurityup.util.L;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements LoginContract.Model {

    @Override
    public RequestCall login(Context context, Map<String, String> map) {
        Map<String, String> params = new HashMap<>();
        params.put("idcard", map.get("idcard"));
        // The form's "phone" value is sent under the parameter name contactTel.
        params.put("contactTel", map.get("phone"));//手机号
        params.put("name", map.get("name"));
        params.put("version", Utils.getVersionNo(context));
        L.syparams("https://203.0.113.10/sc/rest/appLogin", params);
        return OkHttpUtils.post()
                .url(Utils.url("https://203.0.113.10/sc/rest/appLogin"))
                .tag(context)
                .params(params)
                .build();
    }

    @Override
    public RequestCall loginStatus(Context context) {
        // Sends the token saved by saveLogin; with none saved SPUtil returns "" and the header is
        // empty.
        return OkHttpUtils.post()
                .url(Utils.url("https://203.0.113.10/sc/rest/appLogin/loginCheck"))
                .tag(context)
                .addHeader("X-AUTH-TOKEN", SPUtil.getToken(context))
                .build();
    }

    @Override
    public RequestCall clearToken(Context context) {
        // The user id saved at login is appended to the path; with none saved the path ends at the
        // slash.
        return OkHttpUtils.delete()
                .url(Utils.url("https://203.0.113.10/sc/rest/appLogin/" + SPUtil.getUserId(context)))
                .tag(context)
                .addHeader("X-AUTH-TOKEN", SPUtil.getToken(context))
                .build();
    }

    @Override
    public void cancleTasks(Context context) {
        OkHttpUtils.getInstance().cancelTag(context);
    }
}
