// Stand-in for the AMap location SDK's AMapLocationClient. There is no positioning service here: the
// place comes from the system properties amap.latitude and amap.longitude (and amap.city, the city
// name). With either coordinate unset or not a number, the listener gets error code 13. Results
// reach the listener on the main thread, once with setOnceLocation(true), else every 2 seconds
// until stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final long INTERVAL_MILLIS = 2000;
    /**
     * The error code AMap gives when no fix could be had.
     */
    private static final int ERROR_NO_FIX = 13;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocateRunnable locateRunnable = new LocateRunnable();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locateRunnable);
        handler.post(locateRunnable);
    }

    public void stopLocation() {
        handler.removeCallbacks(locateRunnable);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        String latitude = System.getProperty("amap.latitude");
        String longitude = System.getProperty("amap.longitude");
        if (latitude == null || longitude == null) {
            return new AMapLocation(ERROR_NO_FIX, "no location: amap.latitude or amap.longitude is not set");
        }
        try {
            return new AMapLocation(Double.parseDouble(latitude), Double.parseDouble(longitude),
                    System.getProperty("amap.city", ""));
        } catch (NumberFormatException e) {
            return new AMapLocation(ERROR_NO_FIX, "no location: " + e.getMessage());
        }
    }

    private class LocateRunnable implements Runnable {
        @Override
        public void run() {
            if (!option.onceLocation) {
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    }
}
