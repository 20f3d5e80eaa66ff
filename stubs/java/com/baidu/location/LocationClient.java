// Stand-in for a map provider's location service (Baidu location SDK): fixes come from Android's
// LocationManager (last known location) and addresses from android.location.Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the Baidu SDK, which works out its own fix and reports it in the coordinate type set on
 * the SDK, this stub never asks for a fresh fix. It passes on the newest last-known location from
 * Android's providers, with coordinates as Android gives them.
 */
public class LocationClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** One fix, made off the main thread (the geocoder may block), posted to the listeners. */
    public void requestLocation() {
        if (!started) {
            return;
        }
        final boolean needAddress = option.needAddress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation fix = locate(needAddress);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started) {
                            for (BDAbstractLocationListener listener : listeners) {
                                listener.onReceiveLocation(fix);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private BDLocation locate(boolean needAddress) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for, or no such, provider
            }
        }
        BDLocation fix = new BDLocation();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        if (best == null) {
            fix.time = format.format(new Date());
            return fix;
        }
        fix.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        fix.time = format.format(new Date(best.getTime()));
        fix.latitude = best.getLatitude();
        fix.longitude = best.getLongitude();
        fix.radius = best.getAccuracy();
        fix.speed = best.getSpeed();
        fix.direction = best.getBearing();
        fix.hasAltitude = best.hasAltitude();
        fix.altitude = best.getAltitude();
        if (best.getExtras() != null) {
            fix.satelliteNumber = best.getExtras().getInt("satellites");
        }
        // The address comes from Android's Geocoder rather than the SDK's own service, so on a
        // device with no geocoder backend or no network it stays empty.
        if (needAddress) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.latitude, fix.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    fix.addrStr = a.getAddressLine(0);
                    fix.province = a.getAdminArea();
                    fix.city = a.getLocality();
                    fix.district = a.getSubLocality();
                    fix.street = a.getThoroughfare();
                    fix.streetNumber = a.getSubThoroughfare();
                    fix.country = a.getCountryName();
                    fix.countryCode = a.getCountryCode();
                    fix.locationDescribe = a.getFeatureName();
                }
            } catch (IOException | IllegalArgumentException e) {
                // no geocoder service or network: the fix keeps no address
            }
        }
        return fix;
    }
}
