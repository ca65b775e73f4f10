/*
 * Carries the FunctionListViewBean list for the grid of functions; the setter keeps the caller's
 * list itself, and the getter returns null before any set.
 */
package com.mivinex.huhutong.view.bean;

import java.util.List;

/**
 * <p>
 * <code>UserFouctionsViewBean</code>--获取九宫格功能展示的view层bean
 * </p>
 */
public class UserFouctionsViewBean extends BaseBean {

    private List<FunctionListViewBean> listViewBeen;

    public List<FunctionListViewBean> getListViewBeen() {
        return listViewBeen;
    }

    public void setListViewBeen(List<FunctionListViewBean> listViewBeen) {
        this.listViewBeen = listViewBeen;
    }
}
