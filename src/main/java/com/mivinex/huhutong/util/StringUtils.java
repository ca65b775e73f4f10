/*
 * Provides static string helpers: format checks such as digit strings, postal codes, Luhn serials,
 * phone numbers and password strength, plus conversions between decimal, hex text and bytes, a
 * short timestamp and a device id lookup. All validators other than isBlank dereference their
 * argument, so null throws.
 */
package com.mivinex.huhutong.util;

import android.provider.Settings;

import com.mivinex.huhutong.common.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static byte hexValue(char ch) {
        // The position in the uppercase digit string gives the nibble value, so 'B' gives 11.
        // Lowercase or non-hex characters give -1, which is why hexToBytes uppercases first.
        return (byte) "0123456789ABCDEF".indexOf(ch);
    }

    public static String shortTimestamp() {
        String timestamp = "" + System.currentTimeMillis();
        // With a 13-digit millisecond count, this keeps the first 12 digits, which is the time in
        // units of ten milliseconds.
        return timestamp.substring(0, 12);
    }

    public static boolean isDigits(String data) {
        // The * quantifier lets the empty string match, so isDigits("") is true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(data);
        return matcher.matches();
    }

    public static boolean isBlank(String str) {
        return (str == null) ||"".equalsIgnoreCase(str.trim());
    }


    public static String getDeviceId(){
        String imei =  com.blankj.utilcode.utils.PhoneUtils.getIMEI();
        // Falls back to the ANDROID_ID setting when the IMEI lookup yields null or an empty
        // string.
        if (imei == null||imei.equals("")){
            return Settings.System.getString(App.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }else{
            return imei;
        }
    }

    public static boolean isPostalCode(String str){
        // Requires exactly six digits with a first digit other than 0: "100080" passes and
        // "012345" fails.
        Pattern pattern1 = Pattern.compile("^[1-9][0-9]{5}$");
        return pattern1.matcher(str).matches();
    }

    public static boolean isLuhnValid(String cardNumber) {
        int s1 = 0, s2 = 0;
        String reverse = new StringBuffer(cardNumber).reverse().toString();
        for (int i = 0; i < reverse.length(); i++) {
            // Each character is parsed on its own, so a non-digit throws NumberFormatException;
            // isValidSerial avoids this by checking isDigits first.
            int digit = Integer.valueOf(reverse.charAt(i) + "");
            if (i % 2 == 0) {
                s1 += digit;
            } else {
                s2 += 2 * digit;
                // Doubling a digit of 5 or more gives a two-digit number, and subtracting 9 equals
                // adding its two digits: 7 → 14 → 5.
                if (digit >= 5) {
                    s2 -= 9;
                }
            }
        }
        // For "18", the reversed text is "81", s1 = 8 and s2 = 2, so the total is 10 and the
        // number is valid. An empty string sums to 0 and also passes.
        return (s1 + s2) % 10 == 0;
    }

    public static boolean isValidSerial(String serial) {
        return isDigits(serial) && isLuhnValid(serial);
    }

    public static boolean hasLowercase(String data) {
        boolean flag = false;
        for (int i = 0; i < data.length(); i++) {
            if (Character.isLowerCase(data.charAt(i))) {
                flag = true;
            }
        }
        return flag;
    }

    public static boolean isMobilePhone(String phoneNum) {
        // Checks only the length and the leading "1"; the other characters need not be digits.
        return (phoneNum.length() == 11) && (phoneNum.startsWith("1"));
    }

    public static boolean isChineseOnly(String value) {
        // Needs one or more characters, each in U+4E00–U+9FA5 or a literal dot; inside the class
        // the dot is not a wildcard.
        return value.matches("^[\\u4E00-\\u9FA5.]+$");
    }

    public static boolean isPhoneNumber(String value) {
        return value.matches("\\d{3}-\\d{8}|\\d{4}-\\d{7}");
    }

    public static boolean containsSpecialChar(String value) {
        boolean flag = false;
        String[] strarr={"`","~","@","%","#","$","^","&","?","*"};
        char[] chars= value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            for (int j = 0; j < strarr.length; j++) {
                if(String.valueOf(chars[i]).equals(strarr[j])){
                    flag = true;
                    return flag;
                }
            }
        }
        return flag;
    }

    public static boolean isSixDigits(String data) {
        return data.matches("\\d{6}");
    }

    public static boolean isStrongPassword(String value) {
        // The lookaheads require at least one uppercase letter, one lowercase letter and one
        // digit, and only 8 to 48 ASCII letters or digits are allowed. So "Abcdefg1" passes and
        // "Abcdef1!" fails.
        return value.matches("(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])[a-zA-Z0-9]{8,48}");
    }

    public static String toHex(String str) {
        int number = Integer.parseInt(str);
        // The input must be decimal text, since parseInt throws on null or non-numeric input.
        // Integer.MAX_VALUE is shown as "--" instead of "7fffffff".
        if(number==Integer.MAX_VALUE){
           return "--";
        }else{
            // Produces lowercase hex with no padding; negative numbers come out in two's
            // complement, so -1 gives "ffffffff".
            return Integer.toHexString(number);
        }
    }

    public static byte[] hexToBytes(String hexDigits) {
        if (com.blankj.utilcode.utils.StringUtils.isEmpty(hexDigits))
            return null;
        String hex = hexDigits.toUpperCase();
        // An odd-length input loses its last character, since only full pairs are read.
        int len = (hex.length() / 2);
        char[] hexChars = hex.toCharArray();
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // The high nibble is shifted left by 4 and ORed with the low nibble: "0aFf" gives 0x0A
            // and 0xFF, and 0xFF is stored as -1 in a signed byte.
            bytes[i] = (byte) (hexValue(hexChars[pos]) << 4 |
                    hexValue(hexChars[pos + 1]));
        }
        return bytes;
    }
}
