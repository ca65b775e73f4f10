package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>ChangeCardViewBean</code>--换卡的view层bean
 * </p>
 */
public class ChangeCardViewBean extends BaseBean {
}
