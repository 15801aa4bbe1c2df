// Stand-in for the Huawei ads kit: the media (image or video) of a native ad.
package com.huawei.hms.ads.nativead;

public interface MediaContent {
}
