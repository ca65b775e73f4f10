/*
 * Response for ApiManager.getBelongId; resultData holds srcBelongGroupId as a string, null if the
 * server omits it.
 */
package com.mivinex.huhutong.model.bean;

public class BelongIdBean extends CommonNetBean {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String srcBelongGroupId;

        public String getSrcBelongGroupId() {
            return srcBelongGroupId;
        }
    }
}
