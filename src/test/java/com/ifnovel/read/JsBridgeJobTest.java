package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.evveza.adreader.activity.NewUserRaffleActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.adreader.view.webview.YYCustomWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * H5 pages: the in-app web page exposes the JS bridge to the page under the app's bridge name;
 * a page's call to it opens the screen it names (here the read history, and the raffle, whose
 * board shows the prizes and whose button counts the minutes read in the reader).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JsBridgeJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void pageCallOpensTheNamedScreen() throws Exception {
        Activity main = AppDriver.bootToMain();
        WebViewActivity.show(main, TestServer.start().baseUrl() + "/h5/welfare.html", "welfare", "Welfare");
        Activity web = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        WebView view = findWebView(web.getWindow().getDecorView());
        assertNotNull("the page has a web view", view);

        // what the page's script reaches as window.YYJsBridge
        Object bridge = Shadows.shadowOf(view).getJavascriptInterface(YYCustomWebView.JS_NAME);
        ((WebViewJsBridge) bridge).openReadHistory();
        ShadowLooper.idleMainLooper();

        Intent opened = Shadows.shadowOf(web).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ReadHistoryActivity.class.getName(), opened.getComponent().getClassName());
        AppDriver.startActivity(opened);

        // six minutes in the reader, a page turned every half minute, count toward the raffle
        readSixMinutes(main);

        // the raffle page opens once the app info carries the user's cash raffle, and shows its rules
        ((WebViewJsBridge) bridge).jumpToRaffleActivity();
        ShadowLooper.idleMainLooper();
        Intent raffle = Shadows.shadowOf(web).getNextStartedActivity();
        assertNotNull(raffle);
        assertEquals(NewUserRaffleActivity.class.getName(), raffle.getComponent().getClassName());
        Activity page = AppDriver.startActivity(raffle);
        TextView rules = page.findViewById(R.id.tv_title);
        AppDriver.waitUntil("the raffle's rules", () -> "Raffle rules".contentEquals(rules.getText()));
        // its board shows the server's prizes, clockwise from the top left as a draw names their slots
        int[] clockwise = {R.id.item1, R.id.item2, R.id.item3, R.id.item6, R.id.item9, R.id.item8, R.id.item7, R.id.item4};
        String[] prizes = {"0.10", "0.20", "0.50", "1.00", "0.30", "2.00", "0.05", "5.00"};
        for (int k = 0; k < clockwise.length; k++) {
            assertEquals(prizes[k], ((TextView) page.findViewById(clockwise[k]).findViewById(R.id.tv_award)).getText().toString());
        }
        // the first draw asks for five minutes' reading: with six read, its button draws
        assertTrue(AppDriver.texts(page.findViewById(R.id.btn_action)).toString(), page.findViewById(R.id.btn_action).isEnabled());
    }

    @Test
    public void aDrawStopsTheLightOnTheDrawnPrize() throws Exception {
        Activity main = AppDriver.bootToMain();
        // six minutes in the reader open the first draw
        readSixMinutes(main);

        Activity page = AppDriver.startActivity(new Intent(main, NewUserRaffleActivity.class));
        View first = page.findViewById(R.id.item1);
        AppDriver.waitUntil("the board", () -> "0.10".contentEquals(((TextView) first.findViewById(R.id.tv_award)).getText()));
        AppDriver.fingerTap(page.findViewById(R.id.btn_action));
        // the first draw is the server's first prize, the top left cell
        NewUserRaffleView board = page.findViewById(R.id.raffle_view);
        AppDriver.waitUntil("the light", board::isRunning);
        AppDriver.waitUntil("the light to stop", () -> !board.isRunning());
        assertTrue(first.findViewById(R.id.rl_shadow).isShown());
        assertFalse(page.findViewById(R.id.item4).findViewById(R.id.rl_shadow).isShown());
    }

    /** Six minutes in the reader, a page turned every half minute. */
    private static void readSixMinutes(Activity main) throws Exception {
        ReaderJobTest.openFromShelf(main, ReaderJobTest.BOOK);
        PageLoader loader = ReaderJobTest.loaderOf(ReaderJobTest.opened.get());
        assertNotNull(ReaderJobTest.waitForPage(loader, 20_000));
        for (int k = 0; k < 12; k++) {
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
            loader.flipNext();
        }
        ReaderJobTest.opened.pause().stop().destroy();
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
