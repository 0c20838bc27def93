package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgSuspendAdInfo;

/**
 * 悬浮广告回调
 */
public interface ADJgSuspendAdListener extends ADJgAdInfoListener<ADJgSuspendAdInfo> {
}
