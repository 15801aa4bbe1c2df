// Stand-in for the SDK helper library (sdk.core.helper): JSON reading with defaults.
package sdk.core.helper;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    // null when the text is not a JSON object
    public static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static int getInt(JSONObject json, String key, int defValue) {
        return json.optInt(key, defValue);
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defValue) {
        JSONObject value = json.optJSONObject(key);
        return value == null ? defValue : value;
    }

    // the default when the key is missing or null
    public static String getString(JSONObject json, String key, String defValue) {
        return json.isNull(key) ? defValue : json.optString(key, defValue);
    }
}
