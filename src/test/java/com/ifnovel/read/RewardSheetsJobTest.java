package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ad.AdKvStore;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.BookStoreFragment;
import com.evveza.adreader.ui.main.bookstore.ReadTimeTaskDialog;
import com.evveza.adreader.ui.main.welfare.WelfareUtils;
import com.evveza.adreader.ui.main.welfare.screent.BookScreenSignView;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.daily.BaseRewardSheet;
import com.evveza.common.Result;
import com.evveza.common.database.YYKv;
import com.evveza.sea.ad.bean.sign.SignData;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Reward sheets: the reader's coin exchange (once the user's coins, the reading-task config's
 * account, cover the config's ad-free offer, opening a book offers it in the exchange sheet) and
 * the reading-task sheet the bookstore's floating icon opens when the ad tab config says so; the
 * reader's daily reward sheet, once the minutes read reach the config's interval, closes by its close.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RewardSheetsJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void coinsThatCoverTheOfferOpenTheExchangeSheetInTheReader() throws Exception {
        Activity main = AppDriver.bootToMain();
        AppDriver.waitFor("the entry pop", InterstitialAd::finishShowing);
        // today's sign-in brings the new user's 100 coins to the offer's 110
        AtomicReference<SignData> conf = new AtomicReference<>();
        WelfareUtils.bindResult(null, (Result<SignData>) conf::set);
        AppDriver.waitFor("the seven-day sign data loads", () -> conf.get() != null);
        BookScreenSignView sign = new BookScreenSignView(main);
        sign.setFromPage(true);
        Bundle args = new Bundle();
        args.putSerializable("sign_data", conf.get());
        sign.setArguments(args);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(sign);
        ShadowLooper.idleMainLooper();
        TextView button = sign.findViewById(R.id.img_btn);
        button.performClick();
        AppDriver.waitFor("signed", () -> !button.isEnabled());

        ReadActivity reader = ReaderJobTest.openFromShelf(main, ReaderJobTest.BOOK);
        assertNotNull("the book opens", ReaderJobTest.waitForPage(ReaderJobTest.loaderOf(reader), 20_000));
        AppDriver.waitUntil("the exchange sheet opens", () -> sheet(reader) != null);
        ShadowLooper.idleMainLooper();
        View view = sheet(reader).getView();
        assertEquals("1 hour without ads", ((TextView) view.findViewById(R.id.read_gold_task_vip_tv)).getText().toString());
        assertEquals("110金币", ((TextView) view.findViewById(R.id.read_gold_task_gold_tv)).getText().toString());
        // a sheet: the coins beside the offer, a close with a size, Exchange a filled button below
        assertSideBySide(view.findViewById(R.id.read_gold_task_gold_tv), view.findViewById(R.id.read_gold_task_vip_tv));
        assertTrue(screenRect(view.findViewById(R.id.read_gold_task_close_img)).width() > 0);
        View exchange = view.findViewById(R.id.read_award_btn_confirm);
        assertTrue(exchange.getBackground() != null && screenRect(exchange).top >= screenRect(view.findViewById(R.id.read_gold_task_vip_tv)).bottom);
        // exchanging buys the hour without ads the sheet offers, not VIP
        AppDriver.fingerTap(exchange);
        AppDriver.waitUntil("an hour without ads", () -> AdKvStore.getRewardVideoViewTime() > System.currentTimeMillis() + 59 * 60_000L);
        assertFalse(AppPrefDao.isVipActive());
    }

    @Test
    public void bookstoreFloatingIconOpensTheReadingTaskSheet() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        main.selectTab(MainActivity.TAB_BOOKSTORE);
        BookStoreFragment store = AppDriver.fragmentOf(main, BookStoreFragment.class);
        View icon = store.getView().findViewById(R.id.book_store_floating_icon);
        AppDriver.waitUntil("the tab config's floating icon shows", () -> store.getView()
                .findViewById(R.id.book_store_floating_icon_group).getVisibility() == View.VISIBLE);
        icon.performClick();
        AppDriver.waitUntil("the reading-task sheet opens", () -> store.getChildFragmentManager()
                .findFragmentByTag("ReadTimeTaskSheetFragment") instanceof ReadTimeTaskDialog);
        // its close button, tapped where it is drawn, closes it
        ReadTimeTaskDialog sheet = (ReadTimeTaskDialog) store.getChildFragmentManager().findFragmentByTag("ReadTimeTaskSheetFragment");
        AppDriver.waitUntil("the sheet's view", () -> sheet.getView() != null);
        ReaderJobTest.tap(sheet.getView().findViewById(R.id.read_time_close));
        AppDriver.waitUntil("the sheet closes", () -> store.getChildFragmentManager().findFragmentByTag("ReadTimeTaskSheetFragment") == null);
    }

    @Test
    public void dailyRewardSheetClosesByItsCloseButton() throws Exception {
        Activity main = AppDriver.bootToMain();
        // the exchange test's hour without ads lives on in the key-value stand-in's memory (the time
        // only moves forward through AdKvStore): this reader has none
        YYKv.putStringValueWithID(AdKvStore.AdKeys.storeName, AdKvStore.AdKeys.rewardVideoViewTime, "0");
        // eleven minutes read today: past the sheet's first interval (data.json: 10 minutes)
        ReadConfigManager.getInstance().adjustReadTime(-11 * 60);
        ReadActivity reader = ReaderJobTest.openFromShelf(main, ReaderJobTest.BOOK);
        assertNotNull("the book opens", ReaderJobTest.waitForPage(ReaderJobTest.loaderOf(reader), 20_000));
        AppDriver.waitUntil("the daily reward sheet opens", () -> daily(reader) != null);
        View view = daily(reader).getView();
        assertTrue(AppDriver.texts(AppDriver.topWindow()).containsAll(Arrays.asList("Claim", "Don't show again")));
        View close = view.findViewById(R.id.daily_reward_close);
        Rect closeAt = screenRect(close);
        assertTrue("the close is shown with a size: " + closeAt, close.isShown() && closeAt.width() > 0 && closeAt.height() > 0);
        assertFalse("the close is clear of Claim", Rect.intersects(closeAt, screenRect(view.findViewById(R.id.daily_reward_confirm))));
        AppDriver.fingerTap(close);
        AppDriver.waitUntil("the sheet closes", () -> daily(reader) == null);
    }

    /** Both shown with a size, left before right on one line (their heights overlap). */
    static void assertSideBySide(View left, View right) {
        Rect l = screenRect(left);
        Rect r = screenRect(right);
        assertTrue(l + " beside " + r, left.isShown() && right.isShown() && !l.isEmpty() && !r.isEmpty()
                && l.right <= r.left && l.top < r.bottom && r.top < l.bottom);
    }

    static Rect screenRect(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static BaseRewardSheet daily(ReadActivity reader) {
        Fragment f = reader.getSupportFragmentManager().findFragmentByTag(BaseRewardSheet.SHEET_TAG);
        return f instanceof BaseRewardSheet && f.getView() != null ? (BaseRewardSheet) f : null;
    }

    private static GoldExchangeDialog sheet(ReadActivity reader) {
        Fragment f = reader.getSupportFragmentManager().findFragmentByTag("fragment_read_gold_free_ad_tag");
        return f instanceof GoldExchangeDialog ? (GoldExchangeDialog) f : null;
    }
}
