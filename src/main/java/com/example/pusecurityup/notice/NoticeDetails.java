/*
 * Displays one notice whose title, author, date and body text arrive as Intent extras, all read
 * and shown in initView, while initData is empty. A button is shown only for a dutyType extra of
 * "1". Clicking it stores a flag through SPUtil and closes the screen.
 */
package com.example.pusecurityup.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.example.pusecurityup.R;
import com.example.pusecurityup.util.BaseActivity;
import com.example.pusecurityup.util.SPUtil;

public class NoticeDetails extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_contant)
    TextView tvContant;
    @BindView(R.id.tv_loginout)
    Button tvLoginout;
    private String user;
    private String title;
    private String contact;
    private String date;

    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.activity_notice_details;
    }

    private String dutyType;

    @Override
    protected void initView() {
        toolBarName = "通知公告";
        toolBarLeftState = "V";
        // Each extra is null if the launching Intent did not supply it.
        user = getIntent().getStringExtra("user");
        title = getIntent().getStringExtra("title");
        contact = getIntent().getStringExtra("contact");
        date = getIntent().getStringExtra("date");
        dutyType = getIntent().getStringExtra("dutyType");
        tvTitle.setText(title);
        tvUser.setText(user);
        tvDate.setText(date);
        tvContant.setText(contact);
        // Only the exact string "1" shows the button. Null or any other value uses GONE, so the
        // button takes no layout space.
        if (dutyType != null && "1".equals(dutyType)) {
            tvLoginout.setVisibility(View.VISIBLE);
        }else{
            tvLoginout.setVisibility(View.GONE);

        }

        tvLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Writes "1" under the lowercase key "dutytype" before finishing. Readers must
                 // use that exact key, which differs in case from the "dutyType" extra.
                 SPUtil.putString(NoticeDetails.this,"dutytype","1");
                 finish();

            }
        });
    }

    @Override
    protected void initData() {

    }
}
