/*
 * Turns the caller's query map into a GET request for the sign list and adds the stored user id
 * and token. The request is returned without being executed, so the presenter runs it. It is
 * tagged with the context, and cancleTasks cancels whatever was tagged with that same context.
 */
package com.example.pusecurityup.fragment.workFragment;

import android.content.Context;

import com.example.pusecurityup.util.L;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

public class WorkModel implements WorkContract.Model {

    @Override
    public RequestCall getSignList(Context context, Map<String, String> probateMap) {
        // Only startDate, endDate, page, limit and dutyId are copied from the caller's map, so any
        // other keys are dropped; personId always comes from stored preferences rather than from
        // the caller.
        Map<String, String> map = new HashMap<>();
        map.put("startDate", probateMap.get("startDate"));
        map.put("endDate", probateMap.get("endDate"));
        map.put("page", probateMap.get("page"));
        map.put("limit", probateMap.get("limit"));
        map.put("personId", SPUtil.getUserId(context));
        map.put("dutyId", probateMap.get("dutyId"));
        Map<String, String> headers = new HashMap<>();
        headers.put("X-AUTH-TOKEN", SPUtil.getToken(context));
        String url = Utils.url("https://203.0.113.2/sc/rest/dutyController/getSignList");
        L.syparams(url, map);
        RequestCall requestCall = OkHttpUtils
                .get()
                .url(url)
                .tag(context)
                .params(map)
                .headers(headers)
                .build();
        return requestCall;
    }

    @Override
    public void cancleTasks(Context context) {
        OkHttpUtils.getInstance().cancelTag(context);
    }
}
