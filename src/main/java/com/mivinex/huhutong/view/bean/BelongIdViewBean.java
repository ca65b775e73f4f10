/*
 * Adds one string, srcBelongGroupId, to BaseBean; it is stored and read back as given.
 */
package com.mivinex.huhutong.view.bean;

public class BelongIdViewBean extends BaseBean{

    private String srcBelongGroupId;

    public String getSrcBelongGroupId() {
        return srcBelongGroupId;
    }

    public void setSrcBelongGroupId(String srcBelongGroupId) {
        this.srcBelongGroupId = srcBelongGroupId;
    }
}
