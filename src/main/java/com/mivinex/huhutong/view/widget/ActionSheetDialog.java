/*
 * Shows the given message with a single confirm button; pressing it calls listener.onOk, after
 * which AlertDialog dismisses itself. The listener must not be null, or the click throws.
 */
package com.mivinex.huhutong.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 显示结果信息，点击确定回调onOk
 */
public class ActionSheetDialog extends AlertDialog {

    public ActionSheetDialog(Context context, String message, final ActionSheetListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onOk();
            }
        });
    }

    public interface ActionSheetListener {
        void onOk();
    }
}
