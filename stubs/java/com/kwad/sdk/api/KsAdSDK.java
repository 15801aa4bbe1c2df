// Stand-in for the Kuaishou ad SDK: keeps the recommend settings; its loader never fills.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager sLoadManager = new KsLoadManager();
    private static boolean sPersonalRecommend;
    private static boolean sProgrammaticRecommend;

    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
        sPersonalRecommend = enable;
    }

    public static void setProgrammaticRecommend(boolean enable) {
        sProgrammaticRecommend = enable;
    }
}
