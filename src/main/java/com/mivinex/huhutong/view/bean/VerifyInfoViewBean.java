/*
 * Carries a server time string and a list of VerifyInfoBean.DataBean records, both set and read
 * unchanged through accessors. The nested DataBean here declares its own id, gId, titleCode and
 * title. It is a different type from the list's element type, so its instances can't be placed in
 * data.
 */
package com.mivinex.huhutong.view.bean;

import com.mivinex.huhutong.model.bean.VerifyInfoBean;

import java.util.List;

public class VerifyInfoViewBean extends BaseBean{

    /**
     * Kept as a String; nothing here parses it into a time value.
     */
    private String serverTime;
    private List<VerifyInfoBean.DataBean> data;

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public List<VerifyInfoBean.DataBean> getData() {
        return data;
    }

    public void setData(List<VerifyInfoBean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * The accessors are getGId and setGId with a capital G, so JavaBean introspection names
         * this property GId rather than gId.
         */
        private int gId;
        private String titleCode;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGId() {
            return gId;
        }

        public void setGId(int gId) {
            this.gId = gId;
        }

        public String getTitleCode() {
            return titleCode;
        }

        public void setTitleCode(String titleCode) {
            this.titleCode = titleCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
