/*
 * Holds one result object on top of the CommonNetBean members, and that object wraps a list of
 * operation history entries of four strings each. Reaching an entry means
 * getResultData().getOperHisList().get(i), and null is possible at each step until set.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

public class HistoryBean extends CommonNetBean {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * The getter returns this list itself, so reordering it in place changes the order later
         * readers see.
         */
        private List<OperHisListBean> operHisList;

        public List<OperHisListBean> getOperHisList() {
            return operHisList;
        }

        public void setOperHisList(List<OperHisListBean> operHisList) {
            this.operHisList = operHisList;
        }

        public static class OperHisListBean {
            private String loginNo;
            private String opNote;
            /**
             * Kept as text; nothing here parses the time or orders entries by it.
             */
            private String opTime;
            private String opName;

            public String getLoginNo() {
                return loginNo;
            }

            public String getOpNote() {
                return opNote;
            }

            public String getOpTime() {
                return opTime;
            }

            public String getOpName() {
                return opName;
            }

            public void setLoginNo(String loginNo) {
                this.loginNo = loginNo;
            }

            public void setOpNote(String opNote) {
                this.opNote = opNote;
            }

            public void setOpTime(String opTime) {
                this.opTime = opTime;
            }

            public void setOpName(String opName) {
                this.opName = opName;
            }
        }
    }
}
