// Stand-in for the ks ad SDK (com.kwad.sdk.*), written from the adapter's calls: options of a native
// ad's video view.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    final int videoAutoPlayType;
    final boolean videoSoundEnable;

    private KsAdVideoPlayConfig(Builder builder) {
        videoAutoPlayType = builder.videoAutoPlayType;
        videoSoundEnable = builder.videoSoundEnable;
    }

    public static class Builder {
        private int videoAutoPlayType;
        private boolean videoSoundEnable = true;

        public Builder videoAutoPlayType(int videoAutoPlayType) {
            this.videoAutoPlayType = videoAutoPlayType;
            return this;
        }

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            this.videoSoundEnable = videoSoundEnable;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(this);
        }
    }
}
