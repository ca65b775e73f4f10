/*
 * Adds one flag to BaseBean telling whether the move may go ahead; it defaults to false.
 */
package com.mivinex.huhutong.view.bean;

/**
 * 查询是否可以移机的view层bean
 */
public class ChangeAddressViewBean extends BaseBean {

    private boolean change;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
