package com.ixvevik.ai.picturetransistor.NetWorkTools;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * GET请求，参数可为null；返回响应内容，失败时返回null
 */
public class HttpGet {
    private static final String TAG = "HttpGet";

    public static String get(String host, Map<String, String> params) {
        try {
            StringBuilder url = new StringBuilder(host);
            if (params != null) {
                String separator = host.contains("?") ? "&" : "?";
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    url.append(separator).append(entry.getKey()).append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    separator = "&";
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod("GET");
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                result.append(line);
            }
            in.close();
            return result.toString();
        } catch (Exception e) {
            Log.e(TAG, "Exception is " + e.toString());
            return null;
        }
    }
}
