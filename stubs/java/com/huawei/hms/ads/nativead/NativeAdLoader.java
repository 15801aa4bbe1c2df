// Stand-in for the Huawei ads kit: native ads that never fill; each load ends in onAdFailed on the main thread.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/**
 * Each load ends in onAdFailed 300 ms later on the main thread, unlike Huawei's loader, which
 * requests ads.
 */
public class NativeAdLoader {
    // Huawei's "no ad" code
    private static final int NO_AD = 3;
    private final AdListener mAdListener;

    private NativeAdLoader(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdListener.onAdFailed(NO_AD);
            }
        }, 300);
    }

    public static class Builder {
        private AdListener mAdListener;

        public Builder(Context context, String adId) {
        }

        /**
         * The listener is dropped here, unlike Huawei's builder.
         */
        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(mAdListener);
        }
    }
}
