/*
 * Describes one loaded ad from any platform: its source platform and ids, its eCPM with a
 * precision label, and its release and expiry state. Once release has run, isReleased reports true
 * and the ad's data should not be used.
 */
package cn.jiguang.jgssp.ad.data;

import android.support.annotation.DrawableRes;

public interface ADJgAdInfo extends IBaseRelease {
    /**
     * 获取平台
     */
    String getPlatform();


    /**
     * 获取平台的图标
     */
    @DrawableRes
    int getPlatformIcon();

    /**
     * 获取广告位 id
     */
    String getPosId();

    /**
     * 获取平台广告 id
     */
    String getPlatformPosId();

    /**
     * 是否已经释放，如果已经释放，则广告数据不可用
     *
     * @return true：已经释放
     */
    boolean isReleased();

    @Override
    void release();

    /**
     * 获取 eCPM
     */
    double getECPM();

    /**
     * 获取广告的 eCPM 精度类型
     */
    String getEcpmPrecision();

    /**
     * 该素材是否已经过期
     *
     * @return true：已经过期
     */
    boolean hasExpired();
}
