/*
 * Drives a two-step daily sign screen around one Sign record, kept both in the field sign and as
 * the single row of the local sign table. initData clears the table, asks the presenter for
 * today's server records and seeds a local row. The reply reaches onSuccess, which fills sign,
 * rewrites the table and redraws through signVisible. The sign button and the two update links
 * open SignAddress for a result; onActivityResult reloads the row, copies the returned time and
 * address into the SB or XB fields and redraws. A location client runs only after permissions are
 * granted and stops whenever SignAddress opens or the screen is destroyed.
 */
package com.example.pusecurityup.signclock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.location.PoiRegion;
import com.example.pusecurityup.DaoManager;
import com.example.pusecurityup.R;
import com.example.pusecurityup.SignAddress.SignAddress;
import com.example.pusecurityup.fragment.workFragment.WorkContract;
import com.example.pusecurityup.fragment.workFragment.WorkPresenter;
import com.example.pusecurityup.mode.DaoSession;
import com.example.pusecurityup.mode.Sign;
import com.example.pusecurityup.mode.SignDao;
import com.example.pusecurityup.util.BaseActivity;
import com.example.pusecurityup.util.DateFormatUtil;
import com.example.pusecurityup.util.PackagesUtils;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.view.LoginActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到界面
 */
public class Signclockmain extends BaseActivity implements WorkContract.View {


    /**
     * The view fields below are assigned by Signclockmain_ViewBinding from the layout ids; they
     * are null before binding and after unbind.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.textClock)
    TextClock textClock;
    @BindView(R.id.iv_sb_icon)
    ImageView ivSbIcon;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_xb_icon)
    ImageView ivXbIcon;
    @BindView(R.id.tv_sb_title)
    TextView tvSbTitle;
    @BindView(R.id.tv_sb_time)
    TextView tvSbTime;
    @BindView(R.id.tv_sb_address)
    TextView tvSbAddress;
    @BindView(R.id.tv_sb_update)
    TextView tvSbUpdate;
    @BindView(R.id.ll_sb)
    LinearLayout llSb;
    @BindView(R.id.tv_xb_title)
    TextView tvXbTitle;
    @BindView(R.id.tv_xb_time)
    TextView tvXbTime;
    @BindView(R.id.tv_xb_address)
    TextView tvXbAddress;
    @BindView(R.id.tv_xb_update)
    TextView tvXbUpdate;
    @BindView(R.id.ll_xb)
    LinearLayout llXb;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tc_sign)
    TextClock tcSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_sign_hinit_normal)
    TextView tvSignHinitNormal;
    @BindView(R.id.tv_sign_hinit_abnormal)
    TextView tvSignHinitAbnormal;
    //签到数据库
    private DaoSession daoSession;
    //签到表
    private SignDao signDao;
    /**
     * Working record that every redraw reads; initGreenDao and onActivityResult replace it with
     * the first stored row, and onSuccess and onActivityResult fill it in place.
     */
    private Sign sign = new Sign();
    /**
     * Result of the last full query on signDao; only its first element is ever read.
     */
    List<Sign> list = new ArrayList<Sign>();
    //签到的信息
    private String signSBDate;
    /**
     * Same for the XB time, from the same two sources.
     */
    private String signXBDate;

    private WorkPresenter presenter;
    /**
     * Parameters for the sign list request, cleared and refilled on each initData call.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Values held by the SB and XB type fields; NONE means that step has not been signed yet.
     */
    public final static int NONE = 0;
    public final static int TYPE_SB = 1;
    public final static int TYPE_XB = 2;


    //百度地图
    public LocationClient mLocationClient = null;


    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        // The presenter reports back to this activity through the WorkContract.View methods,
        // onSuccess and codeMessage.
        presenter = new WorkPresenter(this, this);
        toolBarName = "签到";
        toolBarLeftState = "V";
        tvSignHinitAbnormal.setVisibility(View.GONE);
        // Draws the screen from whatever sign holds at this point; onSuccess redraws it once
        // server data arrives.
        signVisible();
        gotoSign();
        // The location client is created only from the permission callback, so it stays null until
        // both permissions are granted.
        getPermissions();
    }

    /**
     * Builds and starts a new location client with address lookup on, so each fix delivered to
     * mListener carries address text; it is stopped in the click handlers and in onDestroy.
     */
    private void setBaiDuMap() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(mListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void initData() {
        //初始化数据库
        daoSession = DaoManager.getInstance(this).getDaoSession();
        signDao = daoSession.getSignDao();
        // Removes every stored sign row before the server request, so the single row is rebuilt by
        // initGreenDao or by onSuccess.
        signDao.deleteAll();
        tvName.setText(SPUtil.getUserName(this));

        //获取网络数据，服务器
        map.clear();
        // Start and end are both today's date in yyyy-MM-dd form, so the query covers the current
        // day only, for the dutyId kept in preferences.
        String date = DateFormatUtil.dateToStr(new Date(), "yyyy-MM-dd");
        map.put("startDate", date);
        map.put("endDate", date);
        map.put("dutyId", SPUtil.getString(this, "dutyId"));
        // The returned records arrive in onSuccess, which overwrites sign and the table again.
        presenter.getSignListBack(this, map);
        initGreenDao();
    }

    @SuppressLint("SimpleDateFormat")
    private void initGreenDao() {
        // A null or empty result, or a first row without settime, counts as no data: initSignData
        // inserts a fresh row and it is read back into sign.
        list = signDao.queryBuilder().list();
        if (list == null || list.size() <= 0 || list.get(0).getSettime() == null) {
            //初始化数据
            initSignData();
            //然后重新查询
            list = signDao.queryBuilder().list();
            sign = list.get(0);
        } else {
            // When getDatePoor returns true, the stored row is kept and its dates are formatted as
            // HH:mm:ss text; otherwise the row is replaced, and sign is not reloaded in that
            // branch.
            if (PackagesUtils.getDatePoor(new Date(), list.get(0).getSettime())) {
                //同一天
                sign = list.get(0);
                if (sign.getSignSBDate() != null) {
                    signSBDate = new SimpleDateFormat("HH:mm:ss").format(sign.getSignSBDate());
                }
                if (sign.getSignXBDate() != null) {
                    signXBDate = new SimpleDateFormat("HH:mm:ss").format(sign.getSignXBDate());
                }
            } else {
                //初始化
                initSignData();
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initSignData() {
        // Leaves exactly one row: deletes all, then inserts a record with the user name, the
        // current time as settime and both types NONE. The local variable shadows the field, so
        // the field sign is unchanged.
        signDao.deleteAll();
        Sign sign = new Sign();
        sign.setName(SPUtil.getUserName(this));
        sign.setSettime(new Date());
        sign.setSignSBType(NONE);
        sign.setSignXBType(NONE);
        signDao.insert(sign);
    }

    /**
     * Resets both types on the in-memory record only; nothing is written to signDao.
     */
    private void initSign() {
        sign.setSignSBType(NONE);
        sign.setSignXBType(NONE);
    }


    /**
     * 签到界面可见
     */
    private void signVisible() {
        // Chooses one of three layouts from the two type fields. With nothing signed, both rows
        // are hidden. With SB signed alone, the SB row is shown and the button is relabelled for
        // the second step. With both signed, both rows are shown and the sign button and normal
        // hint are hidden. Any other pair of values leaves the views unchanged.
        if (sign.getSignSBType() == NONE) {
            llSb.setVisibility(View.GONE);
            llXb.setVisibility(View.GONE);

            tvSign.setText("上班签到");
        } else if (TYPE_SB == sign.getSignSBType() && sign.getSignXBType() == NONE) {
            // Formats the stored SB date as HH:mm:ss and replaces the prefixed text that
            // onActivityResult wrote into tvSbTime just before.
            String sbTime = DateFormatUtil.dateToStr(sign.getSignSBDate(), "HH:mm:ss");
            llSb.setVisibility(View.VISIBLE);
            llXb.setVisibility(View.GONE);
            ivSbIcon.setBackgroundResource(R.drawable.sb_icon_blue);

            tvSbTime.setText(sbTime);
            tvSbAddress.setText(sign.getSignSBAddress());

            tvSign.setText("下班签退");
        } else if (TYPE_SB == sign.getSignSBType() && 1 == sign.getSignXBType()) {

            String sbTime = DateFormatUtil.dateToStr(sign.getSignSBDate(), "HH:mm:ss");
            String xbTime = DateFormatUtil.dateToStr(sign.getSignXBDate(), "HH:mm:ss");
            llSb.setVisibility(View.VISIBLE);
            llXb.setVisibility(View.VISIBLE);
            ivSbIcon.setBackgroundResource(R.drawable.sb_icon_blue);
            ivXbIcon.setBackgroundResource(R.drawable.sb_icon_blue);

            tvSbTime.setText(sbTime);
            tvSbAddress.setText(sign.getSignSBAddress());
            tvXbTime.setText(xbTime);
            tvXbAddress.setText(sign.getSignXBAddress());

            llSign.setVisibility(View.GONE);
            tvSignHinitNormal.setVisibility(View.GONE);
        }
    }

    /**
     * 签到及修改按钮的点击事件，跳转到签到地址界面
     */
    private void gotoSign() {
        // While SB is unsigned, the main button opens SignAddress with type 1 and request code 1;
        // after that it uses type 2 and request code 2. The request code selects the branch in
        // onActivityResult.
        llSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Signclockmain.this, SignAddress.class);
                if (sign.getSignSBType() == NONE) {
                    //上班
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 1);
                } else {
                    //下班
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 2);
                }
                // Location updates stop before leaving this screen; a client is only started again
                // by setBaiDuMap.
                if (mLocationClient != null) {
                    mLocationClient.stop();
                }
            }
        });

        tvSbUpdate.setOnClickListener(new View.OnClickListener() {
            // The Intent is built once per listener, so every click starts SignAddress with the
            // same Intent and the same type extra.
            Intent intent = new Intent(Signclockmain.this, SignAddress.class);

            @Override
            public void onClick(View v) {
                // Type 3 edits the SB entry but uses request code 1, so its result is handled
                // exactly like a new SB sign.
                intent.putExtra("type", 3);
                startActivityForResult(intent, 1);
                if (mLocationClient != null) {
                    mLocationClient.stop();
                }

            }
        });

        tvXbUpdate.setOnClickListener(new View.OnClickListener() {
            Intent intent = new Intent(Signclockmain.this, SignAddress.class);

            @Override
            public void onClick(View v) {
                // Type 4 likewise uses request code 2 and goes through the XB branch.
                intent.putExtra("type", 4);
                startActivityForResult(intent, 2);
                if (mLocationClient != null) {
                    mLocationClient.stop();
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled pick leaves sign and the views untouched, and super is not called in that
        // case.
        if (resultCode == RESULT_CANCELED) {
            return;
        } else {
            // Reloads sign from the first stored row, so in-memory changes that are not in the
            // table are dropped; this needs at least one row to exist.
            list = signDao.queryBuilder().list();
            sign = list.get(0);
            //1上班，2下班
            String time = data.getStringExtra("time");
            String address = data.getStringExtra("address");
            String longitude = data.getStringExtra("longitude");
            String latitude = data.getStringExtra("latitude");
            switch (requestCode) {
                case 1:
                    //上班签到
                    signSBDate = time; // 获取时间
                    sign.setSignSBType(TYPE_SB);
                    // signVisible redraws the row from sign, so the returned time and address go
                    // into it too.
                    sign.setSignSBDate(DateFormatUtil.strToDate(time, "HH:mm:ss"));
                    sign.setSignSBAddress(address);
                    llSb.setVisibility(View.VISIBLE);
                    ivSbIcon.setBackgroundResource(R.drawable.sb_icon_blue);
                    //上班签到时间
                    tvSbTime.setText("打卡时间：" + time);
                    tvSbAddress.setText(address);
                    signVisible();
                    break;

                case 2:
                    //下班签到
                    signXBDate = time; // 获取时间
                    // The XB type is set to 1, the value that the last branch of signVisible
                    // tests.
                    sign.setSignXBType(1);
                    sign.setSignXBDate(DateFormatUtil.strToDate(time, "HH:mm:ss"));
                    sign.setSignXBAddress(address);
                    llXb.setVisibility(View.VISIBLE);
                    ivXbIcon.setBackgroundResource(R.drawable.sb_icon_blue);
                    // 下班签到时间
                    tvXbTime.setText("打卡时间：" + time);
                    tvXbAddress.setText(address);
                    signVisible();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Receives each location fix from the client started in setBaiDuMap.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes whose type equals 167 are skipped. For all others, the time, type,
            // coordinates, address parts, POIs and region are appended to sb, followed by a
            // description chosen by the location type.
            if (location != null && location.getLocType() != 167) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                /**
                 * location.getTime() 是指服务端出本次结果的时间
                 */
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// 对应的定位类型说明
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlongtitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");//国家码
                sb.append(location.getCountryCode());
                sb.append("\nProvince : ");//省份
                sb.append(location.getProvince());
                sb.append("\nCountry : "); //国家
                sb.append(location.getCountry());
                sb.append("\ncitycode : ");  //城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");  //城市
                sb.append(location.getCity());
                sb.append("\nDistrict : "); //区
                sb.append(location.getDistrict());
                sb.append("\nTown : ");  //乡镇
                sb.append(location.getTown());
                sb.append("\nStreet : ");  //街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");  //地址信息
                sb.append(location.getAddrStr());
                sb.append("\nStreetNumber : ");  //获取门牌号
                sb.append(location.getStreetNumber());

                sb.append("\nUserIndoorState: ");
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): "); //手机方向
                sb.append(location.getDirection());
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());//位置语义化信息
                sb.append("\nPoi: ");//POI信息
                // POIs are listed one per line as name and tags; a null or empty list adds nothing
                // after the label.
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = location.getPoiList().get(i);
                        sb.append("poiName:");
                        sb.append(poi.getName() + ", ");
                        sb.append("poiTag:");
                        sb.append(poi.getTags() + "\n");
                    }
                }

                if (location.getPoiRegion() != null) {
                    sb.append("PoiRegion: "); // 定位位置相对poi的位置关系
                    PoiRegion poiRegion = location.getPoiRegion();
                    sb.append("DerectionDesc:"); // POIREGION的位置关系
                    sb.append(poiRegion.getDerectionDesc() + "; ");
                    sb.append("Name:"); // POIREGION的名字
                    sb.append(poiRegion.getName() + "; ");
                    sb.append("Tags:"); // POIREGION的类型
                    sb.append(poiRegion.getTags() + "; ");
                    sb.append("\nSDK版本: ");

                }

                // Only GPS fixes add speed, satellite count, altitude and accuracy; network fixes
                // add altitude only when hasAltitude is true, plus operator information.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    // GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 获取卫星数
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 获取海拔高度信息
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// 获取GPS质量判断
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    // 网络定位结果
                    if (location.hasAltitude()) {// 如果有海拔高度
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
            }
            // Prints the address text of the fix to standard output.
            System.out.println("地址==clock===" + location.getAddrStr());

        }

    };

    /**
     * Requests phone-state and fine-location permissions together. RxPermissions emits one
     * combined Boolean, which is true only when both are granted, and only then starts location.
     */
    private void getPermissions() {
        RxPermissions rxPermission = new RxPermissions(Signclockmain.this);
        rxPermission.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    setBaiDuMap();
                }
            }
        });
    }

    /**
     * Merges the server records into sign. Type "1" fills the SB fields, type "2" fills the XB
     * fields with type 1, and type "5" only stores its id under tempSignId in preferences. Every
     * record of any type overwrites settime with its own addtime, so records "1" then "2" leave
     * settime at the addtime of the "2" record.
     */
    @Override
    public void onSuccess(List<Map<String, String>> listSign) {
        if (listSign != null && listSign.size() > 0) {
            for (Map<String, String> map : listSign) {
                if ("1".equals(map.get("type"))) {
                    //上班
                    sign.setSignSBID(map.get("id"));
                    sign.setSignSBType(TYPE_SB);
                    sign.setSignSBAddress(map.get("address"));
                    sign.setSignSBDate(DateFormatUtil.strToDate(map.get("addtime"), "yyyy-MM-dd HH:mm:ss"));
                    sign.setSignSBLongitude(map.get("longitude"));
                    sign.setSignSBLatitude(map.get("latitude"));
                } else if ("2".equals(map.get("type"))) {
                    //下班
                    sign.setSignXBID(map.get("id"));
                    sign.setSignXBType(1);
                    sign.setSignXBAddress(map.get("address"));
                    sign.setSignXBDate(DateFormatUtil.strToDate(map.get("addtime"), "yyyy-MM-dd HH:mm:ss"));
                    sign.setSignXBLongitude(map.get("longitude"));
                    sign.setSignXBLatitude(map.get("latitude"));
                } else if ("5".equals(map.get("type"))) {
                    SPUtil.putString(this, "tempSignId", map.get("id"));
                }
                sign.setSettime(DateFormatUtil.strToDate(map.get("addtime"), "yyyy-MM-dd HH:mm:ss"));
                sign.setName(SPUtil.getUserName(this));
            }
            // The table is then cut back to this one merged record.
            signDao.deleteAll();
            signDao.insert(sign);
        } else {
            //说明没有签到
            //初始化数据
            initSignData();
        }
        signVisible();
    }

    /**
     * The loading callbacks are left empty, so the screen shows no progress or failure state.
     */
    @Override
    public void showsLoading() {

    }

    @Override
    public void successLoading() {

    }

    @Override
    public void failLoading(String msg) {

    }

    /**
     * A 403 code clears the stored preferences, opens LoginActivity and closes this screen; every
     * other code is ignored.
     */
    @Override
    public void codeMessage(String code, String msg) {
        if ("403".equals(code)) {
            SPUtil.clearSp(this);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters mListener and stops the client so no fix is delivered after destroy; the
        // client is null if permissions were never granted.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mListener);
            mLocationClient.stop();
        }
    }
}
