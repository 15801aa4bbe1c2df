// Stand-in for the Kuaishou ad SDK: an interstitial ad (never delivered, no ad is filled).
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {
    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);
}
