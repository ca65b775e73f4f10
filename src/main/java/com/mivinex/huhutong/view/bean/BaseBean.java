/*
 * Common base of the view beans: a result code and a message, both plain strings that stay null
 * until set.
 */
package com.mivinex.huhutong.view.bean;

/**
 * view层bean的基类，保存返回码和提示信息
 */
public class BaseBean {

    private String resultCode;
    private String msg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
