/*
 * Turns the comparison price list from the bidding side into SDK bid and loss reports through an
 * AdEcpmReporter. Prices arrive as doubles and are multiplied by 100, then truncated to int. Index
 * 1 is taken as the price to bid with, and index 0 as the winning price on a loss.
 */
package cn.jiguang.jgssp.adapter.ksad.util;

import cn.jiguang.jgssp.adapter.ksad.exposure.AdEcpmReporter;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.math.BigDecimal;
import java.util.ArrayList;

public class EcpmUtils {
    /**
     * 上报竞价价格：集合中有两个及以上价格时，以下标为1的价格乘以 100 作为竞败方价格，否则使用广告自身的 ecpm
     * @param originEcpms 比价价格集合
     */
    public static void applyBidPrice(AdEcpmReporter adEcpmReporter, ArrayList<Double> originEcpms) {
        // A null list, a list of one price and an empty list all fall back to the ad's own ECPM.
        if (originEcpms == null) {
            if (adEcpmReporter != null) {
                adEcpmReporter.setBidEcpm(adEcpmReporter.getECPM());
            }
        } else if (originEcpms.size() > 1) {
            if (adEcpmReporter != null) {
                Double ecpm = originEcpms.get(1); // 价格列表中下标为1的值
                // BigDecimal.valueOf goes through the double's string form, so 8.3 becomes exactly
                // 830 rather than 829; intValue then drops any fraction, so 8.345 gives 834.
                BigDecimal data = BigDecimal.valueOf(ecpm).multiply(new BigDecimal(100));
                if (data != null) { // 传竞败方的 ecpm（乘以 100）
                    adEcpmReporter.setBidEcpm(data.intValue());
                } else {
                    adEcpmReporter.setBidEcpm(adEcpmReporter.getECPM());
                }
            }
        } else {
            if (adEcpmReporter != null) {
                adEcpmReporter.setBidEcpm(adEcpmReporter.getECPM());
            }
        }

    }

    /**
     * 各类竞胜失败上报
     * @param condition 竞败类型，取值 1、2、3
     * @param originEcpms 比价价格集合，下标为0的价格乘以 100 作为 winEcpm 上报
     */
    public static void reportExposureFailure(AdEcpmReporter adEcpmReporter, int condition, ArrayList<Double> originEcpms) {
        int winEcpm = 0;
        if (originEcpms != null && originEcpms.size() > 0) {
            // For [12.5, 8.3] winEcpm is 1250; a null or empty list leaves it at 0.
            winEcpm = BigDecimal.valueOf(originEcpms.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        if (adEcpmReporter != null) {
            if (condition == 1) { // 价格不敌其他竞价方
                AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                adExposureFailedReason.winEcpm = winEcpm;
                // Condition 1 is sent as status 2 with the winning price attached; conditions 2
                // and 3 map to status 0 and 1 without a reason, and any other value reports
                // nothing.
                adEcpmReporter.reportAdExposureFailed(2, adExposureFailedReason);
            } else if (condition == 2) {
                adEcpmReporter.reportAdExposureFailed(0, null);
            } else if (condition == 3) {
                adEcpmReporter.reportAdExposureFailed(1, null);
            }
        }
    }
}
