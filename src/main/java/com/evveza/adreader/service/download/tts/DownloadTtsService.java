/*
 * Runs a background service that begins a resumable download of an offline text-to-speech data
 * archive when created, and stays registered on the default EventBus while started.
 */
package com.evveza.adreader.service.download.tts;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;

public class DownloadTtsService extends Service {
    private static final String TAG = "DownloadTtsService";

    /**
     * Any exception from startService is only printed, so callers get no failure signal.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, DownloadTtsService.class);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound and is used only through startService.
        return null;
    }
    String downloadUrl = "https://cdn.example/apks/baidu/OfflineTTSDatFiles.tar.gz";
    /**
     * 开始下载
     */
    private void startDownload() {
        ResumableDownload download = new ResumableDownload(downloadUrl,callback,0);
        download.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per instance, before any onStartCommand, so later start calls do not
        // restart the download.
        startDownload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onStartCommand, so the default bus no longer references
        // this stopped service.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventBus.getDefault().register(this);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Every handler has an empty body, so progress, completion and errors lead to no action here.
     */
    private ResumableDownload.Callback2 callback = new ResumableDownload.Callback2() {
        @Override
        public void onPaused(ResumableDownload download, int progress) {
        }

        @Override
        public void onComplete(ResumableDownload download, String path) {
        }

        @Override
        public void onCancelled(ResumableDownload download) {
        }

        @Override
        public void onError(ResumableDownload download) {
        }

        @Override
        public void onProgress(ResumableDownload download, int progress) {
        }

        @Override
        public void onStorageUnavailable(ResumableDownload download) {
        }
    };

}
