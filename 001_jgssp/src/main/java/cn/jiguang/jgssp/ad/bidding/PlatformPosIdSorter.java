/*
 * Drops every bidding platform position id from the given list in place, then sorts what remains
 * with EcpmComparator. process runs these two steps in that order, so bidding entries never reach
 * the sort, and it does not use its other arguments.
 */
package cn.jiguang.jgssp.ad.bidding;

import cn.jiguang.jgssp.core.sort.EcpmComparator;
import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.data.ADSuyiPosId;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlatformPosIdSorter implements IPosIdProcessor {

    //广告平台Id比较器
    private EcpmComparator comparator = new EcpmComparator();

    /**
     * 移除所有bidding广告
     */
    private void removeBidPosIds(List<ADSuyiPlatformPosId> list) {
        // Matches are gathered first and removed in one removeAll call, because removing while the
        // for-each loop runs would throw ConcurrentModificationException.
        List<ADSuyiPlatformPosId> tempList = new ArrayList<>();

        for (ADSuyiPlatformPosId platformPosId : list) {
            if (platformPosId.isBidType()) {
                tempList.add(platformPosId);
            }
        }
        list.removeAll(tempList);
    }

    /**
     * 广告平台id排序
     */
    private void sortPosIds(List<ADSuyiPlatformPosId> list) {
        Collections.sort(list, comparator);
    }

    @Override
    public void process(ADSuyiPosId adSuyiPosId, List<ADSuyiPlatformPosId> list, String adType, ADSuyiAd adSuyiAdInstance, ADJgAdListener listener) {
        removeBidPosIds(list);
        sortPosIds(list);
    }
}
