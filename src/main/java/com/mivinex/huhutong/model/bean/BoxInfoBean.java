/*
 * Holds a list of box records on top of the CommonNetBean members, each record a flat set of seven
 * strings with plain getters and setters. The record class drops some of BdBoxInfoBean's record
 * fields and adds password, so the two record types cannot be swapped.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

public class BoxInfoBean extends CommonNetBean {

    /**
     * Null until set. The getter returns the stored list itself rather than a copy.
     */
    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * Every field is a String, so a status such as status_code is compared as text, and it reads
     * null when never set.
     */
    public static class ResultDataBean {
        private String imei_no;
        private String kind_code;
        private String password;
        private String res_code;
        private String res_name;
        private String status_code;
        private String status_name;

        public String getImei_no() {
            return imei_no;
        }

        public String getKind_code() {
            return kind_code;
        }

        public String getPassword() {
            return password;
        }

        public String getRes_code() {
            return res_code;
        }

        public String getRes_name() {
            return res_name;
        }

        public String getStatus_code() {
            return status_code;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setImei_no(String imei_no) {
            this.imei_no = imei_no;
        }

        public void setKind_code(String kind_code) {
            this.kind_code = kind_code;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setRes_code(String res_code) {
            this.res_code = res_code;
        }

        public void setRes_name(String res_name) {
            this.res_name = res_name;
        }

        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }
    }
}
