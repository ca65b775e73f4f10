package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>StopChangeViewBean</code>--停业务的view层bean
 * </p>
 */
public class StopChangeViewBean extends BaseBean {
}
