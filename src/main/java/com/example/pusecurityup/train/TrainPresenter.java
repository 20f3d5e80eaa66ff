/*
 * Runs TrainModel's list and detail requests and turns the JSON replies into String maps for the
 * view. Each call runs showsLoading and then executes the request. A network error leads to
 * failLoading. A reply with code "200" is parsed and passed to onSuccess or onSuccessDetail,
 * followed by successLoading. Any other code leads to codeMessage then failLoading, and a
 * JSONException leads to failLoading. destroy nulls view and model, and every callback checks view
 * first, so replies that arrive after destroy are ignored.
 */
package com.example.pusecurityup.train;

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

public class TrainPresenter implements TrainContract.Presenter {
    public TrainContract.View view;
    public TrainContract.Model model;
    /**
     * Kept only so destroy can cancel by tag; this matches only if callers pass the same Context
     * to the load methods, as both activities do by passing themselves.
     */
    private Context context;

    public TrainPresenter(Context context, TrainContract.View view) {
        this.view = view;
        this.context = context;
        this.model=new TrainModel();
    }

    @Override
    public void loadTrainList(Context context, Map<String, String> map) {
        // Must not be called after destroy, since view and model are null by then.
        view.showsLoading();
        model.trainList(context, map).execute(new StringCallback() {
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
                    JSONObject json = new JSONObject(response);
                    // optString gives "" for a missing key, so a reply without code takes the
                    // failure branch instead of throwing.
                    String code = json.optString("code");
                     String msg = json.optString("msg");
                    if(code.equals("200")){
                        // A missing "data" throws and is reported through the catch block; a
                        // missing "list" gives null, which results in an empty list being
                        // delivered.
                        JSONArray trains = json.getJSONObject("data").optJSONArray("list");
                        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                        if(trains!=null){
                            int len = trains.length();
                            for (int i = 0; i < len; i++) {
                                Map<String, String> map = new HashMap<String, String>();
                                JSONObject obj = trains.optJSONObject(i);
                                // id is only trimmed, unlike the other fields, which also go
                                // through nameOrEmpty.
                                map.put("id", obj.optString("id").trim());
                                map.put("companyName", PackagesUtils.nameOrEmpty(obj.optString("companyName").trim()));
                                map.put("trainContent", PackagesUtils.nameOrEmpty(obj.optString("trainContent").trim()));
                                map.put("trainUnit", PackagesUtils.nameOrEmpty(obj.optString("trainUnit").trim()));
                                map.put("contactTel", PackagesUtils.nameOrEmpty(obj.optString("contactTel").trim()));
                                map.put("trainLaunchUser", PackagesUtils.nameOrEmpty(obj.optString("trainLaunchUser").trim()));
                                map.put("trainTeacher", PackagesUtils.nameOrEmpty(obj.optString("trainTeacher").trim()));
                                map.put("trainAddress", PackagesUtils.nameOrEmpty(obj.optString("trainAddress").trim()));
                                map.put("planTrainTime", PackagesUtils.nameOrEmpty(obj.optString("planTrainTime").trim()));
                                String trainType = PackagesUtils.nameOrEmpty(obj.optString("trainType").trim());
                                // Turns the numeric type into a label, e.g. "2" becomes 法律法规; any
                                // other value leaves no trainType key in the row.
                                switch (trainType) {
                                    case "1":
                                        map.put("trainType", "公司规章制度");
                                        break;
                                    case "2":
                                        map.put("trainType", "法律法规");
                                        break;
                                    case "3":
                                        map.put("trainType", "道德教育");
                                        break;
                                    case "4":
                                        map.put("trainType", "其他");
                                        break;
                                    default:
                                        break;
                                }
                                map.put("trainTrueTime", PackagesUtils.nameOrEmpty(obj.optString("trainTrueTime").trim()));
                                map.put("recordId", PackagesUtils.nameOrEmpty(obj.optString("recordId").trim()));
                                String startDate = PackagesUtils.nameOrEmpty(obj.optString("startDate").trim());
                                // Any non-empty startDate marks the row as signed in with type
                                // "0"; an empty one gives "1".
                                if(startDate!=null&&!"".equals(startDate)){
                                    map.put("type", "0");  //签到
                                }else{
                                    map.put("type", "1"); //未签到
                                }
                                list.add(map);
                            }
                        }
                        // Called even when no rows were parsed, so the view can clear its list;
                        // onSuccess runs before successLoading.
                        view.onSuccess(list);
                        view.successLoading();

                    }else{
                        // Passes the server's raw code and msg, then reports the same msg as a
                        // load failure.
                        view.codeMessage(code, msg);
                        view.failLoading(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println("=================json解析出错");
                    view.failLoading("数据加载失败");
                }
            }
        });

    }

    @Override
    public void trainDetailList(Context context, Map<String, String> map) {
        view.showsLoading();
        model.trainDetailList(context, map).execute(new StringCallback() {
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
                    JSONObject json = new JSONObject(response);
                    String code = json.optString("code");
                    String msg = json.optString("msg");
                    if(code.equals("200")){
                        Map<String, String> trainDetailMap = new HashMap<String, String>();
                        Map<String, String> trainedDetailMap = new HashMap<String, String>();
                        // data and train are required; if either is missing, getJSONObject throws
                        // and the whole reply is reported as a failure.
                        JSONObject data = json.getJSONObject("data");
                        JSONObject train = data.getJSONObject("train");
                        JSONObject trainPerson=null;
                        // trainPerson is optional; checking with optJSONObject avoids the
                        // exception, and without it the record map stays empty.
                        if(data.optJSONObject("trainPerson")!=null){
                             trainPerson = data.getJSONObject("trainPerson");
                        }
                        trainDetailMap.put("id", train.optString("id").trim());
                        trainDetailMap.put("trainContent", PackagesUtils.nameOrEmpty(train.optString("trainContent").trim()));
                        trainDetailMap.put("trainUnit", PackagesUtils.nameOrEmpty(train.optString("trainUnit").trim()));
                        trainDetailMap.put("contactTel", PackagesUtils.nameOrEmpty(train.optString("contactTel").trim()));
                        trainDetailMap.put("trainLaunchUser", PackagesUtils.nameOrEmpty(train.optString("trainLaunchUser").trim()));
                        trainDetailMap.put("trainTeacher", PackagesUtils.nameOrEmpty(train.optString("trainTeacher").trim()));
                        trainDetailMap.put("trainAddress", PackagesUtils.nameOrEmpty(train.optString("trainAddress").trim()));
                        trainDetailMap.put("planTrainTime", PackagesUtils.nameOrEmpty(train.optString("planTrainTime").trim()));
                        trainDetailMap.put("trainTrueTime", PackagesUtils.nameOrEmpty(train.optString("trainTrueTime").trim()));
                        // Unlike the list, trainType is kept as the raw code here;
                        // TrainSign.getTrainType turns it into a label.
                        trainDetailMap.put("trainType", PackagesUtils.nameOrEmpty(train.optString("trainType").trim()));
                        if(trainPerson!=null){
                            // getString throws if address or startDate is missing inside
                            // trainPerson, which turns the whole detail reply into a failure.
                            trainedDetailMap.put("address",trainPerson.getString("address"));
                            trainedDetailMap.put("startDate",trainPerson.getString("startDate"));
                        }
                        view.onSuccessDetail(trainDetailMap,trainedDetailMap);
                        view.successLoading();
                    }else{
                        view.codeMessage(code, msg);
                        view.failLoading(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println("=================json解析出错");
                    view.failLoading("数据加载失败");
                }
            }
        });
    }

    /**
     * view is cleared first so pending callbacks stop at their null check; the model null check
     * makes a second call do nothing more than clear view again.
     */
    public void destroy() {
        //释放内存
        this.view = null;
        if (model != null) {
            model.cancleTasks(context);
            model = null;
        }
    }
}
