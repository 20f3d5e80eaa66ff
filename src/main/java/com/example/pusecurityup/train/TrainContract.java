/*
 * Declares the Model, View and Presenter roles for the training screens. Model builds RequestCall
 * objects without running them, Presenter executes them and parses the JSON, and View receives the
 * results as String maps.
 */
package com.example.pusecurityup.train;

import android.content.Context;

import com.example.pusecurityup.base.IBaseMode;
import com.example.pusecurityup.base.IBasePresenter;
import com.example.pusecurityup.base.IBaseView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;
import java.util.Map;

public class TrainContract {
    public interface Model extends IBaseMode {
        /**
         * Both return an unexecuted call; the caller must execute it and attach a callback.
         */
        RequestCall trainList(Context context, Map<String, String> map);
        RequestCall trainDetailList(Context context, Map<String, String> map);
    }

    public interface View extends IBaseView {
        void onSuccess(List<Map<String, String>> list);
        /**
         * train holds the training's fields; record holds the sign-in address and startDate, and
         * is empty when the server sends no trainPerson.
         */
        void onSuccessDetail(Map<String, String> train ,Map<String, String> record);

    }

    public interface Presenter extends IBasePresenter {
        void loadTrainList(Context context, Map<String, String> map);
        void trainDetailList(Context context, Map<String, String> map);

    }
}
