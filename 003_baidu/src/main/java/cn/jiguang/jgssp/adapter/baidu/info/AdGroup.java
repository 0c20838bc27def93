package cn.jiguang.jgssp.adapter.baidu.info;

import java.util.List;

/**
 * Groups a bid response's ad items with its status. Fields keep the references passed in, so the
 * items list is shared with the caller.
 */
public class AdGroup {

    private String requestId;
    private String bidId;
    private int status;
    private List<AdItem> items;

    public AdGroup(String requestId, String bidId, int status, List<AdItem> items) {
        this.requestId = requestId;
        this.bidId = bidId;
        this.status = status;
        this.items = items;
    }


    public int getStatus() {
        return status;
    }

    public List<AdItem> getItems() {
        return items;
    }

    /**
     * Only the four stored values are exposed; no getter exists for requestId or bidId.
     */
    public static class AdItem {

        private int price;
        private String adId;
        private List<String> winNoticeUrls;
        private List<String> lossNoticeUrls;

        public AdItem(int price, String adId, List<String> winNoticeUrls, List<String> lossNoticeUrls) {
            this.price = price;
            this.adId = adId;
            this.winNoticeUrls = winNoticeUrls;
            this.lossNoticeUrls = lossNoticeUrls;
        }

        public int getPrice() {
            return price;
        }

        public String getAdId() {
            return adId;
        }

        public List<String> getLossNoticeUrls() {
            return lossNoticeUrls;
        }

        public List<String> getWinNoticeUrls() {
            return winNoticeUrls;
        }
    }
}
