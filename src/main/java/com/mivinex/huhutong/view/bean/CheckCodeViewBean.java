/*
 * Result of checking a phone code: the name, phone number and token it returns, each a string with
 * its own getter and setter, on top of BaseBean's code and message.
 */
package com.mivinex.huhutong.view.bean;

/**
 * 手机验证码校验返回的view层bean
 */
public class CheckCodeViewBean extends BaseBean {

    private String name;
    private String phone;
    private String token;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
