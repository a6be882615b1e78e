package com.amap.api.location;

/**
 * Stand-in for AMap's location fix: where the device is and, when asked for, its city. A failed
 * fix has a non-zero error code and no position.
 */
public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final int errorCode;

    public AMapLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.errorCode = 0;
    }

    AMapLocation(int errorCode) {
        this.latitude = 0;
        this.longitude = 0;
        this.city = null;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
