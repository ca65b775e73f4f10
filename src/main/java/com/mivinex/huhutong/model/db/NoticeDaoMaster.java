/*
 * Entry to the local notice database: a caller opens a SQLiteDatabase through NoticeOpenHelper and
 * wraps it here, and createSessionDefault hands that same database to a new NoticeDaoSession,
 * which NoticeRepository later reaches through App.getDaoSession.
 */
package com.mivinex.huhutong.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 通知数据库的入口
 */
public class NoticeDaoMaster {

    private final SQLiteDatabase db;

    public NoticeDaoMaster(SQLiteDatabase db) {
        this.db = db;
    }

    public NoticeDaoSession createSessionDefault() {
        return new NoticeDaoSession(db);
    }

    /**
     * 创建通知表
     */
    public static class NoticeOpenHelper extends SQLiteOpenHelper {

        public NoticeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Schema version 1; SQLiteOpenHelper runs onCreate only when the database file is new.
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // NOTICE_ID is UNIQUE so saveAll can update by it; flags are stored as 0/1 integers,
            // and CREATE_TIME_MILLIS drives the newest-first order.
            db.execSQL("CREATE TABLE " + NoticeRepository.TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "NOTICE_ID TEXT UNIQUE, "
                    + "TITLE TEXT, "
                    + "AUTHOR TEXT, "
                    + "CREATE_TIME TEXT, "
                    + "CREATE_TIME_MILLIS INTEGER NOT NULL, "
                    + "URL TEXT, "
                    + "IS_READ INTEGER NOT NULL, "
                    + "IS_DELETED INTEGER NOT NULL, "
                    + "FLAG INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
