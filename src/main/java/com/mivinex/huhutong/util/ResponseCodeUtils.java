/*
 * Counts as success exactly four literal codes; any other string, including padded variants,
 * fails, and a null code throws.
 */
package com.mivinex.huhutong.util;

public class ResponseCodeUtils {
    public static boolean isSuccessCode(String code) {
        return
                code.equals("0")||
                        code.equals("00000") ||
                        code.equals("000000") ||
                        code.equals("200");
    }
}
