/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: image-mode constants.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int IMAGE_MODE_LARGE_IMG = 3;
    int IMAGE_MODE_VIDEO = 5;
    int IMAGE_MODE_VIDEO_VERTICAL = 15;
}
