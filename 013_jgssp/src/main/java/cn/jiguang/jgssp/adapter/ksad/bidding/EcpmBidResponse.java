/*
 * Wraps a BiddableAd and its integer ECPM as an ADSuyiBidResponsed for the "ksad" platform. getCPM
 * reports the price divided by 100. getNotice returns a notice whose win and loss methods push the
 * auction outcome into the wrapped ad through setBidEcpm and reportAdExposureFailed. Each price
 * passed from a notice list to the ad is multiplied by 100 and truncated to an int.
 */
package cn.jiguang.jgssp.adapter.ksad.bidding;

import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * CPM 价格处理数据
 */
public class EcpmBidResponse implements ADSuyiBidResponsed {

    /**
     * Price in integer units, one hundredth of what getCPM returns when scaling applies; a value
     * of zero or below is logged as having no bid permission.
     */
    private int ecpm;
    private BiddableAd ad;

    public EcpmBidResponse(BiddableAd ad, int ecpm) {
        this.ad = ad;
        this.ecpm = ecpm;
    }

    @Override
    public double getCPM() {
        // Only a non-null ad with a positive ECPM is scaled, e.g. 850 becomes 8.5. Dividing an
        // integer by 100 always terminates, so divide needs no rounding mode. Every other case
        // returns the stored value unscaled.
        if (ad != null && ecpm > 0) {
            return BigDecimal.valueOf(ecpm)
                    .divide(BigDecimal.valueOf(100)).doubleValue();
        }
        if (ecpm <= 0) {
            ADJgLogUtil.d("快手渠道当前无竞价权限 ECPM : " + ecpm);
        }
        return ecpm;
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getPlatform() {
        return "ksad";
    }

    @Override
    public ADSuyiBidNotice getNotice() {
        return new ADSuyiBidNotice() {
            @Override
            public void sendWinNotice(ArrayList<Double> ecpms) {
                // With two or more prices, the second entry times 100 becomes the bid ECPM, e.g.
                // 8.5 -> 850. One entry, an empty list or a null list sends this response's own
                // ECPM.
                if (ecpms != null) {
                    if (ecpms.size() > 1) {
                        if (ad != null) {
                            BigDecimal bigDecimal = BigDecimal.valueOf(ecpms.get(1))
                                    .multiply(new BigDecimal(100));
                            if (bigDecimal != null) {
                                ad.setBidEcpm(bigDecimal.intValue());
                            } else {
                                ad.setBidEcpm(ecpm);
                            }
                        }
                    } else {
                        if (ad != null) {
                            ad.setBidEcpm(ecpm);
                        }
                    }
                } else {
                    if (ad != null) {
                        ad.setBidEcpm(ecpm);
                    }
                }
            }

            @Override
            public void sendLossNotice(int lossReason, ArrayList<Double> ecpms) {
                // Stays 0 when the list is null or empty, so a loss to a higher bid is then
                // reported with a winning ECPM of 0.
                int adnEcpm = 0;
                if (ecpms != null && ecpms.size() > 0) {
                    // The first entry is taken as the winner's price and truncated after scaling,
                    // e.g. 12.345 becomes 1234.
                    BigDecimal bigDecimal = BigDecimal.valueOf(ecpms.get(0))
                            .multiply(new BigDecimal(100));
                    adnEcpm = bigDecimal.intValue();
                }

                if (ad != null) {
                    // Loss reasons 1, 2 and 3 map to SDK failure codes 2, 0 and 1; any other
                    // reason, or a null ad, reports nothing.
                    if(lossReason == 1) {
                        // 输给更高出价时上报胜出方价格
                        AdExposureFailedReason failedReason = new AdExposureFailedReason();
                        failedReason.winEcpm = adnEcpm;
                        ad.reportAdExposureFailed(2, failedReason);
                    } else if(lossReason == 2) {
                        ad.reportAdExposureFailed(0, null);
                    } else if(lossReason == 3) {
                        ad.reportAdExposureFailed(1, null);
                    }
                }
            }
        };
    }
}
