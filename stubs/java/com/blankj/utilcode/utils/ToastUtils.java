// Stand-in for com.blankj.utilcode.utils.ToastUtils of Blankj AndroidUtilCode 1.3.x, which no reachable
// registry serves. Written for this project: only the members the app calls, done through Android.
package com.blankj.utilcode.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Safe from any thread: the toast is posted to the main thread.
     */
    public static void showShortToastSafe(final CharSequence text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(text);
            }
        });
    }

    /**
     * Main thread only.
     */
    public static void showShortToast(CharSequence text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
