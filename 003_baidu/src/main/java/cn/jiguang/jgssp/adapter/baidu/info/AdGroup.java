package cn.jiguang.jgssp.adapter.baidu.info;

import java.util.List;

/**
 * Groups a placement's ad items with their priority. Fields keep the references passed in, so the
 * items list is shared with the caller.
 */
public class AdGroup {

    private String placementId; //推广位ID
    private String placementName; //推广位名称
    private int priority; //优先级
    private List<AdItem> items;

    public AdGroup(String placementId, String placementName, int priority, List<AdItem> items) {
        this.placementId = placementId;
        this.placementName = placementName;
        this.priority = priority;
        this.items = items;
    }


    public int getPriority() {
        return priority;
    }

    public List<AdItem> getItems() {
        return items;
    }

    /**
     * Only the four stored values are exposed; no getter exists for placementId or placementName.
     */
    public static class AdItem {

        private int content;
        private String impressionUrls;
        private List<String> clickUrls;
        private List<String> type;

        public AdItem(int content, String impressionUrls, List<String> clickUrls, List<String> type) {
            this.content = content;
            this.impressionUrls = impressionUrls;
            this.clickUrls = clickUrls;
            this.type = type;
        }

        public int getType() {
            return content;
        }

        public String getContent() {
            return impressionUrls;
        }

        public List<String> getImpressionUrls() {
            return type;
        }

        public List<String> getClickUrls() {
            return clickUrls;
        }
    }
}
