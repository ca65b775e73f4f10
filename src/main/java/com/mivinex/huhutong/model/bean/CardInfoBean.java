/*
 * Holds a list of card records on top of the CommonNetBean members; each record is nine strings
 * with plain getters and setters and no logic. The record fields match
 * BdBoxInfoBean.ResultDataBean name for name, yet the two classes are unrelated types, so
 * converting between them means copying each field.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

public class CardInfoBean extends CommonNetBean {

    /**
     * Null until setResultData runs. Callers should check it before iterating, since getResultData
     * returns the field as stored.
     */
    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * No equals or hashCode is defined, so two records with identical fields compare unequal, and
     * hash-based collections keep both as separate entries.
     */
    public static class ResultDataBean {
        private String hsmId;
        private String imei_no;
        private String kind_code;
        private String prov_code;
        private String res_code;
        private String res_name;
        private String socId;
        private String status_code;
        /**
         * status_code and status_name are independent fields; updating one does not update the
         * other.
         */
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
