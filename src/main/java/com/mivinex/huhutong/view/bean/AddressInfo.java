/*
 * Holds one address entry, with a group, a child marker, a numeric level, an id and a name, each
 * read and written through plain accessors.
 */
package com.mivinex.huhutong.view.bean;

public class AddressInfo {

    private String belongGroup;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text themselves.
     */
    private String hasChild;
    /**
     * The only primitive field: it reads 0 until setAddressLevel is called and is never null.
     */
    private int addressLevel;
    private String addressId;
    private String addressName;

    public String getBelongGroup() {
        return belongGroup;
    }

    public String getHasChild() {
        return hasChild;
    }

    public int getAddressLevel() {
        return addressLevel;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setBelongGroup(String belongGroup) {
        this.belongGroup = belongGroup;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }

    public void setAddressLevel(int addressLevel) {
        this.addressLevel = addressLevel;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
}
