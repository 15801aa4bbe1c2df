// Stand-in for the Tencent GDT ad SDK: init keeps the app id; start reports success at once.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static Context sContext;
    private static String sAppId;

    public static void initWithoutStart(Context context, String appId) {
        sContext = context;
        sAppId = appId;
    }

    /**
     * Always succeeds at once; the real SDK can report onStartFailed.
     */
    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
