// Stand-in for com.blankj.utilcode.utils.TimeUtils of Blankj AndroidUtilCode 1.3.x, which no reachable
// registry serves. Written for this project: only the members the app calls, done through Android.
package com.blankj.utilcode.utils;

import java.util.Date;

public class TimeUtils {

    public static long date2Millis(Date date) {
        return date.getTime();
    }
}
