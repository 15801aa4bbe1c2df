/*
 * Wraps HttpURLConnection for blocking GET and form POST requests. GetRequest and postGeneralUrl
 * each open a connection and hand it to read, which collects the body. GetRequest swallows every
 * error into an empty string, while the POST methods throw. post only appends the access_token
 * query before delegating to postGeneralUrl.
 */
package com.ixvevik.ai.picturetransistor.NetWorkTools;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 阻塞式HTTP请求，需在子线程中调用
 */
public class HttpUtil {
    private static final String TAG = "HttpUtil";

    /**
     * GET请求，返回响应内容，失败时返回""
     */
    public static String GetRequest(Context context, String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // For a status of 400 or above, getInputStream throws, so error responses also end up
            // as the empty string here.
            return read(connection, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "Exception is " + e.toString());
            return "";
        }
    }

    /**
     * 百度AI接口：表单参数POST到 requestUrl?access_token=accessToken
     */
    public static String post(String requestUrl, String accessToken, String params) throws Exception {
        // The token is concatenated without encoding, and a ? is always added, so requestUrl must
        // not already carry a query string.
        return postGeneralUrl(requestUrl + "?access_token=" + accessToken,
                "application/x-www-form-urlencoded", params, "UTF-8");
    }

    /**
     * 以给定的Content-Type和编码POST参数，返回响应内容，失败时抛出异常
     */
    public static String postGeneralUrl(String generalUrl, String contentType, String params, String encoding)
            throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(generalUrl).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", contentType);
        connection.setDoOutput(true);
        // Opening the output stream sends the request headers, so the method, Content-Type and
        // doOutput must be set before this line.
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        out.write(params.getBytes(encoding));
        // Closing the body stream completes the request before read asks for the response.
        out.close();
        return read(connection, encoding);
    }

    /**
     * 读取响应内容
     */
    public static String read(HttpURLConnection connection, String encoding) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), encoding));
        StringBuilder result = new StringBuilder();
        String line;
        // readLine strips line terminators, so a multi-line body comes back joined into one line.
        while ((line = in.readLine()) != null) {
            result.append(line);
        }
        in.close();
        return result.toString();
    }
}
