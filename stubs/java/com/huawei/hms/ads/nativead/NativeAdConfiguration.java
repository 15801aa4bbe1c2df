// Stand-in for the Huawei ads kit: native ad settings.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

/**
 * Settings whose builder ignores every argument, unlike Huawei's, which keeps them for the
 * request.
 */
public class NativeAdConfiguration {

    public static class ChoicesPosition {
        public static final int BOTTOM_RIGHT = 2;
    }

    public static class Builder {
        public Builder setChoicesPosition(int position) {
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration configuration) {
            return this;
        }

        public Builder setRequestMultiImages(boolean multi) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
