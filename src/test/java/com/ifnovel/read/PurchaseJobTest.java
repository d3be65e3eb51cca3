package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.store.UserInfoHolder;

/**
 * Recharge / VIP: buying the VIP tier on the recharge page makes an order on the server; the
 * billing stand-in answers unpaid, so the order stays unpaid and VIP stays off on both sides.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PurchaseJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void vipPurchaseEndsUnpaidAndVipStaysOff() throws Exception {
        Activity main = AppDriver.bootToMain();
        String userId = UserInfoHolder.INSTANCE.getUserInfo().userId;

        RechargeVipActivity.start(main, "0", "test");
        Activity page = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        RecyclerView list = page.findViewById(R.id.recharge_vip_recycler_view);
        AppDriver.waitFor("the server's three price tiers are listed", () -> list.getAdapter() != null
                && list.getAdapter().getItemCount() == 3);
        list.scrollToPosition(2); // the list sits between the perks and the tips: the last tier is below on a small screen
        AppDriver.waitFor("the last tier is scrolled into view", () -> list.findViewHolderForAdapterPosition(2) != null);

        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // "VIP 30 days"
        String[] orders = new String[1];
        AppDriver.waitFor("the tap makes an order on the server",
                () -> (orders[0] = get("/goway/uc/app/account/getYBRechargeList?userId=" + userId)).contains("\"productId\""));
        // let the pay flow run its course (its loading hides after 5 s): the billing stand-in
        // never reports a purchase, so the order stays unpaid
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue("and unpaid: " + orders[0], orders[0].contains("\"paid\":false") && !orders[0].contains("\"paid\":true"));
        AppDriver.waitUntil("the user is told", () -> ShadowToast.getTextOfLatestToast() != null);
        String told = ShadowToast.getTextOfLatestToast();
        assertEquals(page.getString(R.string.recharge_error_and_try), told);
        // a second tap is not dropped either: it makes its own order and ends told the same
        ShadowToast.reset();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppDriver.waitFor("a second order", () -> get("/goway/uc/app/account/getYBRechargeList?userId=" + userId)
                .split("\"productId\"", -1).length == 3);
        AppDriver.waitUntil("the user is told again", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(told, ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefDao.isVipActive());
        String vip = get("/assemble/app/read/getVipInfo?userId=" + userId);
        assertTrue(vip, vip.contains("\"isVip\":0"));
    }

    private static String get(String path) {
        HttpURLConnection c;
        try {
            c = (HttpURLConnection) new URL(TestServer.start().baseUrl() + path).openConnection();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        } finally {
            c.disconnect();
        }
    }
}
