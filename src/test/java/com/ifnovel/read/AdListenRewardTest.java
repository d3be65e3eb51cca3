package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.view.dlg.ListenPermissionDialog;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ifnovel.server.AdRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Listening for a non-VIP reader: the reader's listen item opens the listen permission sheet, whose
 * video button shows the rewarded video of place 22; watched through, it grants the listening time.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = AdFloatCoinTest.WithoutNativeLib.class)
public class AdListenRewardTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void watchedVideoGrantsListeningTime() throws Exception {
        ReadActivity reader = ReaderJobTest.openFromShelf(AppDriver.bootToMain(), 1006);
        ReaderJobTest.waitForPage(ReaderJobTest.loaderOf(reader), 20_000);
        reader.onClickListenBook();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ListenPermissionDialog);
        View video = sheet.findViewById(R.id.tv_reward_video);
        assertEquals(View.VISIBLE, video.getVisibility());

        long before = System.currentTimeMillis();
        video.performClick();
        AppDriver.waitFor("the rewarded video is shown", () -> RewardedAd.finishShowing(true));
        AppDriver.waitFor("the listening time is granted", () -> AppPrefDao.getTtsRewardVideoViewTime() > before);
        assertTrue(AdRoutes.received(TestServer.start(), "/api/ad/conf/new_list").stream()
                .anyMatch(p -> "22".equals(p.get("siteId"))));
    }
}
