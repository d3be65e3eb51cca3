package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.util.J;
import com.evveza.common.YYUtils;
import com.evveza.data.conf.FloatCoinCache;
import com.evveza.sea.ad.reader.controller.InsertAdManager;
import com.gallatec.multi.MultiConfigHub;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ifnovel.server.AdRoutes;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The reader's floating coin (place 63): the reader's config (adFloatCoinCfg) lets the coin appear
 * from the start of reading; it opens (an exposure counted for today), and a tap has the coin's
 * handle fetch place 63 from the ad server, the AdMob stand-in fills and shows the interstitial.
 * Once it is closed the reward is claimed once on the ad server, which credits the first show's
 * coins (30) to the user's account; the coin goes away.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = AdFloatCoinTest.WithoutNativeLib.class)
public class AdFloatCoinTest {

    /**
     * The signing helper J (which the coin's request runs through) loads the native library of the
     * device build, which is not here: its loading is skipped, and its native calls answer nothing
     * (null), as J's own wrappers answer when they fail.
     */
    @Implements(J.class)
    public static class WithoutNativeLib {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    private static final String SUBMIT = "/api/ad/reward/submit";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void tappedCoinShowsItsAdAndCreditsTheCoinsOnce() throws Exception {
        android.app.Activity main = AppDriver.bootToMain();
        // the entry pop (place 51) is on screen on every first boot: close it first
        AppDriver.waitFor("the entry pop", InterstitialAd::finishShowing);
        ReadActivity reader = ReaderJobTest.openFromShelf(main, ReaderJobTest.BOOK);
        PageLoader loader = ReaderJobTest.loaderOf(reader);
        assertNotNull("the book opens", ReaderJobTest.waitForPage(loader, 20_000));

        // the coin checks a second after the reader's config comes, and again each time the reader
        // comes back: on a loaded machine the reader may not be resumed yet at the first check
        ReaderJobTest.opened.pause().resume();
        AdFloatCoinView coin = reader.findViewById(R.id.ad_float_coin_view);
        AppDriver.waitUntil("the floating coin opens", () -> today(cache().getExposedCount()) == 1);
        assertTrue(coin.isFloatVisible());
        assertFalse("an ad on screen before the tap", InterstitialAd.finishShowing());
        // the reading scene's settings, with the daily reward sheet's, reach the reader beside it
        AppDriver.waitUntil("the daily reward sheet's config", () -> InsertAdManager.getInstance().getRewardConfig() != null);

        // the person taps the open coin: its ad is fetched and shown, then closed
        long before = SignInJobTest.coins(main);
        coin.getChildAt(0).performClick();
        AppDriver.waitFor("the coin's ad is shown", InterstitialAd::finishShowing);
        AppDriver.waitUntil("the coins credited", () -> "30金币奖励已到账".equals(ShadowToast.getTextOfLatestToast()));
        ReaderJobTest.idle(500);

        List<Map<String, String>> claims = claims();
        assertEquals("one reward claim", 1, claims.size());
        assertTrue(claims.get(0).get("placementId"),
                claims.get(0).get("placementId").contains("\"bookId\":" + ReaderJobTest.BOOK));
        assertEquals("today's rewards", 1, today(cache().getReceivedCoinCount()));
        assertEquals("today's exposures", 1, today(cache().getExposedCount()));
        assertFalse("the coin stays after its reward", coin.isFloatVisible());
        assertEquals("the server's coins", before + 30, SignInJobTest.coins(main));
    }

    private static FloatCoinCache cache() {
        return MultiConfigHub.instance.get(FloatCoinCache.class);
    }

    /** The count of a "date_count" record when it is today's, else 0. */
    private static int today(String record) {
        String prefix = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        return record != null && record.startsWith(prefix) ? Integer.parseInt(record.substring(prefix.length())) : 0;
    }

    /** The reward claims of the floating coin's place (63) the ad server got. */
    private static List<Map<String, String>> claims() {
        List<Map<String, String>> all = AdRoutes.received(TestServer.start(), SUBMIT);
        all.removeIf(p -> !"63".equals(p.get("adType")));
        return all;
    }
}
