// Stand-in for the Huawei ads kit: video settings of a native ad.
package com.huawei.hms.ads;

public class VideoConfiguration {

    public static class Builder {
        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
