/*
 * Reads and writes the NOTICE table through one SQLiteDatabase, taken from the app's session when
 * the lazy singleton is first built. Rows become Notice objects via toNotice. saveAll upserts by
 * NOTICE_ID inside one transaction, markRead and markDeleted each set one flag, and
 * allMustReadHandled counts outstanding must-read rows. Deletion is soft: rows keep IS_DELETED = 1
 * and getVisibleNotices filters them out.
 */
package com.mivinex.huhutong.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.model.db.entity.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知表的读写
 */
public class NoticeRepository {

    static final String TABLE = "NOTICE";

    private static NoticeRepository instance;

    private final SQLiteDatabase db;

    private NoticeRepository() {
        // Needs App's session set up before the first getInstance call; the database is captured
        // once and reused for the singleton's life.
        db = App.getDaoSession().getDatabase();
    }

    public static synchronized NoticeRepository getInstance() {
        if (instance == null) {
            instance = new NoticeRepository();
        }
        return instance;
    }

    /**
     * 未删除的通知，最新的在前
     */
    public List<Notice> getVisibleNotices() {
        List<Notice> notices = new ArrayList<>();
        // Null columns select every column, which toNotice reads by name; rows with equal
        // CREATE_TIME_MILLIS come back in no set order.
        Cursor cursor = db.query(TABLE, null, "IS_DELETED = ?", new String[]{"0"}, null, null, "CREATE_TIME_MILLIS DESC");
        try {
            while (cursor.moveToNext()) {
                notices.add(toNotice(cursor));
            }
        } finally {
            cursor.close();
        }
        return notices;
    }

    public Notice findByNoticeId(String noticeId) {
        Cursor cursor = db.query(TABLE, null, "NOTICE_ID = ?", new String[]{noticeId}, null, null, null);
        try {
            // Returns null when no row matches; NOTICE_ID is unique, so at most one row can match.
            return cursor.moveToFirst() ? toNotice(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 按noticeId更新已有的记录，没有的新增
     */
    public void saveAll(List<Notice> notices) {
        // The transaction makes the batch all-or-nothing: an exception skips
        // setTransactionSuccessful, and endTransaction then rolls every row back.
        db.beginTransaction();
        try {
            for (Notice notice : notices) {
                ContentValues values = new ContentValues();
                values.put("NOTICE_ID", notice.getNoticeId());
                values.put("TITLE", notice.getTitle());
                values.put("AUTHOR", notice.getAuthor());
                values.put("CREATE_TIME", notice.getCreateTime());
                values.put("CREATE_TIME_MILLIS", notice.getCreateTimeMillis());
                values.put("URL", notice.getUrl());
                values.put("IS_READ", notice.isRead() ? 1 : 0);
                values.put("IS_DELETED", notice.isDeleted() ? 1 : 0);
                values.put("FLAG", notice.isFlag() ? 1 : 0);
                // Update first, insert only when zero rows match. A notice already stored keeps
                // its _id, but every column, read and deleted flags included, is overwritten from
                // the passed object.
                if (db.update(TABLE, values, "NOTICE_ID = ?", new String[]{notice.getNoticeId()}) == 0) {
                    // insert returns the new row id, or -1 if it fails; objects that took the
                    // update path keep whatever id they already had.
                    notice.setId(db.insert(TABLE, null, values));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void markRead(Notice notice) {
        // The object changes even if no row has this NOTICE_ID; only the IS_READ column is
        // written.
        notice.setRead(true);
        ContentValues values = new ContentValues();
        values.put("IS_READ", 1);
        db.update(TABLE, values, "NOTICE_ID = ?", new String[]{notice.getNoticeId()});
    }

    /**
     * 删除后不再显示
     */
    public void markDeleted(Notice notice) {
        notice.setDeleted(true);
        ContentValues values = new ContentValues();
        values.put("IS_DELETED", 1);
        db.update(TABLE, values, "NOTICE_ID = ?", new String[]{notice.getNoticeId()});
    }

    /**
     * 没有未读且未删除的必读通知时为true
     */
    public boolean allMustReadHandled() {
        // Counts rows with FLAG 1, IS_READ 0 and IS_DELETED 0: one unread must-read notice gives a
        // count of 1 and so false, and an empty table gives true.
        return DatabaseUtils.queryNumEntries(db, TABLE, "FLAG = ? AND IS_READ = ? AND IS_DELETED = ?", new String[]{"1", "0", "0"}) == 0;
    }

    private static Notice toNotice(Cursor cursor) {
        Notice notice = new Notice();
        // Columns are looked up by name, so a missing column throws instead of reading the wrong
        // index; a stored 1 maps to true and any other value to false.
        notice.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        notice.setNoticeId(cursor.getString(cursor.getColumnIndexOrThrow("NOTICE_ID")));
        notice.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("TITLE")));
        notice.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow("AUTHOR")));
        notice.setCreateTime(cursor.getString(cursor.getColumnIndexOrThrow("CREATE_TIME")));
        notice.setCreateTimeMillis(cursor.getLong(cursor.getColumnIndexOrThrow("CREATE_TIME_MILLIS")));
        notice.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("URL")));
        notice.setRead(cursor.getInt(cursor.getColumnIndexOrThrow("IS_READ")) == 1);
        notice.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("IS_DELETED")) == 1);
        notice.setFlag(cursor.getInt(cursor.getColumnIndexOrThrow("FLAG")) == 1);
        return notice;
    }
}
