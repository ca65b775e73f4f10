/*
 * Holds one resource entry of a queried order as seven String properties with plain accessors;
 * fields are declared after their accessors, which is fine since member order does not matter in
 * Java. It is Serializable, and every field being a String keeps it so without further work.
 */
package com.mivinex.huhutong.view.bean;

import java.io.Serializable;

/**
 * <p>
 * <code>ResInfoListViewBean</code>--查询委托单信息展示bean
 * </p>
 */
public class ResInfoListViewBean implements Serializable{
    public String getHsmId() {
        return hsmId;
    }

    public void setHsmId(String hsmId) {
        this.hsmId = hsmId;
    }

    /**
     * hsmId appears in the accessors but not in toString.
     */
    private String hsmId;

    public String getResAddNo() {
        return resAddNo;
    }

    public void setResAddNo(String resAddNo) {
        this.resAddNo = resAddNo;
    }

    private String resAddNo;//设备资产地址
    public String getResClass() {
        return resClass;
    }

    public void setResClass(String resClass) {
        this.resClass = resClass;
    }

    private String resClass;//资源类别

    public String getResNo() {
        return resNo;
    }

    public void setResNo(String resNo) {
        this.resNo = resNo;
    }

    private String resNo;//资源实例编码

    public String getResTypeName() {
        return resTypeName;
    }

    public void setResTypeName(String resTypeName) {
        this.resTypeName = resTypeName;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    private String resType;//资源类型编码

    public String getResStatusName() {
        return resStatusName;
    }

    public void setResStatusName(String resStatusName) {
        this.resStatusName = resStatusName;
    }

    public String getResStatus() {
        return resStatus;
    }

    public void setResStatus(String resStatus) {
        this.resStatus = resStatus;
    }

    /**
     * resStatus and resStatusName, like resType and resTypeName, are code and name pairs stored
     * independently; nothing here derives one from the other.
     */
    private String resStatus;//资源状态
    private String resStatusName;//资源状态名称


    private String resTypeName;//资源类型名称

    /**
     * Prints resClass, resTypeName, resType, resNo and resAddNo; hsmId and both status fields are
     * left out of the text.
     */
    @Override
    public String toString() {
        return "ResInfoListViewBean{" +
                "resClass='" + resClass + '\'' +
                ", resTypeName='" + resTypeName + '\'' +
                ", resType='" + resType + '\'' +
                ", resNo='" + resNo + '\'' +
                ", resAddNo='" + resAddNo + '\'' +
                '}';
    }
}
