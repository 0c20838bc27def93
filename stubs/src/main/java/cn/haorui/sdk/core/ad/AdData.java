/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * The ad's data: its price (ecpm, in cents, as text).
 */
package cn.haorui.sdk.core.ad;

public class AdData {
    private final String ecpm;

    public AdData(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }
}
