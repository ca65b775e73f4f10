/*
 * One grid function: a code that can be set and read, and a name that can only be set, since no
 * getter for it exists.
 */
package com.mivinex.huhutong.view.bean;

/**
 * 九宫格功能项的view层bean
 */
public class FunctionListViewBean {

    private String functionCode;
    private String functionName;

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
