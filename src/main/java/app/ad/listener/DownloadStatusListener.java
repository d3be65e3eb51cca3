/*
 * Callbacks reporting one download's start, preparation, byte progress, completion, cancellation
 * and errors.
 */
package app.ad.listener;

public interface DownloadStatusListener {
    void onStartDownload();
    void onPrepared();
    void onProgress(int totalBytes, long currentBytes);
    void onCompleted();
    void onCancel();
    void onError(int error, String message);
}
