/*
 * Formats the current time and parses date-time text, creating a new SimpleDateFormat in the
 * default locale and time zone on each call.
 */
package com.mivinex.huhutong.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String currentTimestamp() {
        Date d=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(d);
    }

    public static Date parseDateTime(String date){
        ParsePosition pos= new ParsePosition(0);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Passing a ParsePosition makes a failed parse return null instead of throwing, and any
        // text after the matched date is ignored.
        return sdf.parse(date,pos);
    }
}
