/*
 * Holds a list of user records, returnList, added to what CommonNetBean carries. Each record is a
 * ReturnListBean carrying account strings (phone, id, status, times) and two nested parts: a list
 * of resource entries (ResInfoListBean) and one block of installation details (UserAddInfoBean). A
 * caller walks getReturnList(), then for each record reads getResInfoList() and getUserAddInfo(),
 * checking each for null because no field is initialised here. All values are stored as Strings,
 * including times and coordinates, so parsing is left to the caller.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

/**
 * 个人信息
 */
public class UserInfoBean extends CommonNetBean {

    /**
     * The list is kept as the reference passed to setReturnList and handed back unchanged by
     * getReturnList, so edits through either side change the bean's contents; it is null until set
     * and may also be set to an empty list, so callers should handle both.
     */
    private List<ReturnListBean> returnList;

    public List<ReturnListBean> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<ReturnListBean> returnList) {
        this.returnList = returnList;
    }

    /**
     * One user record; its nested classes are static, so resource entries and installation details
     * can be created without a ReturnListBean instance and attached later.
     */
    public static class ReturnListBean {

        private String addrStand;//	用户所属安居站id
        private String address;
        private String groupId;
        private String idNo;
        /**
         * openTime and runTime are plain text; nothing here checks or parses their format.
         */
        private String openTime;
        private String phoneNo;
        /**
         * Like returnList, this list is stored by reference with no copy, and it may hold any
         * number of entries, including none.
         */
        private List<ResInfoListBean> resInfoList;
        private String runTime;
        /**
         * smCode and smName are two separate fields with nothing linking them.
         */
        private String smCode;
        private String smName;
        private String terminalNo;
        private UserAddInfoBean userAddInfo;
        /**
         * userStatus and userStatusName are independent strings; setting one does not update the
         * other, so keep them in step when building a record by hand.
         */
        private String userStatus;
        private String userStatusName;

        public void setAddrStand(String addrStand) {
            this.addrStand = addrStand;
        }

        public String getAddrStand() {
            return addrStand;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public List<ResInfoListBean> getResInfoList() {
            return resInfoList;
        }

        public void setResInfoList(List<ResInfoListBean> resInfoList) {
            this.resInfoList = resInfoList;
        }

        public String getRunTime() {
            return runTime;
        }

        public void setRunTime(String runTime) {
            this.runTime = runTime;
        }

        public String getSmCode() {
            return smCode;
        }

        public void setSmCode(String smCode) {
            this.smCode = smCode;
        }

        public String getSmName() {
            return smName;
        }

        public void setSmName(String smName) {
            this.smName = smName;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        public UserAddInfoBean getUserAddInfo() {
            return userAddInfo;
        }

        public void setUserAddInfo(UserAddInfoBean userAddInfo) {
            this.userAddInfo = userAddInfo;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public String getUserStatusName() {
            return userStatusName;
        }

        public void setUserStatusName(String userStatusName) {
            this.userStatusName = userStatusName;
        }

        /**
         * One resource entry; resType and resTypeName are stored separately with no link between
         * them, as are resNo and resAddNo.
         */
        public static class ResInfoListBean {

            private String resAddNo;
            private String resClass;
            private String resNo;
            private String resType;
            private String resTypeName;

            public String getResAddNo() {
                return resAddNo;
            }

            public void setResAddNo(String resAddNo) {
                this.resAddNo = resAddNo;
            }

            public String getResClass() {
                return resClass;
            }

            public void setResClass(String resClass) {
                this.resClass = resClass;
            }

            public String getResNo() {
                return resNo;
            }

            public void setResNo(String resNo) {
                this.resNo = resNo;
            }

            public String getResType() {
                return resType;
            }

            public void setResType(String resType) {
                this.resType = resType;
            }

            public String getResTypeName() {
                return resTypeName;
            }

            public void setResTypeName(String resTypeName) {
                this.resTypeName = resTypeName;
            }
        }

        /**
         * Installation details for the record; every field here, including installTime and the
         * coordinates, is a String, and each starts null until its setter is called.
         */
        public static class UserAddInfoBean {

            private String checkAddress;
            private String checkResultStr;
            private String cunName;
            /**
             * ifOutConn is a String, not a boolean, so a caller must compare its text to decide
             * the case; outConnTell is a separate field set independently of it.
             */
            private String ifOutConn;
            private String installPersonTell;
            private String installTime;
            /**
             * Latitude and longitude are kept as text; turning them into numbers needs parsing,
             * and Double.parseDouble throws on null or non-numeric values, so check before
             * converting.
             */
            private String latitude;
            private String longitude;
            private String outConnTell;

            public String getCheckAddress() {
                return checkAddress;
            }

            public void setCheckAddress(String checkAddress) {
                this.checkAddress = checkAddress;
            }

            public String getCheckResultStr() {
                return checkResultStr;
            }

            public void setCheckResultStr(String checkResultStr) {
                this.checkResultStr = checkResultStr;
            }

            public String getCunName() {
                return cunName;
            }

            public void setCunName(String cunName) {
                this.cunName = cunName;
            }

            public String getIfOutConn() {
                return ifOutConn;
            }

            public void setIfOutConn(String ifOutConn) {
                this.ifOutConn = ifOutConn;
            }

            public String getInstallPersonTell() {
                return installPersonTell;
            }

            public void setInstallPersonTell(String installPersonTell) {
                this.installPersonTell = installPersonTell;
            }

            public String getInstallTime() {
                return installTime;
            }

            public void setInstallTime(String installTime) {
                this.installTime = installTime;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getOutConnTell() {
                return outConnTell;
            }

            public void setOutConnTell(String outConnTell) {
                this.outConnTell = outConnTell;
            }
        }
    }
}
