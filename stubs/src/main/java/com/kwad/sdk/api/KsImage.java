// Stand-in for the ks ad SDK (com.kwad.sdk.*), written from the adapter's calls: an ad image.
package com.kwad.sdk.api;

public interface KsImage {
    boolean isValid();

    String getImageUrl();
}
