// Stand-in for the Huawei ads kit: a native ad (never delivered, no ad is filled).
package com.huawei.hms.ads.nativead;

public abstract class NativeAd {
    public abstract String getTitle();

    public abstract String getAdSource();

    public abstract String getCallToAction();

    public abstract MediaContent getMediaContent();

    public abstract void setDislikeAdListener(DislikeAdListener listener);

    public abstract void destroy();

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
