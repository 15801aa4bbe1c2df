// Stand-in for the Kuaishou ad SDK: the video play settings, kept as given.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class VideoPlayConfigImpl implements KsVideoPlayConfig {
    private boolean mVideoSoundEnable = true;

    @Override
    public void setVideoSoundEnable(boolean enable) {
        mVideoSoundEnable = enable;
    }
}
