/*
 * Wraps the AMap location client in a lazily created singleton that asks for a single
 * high-accuracy fix with caching turned off. Each start builds a new client and option set for the
 * given listener, destroying any earlier client first, so only one client and listener exist at a
 * time. stopLocation halts the client, and destroy releases it.
 */
package com.mivinex.huhutong.model;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mivinex.huhutong.common.App;

/**
 * 高德位置定位服务类
 *
 */
public class AmapLocationHelper {

    private static AmapLocationHelper instance;

    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption locationOption = null;

    public static AmapLocationHelper getInstance() {
        if (instance == null) {
            instance = new AmapLocationHelper();
        }
        return instance;
    }

    private void setupClient(AMapLocationListener locationListener) {
        // Destroying the old client before replacing it keeps its listener from firing after a new
        // request starts.
        if(null!=locationClient){
            locationClient.onDestroy();
            locationClient=null;
        }

        //初始化定位
        locationClient = new AMapLocationClient(App.getContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);

        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置只定位一次
        locationOption.setOnceLocation(true);

        //单次定位时取最新的定位结果
        locationOption.setOnceLocationLatest(true);

        //关闭缓存定位
        locationOption.setLocationCacheEnable(false);

        //给定位客户端对象设置选项
        locationClient.setLocationOption(locationOption);
    }

    /**
     * Always goes through setupClient, so every start gets a fresh client, and the listener gets a
     * single fix because the options ask for one location.
     */
    public void startLocation(AMapLocationListener locationListener) {
        setupClient(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    public void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * Halts the current client before startLocation replaces it with a new one bound to the given
     * listener.
     */
    public void restartLocation(AMapLocationListener locationListener) {
        stopLocation();
        startLocation(locationListener);
    }

    public void destroy() {
        if(null != locationClient) {
            locationClient.onDestroy();
            locationClient=null;
        }
    }
}
