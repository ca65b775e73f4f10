/*
 * Holds a result code, a message and a list of device records, each record a flat set of nine
 * string fields with plain getters and setters. Unlike BoxInfoBean and CardInfoBean, it does not
 * extend CommonNetBean and declares resultCode and resultMessage itself. Its record type has the
 * same fields as CardInfoBean.ResultDataBean but is a separate class, so values must be copied
 * field by field to move between the two.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

public class BdBoxInfoBean {

    private String resultCode;
    private String resultMessage;
    /**
     * Null until set. getResultData returns this same list, so callers that add or remove entries
     * change the bean.
     */
    private List<ResultDataBean> resultData;

    public String getResultCode() {
        return resultCode;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Every field is a String and none is checked or trimmed, so a value never set reads back as
     * null.
     */
    public static class ResultDataBean {
        private String hsmId;
        private String imei_no;
        private String kind_code;
        private String prov_code;
        private String res_code;
        private String res_name;
        /**
         * socId and hsmId use camel case while the other fields use underscores; each getter and
         * setter follows its field name exactly as written.
         */
        private String socId;
        private String status_code;
        private String status_name;

        public String getHsmId() {
            return hsmId;
        }

        public String getImei_no() {
            return imei_no;
        }

        public String getKind_code() {
            return kind_code;
        }

        public String getProv_code() {
            return prov_code;
        }

        public String getRes_code() {
            return res_code;
        }

        public String getRes_name() {
            return res_name;
        }

        public String getSocId() {
            return socId;
        }

        public String getStatus_code() {
            return status_code;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setHsmId(String hsmId) {
            this.hsmId = hsmId;
        }

        public void setImei_no(String imei_no) {
            this.imei_no = imei_no;
        }

        public void setKind_code(String kind_code) {
            this.kind_code = kind_code;
        }

        public void setProv_code(String prov_code) {
            this.prov_code = prov_code;
        }

        public void setRes_code(String res_code) {
            this.res_code = res_code;
        }

        public void setRes_name(String res_name) {
            this.res_name = res_name;
        }

        public void setSocId(String socId) {
            this.socId = socId;
        }

        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }
    }
}
