/*
 * Initializes TTAdSdk with the app id constant and the app's display name, then hands out the
 * SDK's TTAdManager. A static flag turns repeated init calls into no-ops.
 */
package com.ixvevik.ai.picturetransistor.Tools;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixvevik.ai.picturetransistor.Constants.Constants;
import com.ixvevik.ai.picturetransistor.R;

/**
 * 穿山甲SDK的初始化与TTAdManager的获取
 */
public class TTAdManagerHolder {

    /**
     * The flag is set only after TTAdSdk.init returns, so an init that throws leaves it false and
     * a later call retries.
     */
    private static boolean sInit = false;

    /**
     * get does not check the flag; it returns whatever TTAdSdk gives, so init is expected to run
     * first.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 只初始化一次，由MyApplication调用
     */
    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(Constants.CHUANSHANJIA_AD_APP_ID)
                    .appName(context.getString(R.string.app_name))
                    .build());
            sInit = true;
        }
    }
}
