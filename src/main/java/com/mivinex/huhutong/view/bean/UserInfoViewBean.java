/*
 * Holds one user's data in two parallel records and a flag. bdInfoViewBean and infoViewBean each
 * carry the same 24 customer and account fields, an offer order list and a UserAddInfoViewBean.
 * They then differ in their extras: bdInfo and a UserLocationInfo on one side, cardInfo and
 * boxInfo on the other. Values go in through setters and come back unchanged through getters, and
 * nothing here fills, checks or converts them. The flag isBd is stored on its own, and no code
 * ties it to whether bdInfoViewBean is null.
 */
package com.mivinex.huhutong.view.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Groups the bound-device record, the login record and a flag for whether a device is bound. The
 * two nested records are Serializable too, so the whole bean can be serialized.
 */
public class UserInfoViewBean extends BaseBean implements Serializable{
    /**
     * Null until setBdInfoViewBean runs, even when isBd is true, because nothing here keeps the
     * two in step; a caller that sees isBd() return true must still check this for null.
     */
    private BdInfoViewBean bdInfoViewBean; //绑定信息
    /**
     * A separate object from bdInfoViewBean even though most field names match; setting custId on
     * one never changes the other.
     */
    private InfoViewBean infoViewBean; //登录信息
    /**
     * Defaults to false. The field is named isBd but its accessors are isBd() and setBd(), so
     * JavaBean introspection reports a property called bd, while a mapper that reads fields
     * directly sees the name isBd.
     */
    private boolean isBd; //是否绑定设备
    /**
     * Returns the stored instance, not a copy, so changing fields on the result changes what this
     * bean holds.
     */
    public BdInfoViewBean getBdInfoViewBean() {
        return bdInfoViewBean;
    }
    public InfoViewBean getInfoViewBean() {
        return infoViewBean;
    }
    /**
     * Boolean getter in the is-prefix form, so there is no getIsBd(); it returns false until
     * setBd(true) is called.
     */
    public boolean isBd() {
        return isBd;
    }
    /**
     * Writes the parameter bd into isBd; under JavaBean rules this method name, with isBd(), makes
     * bd the property name.
     */
    public void setBd(boolean bd) {
        isBd = bd;
    }
    /**
     * Replaces the held reference outright; passing null drops the record, and the previous
     * instance is left as it was.
     */
    public void setBdInfoViewBean(BdInfoViewBean bdInfoViewBean) {
        this.bdInfoViewBean = bdInfoViewBean;
    }
    public void setInfoViewBean(InfoViewBean infoViewBean) {
        this.infoViewBean = infoViewBean;
    }
    /**
     * Static nested record, so it can be created without an outer UserInfoViewBean. Its first 24
     * fields match InfoViewBean's one for one. Besides offerOrderList and userAddInfo it adds
     * bdInfo and userLocationInfo. It declares no toString, so printing it gives Object's
     * class-name-and-hash form rather than its field values.
     */
    public static class BdInfoViewBean implements Serializable {
        private String custId;//客户ID
        private String custName;//客户名称
        /**
         * Held as an int, so an unset status reads as 0 and can't be told apart from a status
         * coded 0; userStatus, by contrast, keeps its code as a String.
         */
        private int custStatus;//客户状态编码
        private String custStatusName;//客户状态
        private String ownType;//客户归属标识
        private String ownTypeName;//客户归属名称
        private String ownerGrade;//客户归属等级编码
        private String ownerGradeName;//客户归属等级名称
        private String cusPhone;//客户联系方式
        /**
         * birthday, openTime and runTime are plain Strings; nothing here parses or checks their
         * format, so each holds whatever text the caller set, or null.
         */
        private String birthday;//客户生日
        private String contactPhone;//联系电话
        private String contactPost;//联系人邮箱
        private String contactAddress;//联系人地址
        private String idNo;//证件号
        private String phoneNo;//业务号码
        private String terminalNo;//机顶盒序列号
        private String openTime;//开户时间
        private String userStatus;//用户状态编码
        private String userStatusName;//用户状态名称
        private String runTime;//最低消费低到时间
        private String addrStand;//装机地址
        private String address;//网格地址
        private String smCode;//归属模块编码
        private String smName;//归属模块名称
        /**
         * Filled by setOfferOrderList with the caller's own list instance and no copy, so later
         * changes to that list are seen here; null when never set.
         */
        private List<OfferOrderViewBean> offerOrderList;
        private UserAddInfoViewBean userAddInfo;
        /**
         * One ResInfoListViewBean reference, the same type InfoViewBean uses for both cardInfo and
         * boxInfo.
         */
        private ResInfoListViewBean bdInfo;
        /**
         * UserLocationInfo is Serializable as declared in its own class, and it keeps its
         * coordinates as Strings, not numbers.
         */
        private UserLocationInfo userLocationInfo; //经纬度信息

        public String getCustId() {
            return custId;
        }

        public String getCustName() {
            return custName;
        }

        /**
         * Returns 0 when setCustStatus was never called.
         */
        public int getCustStatus() {
            return custStatus;
        }

        public String getCustStatusName() {
            return custStatusName;
        }

        public String getOwnType() {
            return ownType;
        }

        public String getOwnTypeName() {
            return ownTypeName;
        }

        public String getOwnerGrade() {
            return ownerGrade;
        }

        public String getOwnerGradeName() {
            return ownerGradeName;
        }

        public String getCusPhone() {
            return cusPhone;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getContactPost() {
            return contactPost;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getUserStatusName() {
            return userStatusName;
        }

        public String getRunTime() {
            return runTime;
        }

        public String getAddrStand() {
            return addrStand;
        }

        public String getAddress() {
            return address;
        }

        public String getSmCode() {
            return smCode;
        }

        public String getSmName() {
            return smName;
        }

        /**
         * Returns the live list, not a copy; adding to it changes this record's contents.
         */
        public List<OfferOrderViewBean> getOfferOrderList() {
            return offerOrderList;
        }

        public UserAddInfoViewBean getUserAddInfo() {
            return userAddInfo;
        }

        public ResInfoListViewBean getBdInfo() {
            return bdInfo;
        }

        /**
         * Setters in this record store values as given, with no trimming, null check or
         * cross-field update; calling setCustStatus(2), for example, leaves custStatusName holding
         * its old text.
         */
        public void setCustId(String custId) {
            this.custId = custId;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setCustStatus(int custStatus) {
            this.custStatus = custStatus;
        }

        public void setCustStatusName(String custStatusName) {
            this.custStatusName = custStatusName;
        }

        public void setOwnType(String ownType) {
            this.ownType = ownType;
        }

        public void setOwnTypeName(String ownTypeName) {
            this.ownTypeName = ownTypeName;
        }

        public void setOwnerGrade(String ownerGrade) {
            this.ownerGrade = ownerGrade;
        }

        public void setOwnerGradeName(String ownerGradeName) {
            this.ownerGradeName = ownerGradeName;
        }

        public void setCusPhone(String cusPhone) {
            this.cusPhone = cusPhone;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setContactPost(String contactPost) {
            this.contactPost = contactPost;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public void setUserStatusName(String userStatusName) {
            this.userStatusName = userStatusName;
        }

        public void setRunTime(String runTime) {
            this.runTime = runTime;
        }

        public void setAddrStand(String addrStand) {
            this.addrStand = addrStand;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setSmCode(String smCode) {
            this.smCode = smCode;
        }

        public void setSmName(String smName) {
            this.smName = smName;
        }


        /**
         * Keeps the caller's list instance itself, so an element added to that list afterwards
         * shows up through getOfferOrderList.
         */
        public void setOfferOrderList(List<OfferOrderViewBean> offerOrderList) {
            this.offerOrderList = offerOrderList;
        }

        public void setUserAddInfo(UserAddInfoViewBean userAddInfo) {
            this.userAddInfo = userAddInfo;
        }

        /**
         * Replaces the single bdInfo reference; unlike offerOrderList, this record holds only one
         * such entry.
         */
        public void setBdInfo(ResInfoListViewBean bdInfo) {
            this.bdInfo = bdInfo;
        }


        /**
         * Null until setUserLocationInfo is called; nothing here derives it from the address
         * fields.
         */
        public UserLocationInfo getUserLocationInfo() {
            return userLocationInfo;
        }

        public void setUserLocationInfo(UserLocationInfo userLocationInfo) {
            this.userLocationInfo = userLocationInfo;
        }
    }
    /**
     * Carries the same 24 scalar fields, order list and userAddInfo as BdInfoViewBean, with
     * cardInfo and boxInfo in place of bdInfo and userLocationInfo. It is the only class in this
     * document's first file that declares toString.
     */
    public static class InfoViewBean implements Serializable {
        private String custId;//客户ID
        private String custName;//客户名称
        /**
         * The record's only numeric field; toString prints it first and without quotes, for
         * example custStatus=0 when it was never set.
         */
        private int custStatus;//客户状态编码
        private String custStatusName;//客户状态
        private String ownType;//客户归属标识
        private String ownTypeName;//客户归属名称
        private String ownerGrade;//客户归属等级编码
        private String ownerGradeName;//客户归属等级名称
        private String cusPhone;//客户联系方式

        private String birthday;//客户生日
        private String contactPhone;//联系电话
        private String contactPost;//联系人邮箱
        private String contactAddress;//联系人地址
        private String idNo;//证件号
        private String phoneNo;//业务号码
        private String terminalNo;//机顶盒序列号
        private String openTime;//开户时间
        private String userStatus;//用户状态编码
        private String userStatusName;//用户状态名称
        private String runTime;//最低消费低到时间
        private String addrStand;//装机地址
        private String address;//网格地址
        private String smCode;//归属模块编码
        private String smName;//归属模块名称
        private List<OfferOrderViewBean> offerOrderList;
        private UserAddInfoViewBean userAddInfo;
        /**
         * cardInfo and boxInfo share a type but are set and read independently, and toString
         * prints neither.
         */
        private ResInfoListViewBean cardInfo;
        private ResInfoListViewBean boxInfo;

        public String getCustId() {
            return custId;
        }

        public String getCustName() {
            return custName;
        }

        public int getCustStatus() {
            return custStatus;
        }

        public String getCustStatusName() {
            return custStatusName;
        }

        public String getOwnType() {
            return ownType;
        }

        public String getOwnTypeName() {
            return ownTypeName;
        }

        public String getOwnerGrade() {
            return ownerGrade;
        }

        public String getOwnerGradeName() {
            return ownerGradeName;
        }

        public String getCusPhone() {
            return cusPhone;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getContactPost() {
            return contactPost;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getUserStatusName() {
            return userStatusName;
        }

        public String getRunTime() {
            return runTime;
        }

        public String getAddrStand() {
            return addrStand;
        }

        public String getAddress() {
            return address;
        }

        public String getSmCode() {
            return smCode;
        }

        public String getSmName() {
            return smName;
        }

        /**
         * Hands back the stored list itself, or null when none was set.
         */
        public List<OfferOrderViewBean> getOfferOrderList() {
            return offerOrderList;
        }

        public UserAddInfoViewBean getUserAddInfo() {
            return userAddInfo;
        }

        /**
         * Plain assignment with no validation; setting one field never adjusts a related one, such
         * as ownType and ownTypeName.
         */
        public void setCustId(String custId) {
            this.custId = custId;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setCustStatus(int custStatus) {
            this.custStatus = custStatus;
        }

        public void setCustStatusName(String custStatusName) {
            this.custStatusName = custStatusName;
        }

        public void setOwnType(String ownType) {
            this.ownType = ownType;
        }

        public void setOwnTypeName(String ownTypeName) {
            this.ownTypeName = ownTypeName;
        }

        public void setOwnerGrade(String ownerGrade) {
            this.ownerGrade = ownerGrade;
        }

        public void setOwnerGradeName(String ownerGradeName) {
            this.ownerGradeName = ownerGradeName;
        }

        public void setCusPhone(String cusPhone) {
            this.cusPhone = cusPhone;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setContactPost(String contactPost) {
            this.contactPost = contactPost;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public void setUserStatusName(String userStatusName) {
            this.userStatusName = userStatusName;
        }

        public void setRunTime(String runTime) {
            this.runTime = runTime;
        }

        public void setAddrStand(String addrStand) {
            this.addrStand = addrStand;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setSmCode(String smCode) {
            this.smCode = smCode;
        }

        public void setSmName(String smName) {
            this.smName = smName;
        }


        /**
         * Stores the reference as passed, with no copy and no null check.
         */
        public void setOfferOrderList(List<OfferOrderViewBean> offerOrderList) {
            this.offerOrderList = offerOrderList;
        }

        public void setUserAddInfo(UserAddInfoViewBean userAddInfo) {
            this.userAddInfo = userAddInfo;
        }

        /**
         * Returns null until setCardInfo has run.
         */
        public ResInfoListViewBean getCardInfo() {
            return cardInfo;
        }

        public void setCardInfo(ResInfoListViewBean cardInfo) {
            this.cardInfo = cardInfo;
        }

        public ResInfoListViewBean getBoxInfo() {
            return boxInfo;
        }

        public void setBoxInfo(ResInfoListViewBean boxInfo) {
            this.boxInfo = boxInfo;
        }

        /**
         * Concatenates the 24 scalar fields, custStatus first and contactPhone before birthday,
         * then offerOrderList through the list's own toString; userAddInfo, cardInfo and boxInfo
         * are left out. Each String is wrapped in single quotes, and a null one prints as the text
         * null, so an unset custId shows as custId='null'. The label at the front is the literal
         * text UserInfoViewBean{.
         */
        @Override
        public String toString() {
            return "UserInfoViewBean{" +
                    "custStatus=" + custStatus +
                    ", custId='" + custId + '\'' +
                    ", custName='" + custName + '\'' +
                    ", custStatusName='" + custStatusName + '\'' +
                    ", ownType='" + ownType + '\'' +
                    ", ownTypeName='" + ownTypeName + '\'' +
                    ", ownerGrade='" + ownerGrade + '\'' +
                    ", ownerGradeName='" + ownerGradeName + '\'' +
                    ", cusPhone='" + cusPhone + '\'' +
                    ", contactPhone='" + contactPhone + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", contactPost='" + contactPost + '\'' +
                    ", contactAddress='" + contactAddress + '\'' +
                    ", idNo='" + idNo + '\'' +
                    ", phoneNo='" + phoneNo + '\'' +
                    ", terminalNo='" + terminalNo + '\'' +
                    ", openTime='" + openTime + '\'' +
                    ", userStatus='" + userStatus + '\'' +
                    ", userStatusName='" + userStatusName + '\'' +
                    ", runTime='" + runTime + '\'' +
                    ", addrStand='" + addrStand + '\'' +
                    ", address='" + address + '\'' +
                    ", smCode='" + smCode + '\'' +
                    ", smName='" + smName + '\'' +
                    ", offerOrderList=" + offerOrderList +
                    '}';
        }
    }

}
