/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

/** Loads template ads: a count asks for that many views. */
public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError adError);
    }

    private final Context context;
    private final ADSize adSize;
    private final String posId;
    private final NativeExpressADListener listener;
    /**
     * The video option is kept but never passed to the views, so it changes nothing here, unlike
     * the SDK, where it governs video template playback.
     */
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD(final int count) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(posId)) {
                    listener.onNoAD(new AdError(AdStandIn.NO_SLOT, AdStandIn.NO_SLOT_MSG));
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<>();
                // This stub always returns the asked count, with at least one view even for a
                // count of zero, whereas the SDK may return fewer ads than asked.
                for (int i = 0; i < Math.max(1, count); i++) {
                    views.add(new NativeExpressADView(context, posId, i, adSize, listener));
                }
                listener.onADLoaded(views);
            }
        });
    }
}
