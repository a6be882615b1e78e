package com.amap.api.location;

/**
 * Stand-in for AMap's location fix: where the device is and, when asked for, its city.
 */
public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    public AMapLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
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
