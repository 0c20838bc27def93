/*
 * Bridges a Baidu banner AdView's callbacks to an ADJgBannerAdListener. The SDK calls onAdShow on
 * each display. The first display decorates the container with a white background, a close icon
 * and the platform icon. Every display swaps in a fresh BaseAdapterInfo and reports receive, then
 * expose. Click and close events reuse the latest info, and release drops both the container and
 * the info.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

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

public class BaiduBannerAdapter extends BaiduBaseAdapter<ADJgBannerAdListener> implements AdViewListener {
    private RelativeLayout container;
    /**
     * Replaced on every show. Click and close are reported only while it is non-null, so events
     * before the first show or after release are dropped.
     */
    private BaseAdapterInfo adInfo;
    /**
     * Guards the container decoration so the close and platform icons are added only once, however
     * many shows follow.
     */
    private boolean firstShow = true;

    public BaiduBannerAdapter(RelativeLayout container, String platformPosId, ADJgBannerAdListener adListener) {
        super(platformPosId, adListener);
        this.container = container;
    }

    private void releaseAdInfo() {
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
    @Override
    public void onAdReady(AdView adView) {

    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        if (getAdListener() == null) return;
        if (firstShow) {
            firstShow = false;
            if (container != null && getAdListener() != null) {
                container.setBackgroundColor(Color.WHITE);
                ImageView closeView = ADJgViewUtil.getDefaultCloseView(container.getContext());
                // The handler reads adInfo at click time rather than when it is attached, so it
                // reports the info of the latest show and reports nothing once the info has been
                // released.
                closeView.setOnClickListener(new ADSuyiSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (getAdListener() != null) {
                            if (null != adInfo) {
                                getAdListener().onAdClose(adInfo);
                            }

                        }
                    }
                });
                ADJgViewUtil.addDefaultCloseIcon(closeView, container);
                ADJgViewUtil.addDefaultAdTargetView(R.drawable.adsuyi_baidu_platform_icon, container);
            }
        }
        //每次展示都重新生成广告信息，先释放上一个
        releaseAdInfo();
        if (getAdListener() != null) {
            // Receive is sent before expose, so the listener learns of each new info before its
            // exposure.
            adInfo = new BaseAdapterInfo<>(getPlatformPosId());
            getAdListener().onAdReceive(adInfo);
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        if (getAdListener() == null || adInfo == null) {
            return;
        }
        getAdListener().onAdClick(adInfo);
    }

    @Override
    public void onAdFailed(String message) {
        // String-only failures are forwarded with code -1.
        onAdFailed(-1, message);
    }

    @Override
    public void onAdSwitch() {

    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        if (getAdListener() == null || adInfo == null) {
            return;
        }
        getAdListener().onAdClose(adInfo);
    }

    @Override
    public void release() {
        // The base release runs first, then the container and the current info are dropped.
        super.release();
        container = null;
        releaseAdInfo();
    }
}
