package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.SubSection;

import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.feedpage.FeedPageActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.page.BookStorePageFragment;
import com.evveza.adreader.ui.main.bookstore.page.BookStorePagePresenter;
import com.evveza.adreader.util.AppInfoUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.activity.BookVaultConditionActivity;
import com.evveza.adreader.ui.main.bookstore.page.assemble.AssembleAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The bookstore tab lists the server's modules and their books; a tap on a book opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookStoreJobTest {

    private static final String BOOK = "Signal from Kestrel Station";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void bookstoreListsServerModulesAndOpensABook() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        main.selectTab(MainActivity.TAB_BOOKSTORE);
        View pager = main.findViewById(R.id.book_store_view_pager);
        try {
            AppDriver.waitUntil("the bookstore's modules", () -> {
                List<String> shown = AppDriver.texts(pager);
                return shown.contains("Editors' Picks") && shown.contains(BOOK);
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + AppDriver.texts(main.getWindow().getDecorView()));
        }
        // the first channel's modules with their books, in the data file's order
        List<String> shown = AppDriver.texts(pager);
        assertTrue(shown.toString(), shown.contains("The Lighthouse Keeper's Ledger"));
        assertTrue(shown.toString(), shown.contains("The Cartographer's Apprentice"));
        assertTrue(shown.toString(), shown.indexOf("Editors' Picks") < shown.indexOf(BOOK));
        assertFalse("rows show the book's category, not null: " + shown, shown.toString().contains("null"));

        // the book sits in the left slot of a ranked pair; its slot takes the tap
        View row = AppDriver.cellShowing(listShowing(pager, BOOK), BOOK);
        assertEquals(BOOK, ((TextView) row.findViewById(R.id.rank_left_book_name)).getText().toString());
        row.findViewById(R.id.rank_left_container).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("a tap on a book opens a screen", opened);
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        String params = opened.getStringExtra(BookDetailActivity.KEY_BOOK_INFO);
        assertTrue(params, params.startsWith("bookId=1003&"));

        // the next channel's section of four books shows all four
        ((ViewPager) pager).setCurrentItem(1, false);
        AppDriver.waitUntil("This Week's books", () -> listShowing(pager, "This Week") != null);
        assertTrue(AppDriver.texts(listShowing(pager, "This Week")).containsAll(List.of(BOOK,
                "Winter Market Detective", "The Lighthouse Keeper's Ledger", "Orchard of Small Hours")));
    }

    @Test
    public void channelsOfEachTypeShowTheirPages() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        main.selectTab(MainActivity.TAB_BOOKSTORE);
        ViewPager pager = main.findViewById(R.id.book_store_view_pager);
        AppDriver.waitUntil("the channels", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        // an assemble channel: its first collection, the title broken after its first word, with its books
        pager.setCurrentItem(2, false);
        AppDriver.waitUntil("the collections", () -> {
            RecyclerView collections = assembleList(pager);
            return collections != null && AppDriver.texts(collections).containsAll(List.of("Sea\nand Stars", "The Lighthouse Keeper's Ledger"));
        });
        // a rank channel: the ranks
        pager.setCurrentItem(3, false);
        AppDriver.waitUntil("the ranks", () -> AppDriver.texts(pager).contains("Most Read"));
        // the book vault: categories and ranks; a category opens the condition search
        pager.setCurrentItem(4, false);
        // the second category sits in the right slot of the first row
        AppDriver.waitUntil("the categories", () -> AppDriver.texts(pager).contains("Romance"));
        View name = slot(pager, R.id.tv_classify_name_right, "Romance");
        ((View) name.getParent()).findViewById(R.id.rl_right).performClick();
        Intent opened = AppDriver.waitForStartedActivity(main, 5_000);
        assertNotNull("a category opens a screen", opened);
        assertEquals(BookVaultConditionActivity.class.getName(), opened.getComponent().getClassName());
        // it lists the romances with Romance chosen; "All" then lists every book
        Activity vault = AppDriver.startActivity(opened);
        RecyclerView books = vault.findViewById(R.id.activity_filtration_item_recyclerview);
        AppDriver.waitUntil("the romances", () -> AppDriver.bookNames(books).contains("Paper Boats on the Canal"));
        assertEquals(List.of("Paper Boats on the Canal", "Orchard of Small Hours"), AppDriver.bookNames(books));
        assertTrue(BookVaultJobTest.chip(BookVaultJobTest.filterBar(vault), "Romance").isSelected());
        BookVaultJobTest.chip(BookVaultJobTest.filterBar(vault), "All").performClick();
        AppDriver.waitUntil("every book", () -> AppDriver.bookNames(books).contains("The Cartographer's Apprentice"));
    }

    /** A feed page's top area hides once its countdown ends, also when the user left and came back meanwhile. */
    @Test
    public void feedPageTopAreaHidesAfterItsCountdownAcrossALeave() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        AppInfoUtil.dispatchUrl(main, "evveza://bookStore/single/chan?id=23&closeTime=3", "Title", "trace", 1, "3");
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        ActivityController<FeedPageActivity> feed = Robolectric.buildActivity(FeedPageActivity.class, opened).setup();
        View top = feed.get().findViewById(R.id.activity_feed_page_top_group);
        assertEquals(View.VISIBLE, top.getVisibility());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        feed.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        feed.restart().start().resume();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, top.getVisibility());
    }

    /** The assemble channel's list of collections under root. */
    private static RecyclerView assembleList(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof AssembleAdapter) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = assembleList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view of that id under root that shows the text. */
    private static View slot(View root, int id, String text) {
        if (root.getId() == id && AppDriver.texts(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = slot(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown list under root whose rows show the text. */
    private static RecyclerView listShowing(View root, String text) {
        if (root instanceof RecyclerView && root.isShown() && AppDriver.texts(root).contains(text)) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = listShowing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A topic section's page lists its topics under "list", as the other sections do, and the page shows them. */
    @Test
    public void topicSectionShowsItsTopics() throws Exception {
        RecyclerView list = firstChannelList();
        String topicPages = "[{\"id\":7,\"type\":4,\"displayName\":\"Reading Lists\",\"list\":["
                + "{\"id\":71,\"displayName\":\"Sea Stories\"},{\"id\":72,\"displayName\":\"Winter Tales\"}]}]";
        List<SubSection> sections = AppInfoUtil.fromJsonType("[{\"id\":70,\"type\":4,\"items\":"
                + new Gson().toJson(topicPages) + "}]", new TypeToken<List<SubSection>>() {
        }.getType());
        BookStorePageFragment page = FragmentManager.findFragment(list);
        new BookStorePagePresenter(page).renderPageItems(sections, "", true);
        AppDriver.waitUntil("the topics", () -> AppDriver.texts(list).containsAll(
                List.of("Reading Lists", "Sea Stories", "Winter Tales")));
    }

    /** A load that fails while offline appends the retry row under the rows shown, and the list is told of it. */
    @Test
    public void loadFailingOfflineShowsTheRetryRow() throws Exception {
        RecyclerView list = firstChannelList();
        BookStorePageFragment page = FragmentManager.findFragment(list);
        // the first load's own refresh of the list is over
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        ConnectivityManager cm = (ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // a load-more request that fails: the presenter hands on its isReset false
        page.onRequestFailed(0, "", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals(101, list.getAdapter().getItemViewType(last));
        assertTrue("the list is told of its retry row", changes[0] > 0);
    }

    /** The bookstore tab's first channel list, once it shows its books. */
    private static RecyclerView firstChannelList() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        main.selectTab(MainActivity.TAB_BOOKSTORE);
        View pager = main.findViewById(R.id.book_store_view_pager);
        AppDriver.waitUntil("the bookstore's books", () -> listShowing(pager, BOOK) != null);
        return listShowing(pager, BOOK);
    }
}
