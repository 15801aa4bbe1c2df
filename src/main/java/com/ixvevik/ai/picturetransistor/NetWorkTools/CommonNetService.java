/*
 * Static helpers for remote text services. getAuth fetches a Baidu OAuth token for the given keys
 * and returns it. getBDTranslateResult calls the Baidu translate API with an MD5-signed request.
 * getHSTranslateResult sends the text to one of three endpoints of a translation server, picked at
 * random. getALTranslateResult calls the ALAPI fanyi endpoint. getGeneralBasicResult repeats
 * AuthService's OCR call with extra type codes. All of these block on the network, so they must
 * run off the main thread. Most failures are caught and turned into a null return.
 */
package com.ixvevik.ai.picturetransistor.NetWorkTools;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.Tools.FileUtil;
import com.ixvevik.ai.picturetransistor.Tools.Tools;
import com.ixvevik.ai.picturetransistor.Tools.utils.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonNetService {
    private static final String TAG = "CommonNetService";
    //接口调用记录
    public static void addUseRecord(int wordNum, String callAPI) {

    }

    //百度接口详情
    public static void getBaiduInfo() {

    }

    /**
     * A blocking version of AuthService.getAuth. It returns the token instead of saving it, and
     * returns null on any exception.
     */
    public static String getAuth(String ak, String sk) {
        // 获取token地址
        String authHost = "https://aip.baidubce.com/oauth/2.0/token?";
        String getAccessTokenUrl = authHost
                // 1. grant_type为固定参数
                + "grant_type=client_credentials"
                // 2. 官网获取的 API Key
                + "&client_id=" + ak
                // 3. 官网获取的 Secret Key
                + "&client_secret=" + sk;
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
            String result = "";
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
            in.close();
            connection.disconnect();
            JSONObject jsonObject = new JSONObject(result);
            // A reply without access_token throws JSONException here, which makes the method
            // return null.
            String access_token = jsonObject.getString("access_token");
            return access_token;
        } catch (Exception e) {
            Log.e(TAG, "Exception is " + e.toString());
            e.printStackTrace(System.err);
            return null;
        }
    }

    /**
     * 调用百度文字翻译接口
     *
     * @param appid              appid
     * @param secret             密钥
     * @param queryTxt           翻译内容，建议使用UTF8编码
     * @param from_lang          源语言
     * @param to_lang            目标语言
     * @return {
     * "from": "en",
     * "to": "zh",
     * "trans_result": [
     * {
     * "src": "apple",
     * "dst": "苹果"
     * }
     * ]
     * }
     */
    public static JSONObject getBDTranslateResult(String appid, String secret,
                                                  String queryTxt, String from_lang, String to_lang) {
        Log.i(TAG, appid);
        JSONObject jsonObject;
        // The signature is MD5 over appid, text, salt and secret, in that order, computed on the
        // unencoded text. The URL carries the URL-encoded form of the same text, which the server
        // decodes before checking the signature.
        String utf8Txt = Tools.toUtf8(queryTxt);
        // The current time in milliseconds serves as the salt, so each request gets a different
        // sign.
        String salt = String.valueOf(System.currentTimeMillis());
        String sign = MD5.md5(appid + utf8Txt + salt + secret);
        try {
            String translateUrl = "http://api.fanyi.baidu.com/api/trans/vip/translate" + "?"
                    + "q=" + URLEncoder.encode(utf8Txt, "UTF-8")
                    + "&from=" + from_lang
                    + "&to=" + to_lang
                    + "&appid=" + appid + "&salt=" + salt
                    + "&sign=" + sign;
            // The inner catch turns network and JSON errors into null. The outer catch only covers
            // URLEncoder's UnsupportedEncodingException, which cannot occur for UTF-8 because
            // every Java platform supports it.
            try {
                URL realUrl = new URL(translateUrl);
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
                String result = "";
                String line;
                while ((line = in.readLine()) != null) {
                    result += line;
                }
                in.close();
                connection.disconnect();
                // Any well-formed JSON body is returned, including a service error reply, so a
                // non-null result still has to be checked for trans_result.
                jsonObject = new JSONObject(result);
                addUseRecord(queryTxt.length(), "百度");
                return jsonObject;
            } catch (Exception e) {
                Log.e(TAG, "Exception is " + e.toString());
                e.printStackTrace(System.err);
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONObject getHSTranslateResult(String queryTxt, String to_lang) {
        JSONObject jsonObject;
        // Rewrites certain language codes into the codes this server uses, for example "jp"
        // becomes "ja", "kor" becomes "ko" and "yue" becomes "zh-Hant". Codes not listed, such as
        // "en", pass through unchanged. A null to_lang throws NullPointerException here.
        if (to_lang.equals("yue")) {
            to_lang = "zh-Hant";
        } else if (to_lang.equals("wyw")) {
            to_lang = "lzh";
        } else if (to_lang.equals("jp")) {
            to_lang = "ja";
        } else if (to_lang.equals("kor")) {
            to_lang = "ko";
        } else if (to_lang.equals("fra")) {
            to_lang = "fr";
        }else if (to_lang.equals("ara")) {
            to_lang = "ar";
        }else if (to_lang.equals("est")) {
            to_lang = "et";
        }else if (to_lang.equals("bul")) {
            to_lang = "bg";
        }else if (to_lang.equals("dan")) {
            to_lang = "da";
        }else if (to_lang.equals("fin")) {
            to_lang = "fi";
        }else if (to_lang.equals("rom")) {
            to_lang = "ro";
        }else if (to_lang.equals("swe")) {
            to_lang = "sv";
        }else if (to_lang.equals("slo")) {
            to_lang = "sl";
        }else if (to_lang.equals("spa")) {
            to_lang = "es";
        }else if (to_lang.equals("vie")) {
            to_lang = "vi";
        }
        // 随机选择三个翻译接口之一
        Random r = new Random();
        // nextInt(3) yields 0, 1 or 2 with equal chance, so each of the three endpoints gets about
        // a third of the requests.
        int i = r.nextInt(3);
        String translateUrl = "";
        if (0 == i) {
            try {
                // from is sent empty, so only the target language is specified. The content is
                // URL-encoded as UTF-8.
                translateUrl = "https://translate-server.example/getTranslateTxtResult?"
                        + "from=&to=" + to_lang + "&content=" + URLEncoder.encode(queryTxt, "UTF-8")+"&isNeedDecode=true";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (1 == i) {
            try {
                translateUrl = "https://translate-server.example/getTranslateTxtResult2?"
                        + "from=&to=" + to_lang + "&content=" + URLEncoder.encode(queryTxt, "UTF-8")+"&isNeedDecode=true";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                translateUrl = "https://translate-server.example/getTranslateTxtResult3?"
                        + "from=&to=" + to_lang + "&content=" + URLEncoder.encode(queryTxt, "UTF-8")+"&isNeedDecode=true";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG,translateUrl);
        String result = HttpGet.get(translateUrl, null);
        // An empty reply from HttpGet.get is treated as failure and returns null before any
        // parsing.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            // A non-JSON reply throws JSONException and yields null. Any JSON object is returned
            // as it stands.
            jsonObject = new JSONObject(result);
            Log.i(TAG, result);
            addUseRecord(queryTxt.length(), "AL");
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    public static JSONObject getALTranslateResult(String queryTxt, String from_lang, String to_lang) {
        String token = "YOUR_ALAPI_TOKEN";
        // If encoding throws, the raw text is appended to the URL unencoded.
        String encodedTxt = queryTxt;
        try {
            if (queryTxt != null) {
                encodedTxt = URLEncoder.encode(queryTxt, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // from_lang and to_lang are appended without encoding, so they must already be URL-safe
        // codes.
        String translateUrl = "https://v2.alapi.cn/api/fanyi?"
                + "token=" + token
                + "&from=" + from_lang
                + "&to=" + to_lang
                + "&q=" + encodedTxt;
        JSONObject jsonObject;
        String result = HttpGet.get(translateUrl, null);
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            jsonObject = new JSONObject(result);
            Log.i(TAG, result);
            addUseRecord(queryTxt.length(), "火山");
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 获取通用文字识别结果
     *
     * @param imgpath 图片文件路径
     */
    public static JSONObject getGeneralBasicResult(Context context, String imgpath, int type) {

        JSONObject jsonObject = null;
        String language = "";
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
            case 10:
                language = "CHN_ENG";
                break;
            case 13:
                language = "CHN_ENG";
                break;
            case 14:
                language = "CHN_ENG";
                break;
            case 15:
                language = "CHN_ENG";
                break;
            default:
                language = "";
                break;
        }
        try {
            byte[] imgData = FileUtil.readFileByBytes(imgpath);
            String imgStr = Base64.encodeToString(imgData, Base64.DEFAULT);
            String params = "language_type="+language+"&detect_direction=false&image=" + Tools.toURLEncoded(imgStr);
            // A failed post or an unparseable reply leaves jsonObject null, and the method returns
            // null.
            String result = HttpUtil.post("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic", GlobalInfo.getToken(context), params);
            jsonObject = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception is " + e.toString());
        }
        return jsonObject;
    }
}
