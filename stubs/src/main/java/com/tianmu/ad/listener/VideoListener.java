/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): video events of a native ad.
 */
package com.tianmu.ad.listener;

import com.tianmu.ad.model.INativeAd;

public interface VideoListener {

    void onVideoStart(INativeAd ad);

    void onVideoFinish(INativeAd ad);

    void onVideoPause(INativeAd ad);

    void onVideoError(INativeAd ad);
}
