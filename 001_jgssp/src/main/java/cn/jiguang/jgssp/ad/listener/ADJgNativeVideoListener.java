package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;

/**
 * 信息流视频回调
 */
public interface ADJgNativeVideoListener extends ADSuyiVideoListener<ADJgNativeAdInfo> {
}
