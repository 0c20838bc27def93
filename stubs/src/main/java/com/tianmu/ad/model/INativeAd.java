/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a native ad, as video events name it.
 */
package com.tianmu.ad.model;

public interface INativeAd {
}
