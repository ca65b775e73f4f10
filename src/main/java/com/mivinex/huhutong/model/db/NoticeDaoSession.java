/*
 * Holds the opened notice database so NoticeRepository can fetch it through getDatabase.
 */
package com.mivinex.huhutong.model.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 持有打开的通知数据库
 */
public class NoticeDaoSession {

    private final SQLiteDatabase db;

    public NoticeDaoSession(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }
}
