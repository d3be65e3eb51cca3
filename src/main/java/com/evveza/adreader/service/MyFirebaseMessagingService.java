/*
 * Receives Firebase Cloud Messaging callbacks and turns each message that carries a notification
 * body into a system notification that opens MainActivity. onMessageReceived reads the title and
 * body from the notification payload. It passes them, with the data map, to sendNotification. That
 * method copies three data entries into the launch intent, wraps the intent in an immutable
 * PendingIntent and posts it on the channel named by the default_notification_channel_id resource.
 * Token refreshes arrive at onNewToken, which hands them to sendRegistrationToServer.
 */
package com.evveza.adreader.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppInfoUtil;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            String title = remoteMessage.getNotification().getTitle();
            String content = remoteMessage.getNotification().getBody();
            // A notification without a body is dropped, while a null title is passed through and
            // shown as a notification with no title. Data-only messages never get here, because
            // only the notification payload is checked.
            if (content != null) {
                sendNotification(title, content, remoteMessage.getData());
            }
        }
    }

    /**
     * Called when a new FCM registration token is available.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");

        sendRegistrationToServer(token);
    }



    /**
     * Hands the new FCM registration token on; currently does nothing.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title, String messageBody, Map<String, String> data) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Only the "p", "t" and "s" entries are forwarded to MainActivity, and a key that is
        // absent becomes a null extra.
        if (data != null && !data.isEmpty()) {
            intent.putExtra("p", data.get("p"));
            intent.putExtra("t", data.get("t"));
            intent.putExtra("s", data.get("s"));
        }
        Random random = new Random();
        // The same random number is used as the PendingIntent request code and as the notification
        // id. Each message therefore gets its own notification and keeps its own extras instead of
        // replacing an earlier one. Two messages that draw the same number share both.
        int randomNum = random.nextInt(Integer.MAX_VALUE);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, randomNum , intent,
                PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.yy_ic_launcher_round)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    AppInfoUtil.getAppLabel(),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(randomNum , notificationBuilder.build());
    }


}
