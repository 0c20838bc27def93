/*
 * Implemented by ads that can expose app details for download ads.
 */
package cn.jiguang.jgssp.ad.data;

import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;

public interface ADJgAdAppInfo {
    ADJgAppInfo getAppInfo();
}
