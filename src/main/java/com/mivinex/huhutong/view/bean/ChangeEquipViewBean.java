package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>ChangeEquipViewBean</code>--换设备的view层bean
 * </p>
 */
public class ChangeEquipViewBean extends BaseBean {
}
