/*
 * Home screen with three entries, each opening its own screen: sign clock, training list and
 * notice list. open attaches a click listener that starts the given activity; initData does
 * nothing.
 */
package com.example.pusecurityup.fragment;

import android.content.Intent;
import android.view.View;

import com.example.pusecurityup.R;
import com.example.pusecurityup.notice.NoticeListActivity;
import com.example.pusecurityup.signclock.Signclockmain;
import com.example.pusecurityup.train.TrainActivity;
import com.example.pusecurityup.util.BaseFragment;

/**
 * 首页：签到打卡、培训列表、通知公告的入口
 */
public class MainFragment extends BaseFragment {

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view) {
        open(view.findViewById(R.id.tv_sign_clock), Signclockmain.class);
        open(view.findViewById(R.id.tv_train_list), TrainActivity.class);
        open(view.findViewById(R.id.tv_notice_list), NoticeListActivity.class);
    }

    /**
     * screen is final so the anonymous listener can capture it; the Intent is built at click time
     * from getActivity().
     */
    private void open(View entry, final Class<?> screen) {
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
    }

    @Override
    protected void initData() {
    }
}
