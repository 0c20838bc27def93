// Stand-in for the ks ad SDK (com.kwad.sdk.*), written from the adapter's calls: init/start result callback.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
