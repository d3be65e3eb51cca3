package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.data.conf.DeviceSettingCache;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.reader.activity.YYAdSplashActivity;
import com.evveza.sea.api.control.AdRequestConfig;
import com.evveza.sea.api.response.splash.SplashAd;
import com.evveza.sea.api.response.splash.SplashAdListener;
import com.evveza.sea.api.response.splash.SplashLoadListener;
import com.gallatec.multi.MultiData;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ifnovel.server.AdRoutes;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The open ad: the start asks the consent form (UMP) and goes on to the main screen; on a later
 * start the open-ad screen covers the main screen, asks the ad server for place 1, whose AdMob
 * app-open ad fills and shows; when the person closes it the screen finishes, uncovering the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdSplashTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void laterStartShowsTheOpenAdOverTheMainScreenUntilItIsClosed() throws Exception {
        assertTrue(AppDriver.bootToMain() instanceof MainActivity);
        // the consent form (UMP: not required) lets the ad layer request ads
        assertTrue(MultiData.DATA.get(DeviceSettingCache.class).getGDPRCanRequestAd());
        assertTrue(AdSdk.isAdEnabledFlag());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent mainIntent = AppDriver.waitForStartedActivity(again, 20_000);
        assertNotNull(mainIntent);
        Activity main = AppDriver.startActivity(mainIntent);
        assertTrue(main instanceof MainActivity);
        Intent adIntent = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("no open ad over the main screen", adIntent);
        assertEquals(YYAdSplashActivity.class.getName(), adIntent.getComponent().getClassName());
        YYAdSplashActivity adScreen = Robolectric.buildActivity(YYAdSplashActivity.class, adIntent).setup().get();

        // place 1 (adType 10) is requested as an app-open ad of AdMob: it fills and shows while the
        // screen still covers the main screen; the person looks at it, then closes it
        watchAndClose(adScreen);
        AppDriver.waitFor("the open-ad screen closes with its ad", adScreen::isFinishing);
        assertFalse(main.isFinishing());
        assertTrue(AdRoutes.received(TestServer.start(), "/api/ad/conf/new_list").stream()
                .anyMatch(p -> "1".equals(p.get("siteId"))));
    }

    @Test
    public void ownOpenAdClosesAfterItsCountdownWhenThePersonLeftAndCameBack() throws Exception {
        AppDriver.bootToMain();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the app's own local partner fills an open ad, shown over the screen with its 5 s countdown
        AdRequestConfig config = new AdRequestConfig.Builder().withSlotId("local_api_ad")
                .withExtras(Map.of("width", "15", "sequence", "5002")).build();
        List<SplashAd> loaded = new ArrayList<>();
        com.evveza.sea.api.AdSdk.getPartnerManager().getPartner(config).loadSplashAd(main.get(), config, 3000, new SplashLoadListener() {
            @Override
            public void onLoaded(List<SplashAd> ads) {
                loaded.addAll(ads);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        AppDriver.waitUntil("the own open ad", () -> !loaded.isEmpty());
        boolean[] closed = {false};
        loaded.get(0).show(main.get().findViewById(android.R.id.content), (SplashAdListener) Proxy.newProxyInstance(
                SplashAdListener.class.getClassLoader(), new Class<?>[]{SplashAdListener.class}, (p, m, args) -> {
                    closed[0] |= "onAdClose".equals(m.getName());
                    return null;
                }));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the person leaves for a while and comes back: the countdown goes on and the ad closes
        main.pause();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        main.resume();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue("the own open ad stayed after its countdown", closed[0]);
    }

    /** The open ad shows on the screen, which stays up under it for 6 s; then the person closes it. */
    static void watchAndClose(Activity adScreen) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!AppOpenAd.isShowing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            assertFalse("the open-ad screen closed before its ad showed", adScreen.isFinishing());
            Thread.sleep(10);
        }
        assertTrue("no open ad was shown on " + adScreen.getClass().getSimpleName(), AppOpenAd.isShowing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse("the open-ad screen closed before its ad was closed", adScreen.isFinishing());
        assertTrue(AppOpenAd.finishShowing());
    }
}
