/*
 * Announces a new version with a single 立即更新 button and no way to close it. setCancelable(false)
 * blocks the back key and outside taps, and onCreate replaces the button's handler so that each
 * tap calls onUpgrade while the dialog stays on screen.
 */
package com.mivinex.huhutong.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * 强制更新，不能关闭
 */
public class ForceUpdateDialog extends AlertDialog {

    private final ForceUpdateListener listener;

    public ForceUpdateDialog(Context context, String message, ForceUpdateListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(false);
        setTitle("发现新版本");
        setMessage(message);
        setButton(BUTTON_POSITIVE, "立即更新", (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 点击后对话框不关闭
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUpgrade();
            }
        });
    }

    public interface ForceUpdateListener {
        void onUpgrade();
    }
}
