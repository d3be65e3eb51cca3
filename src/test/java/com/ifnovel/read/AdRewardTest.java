package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.base.config.AdConfigResponse;
import com.evveza.sea.ad.base.config.AdSite;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.partner.admobs.template.reward.AdMobRewardObj;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ifnovel.server.AdRoutes;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import adlistener.RewardAdListener;

/**
 * Rewarded video: the reward handler the screens use gives the reward once for an ad watched
 * through and none for one closed early; the reward given is reported to the ad server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdRewardTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void rewardOnceWhenWatchedNoneWhenClosedEarly() throws Exception {
        Activity main = AppDriver.bootToMain();
        AdSiteConfig site = rewardSite();
        int reportsBefore = AdRoutes.received(TestServer.start(), "/api/ad/report/request").size();

        Recorder watched = showRewarded(main, site);
        assertTrue(RewardedAd.finishShowing(true));
        ShadowLooper.idleMainLooper();
        assertEquals(1, watched.rewards);
        assertEquals(Boolean.TRUE, watched.closedRewarded);

        Recorder early = showRewarded(main, site);
        assertTrue(RewardedAd.finishShowing(false));
        ShadowLooper.idleMainLooper();
        assertEquals(0, early.rewards);
        assertEquals(Boolean.FALSE, early.closedRewarded);

        long end = System.currentTimeMillis() + 10_000;
        while (AdRoutes.received(TestServer.start(), "/api/ad/report/request").size() < reportsBefore + 1
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(reportsBefore + 1, AdRoutes.received(TestServer.start(), "/api/ad/report/request").size());
    }

    /**
     * A screen asks the reward handler for a rewarded ad; the partner (AdMob) fills it, and the
     * filled ad is handed to the handler, which shows it.
     */
    private static Recorder showRewarded(Activity activity, AdSiteConfig site) {
        Recorder recorder = new Recorder();
        RewardAdHandler handler = new RewardAdHandler(18, 0, 0, "");
        handler.setCallback(recorder);
        handler.show(activity);
        RewardedAd[] loaded = new RewardedAd[1];
        RewardedAd.load(activity, "ca-app-pub-0000000000000000/reward", new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        loaded[0] = ad;
                    }
                });
        ShadowLooper.idleMainLooper();
        assertNotNull(loaded[0]);
        handler.loadAds(Collections.singletonList(new AdMobRewardObj(loaded[0],
                new AdRequest2.Builder().setConfig(new AdSite(site)).build())));
        ShadowLooper.idleMainLooper();
        return recorder;
    }

    /** The AdMob unit the ad server names for the web page's rewarded place (18). */
    private static AdSiteConfig rewardSite() throws InterruptedException {
        AdConfigResponse[] got = new AdConfigResponse[1];
        AdApi.requestAdConfig(18, 1, 0, 0, new NewApiListener<AdConfigResponse>() {
            @Override
            public void onSuccess(AdConfigResponse response) {
                got[0] = response;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull(got[0]);
        return got[0].adContentList.get(0);
    }

    private static final class Recorder implements RewardAdListener {
        int rewards;
        Boolean closedRewarded;

        @Override
        public void onReward(Context context, AdRequest2 request) {
            rewards++;
        }

        @Override
        public void onAdClose(boolean rewarded, boolean fromInsert) {
            closedRewarded = rewarded;
        }
    }
}
