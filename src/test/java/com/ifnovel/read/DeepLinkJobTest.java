package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Deeplinks: a VIEW link naming a book starts the app at the splash (through the manifest's
 * filter) and, once the main screen is up, opens that book's detail.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeepLinkJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void bookLinkOpensThatBook() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("evveza://bookStore/bookDetail?bookId=1002&trace=ad"));
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = context.getPackageManager().resolveActivity(view, 0);
        assertNotNull("no screen takes the book link", target);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);

        view.setClassName(context, target.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.ok).performClick();
        }
        Intent detail = opened(splash, BookDetailActivity.class);
        assertNotNull("the link opened no book", detail);
        assertTrue(splash.isFinishing());

        // the detail is asked for the linked book (BookDetailActivity reads it from this parameter string)
        assertTrue(detail.getStringExtra(BookDetailActivity.KEY_BOOK_INFO).contains("keyBookId=1002"));
    }

    @Test
    public void attributionChannelInALinkNamesTheBook() throws Exception {
        // the attribution parser's form: the book id is the third "_" field of channelId
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("evveza://bookStore/bookDetail?channelId=cv12fb-a_b_1003&_src_=fb"));
        view.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.ok).performClick();
        }
        Intent detail = opened(splash, BookDetailActivity.class);
        assertNotNull(detail);
        assertTrue(detail.getStringExtra(BookDetailActivity.KEY_BOOK_INFO).contains("keyBookId=1003"));
    }

    /**
     * Runs the splash until it opens the main screen, and returns the intent among the screens it
     * opened that starts the given one (the main screen must be among them).
     */
    private static Intent opened(Activity splash, Class<? extends Activity> screen) throws InterruptedException {
        Intent first = AppDriver.waitForStartedActivity(splash, 20_000);
        assertNotNull("the splash opened no screen", first);
        boolean main = false;
        Intent found = null;
        for (Intent next = first; next != null; next = Shadows.shadowOf(splash).getNextStartedActivity()) {
            String name = next.getComponent().getClassName();
            main |= MainActivity.class.getName().equals(name);
            if (screen.getName().equals(name)) {
                found = next;
            }
        }
        assertTrue("the main screen was not opened", main);
        return found;
    }
}
