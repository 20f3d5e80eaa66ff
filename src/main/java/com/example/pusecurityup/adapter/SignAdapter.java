/*
 * Binds each sign record map to a list row, showing a type label, time, address and duty name.
 */
package com.example.pusecurityup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.pusecurityup.R;

import java.util.List;
import java.util.Map;

/**
 * 签到记录列表，type 1为上班签到，2为下班签退
 */
public class SignAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public SignAdapter(int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Only the exact string 1 reads as sign-in; any other type value, including 3, 4 or a
        // missing one, is labeled sign-out.
        helper.setText(R.id.tv_type, "1".equals(item.get("type")) ? "上班签到" : "下班签退")
                .setText(R.id.tv_date, item.get("time"))
                .setText(R.id.tv_address, item.get("address"))
                .setText(R.id.tv_title, item.get("dutyName"));
    }
}
