package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.ui.user.account.AccountActivity;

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
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.store.UserInfoHolder;

/**
 * Recharge / VIP: buying the VIP tier on the recharge page makes an order on the server; the
 * billing stand-in answers unpaid, so the order stays unpaid and VIP stays off on both sides; the
 * account screen's recharge records list the orders.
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
        Activity main = AppDriver.bootToMainScreen();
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
        // the order got past its check to billing, which sells nothing here (-102, no such product):
        // the app's failure notice reaches the order with the tier's price
        AppDriver.waitFor("the order's failure notice with the amount", () -> get("/goway/uc/app/account/getYBRechargeList?userId=" + userId)
                .matches("(?s).*\"notice\":\\{[^}]*-102 [^}]*\"amount\":799[,}].*"));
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

        // the account screen's recharge records list both orders: what was bought and when
        Activity records = openRecords(main, R.id.tv_recharge_list);
        RecyclerView rows = records.findViewById(R.id.rc_record);
        AppDriver.waitUntil("two recharge records", () -> rows.getChildCount() == 2);
        List<String> row = AppDriver.texts(rows.getChildAt(0));
        assertTrue(row.toString(), row.contains("VIP 30 days, 7.99") && row.contains("+0")
                && row.stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
    }

    /** From the personal tab: its profile row opens the account screen, whose row opens that record list. */
    static Activity openRecords(Activity main, int row) throws InterruptedException {
        ((MainActivity) main).selectTab(MainActivity.TAB_PERSONAL);
        Intent[] account = new Intent[1];
        // the row opens the account screen once the tab has the user's account (taps before are
        // dropped); screens the main screen opened before are passed over
        AppDriver.waitUntil("the account screen", () -> {
            main.findViewById(R.id.person_user_info).performClick();
            for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && AccountActivity.class.getName().equals(next.getComponent().getClassName())) {
                    account[0] = next;
                }
            }
            return account[0] != null;
        });
        Activity accountScreen = AppDriver.startActivity(account[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // clear of the app's double-click guard
        accountScreen.findViewById(row).performClick();
        return AppDriver.startActivity(Shadows.shadowOf(accountScreen).getNextStartedActivity());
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
