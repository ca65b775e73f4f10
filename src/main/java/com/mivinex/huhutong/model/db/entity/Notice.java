/*
 * In-memory form of one NOTICE row, filled by NoticeRepository.toNotice and written back by
 * saveAll, markRead and markDeleted; the accessors store values without checks.
 */
package com.mivinex.huhutong.model.db.entity;

/**
 * 本地缓存的通知，一行对应表NOTICE中的一条记录
 */
public class Notice {

    /**
     * Local _id: null until the row is loaded or inserted, and -1 if saveAll's insert fails.
     */
    private Long id;
    /**
     * Server-side id; NoticeRepository matches and updates rows by this value, not by id.
     */
    private String noticeId;
    private String title;
    private String author;
    private String createTime;
    /**
     * Numeric time used for ordering; createTime is the text form kept alongside.
     */
    private long createTimeMillis;
    private String url;
    private boolean read;
    private boolean deleted;
    private boolean flag;//必读

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public void setCreateTimeMillis(long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * 来源，即发布人
     */
    public String getProvenance() {
        // Returns the same field as getAuthor, so the two can never differ.
        return author;
    }

    /**
     * 发布时间
     */
    public String getTime() {
        // Same value as getCreateTime: the text form, not createTimeMillis.
        return createTime;
    }
}
