/*
 * Downloads one APK over HTTP into the app's external downloadPath directory, resuming from
 * whatever part of the file is already there. start checks storage and the canStart guard, reports
 * the stored progress and runs download on a background executor. pause and cancel only set flags
 * that the download loop checks after each read. Results go back through TaskListener, and any
 * failure schedules another start through handler after 30 seconds. canStart is false only while
 * download runs, and download resets it in its finally block, which also deletes the file after a
 * cancel.
 */
package com.evveza.adreader.service.download.apk;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {
    private String title;
    //下载的路径
    private String url;
    //文件路径
    public static final String DOWNLOAD_DIR = EvveZaApplication.getContext().getExternalFilesDir("downloadPath").getAbsolutePath();
    private String fileName;
    private boolean paused = false;
    private boolean cancelled = false;
    private ApkDownloadNotifier notifier;
    private TaskListener listener;
    //线程个数
    private final int threadCount = 1;
    //下载进度
    private int progress = 0;
    /**
     * True when no download is running; resume and start do nothing while it is false.
     */
    private boolean canStart;

    public interface TaskListener {
        void onPaused(DownloadTask task, int progress);

        void onProgress(DownloadTask task, int progress);

        void onCancelled(DownloadTask task);

        void onStorageUnavailable(DownloadTask task);

        void onComplete(DownloadTask task, String filePath);

        void onDownloadFailed(DownloadTask task);
    }

    public boolean isPaused() {
        return paused;
    }

    public int getProgress() {
        return progress;
    }

    public DownloadTask(String url, String title, TaskListener listener, int progress) {
        this.title = title;
        this.url = url;
        // The same URL always gives the same file name, which lets a restarted task resume the
        // partial file.
        this.fileName = url.hashCode() + ".apk";
        this.listener = listener;
        canStart = true;
        // Starting percentage, such as a restored entry's value, which start shows before any
        // bytes arrive.
        this.progress = progress;
    }

    private void download() {
        canStart = false;
        RandomAccessFile accessFile = null;
        InputStream is = null;
        File apkFile = null;
        try {
            //创建目录
            File dir = new File(DOWNLOAD_DIR);
            if (!dir.exists()) {
                dir.mkdir();
            }
            //创建文件
            apkFile = new File(DOWNLOAD_DIR, fileName);
            // The partial file's length becomes the byte offset requested from the server.
            long downloaded = 0;
            if (!apkFile.exists()) {
                apkFile.createNewFile();
            } else {
                downloaded = apkFile.length();
            }
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("RANGE", "bytes=" + downloaded + "-")
                    .build();
            Response response = client.newCall(request).execute();
            if (response != null) {
                // 416 means the requested range starts at or beyond the end of the file, which is
                // taken to mean the file is already complete.
                if (response.code() == 416) {
                    listener.onComplete(this, apkFile.getAbsolutePath());
                    return;
                }
                if (!response.isSuccessful()) {
                    response.body().close();
                    throw new IOException("HTTP " + response.code());
                }
                // Any code other than 206 means the server ignored the range and is sending the
                // whole file, so writing restarts at 0 and setLength below truncates the old
                // partial data.
                if (response.code() != 206) {
                    downloaded = 0;
                }
                is = response.body().byteStream();
                long contentLength = response.body().contentLength();
                // For a partial response contentLength is the remaining byte count, so this sum is
                // the full size. For example, 1048576 bytes on disk and 3145728 remaining give
                // 4194304; after another 1048576 bytes, percent is 2097152 × 100 / 4194304 = 50.
                long toDownload = downloaded + contentLength;
                int readLength = 0;
                int length = 0;
                // rwd mode writes file content to storage synchronously with each write.
                accessFile = new RandomAccessFile(apkFile, "rwd");
                accessFile.setLength(downloaded);
                accessFile.seek(downloaded);
                byte[] buffer = new byte[16 * 1024];
                // Each read asks for at most 14336 of the 16384 buffer bytes.
                int readLimit = (int) (buffer.length * 0.875);
                while ((length = is.read(buffer, 0, readLimit)) > 0) {
                    // The flags are checked after a read but before writing, so that chunk is
                    // dropped; the file length still marks the exact resume point.
                    if (cancelled) {
                        listener.onCancelled(this);
                        return;
                    }
                    if (paused) {
                        listener.onPaused(this, progress);
                        return;
                    }
                    readLength += length;
                    accessFile.write(buffer, 0, length);
                    int percent = (int) ((readLength + downloaded) * 100 / toDownload);
                    reportProgress(percent);
                }
                response.body().close();
                listener.onComplete(this, apkFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // retry after 30 seconds
            handler.sendEmptyMessageDelayed(1, 30000);
            listener.onDownloadFailed(this);
        } finally {
            canStart = true;
            try {
                if (is != null) {
                    is.close();
                }
                if (accessFile != null) {
                    accessFile.close();
                }
                if (cancelled && apkFile != null) {
                    apkFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created with no explicit looper, so it posts to the looper of the thread that constructs the
     * task.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            start();
        };
    };

    /**
     * Ignores 0, always passes 100, and otherwise reports only jumps of more than one point over
     * the last reported value: from 10, a value of 11 is skipped and 12 is reported and stored.
     */
    private void reportProgress(int progress) {
        if (listener == null) return;
        if (progress == 0) return;
        if (progress == 100) {
            listener.onProgress(this, 100);
        } else {
            if (progress - this.progress > 1) {
                this.progress = progress;
                listener.onProgress(this, progress);
            } else {
                if (paused) {
                    listener.onPaused(this, progress);
                }
            }
        }
    }

    /**
     * A paused task that is not running is deleted and reported at once. A running one is stopped
     * at the loop's next check, which reports onCancelled and deletes the file in finally.
     */
    public void cancel() {
        cancelled = true;
        if (paused && canStart) {
            new File(DOWNLOAD_DIR, fileName).delete();
            listener.onCancelled(this);
        }
    }

    public ApkDownloadNotifier getNotifier() {
        return notifier;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void pause() {
        paused = true;
    }

    /**
     * Ignored while a download is still running, in which case paused stays set.
     */
    public void resume() {
        if (!canStart) {
            return;
        }
        paused = false;
        start();
    }

    public void setNotifier(ApkDownloadNotifier notifier) {
        this.notifier = notifier;
    }

    /**
     * Storage is checked first, so an unmounted state reports onStorageUnavailable even while a
     * download is running. The immediate onProgress shows the stored percentage before the
     * background work begins.
     */
    public synchronized void start() {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            listener.onStorageUnavailable(this);
            return;
        }
        if (!canStart) {
            return;
        }
        listener.onProgress(this, progress);
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                download();
            }
        });
    }
}
