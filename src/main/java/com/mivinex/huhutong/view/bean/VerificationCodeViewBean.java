/*
 * Declares no members; all of its state and methods come from BaseBean.
 */
package com.mivinex.huhutong.view.bean;

public class VerificationCodeViewBean extends BaseBean{
}
