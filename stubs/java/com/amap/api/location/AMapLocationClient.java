// Stand-in for AMap's location SDK (com.amap.api.location), whose fixes and addresses come from
// its maker's servers. Written for this project: only the members the app calls. The position is
// the newest last known location of Android's LocationManager (GPS, network or passive provider),
// the address comes from Android's Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    /**
     * No fix: no provider had a last known location, or location permission is missing.
     */
    private static final int ERROR_NO_FIX = 12;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private Runnable pending;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Every option the app sets asks for one fix, which is all startLocation gives.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Locates once; the listener is called on the main thread.
     */
    public void startLocation() {
        stopLocation();
        final AMapLocation result = locate();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        };
        handler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            Location location = null;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // no location permission: no fix
            }
            if (location != null && (fix == null || location.getTime() > fix.getTime())) {
                fix = location;
            }
        }
        if (fix == null) {
            AMapLocation result = new AMapLocation("lbs");
            result.errorCode = ERROR_NO_FIX;
            return result;
        }
        AMapLocation result = new AMapLocation(fix);
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                result.setAddress(text(address.getAddressLine(0)));
                result.province = text(address.getAdminArea());
                result.city = text(address.getLocality());
                result.district = text(address.getSubLocality());
                result.street = text(address.getThoroughfare());
            }
        } catch (IOException e) {
            // no geocoder service: the fix comes without an address
        }
        return result;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
