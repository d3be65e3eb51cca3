/*
 * Shows a download's progress in a notification whose body is a custom RemoteViews layout with an
 * icon, a title, a progress bar and a state button. The constructor cancels any notification under
 * the same id, then builds the NotificationCompat builder and the RemoteViews in that order,
 * because createRemoteViews sets the delete intent on the builder. Only when both steps succeed is
 * the notifier marked ready and the layout attached as the notification's content. updateProgress
 * then rewrites the title text and colour, the button image, the bar and the button's broadcast,
 * and reposts under the same id. If either step throws, ready stays false and every update is
 * ignored.
 */
package com.evveza.adreader.service.download.apk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evveza.adreader.R;

public class ApkRemoteNotifier {
    private int notificationId;
    private NotificationCompat.Builder builder;
    private RemoteViews remoteViews;
    private Intent intent;
    /**
     * True only when both the builder and the RemoteViews were created; updateProgress checks it
     * first.
     */
    private boolean ready = false;

    public ApkRemoteNotifier(Context context, String url, int id, String channelId, String channelName, String broadcastReceiverName) {
        notificationId = id;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // cancel the old notification.
        cancel(notificationManager);

        if (!createBuilder(context, channelId, channelName)) return;
        // Must follow createBuilder: createRemoteViews calls builder.setDeleteIntent, and if that
        // throws it returns false and ready stays false.
        if (!createRemoteViews(context, broadcastReceiverName, url)) return;
        ready = true;
        // Attaches the layout once; later updates change this same RemoteViews object and rebuild
        // the notification from the builder.
        builder.setContent(remoteViews);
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
            builder.setOngoing(false);
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean createRemoteViews(Context context, String broadcastReceiverName, String url) {
        try {
            // create remote views
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.apk_download_remoteviews_layout);
            remoteViews.setImageViewResource(R.id.apk_download_remoteviews_icon, R.drawable.apk_download_remoteviews_icon);

            // set progress: 0%
            remoteViews.setProgressBar(R.id.apk_download_remoteviews_notification_progress, 100, 0, false);

            intent = new Intent(broadcastReceiverName);
            intent.putExtra("url", url);
            // Only the state button carries this broadcast, not the whole notification. Its
            // request code is notificationId, while the delete intent below uses notificationId +
            // 80. This keeps FLAG_UPDATE_CURRENT from merging the two, since they share one action
            // and differ only in extras. For id 5 the codes are 5 and 85.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.apk_download_remoteviews_state, pendingIntent);

            // 取消
            Intent ti = new Intent(broadcastReceiverName);
            ti.putExtra("url", url);
            ti.putExtra("state", "cancel");
            PendingIntent pi = PendingIntent.getBroadcast(context, notificationId + 80, ti, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setDeleteIntent(pi);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Also called from the constructor before the builder exists; it uses only the id.
     */
    public void cancel(NotificationManager notificationManager) {
        try {
            // 取消
            notificationManager.cancel(notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateProgress(Context context, NotificationManager notificationManager, String title, int progress, boolean isPause) {
        if (!ready) return;
        // Clamped to 0..100: 120 becomes 100 and shows as finished, and -3 becomes 0.
        if (progress > 100) progress = 100;
        if (progress < 0) progress = 0;

        // update progress
        try {
            // Running downloads get the green title and the pause image, which the 100% branch
            // then swaps for the complete image. Their state extra is "complete" at 100 and
            // "paused" below it. Paused downloads get the orange title, the start image and state
            // "continue".
            if (!isPause) {
                // 设置标题颜色
                remoteViews.setTextColor(R.id.apk_download_remoteviews_title, Color.parseColor("#69f0ae"));
                remoteViews.setImageViewResource(R.id.apk_download_remoteviews_state, R.drawable.apk_download_remoteviews_pause);
                // 如果是下载完成
                if (progress == 100) {
                    remoteViews.setTextViewText(R.id.apk_download_remoteviews_title, title + "下载完成");
                    remoteViews.setImageViewResource(R.id.apk_download_remoteviews_state, R.drawable.apk_download_remoteviews_complete);
                    intent.putExtra("state", "complete");
                } else {
                    remoteViews.setTextViewText(R.id.apk_download_remoteviews_title, title + "下载中...");
                    intent.putExtra("state", "paused");
                }
            } else {
                // 设置标题颜色
                remoteViews.setTextColor(R.id.apk_download_remoteviews_title, Color.parseColor("#ff9100"));
                remoteViews.setImageViewResource(R.id.apk_download_remoteviews_state, R.drawable.apk_download_remoteviews_start);
                remoteViews.setTextViewText(R.id.apk_download_remoteviews_title, title + "下载暂停");
                intent.putExtra("state", "continue");
            }

            // 设置进度
            remoteViews.setProgressBar(R.id.apk_download_remoteviews_notification_progress, 100, progress, false);

            // Registering again with the same request code and FLAG_UPDATE_CURRENT rewrites the
            // extras of the existing PendingIntent, so the button sends the state just set.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.apk_download_remoteviews_state, pendingIntent);
            // show notification.
            notificationManager.notify(notificationId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
