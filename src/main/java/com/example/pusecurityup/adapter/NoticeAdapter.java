/*
 * Binds each notice, a map of strings, to a list row, filling four text views from its title,
 * contact, date and user entries.
 */
package com.example.pusecurityup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.pusecurityup.R;

import java.util.List;
import java.util.Map;

/**
 * 勤务通知列表
 */
public class NoticeAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public NoticeAdapter(int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // The contact entry goes to tv_contant; a missing key yields null, which a TextView shows
        // as empty text.
        helper.setText(R.id.tv_title, item.get("title"))
                .setText(R.id.tv_contant, item.get("contact"))
                .setText(R.id.tv_date, item.get("date"))
                .setText(R.id.tv_user, item.get("user"));
    }
}
