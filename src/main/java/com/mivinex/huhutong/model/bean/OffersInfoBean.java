/*
 * Holds a list of offer records under a resultData wrapper, added to whatever CommonNetBean
 * carries. A caller reaches each record through getResultData() and then getOfferOrderList(), and
 * must check both steps for null, because nothing here initialises either field. The nested
 * classes are static, so each level can be built and filled on its own and then attached to its
 * parent with the setters.
 */
package com.mivinex.huhutong.model.bean;

import java.util.List;

public class OffersInfoBean extends CommonNetBean{

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * The list is stored and returned as the same reference with no copy, so changes a caller
         * makes after setOfferOrderList, or through the getter, show up in this bean.
         */
        private List<OfferOrderListBean> offerOrderList;

        public List<OfferOrderListBean> getOfferOrderList() {
            return offerOrderList;
        }

        public void setOfferOrderList(List<OfferOrderListBean> offerOrderList) {
            this.offerOrderList = offerOrderList;
        }

        public static class OfferOrderListBean {
            private String offerId;
            private String offerName;
            private String offerTypeName;
            /**
             * prodStatus and prodStatusName are two independent strings; setting one leaves the
             * other unchanged, so both need setting to stay consistent.
             */
            private String prodStatus;
            private String prodStatusName;

            public String getOfferId() {
                return offerId;
            }

            public void setOfferId(String offerId) {
                this.offerId = offerId;
            }

            public String getOfferName() {
                return offerName;
            }

            public void setOfferName(String offerName) {
                this.offerName = offerName;
            }

            public String getOfferTypeName() {
                return offerTypeName;
            }

            public void setOfferTypeName(String offerTypeName) {
                this.offerTypeName = offerTypeName;
            }

            public String getProdStatus() {
                return prodStatus;
            }

            public void setProdStatus(String prodStatus) {
                this.prodStatus = prodStatus;
            }

            public String getProdStatusName() {
                return prodStatusName;
            }

            public void setProdStatusName(String prodStatusName) {
                this.prodStatusName = prodStatusName;
            }
        }
    }
}
