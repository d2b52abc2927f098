/*
 * Hashes text to a lowercase hex MD5 string, turning checked exceptions into RuntimeException.
 */
package com.it0791.dudubus.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {

    private MD5(){}

    /**
     * UTF-8字符串的MD5, 32位小写十六进制
     */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // The mask drops sign-extended bits, e.g. byte 0xA5 gives high nibble 10, 'a', and
                // low nibble 5, '5'; two digits per byte keep leading zeros.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
