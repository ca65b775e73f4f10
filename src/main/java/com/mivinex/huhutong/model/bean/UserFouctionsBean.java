/*
 * Lists the services a user may handle, from ApiManager.getUserFunctions; resultData.functionList
 * pairs each functionCode with its functionName.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

/**
 * 用户可办理业务
 */
public class UserFouctionsBean extends CommonNetBean {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        /**
         * Gson leaves this null when the key is missing, so an absent list differs from an empty
         * one.
         */
        private List<FunctionListBean> functionList;

        public List<FunctionListBean> getFunctionList() {
            return functionList;
        }

        public static class FunctionListBean {
            private String functionCode;
            private String functionName;

            public String getFunctionCode() {
                return functionCode;
            }

            public String getFunctionName() {
                return functionName;
            }
        }
    }
}
