/*
 * Sign-in screen for training that shows the current location and time, and sends a sign-in with
 * the address and coordinates. It registers a listener on the application's shared LocationService
 * and starts it; each location fix fills address, longitude and latitude and updates the text
 * views. Tapping sign-in is refused while address is empty; otherwise the three values go to the
 * presenter's signBack. The presenter reports back through the View callbacks. On success the
 * activity returns RESULT_OK with the address, the current time and a stored training name. In
 * onDestroy the listener is removed, location is stopped and the presenter is destroyed.
 */
package com.example.pusecurityup.trainAddress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.example.pusecurityup.R;
import com.example.pusecurityup.service.LocationService;
import com.example.pusecurityup.util.BaseActivity;
import com.example.pusecurityup.util.BaseApplication;
import com.example.pusecurityup.util.DateFormatUtil;
import com.example.pusecurityup.util.LoadPD;
import com.example.pusecurityup.util.PackagesUtils;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.util.T;
import com.example.pusecurityup.view.LoginActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 培训签到地点：显示当前位置与时间，签到成功后带回地址和时间
 */
public class TrainAddress extends BaseActivity implements TrainSignContract.View {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.map_longitude)
    TextView mapLongitude;
    @BindView(R.id.map_latitude)
    TextView mapLatitude;
    @BindView(R.id.tc_sign)
    TextClock tcSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.activityPopup)
    LinearLayout activityPopup;
    @BindView(R.id.layout_view)
    View layout_view;
    @BindView(R.id.change_address_location_img)
    ImageView changeAddressLocationImg;

    /**
     * Built in initView with this activity as the view, and destroyed in onDestroy.
     */
    protected TrainSignPresenter presenter;
    private LocationService locationService;
    /**
     * Written only by the location listener and read by the sign-in click and resultData. It stays
     * null until the first successful fix.
     */
    protected String address;
    protected String longitude;
    protected String latitude;

    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.activity_train_address;
    }

    @Override
    protected void initView() {
        toolBarName = "培训签到";
        toolBarLeftState = "V";
        presenter = new TrainSignPresenter(this, this);
        // Uses the one instance kept by the application, not a new client, so onDestroy's stop
        // acts on that same instance.
        locationService = ((BaseApplication) getApplication()).locationService;
        // Registered before start, so the first fix delivered is not missed.
        locationService.registerListener(mListener);
        locationService.start();
        //重新定位
        changeAddressLocationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the client for a new fix; the result comes back through mListener like any
                // other update.
                locationService.requestLocation();
            }
        });
        llSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks sign-in until a fix has filled the address. TextUtils.isEmpty covers both
                // null and "".
                if (TextUtils.isEmpty(address)) {
                    T.showShort(TrainAddress.this, "正在定位，请稍后");
                    return;
                }
                // Longitude and latitude are sent as the strings made from the last fix, for
                // example "116.4" for a double of 116.4.
                Map<String, String> params = new HashMap<>();
                params.put("address", address);
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                presenter.signBack(TrainAddress.this, params);
            }
        });
    }

    @Override
    protected void initData() {
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // On a server error only the label changes; address and the coordinates keep their
            // earlier values, so a previous fix can still be used to sign in.
            if (location.getLocType() == BDLocation.TypeServerError) {
                tvAddress.setText("定位失败，请重新定位");
                return;
            }
            address = PackagesUtils.nameOrEmpty(location.getAddrStr());
            // Coordinates come from doubles turned into text with String.valueOf, so they keep
            // full double precision.
            longitude = String.valueOf(location.getLongitude());
            latitude = String.valueOf(location.getLatitude());
            tvAddress.setText(address);
            tvAddressDetail.setText(location.getLocationDescribe());
            mapLongitude.setText("经度：" + longitude);
            mapLatitude.setText("纬度：" + latitude);
        }
    };

    /**
     * 签到成功后返回上一界面的数据
     */
    protected Intent resultData() {
        Intent data = new Intent();
        data.putExtra("address", address);
        // The time is taken when the result is built, that is when sign-in succeeds, not when the
        // button was tapped.
        data.putExtra("startDate", DateFormatUtil.dateToStr(new Date(), "yyyy-MM-dd HH:mm:ss"));
        data.putExtra("trainName", SPUtil.getString(this, "trainName"));
        return data;
    }

    @Override
    public void onSuccess(String msg) {
        T.showShort(this, msg);
        // The result must be set before finish so the calling screen receives it.
        setResult(RESULT_OK, resultData());
        finish();
    }

    @Override
    public void showsLoading() {
        LoadPD.show(this, "签到中");
    }

    @Override
    public void successLoading() {
        LoadPD.close();
    }

    @Override
    public void failLoading(String msg) {
        // Closes the loading dialog opened in showsLoading before showing the failure text.
        LoadPD.close();
        T.showShort(this, msg);
    }

    @Override
    public void codeMessage(String code, String msg) {
        // Only code "403" is handled: saved preferences are cleared and login opens. Every other
        // code is ignored here.
        if ("403".equals(code)) {
            SPUtil.clearSp(this);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Listener removal and stop come after super.onDestroy and before the presenter is
        // released.
        super.onDestroy();
        locationService.unregisterListener(mListener);
        locationService.stop();
        presenter.destroy();
    }
}
