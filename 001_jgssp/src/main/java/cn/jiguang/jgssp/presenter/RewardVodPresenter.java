/*
 * Gives PresenterBase a RewardVodAdHandler built from the reward-video ad and callback Handler.
 * The package-private constructor limits creation to this package.
 */
package cn.jiguang.jgssp.presenter;

import android.os.Handler;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.core.base.PresenterBase;
import cn.jiguang.jgssp.handler.RewardVodAdHandler;

public class RewardVodPresenter extends PresenterBase<ADJgRewardVodAd, RewardVodAdHandler> {
    RewardVodPresenter(ADJgRewardVodAd ad) {
        super(ad);
    }

    @Override
    protected RewardVodAdHandler createHandler(ADJgRewardVodAd ad, Handler callback) {
        return new RewardVodAdHandler(ad, callback);
    }
}
