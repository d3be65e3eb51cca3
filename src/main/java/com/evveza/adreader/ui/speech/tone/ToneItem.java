/*
 * Describes one voice tone and tracks its download. From the tone's file name the constructor
 * derives the download address, the local archive, the extraction folder and the base folder. It
 * starts as downloaded if the extraction folder already exists. As a download listener, the item
 * changes its own state and progress, and on start, unzip, progress and completion it posts
 * DownloadChangedEvent so ToneFragment redraws the list.
 */
package com.evveza.adreader.ui.speech.tone;

import androidx.annotation.DrawableRes;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.service.db.AppFileHelper;
import com.evveza.adreader.service.download.tts.DownLoadState;
import com.evveza.adreader.service.download.tts.DownloadListener2;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ToneItem implements DownloadListener2 {
    public static final String CDN_BASE_URL = "https://cdn.reader.example/static/app/tts/";
    public static final String APP_DIR_PREFIX = "app/baidu/";

    public String name;
    public String fileName;
    public int iconRes;
    public int progress;

    /**
     * Package-private. It is read by ToneFragment's click handler and by ToneViewHolder to choose
     * what the row shows.
     */
    DownLoadState state = DownLoadState.NONE;
    public String downloadUrl;
    public File archiveFile;
    public File extractDir;
    public File baseDir;

    public ToneItem(String name, String fileName, @DrawableRes int resId) {
        iconRes = resId;
        this.name = name;
        this.fileName = fileName;
        // The address is the base address followed by fileName and ".tar.gz". The archive and
        // extraction folder sit under the same app-relative folder, so fileName "x" gives archive
        // "app/baidu/x.tar.gz" and folder "app/baidu/x".
        this.downloadUrl = CDN_BASE_URL + fileName + ".tar.gz";
        this.archiveFile = AppFileHelper.getAppFile(Util.getApp(), APP_DIR_PREFIX + fileName + ".tar.gz");
        this.extractDir = AppFileHelper.getAppFile(Util.getApp(), APP_DIR_PREFIX + fileName);
        this.baseDir = AppFileHelper.getAppFile(Util.getApp(), APP_DIR_PREFIX);
        // Only the extracted folder counts as downloaded; an archive left on disk without its
        // folder leaves the state NONE.
        if (extractDir != null && extractDir.exists()) {
            this.state = DownLoadState.DOWNLOADED;
        }
    }

    private void markDownloaded() {
        state = DownLoadState.DOWNLOADED;
    }

    @Override
    public void onUnzipStart(String url) {
        state = DownLoadState.DOWNLOADING;
        EventBus.getDefault().post(new DownloadChangedEvent());
    }

    @Override
    public void onStart(String url) {
        state = DownLoadState.DOWNLOADING;
        EventBus.getDefault().post(new DownloadChangedEvent());
    }

    @Override
    public void onFailed(String url, Exception error) {
        state = DownLoadState.NONE;
    }

    @Override
    public void onComplete(String url, File targetDir) {
        progress = 100;
        // The state changes on the calling thread, as in the other callbacks, and an event is
        // posted so the row shows as downloaded.
        markDownloaded();
        EventBus.getDefault().post(new DownloadChangedEvent());
    }

    @Override
    public void onProgress(String url, long curLen, long maxLen) {
        state = DownLoadState.DOWNLOADING;
        // A float percentage truncated to an int; 512 of 2048 bytes gives 25.
        progress = (int) (curLen * 100f / maxLen);
        YYLog.logD("down_load"," onDownloadProgress downloaded = "
                +curLen+" total = "+maxLen+" progress = "+progress);
        EventBus.getDefault().post(new DownloadChangedEvent());
    }

    /**
     * Keeps the row in the downloading state without posting an event.
     */
    @Override
    public void onRetry(String url, int attempt) {
        state = DownLoadState.DOWNLOADING;
    }



}
