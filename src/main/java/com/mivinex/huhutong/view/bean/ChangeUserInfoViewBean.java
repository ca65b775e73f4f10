package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>ChangeUserInfoViewBean</code>--修改客户信息的view层bean
 * </p>
 */
public class ChangeUserInfoViewBean extends BaseBean {
}
