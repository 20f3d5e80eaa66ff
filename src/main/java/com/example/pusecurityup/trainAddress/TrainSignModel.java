/*
 * Builds the training sign-in POST request, filling in stored training, person and record ids and
 * an auth token header. The request is tagged with the caller's context and returned without being
 * run, so calling cancleTasks with that same context can cancel it.
 */
package com.example.pusecurityup.trainAddress;

import android.content.Context;

import com.example.pusecurityup.util.L;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class TrainSignModel implements TrainSignContract.Model {

    @Override
    public void cancleTasks(Context context) {
        OkHttpUtils.getInstance().cancelTag(context);
    }

    @Override
    public RequestCall sign(Context context,Map<String, String> params) {
        // Writes into the caller's map, so these three keys overwrite any values the caller passed
        // for them.
        params.put("trainId", SPUtil.getString(context, "trainId"));//培训id
        params.put("personId", SPUtil.getUserId(context));//人员id
        params.put("recordId", SPUtil.getString(context, "recordId"));
        L.syparams("https://203.0.113.10/sc/rest/trainController/trainIng", params);
        return OkHttpUtils.post()
                .url(Utils.url("https://203.0.113.10/sc/rest/trainController/trainIng"))
                .tag(context)
                .addHeader("X-AUTH-TOKEN", SPUtil.getToken(context))
                .params(params)
                .build();
    }
}
