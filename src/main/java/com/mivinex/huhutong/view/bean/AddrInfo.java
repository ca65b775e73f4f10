/*
 * Holds an area's id and display name as strings, filled through the setters; only the name can be
 * read back.
 */
package com.mivinex.huhutong.view.bean;

/**
 * 区域信息（区域编号和名称）
 */
public class AddrInfo {

    private String groupId;
    private String groupName;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
