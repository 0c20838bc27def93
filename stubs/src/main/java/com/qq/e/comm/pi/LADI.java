/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.comm.pi;

/** An ad that bids: its price and the bidding notices. */
public interface LADI extends IBidding {
    int getECPM();
}
