// Stand-in for the Huawei ads kit: an interstitial that never fills; each load ends in onAdFailed on the main thread.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    // Huawei's "no ad" code
    private static final int NO_AD = 3;
    private String mAdId;
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        mAdId = adId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdParam adParam) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdListener.onAdFailed(NO_AD);
            }
        }, 300);
    }

    public boolean isLoaded() {
        return false;
    }

    // Nothing is shown: no ad is ever loaded.
    public void show(Activity activity) {
    }
}
