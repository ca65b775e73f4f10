/*
 * Holds a list of DataBean entries, each with two int ids, a title and a title code, alongside a
 * serverTime string, added to what CommonNetBean carries. The list is stored and returned by
 * reference, with no copy, and is null until setData is called.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

public class VerifyInfoBean extends CommonNetBean{

    private List<DataBean> data;
    private String         serverTime;

    public List<DataBean> getData() {
        return data;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public static class DataBean{

        /**
         * gId and id default to 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int    gId;
        private int    id;
        private String title;
        private String titleCode;

        public int getGId() {
            return gId;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleCode() {
            return titleCode;
        }

        public void setGId(int gId) {
            this.gId = gId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleCode(String titleCode) {
            this.titleCode = titleCode;
        }
    }
}
