/*
 * Wraps a single Baidu LocationClient set up to resolve street addresses, and passes listener
 * registration, start, re-request and stop straight through to it. Callers register a listener
 * before start so results reach them, and unregister before stop.
 */
package com.example.pusecurityup.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务，整个应用共用一个定位客户端
 */
public class LocationService {
    /**
     * Set once in the constructor, so every method of one instance acts on the same client and the
     * same listener set.
     */
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        //需要地址信息
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * Starts location updates with the options chosen in the constructor. Results arrive only
     * through registered listeners.
     */
    public void start() {
        client.start();
    }

    /**
     * 重新定位
     */
    public void requestLocation() {
        client.requestLocation();
    }

    public void stop() {
        client.stop();
    }
}
