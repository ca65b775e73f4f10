/*
 * Encrypts text or bytes with DES in CBC mode, using a fixed IV and a key built from a string, and
 * returns Base64 text. If any step throws, the result is null.
 */
package com.mivinex.huhutong.util;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {
    public static String encrypt(String key, String data) {
        // This overload encodes data with the platform default charset before delegating.
        return encrypt(key, data.getBytes());
    }

    public static String encrypt(String key, byte[] data) {
        String strDes = null;
        try {
            Cipher cipher = Cipher.getInstance("DES" + "/" + "CBC" + "/" + "PKCS7Padding");
            IvParameterSpec iv = new IvParameterSpec("01020304".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, buildKey(key), iv);
            byte[] bytesDes = cipher.doFinal(data);
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, so the
            // returned text contains those characters.
            strDes = Base64.encodeToString(bytesDes, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return strDes;
    }

    private static Key buildKey(String key) throws Exception {
        // DESKeySpec uses the first eight bytes of the key's default-charset encoding. A shorter
        // key throws, and encrypt turns that into a null result.
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        return keyFactory.generateSecret(desKeySpec);
    }
}
