/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * Loads as many feed ads as asked for.
 */
package cn.haorui.sdk.core.ad.recycler;

import android.content.Context;

import cn.haorui.sdk.core.loader.BaseLoader;

import java.util.ArrayList;
import java.util.List;

public class RecyclerMixAdLoader extends BaseLoader {
    private final int count;
    private final RecyclerMixAdListener listener;

    public RecyclerMixAdLoader(Context context, String slotId, int count, RecyclerMixAdListener listener) {
        super(context, slotId, listener);
        this.count = count;
        this.listener = listener;
    }

    @Override
    protected void deliver() {
        List<RecyclerAdData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RecyclerAdData ad = new RecyclerAdData(slotId, listener);
            ad.setSize(width, height);
            ads.add(ad);
        }
        listener.onAdLoaded((Object) ads);
        listener.onAdReady((Object) ads);
    }
}
