/*
 * Gets one device location through the platform LocationManager and hands it to a
 * LocationCallback. start records which of the GPS, network and passive providers are enabled,
 * registers a listener on each and schedules a 20-second timeout. The first listener update
 * cancels the timer, delivers that fix and unregisters all three listeners. If no update comes
 * first, the timeout unregisters them and delivers the best last-known location, or null. stop
 * uses locationManager, so it needs a prior start.
 */
package com.mivinex.huhutong.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.mivinex.huhutong.common.App;

import java.util.Timer;
import java.util.TimerTask;

public class LocationFinder {


    /**
     * 获取位置信息结果回调函数
     */
    public static abstract class LocationCallback {
        /**
         * Receives either a fresh fix from a provider or, on timeout, a last-known location that
         * may be null.
         */
        public abstract void onLocationResult(Location location);
    }

    /**
     * Null until start has scheduled the timeout.
     */
    Timer timer;
    /**
     * Fetched in the first start and reused by later calls.
     */
    LocationManager locationManager;
    //回调接口对象
    LocationCallback callback;

    /**
     * Set by start from isProviderEnabled; if that check throws, the flag keeps its earlier value,
     * which is false on first use.
     */
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    boolean passiveEnabled = false;

    //获取位置信息超时任务
    class LocationTimeoutTask extends TimerTask {
        /**
         * Runs on the Timer's own thread, so the callback is invoked off the main thread in this
         * path.
         */
        @Override
        public void run() {
            // This is the timer's only task, so its thread can end with it.
            timer.cancel();
            // 在超时的时候，如果不能确定定位的方式，就需要全方式尝试从而获取位置信息
            //移除所有定位方式的更新
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
            locationManager.removeUpdates(passiveListener);

            // Without either location permission, no last-known location is read and the callback
            // is not called.
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || android.support.v4.app.ActivityCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location gpsLocation = null;
                Location networkLocation = null;
                Location passiveLocation = null;

                if (gpsEnabled) {
                    gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (networkEnabled) {
                    networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (passiveEnabled) {
                    passiveLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                }

                //三者都有时取时间最新的一个，否则取第一个不为空的
                if (gpsLocation != null && networkLocation != null && passiveLocation != null) {
                    // With all three present, the strictly newest wins, and a tie for newest falls
                    // through to passive. For example, gps 5000, network 5000 and passive 3000
                    // fail both strict tests, so passive at 3000 is returned.
                    if (gpsLocation.getTime() > networkLocation.getTime() &&
                            gpsLocation.getTime() > passiveLocation.getTime()) {
                        callback.onLocationResult(gpsLocation);
                    } else if (networkLocation.getTime() > gpsLocation.getTime() &&
                            networkLocation.getTime() > passiveLocation.getTime()) {
                        callback.onLocationResult(networkLocation);
                    } else {
                        callback.onLocationResult(passiveLocation);
                    }
                } else if (gpsLocation != null) {
                    callback.onLocationResult(gpsLocation);
                } else if (networkLocation != null) {
                    callback.onLocationResult(networkLocation);
                } else if (passiveLocation != null) {
                    callback.onLocationResult(passiveLocation);
                } else {
                    // With nothing available, the callback gets null and must handle a missing
                    // location.
                    callback.onLocationResult(null);
                }
            }
        }
    }

    /**
     * The first update ends the request: the pending timeout is cancelled before the callback
     * runs, then all three listeners are removed so later updates are ignored.
     */
    LocationListener gpsListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {

            timer.cancel();
            callback.onLocationResult(location);

            locationManager.removeUpdates(this);
            locationManager.removeUpdates(networkListener);
            locationManager.removeUpdates(passiveListener);
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Ends the request the same way as gpsListener, removing itself and the other two.
     */
    LocationListener networkListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {

            timer.cancel();
            callback.onLocationResult(location);

            locationManager.removeUpdates(this);
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(passiveListener);
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Ends the request in the same way as the other two listeners.
     */
    LocationListener passiveListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {

            timer.cancel();
            callback.onLocationResult(location);

            locationManager.removeUpdates(this);
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    //停止获取位置信息
    public void stop() {
        // The timer check covers a stop before any timeout was scheduled.
        if (timer != null) {
            timer.cancel();
        }
        locationManager.removeUpdates(gpsListener);
        locationManager.removeUpdates(networkListener);
        locationManager.removeUpdates(passiveListener);
    }

    //开始获取位置信息
    public boolean start(Context context, LocationCallback locationCallback) {
        this.callback = locationCallback;

        //获取位置信息服务管理对象
        if (locationManager == null) {
            // Only the context from the first start is used to get the service.
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        //判断GPS 网络 Passive 等Provider是否可以使用
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception ex) {
        }

        // Returning false means no provider is enabled; nothing is registered and the callback
        // will not be called.
        if (!gpsEnabled && !networkEnabled && !passiveEnabled) {
            return false;
        } else {
            //判断权限
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && android.support.v4.app.ActivityCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Returns true even though no listener or timeout is set up, so the callback is
                // not called for this start.
                return true;
            }

            //添加监听
            if (gpsEnabled) {
                // Asks for updates at most every 1000 ms and 1 metre; only the first is used,
                // because the listener unregisters itself on it.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, gpsListener);
            }
            if (networkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, networkListener);
            }
            if (passiveEnabled) {
                locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 1, passiveListener);
            }

            //设置20秒超时任务
            // A timeout still pending from an earlier start is cancelled with its timer.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // 1000 * 20 = 20000 ms, so the timeout runs 20 seconds after start unless an update
            // cancels it first.
            timer.schedule(new LocationTimeoutTask(), 1000 * 20);

            return true;
        }
    }

}
