/*
 * Ad info for ads shown only once, with readiness and shown flags.
 */
package cn.jiguang.jgssp.ad.data;

/**
 * 只能展示一次的广告类型
 */
public interface ADJgOnceShowAdInfo extends ADJgAdInfo {
    boolean hasShown();

    @Override
    boolean hasExpired();

    boolean isReady();
}
