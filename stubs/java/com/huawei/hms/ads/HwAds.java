// Stand-in for the Huawei ads kit: init keeps the context.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
