/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * Video events; the stand-in's ads are image ads, so it reports none.
 */
package cn.haorui.sdk.core.ad.recycler;

public interface ExpressMediaListener {
    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoCompleted();

    void onVideoError(int code, String message);

    void onVideoResume();
}
