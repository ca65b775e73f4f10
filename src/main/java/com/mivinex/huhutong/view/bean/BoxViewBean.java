/*
 * Holds one resource entry on top of BaseBean. resType and resStatus sit next to resTypeName and
 * resStatusName, alongside number, class and id strings, and every setter stores its value as
 * given.
 */
package com.mivinex.huhutong.view.bean;

public class BoxViewBean extends BaseBean{
    /**
     * Each name field is set separately from its partner (resTypeName from resType, resStatusName
     * from resStatus), and nothing here keeps a pair consistent.
     */
    private String resTypeName;
    private String resStatus;
    /**
     * socId, resNo, resAddNo, hsmId and resType share their names with the fields of
     * BdAddUserInfo.ResListBean.
     */
    private String socId;
    private String resNo;
    private String resAddNo;
    /**
     * resClass has no counterpart in the resource list of either request bean.
     */
    private String resClass;
    private String hsmId;
    private String resType;
    private String resStatusName;

    public String getResTypeName() {
        return resTypeName;
    }

    public String getResStatus() {
        return resStatus;
    }

    public String getSocId() {
        return socId;
    }

    public String getResNo() {
        return resNo;
    }

    public String getResAddNo() {
        return resAddNo;
    }

    public String getResClass() {
        return resClass;
    }

    public String getHsmId() {
        return hsmId;
    }

    public String getResType() {
        return resType;
    }

    public String getResStatusName() {
        return resStatusName;
    }

    public void setResTypeName(String resTypeName) {
        this.resTypeName = resTypeName;
    }

    public void setResStatus(String resStatus) {
        this.resStatus = resStatus;
    }

    public void setSocId(String socId) {
        this.socId = socId;
    }

    public void setResNo(String resNo) {
        this.resNo = resNo;
    }

    public void setResAddNo(String resAddNo) {
        this.resAddNo = resAddNo;
    }

    public void setResClass(String resClass) {
        this.resClass = resClass;
    }

    public void setHsmId(String hsmId) {
        this.hsmId = hsmId;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setResStatusName(String resStatusName) {
        this.resStatusName = resStatusName;
    }
}
