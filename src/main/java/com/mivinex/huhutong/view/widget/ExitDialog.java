/*
 * Confirms logging out: only 退出 calls onExit, while 取消 closes the dialog without any callback, so
 * the caller does the logout in onExit.
 */
package com.mivinex.huhutong.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认退出登录
 */
public class ExitDialog extends AlertDialog {

    public ExitDialog(Context context, final ExitListener listener) {
        super(context);
        setMessage("确定退出登录吗？");
        setButton(BUTTON_POSITIVE, "退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onExit();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    public interface ExitListener {
        void onExit();
    }
}
