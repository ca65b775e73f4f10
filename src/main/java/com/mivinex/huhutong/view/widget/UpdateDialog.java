/*
 * Offers an optional update: 立即更新 calls onUpgrade, and 以后再说 closes the dialog without a callback.
 * Unlike ForceUpdateDialog, it can be cancelled and closes on either button.
 */
package com.mivinex.huhutong.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示有新版本，可以稍后再更新
 */
public class UpdateDialog extends AlertDialog {

    public UpdateDialog(Context context, String message, final UpdateListener listener) {
        super(context);
        setTitle("发现新版本");
        setMessage(message);
        setButton(BUTTON_POSITIVE, "立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onUpgrade();
            }
        });
        setButton(BUTTON_NEGATIVE, "以后再说", (DialogInterface.OnClickListener) null);
    }

    public interface UpdateListener {
        void onUpgrade();
    }
}
