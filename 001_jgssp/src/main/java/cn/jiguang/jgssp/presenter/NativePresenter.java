/*
 * Gives PresenterBase a NativeAdHandler for native (flow) ads. The package-private constructor
 * limits creation to this package, such as PresenterFactory.
 */
package cn.jiguang.jgssp.presenter;

import android.os.Handler;

import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.core.base.PresenterBase;
import cn.jiguang.jgssp.handler.NativeAdHandler;

public class NativePresenter extends PresenterBase<ADJgNativeAd, NativeAdHandler> {
    NativePresenter(ADJgNativeAd ad) {
        super(ad);
    }

    @Override
    protected NativeAdHandler createHandler(ADJgNativeAd ad, Handler callback) {
        return new NativeAdHandler(ad, callback);
    }
}
