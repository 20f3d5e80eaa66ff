/*
 * Declares the three roles of the sign-list screen: a Model that builds the request, a Presenter
 * that runs it, and a View that receives the parsed rows; WorkModel and WorkPresenter implement
 * the last two.
 */
package com.example.pusecurityup.fragment.workFragment;

import android.content.Context;

import com.example.pusecurityup.base.IBaseMode;
import com.example.pusecurityup.base.IBasePresenter;
import com.example.pusecurityup.base.IBaseView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;
import java.util.Map;

public class WorkContract {

    /**
     * View层约定的接口
     */
    public interface View extends IBaseView {
        /**
         * Each map is one row with string keys such as time, dutyName and address, as filled in by
         * WorkPresenter.
         */
        void onSuccess(List<Map<String, String>> data);
    }

    public interface Model extends IBaseMode {
        RequestCall getSignList(Context context, Map<String, String> map);
    }

    public interface Presenter extends IBasePresenter {
        void getSignListBack(Context context, Map<String, String> map);
    }

}
