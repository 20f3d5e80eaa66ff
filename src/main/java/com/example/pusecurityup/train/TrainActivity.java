/*
 * Shows the list of trainings and refreshes it every time the screen resumes, through a presenter
 * that calls onSuccess with the parsed rows. Tapping a row's sign button or detail text first
 * saves that row's id, recordId and trainUnit with SPUtil. It then opens TrainSign with type
 * "sign" or "details". TrainModel reads trainId and recordId back from SPUtil to build the detail
 * request, so these saved values, not intent extras, choose which training is shown. onDestroy
 * releases the presenter, which cancels requests still running.
 */
package com.example.pusecurityup.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.pusecurityup.R;
import com.example.pusecurityup.adapter.TrainAdapter;
import com.example.pusecurityup.util.BaseActivity;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 培训列表
 */
public class TrainActivity extends BaseActivity implements TrainContract.View {
    private TrainPresenter presenter;
    private RecyclerView recyclerView;
    private  TrainAdapter adapter;
    /**
     * This is the same instance handed to TrainAdapter, so it must be changed in place
     * (clear/addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Passed to loadTrainList but never filled; TrainModel.trainList ignores its params argument
     * and builds the form from SPUtil instead.
     */
    Map<String, String> map = new HashMap<String, String>();
    public static final int NONE = 0;
    /**
     * TYPE_XQ and TYPE_QD are the request codes given to startActivityForResult for the detail and
     * sign screens.
     */
    public static final int TYPE_XQ = 1;  //详情
    public static final int TYPE_QD = 2;  //签到


    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.activity_train;
    }

    @Override
    protected void initView() {
        toolBarName = "培训列表";
        toolBarLeftState = "V";
        // The activity serves as both the Context (used as the request tag for cancellation) and
        // the View that receives callbacks.
        presenter = new TrainPresenter(this,this );

        recyclerView = findViewById(R.id.rv_condition_recycler);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        initAdapter();

    }

    @Override
    protected void initData() {
    }
    /**
     * 适配器
     */
    private void initAdapter() {
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        adapter = new TrainAdapter(R.layout.item_train, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly, which is valid because list is the adapter's own
                // data.
                String id=list.get(position).get("id");
                String recordId=list.get(position).get("recordId");
                String trainName=list.get(position).get("trainUnit");
                // Saved before the switch so both branches, and TrainModel.trainDetailList on the
                // next screen, read the row just tapped.
                SPUtil.putString(TrainActivity.this, "trainId",id);
                SPUtil.putString(TrainActivity.this, "recordId",recordId);
                SPUtil.putString(TrainActivity.this, "trainName",trainName);

                // A click on any other child view only updates the saved values and opens nothing.
                switch (view.getId()) {
                    case R.id.bt_sign:
                        Intent intent=new Intent(TrainActivity.this,TrainSign.class);
                        intent.putExtra("type","sign");
                        startActivityForResult(intent,TYPE_QD);
                        break;
                    case R.id.tv_detail:
                        Intent intentDetail=new Intent(TrainActivity.this,TrainSign.class);
                        intentDetail.putExtra("type","details");
                        startActivityForResult(intentDetail,TYPE_XQ);
                        break;
                }
            }
        });

    }
    @Override
    protected void onResume() {
        // Loading here rather than in initData reloads the list whenever this screen comes back to
        // the front, for example after returning from TrainSign.
        super.onResume();
        //加载数据
        presenter.loadTrainList(this, map);
    }

    @Override
    public void onSuccess(List<Map<String, String>> users) {
        // Cleared first, so a reply with no rows empties the list instead of keeping stale
        // entries.
        list.clear();
        if (users.size() > 0) {
            list.addAll(users);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessDetail(Map<String, String> train, Map<String, String> record) {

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
    public void codeMessage(String code, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy nulls the presenter's view and cancels requests tagged with this activity, so
        // late replies are dropped.
        presenter.destroy();
        presenter=null;
    }
}
