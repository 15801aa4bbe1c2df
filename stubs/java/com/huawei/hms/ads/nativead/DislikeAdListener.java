// Stand-in for the Huawei ads kit: the dislike callback of a native ad.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
