/*
 * Binds each training map to a row showing unit, type, teacher, planned time and address, and
 * shows the sign button only for rows whose type is 1.
 */
package com.example.pusecurityup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.pusecurityup.R;

import java.util.List;
import java.util.Map;

/**
 * 培训列表，未签到（type 1）的培训显示签到按钮
 */
public class TrainAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public TrainAdapter(int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // bt_sign and tv_detail go to the adapter's child-click listener rather than the row
        // click, so the host tells them apart by view id; the button listener is added even when
        // the button is hidden.
        helper.setText(R.id.tv_train_unit, item.get("trainUnit"))
                .setText(R.id.tv_train_type, item.get("trainType"))
                .setText(R.id.tv_teacher, item.get("trainTeacher"))
                .setText(R.id.tv_train_date, item.get("planTrainTime"))
                .setText(R.id.tv_train_address, item.get("trainAddress"))
                .setVisible(R.id.bt_sign, "1".equals(item.get("type")))
                .addOnClickListener(R.id.bt_sign)
                .addOnClickListener(R.id.tv_detail);
    }
}
