// Stand-in for the Huawei ads kit's HiAd: keeps the settings it is given.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    private static final HiAd sInstance = new HiAd();
    private boolean mEnableUserInfo;
    private boolean mLogEnabled;
    private int mLogLevel;

    public static HiAd getInstance(Context context) {
        return sInstance;
    }

    public void enableUserInfo(boolean enable) {
        mEnableUserInfo = enable;
    }

    public void initLog(boolean enable, int level) {
        mLogEnabled = enable;
        mLogLevel = level;
    }
}
