/*
 * Lists rows loaded through TrainPresenter in a RecyclerView and sends a tap on a row's sign or
 * detail child view to TrainSign in the matching mode. As the TrainContract.View, onResume asks
 * the presenter to load, the presenter answers through onSuccess, and onSuccess refills the list
 * that the adapter was built on. Before opening TrainSign, the row's id, recordId and trainUnit
 * are written to SPUtil under trainId, recordId and trainName. Only the type extra travels in the
 * Intent. The presenter is destroyed and dropped in onDestroy.
 */
package com.example.pusecurityup.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.pusecurityup.R;
import com.example.pusecurityup.adapter.TrainAdapter;
import com.example.pusecurityup.train.TrainContract;
import com.example.pusecurityup.train.TrainPresenter;
import com.example.pusecurityup.train.TrainSign;
import com.example.pusecurityup.util.BaseActivity;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeListActivity extends BaseActivity implements TrainContract.View {
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place. Reassigning
     * the field would leave the adapter showing old rows.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Request parameters for loadTrainList. Nothing here adds entries, so each load sends an empty
     * map.
     */
    Map<String, String> map = new HashMap<>();
    private RecyclerView recyclerView;
    private TrainPresenter presenter;
    private TrainAdapter adapter;
    public static final int NONE = 0;
    /**
     * Request codes for startActivityForResult: TYPE_QD for the sign flow and TYPE_XQ for the
     * detail flow.
     */
    public static final int TYPE_XQ = 1;
    public static final int TYPE_QD = 2;

    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.activity_train;
    }

    @Override
    protected void initView() {
        toolBarName = "通知公告";
        toolBarLeftState = "V";
        presenter = new TrainPresenter(this, NoticeListActivity.this);
        recyclerView = findViewById(R.id.rv_condition_recycler);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        initAdapter();
    }

    private void initAdapter() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new TrainAdapter(R.layout.item_train, list);
        recyclerView.setAdapter(adapter);
        //点击进入签到或详情界面
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // position indexes the same list the adapter shows. A key missing from the row map
                // yields null, which is passed to SPUtil unchanged.
                String cid = list.get(position).get("id");
                String recordID = list.get(position).get("recordId");
                String trainUnit = list.get(position).get("trainUnit");
                // These writes happen on every child click, even one whose view id matches neither
                // case below.
                SPUtil.putString(NoticeListActivity.this, "trainId", cid);
                SPUtil.putString(NoticeListActivity.this, "recordId", recordID);
                SPUtil.putString(NoticeListActivity.this, "trainName", trainUnit);

                // Only bt_sign and tv_detail open TrainSign. The "sign" or "details" extra selects
                // the mode, and the request code records which flow started.
                switch (view.getId()) {
                    case R.id.bt_sign: {
                        Intent intent = new Intent(NoticeListActivity.this, TrainSign.class);
                        intent.putExtra("type", "sign");
                        startActivityForResult(intent, TYPE_QD);
                        break;
                    }
                    case R.id.tv_detail: {
                        Intent intent = new Intent(NoticeListActivity.this, TrainSign.class);
                        intent.putExtra("type", "details");
                        startActivityForResult(intent, TYPE_XQ);
                        break;
                    }
                }

            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void showsLoading() {
    }

    @Override
    public void successLoading() {
    }

    @Override
    public void failLoading(String msg) {
    }

    @Override
    public void onSuccess(List<Map<String, String>> list) {
        // The parameter shadows the field, so this.list is the adapter's list. Clearing first
        // means an empty result empties the screen.
        this.list.clear();
        if (list.size() > 0) {
            this.list.addAll(list);
        }
        // Redraws all rows, because the whole content may have changed.
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onSuccessDetail(Map<String, String> train, Map<String, String> record) {


    }

    @Override
    public void codeMessage(String code, String message) {

    }

    @Override
    protected void onResume() {
        // The list is reloaded each time the activity comes back to the foreground, including when
        // TrainSign finishes.
        super.onResume();
        //加载数据
        presenter.loadTrainList(this, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the presenter before dropping the reference.
        presenter.destroy();
        presenter = null;
    }
}
