package com.amap.api.location;

/**
 * Stand-in for AMap's location options. The stand-in gives one fix per start whatever the mode;
 * only the address setting changes the fix.
 */
public class AMapLocationClientOption {
    boolean needAddress;

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocation(boolean once) {
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * Only Battery_Saving exists in this stub. AMap's enum also has Hight_Accuracy and
     * Device_Sensors.
     */
    public enum AMapLocationMode {
        Battery_Saving
    }
}
