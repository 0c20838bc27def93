/*
 * Adapts banner callbacks from the ad SDK into the framework's banner listener. Each show event
 * releases the previous info object, creates a new one and reports it as received and exposed.
 * Click and close events forward that current info. The first show also decorates the container
 * once with a white background, a close icon and a platform icon.
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.baidu.R;
import cn.jiguang.jgssp.adapter.baidu.info.BaseAdapterInfo;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;

import org.json.JSONObject;

public class BannerAd extends BaseAd<ADJgBannerAdListener> implements AdViewListener {

    private RelativeLayout containerView;
    private BaseAdapterInfo bannerInfo;
    /**
     * Guards the one-time decoration of the container. It is cleared on the first show and never
     * set back.
     */
    private boolean firstShow = true;

    public BannerAd(RelativeLayout containerView, String posId, ADJgBannerAdListener adListener) {
        super(posId, adListener);
        this.containerView = containerView;
    }

    @Override
    public void onAdReady(AdView adView) {

    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        if (getAdListener() != null) {
            if (firstShow) {
                firstShow = false;

                if (containerView != null && getAdListener() != null) {
                    containerView.setBackgroundColor(Color.WHITE);
                    // 添加默认关闭按钮
                    ImageView defaultCloseView = ADJgViewUtil.getDefaultCloseView(containerView.getContext());
                    // The handler reads bannerInfo at click time, so it reports the info from the
                    // latest show and does nothing once release has cleared it.
                    defaultCloseView.setOnClickListener(new ADSuyiSingleClickListener() {
                        @Override
                        public void onSingleClick(View view) {
                            if (getAdListener() != null && bannerInfo != null) {
                                getAdListener().onAdClose(bannerInfo);
                            }
                        }
                    });
                    ADJgViewUtil.addDefaultCloseIcon(defaultCloseView, containerView);
                    ADJgViewUtil.addDefaultAdTargetView(R.drawable.adsuyi_baidu_platform_icon, containerView);
                }
            }
            // Every show replaces the info, so a second show event brings a second receive and
            // expose pair carrying a new info object.
            releaseAd();
            if (getAdListener() != null) {
                bannerInfo = new BaseAdapterInfo<>(getPlatformPosId());
                getAdListener().onAdReceive(bannerInfo);
                getAdListener().onAdExpose(bannerInfo);
            }
        }
    }

    @Override
    public void onAdSwitch() {

    }

    @Override
    public void onAdFailed(String reason) {
        // The SDK gives only a reason text, so the failure is reported with code -1.
        onAdFailed(-1, reason);
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        if (getAdListener() != null && bannerInfo != null) {
            getAdListener().onAdClick(bannerInfo);
        }
    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        if (getAdListener() != null && bannerInfo != null) {
            getAdListener().onAdClose(bannerInfo);
        }
    }

    private void releaseAd() {
        if (bannerInfo != null) {
            bannerInfo.release();
            bannerInfo = null;
        }
    }

    @Override
    public void release() {
        // Clearing the container also skips the decoration if a first show event arrives after
        // release.
        super.release();
        containerView = null;
        releaseAd();
    }
}
