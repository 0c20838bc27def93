/*
 * Runs a bid round through the KsAdSDK. init stores the platform, the position id, the floor price
 * in hundredths, an adx id and a scene. bid asks the SDK load manager for a bid token and sends it
 * through KsBidClient. A successful response is wrapped so that every price, notice and token
 * method reads only the first bid item. getCPM writes that item's price into the shared winPrice
 * field, which sendWinNotice later puts into the notice URL, so getCPM should run before a win
 * notice.
 */
package cn.jiguang.jgssp.bid.ksad;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;
import cn.jiguang.jgssp.bid.ksad.BidResponse.BidItem;
import cn.jiguang.jgssp.bid.ksad.KsBidClient.BidCallback;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ADSuyiBidManagerIniter implements ADSuyiBidManager {

    private String adxId;
    private KsScene scene;
    /**
     * Floor price in hundredths, for example an ECPM of 12.34 becomes 1234; intValue drops any
     * digits beyond the hundredths.
     */
    private int ecpm;
    private String platformPosId;
    /**
     * Written by getCPM and read by sendWinNotice; it is 0 until a getCPM call finds a bid item,
     * and it is shared by every response this instance wraps.
     */
    int winPrice;
    String platform;

    @Override
    public void init(final ADSuyiPlatformPosId platformPosId, String adASourceId, ADSuyiBidParams params) {
        // On an early return adxId stays null, so a later bid call logs and stops.
        if (platformPosId == null || TextUtils.isEmpty(adASourceId)) {
            return;
        }
        platform = platformPosId.getPlatform();
        ecpm = BigDecimal.valueOf(platformPosId.getECPM())
                .multiply(BigDecimal.valueOf(100)).intValue();
        this.platformPosId = platformPosId.getPlatformPosId();
        this.adxId = KsBidClient.getAdxId();
        // The scene is built with position id 0; the real position id is passed to KsBidClient.bid
        // separately.
        this.scene = new KsScene.Builder(0L).build();
    }

    // 获取第一个竞价对象
    final BidItem getFirstItem(BidResponse bidResponse) {
        if (null == bidResponse) {
            return null;
        }
        List<BidItem> items;
        if ((items = bidResponse.items) != null && items.size() > 0) {
            return items.get(0);
        }
        return null;
    }

    @Override
    public void bid(final ADSuyiBidAdapterCallback callback) {
        if (callback == null) {
            ADJgLogUtil.e("ksad ADSuyiBidAdapterCallback 为空！");
            return;
        }
        // Also reached when init never ran or returned early.
        if (TextUtils.isEmpty(adxId)) {
            ADJgLogUtil.e("ksad adxId 为空！");
            return;
        }

        // platformPosId must parse as a long, or parseLong throws before any request is sent.
        String bidToken = KsAdSDK.getLoadManager().getBidRequestTokenV2(scene);
        KsBidClient.bid(ecpm, adxId, Long.parseLong(platformPosId),
                bidToken, new BidCallback() {
                    @Override
                    public void onSuccess(final BidResponse bidResponse) {
                        callback.onSuccess(new ADSuyiBidResponsed() {
                            @Override
                            public ADSuyiBidNotice getNotice() {
                                return new ADSuyiBidNotice() {
                                    @Override
                                    public void sendWinNotice(ArrayList<Double> prices) {
                                        BidItem bidItem;
                                        // The prices argument is not used; the price comes from
                                        // winPrice. replace only changes the placeholder, and the
                                        // result is stored back into the item, so once any notice
                                        // or getToken has filled it, later notices report the URL
                                        // with the price already in it.
                                        if ((bidItem = getFirstItem(bidResponse)) != null) {
                                            bidItem.winPrice = winPrice;
                                            bidItem.noticeUrl = bidItem.noticeUrl.replace(
                                                    "${WIN_PRICE}",
                                                    String.valueOf(winPrice));
                                            KsBidClient.reportUrl(bidItem.noticeUrl);
                                        }
                                    }


                                    @Override
                                    public void sendLossNotice(int lossReason, ArrayList<Double> prices) {
                                        // With prices of [15.5], winnerPrice becomes 1550.
                                        int winnerPrice = 0;
                                        if (prices != null && prices.size() > 0) {
                                            // Only the first entry of prices is used, scaled to
                                            // hundredths like ecpm, and lossReason is ignored; with
                                            // null or empty prices the URL reports 0.
                                            winnerPrice = BigDecimal.valueOf(prices.get(0)).multiply(new BigDecimal(100)).intValue();
                                        }
                                        BidItem bidItem;
                                        if ((bidItem = getFirstItem(bidResponse)) != null) {
                                            bidItem.noticeUrl = bidItem.noticeUrl.replace(
                                                    "${WIN_PRICE}",
                                                    String.valueOf(winnerPrice));
                                            KsBidClient.reportUrl(bidItem.noticeUrl);
                                        }
                                    }
                                };
                            }

                            @Override
                            public String getPlatform() {
                                return platform;
                            }

                            // Besides returning the price, this stores the item's raw price in
                            // winPrice for sendWinNotice.
                            @Override
                            public double getCPM() {
                                double result = 0;
                                BidItem bidItem;
                                if ((bidItem = getFirstItem(bidResponse)) != null) {
                                    winPrice = bidItem.price;
                                    // Item prices are in hundredths, so 1234 becomes 12.34;
                                    // dividing by 100 always gives an exact BigDecimal. With no
                                    // item the result is 0.
                                    result = BigDecimal.valueOf(bidItem.price)
                                            .divide(BigDecimal.valueOf(100)).doubleValue();
                                }
                                return result;
                            }

                            @Override
                            public String getToken() {
                                BidItem bidItem = getFirstItem(bidResponse);
                                if (bidItem == null) {
                                    return null;
                                }
                                // The token path treats the item's own price as the win price. It
                                // fills in the notice URL and reports it before building the token
                                // from that price and URL.
                                bidItem.winPrice = bidItem.price;
                                bidItem.noticeUrl = bidItem.noticeUrl.replace(
                                        "${WIN_PRICE}",
                                        String.valueOf(bidItem.winPrice));
                                KsBidClient.reportUrl(bidItem.noticeUrl);
                                return bidResponse.buildToken(bidItem.winPrice, bidItem.noticeUrl);
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // The numeric code is passed on as a string.
                        callback.onFailed(String.valueOf(code), message);
                    }
                });
    }
}
