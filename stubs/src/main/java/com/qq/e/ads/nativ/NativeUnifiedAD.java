/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

/** Loads self-render ads: a count asks for that many. */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(posId)) {
                    listener.onNoAD(new AdError(AdStandIn.NO_SLOT, AdStandIn.NO_SLOT_MSG));
                    return;
                }
                List<NativeUnifiedADData> list = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    list.add(new NativeUnifiedADData(posId, i));
                }
                listener.onADLoaded(list);
            }
        });
    }
}
