/*
 * A field that cannot take focus, so a tap brings up no soft keyboard and calls onBirthdayClick
 * instead; the caller then fills in the text itself, for example from a date picker.
 */
package com.mivinex.huhutong.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * 不弹出软键盘的输入框，点击时交给OnBirthdayClickListener（如弹出日期选择）
 */
public class HidekeyboardEditText extends EditText {

    private OnBirthdayClickListener listener;

    public HidekeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An unfocusable view still gets clicks; until a listener is set, taps do nothing.
        setFocusable(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBirthdayClick();
                }
            }
        });
    }

    public void setOnBirthdayClickListener(OnBirthdayClickListener listener) {
        this.listener = listener;
    }

    public interface OnBirthdayClickListener {
        void onBirthdayClick();
    }
}
