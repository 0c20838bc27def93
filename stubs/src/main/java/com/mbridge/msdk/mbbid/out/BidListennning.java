/* Stand-in for the Mintegral (MBridge) ad SDK: bid result callbacks (the SDK's own spelling). */
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onSuccessed(BidResponsed responsed);

    void onFailed(String reason);
}
