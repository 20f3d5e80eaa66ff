/*
 * Runs the training sign-in request and turns its JSON reply into view callbacks. signBack shows
 * the loading state, runs the model's request, and reports success only when the reply's code
 * field is the string "200". Any other code goes to codeMessage and then failLoading. destroy
 * drops the view and cancels requests tagged with the stored context, and both callbacks return
 * early on a null view, so a reply that arrives after destroy is ignored.
 */
package com.example.pusecurityup.trainAddress;

import android.content.Context;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainSignPresenter implements TrainSignContract.Presenter {

    public TrainSignContract.Model model;
    public TrainSignContract.View view;
    private Context context;
    private String imgUrl;

    public TrainSignPresenter(Context context, TrainSignContract.View view){
        this.view = view;
        this.context = context;
        model = new TrainSignModel();
    }

    @Override
    public void signBack(Context context, Map<String, String> params) {
        view.showsLoading();
        model.sign(context,params).execute(new StringCallback(){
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
                    // optString gives an empty string for a missing key, so a reply without a code
                    // takes the failure branch instead of throwing.
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if(code.equals("200")) {//200：成功
                        view.successLoading();
                        view.onSuccess(msg);
                    }else{
                        view.codeMessage(code,msg);
                        view.failLoading(msg);
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object ends up here and shows the generic
                    // load-failure message.
                    e.printStackTrace();
                    view.failLoading("数据加载失败");
                }

            }
        });
    }

    public void destroy() {
        view = null;
        if(model!=null){
            model.cancleTasks(context);
            model = null;
        }
    }

}
