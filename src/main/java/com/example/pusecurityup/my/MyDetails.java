/*
 * Shows the user's stored profile, read from the private "jxcoal" SharedPreferences file, plus a
 * QR code built from the stored userId. setLayoutContent supplies the layout, initView sets the
 * inherited toolbar title and left-button fields, and initData copies each preference value into a
 * TextView. The views are ButterKnife fields filled by MyDetails_ViewBinding, so they must be
 * bound before initData runs or the setText calls fail.
 */
package com.example.pusecurityup.my;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.pusecurityup.R;
import com.example.pusecurityup.util.BaseActivity;
import com.example.pusecurityup.util.ZXingUtils;

public class MyDetails extends BaseActivity {
    @BindView(R.id.iv_ma)
    ImageView ivMa;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_startDate)
    TextView tvStartDate;
    @BindView(R.id.tv_add_date)
    TextView tvAddDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_now_address)
    TextView tvNowAddress;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.activity_my_details;
    }

    @Override
    protected void initView() {
        toolBarName = "我的资料";
        toolBarLeftState = "V";

    }

    @Override
    protected void initData() {
        mSharedPreferences = getSharedPreferences("jxcoal",
                Activity.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        String cardNo = mSharedPreferences.getString("userId", "");
        // The QR code is generated from the raw userId string at a requested size of 200 by 200.
        Bitmap bitmap = ZXingUtils.createQRImage(cardNo, 200, 200);
        ivMa.setImageBitmap(bitmap);
        // Each getString falls back to an empty string, so a key that was never saved leaves its
        // field blank instead of failing.
        tvName.setText(mSharedPreferences.getString("userName", ""));
        tvIdcard.setText(mSharedPreferences.getString("idcard", ""));
        tvCode.setText(mSharedPreferences.getString("certificatesCode", ""));
        tvStartDate.setText(mSharedPreferences.getString("startDate", ""));
        tvAddDate.setText(mSharedPreferences.getString("addtime", ""));
        tvAddress.setText(mSharedPreferences.getString("household", ""));
        tvNowAddress.setText(mSharedPreferences.getString("presentAddressDetails", ""));
    }
}
