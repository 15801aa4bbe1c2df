// Stand-in for the Tencent GDT ad SDK: a splash ad that never fills; the fetch ends in onNoAD on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    // GDT's "no ad" code
    private static final int NO_AD = 5004;
    private final SplashADListener mListener;

    /**
     * fetchDelay, the real fetch timeout, is ignored here.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        mListener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onNoAD(new AdError(NO_AD, "没有广告"));
            }
        }, 300);
    }

    // Nothing is shown: no ad is ever loaded.
    public void showAd(ViewGroup container) {
    }
}
