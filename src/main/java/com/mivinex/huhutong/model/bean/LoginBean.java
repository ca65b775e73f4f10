/*
 * Holds one result object on top of the CommonNetBean members. That object groups a string, a
 * LoginInfoBean with six descriptive strings, and a list of function entries, each with a code and
 * a name. Callers reach these through getResultData() and then getLoginInfo() or
 * getFunctionList(), each of which returns null until set. No method validates or combines values,
 * so the bean returns exactly what was stored.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

public class LoginBean extends CommonNetBean {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private String loginAccept;
        private LoginInfoBean loginInfo;
        /**
         * Returned as the stored list. It is not indexed by code, so checking whether a given
         * function code is present means scanning the entries.
         */
        private List<FunctionListBean> functionList;

        public List<FunctionListBean> getFunctionList() {
            return functionList;
        }

        public String getLoginAccept() {
            return loginAccept;
        }

        public LoginInfoBean getLoginInfo() {
            return loginInfo;
        }

        public void setFunctionList(List<FunctionListBean> functionList) {
            this.functionList = functionList;
        }

        public void setLoginAccept(String loginAccept) {
            this.loginAccept = loginAccept;
        }

        public void setLoginInfo(LoginInfoBean loginInfo) {
            this.loginInfo = loginInfo;
        }

        public static class FunctionListBean {
            /**
             * Starts with a capital letter, unlike its sibling field. The accessors are still
             * getFunctionCode and setFunctionCode, and because the setter's parameter has the same
             * name as the field, this. is needed there.
             */
            private String FunctionCode;
            private String functionName;

            public String getFunctionCode() {
                return FunctionCode;
            }

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionCode(String FunctionCode) {
                // Without this., the parameter would be assigned to itself and the field would
                // stay null.
                this.FunctionCode = FunctionCode;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }
        }

        /**
         * Six string fields, each set and read independently; the id and name pairs for channel
         * and org are not cross-checked.
         */
        public static class LoginInfoBean {
            private String channelId;
            private String channelName;
            private String orgId;
            private String orgName;
            private String staffName;
            private String systemUserCode;

            public String getChannelId() {
                return channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getStaffName() {
                return staffName;
            }

            public String getSystemUserCode() {
                return systemUserCode;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public void setSystemUserCode(String systemUserCode) {
                this.systemUserCode = systemUserCode;
            }
        }
    }
}
