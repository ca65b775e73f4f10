/*
 * Data holder for an add-user request. Besides the fields also found in AddUserInfo, it carries
 * request-level strings such as appKey, channelCode, loginToken, sign, timestamp and tenancyCode,
 * plus a third list of UserLocationInfo. Unlike AddUserInfo, its list setters keep the caller's
 * list itself, so later changes to that list show here and null is accepted. Its nested beans
 * mirror AddUserInfo's but add fields (custId, terminalNo, socId, hsmId), and they are separate
 * types.
 */
package com.mivinex.huhutong.view.bean;

import java.util.List;

public class BdAddUserInfo {

    /**
     * All of these are plain Strings, including timestamp, so no numeric format is enforced; sign
     * is stored as given and is not computed in this class.
     */
    private String appKey;
    private String channelCode;
    private String latitude;
    private String longitude;
    private String loginToken;
    private String mobilePhone;
    private String randomWord;
    private String sign;
    private String sysUserCode;
    private String tenancyCode;
    private String timestamp;
    private String opCode;
    private String opAccept;
    /**
     * The nested beans are stored by reference, so edits made to them after the set call show
     * here.
     */
    private CustInfoBean custInfo;
    private CustAddrInfoBean custAddrInfo;
    private String newCustFlag;
    private String newAddrFlag;
    private String userNote;
    private String smCode;
    /**
     * Typed as List rather than ArrayList, so any List implementation can be set, including an
     * unmodifiable one.
     */
    private List<ResListBean> resList;
    private List<userAddInfoBean> userAddInfoList;
    /**
     * Unlike the other two lists, this one has no counterpart in AddUserInfo.
     */
    private List<UserLocationInfo> userLocationInfo;

    public String getAppKey() {
        return appKey;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getRandomWord() {
        return randomWord;
    }

    public String getSign() {
        return sign;
    }

    public String getSysUserCode() {
        return sysUserCode;
    }

    public String getTenancyCode() {
        return tenancyCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getOpCode() {
        return opCode;
    }

    public String getOpAccept() {
        return opAccept;
    }

    public CustInfoBean getCustInfo() {
        return custInfo;
    }

    public CustAddrInfoBean getCustAddrInfo() {
        return custAddrInfo;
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

    public List<ResListBean> getResList() {
        return resList;
    }

    public List<userAddInfoBean> getUserAddInfoList() {
        return userAddInfoList;
    }

    public List<UserLocationInfo> getUserLocationInfo() {
        return userLocationInfo;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setRandomWord(String randomWord) {
        this.randomWord = randomWord;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSysUserCode(String sysUserCode) {
        this.sysUserCode = sysUserCode;
    }

    public void setTenancyCode(String tenancyCode) {
        this.tenancyCode = tenancyCode;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public void setOpAccept(String opAccept) {
        this.opAccept = opAccept;
    }

    public void setCustInfo(CustInfoBean custInfo) {
        this.custInfo = custInfo;
    }

    public void setCustAddrInfo(CustAddrInfoBean custAddrInfo) {
        this.custAddrInfo = custAddrInfo;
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
     * Stores the caller's list without copying, whereas AddUserInfo.setResList copies it and fails
     * on null.
     */
    public void setResList(List<ResListBean> resList) {
        this.resList = resList;
    }

    /**
     * Works like setResList: the reference is kept and null is allowed.
     */
    public void setUserAddInfoList(List<userAddInfoBean> userAddInfoList) {
        this.userAddInfoList = userAddInfoList;
    }

    /**
     * The reference is kept, and null is allowed.
     */
    public void setUserLocationInfo(List<UserLocationInfo> userLocationInfo) {
        this.userLocationInfo = userLocationInfo;
    }

    /**
     * Has the same fields as AddUserInfo.CustInfoBean plus custId.
     */
    public static class CustInfoBean {

        private String birthday;
        private String custName;
        private String ownerType;
        private String contactPost;
        private String custHomephone;
        private String custAttr;
        private String ownerGrade;
        private String contactAddress;
        private String contactPhone;
        private String custId;

        public String getBirthday() {
            return birthday;
        }

        public String getCustName() {
            return custName;
        }

        public String getOwnerType() {
            return ownerType;
        }

        public String getContactPost() {
            return contactPost;
        }

        public String getCustHomephone() {
            return custHomephone;
        }

        public String getCustAttr() {
            return custAttr;
        }

        public String getOwnerGrade() {
            return ownerGrade;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getCustId() {
            return custId;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setOwnerType(String ownerType) {
            this.ownerType = ownerType;
        }

        public void setContactPost(String contactPost) {
            this.contactPost = contactPost;
        }

        public void setCustHomephone(String custHomephone) {
            this.custHomephone = custHomephone;
        }

        public void setCustAttr(String custAttr) {
            this.custAttr = custAttr;
        }

        public void setOwnerGrade(String ownerGrade) {
            this.ownerGrade = ownerGrade;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }
    }

    /**
     * Holds AddUserInfo's two address strings plus terminalNo.
     */
    public static class CustAddrInfoBean {

        private String addrStand;
        private String addrMsg;
        private String terminalNo;

        public String getAddrStand() {
            return addrStand;
        }

        public String getAddrMsg() {
            return addrMsg;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public void setAddrStand(String addrStand) {
            this.addrStand = addrStand;
        }

        public void setAddrMsg(String addrMsg) {
            this.addrMsg = addrMsg;
        }

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }
    }

    /**
     * Uses the same five names as the matching fields of BoxViewBean (socId, resNo, resType,
     * hsmId, resAddNo), so a BoxViewBean's values can be copied across field by field.
     * AddUserInfo.ResListBean has only three of these fields.
     */
    public static class ResListBean {

        private String socId;
        private String resNo;
        private String resType;
        private String hsmId;
        private String resAddNo;

        public String getSocId() {
            return socId;
        }

        public String getResNo() {
            return resNo;
        }

        public String getResType() {
            return resType;
        }

        public String getHsmId() {
            return hsmId;
        }

        public String getResAddNo() {
            return resAddNo;
        }

        public void setSocId(String socId) {
            this.socId = socId;
        }

        public void setResNo(String resNo) {
            this.resNo = resNo;
        }

        public void setResType(String resType) {
            this.resType = resType;
        }

        public void setHsmId(String hsmId) {
            this.hsmId = hsmId;
        }

        public void setResAddNo(String resAddNo) {
            this.resAddNo = resAddNo;
        }
    }

    /**
     * Has the same fields as AddUserInfo.userAddInfoBean but is a separate type, so entries must
     * be copied to move between the two.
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

    /**
     * Holds only installType; entries of this type go in the userLocationInfo list.
     */
    public static class UserLocationInfo {

        private String installType;

        public String getInstallType() {
            return installType;
        }

        public void setInstallType(String installType) {
            this.installType = installType;
        }
    }
}
