// Stand-in for com.blankj.utilcode.utils.DeviceUtils of Blankj AndroidUtilCode 1.3.x, which no reachable
// registry serves. Written for this project: only the members the app calls, done through Android.
package com.blankj.utilcode.utils;

import android.os.Build;

public class DeviceUtils {

    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim();
    }
}
