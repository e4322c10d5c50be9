/*
 * Computes an MD5 digest of the content, the literal "&key=" and the key, encoded as UTF-8, and
 * returns it as 32 upper-case hex digits.
 */
package com.welnoren.wawaji.views.widget.view;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signing: upper-case hex MD5 of the content followed by "&key=" and the key.
 */
public class signUtil {
    public static String encryptSignWithMD5(String key, String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((content + "&key=" + key).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into the range 0 to 255 before
                // formatting, so every byte gives exactly two digits.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
