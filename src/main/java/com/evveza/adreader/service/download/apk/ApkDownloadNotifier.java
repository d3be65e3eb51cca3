/*
 * Shows a download's progress as a standard Android notification with a progress bar and a large
 * icon that changes with the state. The constructor clears any notification under the same id,
 * builds a NotificationCompat builder and a delete intent, and only then marks the notifier ready.
 * updateProgress is then called repeatedly to rewrite the title, text, icon and tap broadcast, and
 * reposts the notification under the same id. If the builder cannot be made, ready stays false and
 * every updateProgress call returns without showing anything.
 */
package com.evveza.adreader.service.download.apk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evveza.adreader.R;

public class ApkDownloadNotifier {
    private int notificationId;
    private NotificationCompat.Builder builder;
    private Intent intent;
    /**
     * Set true only after createBuilder succeeds, so updateProgress never touches a null builder
     * or intent.
     */
    private boolean ready = false;

    public ApkDownloadNotifier(Context context, String url, int id, String channelId, String channelName, String broadcastReceiverName) {
        notificationId = id;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // cancel the old notification.
        cancel(notificationManager);

        if (!createBuilder(context, channelId, channelName)) return;
        ready = true;

        // This one Intent is reused on every update: only its "state" extra is rewritten, and the
        // "url" extra tells the receiver which download the broadcast concerns.
        intent = new Intent(broadcastReceiverName);
        intent.putExtra("url", url);

        // 取消
        Intent ti = new Intent(broadcastReceiverName);
        ti.putExtra("url", url);
        ti.putExtra("state", "cancel");
        // Request code notificationId + 80 keeps this PendingIntent apart from the tap one, which
        // uses notificationId. Both intents share one action and differ only in extras, and extras
        // do not tell PendingIntents apart, so with a single code FLAG_UPDATE_CURRENT would merge
        // them. For id 3 the codes are 3 and 83.
        PendingIntent pi = PendingIntent.getBroadcast(context, notificationId + 80, ti, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(pi);
    }

    private boolean createBuilder(Context context, String channelId, String channelName) {
        try {
            // create builder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, channelId);
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            builder.setSmallIcon(R.mipmap.logo_300);
            // Not ongoing, so the user can swipe the notification away, which fires the delete
            // intent carrying state "cancel".
            builder.setOngoing(false);
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void updateProgress(Context context, NotificationManager notificationManager, String title, int progress, boolean isPause) {
        if (!ready) return;
        // Clamps to 0..100: 130 becomes 100 and is then shown as finished, and -5 becomes 0.
        if (progress > 100) progress = 100;
        if (progress < 0) progress = 0;

        // update progress
        try {
            String message;
            // Three cases pick the title suffix, large icon and state extra: running below 100
            // sends "paused", running at 100 sends "complete", and paused sends "continue".
            if (!isPause) {
                // 如果是下载完成
                if (progress == 100) {
                    message = title + "下载完成";
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.apk_download_remoteviews_complete_blue));
                    intent.putExtra("state", "complete");
                } else {
                    message = title + "下载中...";
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.apk_download_remoteviews_pause_blue));
                    intent.putExtra("state", "paused");
                }
            } else {
                message = title + "下载暂停";
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.apk_download_remoteviews_start_blue));
                intent.putExtra("state", "continue");
            }

            builder.setContentTitle(message);
            builder.setContentText("已下载" + progress + "%");

            // FLAG_UPDATE_CURRENT with the same request code replaces the extras of the existing
            // PendingIntent, so a tap always carries the state set just above.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);


            builder.setProgress(100, progress, false);
            notificationManager.notify(notificationId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also called from the constructor before the builder exists; it needs only notificationId.
     */
    public void cancel(NotificationManager notificationManager) {
        try {
            // 取消
            notificationManager.cancel(notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
