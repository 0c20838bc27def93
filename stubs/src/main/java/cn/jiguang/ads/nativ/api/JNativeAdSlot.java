/*
 * Stand-in for the jiguang native ad SDK, written from the adapter's calls only; not the real SDK.
 * A request: the ad position and how many ads (1 unless set); loader, render and style are kept.
 */
package cn.jiguang.ads.nativ.api;

public class JNativeAdSlot {
    private int loader;
    private int render;
    private int adStyle;
    private String adPosition;
    private int adCount = 1;

    public String getAdPosition() {
        return adPosition;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final JNativeAdSlot slot = new JNativeAdSlot();

        public Builder setLoader(int loader) {
            slot.loader = loader;
            return this;
        }

        public Builder setRender(int render) {
            slot.render = render;
            return this;
        }

        public Builder setAdStyle(int adStyle) {
            slot.adStyle = adStyle;
            return this;
        }

        public Builder setAdPosition(String adPosition) {
            slot.adPosition = adPosition;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public JNativeAdSlot build() {
            return slot;
        }
    }
}
