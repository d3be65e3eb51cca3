package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evveza.sea.ad.base.config.AdContent;
import com.evveza.sea.ad.base.config.AdSite;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.AdLoader;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.insert.InsertAd;
import com.evveza.sea.ad.partner.admobs.template.insert.AdMobInterstitialObj;
import com.evveza.sea.ad.reader.handle.reward.RewardHandler;
import com.evveza.sea.ad.reader.handle.splash.SplashHandler;
import com.evveza.sea.ad.reader.manager.pop.InsertAdManager;
import com.evveza.sea.ad.reader.manager.read.PageBannerManager;
import com.evveza.sea.ad.reader.manager.read.pool.ReadPoolManager;

import android.view.ViewGroup;

import adlistener.RewardAdListener;
import app.ad.view2.SplashCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rules the ad placements rest on: which of a place's sites each request round asks (by the
 * request mode the server's config names), the fuse that holds back a site after its failures,
 * and the pool that hands a waiting placement a loaded ad only while it is fresh.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdRulesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void requestRoundsFollowTheModeAndSkipAFusedSite() {
        // adMode 2 (priority mode): one site a round in the server's order, then the first default
        // site, and the rounds end there
        PageBannerManager banner = new PageBannerManager();
        banner.setAdSlotId(5);
        configure(banner, "{\"id\":5,\"siteCfgId\":50,\"adMode\":2,\"adContentList\":["
                + site("admob", "first", 30, "") + "," + site("admob", "second", 20, "")
                + "],\"defaultAdContentList\":["
                + site("admob", "default-1", 10, "") + "," + site("admob", "default-2", 10, "") + "]}");
        assertEquals(Arrays.asList("first"), round(banner));
        assertFalse(banner.isAdapterReady());
        assertEquals(Arrays.asList("second"), round(banner));
        assertEquals(Arrays.asList("default-1"), round(banner));
        assertTrue("the rounds did not end after the default site", banner.isAdapterReady());

        // adMode 4 (the reading pool's reduced-request mode): the first round asks only the bidding
        // (level 0) site; once that site has failed as often as its config allows, it is held back
        // and the first round goes on to the lowest level of the other partner instead
        String pool = "{\"id\":666,\"siteCfgId\":6660,\"adMode\":4,\"poolConfig\":{\"count\":1},\"adContentList\":["
                + site("admob", "bid-1", 5, ",\"noReqTimes\":2,\"noReqAgainTime\":600") + ","
                + site("pangle", "pangle-25", 25, "") + "," + site("pangle", "pangle-15", 15, "") + "]}";
        ReadPoolManager reading = new ReadPoolManager();
        reading.setAdSlotId(666);
        configure(reading, pool);
        List<AdContent> first = reading.getAdConfigs(666);
        assertEquals(Arrays.asList("bid-1"), placeIds(first));

        // the partner reports the bidding site's load failing, twice
        AdRequest2 failed = new AdRequest2.Builder().setConfig(new AdSite(first.get(0).config)).build();
        reading.onAdFailed(3, "No fill.", failed);
        ReadPoolManager afterOne = new ReadPoolManager();
        afterOne.setAdSlotId(666);
        configure(afterOne, pool);
        assertEquals("one failure under the limit held the site back",
                Arrays.asList("bid-1"), placeIds(afterOne.getAdConfigs(666)));
        reading.onAdFailed(3, "No fill.", failed);

        ReadPoolManager fused = new ReadPoolManager();
        fused.setAdSlotId(666);
        configure(fused, pool);
        assertEquals(Arrays.asList("pangle-15"), placeIds(fused.getAdConfigs(666)));
    }

    @Test
    public void insertPoolHandsEachFreshAdOnceAndNeverAnExpiredOne() throws Exception {
        // the pop placement's pool (PopAdHandler registers an InsertAdManager for its place)
        InsertAdManager pool = new InsertAdManager();
        pool.setAdSlotId(51);
        AdSiteConfig site = new AdSiteConfig();
        site.cp = "admob";
        site.placeId = "ca-app-pub-0000000000000000/app-pop";
        site.adType = 13;

        // three interstitials come back from AdMob: the first was loaded two hours ago (AdMob's
        // ads expire after one hour), the other two just now, one after the other
        AdMobInterstitialObj expired = interstitial(site);
        expired.loadTime = System.currentTimeMillis() - 2 * 60 * 60 * 1000L;
        Thread.sleep(5);
        AdMobInterstitialObj older = interstitial(site);
        Thread.sleep(5);
        AdMobInterstitialObj newer = interstitial(site);
        pool.onAdLoaded(new ArrayList<>(Arrays.asList(expired, older, newer)));

        // a pop waits for an ad, and the round of requests ends
        Waiting firstPop = waitFor(pool);
        pool.stopLoading();
        assertEquals(1, firstPop.got.size());
        assertSame("the pool did not hand the oldest fresh ad", older, firstPop.got.get(0));

        Waiting secondPop = waitFor(pool);
        pool.stopLoading();
        assertEquals(1, secondPop.got.size());
        assertSame("the pool handed an ad twice or skipped one", newer, secondPop.got.get(0));
        assertTrue("the expired ad stayed in the pool", pool.pendingAds.isEmpty());
        assertEquals(0, firstPop.errors + secondPop.errors);
    }

    /** The config as the ad server sends it, parsed and made the manager's own. */
    private static void configure(BaseAdManager<?> manager, String json) {
        manager.updateConfigFromJson(json);
        assertNotNull("the config did not parse", manager.currentConfig);
    }

    /** One request round, as the manager's startLoading asks it (the slot id as the count). */
    private static List<String> round(BaseAdManager<?> manager) {
        return placeIds(manager.getAdConfigs(manager.adSlotId));
    }

    private static List<String> placeIds(List<AdContent> sites) {
        List<String> ids = new ArrayList<>();
        for (AdContent c : sites) {
            ids.add(c.config.placeId);
        }
        return ids;
    }

    private static String site(String cp, String placeId, int priority, String extra) {
        return "{\"cp\":\"" + cp + "\",\"placeId\":\"" + placeId + "\",\"priority\":" + priority
                + ",\"adType\":63,\"reqCount\":1" + extra + "}";
    }

    private static AdMobInterstitialObj interstitial(AdSiteConfig site) {
        return new AdMobInterstitialObj(null, new AdRequest2.Builder().setConfig(new AdSite(site)).build());
    }

    @Test
    public void aNoAdReportUnderAnyNameReachesTheHandlersOwnFailureOnce() {
        // the managers report "no ad" under several names; the reward handler takes it in
        // onLoadFailed, the splash handler in onNoAdLoad: each report reaches its listener once
        List<String> heard = new ArrayList<>();
        RewardHandler reward = new RewardHandler(61, 0, 1, "");
        reward.setListener(new RewardAdListener() {
            @Override
            public void onError(int code, String msg) {
                heard.add("reward " + msg);
            }
        });
        SplashHandler splash = new SplashHandler(1);
        splash.setListener(new SplashCallback() {
            @Override
            public void onError(int code, String msg) {
                heard.add("splash " + msg);
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public ViewGroup getAdContainer() {
                return null;
            }
        });
        for (AdLoader<?> handler : Arrays.<AdLoader<?>>asList(reward, splash)) {
            handler.reportError(20012, "a");
            handler.notifyError(20005, "b");
            handler.onLoadFail(20005, "c");
            handler.onLoadFailed(20005, "d");
            handler.onError(20005, "e");
        }
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("reward a", "reward b", "reward c", "reward d", "reward e",
                "splash a", "splash b", "splash c", "splash d", "splash e"), heard);
    }

    private static Waiting waitFor(InsertAdManager pool) {
        Waiting waiting = new Waiting();
        pool.putMatchEntry(51, waiting, new AdTask.Builder().setAdType(51).setRetry(51).build(), false);
        return waiting;
    }

    /** A placement waiting on the pool for its ad. */
    private static final class Waiting implements AdLoader<InsertAd> {
        final List<InsertAd> got = new ArrayList<>();
        int errors;

        @Override
        public void loadAds(List<InsertAd> ads) {
            got.addAll(ads);
        }

        @Override
        public void onError(int code, String msg) {
            errors++;
        }
    }
}
