package com.elmetor.android;

/**
 * Single-method callback that starts the download of a chosen link, named by its label.
 */
public interface DownloadCallback {
    /**
     * Implementations receive the chosen link together with the label that names it.
     */
    void startDownload(String url, String label);
}
