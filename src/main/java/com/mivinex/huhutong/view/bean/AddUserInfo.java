/*
 * Plain data holder for an add-user request: operation strings, a customer record, an address
 * record, coordinates and flags as strings, and two lists of nested entries. Every scalar setter
 * stores its argument as given; only the two list setters differ, by copying into a new ArrayList.
 * The nested classes are separate from the same-named ones in BdAddUserInfo and cannot be passed
 * in their place.
 */
package com.mivinex.huhutong.view.bean;

import java.util.ArrayList;
import java.util.List;

public class AddUserInfo {

    /**
     * Every scalar field is a String, including latitude, longitude and the two flags. No setter
     * parses or checks them, so whatever text arrives is kept unchanged.
     */
    private String opCode;
    private String opAccept;
    private String randomWord;
    /**
     * The nested beans are held by reference, so changes made to them after setCustInfo or
     * setCustAddrInfo show here.
     */
    private CustInfoBean custInfo;
    private CustAddrInfoBean custAddrInfo;
    private String latitude;
    private String longitude;
    private String newCustFlag;
    private String newAddrFlag;
    private String userNote;
    private String smCode;
    /**
     * The list setters store a copy of the caller's list. Later changes to the list returned by the
     * getter show in this object.
     */
    private ArrayList<ResListBean> resList;
    /**
     * Declared as ArrayList, so getUserAddInfoList exposes ArrayList methods to callers; the field
     * is null until its setter runs.
     */
    private ArrayList<userAddInfoBean> userAddInfoList;

    public String getOpCode() {
        return opCode;
    }

    public String getOpAccept() {
        return opAccept;
    }

    public String getRandomWord() {
        return randomWord;
    }

    public CustInfoBean getCustInfo() {
        return custInfo;
    }

    public CustAddrInfoBean getCustAddrInfo() {
        return custAddrInfo;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNewCustFlag() {
        return newCustFlag;
    }

    public String getNewAddrFlag() {
        return newAddrFlag;
    }

    public String getUserNote() {
        return userNote;
    }

    public String getSmCode() {
        return smCode;
    }

    public ArrayList<ResListBean> getResList() {
        return resList;
    }

    public ArrayList<userAddInfoBean> getUserAddInfoList() {
        return userAddInfoList;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public void setOpAccept(String opAccept) {
        this.opAccept = opAccept;
    }

    public void setRandomWord(String randomWord) {
        this.randomWord = randomWord;
    }

    public void setCustInfo(CustInfoBean custInfo) {
        this.custInfo = custInfo;
    }

    public void setCustAddrInfo(CustAddrInfoBean custAddrInfo) {
        this.custAddrInfo = custAddrInfo;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNewCustFlag(String newCustFlag) {
        this.newCustFlag = newCustFlag;
    }

    public void setNewAddrFlag(String newAddrFlag) {
        this.newAddrFlag = newAddrFlag;
    }

    public void setUserNote(String userNote) {
        this.userNote = userNote;
    }

    public void setSmCode(String smCode) {
        this.smCode = smCode;
    }

    /**
     * A null argument throws NullPointerException from the ArrayList copy constructor instead of
     * clearing the field. The copy is shallow, so the ResListBean elements are still shared with
     * the caller's list.
     */
    public void setResList(List<ResListBean> resList) {
        this.resList = new ArrayList<>(resList);
    }

    /**
     * Makes the same shallow copy as setResList; a null argument also throws NullPointerException
     * here.
     */
    public void setUserAddInfoList(List<userAddInfoBean> userAddInfoList) {
        this.userAddInfoList = new ArrayList<>(userAddInfoList);
    }

    /**
     * Customer strings; birthday is kept as text, and this class enforces no format on it.
     */
    public static class CustInfoBean {

        private String contactAddress;
        private String contactPhone;
        private String contactPost;
        private String custAttr;
        private String ownerType;
        private String ownerGrade;
        private String custHomephone;
        private String custName;
        private String birthday;

        public String getContactAddress() {
            return contactAddress;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getContactPost() {
            return contactPost;
        }

        public String getCustAttr() {
            return custAttr;
        }

        public String getOwnerType() {
            return ownerType;
        }

        public String getOwnerGrade() {
            return ownerGrade;
        }

        public String getCustHomephone() {
            return custHomephone;
        }

        public String getCustName() {
            return custName;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setContactPost(String contactPost) {
            this.contactPost = contactPost;
        }

        public void setCustAttr(String custAttr) {
            this.custAttr = custAttr;
        }

        public void setOwnerType(String ownerType) {
            this.ownerType = ownerType;
        }

        public void setOwnerGrade(String ownerGrade) {
            this.ownerGrade = ownerGrade;
        }

        public void setCustHomephone(String custHomephone) {
            this.custHomephone = custHomephone;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }

    /**
     * Two address strings; unlike BdAddUserInfo's class of the same name, it has no terminalNo.
     */
    public static class CustAddrInfoBean {

        private String addrMsg;
        private String addrStand;

        public String getAddrMsg() {
            return addrMsg;
        }

        public String getAddrStand() {
            return addrStand;
        }

        public void setAddrMsg(String addrMsg) {
            this.addrMsg = addrMsg;
        }

        public void setAddrStand(String addrStand) {
            this.addrStand = addrStand;
        }
    }

    /**
     * Three strings per entry; it lacks the socId and hsmId that BdAddUserInfo.ResListBean and
     * BoxViewBean carry.
     */
    public static class ResListBean {

        private String resNo;
        private String resType;
        private String resAddNo;

        public String getResNo() {
            return resNo;
        }

        public String getResType() {
            return resType;
        }

        public String getResAddNo() {
            return resAddNo;
        }

        public void setResNo(String resNo) {
            this.resNo = resNo;
        }

        public void setResType(String resType) {
            this.resType = resType;
        }

        public void setResAddNo(String resAddNo) {
            this.resAddNo = resAddNo;
        }
    }

    /**
     * Has the same three string fields as BdAddUserInfo.userAddInfoBean but is a distinct type, so
     * entries must be copied field by field to move between the two.
     */
    public static class userAddInfoBean {

        private String fieldCode;
        private String fieldValue;
        private String otherValue;

        public String getFieldCode() {
            return fieldCode;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public String getOtherValue() {
            return otherValue;
        }

        public void setFieldCode(String fieldCode) {
            this.fieldCode = fieldCode;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        public void setOtherValue(String otherValue) {
            this.otherValue = otherValue;
        }
    }
}
