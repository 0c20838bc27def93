/*
 * Supplies PresenterBase with an InterstitialAdHandler built from the ad and the callback Handler.
 * The constructor is package-private, so only code in this package, such as PresenterFactory, can
 * create one.
 */
package cn.jiguang.jgssp.presenter;

import android.os.Handler;

import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.core.base.PresenterBase;
import cn.jiguang.jgssp.handler.InterstitialAdHandler;

public class InterstitialPresenter extends PresenterBase<ADJgInterstitialAd, InterstitialAdHandler> {
    InterstitialPresenter(ADJgInterstitialAd ad) {
        super(ad);
    }

    @Override
    protected InterstitialAdHandler createHandler(ADJgInterstitialAd ad, Handler callback) {
        return new InterstitialAdHandler(ad, callback);
    }
}
