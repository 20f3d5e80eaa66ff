/*
 * Declares the view, presenter and model roles of the training sign-in flow: the model builds a
 * request without running it, the presenter runs it, and the view receives the server's message on
 * success.
 */
package com.example.pusecurityup.trainAddress;

import android.content.Context;

import com.example.pusecurityup.base.IBaseMode;
import com.example.pusecurityup.base.IBasePresenter;
import com.example.pusecurityup.base.IBaseView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class TrainSignContract {

    public interface View extends IBaseView {
        void onSuccess(String msg);
    }

    public interface Presenter extends IBasePresenter {
        void signBack(Context context, Map<String, String> params);
    }

    public interface Model extends IBaseMode {
        RequestCall sign(Context context,Map<String, String> params);
    }

}
