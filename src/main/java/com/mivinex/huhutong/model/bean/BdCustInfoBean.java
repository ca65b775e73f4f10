/*
 * Holds a result code, a message and one result object that in turn wraps a list of customer
 * records. The nesting is three levels deep, so reaching a customer takes
 * getResultData().getCustInfoList().get(i), and either of the first two steps yields null if it
 * was never set. It does not extend CommonNetBean and declares its own resultCode and
 * resultMessage. The nested types have the same fields as those in CustInfoBean but are distinct
 * classes, so neither can be assigned to the other.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

public class BdCustInfoBean {

    private String resultCode;
    /**
     * A single object, not a list as in BdBoxInfoBean; the list sits one level down, in
     * custInfoList.
     */
    private ResultDataBean resultData;
    private String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Exists only to wrap custInfoList, so a caller must null-check it before reading the list.
     */
    public static class ResultDataBean {
        /**
         * The getter returns this very list, so sorting or filtering it in place changes what
         * later readers see.
         */
        private List<CustInfoListBean> custInfoList;

        public List<CustInfoListBean> getCustInfoList() {
            return custInfoList;
        }

        public void setCustInfoList(List<CustInfoListBean> custInfoList) {
            this.custInfoList = custInfoList;
        }

        /**
         * Thirteen string fields, each stored as given with no parsing. birthday and the status,
         * type and grade fields stay text, so comparing or ordering them needs conversion by the
         * caller.
         */
        public static class CustInfoListBean {
            private String birthday;
            private String contactAddress;
            private String contactPhone;
            private String contactPost;
            private String cusPhone;
            private String custId;
            private String custName;
            /**
             * Each code field here (custStatus, ownType, ownerGrade) is paired with a Name field.
             * The bean does not keep a pair consistent, so setting one leaves the other as it was.
             */
            private String custStatus;
            private String custStatusName;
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
