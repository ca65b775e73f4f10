/*
 * Holds the supplementary details recorded for a user: a check result and address, the position,
 * installer phone and install time, the outdoor box fields and village, all as String properties
 * with plain accessors.
 */
package com.mivinex.huhutong.view.bean;

import java.io.Serializable;

/**
 * <p>
 * <code>UserAddInfoViewBean</code>--用户补录信息bean
 * </p>
 */
public class UserAddInfoViewBean implements Serializable {
    private String checkResultStr;// 标记灯的颜色
    private String checkAddress;// 标记地址
    /**
     * longitude and latitude are kept as Strings here, unlike the double fields of
     * LocationPosViewBean, so callers convert between the two forms themselves and no range is
     * checked.
     */
    private String longitude;// 经度
    private String latitude;// 纬度
    private String installPersonTell; // 安装人员联系电话
    /**
     * installTime is free text; no date format is parsed or checked.
     */
    private String installTime; // 装机时间
    private String outConnTell;// 户外接头盒
    /**
     * ifOutConn and outConnTell are set independently; nothing here ties the detail field to the
     * yes or no flag.
     */
    private String ifOutConn;// 是否有户外接头盒
    private String cunName;// 所在村

    public String getCheckResultStr() {
        return checkResultStr;
    }

    public void setCheckResultStr(String checkResultStr) {
        this.checkResultStr = checkResultStr;
    }

    public String getCheckAddress() {
        return checkAddress;
    }

    public void setCheckAddress(String checkAddress) {
        this.checkAddress = checkAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getInstallPersonTell() {
        return installPersonTell;
    }

    public void setInstallPersonTell(String installPersonTell) {
        this.installPersonTell = installPersonTell;
    }

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public String getOutConnTell() {
        return outConnTell;
    }

    public void setOutConnTell(String outConnTell) {
        this.outConnTell = outConnTell;
    }

    public String getIfOutConn() {
        return ifOutConn;
    }

    public void setIfOutConn(String ifOutConn) {
        this.ifOutConn = ifOutConn;
    }

    public String getCunName() {
        return cunName;
    }

    public void setCunName(String cunName) {
        this.cunName = cunName;
    }
}
