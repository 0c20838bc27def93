/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): the bid notices an ad takes.
 */
package com.tianmu.ad.base;

public interface IBidding {

    void sendWin();

    void sendLossNotice(int priceCent, int reason);
}
