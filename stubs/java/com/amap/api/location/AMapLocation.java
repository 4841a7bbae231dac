// Stand-in for the AMap location SDK (com.amap.api.location): the served jar needs AMap's location service, which cannot be had here; uses Android's LocationManager.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * A fix: Android's Location plus an error code (0 = success) and the city code, which comes from the
 * Location's extra "cityCode" when it has one, otherwise an empty string.
 */
public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setError(int code, String info) {
        errorCode = code;
        errorInfo = info;
    }

    public String getCityCode() {
        Bundle extras = getExtras();
        String v = extras == null ? null : extras.getString("cityCode");
        return v == null ? "" : v;
    }
}
