/*
 * Sends a multipart/form-data POST built by hand. Each map entry becomes one part: File values are
 * read whole through FileUtil and sent as file parts, and other values are written as text. The
 * closing boundary follows the last part. The response is read through HttpUtil.read, and the
 * callback gets exactly one of onSuccess or onFailure, on the calling thread.
 */
package com.ixvevik.ai.picturetransistor.Tools.http;

import com.ixvevik.ai.picturetransistor.NetWorkTools.HttpUtil;
import com.ixvevik.ai.picturetransistor.Tools.FileUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * multipart/form-data的POST请求，结果交给HttpStringCallback
 */
public class HttpClient {
    /**
     * The same marker separates every part of every request, so no part's content may contain this
     * string.
     */
    private static final String BOUNDARY = "----PictureTransistorBoundary";

    /**
     * 阻塞执行，调用者需在子线程中调用
     *
     * @param params 值为File的按文件上传，其余按文本字段发送
     */
    public static void post(String url, Map<String, Object> params, HttpStringCallback callback) {
        String result;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // Map iteration order becomes part order. PicTranslate passes a LinkedHashMap, so the
            // parts go out in insertion order.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"";
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    out.write((head + "; filename=\"" + file.getName() + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    out.write(FileUtil.readFileByBytes(file.getPath()));
                } else {
                    out.write((head + "\r\n\r\n" + entry.getValue()).getBytes("UTF-8"));
                }
                // This CRLF ends the part's content before the next boundary line begins.
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The trailing -- marks this boundary as the last one.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();

            result = HttpUtil.read(connection, "UTF-8");
        } catch (Exception e) {
            // Any failure lands here, including an error status that makes read throw. The return
            // keeps onSuccess from also running.
            callback.onFailure(e);
            return;
        }
        // onSuccess is outside the try, so an exception thrown by the callback itself propagates
        // instead of reaching onFailure.
        callback.onSuccess(result);
    }
}
