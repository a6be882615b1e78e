package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's location client, a device here. startLocation delivers one fix, on the main
 * thread, from the run's settings: system properties standin.location.lat and standin.location.lng
 * (degrees) and standin.location.city (given only when the option asks for the address). Without
 * lat and lng no fix is delivered.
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
        if (lat == null || lng == null || to == null) {
            return;
        }
        final AMapLocation fix = new AMapLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                option.needAddress ? System.getProperty("standin.location.city") : null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                to.onLocationChanged(fix);
            }
        });
    }
}
