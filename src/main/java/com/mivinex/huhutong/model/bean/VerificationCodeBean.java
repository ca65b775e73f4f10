package com.mivinex.huhutong.model.bean;

/**
 * 获取验证码封装类
 */
public class VerificationCodeBean extends CommonNetBean {
}
