/*
 * Masks the text on screen by wrapping it rather than copying it, so each shown character is
 * worked out from its index whenever the view asks for it.
 */
package com.mivinex.huhutong.util;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * 序列号显示时隐藏中间部分：保留前4位和后4位，中间显示为*。只改变显示，getText仍是原文。
 */
public class MaskTransformationMethod implements TransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskCharSequence(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    /**
     * Reads the source on every call, so the mask follows the text while it is typed.
     */
    private static class MaskCharSequence implements CharSequence {
        private final CharSequence source;

        MaskCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            // Only indexes from 4 up to length minus 5 are masked: "ABCDEFGHIJ" shows as
            // "ABCD**GHIJ", and text of 8 or fewer characters shows unmasked.
            return (index >= 4 && index < source.length() - 4) ? '*' : source.charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Slices the already masked string, so a subsequence carries the mask too.
            return toString().substring(start, end);
        }

        @Override
        public String toString() {
            char[] chars = new char[length()];
            for (int i = 0; i < chars.length; i++) {
                chars[i] = charAt(i);
            }
            return new String(chars);
        }
    }
}
