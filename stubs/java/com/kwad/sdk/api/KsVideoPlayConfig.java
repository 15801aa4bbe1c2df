// Stand-in for the Kuaishou ad SDK: how an ad video plays.
package com.kwad.sdk.api;

import com.kwad.components.core.internal.api.VideoPlayConfigImpl;

public interface KsVideoPlayConfig {
    void setVideoSoundEnable(boolean enable);

    class Builder {
        public KsVideoPlayConfig build() {
            return new VideoPlayConfigImpl();
        }
    }
}
