/*
 * Wraps a bidding MBridge reward-video handler as the host SDK's reward-video ad. It shows the ad
 * once through showFromBid, passing the user id and custom data from the host ad's reward extras.
 * Readiness comes from the handler's isBidReady, the shown flag blocks a second show, and
 * releaseAdapter drops the handler so later show calls return early.
 */
package cn.jiguang.jgssp.adapter.mintegral.ad;

import android.app.Activity;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.entity.ADJgRewardExtra;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.MintegralAdInfo;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：原始的广告对象包装类
 *
 */
public class BidRewardVodAdInfo extends MintegralAdInfo<ADJgRewardVodAdListener, MBBidRewardVideoHandler>
        implements ADJgRewardVodAdInfo {

    /**
     * Host ad whose local extra params supply the reward user id and custom string; when it is
     * null, the defaults are used.
     */
    private ADJgRewardVodAd rewardAd;
    private Map<String, Object> rewardMap;
    /**
     * Set before the handler is asked to show, so from then on hasShown and isReady return true.
     */
    private boolean shown;

    public BidRewardVodAdInfo(String posId, ADJgRewardVodAd adSuyiRewardVodAd) {
        super(posId);
        rewardAd = adSuyiRewardVodAd;
    }

    @Override
    public void showRewardVod(Activity activity) {
        if (activity == null || getAdapterAdInfo() == null || isReleased() || hasShown() || hasExpired()) {
            return;
        }

        // A shown ad already returned above, so here readiness rests only on the handler's
        // isBidReady.
        if (!isReady()) {
            return;
        }

        shown = true;

        // Defaults are an empty user id and the custom string "1", and each is replaced only by a
        // non-empty extra. For example, user id "u1" with an empty custom gives ("u1", "1").
        String userId = "";
        String extra = "1";
        ADJgExtraParams localExtraParams;
        ADJgRewardExtra extras;
        if (rewardAd != null && (localExtraParams = rewardAd.getLocalExtraParams()) != null
                && (extras = localExtraParams.getRewardExtra()) != null) {
            if (!TextUtils.isEmpty(extras.getUserId())) {
                userId = extras.getUserId();
            }
            if (!TextUtils.isEmpty(extras.getCustom())) {
                extra = extras.getCustom();
            }
        }
        getAdapterAdInfo().showFromBid(userId, extra);

    }

    @Override
    public Map<String, Object> getRewardMap() {
        // Lazily creates an empty map, so callers never get null, even after setRewardMap(null).
        if (rewardMap == null) {
            rewardMap = new HashMap<>();
        }

        return rewardMap;
    }

    public void setRewardMap(Map<String, Object> rewardMap) {
        this.rewardMap = rewardMap;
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
        return hasShown() || (getAdapterAdInfo() != null && getAdapterAdInfo().isBidReady());
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // Clearing the handler makes later showRewardVod calls return early, and isReady returns
        // false unless the ad was already shown.
        setAdapterAdInfo(null);
    }



}
