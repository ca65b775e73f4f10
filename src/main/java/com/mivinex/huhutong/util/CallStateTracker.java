/*
 * Holds one process-wide call-state integer, starting at 0, behind static accessors that log every
 * read and write under TAG. The field is public, so a direct write skips the log.
 */
package com.mivinex.huhutong.util;

import android.util.Log;

public class CallStateTracker {

    public static   String TAG="TimeCallState-ims";

    public static int callState = 0;


    public static int getCallState() {
        Log.d(TAG, "getCallState time:" + callState);
        return callState;
    }

    public static void setCallState(int newCallState) {
        Log.d(TAG,"setCallState index:"+newCallState);
        callState = newCallState;
    }
}
