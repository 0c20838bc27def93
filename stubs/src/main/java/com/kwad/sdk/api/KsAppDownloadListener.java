// Stand-in for the ks ad SDK (com.kwad.sdk.*), written from the adapter's calls: download progress of
// an app ad.
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
