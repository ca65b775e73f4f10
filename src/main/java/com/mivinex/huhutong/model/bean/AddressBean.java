/*
 * Holds a list of address entries as plain mutable state with getters and setters, adding a
 * resultData list to what CommonNetBean carries. No method validates or transforms anything, so a
 * value read back is exactly the one last set.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

public class AddressBean extends CommonNetBean {

    /**
     * Stays null until setResultData is called. The getter hands back this same list object, so
     * edits made through it change the bean.
     */
    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private String address_id;
        /**
         * address_level is an int, so an entry never given a level reads 0, not null.
         */
        private int address_level;
        private String address_name;
        private String belong_group;
        private String has_child;

        public String getAddress_id() {
            return address_id;
        }

        public int getAddress_level() {
            return address_level;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getBelong_group() {
            return belong_group;
        }

        public String getHas_child() {
            return has_child;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public void setAddress_level(int address_level) {
            this.address_level = address_level;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public void setBelong_group(String belong_group) {
            this.belong_group = belong_group;
        }

        public void setHas_child(String has_child) {
            this.has_child = has_child;
        }
    }
}
