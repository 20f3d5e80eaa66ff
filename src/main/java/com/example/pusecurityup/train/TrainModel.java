/*
 * Builds the POST form requests for the training list and training detail endpoints. Each request
 * carries the token from SPUtil in an X-AUTH-TOKEN header and is tagged with the given Context.
 * Neither method reads its params argument: the form fields come from SPUtil. cancleTasks later
 * cancels every request with that tag.
 */
package com.example.pusecurityup.train;

import android.content.Context;

import com.example.pusecurityup.util.L;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

public class TrainModel implements TrainContract.Model {
    @Override
    public RequestCall trainList(Context context, Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", SPUtil.getCompanyId(context));
        map.put("personId", SPUtil.getUserId(context));
        L.syparams("https://203.0.113.2/sc/rest/trainController/getTrainList", map);
        // tag(context) is the key cancleTasks uses, so requests must be built with the same
        // Context that is later passed there.
        PostFormBuilder builders = OkHttpUtils.post().url(Utils.url("https://203.0.113.2/sc/rest/trainController/getTrainList")).tag(context).addHeader("X-AUTH-TOKEN", SPUtil.getToken(context));
        builders.params(map);
        return builders.build();
    }

    @Override
    public RequestCall trainDetailList(Context context, Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", SPUtil.getCompanyId(context));
        map.put("personId", SPUtil.getUserId(context));
        // trainId and recordId are the values TrainActivity saved when a row was tapped, so this
        // request describes the last tapped row.
        map.put("trainId", SPUtil.getString(context, "trainId"));
        map.put("recordId", SPUtil.getString(context, "recordId"));
        L.syparams("https://203.0.113.2/sc/rest/trainController/trainDeatail", map);
        PostFormBuilder builders = OkHttpUtils.post().url(Utils.url("https://203.0.113.2/sc/rest/trainController/trainDeatail")).tag(context).addHeader("X-AUTH-TOKEN", SPUtil.getToken(context));
        builders.params(map);
        return builders.build();
    }
    @Override
    public void cancleTasks(Context context) {
        // Cancels every OkHttpUtils request tagged with this context, including ones started by
        // other code that used the same Context.
        OkHttpUtils.getInstance().cancelTag(context);
    }
}
