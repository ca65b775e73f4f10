/*
 * Asks whether to log in with the entered mobile number and request an SMS code: 获取验证码 calls
 * onGetCode, and 取消 closes the dialog without a callback. Both buttons dismiss it.
 */
package com.mivinex.huhutong.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 输入的是手机号时，询问是否获取短信验证码
 */
public class GetCodeDialog extends AlertDialog {

    public GetCodeDialog(Context context, final GetCodeListener listener) {
        super(context);
        setMessage("是否使用手机号登录并获取验证码？");
        setButton(BUTTON_POSITIVE, "获取验证码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onGetCode();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    public interface GetCodeListener {
        void onGetCode();
    }
}
