// Stand-in for the AMap search SDK's LatLonPoint: a latitude and longitude.
package com.amap.api.services.core;

public class LatLonPoint {

    /** The search stand-in finds by city, so the point is not kept. */
    public LatLonPoint(double latitude, double longitude) {
    }
}
