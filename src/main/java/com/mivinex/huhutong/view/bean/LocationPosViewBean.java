/*
 * Holds a located position in public fields; unset coordinates read 0.0, not null.
 */
package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>LocationPosViewBean</code>--定位完成更新本地地图后的信息bean
 * </p>
 */
public class LocationPosViewBean {
    public double latitude;
    public double longitude;
    public String address;


}
