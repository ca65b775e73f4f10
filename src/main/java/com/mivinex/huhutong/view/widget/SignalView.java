/*
 * Draws four bars of rising height and colours the first level of them green, where setSignal maps
 * a strength to level 0–4 and requests a redraw.
 */
package com.mivinex.huhutong.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 基站信号强度，画四格信号
 */
public class SignalView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param signal 信号强度dBm；大于等于0时按ASU（GSM rssi）换算
     */
    public void setSignal(int signal) {
        // Non-negative input is read as ASU, e.g. 20 gives -113 + 40 = -73 dBm and level 4; -100
        // is kept as dBm and gives level 2.
        int dbm = signal >= 0 ? -113 + 2 * signal : signal;
        if (dbm >= -85) {
            level = 4;
        } else if (dbm >= -95) {
            level = 3;
        } else if (dbm >= -105) {
            level = 2;
        } else if (dbm >= -115) {
            level = 1;
        } else {
            level = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into seven slots, with bars in slots 0, 2, 4 and 6; bar i runs from
        // (3 - i)/4 of the height down to the bottom, so the last bar is full height.
        float barWidth = getWidth() / 7f;
        for (int i = 0; i < 4; i++) {
            paint.setColor(i < level ? Color.parseColor("#4CAF50") : Color.LTGRAY);
            float left = i * 2 * barWidth;
            float top = getHeight() * (3 - i) / 4f;
            canvas.drawRect(left, top, left + barWidth, getHeight(), paint);
        }
    }
}
