/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> list);

    void onNoAD(AdError adError);
}
