/*
 * Runs archive downloads on a pool of three threads. Each download call wraps the URL, archive
 * file, output directory and listener in a DownloadTask that shares one HTTP client, then queues
 * it.
 */
package com.evveza.adreader.service.download.tts;

import com.evveza.common.http.HttpEngine;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();
    /**
     * At most three tasks run at once; later ones wait in the pool's queue until a thread frees
     * up.
     */
    private final ExecutorService executor =
            Executors.newFixedThreadPool(3);

    private final OkHttpClient client;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The constructor is public, so further instances can exist beside INSTANCE, each with its own
     * pool.
     */
    public DownloadManager() {
        this.client = HttpEngine.getInstance().getOkHttpClient();
    }

    /**
     * 开始下载任务
     */
    public void download(String url,
                         File archiveFile,
                         File outputDir,
                         DownloadListener2 listener) {

        // A maxRetries of 1 allows two attempts in total before the listener gets onFailed.
        DownloadTask task = new DownloadTask(
                client,
                url,
                archiveFile,
                outputDir,
                1,
                listener
        );
        executor.execute(task);
    }
}
