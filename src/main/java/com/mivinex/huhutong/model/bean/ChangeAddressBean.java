/*
 * Response for ApiManager.getChangeStatus on cross-region moves; resultData.moveFlag is kept as
 * the raw string.
 */
package com.mivinex.huhutong.model.bean;

/**
 * 是否跨区移机
 */
public class ChangeAddressBean extends CommonNetBean {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String moveFlag;

        public String getMoveFlag() {
            return moveFlag;
        }
    }
}
