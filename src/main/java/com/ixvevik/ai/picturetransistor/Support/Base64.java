/*
 * Wraps android.util.Base64 with DEFAULT flags and turns its IllegalArgumentException on bad input
 * into a null return.
 */
package com.ixvevik.ai.picturetransistor.Support;

/**
 * Base64解码（图片翻译返回的pasteImg），内容不是合法Base64时返回null
 */
public class Base64 {

    public static byte[] decode(String str) {
        try {
            return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
