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
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.activity.BookRankListActivity;
import com.evveza.adreader.activity.FeedDetailActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.classify.BookClassifyActivity;
import com.evveza.adreader.ui.feedpage.FeedPageActivity;
import com.evveza.adreader.ui.listlevelpage.AssembleLevelPageActivity;
import com.evveza.adreader.ui.listlevelpage.ListLevelPageActivity;
import com.evveza.adreader.ui.main.MainTabState;
import com.evveza.adreader.ui.main.bookstore.bannerlist.RankBannerListActivity;
import com.evveza.adreader.ui.main.bookstore.second.SecondBookStoreActivity;
import com.evveza.adreader.ui.message.MessageListActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.ui.search.SearchPageActivity;
import com.evveza.adreader.ui.setting.PersonalSettingActivity;
import com.evveza.adreader.util.AppInfoUtil;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Deeplinks: a VIEW link naming a book starts the app at the splash (through the manifest's
 * filter) and, once the main screen is up, opens that book's detail; the links the app's pages
 * open reach their screens.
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

    @Test
    public void bookstoreSearchBoxOpensSearch() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        main.selectTab(MainActivity.TAB_BOOKSTORE);
        main.findViewById(R.id.book_store_search).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the search box opened nothing", opened);
        assertEquals(SearchPageActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Each link form the code emits or defines opens the screen that handles it. */
    @Test
    public void appLinksOpenTheirScreens() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        Object[][] links = {
                {"evveza://bookStore/section?id=7", ListLevelPageActivity.class},
                {"evveza://bookStore/secSet/7", AssembleLevelPageActivity.class},
                {"evveza://bookStore/v4/section/bannerList/12", RankBannerListActivity.class},
                {"evveza://bookStore/v4/chanList?chanIds=1,2", SecondBookStoreActivity.class},
                {"evveza://bookStore/single/chan?id=23", FeedPageActivity.class},
                {"evveza://bookStore/rank/withBookList", BookRankListActivity.class},
                {"evveza://tabV4/rank/index/v4", BookRankListActivity.class},
                {"evveza://classify/second/4", BookClassifyActivity.class},
                {"evveza://msg/list", MessageListActivity.class},
                {"evveza://recharge", RechargeVipActivity.class},
                {"evveza://feed/detail?bookId=1002", FeedDetailActivity.class},
                {"evveza://readHistory", ReadHistoryActivity.class},
                {"evveza://setting", PersonalSettingActivity.class},
                {"evveza://tabV3/classify", MainActivity.class},
        };
        for (Object[] link : links) {
            AppInfoUtil.dispatchUrl(main, (String) link[0], "Title", "trace", 1, "3");
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertNotNull(link[0] + " opened nothing", opened);
            assertEquals((String) link[0], ((Class<?>) link[1]).getName(), opened.getComponent().getClassName());
        }

        // a book not on the shelf is read as a temporary book
        AppInfoUtil.openUrl(main, "evveza://bookStore/bookRead/1002", "", "trace");
        Intent read;
        do { // the open ad may start over the main screen meanwhile
            read = AppDriver.waitForStartedActivity(main, 20_000);
        } while (read != null && read.getComponent().getClassName().endsWith("YYAdSplashActivity"));
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1002", read.getStringExtra("keyBookId"));
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, read).setup().get();
        assertNotNull("the reader shows the book", ReaderJobTest.waitForPage(ReaderJobTest.loaderOf(reader), 20_000));
        assertTrue(reader.isTmpBook());

        // a tab link selects its tab
        AppInfoUtil.openUrl(main, "evveza://tabV2/ucenter", "", "trace");
        Intent tab = Shadows.shadowOf(main).getNextStartedActivity();
        AppDriver.startActivity(tab);
        assertEquals(MainActivity.TAB_PERSONAL, MainTabState.getInstance().getTabIndex());

        // a channel link opens the book store at that channel ("Popular", the second)
        AppInfoUtil.openUrl(main, "evveza://bookStore/chan/2", "", "trace");
        Activity store = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        ViewPager pager = store.findViewById(R.id.book_store_view_pager);
        AppDriver.waitUntil("the channels", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * The rank banner list and the feed page show the served books; a tap on a banner's book opens
     * its detail, a tap on a feed row its first chapter, above the button at the bottom.
     */
    @Test
    public void bannerListAndFeedPagesShowTheServedBooks() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        // the section "Quiet Stories" holds 1002, 1006 and 1005: its banner opens on the first
        AppInfoUtil.openUrl(main, "evveza://bookStore/v4/section/bannerList/12", "", "trace");
        Activity banners = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        AppDriver.waitUntil("the section's banner", () -> AppDriver.texts(banners.getWindow().getDecorView())
                .containsAll(List.of("Quiet Stories", "Orchard of Small Hours")));
        AppDriver.fingerTapText("Orchard of Small Hours");
        Intent opened = Shadows.shadowOf(banners).getNextStartedActivity();
        assertNotNull("a tap on the banner's book opens nothing", opened);
        Activity book = AppDriver.startActivity(opened);
        TextView name = book.findViewById(R.id.tv_book_name);
        AppDriver.waitUntil("the book's detail", () -> "Orchard of Small Hours".contentEquals(name.getText()));

        AppInfoUtil.openUrl(main, "evveza://bookStore/single/chan?id=23", "", "trace");
        Activity feed = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        View list = feed.findViewById(R.id.activity_feed_page_item_recyclerview);
        AppDriver.waitUntil("the feed's books", () -> AppDriver.texts(list).contains("The Lighthouse Keeper's Ledger"));
        AppDriver.fingerTap(AppDriver.cellShowing(list, "The Lighthouse Keeper's Ledger"));
        Activity detail = AppDriver.startActivity(Shadows.shadowOf(feed).getNextStartedActivity());
        assertTrue(detail instanceof FeedDetailActivity);
        AppDriver.waitUntil("the book's first chapter", () -> AppDriver.texts(detail.getWindow().getDecorView()).contains("The First Entry"));
        assertTrue(((TextView) detail.findViewById(R.id.feed_detail_des)).getText().toString().contains("ledger"));
        // on the first screen: the cover, then the chapter's text, then the button at the bottom edge
        View chapter = detail.findViewById(R.id.feed_detail_des);
        View button = detail.findViewById(R.id.feed_detail_bottom_button);
        int screen = detail.getWindow().getDecorView().getHeight();
        assertTrue("the button is not at the bottom", topOf(button) + button.getHeight() > screen - button.getHeight());
        assertTrue("the chapter starts below the first screen", topOf(chapter) < topOf(button));
    }

    /** A feed link to a book the server no longer has shows the empty state, not a blank screen. */
    @Test
    public void feedDetailOfAMissingBookShowsTheEmptyState() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        AppInfoUtil.openUrl(main, "evveza://feed/detail?bookId=9999", "", "trace");
        Activity detail = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        assertTrue(detail instanceof FeedDetailActivity);
        View empty = detail.findViewById(R.id.view_no_content_layout);
        AppDriver.waitUntil("the empty state", empty::isShown);
    }

    private static int topOf(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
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
