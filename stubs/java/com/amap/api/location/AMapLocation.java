// Stand-in for AMap's location SDK (com.amap.api.location), whose fixes and addresses come from
// its maker's servers. Written for this project: only the members the app and its tests call. A
// result is the device's own fix plus the address parts Android's Geocoder gave for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int errorCode;
    String address = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    /**
     * 0 for a fix; otherwise no coordinates are set.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
