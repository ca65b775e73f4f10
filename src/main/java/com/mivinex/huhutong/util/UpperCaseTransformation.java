/*
 * Shows typed lowercase ASCII letters in uppercase by pairing two alphabets position by position;
 * other characters show as typed.
 */
package com.mivinex.huhutong.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入的小写字母显示为大写，getText仍是原文
 */
public class UpperCaseTransformation extends ReplacementTransformationMethod {

    /**
     * Both arrays must keep the same length and order, since each letter maps to the one at its
     * index.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
