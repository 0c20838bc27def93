/*
 * Orders ad slot candidates for sorting. A higher ECPM comes first, and ties fall back to each
 * candidate's platform priority, looked up in PlatformManager, with the smaller priority value
 * first.
 */
package cn.jiguang.jgssp.core.sort;

import cn.jiguang.jgssp.device.oaid.PlatformManager;
import cn.jiguang.jgssp.core.model.PriorityPlatform;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;

import java.util.Comparator;

public class EcpmComparator implements Comparator<ADSuyiPlatformPosId> {
    @Override
    public int compare(ADSuyiPlatformPosId o1, ADSuyiPlatformPosId o2) {
        if (o1.getECPM() - o2.getECPM() > 0) {
            return -1;
        } else if (o1.getECPM() - o2.getECPM() < 0) {
            return 1;
        } else {
            // Same ECPM: order by platform priority
            ADSuyiPlatform platform1 = PlatformManager.getInstance().getPlatform(o1.getPlatform());
            ADSuyiPlatform platform2 = PlatformManager.getInstance().getPlatform(o2.getPlatform());
            // Both platforms must be known and implement PriorityPlatform. Otherwise the tie stays
            // at 0, so a stable sort keeps their input order.
            if (platform1 != null && platform2 != null && platform1 instanceof PriorityPlatform && platform2 instanceof PriorityPlatform) {
                return ((PriorityPlatform) platform1).getPriority() - ((PriorityPlatform) platform2).getPriority();
            }
        }
        return 0;
    }
}
