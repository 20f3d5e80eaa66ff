/*
 * Sends three requests through the model (login, login-status check and token clear) and reports
 * each result to the view from an asynchronous string callback. Every response is read as JSON
 * with a code and msg, and code "200" counts as success. A transport error or unparsable reply
 * reports a fixed failure message through failLoading. On login success, the person object becomes
 * an entity, and the first one or two certificate entries plus the token are flattened into one
 * string map for onSuccess. destroy nulls the shared view and model fields, so every callback
 * checks view for null first.
 */
package com.example.pusecurityup.view;

import android.content.Context;

import com.example.pusecurityup.mode.DataSecurityPersonInfoEntity;
import com.example.pusecurityup.util.FastJsonUtils;
import com.example.pusecurityup.util.PackagesUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Built in the constructor and shared by all three request methods. destroy cancels its tasks
     * and then sets it to null, so no request method may be called after destroy.
     */
    public LoginContract.Model model;
    private String imgUrl;
    public LoginContract.View view;
    /**
     * Kept only so destroy can pass it to cancleTasks; the request methods use the context given
     * to them instead.
     */
    private Context context;

    public LoginPresenter(Context context, LoginContract.View view) {
        this.view = view;
        this.context = context;
        this.model = new LoginModel();
    }

    /**
     * Missing "data", "person" or "list" throws JSONException, which is caught below and reported
     * through failLoading.
     */
    @Override
    public void loginBack(Context context, Map<String, String> map) {
        // Loading is shown before the request is sent. Success ends with successLoading and every
        // failure path with failLoading.
        view.showsLoading();
        model.login(context, map).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // destroy sets view to null and a callback can still arrive afterwards, so it
                // returns without touching the view.
                if (view == null) {
                    return;
                }
                view.failLoading("数据加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (view == null) {
                    return;
                }
                System.out.println("结果======" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields an empty string for an absent key, so a reply without code
                    // falls to the else branch and fails with msg, which may be empty.
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String person = data.getJSONObject("person").toString();
                        JSONArray certificateList = data.getJSONArray("list");
                        Map<String, String> certificateMap = new HashMap<String, String>();
                        // With an empty list the map ends up holding only token.
                        if (certificateList != null && certificateList.length() > 0) {
                            JSONObject certificate = certificateList.optJSONObject(0);
                            // Only certificatesCode passes through PackagesUtils.nameOrEmpty. The
                            // other fields are stored trimmed and otherwise unchanged.
                            certificateMap.put("certificatesCode", PackagesUtils.nameOrEmpty(certificate.optString
                                    ("certificatesCode").trim()));
                            certificateMap.put("companyClass", certificate.optString("companyClass").trim());
                            certificateMap.put("companyName", certificate.optString("companyName").trim());
                            certificateMap.put("startDate", certificate.optString("startDate").trim());
                            certificateMap.put("createDate", certificate.optString("createDate").trim());

                            // A second entry is copied under keys ending in 2 and without its
                            // certificatesCode; entries after the second are ignored. For example,
                            // three entries give five keys from the first, four from the second
                            // and then token, ten in all.
                            if (certificateList.length() >= 2) {
                                JSONObject certificate2 = certificateList.optJSONObject(1);
                                certificateMap.put("companyClass2", certificate2.optString("companyClass").trim());
                                certificateMap.put("companyName2", certificate2.optString("companyName").trim());
                                certificateMap.put("startDate2", certificate2.optString("startDate").trim());
                                certificateMap.put("createDate2", certificate2.optString("createDate").trim());
                            }

                        }

                        DataSecurityPersonInfoEntity personInfoEntity = FastJsonUtils.getObject(person, DataSecurityPersonInfoEntity.class);
                        String token = data.optString("token");
                        // successLoading comes before onSuccess, so the view leaves its loading
                        // state before it receives the data.
                        view.successLoading();
                        // Added after the certificate fields, so it is present even for an empty
                        // list; it is an empty string when data has no token.
                        certificateMap.put("token", token);
                        view.onSuccess(personInfoEntity, certificateMap);

                    } else {
                        view.failLoading(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failLoading("数据加载失败");
                }
            }
        });
    }

    @Override
    public void loginStatusBack(Context context) {
        view.showsLoading();
        model.loginStatus(context).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view == null) {
                    return;
                }
                view.failLoading("数据加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (view == null) {
                    return;
                }
                System.out.println("结果======" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // Both branches pass the code and msg to codeMessage; a code other than 200
                    // then also reaches failLoading, in that order.
                    if (code.equals("200")) {
                        view.codeMessage(code, msg);
                    } else {
                        view.codeMessage(code, msg);
                        view.failLoading(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failLoading("数据加载失败");
                }
            }
        });
    }

    @Override
    public void clearTokenBack(Context context) {
        // No showsLoading is sent first here, but results and errors are reported the same way as
        // in loginStatusBack.
        model.clearToken(context).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view == null) {
                    return;
                }
                view.failLoading("数据加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (view == null) {
                    return;
                }
                System.out.println("结果======" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("200")) {
                        view.codeMessage(code, msg);
                    } else {
                        view.codeMessage(code, msg);
                        view.failLoading(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failLoading("数据加载失败");
                }
            }
        });
    }


    public void destroy() {
        // Cleared first so callbacks still in flight return early instead of reaching a closed
        // view.
        view = null;
        if (model != null) {
            model.cancleTasks(context);
            model = null;
        }
    }
}
