/*
 * Adds four strings, custId, opAccept, idNo and phoneNo, to what BaseBean holds. Each getter
 * returns the stored value and each setter overwrites it without checks, so all four are null
 * until set.
 */
package com.mivinex.huhutong.view.bean;

public class AddUserViewBean extends BaseBean{

    private String custId;
    private String opAccept;
    private String idNo;
    private String phoneNo;

    public String getCustId() {
        return custId;
    }

    public String getOpAccept() {
        return opAccept;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setOpAccept(String opAccept) {
        this.opAccept = opAccept;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
