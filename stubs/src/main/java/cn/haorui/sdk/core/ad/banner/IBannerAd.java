/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 */
package cn.haorui.sdk.core.ad.banner;

import android.view.ViewGroup;

import cn.haorui.sdk.core.ad.IAd;
import cn.haorui.sdk.core.loader.InteractionListener;

public interface IBannerAd extends IAd {
    void setInteractionListener(InteractionListener listener);

    void showAd(ViewGroup container);

    boolean isAdValid();
}
