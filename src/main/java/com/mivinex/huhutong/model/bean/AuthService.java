/*
 * Carries a result code, a message and a third string, exposing them through getters, setters and
 * a toString that prints the three values.
 */
package com.mivinex.huhutong.model.bean;

public class AuthService {

    private String resultCode;
    private String resultMessage;
    private String ResultOperAccept;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getResultOperAccept() {
        return ResultOperAccept;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setResultOperAccept(String resultOperAccept) {
        // The parameter differs from the field only in letter case, so this assignment reaches the
        // field without needing this.
        ResultOperAccept = resultOperAccept;
    }

    @Override
    public String toString() {
        // String concatenation turns unset fields into the text null inside the quotes; for
        // example, setting only the code to "0" gives AuthService{resultCode='0',
        // resultMessage='null', ResultOperAccept='null'}.
        return "AuthService{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", ResultOperAccept='" + ResultOperAccept + '\'' +
                '}';
    }
}
