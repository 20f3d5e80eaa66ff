/*
 * One screen with two modes chosen by the "type" extra: "sign" shows the sign-in panel, and any
 * other value, including none, shows the details panel. In both modes initData loads the training
 * detail, whose ids come from the values TrainActivity saved in SPUtil. Tapping the sign row opens
 * TrainAddress for a result. A result with a non-empty address switches to the details panel and
 * fills it with the returned date, address and training name. The sign-in record from the server
 * is shown only in details mode.
 */
package com.example.pusecurityup.train;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;

import com.example.pusecurityup.R;
import com.example.pusecurityup.trainAddress.TrainAddress;
import com.example.pusecurityup.util.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 培训签到
 */
public class TrainSign extends BaseActivity implements TrainContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_sign_hinit_normal)
    TextView tvSignHinitNormal;
    @BindView(R.id.tv_sign_hinit_abnormal)
    TextView tvSignHinitAbnormal;
    @BindView(R.id.tv_trained_title)
    TextView tvTrainedTitle;
    @BindView(R.id.tv_trained_date)
    TextView tvTrainedDate;
    @BindView(R.id.tv_trained_address)
    TextView tvTrainedAddress;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_train_unit)
    TextView tvTrainUnit;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_train_date)
    TextView tvTrainDate;
    @BindView(R.id.tv_train_type)
    TextView tvTrainType;
    @BindView(R.id.tv_train_tel)
    TextView tvTrainTel;
    @BindView(R.id.tv_train_address)
    TextView tvTrainAddress;
    @BindView(R.id.tv_contant)
    TextView tvContant;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_train_sign)
    LinearLayout llTrainSign;
    @BindView(R.id.tc_sign)
    TextClock tcSign;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    private TrainPresenter presenter;

    public static final int NONE = 0;
    public static final int TYPE_XQ = 1;  //详情
    /**
     * TYPE_QD is the request code for TrainAddress and selects the branch in onActivityResult.
     */
    public static final int TYPE_QD = 2;  //签到
    /**
     * null when the extra is absent; "sign".equals(null) is false, so that case falls into details
     * mode.
     */
    String type ;
    /**
     * Sent to trainDetailList, but TrainModel ignores it.
     */
    Map<String, String> map = new HashMap<String, String>();

    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.activity_train_sign;
    }

    @Override
    protected void initView() {
        // The presenter is created here and used by initData, so initView must have run before
        // initData loads.
        presenter = new TrainPresenter(this, this);
        type = getIntent().getStringExtra("type");
        if("sign".equals(type)){
            toolBarName = "培训签到";
            llTrainSign.setVisibility(View.VISIBLE);
            llDetails.setVisibility(View.GONE);

        }else {
            toolBarName = "培训详情";
            llTrainSign.setVisibility(View.GONE);
            llDetails.setVisibility(View.VISIBLE);
        }
        toolBarLeftState = "V";
        // The abnormal hint is hidden in both modes.
        tvSignHinitAbnormal.setVisibility(View.GONE);
        initGreenDao();
        gotoSign();

    }

    @Override
    protected void initData() {
        //加载数据
        presenter.trainDetailList(this, map);
    }

    private void gotoSign() {
        llSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(TrainSign.this, TrainAddress.class);
                // The reply comes back to onActivityResult with requestCode TYPE_QD.
                startActivityForResult(intent, TYPE_QD);
            }
        });
    }
    /**
     * Fills the training fields and also uses trainUnit as the sign-in record title.
     */
    private void initTrain(Map<String, String> map){
        //培训单位
        tvTrainUnit.setText(map.get("trainUnit"));
        //老师
        tvTeacher.setText(map.get("trainTeacher"));
        //日期
        if(map.get("planTrainTime")!=null&&!"".equals(map.get("planTrainTime"))&&map.get("planTrainTime").length()>=16){
            // Keeps the first 16 characters, e.g. "yyyy-MM-dd HH:mm:ss" (19) becomes "yyyy-MM-dd
            // HH:mm"; the length check prevents a StringIndexOutOfBoundsException, and shorter
            // values leave the date unset.
            tvTrainDate.setText(map.get("planTrainTime").substring(0,16));
        }
        //培训类型
        tvTrainType.setText(getTrainType(map.get("trainType")));
        //联系
        tvTrainTel.setText(map.get("contactTel"));
        //培训地点
        tvTrainAddress.setText(map.get("trainAddress"));
        //培训内容
        tvContant.setText(map.get("trainContent"));

        tvTrainedTitle.setText(map.get("trainUnit"));
    }
    private void initTrainRecord(Map<String, String> record){
        //参培地址
        tvTrainedAddress.setText(record.get("address"));
        //参培时间
        if(record.get("startDate")!=null&&!"".equals(record.get("startDate"))&&record.get("startDate").length()>=16){
            // Unlike the plan date, startDate is shown in full; the length check only decides
            // whether it is shown.
            tvTrainedDate.setText(record.get("startDate"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled result, e.g. the user pressing back, returns early without reaching super.
        if (resultCode==RESULT_CANCELED){
            return;
        }
        switch (requestCode){
            case TYPE_QD:
                // data is taken to be non-null whenever the result is not RESULT_CANCELED.
                String address = data.getStringExtra("address");
                // An empty or missing address leaves the sign panel as it was.
                if(address!=null&&!"".equals(address)){
                    llTrainSign.setVisibility(View.GONE);
                    llDetails.setVisibility(View.VISIBLE);
                    tvTrainedDate.setText(data.getStringExtra("startDate"));
                    tvTrainedAddress.setText(address);
                    tvTrainedTitle.setText(data.getStringExtra("trainName"));
                }
                break;
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onSuccess(List<Map<String, String>> users) {

    }

    @Override
    public void onSuccessDetail(Map<String, String> trainDetailMap, Map<String, String> trainedDetailMap) {
        if(trainDetailMap!=null){
            initTrain(trainDetailMap);
        }
        // In sign mode the server record is not applied; the record fields are filled only once
        // onActivityResult receives a sign-in result.
        if(!"sign".equals(type)){
            if(trainedDetailMap!=null){
                initTrainRecord(trainedDetailMap);
            }

        }

    }
    /**
     * Turns the type code into a label, e.g. "3" becomes 道德教育; any unknown code gives "".
     */
    private String getTrainType(String trainType){
        switch (trainType) {
            case "1":
                return "公司规章制度";

            case "2":
                return "法律法规";

            case "3":
                return "道德教育";

            case "4":
                return "其他";

            default:
                return "";
        }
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

    @SuppressLint("SimpleDateFormat")
    private void initGreenDao() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's tagged requests and stops callbacks from reaching the activity
        // after it is gone.
        presenter.destroy();
        presenter = null;
    }

}
