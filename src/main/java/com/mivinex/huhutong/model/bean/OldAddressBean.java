/*
 * Wraps a single customer address record inside resultData, added to what CommonNetBean carries;
 * unlike the offer bean, it holds one object rather than a list. Read it as
 * getResultData().getCustAddrInfo(), and check each step for null because neither is set by
 * default.
 */
package com.mivinex.huhutong.model.bean;

public class OldAddressBean extends CommonNetBean{

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * Stays null until setCustAddrInfo is called, and the getter hands back the same object,
         * so edits to it change this bean.
         */
        private CustAddrInfoBean custAddrInfo;

        public CustAddrInfoBean getCustAddrInfo() {
            return custAddrInfo;
        }

        public void setCustAddrInfo(CustAddrInfoBean custAddrInfo) {
            this.custAddrInfo = custAddrInfo;
        }

        public static class CustAddrInfoBean {
            private String addrId;
            private String addrMsg;
            /**
             * addrStand and addrStandName are separate strings with no link enforced here, so
             * updating one leaves the other as it was.
             */
            private String addrStand;
            private String addrStandName;

            public String getAddrId() {
                return addrId;
            }

            public void setAddrId(String addrId) {
                this.addrId = addrId;
            }

            public String getAddrMsg() {
                return addrMsg;
            }

            public void setAddrMsg(String addrMsg) {
                this.addrMsg = addrMsg;
            }

            public String getAddrStand() {
                return addrStand;
            }

            public void setAddrStand(String addrStand) {
                this.addrStand = addrStand;
            }

            public String getAddrStandName() {
                return addrStandName;
            }

            public void setAddrStandName(String addrStandName) {
                this.addrStandName = addrStandName;
            }
        }
    }
}
