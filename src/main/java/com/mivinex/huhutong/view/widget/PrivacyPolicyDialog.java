/*
 * Shows the privacy notice with a blue underlined 《隐私政策》 link as its custom view, and cannot be
 * cancelled by the back key or outside taps. Every path ends in the listener: the link dismisses
 * the dialog before calling onLink, 同意 calls onAgree, and 不同意并退出 calls onExit, each button closing
 * the dialog as AlertDialog buttons do.
 */
package com.mivinex.huhutong.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/**
 * 隐私政策提示：查看隐私政策、同意、不同意并退出
 */
public class PrivacyPolicyDialog extends AlertDialog {

    public PrivacyPolicyDialog(Context context, final PrivacyPolicyListener listener) {
        super(context);
        setCancelable(false);
        setTitle("隐私政策");
        setMessage("感谢您的使用！我们非常重视您的个人信息和隐私保护。请您在使用前仔细阅读并充分理解隐私政策的全部内容，如您同意，请点击“同意”开始使用。");
        TextView tvLink = new TextView(context);
        // 20 dp of side padding converted to pixels, e.g. 60 px at density 3.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        tvLink.setPadding(padding, 0, padding, 0);
        tvLink.setText("《隐私政策》");
        tvLink.setTextColor(Color.BLUE);
        // ORs the underline flag into the paint's existing flags instead of replacing them.
        tvLink.setPaintFlags(tvLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用方在onResume中会重新弹出本对话框
                dismiss();
                listener.onLink();
            }
        });
        setView(tvLink);
        setButton(BUTTON_POSITIVE, "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onAgree();
            }
        });
        setButton(BUTTON_NEGATIVE, "不同意并退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onExit();
            }
        });
    }

    public interface PrivacyPolicyListener {
        void onLink();

        void onAgree();

        void onExit();
    }
}
