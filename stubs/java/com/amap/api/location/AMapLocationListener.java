// Stand-in for AMap's location SDK (com.amap.api.location), whose fixes and addresses come from
// its maker's servers. Written for this project: only the members the app calls.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
