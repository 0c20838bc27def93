/*
 * Wraps a loaded splash ad from the SDK and shows it in the given container, then either starts
 * the container's own skip view and countdown or removes its custom skip view.
 */
package cn.jiguang.jgssp.adapter.baidu.info;

import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;

import com.baidu.mobads.sdk.api.SplashAd;

public class SplashAdInfo extends BaseAdapterInfo<ADJgSplashAdListener, SplashAd> implements ADJgSplashAdInfo{

    public SplashAdInfo(String posId) {
        super(posId);
    }
    private boolean shown;

    @Override
    public void showSplash(ADSuyiSplashAdContainer container) {
        if (null == container) {
            return;
        }
        if (isReleased()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        if (getAdapterAdInfo() == null){
            return;
        }
        if (hasShown() || hasExpired()) {
            return;
        }
        // The shown flag is set only after display and skip-view setup, so if show throws the ad
        // can still be shown again.
        getAdapterAdInfo().show(container);
        if (container.isSetSkipView()){
            container.addSkipView();
            container.startCountDown();
        }else {
            container.removeCustomSkipView();
        }
        shown = true;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        // Always true, so readiness never blocks showSplash; only a null ad, a release or a prior
        // show does.
        return true;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }
}
