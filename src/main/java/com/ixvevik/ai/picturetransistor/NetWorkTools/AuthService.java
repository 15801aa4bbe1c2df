/*
 * Calls Baidu cloud endpoints. getAuth builds a token request from the API key and secret that
 * GlobalInfo holds, runs it on a background thread and saves the returned access token through
 * GlobalInfo.setToken. getGeneralBasicResult reads an image file, Base64-encodes it and posts it
 * with the token from GlobalInfo.getToken to the general_basic OCR endpoint. OCR therefore depends
 * on getAuth having already saved a token. getAuth returns at once and gives no signal when, or
 * whether, the token gets saved.
 */
package com.ixvevik.ai.picturetransistor.NetWorkTools;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.MyApplication;
import com.ixvevik.ai.picturetransistor.Tools.FileUtil;
import com.ixvevik.ai.picturetransistor.Tools.Tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AuthService {
    private static final String TAG = "AuthService";

    /**
     * 在后台线程获取权限token并保存
     */
    public static void getAuth() {
        // The request runs on a new thread because Android rejects network calls on the main
        // thread. The caller returns before the token exists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取token地址
                String authHost = "https://aip.baidubce.com/oauth/2.0/token?";
                String getAccessTokenUrl = authHost
                        // 1. grant_type为固定参数
                        + "grant_type=client_credentials"
                        // 2. 官网获取的 API Key
                        + "&client_id=" + GlobalInfo.getBaidukey(MyApplication.getContext())
                        // 3. 官网获取的 Secret Key
                        + "&client_secret=" + GlobalInfo.getBaiduSecret(MyApplication.getContext());
                try {
                    URL realUrl = new URL(getAccessTokenUrl);
                    // 打开和URL之间的连接
                    HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    // 获取所有响应头字段
                    Map<String, List<String>> map = connection.getHeaderFields();
                    // 遍历所有的响应头字段
                    for (String key : map.keySet()) {
                        System.err.println(key + "--->" + map.get(key));
                    }
                    // 定义 BufferedReader输入流来读取URL的响应
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));
                    // readLine drops line breaks, so the lines are joined directly; JSON parsing
                    // does not need them.
                    String result = "";
                    String line;
                    while ((line = in.readLine()) != null) {
                        result += line;
                    }
                    in.close();
                    connection.disconnect();
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when the reply has no access_token field, as
                    // with an error reply. That lands in the catch below, so nothing is saved.
                    String access_token = jsonObject.getString("access_token");
                    GlobalInfo.setToken(MyApplication.getContext(), access_token);
                } catch (Exception e) {
                    // On any failure the error is only logged, setToken is not called, and
                    // whatever token was saved before stays in GlobalInfo.
                    Log.e(TAG, "Exception is " + e.toString());
                    e.printStackTrace(System.err);
                }
            }
        }).start();

    }

    /**
     * 获取通用文字识别结果
     *
     * @param imgpath 图片文件路径
     */
    public static JSONObject getGeneralBasicResult(Context context, String imgpath, int type) {

        // Stays null if reading, encoding, posting or parsing throws, so callers must check for
        // null.
        JSONObject jsonObject = null;
        String language = "";
        // Maps the caller's type code to the OCR language_type. Codes 0 and 3 both give CHN_ENG,
        // and 5 gives FRE. A code outside 0 to 9, such as 10, sends an empty language_type.
        switch (type) {
            case 0:
            case 3:
                language = "CHN_ENG";
                break;
            case 1:
                language = "JAP";
                break;
            case 2:
                language = "KOR";
                break;
            case 4:
                language = "POR";
                break;
            case 5:
                language = "FRE";
                break;
            case 6:
                language = "GER";
                break;
            case 7:
                language = "ITA";
                break;
            case 8:
                language = "SPA";
                break;
            case 9:
                language = "RUS";
                break;
            default:
                language = "";
                break;
        }
        try {
            // The whole file is read into memory. Base64.DEFAULT inserts line breaks in long
            // output, and the URL encoding below escapes those too.
            byte[] imgData = FileUtil.readFileByBytes(imgpath);
            String imgStr = Base64.encodeToString(imgData, Base64.DEFAULT);
            // Base64 text contains '+', '/' and '=', which a form body would misread, so the image
            // is URL-encoded before being appended.
            String params = "language_type="+language+"&detect_direction=false&image=" + Tools.toURLEncoded(imgStr);
            String result = HttpUtil.post("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic", GlobalInfo.getToken(context), params);
            jsonObject = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception is " + e.toString());
        }
        return jsonObject;
    }

}
