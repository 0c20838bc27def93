package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;

/**
 * 横幅广告回调
 */
public interface ADJgBannerAdListener extends ADJgAdInfoListener<ADJgAdInfo> {
}
