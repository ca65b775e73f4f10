/*
 * Carries an AddrInfo list; the setter stores the caller's list itself, and the getter returns
 * null until it is set.
 */
package com.mivinex.huhutong.view.bean;

import java.util.List;

/**
 * <p>
 * <code>RegoinViewBean</code>--根据区编号和街道编号获取区域列表的view层bean
 * </p>
 */
public class RegoinViewBean extends BaseBean {


    private List<AddrInfo> addrList;

    public List<AddrInfo> getAddrList() {
        return addrList;
    }

    public void setAddrList(List<AddrInfo> addrList) {
        this.addrList = addrList;
    }







}
