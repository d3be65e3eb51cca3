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

import com.evveza.adreader.activity.ShortcutActivity;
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
 * chapter reached; the benefit widget shows it too, its book and benefit parts answer taps, and
 * it takes the reader's update.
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
        readWinterMarketDetectiveToChapter3();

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
    public void benefitWidgetShowsTheChapterReachedAndItsPartsOpenTheirPages() {
        Context context = RuntimeEnvironment.getApplication();
        readWinterMarketDetectiveToChapter3();

        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));
        View view = widgets.getViewFor(widgets.createWidget(AppBenefitWidget.class, R.layout.app_widget_benefit));
        ShadowLooper.idleMainLooper();
        TextView history = view.findViewById(R.id.tv_read_history);
        assertEquals("Read to chapter 3", history.getText().toString());

        // the book's cover and line open the book where it was left, the benefit's icon and name the benefits
        tap(history);
        Intent book = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShortcutActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1005", book.getStringExtra("key_book_id"));
        tap(view.findViewById(R.id.iv_benefit));
        Intent benefit = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(7, benefit.getIntExtra("shortcut_bundle_type", 0));
    }

    /** The last book read: "Winter Market Detective" (1005), on the shelf at chapter 3. */
    private static void readWinterMarketDetectiveToChapter3() {
        BookInfo info = new BookInfo();
        info.setSiteBookID(1005);
        info.setName("Winter Market Detective");
        // chapter ids are the book id plus the chapter number: chapter 3
        BookShelfManager.getInstance().saveBookAndUpload(info, 1005 + 3, 0, false, true, false);
        AppInfoUtil.putStringPref(ShortcutHelper.SHORTCUT_LAST_BOOK_ID, "1005");
        ShortcutHelper.getInstance().lastBookId = "";
        ShortcutHelper.getInstance().getLastBookId();
    }

    /** A tap lands on the nearest clickable view that holds the tapped one, as on a home screen. */
    private static void tap(View view) {
        View target = view;
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertNotNull("nothing takes a tap on " + view, target);
        target.performClick();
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
