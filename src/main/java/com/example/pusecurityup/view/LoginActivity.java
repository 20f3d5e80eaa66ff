/*
 * Login screen that collects phone, ID-card number and name, checks that none is blank, and passes
 * them to a LoginPresenter, which reports back through the LoginContract.View callbacks. On
 * startup it requests runtime permissions and shows the app version. On success saveLogin writes
 * the returned profile into the "jxcoal" preferences, the same file SPUtil reads, and then Main
 * opens. The editor used there comes from initData, so onSuccess depends on initData having run.
 */
package com.example.pusecurityup.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.pusecurityup.R;
import com.example.pusecurityup.mode.DataSecurityPersonInfoEntity;
import com.example.pusecurityup.util.BaseActivity;
import com.example.pusecurityup.util.LoadPD;
import com.example.pusecurityup.util.T;
import com.example.pusecurityup.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_login)
    TextView loginBt;
    @BindView(R.id.btn_xieyi)
    TextView btn_xieyi;


    /**
     * Created in initView and released and cleared in onDestroy.
     */
    LoginPresenter presenter;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    String PHONE;
    String IDCARD;
    String NAME;
    /**
     * Reused across clicks; each valid click overwrites the same three keys before the map goes to
     * the presenter.
     */
    Map<String, String> map = new HashMap<String, String>();

    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        getPermissions();
        presenter = new LoginPresenter(this, this);
        loginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so input of only spaces counts as blank in judeSpace.
                PHONE = etPhone.getText().toString().trim();
                IDCARD = etIdcard.getText().toString().trim();
                NAME = etName.getText().toString().trim();
                if (judeSpace()) {
                    map.put("phone", PHONE);
                    map.put("idcard", IDCARD);
                    map.put("name", NAME);
                    presenter.loginBack(LoginActivity.this, map);
                    // The push account is bound to the phone number right after the login request
                    // is sent, without waiting for its result; the outcome is only logged.
                    PushServiceFactory.getCloudPushService().bindAccount(PHONE, new CommonCallback() {



                        @Override
                        public void onSuccess(String s) {
                            Log.i("login", "@用户绑定账号 ： 成功");
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            Log.i("login", "@用户绑定账号 ： 失败，原因 ： " + s1);

                        }
                    });
                }
            }
        });

        tvVersion.setText("V "+ Utils.getVersionNo(this));
        btn_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, AgreementWeb.class));
            }
        });
    }

    @Override
    protected void initData() {
        mSharedPreferences = getSharedPreferences("jxcoal", MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Checks the fields in the order phone, ID card, name and shows a toast only for the first
     * missing one.
     */
    private boolean judeSpace() {
        if (TextUtils.isEmpty(PHONE)) {
            T.showShort(this, "请输入您的手机号!");
            return false;
        } else if (TextUtils.isEmpty(IDCARD)) {
            T.showShort(this, "请输入您的身份证号!");
            return false;
        } else if (TextUtils.isEmpty(NAME)) {
            T.showShort(this, "请输入您的姓名!");
            return false;
        } else {
            return true;

        }


    }

    @Override
    public void onSuccess(DataSecurityPersonInfoEntity mode, Map<String, String> map) {
        // saveLogin commits before Main starts, so the next screen can read the token and user id
        // through SPUtil.
        saveLogin(mEditor, mode, map);
        startActivity(new Intent(this, Main.class));
        finish();
    }

    /**
     * 保存登录返回的资料与前两个证书；“我的”刷新资料时也用它
     */
    public static void saveLogin(SharedPreferences.Editor mEditor, DataSecurityPersonInfoEntity mode, Map<String, String> map) {
        // These keys match the SPUtil getters (userName, userId, phone, token, company,
        // companyId); map supplies the token and the company, certificate and date fields, with a
        // second set under keys ending in "2".
        mEditor.putString("userName", mode.getName());
        mEditor.putString("userId", mode.getId());
        mEditor.putString("phone", mode.getContactTel());
        mEditor.putString("token", map.get("token"));
        mEditor.putString("idcard", mode.getIdcard());
        mEditor.putString("household", mode.getHousehold());
        mEditor.putString("presentAddressDetails", mode.getPresentAddressDetails());
        mEditor.putString("certificatesCode", map.get("certificatesCode"));
        mEditor.putString("company", map.get("companyName"));
        mEditor.putString("companyId", map.get("companyId"));
        mEditor.putString("companyClass", map.get("companyClass"));
        mEditor.putString("company2", map.get("companyName2"));
        mEditor.putString("companyId2", map.get("companyId2"));
        mEditor.putString("companyClass2", map.get("companyClass2"));
        mEditor.putString("startDate", map.get("startDate"));
        mEditor.putString("startDate2", map.get("startDate2"));
        // Only values of at least 16 characters are stored, cut to the first 16, so a yyyy-MM-dd
        // HH:mm:ss value becomes yyyy-MM-dd HH:mm; shorter values leave any earlier addtime in
        // place.
        if (map.get("createDate")!=null) {
            if (map.get("createDate").length()>15) {
                mEditor.putString("addtime", map.get("createDate").substring(0, 16));
            }
        }

        if (map.get("createDate2")!=null) {
            if (map.get("createDate2").length()>15) {
                mEditor.putString("addtime2", map.get("createDate2").substring(0, 16));
            }
        }


        // commit writes synchronously, so the values are stored before the caller goes on.
        mEditor.commit();
    }

    @Override
    public void showsLoading() {
        LoadPD.show(this, "登录中");
    }

    @Override
    public void successLoading() {
        LoadPD.close();
    }

    @Override
    public void failLoading(String s) {
        // Closes the dialog opened by showsLoading and shows the failure message.
        LoadPD.close();
        T.showShort(this, s);
    }

    @Override
    public void codeMessage(String code, String message) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter before the reference is dropped.
        presenter.destroy();
        presenter = null;
    }

    @SuppressLint("CheckResult")
    private void getPermissions() {

        RxPermissions rxPermissions = new RxPermissions(this);

            // RxPermissions emits a single value for the whole group, true only when every listed
            // permission is granted.
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE,//读取电话
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写存储装置
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES,
                    Manifest.permission.ACCESS_COARSE_LOCATION,//读取位置
                    Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // A refusal only shows a toast; login is not blocked.
                            if (granted) {
                                // 已经获取权限

                            } else {
                                // 未获取权限
                                Toast.makeText(LoginActivity.this,"请登录授权",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

    }
}
