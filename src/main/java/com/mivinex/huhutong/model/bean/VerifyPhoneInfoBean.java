package com.mivinex.huhutong.model.bean;

/**
 * 手机号校验
 */
public class VerifyPhoneInfoBean extends CommonNetBean {
}
