/*
 * Callbacks for a managed download task, covering start, progress with speed, state changes,
 * pause, resume, retry, waiting, removal, errors and finish.
 */
package app.ad.listener;

public interface DownloadTaskListener {
    void onStarted();
    void onProgress(long totalBytes, long currentSpeed, long downloadedBytes);
    void onCancelled();
    void onStateChanged(boolean isDownloading);
    void onRetry();
    void onError(int code, String message);
    void onFinish();
    void onPause();
    void onResume();
    void onRemoved();
    void onWaiting();
}
