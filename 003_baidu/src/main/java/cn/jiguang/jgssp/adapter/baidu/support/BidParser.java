/*
 * Turns a bid server's JSON reply into an AdGroup holding the request id, bid id, status and one
 * AdItem per bid object. Each AdItem gets its win and loss URL lists from parseUrlList.
 * BidRequester calls it and treats a null result as a failed bid.
 */
package cn.jiguang.jgssp.adapter.baidu.support;

import android.text.TextUtils;

import cn.jiguang.jgssp.adapter.baidu.info.AdGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidParser {
    public static AdGroup parseBidResponse(JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            String id = json.optString("reqid", "");
            String bidId = json.optString("bidid", "");
            // A missing status becomes -1, which BidRequester treats like any other nonzero
            // status, as a failure.
            int status = json.optInt("status", -1);

            // Stays null when "bids" is absent or empty, so callers must check for null as well as
            // for an empty list.
            List<AdGroup.AdItem> bids = null;
            JSONArray jsonBids = json.optJSONArray("bids");
            if (jsonBids != null && jsonBids.length() > 0) {
                bids = new ArrayList<>();
                for (int i = 0; i < jsonBids.length(); i++) {
                    // Entries that are not JSON objects are skipped, and a missing price reads as
                    // 0.
                    JSONObject jsonBid = jsonBids.optJSONObject(i);
                    if (jsonBid != null) {
                        int price = jsonBid.optInt("price");
                        String adId = jsonBid.optString("adid");
                        JSONArray jsonNUrl = jsonBid.optJSONArray("nurl");
                        JSONArray jsonLUrl = jsonBid.optJSONArray("lurl");
                        AdGroup.AdItem adItem = new AdGroup.AdItem(price, adId, parseUrlList(jsonNUrl), parseUrlList(jsonLUrl));
                        bids.add(adItem);
                    }
                }
            }
            return new AdGroup(id, bidId, status, bids);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Always returns a list, empty for a null or empty array, and leaves out empty strings.
     */
    public static List<String> parseUrlList(JSONArray jsonArray) {
        List<String> urlList = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return urlList;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            String url = jsonArray.optString(i);
            if (!TextUtils.isEmpty(url)) {
                urlList.add(url);
            }
        }

        return urlList;
    }
}
