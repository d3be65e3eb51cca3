/*
 * Downloads one URL into a file under the app's external files directory, resuming from the file's
 * current length with a range request. start checks storage and the idle flag, then submits
 * download to a shared background executor at immediate priority. download streams the body into
 * the file and checks the cancel and pause flags between chunks. It reports through Callback2, and
 * after any exception it schedules start again 30 seconds later through a Handler.
 */
package com.evveza.adreader.service.download.tts;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ResumableDownload {
    /**
     * if paused
     */
    private boolean paused = false;

    /**
     * if cancelled
     */
    private boolean cancelled = false;
    /**
     * Resolved once, when the class loads, from the application context and a fixed directory
     * name.
     */
    private static final String DOWNLOAD_DIR = EvveZaApplication.getContext().getExternalFilesDir("downloadTTSPath").getAbsolutePath();
    /**
     * callback when download succeed or failed or canceled
     */
    private Callback2 callback;
    /**
     * url
     */
    private String url;
    /**
     * saved file name
     */
    private String fileName;

    private int progress = 0;

    /**
     * False while download is running. start and resume return at once while it is false.
     */
    private boolean idle;

    public ResumableDownload(String url, Callback2 callback,int progress) {
        this.url = url;
        // The name comes from the URL's hashCode, so the same URL always maps to the same file and
        // resumes it. A negative hash gives the name a leading minus sign.
        this.fileName = url.hashCode() + ".tar.gz";
        this.callback = callback;
        this.idle = true;
        this.progress = progress;
    }

    private void download() {
        this.idle = false;
        InputStream input = null;
        RandomAccessFile file = null;
        File mTargetFile = null;
        try {

            File dir = new File(DOWNLOAD_DIR);
            if (!dir.exists())
                dir.mkdir();

            mTargetFile = new File(DOWNLOAD_DIR, fileName);
            long fileLength;
            if (!mTargetFile.exists()) {
                mTargetFile.createNewFile();
                fileLength = 0;
            } else fileLength = mTargetFile.length();

            // HTTP header names are case-insensitive, so this upper-case name is read as the usual
            // Range header.
            Request request = new Request.Builder().url(url).addHeader("RANGE", "bytes=" + fileLength + "-").build();

            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            if (response == null) return;
            // A 416 means the requested start lies at or past the end of the resource. The code
            // takes that as the file already being whole and reports it complete.
            if (response.code() == 416) {
                callback.onComplete(ResumableDownload.this, mTargetFile.getAbsolutePath());
                return;
            }
            if (!response.isSuccessful()) {
                response.body().close();
                callback.onError(ResumableDownload.this);
                return;
            }
            input = response.body().byteStream();
            // The remaining part's length plus the bytes on disk gives the full size; for example,
            // 400 on disk and 600 remaining gives 1000.
            long length = response.body().contentLength() + fileLength;

            // Mode "rwd" writes the file content through to storage on every write.
            file = new RandomAccessFile(mTargetFile, "rwd");
            file.seek(fileLength);
            final byte[] buffer = new byte[16 * 1024];
            int count = 0;
            int offset = 0;

            // Each read asks for at most 14 KB, though the buffer holds 16 KB.
            while ((count = input.read(buffer, 0, 14 * 1024)) > 0) {
                // The flags are checked after a chunk is read but before it is written. A pause or
                // cancel therefore leaves the file ending at the last written chunk, and the next
                // run resumes exactly there.
                if (cancelled) {
                    callback.onCancelled(ResumableDownload.this);
                    return;
                }
                if (paused) {
                    callback.onPaused(ResumableDownload.this, progress);
                    return;
                }
                offset += count;
                file.write(buffer, 0, count);
                // This is a percent of the whole file: with 400 bytes on disk, 200 new and length
                // 1000, (200 + 400) * 100 / 1000 = 60. The long fileLength makes the sum a long,
                // so the product does not overflow an int.
                int progress = (int) ((offset + fileLength) * 100L / length);
                updateProgress(progress);
            }
            response.body().close();

            callback.onComplete(ResumableDownload.this, mTargetFile.getAbsolutePath());

        } catch (Exception e) {
            e.printStackTrace();
            // Every exception schedules another start after 30 seconds, so failures keep retrying
            // until a run ends without one. Each retry still passes through the storage and idle
            // checks.
            retryHandler.sendEmptyMessageDelayed(1, 30 * 1000);
            callback.onError(ResumableDownload.this);
        }finally{
            // Reset in finally, so every ending, whether complete, paused, cancelled or failed,
            // lets start or resume run again.
            idle = true;
            try{
                if(input != null) input.close();
                if(file != null) file.close();
                // A cancelled download's file is deleted after closing, so a later start begins
                // from zero.
                if(cancelled && mTargetFile != null) mTargetFile.delete();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * update progress
     */
    private void updateProgress(int progress) {
        // Zero is never reported and 100 always is. Other values go out only when they are more
        // than one point past the stored progress; from 10, a value of 12 is reported but 11 is
        // not.
        if (callback == null || progress == 0) return;
        if (progress == 100) {
            callback.onProgress(this, 100);
        } else if (progress - this.progress > 1) {
            this.progress = progress;
            callback.onProgress(this, progress);
        } else if (paused) {
            callback.onPaused(this, progress);
        }
    }

    /**
     * cancel
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * if it's paused
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * pause
     */
    public void pause() {
        paused = true;
    }

    /**
     * the progress of this file
     */
    public int getProgress() {
        return progress;
    }

    /**
     * continue download
     */
    public void resume() {
        // Does nothing while a run is active; clearing the pause flag lets the next download loop
        // continue past its checks.
        if (!idle) return;
        paused = false;
        start();
    }

    /**
     * start to download
     */
    public synchronized void start() {
        // When external storage is not mounted, the only outcome is onStorageUnavailable, and
        // nothing is queued.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            callback.onStorageUnavailable(this);
            return;
        }
        if (!idle) return;
        // Reports the stored progress before the background run begins.
        callback.onProgress(this, progress);
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                download();
            }
        });
    }

    public String getUrl() {
        return url;
    }

    @lint.LintSuppress(value = "HandlerLeak")
    private Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ResumableDownload.this.start();
        }
    };

    public interface Callback2 {
        /**
         * task is paused
         */
        void onPaused(ResumableDownload download, int progress);

        /**
         * task succeed
         */
        void onComplete(ResumableDownload download, String path);

        /**
         * task is canceled
         */
        void onCancelled(ResumableDownload download);

        /**
         * task failed
         */
        void onError(ResumableDownload download);

        /**
         * progress changed
         */
        void onProgress(ResumableDownload download, int progress);

        /**
         * there is no sdcard
         */
        void onStorageUnavailable(ResumableDownload download);
    }

    private final int maxAttempts = 1;


}
