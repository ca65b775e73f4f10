/*
 * Collects the old password, the new one and its confirmation in three masked fields and hands all
 * three strings to the listener on 确定, leaving every check to the caller. The positive button's
 * handler is replaced in onCreate so that submitting does not close the dialog; the caller
 * dismisses it on success and can call clearInputs to empty the fields.
 */
package com.mivinex.huhutong.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 修改密码：原密码、新密码、确认密码，提交后由调用方校验并关闭
 */
public class ChangePswDialog extends AlertDialog {

    private final ChangePswListener listener;
    private final EditText etOrigin;
    private final EditText etNew;
    private final EditText etConfirm;

    public ChangePswDialog(Context context, ChangePswListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, e.g. 48 px at density 3; the bottom edge gets no padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        etOrigin = addPasswordInput(layout, "请输入原密码");
        etNew = addPasswordInput(layout, "请输入新密码");
        etConfirm = addPasswordInput(layout, "请再次输入新密码");
        setTitle("修改密码");
        setView(layout);
        // The null listener only makes AlertDialog create the button; its real handler is attached
        // in onCreate, once getButton can return it.
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    private EditText addPasswordInput(LinearLayout layout, String hint) {
        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setSingleLine();
        // The text class combined with the password variation masks each character as it is typed.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(editText);
        return editText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 提交时不关闭，修改成功后由调用方dismiss
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubmit(etOrigin.getText().toString(), etNew.getText().toString(), etConfirm.getText().toString());
            }
        });
    }

    public void clearInputs() {
        etOrigin.setText("");
        etNew.setText("");
        etConfirm.setText("");
    }

    public interface ChangePswListener {
        void onSubmit(String originPassword, String newPassword, String confirmPassword);
    }
}
