/*
 * Base for the Baidu ad objects. It fixes the platform name and icon passed to the shared base
 * class and supplies empty hooks that subclasses may override. applyBidPrice first sets the bid in
 * cents from BidInfo. Then, in sandbox mode with a positive cached price, it overwrites that in
 * yuan, so the cached price wins.
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.adapter.baidu.R;
import cn.jiguang.jgssp.adapter.baidu.bidding.data.BidInfo;
import cn.jiguang.jgssp.adapter.baidu.ecpm.EcpmHelper;

public class BaiduAdInfo<T extends ADJgAdListener, E> extends ADJgBaseAdInfo<T, E> {

    public BaiduAdInfo(String adspotId) {
        super("baidu", adspotId, R.drawable.adsuyi_baidu_platform_icon);
    }

    /**
     * 释放adapter内的广告对象
     */
    public void releaseAdapter() {

    }

    /**
     * 关闭按钮被点击
     */
    public void onCloseClick(View view) {

    }

    /**
     * 广告容器被点击
     */
    public void onAdContainerClick(View view) {

    }

    /**
     * 广告行动按钮被点击
     */
    public void onActionClick(ViewGroup actionView, View adView) {

    }

    /**
     * 应用出价
     */
    public void applyBidPrice(BidInfo bidInfo) {
        if (bidInfo != null) {
            //设置出的竞价价格
            setBidECPMCent(bidInfo.getECPM());
        }
        double cachedPrice;
        // With a null bidInfo and a cached price of 0, the bid price is left unset.
        if (EcpmHelper.isSandboxMode() && (cachedPrice = EcpmHelper.getCachedPrice()) > 0.0) {
            setBidECPMYuan(cachedPrice);
        }
    }
}
