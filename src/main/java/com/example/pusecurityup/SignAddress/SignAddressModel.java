/*
 * Builds the shift sign-in POST. sign adds the type given at construction and the stored person
 * and duty ids to the caller's params, then returns a built RequestCall tagged with the context.
 * cancleTasks cancels every request under that same tag.
 */
package com.example.pusecurityup.SignAddress;

import android.content.Context;

import com.example.pusecurityup.trainAddress.TrainSignContract;
import com.example.pusecurityup.util.L;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

/**
 * 上下班签到：把签到记录发往勤务签到接口
 */
public class SignAddressModel implements TrainSignContract.Model {
    private final int type;

    public SignAddressModel(int type) {
        this.type = type;
    }

    @Override
    public void cancleTasks(Context context) {
        OkHttpUtils.getInstance().cancelTag(context);
    }

    @Override
    public RequestCall sign(Context context, Map<String, String> params) {
        // The map is changed in place, so the caller's map also holds these three entries
        // afterwards.
        params.put("type", String.valueOf(type));
        params.put("personId", SPUtil.getUserId(context));//人员id
        params.put("dutyId", SPUtil.getString(context, "dutyId"));
        String url = Utils.url("https://203.0.113.2/sc/rest/dutyController/sign");
        L.syparams(url, params);
        // Tagging with the context lets cancleTasks drop all of that screen's requests at once;
        // the token header is read from stored preferences on each call.
        return OkHttpUtils.post()
                .url(url)
                .tag(context)
                .addHeader("X-AUTH-TOKEN", SPUtil.getToken(context))
                .params(params)
                .build();
    }
}
