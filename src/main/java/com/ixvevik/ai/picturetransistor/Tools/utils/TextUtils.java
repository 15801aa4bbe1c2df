/*
 * True for null or zero-length input; whitespace-only text counts as not empty.
 */
package com.ixvevik.ai.picturetransistor.Tools.utils;

/**
 * 与android.text.TextUtils.isEmpty相同的判断，供非界面代码使用
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
