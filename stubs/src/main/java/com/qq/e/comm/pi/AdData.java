/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.comm.pi;

/** The data bound to an express ad view. */
public class AdData {
    private final int adPatternType;

    public AdData(int adPatternType) {
        this.adPatternType = adPatternType;
    }

    public int getAdPatternType() {
        return adPatternType;
    }
}
