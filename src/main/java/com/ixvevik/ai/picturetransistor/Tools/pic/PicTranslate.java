/*
 * Signs and uploads a picture-translation request. trans snapshots the current Config, then on a
 * new thread hashes the picture file and builds the MD5 sign from appid, image hash, salt, cuid,
 * mac and key. It posts all fields, with the image as a file part, through HttpClient, so the
 * callback runs on that new thread. setConfig must be called before trans.
 */
package com.ixvevik.ai.picturetransistor.Tools.pic;

import android.util.Log;

import com.ixvevik.ai.picturetransistor.NetWorkTools.MD5;
import com.ixvevik.ai.picturetransistor.Tools.Config;
import com.ixvevik.ai.picturetransistor.Tools.FileUtil;
import com.ixvevik.ai.picturetransistor.Tools.http.HttpClient;
import com.ixvevik.ai.picturetransistor.Tools.http.HttpStringCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 百度图片翻译：把图片、语言方向、擦除与贴合方式签名后上传
 */
public class PicTranslate {
    private static final String TAG = "PicTranslate";
    private static final String URL = "https://fanyi-api.baidu.com/api/trans/sdk/picture";
    /**
     * cuid and mac are fixed strings, and the same values go into both the sign and the form
     * fields, which keeps the two consistent.
     */
    private static final String CUID = "APICUID";
    private static final String MAC = "mac";

    private Config mConfig = null;

    public void setConfig(Config config) {
        this.mConfig = config;
    }

    /**
     * 在子线程中请求，服务器返回的字符串交给callback.onSuccess，异常交给callback.onFailure
     */
    public void trans(final HttpStringCallback callback) {
        // Copied into a final local so the inner Runnable can use it and a later setConfig does
        // not affect a request already started.
        final Config config = mConfig;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String imageMd5 = "";
                try {
                    imageMd5 = MD5.md5(FileUtil.readFileByBytes(config.getPicPath()));
                } catch (IOException e) {
                    // 读不到的图片上传时同样失败，由onFailure告知调用者
                    Log.e(TAG, "Exception is " + e.toString());
                }
                // The current milliseconds serve as the salt, so the sign changes on every call
                // even for the same image.
                String salt = String.valueOf(System.currentTimeMillis());
                // sign = md5(appid + md5(图片) + salt + cuid + mac + 密钥)
                String sign = MD5.md5(config.getAppId() + imageMd5 + salt + CUID + MAC + config.getSecKey());

                // LinkedHashMap fixes the wire order, with the image part first and sign last.
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("image", new File(config.getPicPath()));
                params.put("from", config.getFrom());
                params.put("to", config.getTo());
                params.put("appid", config.getAppId());
                params.put("salt", salt);
                params.put("cuid", CUID);
                params.put("mac", MAC);
                params.put("version", "3");
                // The ints are sent as decimal text; with Config's defaults, both paste and erase
                // are "0".
                params.put("paste", String.valueOf(config.getPaste()));
                params.put("erase", String.valueOf(config.getErase()));
                params.put("sign", sign);
                HttpClient.post(URL, params, callback);
            }
        }).start();
    }
}
