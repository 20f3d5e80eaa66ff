/*
 * Sets up process-wide services when the app starts: a static application reference, RxTool,
 * MultiDex, a shared OkHttp client, the default Gloading adapter, a location service, the vibrator
 * and the Baidu map SDK. The OkHttp client and Gloading adapter set here are the ones that
 * BaseActivity and TrainSignModel reach through their static singletons.
 */
package com.example.pusecurityup.util;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.billy.android.loading.Gloading;
import com.example.pusecurityup.gloading.GlobalAdapter;
import com.example.pusecurityup.service.LocationService;
import com.vondear.rxtool.RxTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {
private static String TAG="com.example.pusecurityup.util.BaseApplication";

    public static BaseApplication mBaseApplication;

    @Override
    public void onCreate() {
        Log.e(TAG, "[ExampleApplication] onCreate");
        super.onCreate();
        // Keeps the first instance assigned, so a later onCreate in the same process does not
        // replace it.
        if (mBaseApplication == null) {
            mBaseApplication = this;
        }
        RxTool.init(this);//工具类
        MultiDex.install(this);
        try {
            initOkHttp();
        } catch (IOException e) {
            e.printStackTrace();
        }
        initCloudChannel(this);
        Gloading.initDefault(new GlobalAdapter());//通用页面配置
        locationService = new LocationService(getApplicationContext());
        mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());
        // Map coordinates are set to the BD09LL type right after the SDK is initialized.
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    private void initCloudChannel(Context applicationContext) {
    }

    /**
     * Builds an OkHttp client whose connect and read each time out after 10000 ms, or 10 seconds,
     * and installs it as the client behind OkHttpUtils.
     */
    private void initOkHttp() throws IOException {
        //1.okhttp 超时机制可以独立设置
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                //2.设置连接超时
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                //3.设置读取超时
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();

        //1.okhttp utils 再次对其进行封装
        OkHttpUtils.initClient(okHttpClient);
    }



    /**
     * 定位相关
     */
    public LocationService locationService;
    public Vibrator mVibrator;

    private Application application;

}
