/*
 * Keeps a weak reference to the activity that App records on each resume, so other code can reach
 * the current screen without keeping it alive.
 */
package com.mivinex.huhutong.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityTracker {

    private static ActivityTracker instance = new ActivityTracker();

    private WeakReference<Activity> activityRef;

    private ActivityTracker() {}

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    public Activity getActivity() {
        // Returns null before the first setActivity call and after the referenced activity has
        // been garbage-collected.
        return activityRef != null ? activityRef.get() : null;
    }
}
