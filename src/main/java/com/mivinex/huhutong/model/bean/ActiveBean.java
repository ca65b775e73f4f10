/*
 * Activation response: beside the shared result code and message, resultData carries the login
 * token the server returns.
 */
package com.mivinex.huhutong.model.bean;

/**
 * 账号激活
 */
public class ActiveBean extends CommonNetBean {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String loginToken;

        public String getLoginToken() {
            return loginToken;
        }
    }
}
