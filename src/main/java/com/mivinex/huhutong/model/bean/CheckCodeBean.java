/*
 * SMS-code login response; unlike the resultData beans it puts a top-level token and a data object
 * with name and phone beside the shared result fields.
 */
package com.mivinex.huhutong.model.bean;

/**
 * 手机验证码登录
 */
public class CheckCodeBean extends CommonNetBean {

    private String token;
    private DataBean data;

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
