// Stand-in for the Tencent GDT ad SDK: an interstitial that never fills; each load ends in onNoAD on the main thread.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    // GDT's "no ad" code
    private static final int NO_AD = 5004;
    private AbstractInterstitialADListener mListener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onNoAD(new AdError(NO_AD, "没有广告"));
            }
        }, 300);
    }

    // Nothing is shown: no ad is ever received.
    public void show() {
    }
}
