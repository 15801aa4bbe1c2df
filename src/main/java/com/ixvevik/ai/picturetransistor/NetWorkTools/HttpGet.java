/*
 * Builds a GET URL from a host and an optional parameter map, then fetches it through
 * HttpUtil.GetRequest. It turns that method's empty-string failure into null.
 */
package com.ixvevik.ai.picturetransistor.NetWorkTools;

import android.util.Log;

import java.net.URLEncoder;
import java.util.Map;

/**
 * GET请求，参数可为null；返回响应内容，失败时返回null
 */
public class HttpGet {
    private static final String TAG = "HttpGet";

    public static String get(String host, Map<String, String> params) {
        StringBuilder url = new StringBuilder(host);
        try {
            if (params != null) {
                // Parameters continue an existing query string with & instead of starting a new
                // one. For example, host a?x=1 with {y:"b c"} gives a?x=1&y=b+c; keys are appended
                // without encoding.
                String separator = host.contains("?") ? "&" : "?";
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    url.append(separator).append(entry.getKey()).append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    separator = "&";
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception is " + e.toString());
            return null;
        }
        String result = HttpUtil.GetRequest(null, url.toString());
        // A successful response with an empty body also becomes null, so callers cannot tell it
        // apart from a failure.
        return result.isEmpty() ? null : result;
    }
}
