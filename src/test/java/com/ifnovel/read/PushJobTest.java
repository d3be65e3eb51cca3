package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evveza.adreader.service.MyFirebaseMessagingService;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.dialogFragment.PushGuideDialogFragment;
import com.evveza.adreader.ui.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Push: a message with a notification payload posts a notification whose tap opens the main
 * screen with the message's data and the book it names; a data-only message posts nothing. The
 * main screen asks for push while notifications are off.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushJobTest {

    @Test
    public void pushMessagePostsNotificationOpeningMain() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        Bundle dataOnly = new Bundle();
        dataOnly.putString("p", "1001");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(0, Shadows.shadowOf(manager).size());

        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "New chapter");
        message.putString("gcm.notification.body", "Chapter 7 of your book is out");
        message.putString("p", "1001");
        message.putString("t", "2");
        service.onMessageReceived(new RemoteMessage(message));

        List<Notification> posted = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Chapter 7 of your book is out", Shadows.shadowOf(n).getContentText().toString());
        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertNotNull(open);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("p"));
        assertEquals("2", open.getStringExtra("t"));
        assertNotNull(manager.getNotificationChannel(context.getString(R.string.default_notification_channel_id)));

        // tapping it opens the pushed book over the main screen
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the push opened no book", detail);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra(BookDetailActivity.KEY_BOOK_INFO).contains("keyBookId=1001"));
    }

    @Test
    public void mainScreenAsksForPushWhileNotificationsAreOff() {
        TestServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("push_guide") instanceof PushGuideDialogFragment);
    }
}
