/*
 * Carries an update-check reply: top-level status fields (errorMessage, root_url, statusText,
 * type, version) plus a DataBean describing the offered package. It does not extend CommonNetBean,
 * so its error and status text live in its own fields. Every value, including the size,
 * availability flag and time in DataBean, is held as a String, so any comparison or parsing is up
 * to the caller.
 */
package com.mivinex.huhutong.model.bean;

public class UpdateInfoBean {

    /**
     * data is null until setData is called, so check getData() before calling any of its getters.
     */
    private DataBean data;
    private String errorMessage;
    /**
     * root_url keeps its underscore, and its accessors follow it as getRoot_url and setRoot_url.
     */
    private String root_url;
    private String statusText;
    private String type;
    private String version;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getRoot_url() {
        return root_url;
    }

    public void setRoot_url(String root_url) {
        this.root_url = root_url;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class DataBean {

        /**
         * This field is spelled with a capital I, while its accessors are getIntroduction and
         * setIntroduction; anything that maps fields by their exact name sees "Introduction", not
         * "introduction".
         */
        private String Introduction;
        private String appSize;
        private String appname;
        private String currentVersion;
        private String downloadUrl;
        private String fid;
        private String packagename;
        /**
         * resultCode and resultText inside DataBean are kept apart from errorMessage and
         * statusText at the top level; the bean does nothing to reconcile them.
         */
        private String resultCode;
        private String resultText;
        /**
         * updateAvailabe keeps this spelling in both the field and its accessors, and it is a
         * String rather than a boolean, so a caller deciding whether an update exists must compare
         * its text itself.
         */
        private String updateAvailabe;
        private String updateStyle;
        private String updateTime;

        public String getAppSize() {
            return appSize;
        }

        public String getAppname() {
            return appname;
        }

        public String getCurrentVersion() {
            return currentVersion;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getFid() {
            return fid;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public String getPackagename() {
            return packagename;
        }

        public String getResultCode() {
            return resultCode;
        }

        public String getResultText() {
            return resultText;
        }

        public String getUpdateAvailabe() {
            return updateAvailabe;
        }

        public String getUpdateStyle() {
            return updateStyle;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAppSize(String appSize) {
            this.appSize = appSize;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public void setResultText(String resultText) {
            this.resultText = resultText;
        }

        public void setUpdateAvailabe(String updateAvailabe) {
            this.updateAvailabe = updateAvailabe;
        }

        public void setUpdateStyle(String updateStyle) {
            this.updateStyle = updateStyle;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
