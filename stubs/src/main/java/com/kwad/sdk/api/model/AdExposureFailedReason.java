// Stand-in for the ks ad SDK (com.kwad.sdk.*), written from the adapter's calls: why a loaded ad was
// not shown (the winning price when it lost a bid).
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
