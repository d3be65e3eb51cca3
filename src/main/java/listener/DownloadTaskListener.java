package listener;

import app.ad.listener.DownloadStatusListener;

/** Listener of an app-download task started from an ad; same callbacks as {@link DownloadStatusListener}. */
public interface DownloadTaskListener extends DownloadStatusListener {
}
