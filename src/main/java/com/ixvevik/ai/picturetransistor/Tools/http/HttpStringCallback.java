/*
 * Base callback with empty protected handlers; callers subclass it and override the results they
 * need.
 */
package com.ixvevik.ai.picturetransistor.Tools.http;

/**
 * 请求结果回调（在子线程中回调）：返回的字符串交给onSuccess，异常交给onFailure
 */
public class HttpStringCallback {

    protected void onSuccess(String result) {
    }

    protected void onFailure(Throwable t) {
    }
}
