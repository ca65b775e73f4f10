/*
 * Asks how a sixteen-digit number should be looked up: the positive button calls onSocSelected and
 * the negative button onHsmSelected. Either button also closes the dialog, as AlertDialog buttons
 * with a listener do, so the caller only has to start the chosen search.
 */
package com.mivinex.huhutong.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 16位号码查询时选择按SOC还是按HSM查询
 */
public class BdSearchDialog extends AlertDialog {

    public BdSearchDialog(Context context, final OnSearchChoiceListener listener) {
        super(context);
        setTitle("请选择查询方式");
        setButton(BUTTON_POSITIVE, "按SOC查询", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSocSelected();
            }
        });
        setButton(BUTTON_NEGATIVE, "按HSM查询", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onHsmSelected();
            }
        });
    }

    public interface OnSearchChoiceListener {
        void onSocSelected();

        void onHsmSelected();
    }
}
