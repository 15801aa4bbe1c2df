/*
 * Keeps app-wide flags, counters, account strings and service credentials in one private
 * SharedPreferences file named PREFERENCES_GLOBAL_NAME, with one static setter/getter pair per
 * value and one key string per pair. Each setter opens an editor, puts a single value and writes
 * it at once with commit(). Each getter reads the same key and returns a fixed default when the
 * key has never been written. The class holds no fields; the preference file is the only shared
 * state, so a value written through any Context of the app is what the matching getter later
 * returns. All methods are static synchronized, so calls into this class run one at a time on the
 * GlobalInfo class lock.
 */
package com.ixvevik.ai.picturetransistor.Constants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The key strings are the stored contract: renaming one leaves the old value unread, and its
 * getter falls back to its default. A key must also keep one value type, because reading a key
 * that holds another type makes SharedPreferences throw ClassCastException. The class lock
 * serializes only these methods, not other code that opens the same file.
 */
public class GlobalInfo {

    /**
     * Writes the flag that getFirstUse reads; pass false once the first-use path has run, because
     * the getter reports true until something is stored.
     */
    public static synchronized void setFirstUse(Context context, boolean isFirstUse) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_FIRST_USE", isFirstUse);
        // commit() writes to disk on the calling thread before returning, and its boolean success
        // result is dropped here, so the caller is never told whether the write failed; the same
        // holds in every setter below.
        preferences.commit();
    }

    /**
     * getBoolean returns a primitive, so the boxed Boolean is never null; on a fresh install this
     * returns true until setFirstUse(context, false) has run.
     */
    public static synchronized Boolean getFirstUse(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_FIRST_USE", true);
    }

    /**
     * Passing null makes the editor remove the key instead of storing null, so getToken afterwards
     * returns its empty-string default.
     */
    public static synchronized void setToken(Context context, String str) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putString("PREFERENCES_GLOBAL_TOKEN", str);
        preferences.commit();
    }

    /**
     * Returns "" when nothing is stored, so a caller cannot tell a stored empty token from one
     * that was never set.
     */
    public static synchronized String getToken(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getString("PREFERENCES_GLOBAL_TOKEN", "");
    }

    /**
     * Same pattern as setToken: null removes the key and the getter then falls back to "".
     */
    public static synchronized void setUserName(Context context, String str) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putString("PREFERENCES_GLOBAL_USER_NAME", str);
        preferences.commit();
    }

    /**
     * Defaults to "" when no user name has been written.
     */
    public static synchronized String getUserName(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getString("PREFERENCES_GLOBAL_USER_NAME", "");
    }

    /**
     * Stores the string exactly as passed, under its own key, with no transformation.
     */
    public static synchronized void setUserPsw(Context context, String str) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putString("PREFERENCES_GLOBAL_USER_PSW", str);
        preferences.commit();
    }

    /**
     * Defaults to "" when nothing has been written under this key.
     */
    public static synchronized String getUserPsw(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getString("PREFERENCES_GLOBAL_USER_PSW", "");
    }

    /**
     * Stores any int as given; nothing checks its range, and the getter returns 0 until a value is
     * written.
     */
    public static synchronized void setMemberStatus(Context context, int flag) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putInt("PREFERENCES_GLOBAL_MEMBER_STATUS", flag);
        preferences.commit();
    }

    /**
     * Returns 0 when the key is absent, so a stored 0 and a missing value read the same.
     */
    public static synchronized int getMemberStatus(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getInt("PREFERENCES_GLOBAL_MEMBER_STATUS", 0);
    }

    /**
     * Uses a key separate from setMemberStatus, so writing one status never changes the other.
     */
    public static synchronized void setSuperMemberStatus(Context context, int flag) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putInt("PREFERENCES_GLOBAL_SUPER_MEMBER_STATUS", flag);
        preferences.commit();
    }

    /**
     * Defaults to 0, like getMemberStatus, but reads its own key.
     */
    public static synchronized int getSuperMemberStatus(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getInt("PREFERENCES_GLOBAL_SUPER_MEMBER_STATUS", 0);
    }

    /**
     * The parameter is a boxed Boolean while putBoolean takes a primitive, so passing null throws
     * NullPointerException on unboxing before anything is written.
     */
    public static synchronized void setNeedCheckPermission(Context context, Boolean flag) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_IS_NEED_CHECK_PERMISSION", flag);
        preferences.commit();
    }

    /**
     * Defaults to true, so the check is reported as needed until a setter stores false.
     */
    public static synchronized boolean getNeedCheckPermission(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_IS_NEED_CHECK_PERMISSION", true);
    }

    //通用翻译的地址
    public static synchronized void setHtmlRequestAddress(Context context, String address) {
        // A null address removes the key, and getHtmlRequestAddress then returns its built-in
        // default string again.
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putString("PREFERENCES_GLOBAL_HTML_REQUEST_ADDRESS", address);
        preferences.commit();
    }

    /**
     * The default here is a non-empty fixed string, unlike most string getters here, which default
     * to ""; the stored value replaces it once setHtmlRequestAddress has run.
     */
    public static synchronized String getHtmlRequestAddress(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getString("PREFERENCES_GLOBAL_HTML_REQUEST_ADDRESS", "https://fanyi.baidu.com/?aldtype=16047#");
    }

    //通用翻译查找的隐藏字符串
    public static synchronized void setHtmlHideStr(Context context, String hideStr) {
        // Written under PREFERENCES_GLOBAL_HTML_HIDE_STRING; a null hideStr removes the key.
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putString("PREFERENCES_GLOBAL_HTML_HIDE_STRING", hideStr);
        preferences.commit();
    }

    /**
     * Defaults to "", so callers that search for this string get an empty one until it is set.
     */
    public static synchronized String getHtmlHideStr(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getString("PREFERENCES_GLOBAL_HTML_HIDE_STRING", "");
    }

    /**
     * The key is PREFERENCES_GLOBAL_TRANSLATE_MODE, not a name derived from the method; true and
     * false are the only stored states.
     */
    public static synchronized void setIsHighLevel(Context context, boolean isHighLevel) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_TRANSLATE_MODE", isHighLevel);
        preferences.commit();
    }

    /**
     * Defaults to false when the mode has never been written; the boxed result is never null.
     */
    public static synchronized Boolean getIsHighLevel(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_TRANSLATE_MODE", false);
    }

    /**
     * Boxed Boolean parameter: a null argument throws NullPointerException when putBoolean unboxes
     * it.
     */
    public static synchronized void setFirstLogin(Context context, Boolean flag) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_IS_FIRST_LOGIN", flag);
        preferences.commit();
    }

    /**
     * Defaults to true, so this reads as a first login until setFirstLogin stores false.
     */
    public static synchronized boolean getFirstLogin(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_IS_FIRST_LOGIN", true);
    }

    /**
     * Same null-unboxing rule as setFirstLogin applies to flag.
     */
    public static synchronized void setFirstTranslate(Context context, Boolean flag) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_IS_FIRST_TRANSLATE", flag);
        preferences.commit();
    }

    /**
     * Defaults to true until false is written under PREFERENCES_GLOBAL_IS_FIRST_TRANSLATE.
     */
    public static synchronized boolean getFirstTranslate(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_IS_FIRST_TRANSLATE", true);
    }

    /**
     * Boxed Boolean parameter, so null throws NullPointerException during unboxing.
     */
    public static synchronized void setQuanxianDeal(Context context, Boolean flag) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_QUANXIAN_DEAL", flag);
        preferences.commit();
    }

    /**
     * Unlike the first-login and first-translate flags, this one defaults to false.
     */
    public static synchronized boolean getQuanxianDeal(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_QUANXIAN_DEAL", false);
    }

    /**
     * Records agreement under its own key; it has no link to setAgreeUserConceal, so each
     * agreement must be stored separately.
     */
    public static synchronized void setAgreePrivacyPolicy(Context context, boolean isAgree) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_PRIVACY_POLICY", isAgree);
        preferences.commit();
    }

    /**
     * Defaults to false, so agreement reads as not given until true has been written.
     */
    public static synchronized Boolean getAgreePrivacyPolicy(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_PRIVACY_POLICY",
                        false);
    }

    /**
     * Independent of the privacy-policy flag above, with its own key
     * PREFERENCES_GLOBAL_USER_CONCEAL.
     */
    public static synchronized void setAgreeUserConceal(Context context, boolean isAgree) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_USER_CONCEAL", isAgree);
        preferences.commit();
    }

    /**
     * Defaults to false when nothing is stored; the returned Boolean is never null.
     */
    public static synchronized Boolean getAgreeUserConceal(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_USER_CONCEAL",
                        false);
    }

    /**
     * This flag and the three setIs...Up methods after it follow the same pattern, each with its
     * own key.
     */
    public static synchronized void setIsHuaWeiUp(Context context, boolean isUp) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_HUAWEI_UP", isUp);
        preferences.commit();
    }

    /**
     * Defaults to true, as do the other three getIs...Up getters, so all four read as true on a
     * fresh install.
     */
    public static synchronized Boolean getIsHuaWeiUp(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_HUAWEI_UP", true);
    }

    public static synchronized void setIsViVoUp(Context context, boolean isUp) {
        // Stored under PREFERENCES_GLOBAL_VIVO_UP; it does not affect the other three ...Up flags.
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_VIVO_UP", isUp);
        preferences.commit();
    }

    public static synchronized Boolean getIsViVoUp(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_VIVO_UP", true);
    }

    public static synchronized void setIsOPPOUp(Context context, boolean isUp) {
        // Stored under PREFERENCES_GLOBAL_OPPO_UP, separate from the other ...Up flags.
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_OPPO_UP", isUp);
        preferences.commit();
    }

    public static synchronized Boolean getIsOPPOUp(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_OPPO_UP", true);
    }

    public static synchronized void setIsXIAOMIUp(Context context, boolean isUp) {
        // Stored under PREFERENCES_GLOBAL_XIAOMI_UP, separate from the other ...Up flags.
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_XIAOMI_UP", isUp);
        preferences.commit();
    }

    public static synchronized Boolean getIsXIAOMIUp(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_XIAOMI_UP", true);
    }

    /**
     * Writes the flag that getAdSetting reads back; nothing else in this class reads or changes
     * it.
     */
    public static synchronized void setAdSetting(Context context, boolean isSet) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putBoolean("PREFERENCES_GLOBAL_ADSETTING", isSet);
        preferences.commit();
    }

    /**
     * Defaults to false until setAdSetting stores true.
     */
    public static synchronized Boolean getAdSetting(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getBoolean("PREFERENCES_GLOBAL_ADSETTING", false);
    }

    /**
     * Overwrites the count under PREFERENCES_GLOBAL_TRANSLATE_TXT_SUC_TIMES; nothing here adds or
     * subtracts. A caller that decrements calls getTranslateCount, then this, in two calls that
     * each take the lock separately, so two threads that both read 3 and both write 2 leave 2, not
     * 1.
     */
    public static synchronized void setTranslateCount(Context context, int count) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putInt("PREFERENCES_GLOBAL_TRANSLATE_TXT_SUC_TIMES", count);
        preferences.commit();
    }

    /**
     * Returns 3 when the key is absent, so on a fresh install this reads 3, and after
     * setTranslateCount(context, 2) it reads 2.
     */
    public static synchronized int getTranslateCount(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getInt("PREFERENCES_GLOBAL_TRANSLATE_TXT_SUC_TIMES", 3);
    }

    /**
     * Overwrites the stored value; like setTranslateCount, any counting is done by the caller
     * through a separate get and set.
     */
    public static synchronized void setTranslateSucTimes(Context context, int times) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putInt("PREFERENCES_GLOBAL_TRANSLATE_SUC_TIMES", times);
        preferences.commit();
    }

    /**
     * This returns 0 when nothing has been stored. It is a separate key from the free translate
     * count above.
     */
    public static synchronized int getTranslateSucTimes(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getInt("PREFERENCES_GLOBAL_TRANSLATE_SUC_TIMES", 0);
    }

    /**
     * Stores the id under PREFERENCES_GLOBAL_FANYI_ID; null removes it, and the getter then
     * returns its default literal again.
     */
    public static synchronized void setFanyiId(Context context, String id) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putString("PREFERENCES_GLOBAL_FANYI_ID", id);
        preferences.commit();
    }

    /**
     * Returns the fixed default literal until setFanyiId has stored a value.
     */
    public static synchronized String getFanyiId(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getString("PREFERENCES_GLOBAL_FANYI_ID", "YOUR_FANYI_APP_ID");
    }

    /**
     * Stores the secret under its own key; it is never checked against the id stored by
     * setFanyiId.
     */
    public static synchronized void setFanyiSecret(Context context, String secret) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putString("PREFERENCES_GLOBAL_FANYI_SECRET", secret);
        preferences.commit();
    }

    /**
     * Returns its fixed default literal until setFanyiSecret has written a value.
     */
    public static synchronized String getFanyiSecret(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getString("PREFERENCES_GLOBAL_FANYI_SECRET", "YOUR_FANYI_SECRET");
    }

    //百度
    public static synchronized void setBaiduId(Context context, String id) {
        // Three separate keys hold this id, the key from setBaidukey and the secret from
        // setBaiduSecret; each is set on its own, and nothing ties the three together.
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putString("PREFERENCES_GLOBAL_BAIDU_ID", id);
        preferences.commit();
    }

    /**
     * Falls back to the fixed default literal when no id is stored.
     */
    public static synchronized String getBaiduId(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getString("PREFERENCES_GLOBAL_BAIDU_ID", "YOUR_BAIDU_APP_ID");
    }

    /**
     * Note the lowercase k in setBaidukey and getBaidukey; it writes PREFERENCES_GLOBAL_BAIDU_KEY,
     * and null removes that key.
     */
    public static synchronized void setBaidukey(Context context, String key) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putString("PREFERENCES_GLOBAL_BAIDU_KEY", key);
        preferences.commit();
    }

    /**
     * Returns its fixed default literal when nothing is stored under PREFERENCES_GLOBAL_BAIDU_KEY.
     */
    public static synchronized String getBaidukey(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getString("PREFERENCES_GLOBAL_BAIDU_KEY", "YOUR_BAIDU_API_KEY");
    }

    /**
     * Stores the secret under PREFERENCES_GLOBAL_BAIDU_SECRET, separate from the key written by
     * setBaidukey.
     */
    public static synchronized void setBaiduSecret(Context context, String secret) {
        SharedPreferences.Editor preferences = context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .edit();
        preferences.putString("PREFERENCES_GLOBAL_BAIDU_SECRET", secret);
        preferences.commit();
    }

    /**
     * Returns its fixed default literal until setBaiduSecret has written a value.
     */
    public static synchronized String getBaiduSecret(Context context) {
        return context
                .getSharedPreferences("PREFERENCES_GLOBAL_NAME",
                        Context.MODE_PRIVATE)
                .getString("PREFERENCES_GLOBAL_BAIDU_SECRET", "YOUR_BAIDU_SECRET_KEY");
    }
}
