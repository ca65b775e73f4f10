/*
 * Converts between byte arrays and strings in a named charset. When the input is null or the
 * charset name is not supported, it returns null instead of throwing.
 */
package com.mivinex.huhutong.util;

import java.io.UnsupportedEncodingException;

public class CharsetUtils {

    public static String bytesToString(byte[] bytes, String charsetName) {
        if (null != bytes) {
            try {
                return new String(bytes, charsetName);
            } catch (UnsupportedEncodingException e) {
                // The exception is only printed, so callers must treat a null result as failure.
                e.printStackTrace();
            }
        }
        return null;
    }

    public static byte[] stringToBytes(String str, String charsetName) {
        if (null != str) {
            try {
                return str.getBytes(charsetName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
