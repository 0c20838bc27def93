/*
 * Once-show ad that draws a splash into the SDK splash container.
 */
package cn.jiguang.jgssp.ad.data;

import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;

public interface ADJgSplashAdInfo extends ADJgOnceShowAdInfo {
    void showSplash(ADSuyiSplashAdContainer container);
}
