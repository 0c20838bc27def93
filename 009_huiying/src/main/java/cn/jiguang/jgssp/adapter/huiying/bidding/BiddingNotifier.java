/*
 * Sends header-bidding outcome notifications to the SDK for an IAd or a RecyclerAdData; the two
 * overload pairs follow identical rules. The ECPM list is read positionally: index 0 is the
 * winning price and index 1 the highest losing price. Values are multiplied by 100 and truncated
 * to int to give the 分 amounts the existing comments mark. Win reports carry the ad's own ECPM as
 * expectCostPrice plus the runner-up price. Loss reports carry the winning price and an SDK
 * lossReason chosen from the lossReason parameter.
 */
package cn.jiguang.jgssp.adapter.huiying.bidding;

import cn.haorui.sdk.core.ad.IAd;
import cn.haorui.sdk.core.ad.recycler.RecyclerAdData;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BiddingNotifier {
    /**
     * 竞价成功，上报竞败方最高出价
     * expectCostPrice 默认传渠道侧返回的ECPM
     */
    public static void sendWin(IAd adInfo, ArrayList<Double> biddingECPMList) {
        ADJgLogUtil.d("sendWin");
        // A null ad, or an ad without data, sends no notification at all.
        if (adInfo == null)
            return;
        if (adInfo.getData() == null)
            return;
        if (biddingECPMList != null) {
            // Index 1 is taken as the highest losing bid, consistent with sendLoss treating index
            // 0 as the winning price.
            if (biddingECPMList.size() > 1) {
                BigDecimal highestLossPrice;
                if (adInfo != null) {
                    // Example: for the list [12.5, 8.3], BigDecimal.valueOf(8.3) keeps the decimal
                    // 8.3, times 100 gives 830.0, and intValue gives 830. A value like 8.305
                    // truncates to 830.
                    highestLossPrice = BigDecimal.valueOf(biddingECPMList.get(1)).multiply(new BigDecimal(100));
                    if (highestLossPrice != null) {
                        Map<String, Object> params = new HashMap<>();
                        // expectCostPrice always comes from the ad's own data, never from the
                        // list.
                        params.put("expectCostPrice", adInfo.getData().getEcpm());
                        params.put("highestLossPrice", highestLossPrice.intValue());//分
                        adInfo.sendWinNotification(params);
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("expectCostPrice", adInfo.getData().getEcpm());
                        params.put("highestLossPrice", 0);//分
                        adInfo.sendWinNotification(params);
                    }
                }
            } else {
                if (adInfo != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("expectCostPrice", adInfo.getData().getEcpm());
                    params.put("highestLossPrice", 0);//分
                    adInfo.sendWinNotification(params);
                }
            }
        } else {
            // A null list is treated like a single-entry list, reporting 0.
            if (adInfo != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("expectCostPrice", adInfo.getData().getEcpm());
                params.put("highestLossPrice", 0);//分
                adInfo.sendWinNotification(params);
            }
        }
    }

    /**
     * 竞价失败，上报原因和竞胜方价格
     * winPrice 分
     * lossReason 1、2、3 分别上报 lossReason 1、101、10001
     */
    public static void sendLoss(IAd adInfo, int lossReason, ArrayList<Double> biddingECPMList) {
        ADJgLogUtil.d("sendLoss");
        // Stays 0 for a null or empty list. Otherwise, for example, [5.27] gives 527 after
        // multiplying by 100 and truncating.
        int winPrice = 0;
        if (biddingECPMList != null && biddingECPMList.size() > 0) {
            winPrice = BigDecimal.valueOf(biddingECPMList.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        // A null ad sends nothing. A lossReason other than 1, 2 or 3, including codes forwarded
        // from adapterBiddingResult, also sends nothing.
        if (null != adInfo) {
            if (lossReason == 1) {
                Map<String, Object> params = new HashMap<>(3);
                params.put("winPrice", winPrice);//分
                params.put("lossReason", 1);
                params.put("adnId", 2);
                adInfo.sendLossNotification(params);
            }
            else if (lossReason == 2) {
                Map<String, Object> params = new HashMap<>(3);
                params.put("winPrice", winPrice);//分
                params.put("lossReason", 101);
                params.put("adnId", 2);
                adInfo.sendLossNotification(params);
            }
            else if (lossReason == 3) {
                Map<String, Object> params = new HashMap<>(3);
                params.put("winPrice", winPrice);//分
                params.put("lossReason", 10001);
                params.put("adnId", 2);
                adInfo.sendLossNotification(params);
            }
        }
    }

    /**
     * 竞价成功，上报竞败方最高出价
     * expectCostPrice 默认传渠道侧返回的ECPM
     */
    public static void sendWin(RecyclerAdData adInfo, ArrayList<Double> biddingECPMList) {
        // This overload is the one the ad classes reach, since their getAdInfo() returns
        // RecyclerAdData. Its logic matches the IAd version.
        ADJgLogUtil.d("sendWin");
        if (adInfo == null)
            return;
        if (adInfo.getData() == null)
            return;
        if (biddingECPMList != null) {
            if (biddingECPMList.size() > 1) {
                BigDecimal highestLossPrice;
                if (adInfo != null) {
                    // Same conversion as above: [12.5, 8.3] reports highestLossPrice 830.
                    highestLossPrice = BigDecimal.valueOf(biddingECPMList.get(1)).multiply(new BigDecimal(100));
                    if (highestLossPrice != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("expectCostPrice", adInfo.getData().getEcpm());
                        params.put("highestLossPrice", highestLossPrice.intValue());//分
                        adInfo.sendWinNotification(params);
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("expectCostPrice", adInfo.getData().getEcpm());
                        params.put("highestLossPrice", 0);//分
                        adInfo.sendWinNotification(params);
                    }
                }
            } else {
                if (adInfo != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("expectCostPrice", adInfo.getData().getEcpm());
                    params.put("highestLossPrice", 0);//分
                    adInfo.sendWinNotification(params);
                }
            }
        } else {
            if (adInfo != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("expectCostPrice", adInfo.getData().getEcpm());
                params.put("highestLossPrice", 0);//分
                adInfo.sendWinNotification(params);
            }
        }
    }

    /**
     * 竞价失败，上报原因和竞胜方价格
     * winPrice 分
     * lossReason 1、2、3 分别上报 lossReason 1、101、10001
     */
    public static void sendLoss(RecyclerAdData adInfo, int lossReason, ArrayList<Double> biddingECPMList) {
        ADJgLogUtil.d("sendLoss");
        // Same winPrice rule: 0 for a null or empty list, otherwise index 0 times 100, truncated.
        int winPrice = 0;
        if (biddingECPMList != null && biddingECPMList.size() > 0) {
            winPrice = BigDecimal.valueOf(biddingECPMList.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        // Only types 1 to 3 produce a notification; any other value, or a null ad, is dropped
        // silently.
        if (null != adInfo) {
            if (lossReason == 1) {
                Map<String, Object> params = new HashMap<>(3);
                params.put("winPrice", winPrice);//分
                params.put("lossReason", 1);
                params.put("adnId", 2);
                adInfo.sendLossNotification(params);
            }
            else if (lossReason == 2) {
                Map<String, Object> params = new HashMap<>(3);
                params.put("winPrice", winPrice);//分
                params.put("lossReason", 101);
                params.put("adnId", 2);
                adInfo.sendLossNotification(params);
            }
            else if (lossReason == 3) {
                Map<String, Object> params = new HashMap<>(3);
                params.put("winPrice", winPrice);//分
                params.put("lossReason", 10001);
                params.put("adnId", 2);
                adInfo.sendLossNotification(params);
            }
        }
    }
}
