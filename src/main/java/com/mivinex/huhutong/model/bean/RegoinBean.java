/*
 * Product-region response for ApiManager.getRegion: resultData wraps groupIdList, a list of
 * groupId and groupName string pairs.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

/**
 * 产品区域
 */
public class RegoinBean extends CommonNetBean {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        /**
         * Gson leaves this null rather than empty when the key is absent, so callers must check
         * before iterating.
         */
        private List<GroupIdListBean> groupIdList;

        public List<GroupIdListBean> getGroupIdList() {
            return groupIdList;
        }

        public static class GroupIdListBean {
            private String groupId;
            private String groupName;

            public String getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }
        }
    }
}
