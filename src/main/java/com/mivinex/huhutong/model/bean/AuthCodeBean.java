/*
 * Picture verification-code response; resultData carries the image data in the string
 * randomBinary, null if absent.
 */
package com.mivinex.huhutong.model.bean;

/**
 * 图片验证码
 */
public class AuthCodeBean extends CommonNetBean {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String randomBinary;

        public String getRandomBinary() {
            return randomBinary;
        }
    }
}
