// Stand-in for the Pangle (bytedance) ad SDK: init keeps its settings; no ad is ever filled.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static Context sContext;
    private static TTAdConfig sConfig;
    private static final TTAdManager sAdManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        sContext = context;
        sConfig = config;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
