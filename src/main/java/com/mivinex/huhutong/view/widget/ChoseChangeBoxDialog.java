/*
 * Lets the user choose the kind of replacement set-top box: the positive button calls
 * onToStbSelected for an ordinary box and the negative button onToBdStbSelected for a BD box. Both
 * buttons close the dialog after their callback, so the caller only acts on the choice.
 */
package com.mivinex.huhutong.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 更换机顶盒：换成普通机顶盒或BD机顶盒
 */
public class ChoseChangeBoxDialog extends AlertDialog {

    public ChoseChangeBoxDialog(Context context, final ChangeBoxListener listener) {
        super(context);
        setTitle("请选择更换类型");
        setButton(BUTTON_POSITIVE, "更换普通机顶盒", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onToStbSelected();
            }
        });
        setButton(BUTTON_NEGATIVE, "更换BD机顶盒", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onToBdStbSelected();
            }
        });
    }

    public interface ChangeBoxListener {
        void onToStbSelected();

        void onToBdStbSelected();
    }
}
