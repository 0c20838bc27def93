/*
 * Adapts the Mbridge bidding SDK to the ADSuyiBidManager interface. Call init first: it stores the
 * platform and builds a BidManager whose request parameters depend on the ad type. Then bid
 * attaches a listener and starts the request. A successful response is wrapped in an
 * ADSuyiBidResponsed that turns the price into a CPM and passes win and loss notices back to
 * Mbridge, while failures go to the adapter callback tagged with the stored platform. Both init
 * and bid first check that the Mbridge class can be loaded, so without the SDK init returns and
 * bid reports failure.
 */
package cn.jiguang.jgssp.bid.mintegral;

import android.text.TextUtils;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.bid.mintegral.util.ClassChecker;
import cn.jiguang.jgssp.bid.mintegral.util.SdkConfigReader;

import com.mbridge.msdk.mbbid.out.BannerBidRequestParams;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.SplashBidRequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ADSuyiBidManagerIniter implements ADSuyiBidManager {

    /**
     * Set by init and attached to every success and failure; it stays null if init returned early.
     */
    String platform;

    // Multiplier applied to prices reported in USD
    private final double usdRate = 6.5;

    private final String currency = "USD";

    /**
     * Null until init gets past its checks; while it is null, bid reports failure instead of
     * bidding.
     */
    private BidManager bidManager;

    /**
     * Looks the class up by name through reflection, so this adapter still runs when the Mbridge
     * SDK is not bundled.
     */
    private boolean isMbridgeAvailable() {
        return ClassChecker.isClassAvailable("com.mbridge.msdk.mbbid.out.BidManager");
    }

    /**
     * Reads a fixed test price from the SDK config under the key "mintegral", defaulting to "0". A
     * non-numeric value makes BigDecimal throw, and getCPM catches that and returns 0.
     */
    final double getSandboxPrice() {
        String price =  SdkConfigReader.getValue(ADJgSdk.getInstance().getContext(), "mintegral", "0");
        return new BigDecimal(price).doubleValue();
    }

    @Override
    public void init(ADSuyiPlatformPosId platformPosId, String adType, ADSuyiBidParams adSuyiBidParams) {
        if(!isMbridgeAvailable()){
            return;
        }
        if(platformPosId == null || TextUtils.isEmpty(adType)){
            return;
        }

        platform = platformPosId.getPlatform();
        // Splash and banner use typed request parameters, and banner also passes the width and
        // height from getAdSize. Every other ad type uses the plain placement and unit
        // constructor.
        if ("splashad".equals(adType)){
            bidManager = new BidManager(
                    new SplashBidRequestParams(platformPosId.getPlacementId(), platformPosId.getPlatformPosId()));
        }else if ("banner".equals(adType)){
            bidManager = new BidManager(
                    new BannerBidRequestParams(platformPosId.getPlacementId(), platformPosId.getPlatformPosId(),platformPosId.getAdSize().getWidth(),platformPosId.getAdSize().getHeight()));
        }else {
            bidManager = new BidManager(platformPosId.getPlacementId(), platformPosId.getPlatformPosId());
        }
    }

    @Override
    public void bid(final ADSuyiBidAdapterCallback bidAdapterCallback) {
        if(!isMbridgeAvailable()){
            bidAdapterCallback.onFailed(platform, "Mbridge bidManager no import");
            return;
        }

        if(bidManager == null){
            if (bidAdapterCallback != null) {
                bidAdapterCallback.onFailed(platform, "Mbridge bidManager is null");
            }
            return;
        }
        // The listener must be set before bid() below, because the result only arrives through it.
        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onSuccessed(final BidResponsed responsed) {

                ADSuyiBidResponsed bidResponsed = new ADSuyiBidResponsed() {
                    @Override
                    public ADSuyiBidNotice getNotice() {

                        return new ADSuyiBidNotice() {
                            @Override
                            public void sendWinNotice(ArrayList<Double> arrayList) {
                                if (responsed != null) {
                                    responsed.sendWinNotice(ADJgSdk.getInstance().getContext());
                                }
                            }

                            @Override
                            public void sendLossNotice(int code, ArrayList<Double> arrayList) {
                                if (responsed != null) {
                                    // Maps the host's loss codes 1, 2 and 3 to Mbridge loss
                                    // reasons; any other code sends no notice at all.
                                    if (code == 1) {//非最高竞价响应
                                        responsed.sendLossNotice(ADJgSdk.getInstance().getContext(), BidLossCode.bidPriceNotHighest());
                                    } else if (code == 2) {//为超时竞价响应
                                        responsed.sendLossNotice(ADJgSdk.getInstance().getContext(), BidLossCode.bidTimeOut());
                                    } else if (code == 3) {//为获胜但不展示响应
                                        responsed.sendLossNotice(ADJgSdk.getInstance().getContext(), BidLossCode.bidWinButNotShow());
                                    }
                                }
                            }
                        };
                    }

                    @Override
                    public String getPlatform() {
                        return platform;
                    }

                    @Override
                    public double getCPM() {
                        double price = 0;

                        try {
                            // The sandbox price is used only when the config is in both debug and
                            // sandbox mode and that price is positive. Otherwise it falls through
                            // to the real bid price.
                            if (ADJgSdk.getInstance().getConfig() != null && ADJgSdk.getInstance().getConfig().isDebug()
                                    && ADJgSdk.getInstance().getConfig().isSandbox()) {
                                price = getSandboxPrice();
                                if (price > 0) {
                                    return price;
                                }
                            }
                            // Example: a price of "2.0" in "USD" gives 2.0 × 6.5 = 13.0, while any
                            // other currency returns 2.0 unchanged. Parsing goes through float,
                            // and any exception returns 0 from the catch.
                            if (!currency.equals(responsed.getCur())) {
                                price = Float.parseFloat(responsed.getPrice());
                            } else {
                                price = Float.parseFloat(responsed.getPrice()) * usdRate;
                            }
                        } catch (Exception e) {
                            return 0;
                        }


                        return price ;
                    }

                    @Override
                    public String getToken() {
                        return responsed.getBidToken();
                    }
                };

                if (bidAdapterCallback != null) {
                    bidAdapterCallback.onSuccess(bidResponsed);
                }
            }

            @Override
            public void onFailed(String error) {
                if (bidAdapterCallback != null) {
                    bidAdapterCallback.onFailed(platform, error);
                }
            }
        });

        // Starts the request; the result comes back through the listener set above.
        bidManager.bid();

    }
}
