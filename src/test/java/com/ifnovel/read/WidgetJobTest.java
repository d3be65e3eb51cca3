package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ShortcutHelper;
import com.evveza.adreader.widget.desktop.AppBenefitWidget;
import com.evveza.adreader.widget.desktop.AppWidget;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * Home-screen widget: placing the continue-reading widget shows the book read last, with the
 * chapter reached; the benefit widget takes the reader's update.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = WidgetJobTest.ProviderUpdatingWidgetManager.class)
public class WidgetJobTest {

    /**
     * Robolectric's widget manager applies updates sent to widget ids only; the widget updates
     * all its placed instances through its provider's name, which this adds.
     */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdatingWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void widgetShowsTheLastReadBook() {
        Context context = RuntimeEnvironment.getApplication();
        BookInfo info = new BookInfo();
        info.setSiteBookID(1005);
        info.setName("Winter Market Detective");
        // chapter ids are the book id plus the chapter number: chapter 3
        BookShelfManager.getInstance().saveBookAndUpload(info, 1005 + 3, 0, false, true, false);
        AppInfoUtil.putStringPref(ShortcutHelper.SHORTCUT_LAST_BOOK_ID, "1005");
        ShortcutHelper.getInstance().lastBookId = "";
        ShortcutHelper.getInstance().getLastBookId();

        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(AppWidget.class, R.layout.app_widget);
        ShadowLooper.idleMainLooper();
        View view = widgets.getViewFor(id);
        assertNotNull(view);
        assertEquals("Winter Market Detective", ((TextView) view.findViewById(R.id.read_content_tv)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.read_position_tv).getVisibility());
        assertEquals(context.getString(R.string.top_read_to_chapter, "3"),
                ((TextView) view.findViewById(R.id.read_position_tv)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.to_new_content_tv).getVisibility());
    }

    @Test
    public void benefitWidgetTakesTheReadersUpdate() {
        // what the reader sends when reading time changes (ReadActivity.sendUpdateBroadcasts)
        Context context = RuntimeEnvironment.getApplication();
        Intent update = new Intent("action_benefit_update").setPackage(context.getPackageName());
        boolean taken = false;
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(update, 0)) {
            taken |= AppBenefitWidget.class.getName().equals(receiver.activityInfo.name);
        }
        assertTrue("the benefit widget does not take its update", taken);
    }
}
