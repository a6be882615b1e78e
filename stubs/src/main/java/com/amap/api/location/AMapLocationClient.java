package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's location client, a device here. startLocation delivers one fix, on the main
 * thread, from the run's settings: system properties standin.location.lat and standin.location.lng
 * (degrees) and standin.location.city (given only when the option asks for the address). Without
 * lat and lng the fix fails: it carries a non-zero error code, as when the device has no position.
 */
public class AMapLocationClient {
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        String lat = System.getProperty("standin.location.lat");
        String lng = System.getProperty("standin.location.lng");
        final AMapLocationListener to = listener;
        if (to == null) {
            return;
        }
        final AMapLocation fix = lat == null || lng == null ? new AMapLocation(1)
                : new AMapLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                option.needAddress ? System.getProperty("standin.location.city") : null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                to.onLocationChanged(fix);
            }
        });
    }
}
