/*
 * Carries an image verification code as a Bitmap, plus BaseBean's result code and message.
 */
package com.mivinex.huhutong.view.bean;

import android.graphics.Bitmap;

/**
 * 图片验证码的view层bean
 */
public class AuthCodeViewBean extends BaseBean {

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
