/*
 * Titled alert with two buttons: the positive one calls onAddUserSelected and the negative one
 * onBdAddUserSelected, and AlertDialog dismisses itself after either. Cancelling with Back calls
 * neither method, so the listener gets no callback in that case.
 */
package com.mivinex.huhutong.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择开户类型：普通开户或BD开户
 */
public class AddUserTypeDialog extends AlertDialog {

    public AddUserTypeDialog(Context context, final OnAddUserTypeListener listener) {
        super(context);
        setTitle("请选择开户类型");
        setButton(BUTTON_POSITIVE, "普通开户", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onAddUserSelected();
            }
        });
        setButton(BUTTON_NEGATIVE, "BD开户", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onBdAddUserSelected();
            }
        });
    }

    /**
     * Both methods must be implemented; the listener is held by the button handlers and must not
     * be null when a button is pressed.
     */
    public interface OnAddUserTypeListener {
        void onAddUserSelected();

        void onBdAddUserSelected();
    }
}
