package com.soldaria.mobileshow.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot location over the AMap client: startLocation asks for a single fix for the listener,
 * stopLocation drops a fix not yet delivered and lets go of the listener.
 */
public class LocationHelper {

    private static LocationHelper instance;

    private final Context context;
    private AMapLocationClient client;

    private LocationHelper(Context context) {
        this.context = context;
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void startLocation(AMapLocationListener listener) {
        stopLocation();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client = new AMapLocationClient(context);
        client.setLocationOption(option);
        client.setLocationListener(listener);
        client.startLocation();
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }
}
