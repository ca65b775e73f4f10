/*
 * Counts down from 300 seconds, one tick per second on a Handler, and passes each remaining value
 * to CallStateTracker.setCallState. onCreate sets the count and posts the first delayed message.
 * Each handled message decrements and publishes the count, then reposts itself until the count
 * reaches zero. At zero the countdown stops and the count is clamped to zero. onDestroy drops any
 * pending tick, and onBind returns null, so clients cannot bind to it.
 */
package com.mivinex.huhutong.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.mivinex.huhutong.util.CallStateTracker;

public class TimeService extends Service {
    private int remainingSeconds;
    private final int initialFlags=0;
    public TimeService(){
        remainingSeconds = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Created on the thread that constructs the service, which for a Service is the main thread,
     * so ticks run there.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    remainingSeconds--;
                    CallStateTracker.setCallState(remainingSeconds);
                    Log.i("wsx---", "time = " + remainingSeconds);
                    if (remainingSeconds <= 0) {
                        // The last value published is 0. At 1, the decrement gives 0, which is
                        // published, and no further tick is posted.
                        handler.removeMessages(0);
                        remainingSeconds = 0;// 结束时候不走了设置为零
                    } else {
                        // Removing before re-posting keeps at most one tick pending, even if
                        // another what=0 message was queued.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The first tick fires after one second and publishes 299. The final tick publishes 0
        // about 300 seconds after creation.
        remainingSeconds = 300;
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
