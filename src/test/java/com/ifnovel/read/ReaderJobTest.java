package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.ChapterDao;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.read.MarkEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.Skin;
import com.evveza.adreader.ui.read.typeface.FontSelectDialog;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.ui.read.readPage.paging.PageEntry;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.read.readPage.paging.TextLine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Reading: a book on the shelf opens in the reader with its first chapter from the server, and
 * paging forward reaches the next chapter.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReaderJobTest {

    static final int BOOK = 1001;

    /** The reader the last openFromShelf started, to take it through leaving. */
    static ActivityController<ReadActivity> opened;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void opensFirstChapterAndPagesIntoTheNext() throws Exception {
        Activity main = AppDriver.bootToMain();
        ReadActivity reader = openFromShelf(main, BOOK);
        PageLoader loader = loaderOf(reader);
        // the book's front page, once drawn, shows the book's details from the server
        AppDriver.waitUntil("the front page", () -> loader.getCurrentPage() != null);
        View window = reader.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        TextView name = reader.findViewById(R.id.book_detail).findViewById(R.id.tv_bookname);
        AppDriver.waitUntil("the book's name on its front page", () -> {
            window.draw(canvas);
            return "The Lighthouse Keeper's Ledger".contentEquals(name.getText());
        });
        PageEntry page = waitForPage(loader, 20_000);
        assertNotNull("no page shown", page);
        String first = loader.getChapterName();
        assertEquals("The First Entry", first);
        assertTrue(pageText(page), pageText(page).startsWith("The First Entry"));
        // the chapter's text follows its title on the pages of the chapter
        for (int k = 0; k < 3 && !pageText(loader.getCurrentPage()).contains("The ledger was bound in grey cloth"); k++) {
            loader.flipNext();
            idle(300);
        }
        assertTrue(pageText(loader.getCurrentPage()).contains("The ledger was bound in grey cloth"));
        assertEquals(first, loader.getChapterName());
        for (int k = 0; k < 30 && first.equals(loader.getChapterName()); k++) {
            loader.flipNext();
            idle(300);
        }
        assertEquals("A Light Without a Name", loader.getChapterName());

        // leaving keeps the place; the book opens there again
        opened.pause().stop().destroy();
        ReadActivity again = openFromShelf(main, BOOK);
        PageLoader reopened = loaderOf(again);
        assertNotNull(waitForPage(reopened, 20_000));
        assertEquals("A Light Without a Name", reopened.getChapterName());
    }

    @Test
    public void pagesSplitTheChapterTextWithoutLosingAnything() throws Exception {
        ReadActivity reader = openFromShelf(AppDriver.bootToMain(), 1005);
        PageLoader loader = loaderOf(reader);
        assertNotNull(waitForPage(loader, 20_000));
        List<PageEntry> pages = field(loader, PageLoader.class, "pages");
        StringBuilder text = new StringBuilder();
        int textPages = 0;
        int height = reader.findViewById(R.id.read_view).getHeight();
        for (PageEntry p : pages) {
            if (!p.lines.isEmpty()) {
                textPages++;
                assertTrue("a page fits the view", p.usedHeight <= height);
                text.append(pageText(p));
            }
        }
        assertTrue("the chapter takes more than one page", textPages > 1);
        String all = text.toString().replaceAll("\\s", "");
        assertTrue(all, all.startsWith("Chestnuts"));
        assertTrue(all, all.contains("Everywinterthe"));
        assertTrue(all, all.endsWith("middleoftheice."));
    }

    @Test
    public void aFingerDragAcrossThePageTurnsOnePage() throws Exception {
        ReadActivity reader = openFromShelf(AppDriver.bootToMain(), 1005);
        PageLoader loader = loaderOf(reader);
        PageEntry before = waitForPage(loader, 20_000);
        assertNotNull(before);
        String chapter = loader.getChapterName();
        View window = reader.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        float y = window.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, window.getWidth() * 0.9f, y, 0));
        for (int k = 1; k <= 6; k++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 30, MotionEvent.ACTION_MOVE, window.getWidth() * (0.9f - k * 0.1f), y, 0));
            window.draw(canvas);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, window.getWidth() * 0.3f, y, 0));
        for (int k = 0; k < 20; k++) {
            window.draw(canvas);
            idle(50);
        }
        assertEquals(chapter, loader.getChapterName());
        assertEquals("one drag, one page on", before.index + 1, loader.getCurrentPage().index);
    }

    @Test
    public void catalogueJumpsToTheChosenChapter() throws Exception {
        ReadActivity reader = openFromShelf(AppDriver.bootToMain(), 1002);
        PageLoader loader = loaderOf(reader);
        assertNotNull(waitForPage(loader, 20_000));
        chooseInCatalogue(reader, "An Agreement");
        for (long t = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < t
                && !"An Agreement".equals(loader.getChapterName()); ) {
            idle(50);
        }
        assertEquals("An Agreement", loader.getChapterName());
        assertNotNull(waitForPage(loader, 5_000));
    }

    @Test
    public void catalogueSaysDownloadedOnlyForDownloadedChapters() throws Exception {
        ReadActivity reader = openFromShelf(AppDriver.bootToMain(), 1002);
        PageLoader loader = loaderOf(reader);
        assertNotNull(waitForPage(loader, 20_000));
        reader.findViewById(R.id.read_menu).findViewById(R.id.chapter).performClick();
        ChapterView catalogue = field(reader, "chapterView");
        ListView list = catalogue.findViewById(R.id.lv_chapter_list);
        String label = reader.getString(R.string.book_detail_downloaded);
        AppDriver.waitUntil("the catalogue's rows", () -> {
            list.setSelection(0);
            return catalogue.getChapterCount() == 3 && list.getChildCount() == 3;
        });
        idle(1000);
        List<String> marked = new ArrayList<>();
        for (int k = 0; k < 3; k++) {
            ChapterInfo c = catalogue.getChapterList().get(k);
            TextView describe = list.getChildAt(k).findViewById(R.id.describe);
            boolean saysDownloaded = describe.getVisibility() == View.VISIBLE && label.contentEquals(describe.getText());
            assertEquals(c.getChapterName(), ChapterDao.isDownloaded(reader, 1002, c.getChapterID()), saysDownloaded);
            if (saysDownloaded) {
                marked.add(c.getChapterName());
            }
        }
        assertTrue("the chapter being read is downloaded: " + marked, marked.contains(loader.getChapterName()));
    }

    @Test
    public void shareOpensTheShareSheet() throws Exception {
        ReadActivity reader = openFromShelf(AppDriver.bootToMain(), 1001);
        assertNotNull(waitForPage(loaderOf(reader), 20_000));
        // the app info's share code lets the menu's share ask the server for the book's share content
        reader.findViewById(R.id.book_option).performClick();
        AppDriver.waitUntil("the share sheet", () -> reader.getSupportFragmentManager().findFragmentByTag("share_dialog") != null);
    }

    @Test
    public void bookmarkIsKeptAndListed() throws Exception {
        ReadActivity reader = openFromShelf(AppDriver.bootToMain(), 1003);
        PageLoader loader = loaderOf(reader);
        assertNotNull(waitForPage(loader, 20_000));
        reader.findViewById(R.id.book_mark).performClick();
        idle(300);
        assertTrue(loader.isBookmarked());
        List<BookMarkItem> kept = new MarkEngine(reader, 1003).getMarks();
        assertEquals(1, kept.size());
        assertEquals("Maintenance Cycle", kept.get(0).getChapterName());
        MarkView marks = field(reader, "markView");
        RecyclerView listed = marks.findViewById(R.id.mark_list_rv);
        assertEquals(1, listed.getAdapter().getItemCount());
    }

    @Test
    public void fontSizeAndSkinChangesApplyAndAreKept() throws Exception {
        ReadActivity reader = openFromShelf(AppDriver.bootToMain(), 1004);
        PageLoader loader = loaderOf(reader);
        assertNotNull(waitForPage(loader, 20_000));
        int size = ReadStateManager.getInstance().getReadSettings().getFontSize();
        // the menu a tap on the page opens, its settings panel with worded buttons
        View window = reader.getWindow().getDecorView();
        AppDriver.tapAt(window, window.getWidth() / 2f, window.getHeight() / 2f);
        View menu = reader.findViewById(R.id.read_menu);
        tap(menu.findViewById(R.id.option));
        assertTrue(AppDriver.texts(menu).toString(), AppDriver.texts(menu).containsAll(List.of("A-", "A+", "System")));
        tap(menu.findViewById(R.id.font_size_dec));
        tap(menu.findViewById(R.id.skin_green));
        assertEquals(size - 1, loader.getFontSize());
        ReadSettingInfo kept = AppPrefDao.getReadSettingInfo();
        assertEquals(size - 1, kept.getFontSize());
        Skin green = reader.findViewById(R.id.skin_green);
        assertEquals(green.getSkin(), kept.getSkin());
        assertEquals(green.getBgColor(), kept.getBgColor());
        assertNotNull("the page is laid out again in the new size", waitForPage(loader, 5_000));

        // the typeface sheet lists the fonts, those not on the device with their download button
        ReaderExitJobTest.forgetLastClick();
        tap(menu.findViewById(R.id.font_size_typeface));
        FontSelectDialog sheet = (FontSelectDialog) reader.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FontSelectDialog).findFirst().orElse(null);
        assertNotNull("the typeface sheet", sheet);
        RecyclerView fonts = sheet.getDialog().findViewById(R.id.typeface_recycle);
        assertEquals(5, fonts.getChildCount());
        assertTrue(AppDriver.texts(fonts).toString(), AppDriver.texts(fonts).contains("下载"));
    }

    @Test
    public void paidChapterShowsTheUnlockViewAndOpensOnceBoughtWithCoins() throws Exception {
        Activity main = AppDriver.bootToMainScreen();
        AppDriver.putOnShelf(main, 1006);
        // the shelf outlives a test: the paging test may have left this book at its paying chapter
        BookShelfManager.getInstance().findByBookId(1006).setChapterIndex(1007);
        ReadActivity reader = openFromShelf(main, 1006);
        PageLoader loader = loaderOf(reader);
        assertNotNull(waitForPage(loader, 20_000));
        chooseInCatalogue(reader, "Downstream");
        ChapterView catalogue = field(reader, "chapterView");
        int paid = 0;
        for (ChapterInfo c : catalogue.getChapterList()) {
            if ("Downstream".equals(c.getChapterName())) {
                paid = c.getChapterID();
            }
        }
        for (long t = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < t
                && (loader.getCurrentPage() == null || loader.getCurrentPage().pageType != 4); ) {
            idle(50);
        }
        assertEquals("the paying page", 4, loader.getCurrentPage().pageType);
        assertTrue("its text is not there", !loader.isFreeChapter());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.chapter_paying).getVisibility());
        assertTrue("not bought yet", !ChapterDao.isDownloaded(reader, 1006, paid));

        // the user's 100 coins cover its 30: buying takes them and opens the chapter's text
        ReaderExitJobTest.forgetLastClick();
        reader.findViewById(R.id.bt_paying_button).performClick();
        AppDriver.waitUntil("the bought chapter", () -> loader.getCurrentPage() != null
                && loader.getCurrentPage().pageType != 4 && "Downstream".equals(loader.getChapterName()));
        assertTrue(ChapterDao.isDownloaded(reader, 1006, paid));

        // the account screen's spending records show the book and its coins; its row lists the chapter
        Activity records = PurchaseJobTest.openRecords(main, R.id.tv_cons_list);
        RecyclerView rows = records.findViewById(R.id.rc_record);
        AppDriver.waitUntil("the book's spending record", () -> rows.getChildCount() == 1);
        List<String> row = AppDriver.texts(rows.getChildAt(0));
        assertTrue(row.toString(), row.contains("Paper Boats on the Canal") && row.contains("-30"));
        rows.getChildAt(0).performClick();
        Activity bought = AppDriver.startActivity(Shadows.shadowOf(records).getNextStartedActivity());
        RecyclerView chapters = bought.findViewById(R.id.rc_record);
        AppDriver.waitUntil("the bought chapter's record", () -> chapters.getChildCount() == 1);
        row = AppDriver.texts(chapters.getChildAt(0));
        assertTrue(row.toString(), row.contains("Downstream") && row.contains("-30 coins"));
    }

    @Test
    public void chapterEndRecommendsABookTheReaderConfigNames() throws Exception {
        // a book at its first chapter, which takes more than one page
        Activity main = AppDriver.bootToMain();
        AppDriver.putOnShelf(main, 1005);
        BookShelfManager.getInstance().findByBookId(1005).setChapterIndex(1006);
        ReadActivity reader = openFromShelf(main, 1005);
        PageLoader loader = loaderOf(reader);
        assertNotNull(waitForPage(loader, 20_000));
        AppDriver.waitUntil("the reader config's chapter-end settings", () -> loader.getAdConfig() != null);
        // pages turned by a finger's taps at the page's right side, each frame drawn, until the
        // chapter's end comes to rest with a book the config names below its text (its first
        // showing fetches the books: a tap at the left side turns back to come to it again)
        View window = reader.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        View end = reader.findViewById(R.id.chapter_end_recommend);
        TextView name = null;
        for (int k = 0; k < 12 && (name == null || !name.isShown()); k++) {
            boolean back = end.isShown() && loader.getCurrentPage().pageType == 5;
            AppDriver.tapAt(AppDriver.topWindow(), window.getWidth() * (back ? 0.1f : 0.9f), window.getHeight() * 0.5f);
            for (int f = 0; f < 20; f++) {
                window.draw(canvas);
                idle(20);
            }
            name = end.findViewById(R.id.read_recommend_book_name);
        }
        assertNotNull("a book is recommended", name);
        assertTrue("the chapter end's book is shown", name.isShown());
        // on a card in the light reading theme's faint grey
        View card = end.findViewById(R.id.read_recommend_book_contianer);
        assertEquals(0x0F000000, ((GradientDrawable) card.getBackground()).getColor().getDefaultColor());
        String shown = name.getText().toString();
        assertTrue(shown, shown.startsWith("《") && !shown.contains("Winter Market Detective"));
        // a finger's tap on it opens that book in the reader
        AppDriver.fingerTap(name);
        AppDriver.waitUntil("the book to open", () -> Shadows.shadowOf(reader).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(reader).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), next.getComponent().getClassName());
        ReadActivity book = (ReadActivity) AppDriver.startActivity(next);
        assertNotNull("its text", waitForPage(loaderOf(book), 20_000));
        String opened = ((BookShelfItem) field(book, "bookShelfItem")).getBookName();
        assertTrue(shown + " opened " + opened, shown.contains(opened));
    }

    @Test
    public void pagingOnFromTheLastFreePageShowsThePayingPage() throws Exception {
        ReadActivity reader = openFromShelf(AppDriver.bootToMain(), 1006);
        PageLoader loader = loaderOf(reader);
        assertNotNull(waitForPage(loader, 20_000));
        for (int k = 0; k < 60 && (loader.getCurrentPage() == null || loader.getCurrentPage().pageType != 4); k++) {
            loader.flipNext();
            idle(300);
        }
        assertEquals("Downstream", loader.getChapterName());
        assertEquals("the paying page", 4, loader.getCurrentPage().pageType);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.chapter_paying).getVisibility());
    }

    @Test
    public void aBookLeftOnItsPayingPageOpensThereAgain() throws Exception {
        Activity main = AppDriver.bootToMain();
        // back on the shelf at its paying chapter, as a temporary book is put back, its catalogue not kept
        BookInfo info = new BookInfo();
        info.setSiteBookID(1006);
        BookShelfManager.getInstance().addBook(info, 1009, false, false, false);
        PageLoader loader = loaderOf(openFromShelf(main, 1006));
        // its paying page (or its text, once an earlier test bought it), not the book's front page
        AppDriver.waitUntil("the chapter", () -> loader.getCurrentPage() != null && "Downstream".equals(loader.getChapterName()));
        assertNotEquals(7, loader.getCurrentPage().pageType);
    }

    @Test
    public void settingsPanelsAutoPageButtonTakesTheTap() throws Exception {
        ReadActivity reader = openByTap(AppDriver.bootToMainScreen(), 1002);
        assertNotNull(waitForPage(loaderOf(reader), 20_000));
        AdReadPageTest.frame(reader);
        // no loading dialog stays up, and neither the loading ring nor the load error's icon is drawn on the page
        assertEquals("the reader is the window on top", reader.getWindow().getDecorView(), AppDriver.topWindow());
        assertTrue("no loading ring", !reader.findViewById(R.id.loading_img).isShown());
        assertTrue("no load error", !reader.findViewById(R.id.tv_load_error).isShown());
        View window = AppDriver.topWindow();
        AppDriver.tapAt(window, window.getWidth() / 2f, window.getHeight() / 2f);
        AdReadPageTest.frame(reader);
        View menu = reader.findViewById(R.id.read_menu);
        assertTrue("a tap on the page opens the menu", menu.isShown());
        AppDriver.fingerTap(menu.findViewById(R.id.option));
        assertTrue("nothing was listened to: no listening widget", !menu.findViewById(R.id.listener_book_cl).isShown());
        // not a VIP, and no coin offer for it: the auto-page button opens the VIP page
        AppDriver.fingerTap(menu.findViewById(R.id.tv_auto_page));
        AppDriver.waitUntil("the VIP page", () -> Shadows.shadowOf(reader).peekNextStartedActivity() != null);
        assertEquals(RechargeVipActivity.class.getName(), Shadows.shadowOf(reader).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingPagesVideoRowTakesTheFirstTap() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        // the book was left at its paying chapter
        AppDriver.putOnShelf(main, 1006);
        BookShelfManager.getInstance().findByBookId(1006).setChapterIndex(1009);
        PageLoader loader = loaderOf(openByTap(main, 1006));
        ReadActivity reader = opened.get();
        AppDriver.waitFor("the paying page", () -> loader.getCurrentPage() != null && loader.getCurrentPage().pageType == 4);
        AdReadPageTest.frame(reader);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue("no load-error bar", !reader.findViewById(R.id.fl_load_error_container).isShown());
        AppDriver.fingerTap(reader.findViewById(R.id.ll_paying_video));
        AppDriver.waitFor("the rewarded video", () -> RewardedAd.finishShowing(false));
    }

    /** Opens the catalogue from the menu and taps the chapter of that name where it is drawn. */
    static void chooseInCatalogue(ReadActivity reader, String name) throws Exception {
        reader.findViewById(R.id.read_menu).findViewById(R.id.chapter).performClick();
        ChapterView catalogue = field(reader, "chapterView");
        ListView list = catalogue.findViewById(R.id.lv_chapter_list);
        long end = System.currentTimeMillis() + 10_000;
        while (catalogue.getChapterCount() < 3 && System.currentTimeMillis() < end) {
            idle(50);
        }
        int pos = -1;
        for (int k = 0; k < catalogue.getChapterList().size(); k++) {
            if (name.equals(catalogue.getChapterList().get(k).getChapterName())) {
                pos = k;
            }
        }
        assertTrue("the catalogue lists the book's chapters", pos >= 0);
        int row = pos;
        AppDriver.waitUntil("the chapter's row in the open catalogue", () -> {
            list.setSelection(row);
            return list.getChildAt(row - list.getFirstVisiblePosition()) != null
                    && reader.findViewById(R.id.catalog_root).getTranslationX() == 0;
        });
        tap(list.getChildAt(row - list.getFirstVisiblePosition()));
    }

    /** A finger's tap on the view's window at the middle of the view, reaching whatever is drawn on top there. */
    static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        AppDriver.tapAt(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
    }

    static <T> T field(Object owner, String name) throws Exception {
        return field(owner, owner.getClass(), name);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** Puts the book on the shelf and opens it with a finger's tap on its cover on the shelf tab. */
    static ReadActivity openByTap(MainActivity main, int bookId) throws InterruptedException {
        AppDriver.putOnShelf(main, bookId);
        String name = BookShelfManager.getInstance().findByBookId(bookId).getBookName();
        main.selectTab(MainActivity.TAB_BOOKSHELF);
        View shelf = main.findViewById(R.id.book_shelf_recyclerview);
        AppDriver.waitUntil(name + " on the shelf", () -> AppDriver.texts(shelf).contains(name));
        AppDriver.fingerTapText(name);
        opened = Robolectric.buildActivity(ReadActivity.class, AppDriver.waitForStartedActivity(main, 10_000)).setup();
        return opened.get();
    }

    /** Puts the book on the shelf (AppDriver.putOnShelf), then opens it with the extras the shelf passes. */
    static ReadActivity openFromShelf(Activity from, int bookId) throws InterruptedException {
        AppDriver.putOnShelf(from, bookId);
        Map<String, Object> extras = new HashMap<>();
        extras.put("keyBookId", bookId);
        extras.put("keyIsTmpBook", Boolean.FALSE);
        AppInfoUtil.startActivityWithExtras(from, ReadActivity.class, extras);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        opened = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        return opened.get();
    }

    static PageLoader loaderOf(ReadActivity reader) throws Exception {
        Field f = ReadActivity.class.getDeclaredField("pageLoader");
        f.setAccessible(true);
        return (PageLoader) f.get(reader);
    }

    /**
     * Runs the looper until the loader shows a page with text; the book's front page (cover or
     * detail, no text lines) is turned past as a reader would.
     */
    static PageEntry waitForPage(PageLoader loader, long timeout) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            PageEntry p = loader.getCurrentPage();
            if (p != null && !p.lines.isEmpty()) {
                return p;
            }
            if (p != null && p.lines.isEmpty() && (p.coverPage || p.pageType == 3 || p.pageType == 7)) {
                loader.flipNext();
                idle(200);
            }
            Thread.sleep(20);
        }
        return null;
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    static String pageText(PageEntry page) {
        StringBuilder sb = new StringBuilder();
        for (TextLine l : page.lines) {
            sb.append(l.text);
        }
        return sb.toString();
    }
}
