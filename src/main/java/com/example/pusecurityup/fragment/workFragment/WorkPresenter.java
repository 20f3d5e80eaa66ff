/*
 * Drives the sign-list load: shows the loading state, executes the request built by WorkModel,
 * parses the JSON reply into a list of string maps and reports success or failure to the View. The
 * view field is shared with the asynchronous callbacks, and destroy clears it and cancels pending
 * requests so that late replies are dropped.
 */
package com.example.pusecurityup.fragment.workFragment;

import android.content.Context;

import com.example.pusecurityup.util.PackagesUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkPresenter implements WorkContract.Presenter {

    public WorkContract.View view;
    public WorkContract.Model model;
    private Context context;
    private String imgUrl;

    public WorkPresenter(Context context,WorkContract.View view) {
        this.view = view;
        this.context = context;
        model = new WorkModel();
    }

    @Override
    public void getSignListBack(Context context, Map<String, String> probateMap) {
        view.showsLoading();
        // The context passed here becomes the request tag, while destroy cancels with the
        // constructor's context, so only requests tagged with that same object are cancelled.
        model.getSignList(context,probateMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // view becomes null after destroy, so a reply that arrives after teardown is
                // ignored instead of reaching a detached screen.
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
                    // Success is only the string "200"; any other code, including a missing one
                    // that optString returns as an empty string, goes to codeMessage and
                    // failLoading.
                    if (code.equals("200")) {
                        List<Map<String, String>> dataList = new ArrayList<>();
                        // getJSONObject throws when data is missing or is not an object, which
                        // lands in the catch below as a load failure; a missing list only yields
                        // an empty row list, which still counts as success.
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray dataArray = dataObject.optJSONArray("list");

                        if (dataArray != null) {
                            int len = dataArray.length();
                            for (int i = 0; i < len; i++) {
                                Map<String, String> data = new HashMap<>();
                                JSONObject job = dataArray.optJSONObject(i);
                                String addTime = job.optString("addtime").trim();
                                if (addTime != null && !"".equals(addTime)) {
                                    // A 16-character value gets ":00" appended, so addtime holds
                                    // 19 characters while time keeps the first 16, which is the
                                    // original value; a 19-character value is cut to 16 for time
                                    // and kept whole in addtime; a 10-character value stays whole
                                    // in both.
                                    if (addTime.length() == 16) {
                                        addTime = addTime + ":00";
                                        data.put("time", addTime.substring(0, 16));
                                    } else {
                                        data.put("time", addTime.substring(0, Math.min(16, addTime.length())));
                                    }
                                } else {
                                    data.put("time", addTime);
                                }
                                data.put("dutyName", PackagesUtils.nameOrEmpty(job.optString("duty_name").trim()));
                                data.put("address", PackagesUtils.nameOrEmpty(job.optString("address").trim()));
                                data.put("type", job.optString("type").trim());
                                data.put("id", job.optString("id").trim());
                                data.put("longitude", job.optString("longitude").trim());
                                data.put("latitude", job.optString("latitude").trim());
                                data.put("addtime",addTime);
                                data.put("dutyId",job.optString("duty_id").trim());
                                dataList.add(data);
                            }
                        }
                        view.onSuccess(dataList);
                        view.successLoading();
                    }else {
                        view.codeMessage(code,msg);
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
        // Clearing view first makes any callback still in flight return early, and nulling model
        // after cancelling means a second destroy call skips the cancel.
        view = null;
        if (model != null) {
            model.cancleTasks(context);
            model = null;
        }
    }
}
