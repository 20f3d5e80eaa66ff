// Stand-in for a map provider's location service (Baidu location SDK): a fix as LocationClient fills it.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    String time;
    int locType = TypeServerError;
    double latitude;
    double longitude;
    double altitude;
    boolean hasAltitude;
    float radius;
    float speed;
    float direction;
    int satelliteNumber;
    String countryCode;
    String country;
    String province;
    String cityCode;
    String city;
    String district;
    String town;
    String street;
    String streetNumber;
    String addrStr;
    String locationDescribe;
    final List<Poi> poiList = new ArrayList<>();
    PoiRegion poiRegion;

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        switch (locType) {
            case TypeGpsLocation:
                return "GPS location successful";
            case TypeNetWorkLocation:
                return "network location successful";
            default:
                return "no location fix available";
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTown() {
        return town;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    /** Not known on the device: 0. */
    public int getUserIndoorState() {
        return 0;
    }

    public float getDirection() {
        return direction;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public PoiRegion getPoiRegion() {
        return poiRegion;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public double getAltitude() {
        return altitude;
    }

    public boolean hasAltitude() {
        return hasAltitude;
    }

    /** Not known on the device: 0. */
    public int getGpsAccuracyStatus() {
        return 0;
    }

    /** Not known on the device: 0. */
    public int getOperators() {
        return 0;
    }
}
