/*
 * Account-opening response; beside the shared result code and message, resultData returns
 * opAccept, custId, idNo and phoneNo as strings, each null when the JSON omits it.
 */
package com.mivinex.huhutong.model.bean;

/**
 * 开户
 */
public class AddUserBean extends CommonNetBean {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String opAccept;
        private String custId;
        private String idNo;
        private String phoneNo;

        public String getOpAccept() {
            return opAccept;
        }

        public String getCustId() {
            return custId;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getPhoneNo() {
            return phoneNo;
        }
    }
}
