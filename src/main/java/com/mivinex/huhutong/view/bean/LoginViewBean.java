/*
 * Result of a staff-number login: the operator's user code, channel and organisation ids with
 * names, and the functions available, on top of BaseBean's code and message. AuthActivity hands
 * the whole bean to the session to save. Every field stays null until its setter runs.
 */
package com.mivinex.huhutong.view.bean;

import java.util.List;

/**
 * 工号登陆返回的view层bean
 */
public class LoginViewBean extends BaseBean {

    private String systemUserCode;
    private String channelId;
    private String channelName;
    private String orgId;
    private String orgName;
    /**
     * getList returns this stored list itself and setList keeps the caller's list, so changes made
     * through either show in the bean.
     */
    private List<FunctionListViewBean> list;

    public String getSystemUserCode() {
        return systemUserCode;
    }

    public void setSystemUserCode(String systemUserCode) {
        this.systemUserCode = systemUserCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<FunctionListViewBean> getList() {
        return list;
    }

    public void setList(List<FunctionListViewBean> list) {
        this.list = list;
    }
}
