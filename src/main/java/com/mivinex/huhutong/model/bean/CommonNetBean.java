/*
 * Shared resultCode and resultMessage that each response bean inherits; subclasses declare their
 * own payload fields.
 */
package com.mivinex.huhutong.model.bean;

/**
 * 网络返回公共字段。resultData 由各子类自己声明。
 */
public class CommonNetBean<T> {

    private String resultCode;
    private String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
