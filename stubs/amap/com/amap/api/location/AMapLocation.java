// Stand-in for the AMap location SDK's AMapLocation: a fix with its city, or an error code (0 means
// success) and its text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;
    private final String city;

    AMapLocation(double latitude, double longitude, String city) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        this.city = city;
        this.errorCode = 0;
        this.errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.city = "";
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }
}
