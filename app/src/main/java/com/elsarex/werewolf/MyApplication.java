/*
 * Sets up process-wide services once when the app process starts: sharing, an OkGo HTTP client
 * with body-level logging, no caching and three retries, crash reporting, the IM client, and a
 * single low-power location fix. onCreate stores the application instance in the static appContext
 * first, so getAppContext returns null only before onCreate has run. Location is started last, and
 * its listener writes the fix into AppPreferences.
 */
package com.elsarex.werewolf;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.sharesdk.framework.ShareSDK;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ImManager;
import com.elsarex.werewolf.util.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.bugly.crashreport.CrashReport;

import io.rong.imkit.RongIM;

import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MyApplication extends MultiDexApplication {

    /**
     * Shared static reference to this Application, assigned at the start of onCreate and never
     * cleared.
     */
    public static Context appContext;

    //定位
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    //定位回调监听
    public AMapLocationListener locationListener = new AMapLocationListener() {

        // With setOnceLocation(true) this fires for the single fix requested at startup,
        // overwriting the stored latitude, longitude and city when the fix succeeds.
        @Override
        public void onLocationChanged(AMapLocation location) {
            //获取定位结果
            if (location.getErrorCode() != 0) {
                // A failed fix leaves any previously stored latitude, longitude and city
                // unchanged.
                return;
            }
            AppPreferences.getInstance().setLatitude(location.getLatitude());
            AppPreferences.getInstance().setLongitude(location.getLongitude());
            // The city name from the address lookup enabled by setNeedAddress is what gets stored
            // as the location id.
            AppPreferences.getInstance().setLocationId(location.getCity());
        }
    };

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup, so code run after this point gets a non-null context from
        // getAppContext.
        appContext = this;
        LogUtil.debug = false;

        //初始化分享
        ShareSDK.initSDK(this);

        //初始化网络框架
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("werewolf");
        // BODY level logs full request and response bodies for every OkGo call.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);            //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);            //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);                                 //添加OkGo默认debug日志

        // The client built above becomes OkGo's shared client, so every later OkGo request passes
        // through the logging interceptor.
        OkGo.getInstance()
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)    //全局统一缓存模式
                .setCacheTime(-1L)   //全局统一缓存时间
                .setRetryCount(3);                          //全局统一超时重连次数

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //1.初始化融云
        RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY");
        ImManager.init(this);

        //2.开启定位
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();

        //设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置只定位一次
        locationOption.setOnceLocation(true);
        //设置返回地址信息
        locationOption.setNeedAddress(true);

        //单次定位
        locationClient.setLocationListener(locationListener);
        locationClient.setLocationOption(locationOption);
        // The fix arrives asynchronously through locationListener, so right after startup the
        // preferences may still hold older values or none.
        locationClient.startLocation();
    }

}
