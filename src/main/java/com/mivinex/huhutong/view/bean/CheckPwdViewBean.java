package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>CheckPwdViewBean</code>--密码校验的view层bean
 * </p>
 */
public class CheckPwdViewBean extends BaseBean {
}
