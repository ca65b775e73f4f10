/*
 * Sets up process-wide state when the application starts. In order, it loads a native library,
 * initialises the utility library and a preferences store, creates the UserSession singleton,
 * starts tracking the resumed activity and opens the notice database. It also keeps the current
 * user's info and a last-active timestamp in memory for other code to read and write.
 */
package com.mivinex.huhutong.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.Utils;
import com.mivinex.huhutong.model.db.NoticeDaoMaster;
import com.mivinex.huhutong.model.db.NoticeDaoSession;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

/**
 * Application singleton. Static getters are valid only after onCreate has run, because
 * getContext() dereferences instance and getDaoSession() returns null until initDatabase().
 */
public class App extends Application {

    private static App instance;

    private static SPUtils configCache;//本地配置缓存

    private static String TAG = "App";

    private static NoticeDaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static NoticeDaoSession getDaoSession() {
        return daoSession;
    }

    private UserInfoViewBean userInfo;

    /**
     * Zero until setLastActiveTime is called; nothing in this class updates it by itself.
     */
    private long lastActiveTime = 0;

    private void initUserSession() {
        UserSession.getInstance();
    }

    private void loadNativeLibrary() {
        System.loadLibrary("sswlpsw");
    }

    private void initDatabase() {
        // The open helper creates or opens "huhutong.db" with the default cursor factory, and
        // getWritableDatabase opens it during startup on the main thread.
        SQLiteDatabase db = new NoticeDaoMaster.NoticeOpenHelper(this, "huhutong.db", null).getWritableDatabase();
        NoticeDaoMaster daoMaster = new NoticeDaoMaster(db);
        daoSession = daoMaster.createSessionDefault();
    }

    private void registerActivityCallbacks() {
        // Only the resumed callback does any work, so the tracker always points at the last
        // activity to reach the foreground.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityTracker.getInstance().setActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Null until setUserInfo is called, and held only in memory, so it is gone when the process
     * ends.
     */
    public UserInfoViewBean getUserInfo() {
        return userInfo;
    }

    public void setLastActiveTime(long time) {
        this.lastActiveTime = time;
    }

    public void setUserInfo(UserInfoViewBean userInfo) {
        this.userInfo = userInfo;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initUserSession, because the UserSession constructor and its static
        // fields call App.getContext, which dereferences instance.
        instance = this;

        loadNativeLibrary();

        Utils.init(this);


        configCache = new SPUtils("config");//初始化本地缓存配置信息

        initUserSession();
        registerActivityCallbacks();
        // Last step, so getDaoSession() returns null to anything that runs earlier in onCreate.
        initDatabase();
    }

}
