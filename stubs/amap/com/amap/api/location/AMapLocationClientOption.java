// Stand-in for the AMap location SDK's AMapLocationClientOption: only whether one fix is wanted.
package com.amap.api.location;

public class AMapLocationClientOption {

    boolean onceLocation;

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }
}
