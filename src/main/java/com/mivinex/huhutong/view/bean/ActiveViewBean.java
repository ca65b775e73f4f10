/*
 * Carries the login token returned by activation on top of BaseBean's result code and message.
 */
package com.mivinex.huhutong.view.bean;

/**
 * 激活返回的view层bean
 */
public class ActiveViewBean extends BaseBean {

    private String loginToken;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
