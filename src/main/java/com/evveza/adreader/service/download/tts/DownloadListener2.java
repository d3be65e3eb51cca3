/*
 * Callbacks for one download, each keyed by its URL: start, byte progress, retry count, extraction
 * start, completion with the output directory, and failure with its exception.
 */
package com.evveza.adreader.service.download.tts;

import java.io.File;

public interface DownloadListener2 {

    void onStart(String url);

    void onProgress(String url, long downloaded, long total);

    void onRetry(String url, int retry);

    void onUnzipStart(String url);

    void onComplete(String url, File outputDir);

    void onFailed(String url, Exception e);

}
