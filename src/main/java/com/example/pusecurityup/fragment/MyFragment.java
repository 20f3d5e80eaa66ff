/*
 * Shows the stored user's name, phone and company and wires the profile actions to a
 * LoginPresenter. The refresh entry resends the saved phone, ID card and name through loginBack;
 * on success, onSuccess saves the reply through LoginActivity.saveLogin and redraws the fields.
 * Logout calls clearTokenBack, and the codeMessage reply then clears preferences and returns to
 * login. The presenter is created in initView and released in onDestroy.
 */
package com.example.pusecurityup.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.pusecurityup.R;
import com.example.pusecurityup.mode.DataSecurityPersonInfoEntity;
import com.example.pusecurityup.my.MyDetails;
import com.example.pusecurityup.signList.SignListActivity;
import com.example.pusecurityup.util.BaseFragment;
import com.example.pusecurityup.util.LoadPD;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.util.T;
import com.example.pusecurityup.view.LoginActivity;
import com.example.pusecurityup.view.LoginContract;
import com.example.pusecurityup.view.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的：资料、二维码、签到记录、刷新资料、退出登录
 */
public class MyFragment extends BaseFragment implements LoginContract.View {
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_ewm)
    TextView tvEwm;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_sign_list)
    TextView tvSignList;
    @BindView(R.id.tv_loginout)
    Button tvLoginout;

    private LoginPresenter presenter;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist before any of the listeners below can fire, since each one
        // calls into it or into screens it supports.
        presenter = new LoginPresenter(getContext(), this);
        // Fills the three text views from preferences before any listener is set, so the stored
        // profile shows as soon as the view is bound.
        initData();
        tvEwm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MyDetails.class));
            }
        });
        tvSignList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SignListActivity.class));
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用保存的手机号、身份证号、姓名重新获取资料
                Map<String, String> map = new HashMap<>();
                map.put("phone", SPUtil.getPhone(getContext()));
                map.put("idcard", SPUtil.getString(getContext(), "idcard"));
                map.put("name", SPUtil.getUserName(getContext()));
                // The reply comes back through onSuccess, which saves and redraws, or failLoading,
                // which closes the dialog and toasts the message.
                presenter.loginBack(getContext(), map);
            }
        });
        tvLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Its reply comes back through codeMessage, not onSuccess.
                presenter.clearTokenBack(getContext());
            }
        });
    }

    @Override
    protected void initData() {
        tvName.setText(SPUtil.getUserName(getContext()));
        tvPhone.setText(SPUtil.getPhone(getContext()));
        tvCompany.setText(SPUtil.getCompany(getContext()));
    }

    @Override
    public void onSuccess(DataSecurityPersonInfoEntity mode, Map<String, String> map) {
        // Writes the new profile and the request map into the jxcoal preferences first, so
        // initData below reads the refreshed name, phone and company back from storage.
        LoginActivity.saveLogin(getContext().getSharedPreferences("jxcoal", Context.MODE_PRIVATE).edit(), mode, map);
        initData();
    }

    @Override
    public void showsLoading() {
        // The same dialog serves refresh and logout; successLoading and failLoading both close it.
        LoadPD.show(getContext(), "加载中");
    }

    @Override
    public void successLoading() {
        LoadPD.close();
    }

    @Override
    public void failLoading(String msg) {
        LoadPD.close();
        T.showShort(getContext(), msg);
    }

    /**
     * 退出登录的应答：清除保存的数据，回到登录界面
     */
    @Override
    public void codeMessage(String code, String msg) {
        // The code argument is not inspected, so any reply takes this path; finishing the host
        // activity keeps the back button from returning to the logged-out screen.
        SPUtil.clearSp(getContext());
        startActivity(new Intent(getContext(), LoginActivity.class));
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initView.
        presenter.destroy();
    }
}
