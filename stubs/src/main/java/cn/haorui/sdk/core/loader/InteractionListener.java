/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 */
package cn.haorui.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
