/*
 * Wraps a list of AddressInfo on top of BaseBean; the setter keeps the caller's list itself, so
 * the list may be null or change later.
 */
package com.mivinex.huhutong.view.bean;

import java.util.List;

public class AddressViewBean extends BaseBean{

    private List<AddressInfo> resultData;

    public List<AddressInfo> getResultData() {
        return resultData;
    }

    public void setResultData(List<AddressInfo> resultData) {
        this.resultData = resultData;
    }
}
