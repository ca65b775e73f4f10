package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>ChangeBoxViewBean</code>--换机的view层bean
 * </p>
 */
public class ChangeBoxViewBean extends BaseBean {
}
