/*
 * Computes MD5 digests as hex text. The String overload encodes its input as UTF-8 and delegates
 * to the byte-array overload. Both return null instead of throwing if the encoding or the
 * algorithm is unavailable.
 */
package com.ixvevik.ai.picturetransistor.NetWorkTools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，结果为32位小写十六进制字符串
 */
public class MD5 {

    public static String md5(String input) {
        try {
            return md5(input.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String md5(byte[] input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input);
            StringBuilder result = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads to two
                // digits. For example, byte -1 gives ff and byte 10 gives 0a, so the 16-byte
                // digest always becomes 32 characters.
                result.append(String.format("%02x", b & 0xff));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
