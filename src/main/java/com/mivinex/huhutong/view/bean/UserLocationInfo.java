/*
 * Holds location data for one user as seven Strings, read and written through plain accessors.
 * Coordinates such as latitude, longitude and their pis-prefixed pair are kept as text, so a
 * caller must parse them before any arithmetic, and each one is null until set.
 */
package com.mivinex.huhutong.view.bean;

import java.io.Serializable;

public class UserLocationInfo implements Serializable {

    private String electricFence;
    private String installType;
    private String latitude;
    private String longitude;
    private String outComm;
    /**
     * pisLatitude and pisLongitude form a second coordinate pair kept apart from latitude and
     * longitude; no code here relates the two pairs.
     */
    private String pisLatitude;
    private String pisLongitude;

    public String getElectricFence() {
        return electricFence;
    }

    public String getInstallType() {
        return installType;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOutComm() {
        return outComm;
    }

    public String getPisLatitude() {
        return pisLatitude;
    }

    public String getPisLongitude() {
        return pisLongitude;
    }

    public void setElectricFence(String electricFence) {
        this.electricFence = electricFence;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOutComm(String outComm) {
        this.outComm = outComm;
    }

    public void setPisLatitude(String pisLatitude) {
        this.pisLatitude = pisLatitude;
    }

    public void setPisLongitude(String pisLongitude) {
        this.pisLongitude = pisLongitude;
    }
}
