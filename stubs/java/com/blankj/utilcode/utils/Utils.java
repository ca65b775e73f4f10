// Stand-in for com.blankj.utilcode.utils.Utils of Blankj AndroidUtilCode 1.3.x, which no reachable
// registry serves. Written for this project: only the members the app calls, done through Android.
package com.blankj.utilcode.utils;

import android.content.Context;

public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
