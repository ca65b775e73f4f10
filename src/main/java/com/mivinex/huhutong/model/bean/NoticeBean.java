/*
 * Notice-list response from ApiManager.getNotice; unlike the resultData beans, items arrive in a
 * top-level data list, each with id, title, createtime, author, isflag and url as strings.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

/**
 * 通知
 */
public class NoticeBean extends CommonNetBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String createtime;
        private String author;
        /**
         * isflag stays raw text here, whereas the local Notice stores its must-read flag as a
         * boolean.
         */
        private String isflag;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getAuthor() {
            return author;
        }

        public String getIsflag() {
            return isflag;
        }

        public String getUrl() {
            return url;
        }
    }
}
