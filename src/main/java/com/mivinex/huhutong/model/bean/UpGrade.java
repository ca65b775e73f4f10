/*
 * Plain holder for an upgrade offer: a version name, a download URL, a forced-upgrade flag and
 * introduction text. It does not extend CommonNetBean. It can be filled in one step through the
 * four-argument constructor, or field by field after the no-argument one.
 */
package com.mivinex.huhutong.model.bean;

public class UpGrade {
    private String versionName;
    private String downloadUrl;
    private boolean mustUpGrade;
    private String introduction;

    /**
     * With this constructor mustUpGrade starts false and the three strings start null, so callers
     * reading them must allow for null.
     */
    public UpGrade() {}

    public UpGrade(String versionName, String downloadUrl, boolean mustUpGrade, String introduction) {
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        this.mustUpGrade = mustUpGrade;
        this.introduction = introduction;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isMustUpGrade() {
        return mustUpGrade;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMustUpGrade(boolean mustUpGrade) {
        this.mustUpGrade = mustUpGrade;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
