// Stand-in for com.blankj.utilcode.utils.PhoneUtils of Blankj AndroidUtilCode 1.3.x, which no reachable
// registry serves. Written for this project: only the members the app calls, done through Android.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {

    /**
     * The device IMEI, or null when there is no telephony or the app may not read it.
     */
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm != null ? tm.getDeviceId() : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
