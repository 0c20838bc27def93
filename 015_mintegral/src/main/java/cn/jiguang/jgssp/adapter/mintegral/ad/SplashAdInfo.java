/*
 * Wraps an MBridge splash handler as the host's splash ad and shows it once into the host
 * container, passing the bid token when one was given. isReady always returns true and hasExpired
 * always false. The guards in showSplash therefore depend only on the container, the release
 * state, the presence of the handler and the shown flag.
 */
package cn.jiguang.jgssp.adapter.mintegral.ad;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.MintegralAdInfo;

import com.mbridge.msdk.out.MBSplashHandler;

/**
 * 描述：原始的广告对象包装类
 * 
 */
public class SplashAdInfo extends MintegralAdInfo<ADJgSplashAdListener, MBSplashHandler> implements ADJgSplashAdInfo {

    private String bidToken;
    private boolean shown;

    public SplashAdInfo(String posId,String bidToken) {
        super(posId);
        this.bidToken = bidToken;
    }

    @Override
    public void showSplash(ADSuyiSplashAdContainer container) {
        if (container == null || isReleased() || !isReady() || getAdapterAdInfo() == null || hasShown() || hasExpired()){
            return;
        }
        // Removes the host's custom skip view before MBridge renders into the container.
        container.removeCustomSkipView();
        // An empty or null bidToken uses the overload without a token.
        if (TextUtils.isEmpty(bidToken)){
            getAdapterAdInfo().show(container);
        } else {
            getAdapterAdInfo().show(container,bidToken);
        }
        // Marked shown only after the show call returns, so any later showSplash returns early.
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
        return true;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // Clearing the handler makes later showSplash calls stop at the null check.
        setAdapterAdInfo(null);
    }

}
