/*
 * Reuses the training sign-in screen for shift sign-in and sign-out. initView swaps in a
 * SignAddressModel carrying the intent's type and sets the title, and resultData hands the caller
 * the current time along with the location fields.
 */
package com.example.pusecurityup.SignAddress;

import android.content.Intent;

import com.example.pusecurityup.trainAddress.TrainAddress;
import com.example.pusecurityup.util.DateFormatUtil;

import java.util.Date;

/**
 * 上下班签到地点：与培训签到同一界面，签到记录发往勤务签到接口。
 * type：1上班签到，2下班签退，3更新上班打卡，4更新下班打卡
 */
public class SignAddress extends TrainAddress {

    @Override
    protected void initView() {
        super.initView();
        int type = getIntent().getIntExtra("type", 1);
        // Odd types (1, 3) get the sign-in title and even types (2, 4) the sign-out title; a
        // missing extra defaults to 1.
        toolBarName = type % 2 == 1 ? "上班签到" : "下班签退";
        presenter.model = new SignAddressModel(type);
    }

    @Override
    protected Intent resultData() {
        Intent data = new Intent();
        data.putExtra("time", DateFormatUtil.dateToStr(new Date(), "HH:mm:ss"));
        data.putExtra("address", address);
        data.putExtra("longitude", longitude);
        data.putExtra("latitude", latitude);
        return data;
    }
}
