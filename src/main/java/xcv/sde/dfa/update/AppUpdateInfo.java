/*
 * Turns a server response into update details, keeping them only when the response reports
 * success, has a non-empty download address, and offers a version code above the installed app's.
 * When any check rejects the response, or it fails to parse, the getters return their defaults of
 * zero and null.
 */
package xcv.sde.dfa.update;

import android.content.Context;

import org.json.JSONObject;

import sdk.core.helper.AppUtils;
import sdk.core.helper.JsonUtils;
import sdk.core.helper.StringUtils;
import sdk.core.helper.LogUtils;

public class AppUpdateInfo {
    private int versionCode;
    private String versionName, updateTips;

    private String url;

    public AppUpdateInfo(Context context, String resp) {
        try {
            if (StringUtils.isEmpty(resp)) return;
            JSONObject j = JsonUtils.parse(resp), d;
            // "c" is the status code (0 on success), "d" holds the update data
            if (j == null || JsonUtils.getInt(j, "c", 0) != 0 || (d = JsonUtils.getJSONObject(j, "d", (JSONObject) null)) == null) return;
            String url = JsonUtils.getString(d, "u" + "rl", (String) null);
            if (StringUtils.isEmpty(url)) return;
            int versionCode = JsonUtils.getInt(d, "v" + "c", 0);
            // only newer than the installed version counts as an update
            if (versionCode <= AppUtils.getVersionCode(context)) return;
            String versionName = JsonUtils.getString(d, "v" + "n", (String) null);
            // The setters run only after every check has passed, so a rejected response leaves all
            // four fields at their defaults rather than partly filled.
            setUpdateTips(JsonUtils.getString(d, "ti" + "ps" ,(String)null));
            setUrl(url);
            setVersionCode(versionCode);
            setVersionName(versionName);
        } catch (Throwable e) {
            // Any failure, including a parse error, is only logged, so the caller still gets an
            // object with its fields at their defaults.
            LogUtils.e(e);
        }
    }

    void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }

    void setUrl(String url) {
        this.url = url;
    }

    public String getUpdateTips() {
        return updateTips;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
