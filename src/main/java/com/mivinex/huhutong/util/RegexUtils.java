package com.mivinex.huhutong.util;

public class RegexUtils {
    /**
     * Returns false for null; otherwise the regex must match the whole value, not just part of it.
     */
    public static boolean matchesRegex(String value, String regex) {
        if (null == value) {
            return false;
        }
        return value.matches(regex);
    }
}
