/*
 * Downloads an archive with an HTTP range request that continues from the bytes already on disk.
 * It then unpacks the archive as tar.gz into a directory and deletes it, repeating the whole
 * sequence when any step throws. run drives the attempts, downloadArchive writes the bytes, and
 * extractArchive hands the file to TarGzExtractor. The listener gets onStart once, then progress,
 * onUnzipStart and onComplete on success, or onRetry or onFailed after each failed attempt.
 */
package com.evveza.adreader.service.download.tts;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {

    private final OkHttpClient client;
    private final String url;
    private final File archiveFile;
    private final File outputDir;
    private final DownloadListener2 listener;
    private final int maxRetries;

    /**
     * Never reset, so running the same instance a second time continues from the earlier count.
     */
    private int retryCount = 0;
    private static final int BUFFER_SIZE = 8192;

    /**
     * Volatile because cancel may be called from another thread. It is read only at the top of
     * each loop pass, so an attempt already running goes on to its end.
     */
    private volatile boolean cancelled = false;


    public DownloadTask(OkHttpClient client,
                        String url,
                        File archiveFile,
                        File outputDir,
                        int maxRetries,
                        DownloadListener2 listener) {
        this.client = client;
        this.url = url;
        this.archiveFile = archiveFile;
        this.outputDir = outputDir;
        this.maxRetries = maxRetries;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onStart(url);
        // With maxRetries 1: the first attempt fails, retryCount becomes 1 and onRetry(1) fires.
        // The second fails, retryCount becomes 2, which is above 1, so onFailed fires and the loop
        // ends.
        while (retryCount <= maxRetries && !cancelled) {
            try {
                downloadAndExtract();
                return;
            } catch (Exception e) {
                retryCount++;
                // Removing the partial archive makes the next attempt request from byte zero
                // instead of resuming.
                deleteArchive();
                if (retryCount > maxRetries) {
                    listener.onFailed(url, e);
                } else {
                    listener.onRetry(url, retryCount);
                }
            }
        }
    }

    /* ===================== 核心流程 ===================== */

    private void downloadAndExtract() throws Exception {
        downloadArchive();        // 1️⃣ 断点下载
        extractArchive();         // 2️⃣ 解压
    }

    /* ===================== 下载（支持断点） ===================== */

    private void downloadArchive() throws Exception {

        // The length already on disk is the resume offset; for example, 300 bytes on disk sends
        // Range: bytes=300-.
        long downloaded = archiveFile.exists() ? archiveFile.length() : 0;

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Range", "bytes=" + downloaded + "-")
                .build();

        try (Response response = client.newCall(request).execute()) {

            if (!response.isSuccessful()) {
                throw new IOException("Download failed");
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("Empty body");
            }
            // The total comes from the Content-Range size when present; otherwise it is the body
            // length, which OkHttp gives as -1 when unknown.
            long total = totalLength(response, downloaded);
            InputStream input = body.byteStream();
            RandomAccessFile raf = new RandomAccessFile(archiveFile, "rw");
            // A 206 means the server honoured the range, so writing continues at the offset. Any
            // other success code is taken as the full file, so the file is truncated and the
            // counter restarts at zero.
            if (response.code() == 206) {
                raf.seek(downloaded);                         // 断点
            } else {
                raf.setLength(0);                             // 重新开始
                downloaded = 0;
            }

            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = input.read(buffer)) != -1) {
                raf.write(buffer, 0, len);
                downloaded += len;
                listener.onProgress(url, downloaded, total);
            }
            // After the stream ends, one last report gives the total as both values.
            listener.onProgress(url,total, total);
            raf.close();
            input.close();
        }
    }
    /* ===================== 工具方法 ===================== */
    private long totalLength(Response response, long resumeFrom) {
        // In a value like "bytes 200-1000/5000", the text after the last slash is the full archive
        // size, 5000, not the size of this part.
        String contentRange = response.header("Content-Range");
        if (contentRange != null) {
            // bytes 200-1000/5000
            return Long.parseLong(
                    contentRange.substring(contentRange.lastIndexOf("/") + 1)
            );
        }
        return response.body().contentLength();
    }

    private void deleteArchive() {
        if (archiveFile.exists()) {
            archiveFile.delete();
        }
    }

    private void extractArchive() throws Exception {
        listener.onUnzipStart(url);
        outputDir.mkdirs();
        TarGzExtractor.extractTarGz(archiveFile, outputDir);
        // The archive is removed only after extraction succeeds. If extraction throws, run's
        // deleteArchive removes it instead.
        if (archiveFile.exists()) {
            archiveFile.delete();
        }
        listener.onComplete(url,outputDir);
    }

    /**
     * This only sets the flag, which run checks before starting another attempt.
     */
    public void cancel() {
        cancelled = true;
    }

}
