/*
 * Holds one result object on top of the CommonNetBean members, and that object wraps a list of
 * customer records. Reaching a record takes getResultData().getCustInfoList().get(i), and either
 * intermediate step returns null until it has been set. The nested classes repeat the fields of
 * BdCustInfoBean's nested classes but are separate types. This class also takes resultCode and
 * resultMessage from its parent instead of declaring them.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

public class CustInfoBean extends CommonNetBean {

    /**
     * Null until set. When it is present, its custInfoList may itself still be null or empty, so
     * both levels need checking before use.
     */
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * Returned as the same list object, so any in-place change made through getCustInfoList is
         * seen by every later reader of this bean.
         */
        private List<CustInfoListBean> custInfoList;

        public List<CustInfoListBean> getCustInfoList() {
            return custInfoList;
        }

        public void setCustInfoList(List<CustInfoListBean> custInfoList) {
            this.custInfoList = custInfoList;
        }

        /**
         * All thirteen fields are Strings and pass through unchanged. birthday is not parsed into
         * a date, and contactPhone and cusPhone are not normalized.
         */
        public static class CustInfoListBean {
            private String birthday;
            private String contactAddress;
            private String contactPhone;
            private String contactPost;
            private String cusPhone;
            /**
             * custId is an ordinary string and nothing enforces uniqueness, so two records may
             * carry the same id.
             */
            private String custId;
            private String custName;
            private String custStatus;
            private String custStatusName;
            /**
             * ownType, custStatus and ownerGrade each come with a Name companion. The bean stores
             * each field independently and never keeps a code and its name in step.
             */
            private String ownType;
            private String ownTypeName;
            private String ownerGrade;
            private String ownerGradeName;

            public String getBirthday() {
                return birthday;
            }

            public String getContactAddress() {
                return contactAddress;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getContactPost() {
                return contactPost;
            }

            public String getCusPhone() {
                return cusPhone;
            }

            public String getCustId() {
                return custId;
            }

            public String getCustName() {
                return custName;
            }

            public String getCustStatus() {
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

            public void setBirthday(String birthday) {
                this.birthday = birthday;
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

            public void setCusPhone(String cusPhone) {
                this.cusPhone = cusPhone;
            }

            public void setCustId(String custId) {
                this.custId = custId;
            }

            public void setCustName(String custName) {
                this.custName = custName;
            }

            public void setCustStatus(String custStatus) {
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
        }
    }
}
