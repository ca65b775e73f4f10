/*
 * Holds a result code, a message and a list of user records; each record groups scalar fields with
 * three nested types for extra info, a list of resource entries and location data. It is plain
 * mutable state: each getter returns its stored field and each setter stores its argument, with no
 * validation, copying or derived values. Nested objects and lists stay null until set, so a caller
 * walking from a record to, say, getUserLocationInfo().getLatitude() must check each level. It
 * does not extend CommonNetBean.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

public class BdUserInfoBean {

    private String resultCode;
    private String resultMessage;
    /**
     * Named returnList rather than resultData as in the other beans here, so code written against
     * their accessors does not carry over to this one.
     */
    private List<ReturnListBean> returnList;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<ReturnListBean> getReturnList() {
        return returnList;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setReturnList(List<ReturnListBean> returnList) {
        this.returnList = returnList;
    }

    /**
     * Holds twenty fields. The accessors for groupId, addrStand and userLocationInfo sit apart
     * from the rest but behave the same way.
     */
    public static class ReturnListBean {
        private String address;
        /**
         * A primitive long, so an unset id reads 0 rather than null; through getIdNo a caller
         * cannot tell an absent id from an actual 0.
         */
        private long idNo;
        /**
         * openTime and runTime are kept as text. Nothing here parses them, so ordering records by
         * time needs conversion by the caller.
         */
        private String openTime;
        private String phoneNo;
        private String runTime;
        /**
         * Typed Object, so whatever value is set comes back with its own runtime type, and the
         * caller must check that type before casting.
         */
        private Object serviceNo;
        private String serviceType;
        private String serviceTypeName;
        /**
         * smCode pairs with smName and serviceType with serviceTypeName; the bean never derives
         * one from the other.
         */
        private String smCode;
        private String smName;
        private String terminalNo;
        /**
         * Nested holder for extra info. A record with no such data keeps null here, not an empty
         * object.
         */
        private UserAddInfoBean userAddInfo;
        private String userStatus;
        private String userStatusName;
        /**
         * zfFlag is a code string paired with zfFlagName, like userStatus with userStatusName;
         * setting one leaves the other unchanged.
         */
        private String zfFlag;
        private String zfFlagName;
        /**
         * Null until set. getResInfoList returns this list itself, so changes made through it show
         * in the record.
         */
        private List<ResInfoListBean> resInfoList;
        private String groupId;
        private String addrStand;
        /**
         * Location data for the record. getUserLocationInfo returns this same object, so setting
         * coordinates through it updates the record.
         */
        private UserLocationInfoBean userLocationInfo;

        public String getAddrStand() {
            return addrStand;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getAddress() {
            return address;
        }

        public long getIdNo() {
            return idNo;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getRunTime() {
            return runTime;
        }

        public Object getServiceNo() {
            return serviceNo;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public String getSmCode() {
            return smCode;
        }

        public String getSmName() {
            return smName;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public UserAddInfoBean getUserAddInfo() {
            return userAddInfo;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getUserStatusName() {
            return userStatusName;
        }

        public String getZfFlag() {
            return zfFlag;
        }

        public String getZfFlagName() {
            return zfFlagName;
        }

        public List<ResInfoListBean> getResInfoList() {
            return resInfoList;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setAddrStand(String addrStand) {
            this.addrStand = addrStand;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIdNo(long idNo) {
            this.idNo = idNo;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setRunTime(String runTime) {
            this.runTime = runTime;
        }

        public void setServiceNo(Object serviceNo) {
            this.serviceNo = serviceNo;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }

        public void setSmCode(String smCode) {
            this.smCode = smCode;
        }

        public void setSmName(String smName) {
            this.smName = smName;
        }

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        public void setUserAddInfo(UserAddInfoBean userAddInfo) {
            this.userAddInfo = userAddInfo;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public void setUserStatusName(String userStatusName) {
            this.userStatusName = userStatusName;
        }

        public void setZfFlag(String zfFlag) {
            this.zfFlag = zfFlag;
        }

        public void setZfFlagName(String zfFlagName) {
            this.zfFlagName = zfFlagName;
        }

        public void setResInfoList(List<ResInfoListBean> resInfoList) {
            this.resInfoList = resInfoList;
        }

        /**
         * Reads the same reference stored by setUserLocationInfo below, and returns null if
         * nothing was stored.
         */
        public UserLocationInfoBean getUserLocationInfo() {
            return userLocationInfo;
        }

        public void setUserLocationInfo(UserLocationInfoBean userLocationInfo) {
            this.userLocationInfo = userLocationInfo;
        }

        /**
         * Two free-form strings. The object is referenced, not copied, so one instance shared by
         * several records is changed for all of them through its setters.
         */
        public static class UserAddInfoBean {
            private String installPersonTell;
            private String outComm;

            public String getInstallPersonTell() {
                return installPersonTell;
            }

            public String getOutComm() {
                return outComm;
            }

            public void setInstallPersonTell(String installPersonTell) {
                this.installPersonTell = installPersonTell;
            }

            public void setOutComm(String outComm) {
                this.outComm = outComm;
            }
        }

        /**
         * A resource entry. resType is paired with resTypeName and resClass, and none of them are
         * cross-checked when set.
         */
        public static class ResInfoListBean {
            private String hsmId;
            private String resAddNo;
            private String resClass;
            private String resNo;
            private String resType;
            private String resTypeName;

            public String getHsmId() {
                return hsmId;
            }

            public String getResAddNo() {
                return resAddNo;
            }

            public String getResClass() {
                return resClass;
            }

            public String getResNo() {
                return resNo;
            }

            public String getResType() {
                return resType;
            }

            public String getResTypeName() {
                return resTypeName;
            }

            public void setHsmId(String hsmId) {
                this.hsmId = hsmId;
            }

            public void setResAddNo(String resAddNo) {
                this.resAddNo = resAddNo;
            }

            public void setResClass(String resClass) {
                this.resClass = resClass;
            }

            public void setResNo(String resNo) {
                this.resNo = resNo;
            }

            public void setResType(String resType) {
                this.resType = resType;
            }

            public void setResTypeName(String resTypeName) {
                this.resTypeName = resTypeName;
            }
        }

        /**
         * Coordinates are Strings, so parsing them to numbers and handling null or non-numeric
         * text falls to the caller. The pis pair is stored beside latitude and longitude with no
         * link between them.
         */
        public static class UserLocationInfoBean {
            /**
             * electricFence and installType are stored as given, with no check on format or
             * allowed values.
             */
            private String electricFence;
            private String installType;
            private String latitude;
            private String longitude;
            private String pisLatitude;
            private String pisLongitude;

            public String getElectricFence() {
                return electricFence;
            }

            public String getInstallType() {
                return installType;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPisLatitude() {
                return pisLatitude;
            }

            public String getPisLongitude() {
                return pisLongitude;
            }

            public void setElectricFence(String electricFence) {
                this.electricFence = electricFence;
            }

            public void setInstallType(String installType) {
                this.installType = installType;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setPisLatitude(String pisLatitude) {
                this.pisLatitude = pisLatitude;
            }

            public void setPisLongitude(String pisLongitude) {
                this.pisLongitude = pisLongitude;
            }
        }
    }
}
