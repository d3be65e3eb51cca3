/*
 * Pages one book for the reading screen and keeps three chapter windows (previous, current, next),
 * each a page list plus a map of ad pages keyed by the index of the text page they follow.
 * Chapters load through loadChapterData, which reads and paginates them; paying, chapter-end and
 * cover or detail pages are then marked or inserted. Turns walk the current list with findNextPage
 * and findPrevPage, pass over locked ad pages and shift windows at chapter edges, and cancelFlip
 * undoes a released turn. Once a page settles, onScrollFinished shows its overlay, reports reading
 * and schedules the next ad; drawing fills the page view's ring bitmaps, with neighbours drawn on
 * a background thread.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import config.ChapterAdConfig;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookReadWords;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.AnalyticsFacade;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.analytics.ReadReportHelper;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.read.MarkEngine;
import com.evveza.adreader.service.read.ReadTracker;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.main.bookshelf.LocalBookChecker;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;
import com.evveza.adreader.ui.read.readPage.animation.PageAnimation2;
import com.evveza.adreader.ui.read.readPage.data.PageTurnRecorder;
import com.evveza.adreader.ui.read.typeface.FontFileUtil;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ChapterCache;
import com.evveza.adreader.util.LRUCache;
import com.evveza.adreader.util.RaffleDialogHelper;
import com.evveza.adreader.util.ReaderConstants;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.ProgressJumpDlg;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sdk.AdCache;
import com.evveza.sea.ad.AdGlobal;
import com.evveza.sea.ad.bean.read.ReadChapterConfig;
import com.evveza.sea.ad.bean.read.ReadTaskConfig;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.view.AdBannerLayout;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.reader.view.page.PageBannerCallback;
import com.evveza.sea.ad.reader.view.page.PageBannerController;
import com.evveza.sea.ad.reader.view.page.PageFlowListener;
import com.evveza.sea.ad.reader.view.page.ReaderAdPageView;
import com.evveza.unlock.template.UnlockTemplate;

import adstore.AdConfigStore;
import adtouch.AdTouchResult;
import app.model6.NextPageContentBean;
import app.store.AppConfigHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PageLoader {
    /**
     * Page kinds stored in PageEntry.pageType. They also key pageViews, which maps a kind to the
     * view that shows it: the normal kind maps to the page view itself, and the empty kind (6) has
     * no entry, so lookups for it return null and its callers skip it.
     */
    static final int PAGE_TYPE_NORMAL = 1;
    static final int PAGE_TYPE_AD = 2;
    static final int PAGE_TYPE_COVER = 3;
    static final int PAGE_TYPE_PAYING = 4;
    static final int PAGE_TYPE_RECOM = 5;
    static final int PAGE_TYPE_EMPTY = 6;
    static final int PAGE_TYPE_DETAIL = 7;
    static final int TYPE_TEXT = 1;
    public static final int TYPE_AD_ALT = 2;
    static final int SCROLL_SPEED = 3000;
    /**
     * Static, so it outlives one loader and spans books. Keys have the form bookId:chapterId and
     * are added by reportChapterShow, which passes whether the key was present before the call on
     * to analytics as the repeat flag.
     */
    static final LRUCache<String, Boolean> reportedKeys = new LRUCache<>(1000);
    public boolean readMode;
    boolean forceReload;
    boolean scrollFinished;
    private int lastShownChapter;
    private int fontSize;
    public ReaderAdPageView adPageView;
    public PageBannerController adPageController;
    /**
     * Ad pages of the current chapter. An ad keyed k is shown between text pages k and k+1:
     * findNextPage from page k returns it, and findPrevPage from page k+1 returns it. Ad pages
     * live only in these maps and never in the page lists.
     */
    private HashMap<Integer, PageEntry> curAdPages;
    /**
     * Next chapter's pages, null until prefetched or loaded. nextPageMap holds its ad pages, just
     * as prevPages and prevAdPages do for the previous chapter.
     */
    private List<PageEntry> nextPages;
    private HashMap<Integer, PageEntry> nextPageMap;
    /**
     * Page on screen. It may be an ad entry from one of the maps rather than a member of pages, so
     * code reads its index and pageType and does not assume list membership.
     */
    private PageEntry currentPage;
    /**
     * Page shown before the last turn. cancelFlip goes back to it, and onScrollFinished compares
     * it with currentPage to detect leaving an ad or a detail page.
     */
    private PageEntry previousPage;
    public String trace;
    private List<PageEntry> prevPages;
    private HashMap<Integer, PageEntry> prevAdPages;
    private volatile List<PageEntry> pages;
    public int selectedIndex;
    private MarkEngine bookmarkManager;
    /**
     * Ad interval last read from the ad page view by fillScreenAd. It is the minimum gap before an
     * ad goes into the next chapter, and onScrollFinished derives its show interval from it.
     */
    private int adFillIndex;
    /**
     * Text pages turned forward since the last ad. A forward turn adds one, a backward turn takes
     * one off, landing on an ad sets 0, and clearPageCaches restarts it at 1. fillScreenAd
     * measures the next ad's distance from it.
     */
    private int pageStep;
    /**
     * pageStep as it was before the last turn, written by both turn methods so that cancelFlip can
     * put pageStep back.
     */
    private int flipStep;
    private ChapterContent2 prevChapter;
    protected ChapterContent2 currentChapter;
    private ChapterContent2 nextChapter;
    protected boolean firstLoaded;
    private int flipMode;
    protected boolean chapterReady;
    protected int pendingChapter;
    protected boolean openAtEnd;
    protected int loadMode;
    /**
     * 2 while the page follows the listening position (syncListenProgress). Any manual turn,
     * chapter jump or progress jump drops it back to 1.
     */
    private int pageSyncState;
    /**
     * Listening range and chapter from the last syncListenProgress call; renderPageInto hands them
     * to the text engine's drawPage with pageSyncState.
     */
    private int listenStart;
    private int listenEnd;
    private int listenChapterNo;
    private ChapterAdConfig chapterAdConfig;
    private ReadChapterConfig adConfig;
    private ReadTracker readTracker;
    /**
     * Set by loadChapterData for chapters that carry pay info: a direct load records its own
     * number, while a prefetch records the previous prefetch's number and keeps its own in
     * tmpChapterId.
     */
    int lastChapterId;
    private int tmpChapterId;
    /**
     * Set by the first onPageChanged that reaches the reading-activity part and never cleared;
     * isReadReported returns it.
     */
    private boolean chapterOpened;
    /**
     * Kind of the first page drawn by this loader (0 until then). onScrollFinished shows the
     * detail menu only when that first page was a detail page.
     */
    private int firstPageType;
    /**
     * Chapter numbers already counted: readCountChapters feeds the book's read count in
     * markChapterRead, and reportedChapters feeds the stored read-chapter count in
     * recordReadProgress. Each number counts once while its key is held.
     */
    LRUCache<Integer, Boolean> readCountChapters = new LRUCache<>(100);
    LRUCache<Integer, Boolean> reportedChapters = new LRUCache<>(100);
    protected int currentChapterIndex = 0;
    /**
     * True until fillScreenAd first gets past its early returns. While true, canFillAd leaves out
     * the ad view's per-chapter limit, so the first ad of a session is placed without it.
     */
    private boolean initialFill = true;
    /**
     * Index of the last ad placed in the current chapter. An ad goes into the next chapter only
     * when insertPos - lastAdPos reaches adFillIndex.
     */
    private int lastAdPos = -1;
    /**
     * Per getPageState: 2 pages ready, 4 empty chapter, 1 no list, 3 load error. canPageFlip
     * refuses states 6 and 7.
     */
    protected int loadState = 1;
    /**
     * Set by cancelFlip and cleared when a turn starts. While set, onScrollFinished only brings
     * the current page's view back and skips reports and ad scheduling.
     */
    private boolean flipCancelled = false;
    private int pageCountLimit = 600;
    /**
     * Set when requestAdReset is called while an ad page is on screen. closePendingAd performs the
     * reset once an animation ends on another page.
     */
    boolean pendingAdShow = false;
    /**
     * Each draw takes the next number and stamps it on the current and neighbour animations. The
     * neighbours' needsRedraw receives the same number before the background task is submitted and
     * again on the worker.
     */
    AtomicInteger animationSeq = new AtomicInteger(0);
    HashMap<Integer, View> pageViews = new HashMap<>();
    /**
     * Time in ms before which fillScreenAd places no ad. It is set from an event-15 delay on an ad
     * page in onAdEvent.
     */
    private long adDelayUntil = 0L;
    /**
     * Set when an ad page becomes current; the next settled text or chapter-end page clears it
     * together with the chapter's fetching flag.
     */
    boolean adPageEntered = false;
    /**
     * Keeps onScrollFinished from loading the banner and the ad page more than once per loader.
     */
    private boolean adLoaded = false;
    /**
     * Answers the chapter-end view and the ad layer about reader state. Touches go to adPageView;
     * when it handles one, whatever the result, the banner container hides and the ad views clear.
     */
    ScreenAdView.ConfigListener adConfigListener = new ScreenAdView.ConfigListener() {
        private void onAdTouchHandled(AdTouchResult result) {
            if (adPageController != null) {
                adPageController.hideContainer();
            }
            if (adPageView != null) {
                adPageView.clearViews();
            }
        }

        @Override
        public boolean isScrollMode() {
            // Flip mode 4 is scroll mode throughout this class.
            return PageLoader.this.getFlipMode() == 4;
        }

        @Override
        public boolean canCloseAd() {
            return PageLoader.this.canCloseAd();
        }

        @Override
        public boolean isAdShowing() {
            return PageLoader.this.isAdShowing();
        }

        @Override
        public boolean isMenuVisible() {
            return menuLayout != null && menuLayout.getVisibility() == View.VISIBLE;
        }

        @Override
        public void onAdTouch(MotionEvent event, int x, int y) {
            if (adPageView == null) {
                return;
            }
            adPageView.dispatchTouch(event, x, y, result -> onAdTouchHandled(result));
        }
    };
    boolean autoReadMode;
    protected PageView pageView;
    private ViewGroup rootLayout;
    private CoverView coverView;
    private BookDetailView bookDetailView;
    ImageView headerImage;
    ImageView tailImage;
    private ViewGroup adLayer;
    PayingView payingView;
    RecomView recomView;
    View footerView;
    ViewGroup menuLayout;
    protected Context context;
    BookReadWordsEngine readWordsEngine;
    ReadPageCallback readerHost;
    protected BookShelfItem bookShelfItem;
    private volatile TxtEngine textEngine;

    /**
     * Takes every view from the holder. The overlays (ad layer, cover, detail, paying,
     * chapter-end) pass touches to the page view, so gestures reach the page animation whichever
     * overlay is on top. The context must be the reading activity implementing ReadPageCallback:
     * it is cast to that here and to Activity in initAdViews. flipMode is still 0 when
     * applyFlipMode runs, so the header and tail images start hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    PageLoader(BookShelfItem book, boolean isAutoReadMode, BookReadWordsEngine readWordsEngine, PageViewHolder holder) {
        this.autoReadMode = isAutoReadMode;
        this.pageView = holder.pageView;
        this.rootLayout = holder.rootLayout;
        this.coverView = (CoverView) holder.coverView;
        this.bookDetailView = (BookDetailView) holder.bookDetailView;
        this.headerImage = holder.headerImage;
        this.tailImage = holder.tailImage;
        this.adLayer = holder.adLayer;
        this.payingView = (PayingView) holder.payingView;
        this.recomView = (RecomView) holder.recomView;
        this.footerView = holder.footerView;
        this.menuLayout = holder.menuLayout;
        this.context = pageView.getContext();
        this.readWordsEngine = readWordsEngine;
        this.readerHost = (ReadPageCallback) context;
        this.bookShelfItem = book;
        this.textEngine = new TxtEngine(context);
        this.adLayer.setOnTouchListener(pageView);
        this.coverView.setOnTouchListener(pageView);
        this.bookDetailView.setOnTouchListener(pageView);
        this.payingView.setOnTouchListener(pageView);
        this.recomView.setOnTouchListener(pageView);
        pageViews.put(PAGE_TYPE_NORMAL, pageView);
        pageViews.put(PAGE_TYPE_AD, this.adLayer);
        pageViews.put(PAGE_TYPE_COVER, this.coverView);
        pageViews.put(PAGE_TYPE_DETAIL, this.bookDetailView);
        pageViews.put(PAGE_TYPE_PAYING, payingView);
        pageViews.put(PAGE_TYPE_RECOM, recomView);
        applyFlipMode();
        initBookState();
        initAdViews(holder.bannerContainer, holder.menuLayout);
    }

    /**
     * Finds the page and chapter a forward turn would show, for pre-rendering. At the chapter end
     * it falls back to the next chapter's first page. An ad the view has locked, or one already
     * passed, is stepped over and marked unlocked, just as turnToNextPage does. Example: on page 4
     * with an ad keyed 4 the result is that ad; with the ad view locked it is page 5.
     */
    private PagePair getNextPageHolder() {
        PageEntry next = findNextPage(pages, curAdPages, currentPage);
        ChapterContent2 owner = currentChapter;
        List<PageEntry> container = pages;
        HashMap<Integer, PageEntry> summary = curAdPages;
        // The next chapter's first entry is taken as is; an ad keyed to it comes up only from
        // there on.
        if (next == null && nextPages != null && nextPages.size() > 0) {
            next = firstOrNull(nextPages);
            owner = nextChapter;
            container = nextPages;
            summary = nextPageMap;
        }
        if (next != null && next.pageType == PAGE_TYPE_AD && (adPageView.isPageLocked() || next.unlocked)) {
            next.unlocked = true;
            next = findNextPage(container, summary, next);
        }
        return new PagePair(next, owner);
    }

    /**
     * Builds a preview of about 50 characters. From the page's lineIndex it skips lines until the
     * first paragraph start and appends from there. The limit is checked before each line, so the
     * text can overrun by one line: with 30-character lines, two lines give 60 and stop. A null
     * page gives an empty string.
     */
    private String getPreviewText(PageEntry position) {
        if (position == null)
            return "";
        StringBuilder preview = new StringBuilder();
        int mLineIndex = position.lineIndex;
        for (int preFind = 0; preview.length() < 50
                && position.lines.size() > mLineIndex; ++mLineIndex) {
            if (preFind == 0 && position.lines.get(mLineIndex).isParagraphStart()) preFind = 1;
            if (preFind != 0) preview.append(position.lines.get(mLineIndex).text);
        }
        // No paragraph start was found. The page is read from its top instead: lines up to the
        // first one holding the separator character are skipped, that line contributes only the
        // text after the separator, and whole lines follow.
        if (preview.length() == 0) {
            for (int i = 0, footerFind = 0; preview.length() < 50
                    && position.lines.size() > i; ++i) {
                if (footerFind == 0) {
                    String line = position.lines.get(i).text;
                    if (!TextUtils.isEmpty(line) && line.contains("\u3002")) {
                        int indexOf = line.indexOf("\u3002");
                        preview.append(line.substring(indexOf + 1));
                        footerFind = 1;
                    }
                } else {
                    preview.append(position.lines.get(i).text);
                }
            }
        }
        return preview.toString();
    }

    /**
     * Steps back one place in the interleaved order of text and ad pages. Null at index 0, for an
     * out-of-range index, or with no page or list.
     */
    private PageEntry findPrevPage(List<PageEntry> pageList, HashMap<Integer, PageEntry> adMap, PageEntry currentPage) {
        if (currentPage == null || pageList == null) return null;
        // An ad keyed k follows page k, so going back from it gives page k itself.
        if (currentPage.pageType == PAGE_TYPE_AD) {
            int idx = currentPage.index;
            return (idx >= 0 && idx < pageList.size()) ? pageList.get(idx) : null;
        }
        // From text page i, the ad keyed i-1 sits between it and page i-1 and comes first.
        // Example: an ad keyed 2 lets a back turn from page 3 land on the ad.
        int adjacentIndex = currentPage.index - 1;
        if (adjacentIndex >= 0 && adjacentIndex < pageList.size()) {
            PageEntry adjacent = pageList.get(adjacentIndex);
            PageEntry ad = adMap.get(adjacent.index);
            return ad != null ? ad : adjacent;
        }
        return null;
    }

    /**
     * Backward counterpart of getNextPageHolder. At the chapter start it falls back to the
     * previous chapter's last entry (its trailing ad when one is keyed there), and it steps over a
     * locked or already passed ad, marking it unlocked.
     */
    private PagePair getPrevPageHolder() {
        PageEntry prev = findPrevPage(pages, curAdPages, currentPage);
        ChapterContent2 owner = currentChapter;
        List<PageEntry> container = pages;
        HashMap<Integer, PageEntry> summary = curAdPages;
        if (prev == null && prevPages != null && prevPages.size() > 0) {
            prev = findLastPage(prevPages, prevAdPages);
            owner = prevChapter;
            container = prevPages;
            summary = prevAdPages;
        }
        if (prev != null && prev.pageType == PAGE_TYPE_AD && (adPageView.isPageLocked() || prev.unlocked)) {
            prev.unlocked = true;
            prev = findPrevPage(container, summary, prev);
        }
        return new PagePair(prev, owner);
    }

    /**
     * Starts at the book's saved chapter and reads the chapter ad config and the read ad config
     * from their stores. The read tracker is bound to this book id.
     */
    private void initBookState() {
        currentChapterIndex = bookShelfItem.getChapterIndex();
        chapterAdConfig = AppPrefDao.getChapterAdConfig();
        adConfig = AdConfigStore.getReadConfig();
        readTracker = new ReadTracker(bookShelfItem.getBookId());
    }

    /**
     * Lets the unlock template process the chapter with the three windows and the current
     * chapter's number (0 with none), then reshapes the list in place for a chapter with pay info
     * or an unlock config. Callers hold the same list object, so the change shows in their window.
     * clearLastAdUnlock only travels on to the template.
     */
    private void markAdPages(ChapterContent2 chapter, List<PageEntry> list, boolean clearLastAdUnlock) {
        applyUnlockState(chapter, currentChapter != null ? currentChapter.getChapterNo() : 0,
                clearLastAdUnlock);
        if ((chapter.getPayInfo() != null || chapter.unlockCfg != null)
                && list != null && list.size() > 0) {
            int index = 0;
            // Removing through the iterator keeps the list consistent while every entry after
            // index 0 goes.
            Iterator<PageEntry> it = list.iterator();
            for (; it.hasNext(); index++) {
                it.next();
                if (index >= 1) it.remove();
            }
            // a paid or locked chapter keeps only its first page, shown as the paying page
            PageEntry payPage = list.get(0);
            payPage.pageType = PAGE_TYPE_PAYING;
            // coverPage records that the lock came from an unlock config; onResume reloads such a
            // page, and the font and size changes clear the chapter's content before they reflow
            // it.
            payPage.coverPage = chapter.unlockCfg != null;
        }
    }

    /**
     * getChapterCount returns the next chapter's number, so any positive value means a next
     * chapter exists.
     */
    private boolean hasNextChapter() {
        return getChapterCount(currentChapter) > 0;
    }

    /**
     * Turns the last page into the chapter-end page and resets its textOffset to 0. Chapters of
     * one page, paying chapters among them, keep their single page unchanged. Any exception is
     * logged and the list stays as it was.
     */
    private void markLastPageAd(ChapterContent2 chapter, List<PageEntry> list) {
        if (textEngine == null || chapter == null || list == null || list.size() <= 1) {
            return;
        }
        try {
            PageEntry page = list.get(list.size() - 1);
            page.pageType = PAGE_TYPE_RECOM;
            page.textOffset = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasPrevChapter(ChapterContent2 cc) {
        return cc != null && cc.getPrevChapterNo() > 0;
    }

    /**
     * Gives the unlock template the previous, current and next chapters through setCurrentPage,
     * setNextPage and setLastPage in that order, plus the book, and then processes the given
     * chapter.
     */
    private void applyUnlockState(ChapterContent2 chapter, int startChapterId, boolean needsAuth) {
        UnlockTemplate ui = UnlockTemplate.getInstance();
        ui.setCurrentPage(prevChapter)
                .setNextPage(currentChapter)
                .setLastPage(nextChapter)
                .setBook(bookShelfItem);
        ui.processUnlock(chapter, startChapterId, needsAuth, true);
    }

    private void hideBanner() {
        adPageController.hideContainer();
    }

    /**
     * Sizes the overlays for the flip mode. In scroll mode each one spans the engine's full
     * height; the paying view, the chapter-end view and the ad layer sit below the top spacing,
     * and the chapter-end view and ad layer stay hidden until a page needs them. Paged modes use
     * screen height and y 0 for all.
     */
    private void updateLayoutHeights() {
        ViewGroup.LayoutParams params = payingView.getLayoutParams();
        // Paying view top offsets are 15 dp in scroll mode and 40 dp in paged modes.
        if (flipMode == 4) {
            params.height = textEngine.getFullHeight();
            payingView.setLayoutParams(params);
            payingView.setY(textEngine.getTopSpacing());
            payingView.setTopOffset((int) ScreenUtils.dpToPx(context, 15.0F));

            ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
            coverParams.height = textEngine.getFullHeight();
            coverView.setLayoutParams(coverParams);
            coverView.setY(0.0F);

            ViewGroup.LayoutParams detailParams = bookDetailView.getLayoutParams();
            detailParams.height = textEngine.getFullHeight();
            bookDetailView.setLayoutParams(detailParams);
            bookDetailView.setY(0.0F);

            ViewGroup.LayoutParams recomParams = recomView.getLayoutParams();
            recomParams.height = textEngine.getFullHeight();
            recomView.setLayoutParams(recomParams);
            recomView.setY(textEngine.getTopSpacing());
            recomView.setVisibility(View.GONE);
            adLayer.setY(textEngine.getTopSpacing());
            adLayer.setVisibility(View.GONE);

        } else {
            payingView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            payingView.setY(0.0F);
            payingView.setTopOffset((int) ScreenUtils.dpToPx(context, 40.0F));
            params.height = textEngine.getScreenHeight();

            ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
            coverParams.height = textEngine.getScreenHeight();
            coverView.setLayoutParams(coverParams);
            coverView.setY(0.0F);

            ViewGroup.LayoutParams detailParams = bookDetailView.getLayoutParams();
            detailParams.height = textEngine.getScreenHeight();
            bookDetailView.setLayoutParams(detailParams);
            bookDetailView.setY(0.0F);

            ViewGroup.LayoutParams recomParams = recomView.getLayoutParams();
            recomParams.height = textEngine.getScreenHeight();
            recomView.setLayoutParams(recomParams);
            recomView.setY(0.0F);
            adLayer.setY(0.0F);
        }
    }

    /**
     * Loads a chapter into the current window and returns the page to show. currentChapter and
     * pages are replaced and the ad map starts empty. An empty pagination gets one blank page with
     * state 4; a null list leaves state 1; an exception clears pages with state 3 and returns
     * null.
     */
    private PageEntry loadChapterPages(boolean skipCover, boolean skipPayment, int chapterIndex,
                                       int entryOffset, DLChapterPayInfo preloadedPayInfo) {
        int targetIndex = 0;
        LoadResult result = null;
        try {
            result = loadChapterData(chapterIndex, entryOffset, preloadedPayInfo, true);
            currentChapter = result.chapter;
            pages = result.pages;
            // Ads scheduled in the old window would key the wrong pages after a reload, so the map
            // starts empty.
            curAdPages = new HashMap<>();
            if (pages != null) {
                if (pages.isEmpty()) {
                    loadState = 4;
                    PageEntry emptyPage = new PageEntry();
                    emptyPage.lines = new ArrayList<>(1);
                    pages.add(emptyPage);
                } else {
                    loadState = 2;
                }
                // The page count stored next is taken before a cover or detail page is inserted
                // below, so it excludes that page.
                markAdPages(currentChapter, pages, false);
                markLastPageAd(currentChapter, pages);
                currentChapter.setPageCount(pages.size());
            } else {
                loadState = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            pages = null;
            loadState = 3;
        }
        if (result != null && pages != null && pages.size() > 0) {
            int startIndex = result.startIndex;
            // The engine's start index is clamped to the list, so a start beyond the end shows the
            // last page.
            if (startIndex >= pages.size()) startIndex = pages.size() - 1;
            if (startIndex >= 0) targetIndex = startIndex;
            // Unless in auto-read mode, the first chapter gets a cover page (readMode) or a detail
            // page in front. The start index then shifts by one unless it was 0. Example: start 3
            // in the first chapter, detail inserted, so the former page 3 now at index 4 is shown.
            if (!autoReadMode && (readMode ? insertCoverSlot(currentChapter, pages) : insertAdSlot(currentChapter, pages))
                    && targetIndex > 0) {
                targetIndex++;
            }
            // skipCover moves off a cover or detail start to index 1, the first text page after
            // the inserted one.
            if (skipCover && (pages.get(targetIndex).pageType == PAGE_TYPE_COVER
                    || pages.get(targetIndex).pageType == PAGE_TYPE_DETAIL)) {
                targetIndex = 1;
            }
            return pages.get(targetIndex);
        }
        return null;
    }

    /**
     * Event 3 resets the chapter-end page's timer when that page is on screen; delay 0 leaves no
     * delay set.
     */
    private void resetRecomTimer() {
        onAdEvent(3, 0);
    }

    /**
     * The ad page's translation is reset before the refresh drops pending ads and redraws.
     */
    private void resetReadPage() {
        if (adPageView != null) {
            adPageView.resetTranslation();
        }
        refreshAfterAd();
    }

    /**
     * Shows the header and tail images above the page only in scroll mode; the footer is brought
     * to front in every mode.
     */
    private void applyFlipMode() {
        pageView.setFlipMode(flipMode);
        pageView.setBgColor(textEngine.getBgColor());
        pageView.bringToFront();
        if (flipMode == 4) {
            headerImage.setVisibility(View.VISIBLE);
            tailImage.setVisibility(View.VISIBLE);
            headerImage.bringToFront();
            tailImage.bringToFront();
        } else {
            headerImage.setVisibility(View.GONE);
            tailImage.setVisibility(View.GONE);
        }
        footerView.bringToFront();
    }

    /**
     * Builds the two ad components: the banner controller over the banner container and menu, and
     * the ad page view over the ad layer. Their callbacks read live fields, so each answer
     * reflects the page and chapter current at the time of the call.
     */
    private void initAdViews(ViewGroup mBannerContainer, View mMenuLayout) {
        recomView.setConfigListener(adConfigListener);
        ((ScreenAdView) adLayer).setConfigListener(adConfigListener);

        Activity activity = (Activity) context;
        adPageController = new PageBannerController(activity);
        // The banner is told the book's chapter index, the current page index (0 without a page)
        // and the page count of the current window.
        adPageController.bindViews(mBannerContainer, mMenuLayout, new PageBannerCallback() {
            @Override
            public int bookId() {
                return bookShelfItem.getBookId();
            }

            @Override
            public int chapterId() {
                return bookShelfItem.getChapterIndex();
            }

            @Override
            public int pageIndex() {
                return currentPage == null ? 0 : currentPage.index;
            }

            @Override
            public int pageCount() {
                return pages == null ? 0 : pages.size();
            }

            @Override
            public void onDismiss() {
                onAdClosed();
            }

            @Override
            public void onLoadError() {
                showUnlockDialog(false);
            }

            @Override
            public void onLoadSuccess() {
                showUnlockDialog(true);
            }

            @Override
            public void onAdClosed() {
                resetAllAds();
                postHideMenu();
            }

            @Override
            public boolean isLoaded() {
                return isFreeChapter();
            }

            @Override
            public ChapterAdConfig getAdInfo() {
                return getChapterAdConfig();
            }

            @Override
            public void onShown() {
                postShowMenu();
            }

            @Override
            public boolean isBlocked() {
                if (adPageView != null) {
                    return adPageView.isFullScreen();
                }
                return false;
            }

            @Override
            public void onPause() {
                if (adPageView != null) {
                    adPageView.onPause();
                }
            }

            @Override
            public void onResume() {
                postHideMenu();
            }
        });

        // The ad page view draws over the ad layer and learns from isTransparentTheme whether
        // scroll mode is on.
        adPageView = new ReaderAdPageView(activity);
        adPageView.attachPage(adLayer, new PageFlowListener() {
            @Override
            public int bookId() {
                return bookShelfItem != null ? bookShelfItem.getBookId() : 0;
            }

            @Override
            public int chapterId() {
                return bookShelfItem != null ? bookShelfItem.getChapterIndex() : 0;
            }

            @Override
            public boolean isTransparentTheme() {
                return flipMode == 4;
            }

            @Override
            public void onPageTapped() {
                showUnlockDialog(false);
            }

            @Override
            public void onPageFinished() {
                onAdClosed();
            }

            @Override
            public void onLoadSuccess() {
                showUnlockDialog(true);
            }

            @Override
            public void onAdClosed() {
                resetAllAds();
                postHideMenu();
            }

            // Another page may follow the ad page only while the current chapter is free.
            @Override
            public boolean hasNextPage() {
                return currentChapter != null && currentChapter.isFreeChapter();
            }

            @Override
            public ChapterAdConfig getAdCallback() {
                return chapterAdConfig;
            }

            @Override
            public boolean isBannerShowing() {
                return adPageController.isBannerShown();
            }

            @Override
            public void showNextTip(boolean isNextOperation, int mAdClosedType) {
                showAdPage(isNextOperation, mAdClosedType);
            }

            // A free-reading period began: pending ads are dropped and the page redrawn, and the
            // chapter-end timer is set freeReadMs from now, e.g. 60000 ms gives now + 60 s.
            @Override
            public void startFreeTimer(long freeReadMs) {
                resetReadPage();
                if (recomView != null) {
                    recomView.resetState();
                    long chapterDelayTime = System.currentTimeMillis() + freeReadMs;
                    recomView.setChapterDelayTime(chapterDelayTime);
                }
            }

            @Override
            public void onPageEnter() {
                adPageController.resetBanner();
            }

            @Override
            public int getSelectedIndex() {
                return selectedIndex;
            }

            // While an ad page that the view has locked is on screen, the turn state is reset and
            // a forward turn is started, which steps past that ad.
            @Override
            public void refreshPage() {
                if (currentPage != null && pageView != null && currentPage.pageType == PAGE_TYPE_AD
                        && adPageView.isPageLocked()) {
                    pageView.resetPageState();
                    flipNext();
                }
            }

            @Override
            public boolean hasPendingReward() {
                return currentPage != null && currentPage.pageType == PAGE_TYPE_AD;
            }

            @Override
            public void onBannerResume() {
                adPageController.requestAd();
            }
        });
    }

    /**
     * Same template setup as applyUnlockState; success or failure is then reported to the
     * template.
     */
    private void showUnlockDialog(boolean success) {
        UnlockTemplate ui = UnlockTemplate.getInstance();
        ui.setCurrentPage(prevChapter)
                .setNextPage(currentChapter)
                .setLastPage(nextChapter)
                .setBook(bookShelfItem);
        if (success) {
            ui.onUnlockSuccess();
        } else {
            ui.onUnlockFail();
        }
    }

    /**
     * Re-paginates all three windows after a size change or a page reload. Neighbours restart from
     * offset 0 with fresh ad maps, and their fetching flags clear so ads may be placed again.
     */
    private void repaginate() {
        if (prevChapter != null) {
            prevPages = textEngine.paginateChapter(prevChapter, 0).pages;
            prevChapter.setFetching(false);
            prevAdPages = new HashMap<>();
            markAdPages(prevChapter, prevPages, false);
            markLastPageAd(prevChapter, prevPages);
            if (prevPages != null) {
                prevChapter.setPageCount(prevPages.size());
            }
        }
        if (nextChapter != null) {
            nextPages = textEngine.paginateChapter(nextChapter, 0).pages;
            nextChapter.setFetching(false);
            nextPageMap = new HashMap<>();
            markAdPages(nextChapter, nextPages, false);
            markLastPageAd(nextChapter, nextPages);
            if (nextPages != null) {
                nextChapter.setPageCount(nextPages.size());
            }
        }
        // Restarting both steps at 1 matches the empty ad maps, as in clearPageCaches.
        pageStep = 1;
        flipStep = 1;
        if (pageView != null) {
            pageView.resetPageState();
        }
        if (currentChapter != null) {
            currentChapter.setFetching(false);
            // The current chapter reloads at the current page's character offset, so reading
            // resumes at the same text. skipCover is true on a normal page, so a reflow of the
            // first chapter does not land on the inserted cover or detail page.
            currentPage = loadChapterPages(currentPage != null && currentPage.pageType == PAGE_TYPE_NORMAL, false,
                    currentChapter.getChapterNo(), currentPage != null ? currentPage.offset : 0, currentChapter.getPayInfo());
        }
    }

    /**
     * Updates banner visibility for the current chapter. The banner gets the free flag, the
     * distance from the book's start chapter, the chapter ad config, whether the chapter needs
     * unlocking and the start number.
     */
    private void updateAdState() {
        if (currentChapter == null) return;
        boolean isFree = currentChapter.isFreeChapter();
        int startNo = currentChapter.getStartChapterNo();
        // Distance from the book's first chapter number, e.g. start 1000 and chapter 1003 give 3.
        int visitCount = currentChapter.getChapterNo() - startNo;
        int bookChapter = currentChapter.getChapterNo();
        // An unlock is needed only when the template requires it and does not list the chapter as
        // free.
        boolean needsAuth = UnlockTemplate.getInstance().needsUnlock(bookShelfItem.getBookId(), bookChapter)
                && !UnlockTemplate.getInstance().isChapterFree(bookChapter);
        adPageController.updateVisibility(isFree, visitCount, chapterAdConfig, needsAuth, startNo);
    }

    /**
     * An ad keyed 0 also has index 0 but follows page 0, so an ad page never counts as the chapter
     * start.
     */
    private boolean isAtChapterStart() {
        if (currentPage != null && pages != null) {
            if (currentPage.pageType == PAGE_TYPE_AD) {
                return false;
            }
            return currentPage.index == 0;
        }
        return false;
    }

    /**
     * Like isAtChapterStart, but only in the last chapter (no next chapter number).
     */
    private boolean isAtLastChapterStart() {
        if (!hasNextChapter() && currentPage != null && pages != null) {
            if (currentPage.pageType == PAGE_TYPE_AD) {
                return false;
            }
            return currentPage.index == 0;
        }
        return false;
    }

    /**
     * Puts a cover page in front of the book's first chapter. It is skipped for local books, for
     * chapters with a previous chapter, for empty lists and when a cover is already there.
     */
    private boolean insertCoverSlot(ChapterContent2 chapter, List<PageEntry> pages) {
        if (chapter != null && LocalBookChecker.isLocalBook(chapter.getStartChapterNo()))
            return false;
        if (hasPrevChapter(chapter)) return false;
        if (pages == null || pages.size() == 0) return false;
        if (pages.get(0).pageType == PAGE_TYPE_COVER) return false;
        PageEntry coverPage = new PageEntry();
        coverPage.pageType = PAGE_TYPE_COVER;
        // The cover takes the first page's offset, so offset lookups and saved progress point at
        // the text start.
        coverPage.offset = pages.get(0).offset;
        pages.add(0, coverPage);
        // Indexes are renumbered so each one equals the list position; findNextPage and
        // findPrevPage step by index and rely on this.
        for (int i = 0; i < pages.size(); i++) pages.get(i).index = i;
        return true;
    }

    /**
     * Same as insertCoverSlot with a detail page instead of a cover; loadChapterPages uses it when
     * readMode is off.
     */
    private boolean insertAdSlot(ChapterContent2 chapter, List<PageEntry> pages) {
        if (chapter != null && LocalBookChecker.isLocalBook(chapter.getStartChapterNo()))
            return false;
        if (hasPrevChapter(chapter)) return false;
        if (pages == null || pages.size() == 0) return false;
        if (pages.get(0).pageType == PAGE_TYPE_DETAIL) return false;
        PageEntry detailPage = new PageEntry();
        detailPage.pageType = PAGE_TYPE_DETAIL;
        detailPage.offset = pages.get(0).offset;
        pages.add(0, detailPage);
        for (int i = 0; i < pages.size(); i++) pages.get(i).index = i;
        return true;
    }

    /**
     * Schedules at most one pending ad page ahead of the reader in paged modes. Nothing is placed
     * in scroll mode (flip mode 4), while reading backward (pageStep below 0), while ads are
     * blocked, before adDelayUntil, or without a page interval (0). adPageView.getPageIndex() is
     * taken as the page interval, and the ad goes (interval - pageStep) pages after the current
     * one, or (interval - 1) pages once the reader has already gone that far. For example,
     * interval 5, pageStep 2 and current index 10 give insertPos 13; with pageStep 5 the step
     * becomes 4 and insertPos 14.
     */
    private void fillScreenAd() {
        if (flipMode == 4) return;
        if (pageStep < 0) return;
        if (isAdBlocking()) return;
        if (System.currentTimeMillis() < adDelayUntil) return;
        int pageIndex = adPageView.getPageIndex();
        if (pageIndex <= 0) return;
        adFillIndex = pageIndex;
        // A pageStep at or above the interval would put the ad at or before the current page, so
        // one page less than the interval is used.
        int adFlipStep = pageIndex - pageStep;
        if (adFlipStep <= 0) adFlipStep = pageIndex - 1;
        int insertPos = currentPage.index + adFlipStep;
        // Inside the current chapter the ad is keyed to the page at insertPos and the chapter is
        // flagged fetching. canFillAd refuses fetching chapters, so no second ad is placed until
        // the flag clears.
        if (pages != null && insertPos < pages.size()) {
            if (canFillAd(currentChapter)) {
                PageEntry adPage = new PageEntry();
                adPage.pageType = PAGE_TYPE_AD;
                adPage.index = insertPos;
                adPage.offset = pages.get(insertPos).offset;
                curAdPages.put(insertPos, adPage);
                currentChapter.setFetching(true);
                lastAdPos = insertPos;
                // In flip mode 2, with an ad keyed to the last or second-last page, the
                // chapter-end page turns back into a normal page.
                PageEntry lastPage = pages.get(pages.size() - 1);
                if (flipMode == 2 && lastPage.pageType == PAGE_TYPE_RECOM) {
                    int prevIndex = pages.size() - 2;
                    if (curAdPages.get(lastPage.index) != null || curAdPages.get(prevIndex) != null) {
                        lastPage.pageType = PAGE_TYPE_NORMAL;
                    }
                }
            }
        } else if (nextPages != null && nextPages.size() > 0 && canFillAd(nextChapter)
                && insertPos - lastAdPos >= adFillIndex) {
            int nextPageIndex = insertPos - pages.size();
            if (nextPageIndex >= 0 && nextPageIndex < nextPages.size()) {
                PageEntry adPage = new PageEntry();
                adPage.pageType = PAGE_TYPE_AD;
                adPage.index = nextPageIndex;
                adPage.offset = nextPages.get(nextPageIndex).offset;
                nextPageMap.put(nextPageIndex, adPage);
                nextChapter.setFetching(true);
                Log.e("PageLoader", "fillScreenAd: ===fill ad in mNextPageList pos=" + nextPageIndex + "===");
            }
        }
        // Reached only past the early returns, so initialFill stays true while scroll mode, a
        // backward read, an ad block, a delay or a zero interval stops the fill.
        initialFill = false;
    }

    /**
     * A turn needs a chapter, a page list and a page, and no state 6 or 7. On an ad page the ad
     * view must allow flipping.
     */
    private boolean canPageFlip() {
        boolean canFlip = false;
        if (currentChapter != null && pages != null && currentPage != null) {
            if (loadState != 7 && loadState != 6) {
                // A load error (3) is reset to 1, so the next turn may try again instead of
                // staying blocked.
                if (loadState == 3) {
                    loadState = 1;
                }
                if (currentPage.pageType != PAGE_TYPE_AD || adPageView.isFlipEnabled()) {
                    canFlip = true;
                }
            }
        }
        return canFlip;
    }

    /**
     * Used by cancelFlip to take back a forward turn that crossed into a new chapter. The previous
     * window becomes current again and the current one moves to next.
     */
    private void swapToNextChapter() {
        int temp = currentChapterIndex;
        // The two chapter indexes swap back, undoing the change loadNextChapter made to
        // currentChapterIndex and the book.
        currentChapterIndex = bookShelfItem.getChapterIndex();
        bookShelfItem.setChapterIndex(temp);
        nextPages = pages;
        pages = prevPages;
        prevPages = null;
        nextPageMap = curAdPages;
        curAdPages = prevAdPages;
        prevAdPages = new HashMap<>();
        nextChapter = currentChapter;
        currentChapter = prevChapter;
        prevChapter = null;
        // The reader returns to the last entry of the restored chapter, or to the page before a
        // trailing ad that is locked or already passed.
        currentPage = findLastPage(pages, curAdPages);
        if (currentPage != null) {
            if (currentPage.pageType == PAGE_TYPE_AD &&
                    (adPageView.isPageLocked() || currentPage.unlocked)) {
                currentPage.unlocked = true;
                currentPage = findPrevPage(pages, curAdPages, currentPage);
            }
        }
        previousPage = null;
    }

    /**
     * Takes back a backward turn across a chapter edge: the next window becomes current again, the
     * current one moves to previous, and the reader returns to the first page.
     */
    private void swapToPrevChapter() {
        int temp = currentChapterIndex;
        currentChapterIndex = bookShelfItem.getChapterIndex();
        bookShelfItem.setChapterIndex(temp);
        prevPages = pages;
        pages = nextPages;
        nextPages = null;
        prevAdPages = curAdPages;
        curAdPages = nextPageMap;
        nextPageMap = new HashMap<>();
        prevChapter = currentChapter;
        currentChapter = nextChapter;
        nextChapter = null;
        currentPage = getPageAt(0);
        previousPage = null;
    }

    /**
     * Index of the first paragraph-start line on the current page, -1 when it has none.
     */
    private int findFirstTextIndex() {
        for (int i = 0; i < currentPage.lines.size(); ++i) {
            if (currentPage.lines.get(i).isParagraphStart()) {
                return i;
            }
        }
        return -1;
    }

    private void clearList(List<PageEntry> pages) {
        if (pages != null) pages.clear();
    }

    /**
     * Drops the ad pages scheduled in all three windows and clears each chapter's fetching flag,
     * so fillScreenAd may place ads again. pageStep and flipStep restart at 1.
     */
    private void clearPageCaches() {
        pageStep = 1;
        flipStep = 1;
        if (currentChapter != null) {
            // A window's ad map is cleared only while its chapter exists; the map itself stays in
            // place.
            if (curAdPages != null) curAdPages.clear();
            currentChapter.setFetching(false);
        }
        if (prevChapter != null) {
            if (prevAdPages != null) prevAdPages.clear();
            prevChapter.setFetching(false);
        }
        if (nextChapter != null) {
            if (nextPageMap != null) nextPageMap.clear();
            nextChapter.setFetching(false);
        }
    }

    /**
     * True in ad-free mode (the preference and the ad cache both agree) or while the ad view's
     * free-time period runs.
     */
    private boolean isAdBlocking() {
        boolean blocking = false;
        if (adPageView != null) blocking = adPageView.isFreeTimeActive();
        return (AppPrefDao.isAdDisabled() && AdCache.getInstance().isAdFree()) || blocking;
    }

    /**
     * True when ads are switched off (preference and cache) or a reward's ad-free time runs.
     * onScrollFinished loads ads only while this is false.
     */
    private boolean shouldShowAd() {
        return (AppPrefDao.isAdDisabled() && AdCache.getInstance().isAdFree())
                || RewardPopController.getInstance().isAdFreeActive();
    }

    /**
     * No bounds check: callers must have a loaded window holding the index.
     */
    private PageEntry getPageAt(int index) {
        return pages.get(index);
    }

    /**
     * Hides the banner container and the menu; visibility is set only when it changes.
     */
    private void hideMenuLayer() {
        adPageController.hideContainer();
        if (menuLayout.getVisibility() != View.GONE)
            menuLayout.setVisibility(View.GONE);
    }

    /**
     * The dialog shows first; then a visible cover or detail tip is dismissed so it does not stay
     * over the dialog.
     */
    private void showCloudyDialog(ProgressJumpDlg dlg) {
        dlg.show();
        if (coverView != null && coverView.isCoverShowing()) {
            coverView.dismissCover();
        }
        if (bookDetailView != null && bookDetailView.isShowingTips()) {
            bookDetailView.release();
        }
    }

    private PageEntry firstOrNull(List<PageEntry> pages) {
        if (pages != null && pages.size() > 0) return pages.get(0);
        return null;
    }

    /**
     * The banner and menu show only on normal or chapter-end pages, or with no page at all.
     */
    private void showMenuLayer() {
        if (null != currentPage) {
            if (currentPage.pageType != PAGE_TYPE_NORMAL
                    && currentPage.pageType != PAGE_TYPE_RECOM) {
                return;
            }
        }
        adPageController.showContainer();
        if (menuLayout.getVisibility() != View.VISIBLE)
            menuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads one chapter and paginates it from entryOffset. It returns an all-empty result when the
     * engine is gone, when the chapter is unavailable and no pay info came in, or when loading
     * fails. It holds the loader's lock, which renderPageInto and release also take, so pagination
     * here never overlaps them.
     */
    private synchronized LoadResult loadChapterData(int chapterIndex, int entryOffset,
                                                    DLChapterPayInfo preloadedPayInfo, boolean fetchPayInfo) {
        if (textEngine == null) return new LoadResult(null, null, 0);
        if (!isChapterAvailable(chapterIndex) && preloadedPayInfo == null)
            return new LoadResult(null, null, 0);
        ChapterContent2 content = new ChapterContent2();
        if (!content.loadChapter(context, bookShelfItem.getBookId(), chapterIndex, preloadedPayInfo, readTracker))
            return new LoadResult(null, null, 0);
        // Pay info marks a paid chapter. A direct load (fetchPayInfo true) records it in
        // lastChapterId; a prefetch moves the previous prefetch's number there and keeps its own
        // in tmpChapterId.
        if (content.getPayInfo() != null) {
            if (fetchPayInfo) {
                lastChapterId = content.getChapterNo();
            } else {
                if (tmpChapterId > 0) lastChapterId = tmpChapterId;
                tmpChapterId = content.getChapterNo();
            }
        }
        // The engine's currentIndex is the page holding entryOffset; loadChapterPages clamps it.
        PaginateResult paginateResult = textEngine.paginateChapter(content, entryOffset);
        return new LoadResult(content, paginateResult.pages, paginateResult.currentIndex);
    }

    /**
     * Last entry of a window; an ad keyed to the last page comes after it and is returned in its
     * place. Null for an empty or missing list.
     */
    private PageEntry findLastPage(List<PageEntry> pageList, HashMap<Integer, PageEntry> adMap) {
        if (pageList != null && pageList.size() > 0) {
            PageEntry lastPage = pageList.get(pageList.size() - 1);
            PageEntry ad = adMap.get(lastPage.index);
            if (ad != null) return ad;
            return lastPage;
        }
        return null;
    }

    /**
     * The banner is released and the ad page view destroyed and dropped; later ad calls check for
     * its absence.
     */
    private void releaseAdViews() {
        adPageController.releaseBanner();
        if (adPageView != null) {
            adPageView.onDestroy();
            adPageView = null;
        }
    }

    /**
     * Collects bookmark text from the current page starting at mLineIndex. If that line, or that
     * line joined with the next one, equals s (the chapter title), the title is dropped and lines
     * after it are appended until about 50 characters.
     */
    private String extractTextFrom(int mLineIndex, String s) {
        String currentLine = currentPage.lines.get(mLineIndex).text;
        int mNextIndex = mLineIndex + 1;
        String nextLine = mNextIndex < currentPage.lines.size() ?
                currentPage.lines.get(mNextIndex).text : "";
        if (TextUtils.equals(currentLine, s)) {
            currentLine = "";
        } else if (TextUtils.equals(currentLine + nextLine, s)) {
            currentLine = "";
            mLineIndex = mNextIndex;
        }

        StringBuilder preview = new StringBuilder();
        preview.append(currentLine);
        // Checked before each line, so the text may overrun 50 by one line.
        while (preview.length() < 50 &&
                currentPage.lines.size() - 1 > mLineIndex) {
            mLineIndex++;
            preview.append(currentPage.lines.get(mLineIndex).text);
        }
        return preview.toString();
    }

    /**
     * Pauses the banner and the ad page view; resumeAds asks the banner for a new ad and resumes
     * the view.
     */
    private void pauseAds() {
        adPageController.pauseBanner();
        if (adPageView != null) {
            adPageView.onPause();
        }
    }

    private void resumeAds() {
        adPageController.requestAd();
        if (adPageView != null) {
            adPageView.onResume();
        }
    }

    /**
     * The banner controller decides whether it can show for a forward or backward operation and
     * the given close type.
     */
    private boolean showAdPage(boolean isNextOperation, int mAdClosedType) {
        return adPageController.canShowAt(isNextOperation, mAdClosedType);
    }

    /**
     * Runs once per chapter change. The template state is reset, and the menu is hidden when the
     * chapter still needs unlocking and is not free.
     */
    private void checkUnlockRefresh() {
        if (currentChapter != null && bookShelfItem != null) {
            UnlockTemplate.getInstance().resetState();
            int chapterNo = currentChapter.getChapterNo();
            if (UnlockTemplate.getInstance().needsUnlock(bookShelfItem.getBookId(), chapterNo)
                    && !UnlockTemplate.getInstance().isChapterFree(chapterNo)) {
                postHideMenu();
            }
        }
    }

    /**
     * The banner is disabled and the menu hidden on a paying page; any other page enables the
     * banner again.
     */
    private void updateBannerVisibility() {
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_PAYING) {
            postHideMenu();
            if (adPageController != null) {
                adPageController.setEnabled(false);
            }
        } else {
            if (adPageController != null) {
                adPageController.setEnabled(true);
            }
        }
    }

    /**
     * A chapter takes a page ad only when it exists, has none pending (the fetching flag), has no
     * pay info, and is unlocked or free. After the first fill the ad view's per-chapter limit also
     * applies, with the chapter's offset from the book id: book 5000 and chapter 5003 give 3.
     */
    private boolean canFillAd(ChapterContent2 chapter) {
        if (chapter == null) {
            return false;
        }
        // Fetching means an ad is already scheduled in this chapter; it clears when the reader
        // reaches or passes that ad, or when caches are cleared.
        if (chapter.isFetching()) {
            return false;
        }
        if (!initialFill) {
            // chapter numbers are offset by the book id
            int chapterOffset = chapter.getChapterNo() - bookShelfItem.getBookId();
            if (adPageView.isAdLimitedAt(chapter.isFreeChapter(), chapterOffset, chapterAdConfig)) {
                return false;
            }
        }
        // A paid chapter is cut to its paying page by markAdPages, so it gets no ad.
        if (chapter.getPayInfo() != null) {
            return false;
        }
        return !UnlockTemplate.getInstance().needsUnlock(bookShelfItem.getBookId(), chapter.getChapterNo())
                || UnlockTemplate.getInstance().isChapterFree(chapter.getChapterNo());
    }

    /**
     * Preview of the next chapter for the last page. The next window's first page is used, or its
     * second when the first is not a normal page (for example an inserted cover or detail). Null
     * when neither is normal; an empty bean when the next window is not loaded.
     */
    private NextPageContentBean buildNextChapterContent() {
        NextPageContentBean bean = new NextPageContentBean();
        if (nextPages != null && nextPages.size() > 0) {
            PageEntry page = nextPages.get(0);
            if (page == null) {
                return null;
            }
            if (page.pageType != PAGE_TYPE_NORMAL && nextPages.size() > 1) {
                page = nextPages.get(1);
            }
            if (page.pageType != PAGE_TYPE_NORMAL) {
                return null;
            }
            bean.setContent(getPreviewText(page));
            // The current chapter is finished at this point, so its progress is 100 percent.
            bean.setCurPagePercent(100);
            if (nextChapter != null) {
                bean.setTitle(nextChapter.getTitle());
                bean.setCurChapterId(String.valueOf(currentChapter.getChapterNo()));
            }
            if (bookShelfItem != null) {
                bean.setBookId(String.valueOf(bookShelfItem.getBookId()));
            }
            if (nextChapter != null) {
                bean.setNextChapterId(String.valueOf(nextChapter.getChapterNo()));
            }
        }
        return bean;
    }

    /**
     * Steps forward one place in the interleaved order. From text page i, an ad keyed i comes
     * first; from an ad, or a page with no ad, it is page index + 1. Null past the end or without
     * a page or list.
     */
    private PageEntry findNextPage(List<PageEntry> pageList, HashMap<Integer, PageEntry> adMap, PageEntry currentPage) {
        if (currentPage == null || pageList == null) return null;
        // An ad page shares its index with the page it follows, so the ad map is consulted only
        // from a text page; otherwise the same ad would come back.
        if (currentPage.pageType != PAGE_TYPE_AD) {
            PageEntry ad = adMap.get(currentPage.index);
            if (ad != null) return ad;
        }
        int adjacentIndex = currentPage.index + 1;
        if (adjacentIndex >= 0 && adjacentIndex < pageList.size())
            return pageList.get(adjacentIndex);
        return null;
    }

    /**
     * pendingChapter holds the chapter whose paying page was last drawn, so reopening it shows the
     * chapter now bought or unlocked.
     */
    public void reloadPayingPage() {
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_PAYING) {
            reopenPendingChapter();
        }
    }

    /**
     * Jumps to the first page of the next chapter. A toast shows instead at the last chapter, or
     * when the host refuses the flip for the book's fee state. Ads are cleared and the chapter
     * counted as read before loading.
     */
    public void skipToNextChapter() {
        if (!hasNextChapter()) {
            ToastUtil.show(context, "\u5df2\u5230\u6700\u65b0\u7ae0\u8282", Toast.LENGTH_SHORT);
            return;
        }
        if (!readerHost.isCanFlipChapter(bookShelfItem.getBookId(), getChapterCount(currentChapter), bookShelfItem.getFeeState())) {
            ToastUtil.show(context, "\u53ea\u6709\u4f1a\u5458\u624d\u53ef\u4ee5\u79bb\u7ebf\u770b\u4e66", Toast.LENGTH_SHORT);
            return;
        }
        // A manual jump ends following the listening position.
        if (pageSyncState == 2) pageSyncState = 1;
        pageView.resetPageState();
        clearPageCaches();
        markChapterRead(getChapterCount(currentChapter));
        ChapterResult result = loadNextChapter(false);
        if (result.success) {
            reportChapterShow(result.chapterIndex);
            currentPage = getPageAt(0);
            pageView.refreshPage();
        }
    }

    /**
     * Describes the page after the one shown, reported as where reading stopped. On a chapter's
     * last page it is the next chapter's preview, or in the last chapter a bean with next id -1
     * and empty content. Null without a loaded chapter.
     */
    public NextPageContentBean getNextPageContent() {
        NextPageContentBean bean = new NextPageContentBean();
        if (currentPage != null && pages != null && currentChapter != null) {
            int index = currentPage.index;
            if (index == pages.size() - 1) {
                if (hasNextChapter()) {
                    return buildNextChapterContent();
                }
                YYLog.logE("pushState", "BI\u4e0a\u62a5 \u6700\u540e\u4e00\u7ae0\u6700\u540e\u4e00\u9875");
                NextPageContentBean lastBean = new NextPageContentBean();
                lastBean.setCurChapterId(String.valueOf(currentChapter.getChapterNo()));
                lastBean.setNextChapterId("-1");
                lastBean.setContent("");
                lastBean.setBookId(String.valueOf(bookShelfItem.getBookId()));
                return lastBean;
            }
            // Ad pages live only in the maps, so the entry after the current one is a text,
            // chapter-end or other list page. A page of another kind is skipped once; overrunning
            // the list falls back to the next chapter's preview.
            if (index < pages.size() - 1) {
                PageEntry next = pages.get(index + 1);
                if (next != null) {
                    int type = next.pageType;
                    if (type != PAGE_TYPE_NORMAL && type != PAGE_TYPE_RECOM) {
                        index += 2;
                        if (pages.size() <= index) {
                            return buildNextChapterContent();
                        }
                        next = pages.get(index);
                    }
                }
                if (next != null && !TextUtils.isEmpty(currentChapter.getContent())) {
                    bean.setContent(getPreviewText(next));
                    // Percent is the current page's character offset over the chapter length, e.g.
                    // offset 1500 of 6000 characters gives 25.
                    bean.setCurPagePercent(currentPage.offset * 100 / currentChapter.getContent().length());
                }
                if (currentChapter != null) {
                    bean.setTitle(currentChapter.getTitle());
                    bean.setCurChapterId(String.valueOf(currentChapter.getChapterNo()));
                }
                if (bookShelfItem != null) {
                    bean.setBookId(String.valueOf(bookShelfItem.getBookId()));
                }
                if (nextChapter != null) {
                    bean.setNextChapterId(String.valueOf(nextChapter.getChapterNo()));
                }
                return bean;
            }
        }
        return null;
    }

    /**
     * Bookkeeping after a turn animation ends. The ad view learns the new page kind; entering an
     * ad page records its index, and leaving one without a cancelled turn counts it as read. The
     * banner is asked for a new ad. The rest runs only inside ReadActivity.
     */
    void onPageChanged() {
        UnlockTemplate.getInstance().resetState();
        adPageView.onPageChanged(currentPage != null ? currentPage.pageType : 0);
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_AD) {
            adPageEntered = true;
            adPageView.onPageShown(currentPage.index);
        }
        if (previousPage != null && !flipCancelled && previousPage.pageType == PAGE_TYPE_AD) {
            adPageView.onPageRead();
        }
        adPageController.requestAd();
        if (!(context instanceof ReadActivity)) return;
        ReadActivity activity = (ReadActivity) context;
        ProgressJumpDlg cloudyProgressDlg = activity.getCloudyProgressDlg();
        // The cloud progress dialog shows 600 ms later, and only when the raffle helper allows it.
        if (cloudyProgressDlg != null && RaffleDialogHelper.getInstance().tryShowDialog(cloudyProgressDlg, activity)) {
            new Handler().postDelayed(() -> showCloudyDialog(cloudyProgressDlg), 600L);
        }
        chapterOpened = true;
        // Runs only when the chapter index is at least 1 above the book id: book 5000 with chapter
        // 5001 counts, chapter 5000 does not.
        if (bookShelfItem.getChapterIndex() - bookShelfItem.getBookId() >= 1) {
            recordReadProgress(bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
            // A pending raffle dialog shows only on a page with no cover or detail on screen,
            // whether as the page kind or as a visible view.
            if (null != currentPage && currentPage.pageType != PAGE_TYPE_AD && currentPage.pageType != PAGE_TYPE_COVER
                    && coverView.getVisibility() != View.VISIBLE && currentPage.pageType != PAGE_TYPE_DETAIL
                    && bookDetailView.getVisibility() != View.VISIBLE) {
                RaffleDialogHelper.getInstance().showPendingDialog((Activity) context);
            }
        }
        // The chapter is cached in the background for the user, and the activity marks it as read.
        if (bookShelfItem.getChapterIndex() - bookShelfItem.getBookId() >= 1) {
            ChapterCache.INSTANCE.cacheChapterAsync(context, AppPrefDao.getUserId(),
                    String.valueOf(bookShelfItem.getBookId()),
                    String.valueOf(bookShelfItem.getChapterIndex()));
            activity.updateChapterReadState(bookShelfItem.getChapterIndex());
        }
        int newUserReportNum = activity.getNewUserReportNum();
        // New users are reported once the stored chapter count plus one reaches the activity's
        // threshold: threshold 3 and stored count 2 give 3 and report. The flag then clears for
        // the process; below the threshold the not-reported state is stored.
        if (EvveZaApplication.getInstance().isNewUser && newUserReportNum > 0) {
            if (AppPrefDao.getNewUserReadChapterCount() + 1 >= newUserReportNum) {
                BiReporter.reportNewUser(context, bookShelfItem.getBookId(), bookShelfItem.getBookName(), new ApiListener() {
                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                    }
                });
                AppPrefDao.setNewUserReported(true, 0);
                EvveZaApplication.getInstance().isNewUser = false;
            } else {
                AppPrefDao.setNewUserReported(false, 1);
            }
        }
    }

    /**
     * Jumps to the start of the previous chapter. A toast shows at the first chapter or when the
     * host refuses the flip. The new window starts at offset 0, with skipCover set.
     */
    public void skipToPrevChapter() {
        if (!hasPrevChapter(currentChapter)) {
            ToastUtil.show(context, "\u5df2\u5230\u7b2c\u4e00\u7ae0", Toast.LENGTH_SHORT);
            return;
        }
        if (!readerHost.isCanFlipChapter(bookShelfItem.getBookId(), currentChapter.getPrevChapterNo(), bookShelfItem.getFeeState())) {
            ToastUtil.show(context, "\u53ea\u6709\u4f1a\u5458\u624d\u53ef\u4ee5\u79bb\u7ebf\u770b\u4e66", Toast.LENGTH_SHORT);
            return;
        }
        if (pageSyncState == 2) pageSyncState = 1;
        pageView.resetPageState();
        clearPageCaches();
        ChapterResult result = loadPrevChapter(false, false, true);
        if (result.success) {
            reportChapterShow(result.chapterIndex);
            currentPage = getPageAt(0);
            int type = currentPage.pageType;
            // The first chapter begins with an inserted cover or detail page, so reading starts at
            // index 1.
            if (type == PAGE_TYPE_COVER || type == PAGE_TYPE_DETAIL) {
                currentPage = getPageAt(1);
            }
            pageView.refreshPage();
        }
    }

    /**
     * Slides the banner with an ad page during a turn. Moving onto an ad at progress p gives p
     * forward and 1 - p backward; leaving an ad gives 1 - p forward and p backward; between other
     * pages it stays at 0. Example: a forward turn onto an ad at 0.3 gives 0.3.
     */
    public void updateBannerMove(PageAnimation.Direction direction, float progress, int fromType, int toType) {
        AdBannerLayout layout = adPageController.getBannerRoot();
        if (toType == PAGE_TYPE_AD) {
            layout.setMoveX(direction == PageAnimation.Direction.PRE ? 1.0F - progress : progress);
        } else if (fromType == PAGE_TYPE_AD) {
            layout.setMoveX(direction == PageAnimation.Direction.NEXT ? 1.0F - progress : progress);
        } else {
            layout.setMoveX(0.0F);
        }
    }

    /**
     * A manual turn also ends following the listening position.
     */
    public void flipNext() {
        if (!canPageFlip()) return;
        if (pageSyncState == 2) pageSyncState = 1;
        pageView.showNextPage();
    }

    /**
     * Clears all windows, ad maps and turn state and opens the book at its saved place. It returns
     * before loading while the page view has no size, since pagination needs one.
     */
    public void openBook(BookShelfItem book, String from, boolean skipCover) {
        bookShelfItem = book;
        currentPage = null;
        previousPage = null;
        prevChapter = null;
        currentChapter = null;
        nextChapter = null;
        prevPages = null;
        pages = null;
        nextPages = null;
        prevAdPages = new HashMap<>();
        curAdPages = new HashMap<>();
        nextPageMap = new HashMap<>();
        if (pageView != null) {
            PageAnimation animation = pageView.pageAnimation;
            if (animation != null) {
                animation.setDirection(PageAnimation.Direction.NONE);
            }
        }
        clearPageCaches();
        pageView.resetPageState();
        if (!pageView.hasSize()) {
            return;
        }
        bookmarkManager = new MarkEngine(context, bookShelfItem.getBookId());
        int chapterIndex = bookShelfItem.getChapterIndex();
        int displayOffset = bookShelfItem.getDisplayOffset();
        int listenChapterIndex = bookShelfItem.getListenChapterIndex();
        int listenOffset = bookShelfItem.getListenOffset();
        int listenDisplayOffset;
        // With saved offset type 2, or when opened from speech, the listening chapter and offset
        // replace the reading ones and are written to the book. The offset then goes in as a
        // display offset, which loadChapterForOpen finds with findByOffset.
        if (bookShelfItem.getOffsetType() != 2 && !"speech".equals(from)) {
            listenDisplayOffset = 0;
        } else {
            bookShelfItem.setChapterIndex(listenChapterIndex);
            bookShelfItem.setDisplayOffset(listenOffset);
            chapterIndex = listenChapterIndex;
            displayOffset = listenOffset;
            listenDisplayOffset = displayOffset;
        }
        // The entry offset passed here is displayOffset; it is set to 0 inside loadChapterForOpen
        // whenever the listening offset is used instead.
        ChapterResult result = loadChapterForOpen(skipCover, true, chapterIndex, displayOffset, listenDisplayOffset, null);
        if (result.success) {
            previousPage = currentPage;
            currentChapterIndex = chapterIndex;
            firstLoaded = true;
            reportChapterShow(result.chapterIndex);
        }
        pageView.refreshPage();
        // pageStep restarts at 1 after the first draw of the opened book.
        pageStep = 1;
    }

    public void flipPrev() {
        if (!canPageFlip()) return;
        if (pageSyncState == 2) pageSyncState = 1;
        pageView.showPrevPage();
    }

    /**
     * Takes back a turn the user let go of.
     */
    void cancelFlip() {
        flipCancelled = true;
        // pageStep returns to its value before the turn, which flipStep kept.
        pageStep = flipStep;
        // The reader stands on a chapter's first page while the book's index is ahead of
        // currentChapterIndex: a forward turn crossed into a new chapter. The old chapter comes
        // back from prevPages when kept, or is reloaded at its end (entry offset -1). Failing
        // both, an empty page is shown.
        if (isAtChapterStart() && bookShelfItem.getChapterIndex() > currentChapterIndex) {
            if (prevPages != null) {
                swapToNextChapter();
            } else if (loadPrevChapter(false, true, false).success) {
                currentPage = findLastPage(pages, curAdPages);
                if (currentPage != null && currentPage.pageType == PAGE_TYPE_AD &&
                        (adPageView.isPageLocked() || currentPage.unlocked)) {
                    currentPage.unlocked = true;
                    currentPage = findPrevPage(pages, curAdPages, currentPage);
                }
            } else {
                currentPage = new PageEntry();
            }
        } else if (isAtLastPage() && bookShelfItem.getChapterIndex() < currentChapterIndex) {
            if (nextPages != null) {
                swapToPrevChapter();
            } else if (loadNextChapter(false).success) {
                currentPage = pages.get(0);
            }
        } else {
            // Within a chapter, the page shown before the turn comes back.
            currentPage = previousPage;
        }
    }

    /**
     * Jumps within the chapter to a percentage of its pages; returns false when no chapter or
     * pages are loaded.
     */
    public boolean jumpToProgress(float percent) {
        int index = 0;
        if (currentChapter != null && pages != null && pages.size() > 0) {
            if (pageSyncState == 2) pageSyncState = 1;
            // Truncated: 11 pages at 50 percent give (11 - 1) * 0.5 = page 5.
            int targetPage = (int) ((currentChapter.getPageTotal() - 1) * (percent / 100.0F));
            List<PageEntry> textPages = new ArrayList<>();
            for (int i = 0; i < pages.size(); i++) {
                PageEntry page = pages.get(i);
                if (page.pageType == PAGE_TYPE_NORMAL || page.pageType == PAGE_TYPE_RECOM) {
                    textPages.add(page);
                }
            }
            for (int i = 0; i < textPages.size(); i++) {
                PageEntry page = textPages.get(i);
                if (page.pageNumber == targetPage) {
                    index = page.index;
                    break;
                }
            }
            pageView.resetPageState();
            pageView.clearDirection();
            // The first text or chapter-end page carrying that page number is shown; when none
            // matches, index stays 0 and page 0 is shown.
            currentPage = getPageAt(index >= pages.size() ? pages.size() - 1 : index);
            pageView.redraw(true);
            return true;
        }
        return false;
    }

    /**
     * Page number over page total in percent, e.g. page 5 of 11 gives about 45.45; 0 without a
     * page or chapter.
     */
    public float getProgress() {
        if (currentPage != null && currentChapter != null) {
            return currentPage.pageNumber * 100.0F / currentChapter.getPageTotal();
        }
        return 0.0F;
    }

    /**
     * Opens a chapter into the current window. isGuest is passed on as skipPayment. Success means
     * a page list exists; chapterIndex echoes the requested chapter either way.
     */
    ChapterResult loadChapterForOpen(boolean skipCover, boolean isGuest,
                                     int chapterId, int offset, int displayOffset, DLChapterPayInfo payInfo) {
        currentPage = loadChapterPages(skipCover, isGuest, chapterId, displayOffset > 0 ? 0 : offset, payInfo);
        // A positive displayOffset wins: pagination starts at offset 0 and the page holding
        // displayOffset is then picked.
        if (pages != null && displayOffset > 0) {
            currentPage = findByOffset(pages, displayOffset);
        }
        // The next chapter is prefetched unless the current one came from a prefetch itself.
        if (currentChapter != null && !currentChapter.isPrefetched()) {
            prefetchNextChapter(null);
        }
        updateAdState();
        return new ChapterResult(pages != null, chapterId);
    }

    /**
     * The overlay for the kind moves by the negated offsets, cut to whole pixels, so a positive x
     * shifts it left. Kinds without a view are skipped.
     */
    void translatePageView(int pageType, float x, float y) {
        View view = pageViews.get(pageType);
        if (view != null) {
            view.setTranslationX(-(int) x);
            view.setTranslationY(-(int) y);
        }
    }

    public ReadChapterConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Moves forward one chapter: the current window becomes previous and the next window, when
     * loaded, becomes current; otherwise the chapter is loaded fresh. On failure the next window
     * is dropped. currentPage is set only on a fresh load, so callers pick the page after a window
     * swap.
     */
    ChapterResult loadNextChapter(boolean mobileUser) {
        int targetIndex = getChapterCount(currentChapter);
        // A locked next chapter was prefetched with its pay info: its paying page is the window.
        if ((nextChapter != null && (nextChapter.isPrefetched() || nextChapter.getPayInfo() != null))
                || isChapterAvailable(targetIndex)) {
            // currentChapterIndex keeps the index from before the move; cancelFlip compares it
            // with the book's index to tell a crossed chapter edge.
            currentChapterIndex = bookShelfItem.getChapterIndex();
            bookShelfItem.setChapterIndex(targetIndex);
            prevPages = pages;
            prevChapter = currentChapter;
            prevAdPages = curAdPages;
            if (nextPages != null) {
                pages = nextPages;
                currentChapter = nextChapter;
                curAdPages = nextPageMap;
                nextPages = null;
                nextChapter = null;
                nextPageMap = new HashMap<>();
            } else {
                // A prefetched chapter without pages, or no next window at all, is loaded here
                // from offset 0.
                currentPage = loadChapterPages(false, false, targetIndex, 0, null);
            }
            updateAdState();
            if (currentChapter != null && !currentChapter.isPrefetched()) {
                prefetchNextChapter(null);
            }
            return new ChapterResult(pages != null, targetIndex);
        }
        // Nothing more can be read ahead, so the next window is cleared, leaving no stale chapter
        // to swap in later.
        nextPages = null;
        nextChapter = null;
        nextPageMap = new HashMap<>();
        return new ChapterResult(false, targetIndex);
    }

    /**
     * Ad-layer timer events; they have effect only on an ad page (event 15) or on a chapter-end
     * page (event 3).
     */
    public void onAdEvent(int event, int delaySeconds) {
        if (currentPage == null) {
            return;
        }
        if (event == 15) {
            if (currentPage.pageType == PAGE_TYPE_AD) {
                // With a delay, no ad is placed until now + delay (e.g. 10 s gives now + 10000
                // ms), and pending ads are dropped and the page redrawn.
                if (delaySeconds > 0) {
                    adDelayUntil = System.currentTimeMillis() + delaySeconds * 1000L;
                    pageView.resetPageState();
                    clearPageCaches();
                    pageView.refreshPage();
                } else {
                    // Without a delay the reader leaves the ad page, and forceReload makes
                    // onScrollFinished remove that ad from the maps.
                    forceReload = true;
                    flipNext();
                }
            }
        } else if (event == 3 && currentPage.pageType == PAGE_TYPE_RECOM) {
            recomView.resetState();
            if (delaySeconds > 0) {
                long chapterDelayTime = System.currentTimeMillis() + delaySeconds * 1000L;
                recomView.setChapterDelayTime(chapterDelayTime);
            }
        }
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * Backward counterpart of loadNextChapter: the current window becomes next, and the previous
     * one, when kept, becomes current. A fresh load uses entry offset -1 when defaultMobileUser is
     * set and skipCover when useDefaults is set. Unlike the forward case, pay info alone does not
     * make a previous chapter ready. currentChapter must be loaded.
     */
    ChapterResult loadPrevChapter(boolean mobileUser, boolean defaultMobileUser, boolean useDefaults) {
        int targetIndex = currentChapter.getPrevChapterNo();
        if ((prevChapter != null && prevChapter.isPrefetched()) || isChapterAvailable(targetIndex)) {
            currentChapterIndex = bookShelfItem.getChapterIndex();
            bookShelfItem.setChapterIndex(targetIndex);
            nextPages = pages;
            nextChapter = currentChapter;
            nextPageMap = curAdPages;
            if (prevPages != null) {
                pages = prevPages;
                currentChapter = prevChapter;
                curAdPages = prevAdPages;
                prevPages = null;
                prevChapter = null;
                prevAdPages = new HashMap<>();
            } else {
                // -1 is the same entry offset reopenPendingChapter uses when openAtEnd is set.
                currentPage = loadChapterPages(useDefaults, false, targetIndex,
                        defaultMobileUser ? -1 : 0, null);
            }
            updateAdState();
            return new ChapterResult(pages != null, targetIndex);
        }
        prevPages = null;
        prevChapter = null;
        prevAdPages = new HashMap<>();
        return new ChapterResult(false, targetIndex);
    }

    /**
     * Adds a character-count delta to the reading activity's words counter. Zero is skipped, and
     * nothing happens outside ReadActivity.
     */
    protected void addReadWords(int delta) {
        if (delta == 0) {
            return;
        }
        ReadActivity activity = null;
        if (context instanceof ReadActivity) {
            activity = (ReadActivity) context;
        }
        if (activity == null) return;
        activity.mBookReadWords = activity.mBookReadWords + delta;
    }

    /**
     * Clears all windows and turn state, then opens targetChapter. cloudyCopy is passed on as
     * skipCover and preview as skipPayment. On success the book's index moves to the chapter and
     * the page is drawn.
     */
    protected void openChapter(int targetChapter, int entryOffset, int displayOffset, DLChapterPayInfo defaultChapter, boolean preview, boolean cloudyCopy) {
        currentChapter = null;
        pages = null;
        curAdPages = new HashMap<>();
        currentPage = null;
        prevChapter = null;
        prevPages = null;
        prevAdPages = new HashMap<>();
        nextChapter = null;
        nextPages = null;
        nextPageMap = new HashMap<>();
        pageStep = 1;
        flipStep = 1;
        if (pageView != null) {
            pageView.resetPageState();
            pageView.clearDirection();
        }
        // A display offset places the page through findByOffset, so pagination starts at 0.
        if (displayOffset > 0) {
            entryOffset = 0;
        }
        // The chapter counts as read even if loading then fails.
        markChapterRead(targetChapter);
        ChapterResult result = loadChapterForOpen(cloudyCopy, preview, targetChapter, entryOffset, displayOffset, defaultChapter);
        if (result.success) {
            if (!firstLoaded) {
                firstLoaded = true;
            }
            previousPage = currentPage;
            currentChapterIndex = targetChapter;
            bookShelfItem.setChapterIndex(targetChapter);
            pageView.refreshPage();
            // Chapter-show is reported only with no pay info passed in, and when the chapter is
            // not marked first-shown, readMode is on, or the entry offset is not 0.
            if (defaultChapter == null && (!currentChapter.isFirstShown() || readMode || entryOffset != 0)) {
                reportChapterShow(result.chapterIndex);
            }
        }
    }

    public void onPause() {
        pauseAds();
    }

    public void setPageMargin(int margin) {
        textEngine.setPageMargin(margin);
    }

    /**
     * Refuses only when the chapter is unavailable and there is no network. A global sync state
     * other than 1 is set back to 1 and the host's copy mode closes. The entry offset opens the
     * chapter at that character.
     */
    public boolean jumpToChapter(int chapterId, int offset) {
        if (!isChapterAvailable(chapterId) && !Util.Network.isConnected()) {
            ToastUtil.show(context, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT);
            return false;
        }
        if (pageSyncState == 2) pageSyncState = 1;
        if (AppConfigHolder.instance.getPageSyncState() != 1) {
            AppConfigHolder.instance.setPageSyncState(1);
            if (readerHost != null) {
                readerHost.closeCopyMode();
            }
        }
        openChapter(chapterId, offset, 0, null, false, false);
        return true;
    }

    /**
     * Loads the next chapter into the next window on a background thread. Without pay info the
     * target is the current chapter's next number and must be available; with pay info its chapter
     * id is used. Nothing happens when the next window already holds pages.
     */
    protected void prefetchNextChapter(final DLChapterPayInfo defaultChapter) {
        int targetChapter;
        if (defaultChapter == null) {
            if (currentChapter == null) return;
            targetChapter = getChapterCount(currentChapter);
            if (!hasNextChapter() || !isChapterAvailable(targetChapter)) return;
        } else {
            targetChapter = defaultChapter.getChapterId();
        }
        if (nextPages != null) return;
        final int finalTargetChapter = targetChapter;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            private void applyLoadedChapter(LoadResult holder) {
                nextPages = holder.pages;
                nextChapter = holder.chapter;
                nextPageMap = new HashMap<>();
                if (nextPages != null) {
                    markAdPages(nextChapter, nextPages, false);
                    markLastPageAd(nextChapter, nextPages);
                    nextChapter.setPageCount(nextPages.size());
                } else if (nextChapter != null) {
                    nextChapter.setPageCount(0);
                }
            }

            @Override
            public void run() {
                LoadResult holder = loadChapterData(finalTargetChapter, 0, defaultChapter, false);
                // The loaded chapter has no next chapter number, so it is downloaded again and
                // read back; on success its chapter object replaces the first one while the pages
                // stay as first paginated.
                if (holder.chapter != null && getChapterCount(holder.chapter) == 0) {
                    ChapterApi api = ChapterApi.instance();
                    api.downloadChapter(context, bookShelfItem.getBookId(), "", finalTargetChapter, true, true);
                    ChapterContent2 cc = new ChapterContent2();
                    if (cc.loadChapter(context, bookShelfItem.getBookId(), finalTargetChapter, defaultChapter, readTracker))
                        holder.chapter = cc;
                }
                // The window fields are written on the UI thread, where paying and chapter-end
                // pages are also marked.
                YYHandler.getInstance().runOnUi(() -> applyLoadedChapter(holder));
            }
        });
    }

    /**
     * Adds one to the book's stored read-chapter count the first time a chapter index comes
     * through.
     */
    void recordReadProgress(int bookId, int chapterIndex) {
        if (!reportedChapters.containsKey(chapterIndex)) {
            reportedChapters.put(chapterIndex, Boolean.TRUE);
            AppPrefDao.addReadChapterCount(0, 1, bookId);
        }
    }

    /**
     * Opens a chapter from the catalog at offset 0; preview is passed on as skipCover. Refused
     * when the chapter is unavailable and the network is down.
     */
    public boolean loadChapter(int chapterId, boolean preview) {
        if (!isChapterAvailable(chapterId) && !Util.Network.isConnected()) {
            ToastUtil.show(context, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT);
            return false;
        }
        if (pageSyncState == 2) pageSyncState = 1;
        openChapter(chapterId, 0, 0, null, false, preview);
        return true;
    }

    public void updateSelection(float x, float y) {
        if (textEngine != null && currentPage != null) {
            textEngine.adjustSelection(x, y, currentPage);
        }
    }

    /**
     * The bookmark's display offset goes in as the entry offset, so the engine's start index picks
     * the page.
     */
    public void openBookMark(BookMarkItem item) {
        int displayOffset = item.getDisplayOffset();
        openChapter(item.getChapterIndex(), displayOffset, 0, null, false, true);
    }

    /**
     * Applies a new view size to the engine. Zero sizes are ignored. The windows are re-paginated
     * only once a chapter has been loaded, and the overlays are resized for the flip mode.
     */
    void onSizeChanged(int width, int height) {
        if (width > 0 && height > 0) {
            textEngine.setSize(width, height);
            pageView.setFlipMode(flipMode);
            if (flipMode == 4) {
                headerImage.setVisibility(View.VISIBLE);
                tailImage.setVisibility(View.VISIBLE);
            } else {
                headerImage.setVisibility(View.GONE);
                tailImage.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams params = headerImage.getLayoutParams();
            // The header image covers the top spacing plus a fixed extra height.
            params.height = textEngine.getTopSpacing() + ReaderConstants.HEADER_EXTRA_HEIGHT;
            headerImage.setLayoutParams(params);
            if (firstLoaded) {
                repaginate();
            }
            updateLayoutHeights();
            pageView.refreshPage();
        }
    }

    /**
     * Receives the listening position: book, chapter, character range and whether listening
     * finished. Other books are ignored. The range is kept for drawing even when the page does not
     * move; with a global sync state other than 1 the page view only syncs.
     */
    public void syncListenProgress(int cBookId, int cChapterNo, int startPos, int endPos, boolean finished) {
        if (cBookId != bookShelfItem.getBookId()) return;
        this.listenStart = startPos;
        this.listenEnd = endPos;
        this.listenChapterNo = cChapterNo;
        if (currentChapter == null) return;
        if (AppConfigHolder.instance.getPageSyncState() != 1) {
            if (pageView != null) pageView.syncPage();
            return;
        }
        if (currentChapter.getChapterNo() == cChapterNo) {
            PageEntry temp = findByOffset(pages, startPos);
            if (currentPage != null && temp != null) {
                // Following starts once the page on screen holds startPos: e.g. with page 7
                // covering 3000 to 3600 and startPos 3200, state 2 begins. While following, the
                // page holding startPos becomes current and the book's position is saved.
                if (currentPage.index == temp.index) {
                    pageSyncState = 2;
                }
                if (pageSyncState == 2) {
                    currentPage = temp;
                    bookShelfItem.setChapterIndex(cChapterNo);
                    bookShelfItem.setDisplayOffset(currentPage.offset);
                    if (finished) pageSyncState = 1;
                    if (pageView != null) {
                        pageView.resetPageState();
                        pageView.clearDirection();
                        pageView.refreshPage();
                    }
                }
                if (finished) pageSyncState = 1;
            }
            return;
        }
        // Another chapter is opened only while following, using startPos as the display offset.
        if (pageSyncState != 2) return;
        if (finished) pageSyncState = 1;
        try {
            RaffleDialogHelper.getInstance().schedulePendingDialog((Activity) context, 50L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listening moved to another chapter; it is opened with startPos as the display offset,
        // after a pending raffle dialog is scheduled 50 ms out.
        openChapter(cChapterNo, 0, startPos, null, false, false);
    }

    /**
     * Moves currentPage one step back and returns true, or false when no turn is possible.
     */
    boolean turnToPrevPage() {
        if (!canPageFlip()) {
            return false;
        }
        flipCancelled = false;
        if (pageSyncState == 2) pageSyncState = 1;
        // Within a loaded chapter the previous entry is used. A locked or already passed ad is
        // stepped over and marked unlocked, and the chapter's fetching flag clears so a new ad may
        // be scheduled.
        if (loadState == 2) {
            PageEntry prev = findPrevPage(pages, curAdPages, currentPage);
            if (prev != null) {
                if (prev.pageType == PAGE_TYPE_AD && (adPageView.isPageLocked() || prev.unlocked)) {
                    pageStep = 0;
                    prev.unlocked = true;
                    currentChapter.setFetching(false);
                    prev = findPrevPage(pages, curAdPages, prev);
                }
                if (prev != null) {
                    previousPage = currentPage;
                    currentChapterIndex = currentChapter.getChapterNo();
                    currentPage = prev;
                    pageView.onPageTurned();
                    // flipStep keeps the old pageStep for cancelFlip. pageStep drops by one, or
                    // becomes 0 on an ad page; e.g. 3 becomes 2.
                    int step = flipStep = pageStep;
                    if (currentPage.pageType == PAGE_TYPE_AD) {
                        pageStep = 0;
                    } else {
                        pageStep = step - 1;
                    }
                    PageTurnRecorder.getInstance().onPageTurn(bookShelfItem.getBookId(), currentChapter.getChapterNo(), true);
                    return true;
                }
            }
        }
        // At the chapter start a toast shows when there is no previous chapter or the host refuses
        // the flip.
        if (!hasPrevChapter(currentChapter)) {
            ToastUtil.show(context, "\u5df2\u5230\u7b2c\u4e00\u9875", Toast.LENGTH_SHORT);
            return false;
        }
        if (!readerHost.isCanFlipChapter(bookShelfItem.getBookId(), currentChapter.getPrevChapterNo(), bookShelfItem.getFeeState())) {
            ToastUtil.show(context, "\u53ea\u6709\u4f1a\u5458\u624d\u53ef\u4ee5\u79bb\u7ebf\u770b\u4e66", Toast.LENGTH_SHORT);
            return false;
        }
        previousPage = currentPage;
        ChapterResult result = loadPrevChapter(false, true, false);
        if (result.success) {
            PageEntry last = findLastPage(pages, curAdPages);
            currentPage = last;
            if (last == null) {
                return false;
            }
            int type = last.pageType;
            // Same non-text kind on both sides, e.g. paying page to paying page: the chapter is
            // reopened with its pay info instead of turning, and false is returned.
            if (type != PAGE_TYPE_NORMAL && type == previousPage.pageType) {
                openChapter(currentChapter.getChapterNo(), 0, 0, currentChapter.getPayInfo(), false, false);
                return false;
            }
            if (type == PAGE_TYPE_AD && (adPageView.isPageLocked() || currentPage.unlocked)) {
                pageStep = 0;
                currentPage.unlocked = true;
                currentChapter.setFetching(false);
                currentPage = findPrevPage(pages, curAdPages, currentPage);
            }
            pageView.onPageTurned();
            reportChapterShow(result.chapterIndex);
            int step = flipStep = pageStep;
            if (currentPage.pageType == PAGE_TYPE_AD) {
                pageStep = 0;
            } else {
                pageStep = step - 1;
            }
            PageTurnRecorder.getInstance().onPageTurn(bookShelfItem.getBookId(), currentChapter.getChapterNo(), true);
            return true;
        }
        return false;
    }

    /**
     * Posted to the menu's queue, so the hide runs on the UI thread after the current work.
     */
    public void postHideMenu() {
        menuLayout.post(() -> hideMenuLayer());
    }

    /**
     * Settles the screen after a page comes to rest.
     */
    void onScrollFinished() {
        ChapterContent2 chapter = currentChapter;
        if (chapter == null || currentPage == null) return;
        // Runs once per drawn page; drawPages, drawCurrentPage and prepareFlip clear the flag.
        if (scrollFinished) return;
        scrollFinished = true;
        if (payingView != null) payingView.bindChapter(chapter);
        readerHost.onScrollAnimFinish();
        // In paged modes every overlay except the current page's kind is hidden, and the current
        // one's translation goes back to 0. Leaving an ad resets the banner slide.
        if (flipMode != 4) {
            if (currentPage.pageType != PAGE_TYPE_AD) {
                adLayer.setVisibility(View.GONE);
                int type = currentPage.pageType;
                updateBannerMove(PageAnimation.Direction.NEXT, 0.0F, type, type);
            } else {
                adLayer.setTranslationX(0.0F);
                adLayer.setTranslationY(0.0F);
            }
            if (currentPage.pageType != PAGE_TYPE_COVER) {
                coverView.setVisibility(View.GONE);
            } else {
                coverView.setTranslationX(0.0F);
                coverView.setTranslationY(0.0F);
            }
            if (currentPage.pageType != PAGE_TYPE_DETAIL) {
                bookDetailView.setVisibility(View.GONE);
            } else {
                bookDetailView.setTranslationX(0.0F);
                bookDetailView.setTranslationY(0.0F);
            }
            if (currentPage.pageType != PAGE_TYPE_PAYING) {
                payingView.setVisibility(View.GONE);
            } else {
                payingView.setTranslationX(0.0F);
                payingView.setTranslationY(0.0F);
            }
            if (currentPage.pageType != PAGE_TYPE_RECOM) {
                recomView.setVisibility(View.GONE);
            } else {
                recomView.setTranslationX(0.0F);
                recomView.setTranslationY(0.0F);
            }
        }
        // The detail menu opens only when the book was opened on a detail page.
        if (flipMode != 4 && currentPage.pageType == PAGE_TYPE_DETAIL && readerHost != null && firstPageType == PAGE_TYPE_DETAIL) {
            readerHost.showReadMenuForDetail();
        }
        // Ads load only in paged modes, when ads are on and the load mode is not 3, and at most
        // once per loader.
        if (flipMode != 4 && !shouldShowAd() && !adLoaded && AppConfigHolder.instance.getLoadMode() != 3) {
            adPageController.loadAd();
            adPageView.showAdIfAllowed();
            adLoaded = true;
        }
        // A taken-back turn only brings the current page's view back; reports and ad scheduling
        // wait for a real turn.
        if (flipCancelled) {
            View child = pageViews.get(currentPage.pageType);
            if (child != null) {
                child.setVisibility(View.VISIBLE);
                child.bringToFront();
            }
            bringImagesToFront();
            return;
        }
        // Leaving an ad page while the ad view holds another pending ad forces a reload.
        if (previousPage != null && currentPage != null && adPageView.hasPendingAd()
                && previousPage.pageType == PAGE_TYPE_AD && currentPage.pageType != PAGE_TYPE_AD) {
            forceReload = true;
        }
        // The ad page left is removed from the maps and the current page reloaded, so the same ad
        // does not come back on a back turn.
        if (forceReload) {
            if (previousPage != null && previousPage != currentPage) {
                if (previousPage.pageType == PAGE_TYPE_AD) {
                    clearAdCache(previousPage.index, previousPage.pageType);
                    pageView.reloadCurrentPage();
                }
            }
            forceReload = false;
        }
        // A new chapter checks its unlock state once. For the book set to report, the stored
        // read-chapter count is reported.
        if (currentChapter.getChapterNo() != lastShownChapter) {
            checkUnlockRefresh();
            lastShownChapter = currentChapter.getChapterNo();
            if (AppInfoUtil.getReportBookId() == bookShelfItem.getBookId()) {
                ReadReportHelper.reportChapterCount(AppPrefDao.getReadChapterCount(bookShelfItem.getBookId()));
            }
        }
        updateBannerVisibility();
        // In auto-read mode, reaching the first normal page of a first-shown chapter reports the
        // chapter.
        if (currentChapter.isFirstShown() && currentPage.index == 0 && currentPage.pageType == PAGE_TYPE_NORMAL && autoReadMode) {
            reportChapterShow(currentChapter.getChapterNo());
        }
        // Leaving the detail page reports the chapter. With a trace set, one show event is sent
        // with the built trace and the trace is emptied, so it goes out once.
        if (previousPage != null && previousPage != currentPage && previousPage.pageType == PAGE_TYPE_DETAIL) {
            reportChapterShow(currentChapter.getChapterNo());
            if (!TextUtils.isEmpty(trace)) {
                try {
                    int bookId = bookShelfItem.getBookId();
                    String builtTrace = BiStoreEngine.getInstance().buildTrace(trace, "12-26-1", "" + bookId);
                    trace = "";
                    BiStoreEngine.getInstance().report("12-1-1", "show",
                            BiStoreEngine.getInstance().buildParams(bookShelfItem.getBookId(), builtTrace, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (flipMode != 4) {
            View child = pageViews.get(currentPage.pageType);
            if (child != null) {
                if (child.getVisibility() != View.VISIBLE)
                    child.setVisibility(View.VISIBLE);
                child.bringToFront();
            }
            // Back on a text or chapter-end page after an ad, the chapter's fetching flag clears
            // so a new ad may be scheduled.
            if (currentPage.pageType == PAGE_TYPE_NORMAL || currentPage.pageType == PAGE_TYPE_RECOM) {
                if (adPageEntered) {
                    adPageEntered = false;
                    currentChapter.setFetching(false);
                }
                // Intervals of 1 or 2 show the ad view's pending ad after 1 page, longer intervals
                // after 2: interval 5 with pageStep 2 shows it.
                int fillInterval = adFillIndex <= 2 ? 1 : 2;
                if (pageStep >= fillInterval && AppConfigHolder.instance.getLoadMode() != 3) {
                    adPageView.resetTranslation();
                    adPageView.showAdIfAllowed();
                } else if (pageStep < -1) {
                    clearPageCaches();
                }
            } else if (currentPage.pageType == PAGE_TYPE_AD) {
                adPageEntered = false;
                currentChapter.setFetching(false);
            }
            // Marked again with clearLastAdUnlock set, so unlock changes reach the already
            // prefetched next chapter.
            if (nextChapter != null && nextPages != null) {
                markAdPages(nextChapter, nextPages, true);
            }
            fillScreenAd();
        }
        // A normal page flagged for reload re-paginates once and draws again; reloadNow clears
        // afterwards.
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_NORMAL && currentPage.needsReload && currentPage.reloadNow) {
            repaginate();
            pageView.refreshPage();
            currentPage.reloadNow = false;
        }
        bringImagesToFront();
    }

    /**
     * Sets a kind's view visibility only when it differs, and brings a visible view to front. The
     * header and tail stay on top in scroll mode.
     */
    public void setPageViewVisibility(int type, int visibility) {
        View child = pageViews.get(type);
        if (child != null) {
            if (child.getVisibility() != visibility) {
                child.setVisibility(visibility);
            }
            if (visibility == View.VISIBLE) {
                child.bringToFront();
            }
        }
        bringImagesToFront();
    }

    /**
     * Adds one to the book's read count the first time a chapter comes through.
     */
    void markChapterRead(int chapter) {
        if (!readCountChapters.containsKey(chapter)) {
            readCountChapters.put(chapter, Boolean.TRUE);
            bookShelfItem.setReadCount(bookShelfItem.getReadCount() + 1);
        }
    }

    /**
     * Drops scheduled ads and redraws; view errors are logged rather than thrown.
     */
    public void resetAndRefresh() {
        clearPageCaches();
        try {
            pageView.resetPageState();
            if (pageView.getVisibility() != View.VISIBLE) {
                pageView.setVisibility(View.VISIBLE);
            }
            pageView.refreshPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetReadTracker() {
        readTracker = new ReadTracker(bookShelfItem.getBookId());
    }

    /**
     * Follows the ad view's lock; with the view released, closing is allowed.
     */
    public boolean canCloseAd() {
        if (adPageView != null) {
            return adPageView.isPageLocked();
        }
        return true;
    }

    public boolean isAdShowing() {
        if (adPageView != null) return adPageView.isContainerVisible();
        return false;
    }

    public boolean isNormalPage() {
        return currentPage != null && currentPage.pageType == PAGE_TYPE_NORMAL;
    }

    /**
     * Opens the chapter whose paying page was last drawn, from offset 0; other pages do nothing.
     */
    public void reloadPendingChapter() {
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_PAYING) {
            openChapter(pendingChapter, 0, 0, null, false, false);
        }
    }

    /**
     * Draws only the current page into the cursor's ring slot, without a reuse check or
     * neighbours. With no current page, a blank normal page is created, so the frame still gets
     * its background and decor.
     */
    void drawCurrentPage(PageAnimation2 pageAnim) {
        pageAnim.setSeq(animationSeq.getAndIncrement());
        int bufferIdx = pageView.getBitmapRingCursor();
        scrollFinished = false;
        if (currentPage == null) {
            currentPage = new PageEntry();
            currentPage.pageType = PAGE_TYPE_NORMAL;
            renderPageInto(new PagePair(currentPage, currentChapter), pageAnim, bufferIdx, true, false, false);
            return;
        }
        // Records the kind of the first page drawn, for the detail-menu check in onScrollFinished.
        if (firstPageType == 0) firstPageType = currentPage.pageType;
        // Only a chapter-end page uses the ad-blocking flag when drawing.
        boolean isAd = currentPage.pageType == PAGE_TYPE_RECOM ? isAdBlocking() : false;
        translatePageView(currentPage.pageType, 0.0F, 0.0F);
        renderPageInto(new PagePair(currentPage, currentChapter), pageAnim, bufferIdx, true, isAd, false);
    }

    /**
     * True on the cover or detail page when the chapter is one past the book's start number.
     */
    public boolean isFirstChapterCover() {
        return currentPage != null && currentChapter != null
                && currentChapter.getChapterNo() - currentChapter.getStartChapterNo() == 1
                && (currentPage.pageType == PAGE_TYPE_DETAIL || currentPage.pageType == PAGE_TYPE_COVER);
    }

    /**
     * Binds the chapter-end view again with the current chapter, page height and text offset, and
     * the ad and free state.
     */
    public void refreshRecomView() {
        if (recomView != null && currentPage != null && currentPage.pageType == PAGE_TYPE_RECOM
                && currentChapter != null) {
            int startNo = currentChapter.getStartChapterNo();
            int chapterNo = currentChapter.getChapterNo();
            recomView.bindData(startNo, chapterNo, currentPage.usedHeight,
                    currentPage.textOffset, isAdBlocking(), isFreeChapter(),
                    chapterAdConfig, adConfig, flipMode, true);
        }
    }

    /**
     * Draws the current page into the ring slot at the page view's cursor, then pre-renders the
     * neighbours into slots cursor - 1 and cursor + 1.
     */
    void drawPages(PageAnimation2 animation, boolean isForward) {
        final int seq = animationSeq.getAndIncrement();
        animation.setSeq(seq);
        int cursor = pageView.getBitmapRingCursor();
        scrollFinished = false;
        if (currentPage == null) {
            currentPage = new PageEntry();
            currentPage.pageType = PAGE_TYPE_NORMAL;
            renderPageInto(new PagePair(currentPage, currentChapter), animation, cursor, true, false, false);
            return;
        }
        if (firstPageType == 0) firstPageType = currentPage.pageType;
        // The paying chapter is recorded for reloadPayingPage.
        if (currentPage.pageType == PAGE_TYPE_PAYING) {
            pendingChapter = currentChapter.getChapterNo();
        }
        final boolean isAd = currentPage.pageType == PAGE_TYPE_RECOM ? isAdBlocking() : false;
        // Scroll mode draws each page's header, tail and background into the page view's single
        // shared bitmaps, so a neighbour drawn ahead would overwrite the current page's decor. The
        // page scrolled to is drawn here when the turn starts (onPageTurned), not ahead of time.
        if (flipMode == 4) {
            renderPageInto(new PagePair(currentPage, currentChapter), animation, cursor, true, isAd, true);
            return;
        }
        translatePageView(currentPage.pageType, 0.0F, 0.0F);
        // A slot still holding the same page, by draw key and kind, is reused. A reused
        // chapter-end page still binds its view, since that view is not part of the bitmap.
        if (animation.canReuse(cursor, currentPage.drawKey, currentPage.pageType)) {
            if (currentPage.pageType == PAGE_TYPE_RECOM) {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), animation.getBitmap());
                recomView.findViewById(com.evveza.adreader.R.id.iv_recommend_bg).setBackground(drawable);
                recomView.bindData(currentChapter.getStartChapterNo(), currentChapter.getChapterNo(),
                        currentPage.usedHeight, currentPage.textOffset, isAd,
                        isFreeChapter(), chapterAdConfig, adConfig, flipMode, true);
            }
        } else {
            renderPageInto(new PagePair(currentPage, currentChapter), animation, cursor, true, isAd, false);
        }
        // Neighbours redraw only when one of their slots asks for it with this draw's number.
        final int prevCursor = cursor - 1;
        final int nextCursor = cursor + 1;
        final PageAnimation2 preAnim = pageView.getPageAnimationAt(prevCursor);
        final PageAnimation2 nextAnim = pageView.getPageAnimationAt(nextCursor);
        preAnim.setSeq(seq);
        nextAnim.setSeq(seq);
        if (preAnim.needsRedraw(prevCursor, isForward, seq) || nextAnim.needsRedraw(nextCursor, isForward, seq)) {
            // Both neighbours are resolved before the task is submitted, so the worker draws the
            // pages as they were at this draw. Resolving may mark a passed ad as unlocked.
            final PagePair prevPair = getPrevPageHolder();
            final PagePair nextPair = getNextPageHolder();
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
                @Override
                public void run() {
                    // needsRedraw is checked again on the worker with the same number, just before
                    // drawing.
                    if (prevPair.page != null && preAnim.needsRedraw(prevCursor, isForward, seq)) {
                        int type = prevPair.page.pageType;
                        // Paying, cover and detail neighbours are not pre-rendered.
                        if (type != PAGE_TYPE_PAYING && type != PAGE_TYPE_COVER && type != PAGE_TYPE_DETAIL) {
                            renderPageInto(prevPair, preAnim, prevCursor, false, isAd, false);
                        }
                    }
                    if (nextPair.page != null && nextAnim.needsRedraw(nextCursor, isForward, seq)) {
                        int type = nextPair.page.pageType;
                        if (type != PAGE_TYPE_PAYING && type != PAGE_TYPE_COVER && type != PAGE_TYPE_DETAIL) {
                            renderPageInto(nextPair, nextAnim, nextCursor, false, isAd, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Hides the banner, resets the chapter-end timer and the ad page, drops scheduled ads and
     * redraws.
     */
    public void resetAllAds() {
        hideBanner();
        resetRecomTimer();
        resetReadPage();
    }

    /**
     * Draws one page into the animation's bitmap for its kind. It holds the loader's lock, shared
     * with loadChapterData and release.
     */
    synchronized void renderPageInto(PagePair pagePair, PageAnimation2 pageAnim, int cursor, boolean isCurrent, boolean isAd, boolean isAlphaMode) {
        if (textEngine == null) return;
        try {
            Bitmap canvas = pageAnim.getBitmap();
            pageAnim.setCursor(cursor);
            pageAnim.setPageData(pagePair.page.drawKey, pagePair.page.pageType);
            // The bitmap is marked invalid before drawing. An exception leaves it invalid, so
            // redrawStatusArea skips that buffer.
            pageAnim.setBufferValid(false);
            switch (pagePair.page.pageType) {
                case PAGE_TYPE_NORMAL:
                case PAGE_TYPE_PAYING:
                case PAGE_TYPE_RECOM: {
                    int totalPages = pagePair.chapter != null ? pagePair.chapter.getPageTotal() : 0;
                    Bitmap bgBmp;
                    Bitmap headerBmp;
                    Bitmap tailBmp;
                    // In scroll mode background, header and tail go into the page view's shared
                    // bitmaps and the header and tail images are updated; paged modes draw the
                    // background into the slot bitmap.
                    if (flipMode == 4) {
                        bgBmp = pageView.getBgBitmap().getBitmap();
                        headerBmp = pageView.getHeaderBitmap().getBitmap();
                        tailBmp = pageView.getTailBitmap().getBitmap();
                    } else {
                        tailBmp = null;
                        headerBmp = null;
                        bgBmp = canvas;
                    }
                    textEngine.drawPageDecor(pagePair.page, pagePair.chapter, loadState, totalPages, flipMode,
                            bgBmp, headerBmp, tailBmp, false, isAd);
                    textEngine.drawPage(pagePair.page, pagePair.chapter, loadState, totalPages, flipMode,
                            pageAnim, pageSyncState, listenStart, listenEnd, listenChapterNo);
                    int pageType = pagePair.page.pageType;
                    // The paying view gets this bitmap and the current chapter's pay data with the
                    // host's chapter list; the chapter-end view is bound only for the current
                    // page.
                    if (pageType == PAGE_TYPE_PAYING) {
                        payingView.setCachedBitmap(canvas);
                        payingView.loadPayData(currentChapter, readerHost.getChapterList());
                    } else if (pageType == PAGE_TYPE_RECOM && isCurrent) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), canvas);
                        recomView.findViewById(com.evveza.adreader.R.id.iv_recommend_bg).setBackground(bitmapDrawable);
                        recomView.bindData(currentChapter.getStartChapterNo(), currentChapter.getChapterNo(),
                                pagePair.page.usedHeight, pagePair.page.textOffset, isAd, isFreeChapter(),
                                chapterAdConfig, adConfig, flipMode, isAlphaMode);
                    }
                    if (flipMode == 4) {
                        headerImage.setImageBitmap(headerBmp);
                        tailImage.setImageBitmap(tailBmp);
                    }
                    break;
                }
                case PAGE_TYPE_AD:
                    // Parchment skins copy the skin bitmap; the others fill with the page colour.
                    adPageView.drawBackground(canvas, textEngine.getBgColor(), textEngine.getSkinBitmap());
                    break;
                // Cover and detail pages get only their background and decor; their views draw the
                // rest.
                case PAGE_TYPE_COVER:
                case PAGE_TYPE_DETAIL: {
                    int totalPages = pagePair.chapter != null ? pagePair.chapter.getPageTotal() : 0;
                    Bitmap bgBmp = canvas;
                    Bitmap headerBmp = null;
                    Bitmap tailBmp = null;
                    if (flipMode == 4) {
                        bgBmp = pageView.getBgBitmap().getBitmap();
                        headerBmp = pageView.getHeaderBitmap().getBitmap();
                        tailBmp = pageView.getTailBitmap().getBitmap();
                    }
                    textEngine.drawPageDecor(pagePair.page, pagePair.chapter, loadState, totalPages, flipMode,
                            bgBmp, headerBmp, tailBmp, false, isAd);
                    if (flipMode == 4) {
                        headerImage.setImageBitmap(headerBmp);
                        tailImage.setImageBitmap(tailBmp);
                    }
                    break;
                }
                default:
                    break;
            }
            // The bitmap now fully shows the page and may be reused for it.
            pageAnim.setBufferValid(true);
            if (isCurrent) {
                pageView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes an ad keyed at index from the current and next maps. Only ad kinds are handled, and
     * nothing happens without a loaded window.
     */
    public void clearAdCache(int index, int pageType) {
        if (pages == null) {
            return;
        }
        if (pageType == PAGE_TYPE_AD) {
            if (curAdPages != null) {
                curAdPages.remove(index);
            }
            if (nextPageMap != null) {
                nextPageMap.remove(index);
            }
        }
    }

    public boolean isNearUpPoint(float x, float y) {
        if (textEngine != null && currentPage != null) {
            return textEngine.isNearUpPoint(x, y);
        }
        return false;
    }

    /**
     * Keeps the pages of other kinds in a new list and renumbers them from 0, so index again
     * equals position.
     */
    public void removePagesOfType(int format) {
        if (pages == null) return;
        List<PageEntry> filtered = new ArrayList<>();
        int order = 0;
        for (int i = 0; i < pages.size(); i++) {
            PageEntry p = pages.get(i);
            if (p.pageType != format) {
                p.index = order++;
                filtered.add(p);
            }
        }
        pages = filtered;
    }

    public boolean isNearDownPoint(float x, float y) {
        if (textEngine != null) {
            return textEngine.isNearDownPoint(x, y);
        }
        return false;
    }

    /**
     * Reports a chapter show with whether its key was reported before; the key is recorded either
     * way. Page type is 2 in readMode, else 1.
     */
    void reportChapterShow(int chapterId) {
        String chapterKey = bookShelfItem.getBookId() + ":" + chapterId;
        boolean hasReported = reportedKeys.containsKey(chapterKey);
        reportedKeys.put(chapterKey, Boolean.TRUE);
        int pageType = readMode ? 2 : 1;
        AnalyticsFacade.logChapterShow(context, bookShelfItem.getBookId(),
                bookShelfItem.getBookName(), chapterId, false,
                currentChapter.getContent().length(),
                pageType, hasReported, bookShelfItem.getBookSource());
    }

    /**
     * True on the current chapter's last page with nothing left to show.
     */
    public boolean isAtLastPage() {
        if (currentPage == null || pages == null) return false;
        boolean lastPage = currentPage.index == pages.size() - 1;
        // An ad counts as the end only when it is keyed to the last page and not yet passed.
        if (currentPage.pageType == PAGE_TYPE_AD) return lastPage && !currentPage.unlocked;
        // An unpassed ad keyed to this page still follows, so the reader is not at the end yet.
        PageEntry adEntry = curAdPages.get(currentPage.index);
        if (adEntry != null && !adEntry.unlocked) return false;
        return lastPage;
    }

    /**
     * A paying page locked by an unlock config reloads its chapter on resume. Ads resume after
     * that.
     */
    public void onResume() {
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_PAYING && currentPage.coverPage) {
            loadChapter(currentChapter.getChapterNo(), false);
        }
        resumeAds();
        // In ad-free time on an ad page, the reader is turned past the ad and all ads reset.
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_AD
                && (RewardPopController.getInstance().isAdFreeActive()
                || AdGlobal.isNoAdMode() && AdCache.getInstance().isAdFree())) {
            flipIfAdPage();
            resetAllAds();
            postHideMenu();
        }
        // Bookmarks reload only while the ad view is not full screen.
        if (bookmarkManager != null) {
            if (adPageView != null && !adPageView.isFullScreen()) {
                bookmarkManager.reload(context, bookShelfItem.getBookId());
            }
        }
    }

    public boolean isAdPage() {
        return currentPage != null && currentPage.pageType == PAGE_TYPE_AD;
    }

    public boolean isDetailPage() {
        return currentPage != null && currentPage.pageType == PAGE_TYPE_DETAIL;
    }

    public boolean dispatchAdTouch(MotionEvent ev) {
        return adLayer.dispatchTouchEvent(ev);
    }

    public void bringImagesToFront() {
        if (flipMode == 4) {
            headerImage.bringToFront();
            tailImage.bringToFront();
        }
    }

    /**
     * Reopens the paying chapter with load mode 6, at its end when openAtEnd is set (entry offset
     * -1).
     */
    public void reopenPendingChapter() {
        int offset = openAtEnd ? -1 : 0;
        loadMode = 6;
        openChapter(pendingChapter, offset, 0, null, false, false);
    }

    /**
     * Drops scheduled ads and redraws. A next window of at most one page, such as a lone paying
     * page, is dropped and loaded anew at the next forward chapter change.
     */
    public void refreshAfterAd() {
        clearPageCaches();
        if (pageView == null) {
            return;
        }
        if (nextPages != null && nextPages.size() <= 1) {
            nextPages = null;
            nextChapter = null;
            nextPageMap = new HashMap<>();
        }
        pageView.resetPageState();
        if (pageView.getVisibility() != View.VISIBLE) {
            pageView.setVisibility(View.VISIBLE);
        }
        pageView.refreshPage();
    }

    /**
     * Runs a reset deferred by requestAdReset; it does nothing when none is pending.
     */
    void closePendingAd() {
        if (!pendingAdShow) {
            return;
        }
        pendingAdShow = false;
        resetAllAds();
        postHideMenu();
    }

    /**
     * Clears the page lists and nulls windows, views and the engine. It holds the loader's lock,
     * so it waits for any rendering or pagination in progress.
     */
    public synchronized void release() {
        try {
            clearList(pages);
            clearList(nextPages);
            clearList(prevPages);
            releaseAdViews();
            if (textEngine != null) {
                textEngine.release();
                textEngine = null;
            }
            currentChapter = null;
            prevChapter = null;
            nextChapter = null;
            pages = null;
            nextPages = null;
            prevPages = null;
            prevAdPages = null;
            curAdPages = null;
            nextPageMap = null;
            currentPage = null;
            pageView = null;
            adLayer = null;
            rootLayout = null;
            coverView = null;
            if (bookDetailView != null) {
                bookDetailView.destroy();
                bookDetailView = null;
            }
            if (pageViews != null) {
                pageViews.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChapterAdConfig getChapterAdConfig() {
        return chapterAdConfig;
    }

    /**
     * Same test as isAtLastPage, limited to the last chapter.
     */
    public boolean isAtBookEnd() {
        if (hasNextChapter()) return false;
        if (currentPage == null || pages == null) return false;
        boolean lastPage = currentPage.index == pages.size() - 1;
        if (currentPage.pageType == PAGE_TYPE_AD) {
            return lastPage && !currentPage.unlocked;
        }
        PageEntry adPage = curAdPages.get(currentPage.index);
        if (adPage != null && !adPage.unlocked) return false;
        return lastPage;
    }

    /**
     * Saves the reading position to the shelf, history, word count and, for some books, the cloud
     * shelf. It needs a page and the reading activity, and is skipped in load mode 2.
     */
    public void saveReadProgress() {
        if (currentPage == null) {
            return;
        }
        ReadActivity activity = null;
        if (context instanceof ReadActivity) {
            activity = (ReadActivity) context;
        }
        if (activity == null) {
            return;
        }
        long jumpOnNewIntentTime = activity.getJumpOnNewIntentTime();
        long sinceJump = System.currentTimeMillis() - jumpOnNewIntentTime;
        long onCreateTime = activity.getOnCreateTime();
        long sinceCreate = System.currentTimeMillis() - onCreateTime;
        if (AppConfigHolder.instance.getLoadMode() == 2) {
            return;
        }
        // The display offset is written only once more than a second has passed since creation and
        // since the last new-intent jump (or with no jump), so the offset a jump just set stands
        // during that second.
        if ((jumpOnNewIntentTime == 0L || sinceJump > 1000L) && sinceCreate > 1000L) {
            bookShelfItem.setDisplayOffset(currentPage.offset);
        }
        // Offset type 1 marks a reading offset; openBook uses the listening offset instead when
        // the type is 2.
        bookShelfItem.setOffsetType(1);
        // History rows are written on a background thread, and only for books that are not local.
        if (readerHost != null && !readerHost.isLocalBook()) {
            BookReadHistoryItem historyItem = new BookReadHistoryItem();
            historyItem.bookId = bookShelfItem.getBookId();
            historyItem.bookName = bookShelfItem.getBookName();
            historyItem.chapterCount = bookShelfItem.getChapterCount();
            historyItem.bookCover = bookShelfItem.getBookCover();
            historyItem.source = bookShelfItem.getSource();
            historyItem.chapterIndex = bookShelfItem.getChapterIndex();
            historyItem.displayOffset = bookShelfItem.getDisplayOffset();
            historyItem.lastReadTime = "" + System.currentTimeMillis();
            historyItem.author = bookShelfItem.getAuthor();
            historyItem.copyrightName = bookShelfItem.getCopyrightName();
            historyItem.tips = bookShelfItem.getTips();
            historyItem.readCount = bookShelfItem.getReadCount();
            historyItem.pushState = ReadConfigManager.getInstance().pushState;
            YYLog.logE("pushState",
                    "readActivity \u66f4\u65b0\u6d4f\u89c8\u5386\u53f2\u6570\u636e\u5e93 \u901a\u77e5\u72b6\u6001== "
                            + ReadConfigManager.getInstance().pushState);
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    AppDatabase.getInstance().bookReadHistoryDao().insert(historyItem);
                }
            });
        }
        if (currentChapter != null) {
            bookShelfItem.setChapterName(currentChapter.getChapterName());
        }
        BookShelfManager.getInstance().updateBook(bookShelfItem);
        BookReadWords words = new BookReadWords(bookShelfItem.getBookId(), bookShelfItem.getBookName(), activity.mBookReadWords);
        readWordsEngine.save(words);
        // The cloud shelf is updated when the activity says so, or past 4 valid chapters; e.g. 4
        // valid chapters without the flag are skipped.
        if (!activity.isCloudyBookProgress && activity.getThisValidChapterNo() <= 4) {
            return;
        }
        CloudyBookReportBean bean = new CloudyBookReportBean(bookShelfItem);
        CloudyBookShelfApi.instance()
                .updateCloudyShelf(context, bean, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                        bookShelfItem.getDisplayOffset(), Util.Time.millis2String(System.currentTimeMillis()),
                        bookShelfItem.getSource(), new ApiListener() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                // Only code 0 clears the book's pending cloud marker; failures
                                // leave it for a later try.
                                if (response.getCode() != 0) {
                                    return;
                                }
                                AppPrefDao.clearCloudyPending(bookShelfItem.getBookId());
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                            }
                        });
    }

    public ReadCopyCoordBean getCopyCoord() {
        if (textEngine != null) {
            return textEngine.getCopyCoord(currentPage);
        }
        return null;
    }

    /**
     * Cover and detail pages never count as bookmarked; a mark matches by chapter index and the
     * page's character range.
     */
    public boolean isBookmarked() {
        if (bookmarkManager != null && bookShelfItem != null && currentPage != null) {
            int type = currentPage.pageType;
            if (type != PAGE_TYPE_COVER && type != PAGE_TYPE_DETAIL) {
                return bookmarkManager.isMarked(bookShelfItem.getChapterIndex(), currentPage.offset, currentPage.endOffset);
            }
        }
        return false;
    }

    public void updateReadTracker(int first, int second) {
        readTracker.record(first, second);
    }

    public String getCopyText() {
        if (textEngine != null) {
            return textEngine.getCopyText(currentPage, pages);
        }
        return "";
    }

    public boolean isChapterOpened() {
        return chapterOpened;
    }

    /**
     * The chapter passed in is kept as the pending chapter before the template caches the unlocked
     * chapters.
     */
    public void cacheChapters(List<ChapterInfo> nextChapters, int currentChapter, int price, boolean isBatch) {
        if (bookShelfItem == null) return;
        this.pendingChapter = currentChapter;
        UnlockTemplate.getInstance().cacheChapters(nextChapters, bookShelfItem.getBookId(),
                currentChapter, price, isBatch);
    }

    public String getChapterName() {
        return currentChapter != null ? currentChapter.getChapterName() : "";
    }

    public void setChapterAdConfig(ChapterAdConfig chapterAdConfig) {
        this.chapterAdConfig = chapterAdConfig;
        AppPrefDao.setChapterAdConfig(chapterAdConfig);
    }

    public PageEntry getCurrentPage() {
        return currentPage;
    }

    /**
     * The engine gets the new index, and the page redraws at once.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (textEngine != null) {
            textEngine.setSelectedIndex(index);
        }
        if (pageView != null) {
            pageView.resetPageState();
            pageView.clearDirection();
            pageView.redraw(true);
        }
    }

    public boolean isFreeChapter() {
        return currentChapter != null && currentChapter.isFreeChapter();
    }

    public void setTaskConfig(ReadTaskConfig taskConfig) {
        if (adPageView != null) {
            adPageView.setChapterBean(taskConfig);
        }
    }

    public int getChapterNo() {
        return currentChapter == null ? 0 : currentChapter.getChapterNo();
    }

    /**
     * The menu's colours (bar, page background, text), night mode, the parchment flag and the skin
     * id. In scroll mode the parchment background replaces the plain colour.
     */
    public void applyTheme(int barColor, int bgColor, int textColor, boolean nightMode, boolean parchment, int skin) {
        try {
            pageView.resetPageState();
            textEngine.applyTheme(barColor, bgColor, textColor, nightMode, parchment);
            rootLayout.setBackgroundColor(textEngine.getBgColor());
            coverView.setTheme(skin, flipMode).setBook(bookShelfItem, flipMode);
            bookDetailView.setTheme(skin, flipMode);
            adPageView.setThemeColors(skin, textColor);
            payingView.setTheme(skin);
            recomView.setTheme(skin, bgColor, barColor, textColor, nightMode);
            if (parchment && flipMode == 4) {
                rootLayout.setBackgroundResource(com.evveza.adreader.R.drawable.parchment);
            }
            pageView.refreshPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPendingChapter() {
        return pendingChapter;
    }

    /**
     * Non-positive limits are ignored and the previous limit stays.
     */
    public void setPageCountLimit(int limit) {
        if (limit > 0) {
            this.pageCountLimit = limit;
        }
    }

    /**
     * The menu passes the new flip mode with the current skin. Scroll mode drops pending ads and
     * uses the parchment background when set; mode 2 also drops them. Layout heights follow the
     * new mode.
     */
    public void setFlipMode(int mode, int skin) {
        this.flipMode = mode;
        pageView.setFlipMode(mode);
        if (bookDetailView != null) {
            bookDetailView.setFlipMode(this.flipMode, skin);
        }
        if (mode == 4) {
            clearPageCaches();
            postHideMenu();
            if (textEngine.isParchmentBg()) {
                rootLayout.setBackgroundResource(com.evveza.adreader.R.drawable.parchment);
            } else {
                rootLayout.setBackgroundColor(textEngine.getBgColor());
            }
            headerImage.setVisibility(View.VISIBLE);
            tailImage.setVisibility(View.VISIBLE);
        } else {
            // Switching to mode 2 with a page on screen drops scheduled ads.
            if (mode == 2 && currentPage != null) {
                clearPageCaches();
            }
            headerImage.setVisibility(View.GONE);
            tailImage.setVisibility(View.GONE);
        }
        updateLayoutHeights();
        // The ad page view asks for the mode itself (PageFlowListener.isTransparentTheme).
        pageView.refreshPage();
    }

    public int getPageCountLimit() {
        return pageCountLimit;
    }

    /**
     * Changes the typeface and reflows the current chapter.
     */
    public void setFont(int fontId) {
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_AD) {
            adPageController.resetBanner();
        }
        File fontFile;
        // fontId 0 means the system font (no file); an id without a file returns before anything
        // changes.
        if (fontId != 0) {
            fontFile = FontFileUtil.getFontFile(fontId);
            if (fontFile == null) return;
        } else {
            fontFile = null;
        }
        ReadSettingInfo settingInfo = ReadConfigManager.getInstance().getReadSettings();
        if (settingInfo == null) return;
        clearPageCaches();
        pageView.resetPageState();
        textEngine.setFontFile(fontFile);
        textEngine.applyFontSize(settingInfo.getFontSize());
        // Neighbour windows are dropped, since their pagination no longer fits the new font; they
        // load again when reached.
        prevPages = null;
        prevAdPages = new HashMap<>();
        nextPages = null;
        nextPageMap = new HashMap<>();
        if (loadState == 2 && currentPage != null && bookShelfItem != null) {
            int previousIndex = currentPage.index;
            int pageType = currentPage.pageType;
            // A page locked by an unlock config has its chapter content cleared first.
            if (currentPage.coverPage) {
                currentChapter.setContent(null);
            }
            currentPage = loadChapterPages(false, false, bookShelfItem.getChapterIndex(),
                    currentPage.offset, currentChapter.getPayInfo());
            if (currentPage != null) {
                if (currentPage.index >= pages.size()) currentPage.index = pages.size() - 1;
                currentPage = pages.get(currentPage.index);
                // An ad page the reader stood on is moved to key the page now holding its offset,
                // and stays current.
                if (pageType == PAGE_TYPE_AD) {
                    PageEntry adPage = curAdPages.remove(previousIndex);
                    if (adPage != null) {
                        adPage.index = currentPage.index;
                        adPage.offset = currentPage.offset;
                        curAdPages.put(currentPage.index, adPage);
                        currentPage = adPage;
                    }
                }
                // In the first chapter, text page 1 re-paginates to engine index 0, which is the
                // inserted cover or detail page; picking page 1 keeps the reader on the text.
                if (previousIndex == 1 && currentPage.index == 0 && pages.size() > 1) {
                    currentPage = pages.get(1);
                }
            }
        }
        if (currentPage != null) pageView.refreshPage();
    }

    public int getFlipMode() {
        return flipMode;
    }

    /**
     * Adds or removes a bookmark for the current page, with a toast either way. A missing page
     * only shows a toast.
     */
    public void toggleBookmark() {
        if (currentPage == null) {
            ToastUtil.show(context, "\u4e66\u7b7e\u672a\u6dfb\u52a0\u6210\u529f", Toast.LENGTH_SHORT);
            return;
        }
        if (bookmarkManager == null) {
            bookmarkManager = new MarkEngine(context, bookShelfItem.getBookId());
        }
        if (isBookmarked()) {
            bookmarkManager.deleteMark(context, bookShelfItem.getChapterIndex(), currentPage.offset, currentPage.endOffset);
            ToastUtil.show(context, "\u4e66\u7b7e\u5df2\u5220\u9664", Toast.LENGTH_SHORT);
        } else if (currentPage != null) {
            List<TextLine> lines = currentPage.lines;
            if (lines != null && lines.size() > currentPage.lineIndex) {
                // Percent is stored in hundredths: page 4 of 20 gives (4 + 1) * 10000 / 20 = 2500.
                int percent = currentChapter.getPageTotal() > 0 ?
                        (int) ((float) ((currentPage.pageNumber + 1) * 10000) / currentChapter.getPageTotal()) : 0;
                String chapterName = currentChapter.getChapterName();
                // The text starts after the chapter title when the page begins with it.
                String content = extractTextFrom(0, currentChapter.getTitle());
                bookmarkManager.addMark(context, chapterName, content, bookShelfItem.getChapterIndex(), percent,
                        currentPage.offset, currentPage.endOffset, currentPage.lines.get(0).charStart);
                ToastUtil.show(context, "\u4e66\u7b7e\u5df2\u6dfb\u52a0", Toast.LENGTH_SHORT);
            }
        }
        readerHost.onScrollAnimFinish();
    }

    /**
     * Same reflow as setFont, for line spacing.
     */
    public void setLineSpacing(int spacing) {
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_AD) {
            adPageController.resetBanner();
        }
        clearPageCaches();
        pageView.resetPageState();
        textEngine.updateLineSpacing(spacing);
        prevPages = null;
        prevAdPages = new HashMap<>();
        nextPages = null;
        nextPageMap = new HashMap<>();
        if (loadState == 2 && currentPage != null && bookShelfItem != null) {
            int previousIndex = currentPage.index;
            int pageType = currentPage.pageType;
            currentPage = loadChapterPages(false, false, bookShelfItem.getChapterIndex(),
                    currentPage.offset, currentChapter.getPayInfo());
            if (currentPage != null) {
                if (currentPage.index >= pages.size()) currentPage.index = pages.size() - 1;
                currentPage = pages.get(currentPage.index);
                if (pageType == PAGE_TYPE_AD) {
                    PageEntry adPage = curAdPages.remove(previousIndex);
                    if (adPage != null) {
                        adPage.index = currentPage.index;
                        adPage.offset = currentPage.offset;
                        curAdPages.put(currentPage.index, adPage);
                        currentPage = adPage;
                    }
                }
                if (previousIndex == 1 && currentPage.index == 0 && pages.size() > 1) {
                    currentPage = pages.get(1);
                }
            }
        }
        if (currentPage != null) pageView.refreshPage();
    }

    /**
     * Moves currentPage one step forward and returns true, or false when no turn is possible.
     */
    boolean turnToNextPage() {
        if (!canPageFlip()) {
            return false;
        }
        flipCancelled = false;
        if (pageSyncState == 2) pageSyncState = 1;
        // A prefetched current chapter drops the next window first.
        if (currentChapter.isPrefetched()) {
            nextChapter = null;
            nextPages = null;
        }
        // At the book's end the host shows recommendations instead of a turn.
        if (isAtBookEnd()) {
            readerHost.goRecommend();
            return false;
        }
        if (isAtLastChapterStart()) {
            readerHost.refreshChapterCount();
        }
        if (loadState == 2) {
            if (readerHost != null) {
                readerHost.CheckReadAwardDlg();
            }
            PageEntry next = findNextPage(pages, curAdPages, currentPage);
            if (next != null) {
                // Words read grow by the character offset difference to the page found first, e.g.
                // 1200 to 1650 adds 450.
                addReadWords(next.offset - currentPage.offset);
                if (next.pageType == PAGE_TYPE_AD && (adPageView.isPageLocked() || next.unlocked)) {
                    pageStep = 0;
                    next.unlocked = true;
                    currentChapter.setFetching(false);
                    next = findNextPage(pages, curAdPages, next);
                }
                if (next != null) {
                    previousPage = currentPage;
                    currentChapterIndex = bookShelfItem.getChapterIndex();
                    currentPage = next;
                    pageView.onPageTurned();
                    // flipStep keeps the old pageStep for cancelFlip. pageStep grows by one, or
                    // becomes 0 on an ad page; e.g. 3 becomes 4.
                    int step = flipStep = pageStep;
                    if (currentPage.pageType == PAGE_TYPE_AD) {
                        pageStep = 0;
                    } else {
                        pageStep = step + 1;
                    }
                    PageTurnRecorder.getInstance().onPageTurn(bookShelfItem.getBookId(), currentChapter.getChapterNo(), false);
                    return true;
                }
            }
        }
        if (!hasNextChapter()) {
            return false;
        }
        if (!readerHost.isCanFlipChapter(bookShelfItem.getBookId(), getChapterCount(currentChapter), bookShelfItem.getFeeState())) {
            ToastUtil.show(context, "\u53ea\u6709\u4f1a\u5458\u624d\u53ef\u4ee5\u79bb\u7ebf\u770b\u4e66", Toast.LENGTH_SHORT);
            return false;
        }
        // Crossing into the next chapter: it counts as read, loads, and reading starts on its
        // first page, with a locked or passed ad stepped over. The same non-text kind on both
        // sides reopens the chapter instead.
        previousPage = currentPage;
        markChapterRead(getChapterCount(currentChapter));
        ChapterResult result = loadNextChapter(false);
        if (result.success) {
            currentPage = pages.get(0);
            int type = currentPage.pageType;
            if (type != PAGE_TYPE_NORMAL && type == previousPage.pageType) {
                openChapter(currentChapter.getChapterNo(), 0, 0, currentChapter.getPayInfo(), false, false);
                return false;
            }
            if (type == PAGE_TYPE_AD && (adPageView.isPageLocked() || currentPage.unlocked)) {
                pageStep = 0;
                currentPage.unlocked = true;
                currentChapter.setFetching(false);
                currentPage = findNextPage(pages, curAdPages, currentPage);
            }
            pageView.onPageTurned();
            reportChapterShow(result.chapterIndex);
            int step = flipStep = pageStep;
            if (currentPage.pageType == PAGE_TYPE_AD) {
                pageStep = 0;
            } else {
                pageStep = step + 1;
            }
            PageTurnRecorder.getInstance().onPageTurn(bookShelfItem.getBookId(), currentChapter.getChapterNo(), false);
            return true;
        }
        return false;
    }

    /**
     * The config is also stored for later sessions.
     */
    public void setAdConfig(ReadChapterConfig adConfig) {
        this.adConfig = adConfig;
        AdConfigStore.setReadConfig(adConfig);
    }

    public int getTopSpacing() {
        return textEngine.getTopSpacing();
    }

    /**
     * On an ad page the reset waits until the reader leaves it, so the shown ad is not torn down.
     */
    public void requestAdReset() {
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_AD) {
            pendingAdShow = true;
        } else {
            resetAllAds();
            postHideMenu();
        }
    }

    public void setRemoveCoverListener(AdRemoveCoverView.RemoveCoverCallback listener) {
        if (adPageController != null) {
            adPageController.setRemovePopListener(listener);
        }
        if (adPageView != null) {
            adPageView.setCoverListener(listener);
        }
    }

    public MarkEngine getBookmarkManager() {
        return bookmarkManager;
    }

    public void setReadMode(boolean pageMode) {
        readMode = pageMode;
    }

    /**
     * Finds the first text or chapter-end page whose range, from its offset to the end of its last
     * line, holds offset. Both ends count, so e.g. page 3 covering 900 to 1400 takes offset 1400.
     * Pages without lines are skipped; with no match page 0 is returned.
     */
    public PageEntry findByOffset(List<PageEntry> pages, int offset) {
        List<PageEntry> validPages = new ArrayList<>();
        int foundIndex = 0;
        for (int i = 0; i < pages.size(); i++) {
            PageEntry page = pages.get(i);
            if (page.pageType == PAGE_TYPE_NORMAL || page.pageType == PAGE_TYPE_RECOM) {
                validPages.add(page);
            }
        }
        for (int i = 0; i < validPages.size(); i++) {
            PageEntry page = validPages.get(i);
            if (page.lines == null || page.lines.size() <= 0) continue;
            TextLine lastLine = page.lines.get(page.lines.size() - 1);
            if (offset >= page.offset && offset <= lastLine.charStart + lastLine.text.length()) {
                foundIndex = page.index;
                break;
            }
        }
        // The index found is looked up in the current window through getPageAt.
        return getPageAt(foundIndex);
    }

    /**
     * Stores the size, then reflows the chapter just as setFont does.
     */
    public void setFontSize(int size) {
        fontSize = size;
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_AD) {
            adPageController.resetBanner();
        }
        clearPageCaches();
        pageView.resetPageState();
        textEngine.applyFontSize(size);
        prevPages = null;
        prevAdPages = new HashMap<>();
        nextPages = null;
        nextPageMap = new HashMap<>();
        if (loadState == 2 && currentPage != null && bookShelfItem != null) {
            int previousIndex = currentPage.index;
            int pageType = currentPage.pageType;
            if (currentPage.coverPage) {
                currentChapter.setContent(null);
            }
            currentPage = loadChapterPages(false, false, bookShelfItem.getChapterIndex(),
                    currentPage.offset, currentChapter.getPayInfo());
            if (currentPage != null) {
                if (currentPage.index >= pages.size()) currentPage.index = pages.size() - 1;
                currentPage = pages.get(currentPage.index);
                if (pageType == PAGE_TYPE_AD) {
                    PageEntry adPage = curAdPages.remove(previousIndex);
                    if (adPage != null) {
                        adPage.index = currentPage.index;
                        adPage.offset = currentPage.offset;
                        curAdPages.put(currentPage.index, adPage);
                        currentPage = adPage;
                    }
                }
                if (previousIndex == 1 && currentPage.index == 0 && pages.size() > 1) {
                    currentPage = pages.get(1);
                }
            }
        }
        if (currentPage != null) pageView.refreshPage();
    }

    public int getNextChapterNo() {
        return getChapterCount(currentChapter);
    }

    public void setTrace(String trace) {
        this.trace = trace;
        // The banner controller keeps no trace; the ad page view passes it on as its source tag.
        if (adPageView != null) {
            adPageView.setTrace(trace);
        }
        if (recomView != null) {
            recomView.setTrace(trace);
        }
    }

    /**
     * Returns the number of the chapter after the given one, 0 with no chapter or none after it.
     * The chapter's own next number is used when positive; otherwise it is looked up in the host's
     * chapter list.
     */
    public int getChapterCount(ChapterContent2 chapter) {
        if (chapter == null) {
            return 0;
        }
        if (chapter.getNextChapterNo() > 0) {
            return chapter.getNextChapterNo();
        }
        ChapterInfo chapterInfoFromList = readerHost.getChapterInfoFromList(chapter.getStartChapterNo(), chapter.getChapterNo());
        if (chapterInfoFromList == null) {
            return 0;
        }
        return chapter.resolveChapterNo(context, chapterInfoFromList.getNextChapterId());
    }

    public boolean selectAt(float x, float y) {
        if (textEngine != null && currentPage != null) {
            return textEngine.selectAt(x, y, currentPage);
        }
        return false;
    }

    public void postShowMenu() {
        menuLayout.post(() -> showMenuLayer());
    }

    /**
     * Order after a turn animation: the page-change bookkeeping runs, then the host is told, then
     * the ad page activates, or on other pages a deferred ad reset runs and the banner is checked.
     */
    void onPageAnimationFinish() {
        if (currentPage == null) return;
        onPageChanged();
        if (readerHost != null) readerHost.onPageAnimationFinish();
        // The chapter-end view shows its content once its page is on screen.
        if (currentPage.pageType == PAGE_TYPE_AD) {
            adPageView.onPageActivated();
        } else {
            closePendingAd();
            if (currentPage.pageType == PAGE_TYPE_RECOM) {
                recomView.showNow();
            }
            showAdPage(false, 0);
        }
    }

    public void flipIfAdPage() {
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_AD) {
            flipNext();
        }
    }

    /**
     * Decides whether a chapter can be loaded. It gates every load and, together with network
     * state, catalog jumps.
     */
    public abstract boolean isChapterAvailable(int chapterNo);

    // ---- calls from PageView and its animation ----

    void applyScreenSize(int width, int height) {
        onSizeChanged(width, height);
    }

    public boolean dispatchTouch(MotionEvent event) {
        return dispatchAdTouch(event);
    }

    boolean flipNextPage() {
        return turnToNextPage();
    }

    boolean flipPrevPage() {
        return turnToPrevPage();
    }

    /** The turn was taken back: the page shown before comes back and settles again. */
    void prepareFlip() {
        cancelFlip();
        scrollFinished = false;
    }

    void onPageAnimFinish() {
        onPageAnimationFinish();
    }

    /** A frame with the page at rest was drawn; settles the overlay views once per page. */
    void onPageShown() {
        onScrollFinished();
    }

    /** The animation resumed: the current page's own view is shown again. */
    void onResumeReader() {
        if (currentPage != null && flipMode != 4) {
            setPageViewVisibility(currentPage.pageType, View.VISIBLE);
        }
    }

    void translatePage(int pageType, float x, float y) {
        translatePageView(pageType, x, y);
    }

    void setViewVisibility(int pageType, int visibility) {
        setPageViewVisibility(pageType, visibility);
    }

    void updateAnimMove(PageAnimation.Direction direction, float progress, int fromType, int toType) {
        updateBannerMove(direction, progress, fromType, toType);
    }

    /** Bottom of the text of the current page, in pixels. */
    int getEndOffset() {
        if (currentPage != null && currentPage.usedHeight > 0) {
            return currentPage.usedHeight;
        }
        return textEngine != null ? textEngine.getScreenHeight() : 0;
    }

    /** Scroll-mode speed of a command turn, in pixels per second. */
    int getScrollSpeed() {
        return SCROLL_SPEED;
    }

    /** In copy mode: near the selection's start handle. */
    boolean isNearSelectionStart(int x, int y) {
        return isNearDownPoint(x, y);
    }

    /** In copy mode: near the selection's end handle. */
    boolean isNearSelectionEnd(int x, int y) {
        return isNearUpPoint(x, y);
    }

    /** A long press selects the paragraph under the finger; true when there was text. */
    boolean selectParagraphAt(float x, float y) {
        return selectAt(x, y);
    }

    void onTouchText(int x, int y) {
        updateSelection(x, y);
    }

    /** Draws the current page afresh (every ring bitmap is redrawn) and pre-renders its neighbours. */
    void drawPageWithBitmap(PageAnimation2 animation, boolean force) {
        if (animation == null) {
            return;
        }
        // The ring buffers are invalidated first, so drawPages draws the current page afresh.
        PageAnimation anim = pageView.pageAnimation;
        if (anim != null) {
            anim.invalidateBuffers();
        }
        drawPages(animation, true);
    }

    /** Draws the current page afresh, without its neighbours (copy-mode selection changes). */
    void drawPage(PageAnimation2 animation) {
        if (animation == null) {
            return;
        }
        // The animation is invalidated before the current page draws.
        animation.invalidate();
        drawCurrentPage(animation);
    }

    // ---- calls from the reading screen (ReadActivity) ----

    /** Typeface chosen in the menu (0 is the system font); the chapter reflows. */
    public void setFontType(int fontId) {
        setFont(fontId);
    }

    /** Line spacing chosen in the menu; the chapter reflows. */
    public void setLineHeight(int spacing) {
        setLineSpacing(spacing);
    }

    public boolean isRecomPage() {
        return currentPage != null && currentPage.pageType == PAGE_TYPE_RECOM;
    }

    /** Preview of the page after the one shown, reported as where the user stopped reading. */
    public NextPageContentBean getCurrentPageInfo() {
        return getNextPageContent();
    }

    public void setReadTaskConfig(ReadTaskConfig taskConfig) {
        setTaskConfig(taskConfig);
    }

    public void setAdConfigBean(ReadChapterConfig adConfig) {
        setAdConfig(adConfig);
    }

    /** Opens a chapter at a character offset (the cloud progress jump). */
    public void jumpTo(int chapterId, int offset) {
        jumpToChapter(chapterId, offset);
    }

    /** Opens a chapter from the catalog; false when it is neither stored nor reachable. */
    public boolean openChapter(int chapterId, boolean preview) {
        return loadChapter(chapterId, preview);
    }

    public void gotoBookMark(BookMarkItem item) {
        openBookMark(item);
    }

    /** The book's bookmarks. */
    public MarkEngine getMarkEngine() {
        return getBookmarkManager();
    }

    /** The coin or VIP state changed: the chapter-end page is bound again with it. */
    public void resumeRecomIfAd() {
        refreshRecomView();
    }

    /** The user became VIP: a paying page on screen is opened again. */
    public void onPayPageClick() {
        reloadPayingPage();
    }

    /** Same as reloadPayingPage, after page ads were removed. */
    public void reloadPayChapter() {
        reloadPayingPage();
    }

    /** Number of the chapter after the current one, 0 when there is none. */
    public int getChapterNumber() {
        return getNextChapterNo();
    }

    public boolean isChapterLoadable(int chapterNo) {
        return isChapterAvailable(chapterNo);
    }

    public boolean isLastPage() {
        return isAtLastPage();
    }

    /** True once a page change was reported since the book was opened (the user has read). */
    public boolean isReadReported() {
        return isChapterOpened();
    }

    /** The page-turn animation's duration in ms for a full-width turn; 0 or less keeps the default. */
    public void setTurnDuration(int turnDurationMs) {
        if (pageView != null) {
            pageView.setTurnDuration(turnDurationMs);
        }
    }

    /**
     * A purchase went through: page ads are reset (once the reader leaves an ad page), and a
     * paying page on screen opens its chapter again, now bought.
     */
    public void resetAdsState() {
        requestAdReset();
        reloadPayingPage();
    }

    /** The paying chapter the reader stopped at. */
    public int getTargetChapter() {
        return getPendingChapter();
    }

    /** True on the cover or detail page in front of the first chapter. */
    public boolean isOnFirstCover() {
        return isFirstChapterCover();
    }

    /** The menu's previous-chapter button. */
    public void flipToFirstChapter() {
        skipToPrevChapter();
    }

    /** The menu's next-chapter button. */
    public void flipToLatestChapter() {
        skipToNextChapter();
    }

    /** Volume-down key, and the next-chapter button on the cover page: the next page. */
    public void resumeAdPage() {
        flipNext();
    }

    /** Volume-up key: the previous page. */
    public void pauseAdPage() {
        flipPrev();
    }

    /** The menu's progress bar, in percent of the chapter. */
    public void seekToProgress(float percent) {
        jumpToProgress(percent);
    }

    /** A timer event of the ad layer (15 ad page time over, 3 chapter-end timer, 42). */
    public void handleTimerEvent(int event, int delaySeconds) {
        onAdEvent(event, delaySeconds);
    }

    /**
     * The user signed in or out: a paying page on screen is opened again, otherwise pending ads
     * and a lone paying page ahead are dropped and the page is redrawn.
     */
    public void restoreView() {
        if (currentPage != null && currentPage.pageType == PAGE_TYPE_PAYING) {
            reloadPayingPage();
        } else {
            refreshAfterAd();
        }
    }

    /** Load state of the current chapter: 2 pages, 4 empty, 1 no list, 3 error. */
    public int getPageState() {
        return loadState;
    }

    public void resetTracker() {
        resetReadTracker();
    }

    /** The screen pauses: the page ads pause. */
    public void refreshAdPage() {
        onPause();
    }

    public void saveProgress() {
        saveReadProgress();
    }

    public void resume() {
        onResume();
    }

    /** The chapter-end recommendation was closed: the page forgets it and binds afresh. */
    public void onRecomClosed() {
        if (recomView != null) {
            recomView.resetState();
        }
        refreshRecomView();
    }

    /** The age check passed: the page is drawn again. */
    public void refreshAgeState() {
        resetAndRefresh();
    }

    /** Page ads are removed (VIP, purchase, unlock without ads). */
    public void removeAd() {
        resetAllAds();
    }

    public void invalidatePage() {
        resetAndRefresh();
    }

    /** An unlock paid with coins: count chapters from startChapter are saved as unlocked. */
    public void syncUnlockRange(int startChapter, int count) {
        // The host's chapter list may be null; it is passed on as it is.
        List<ChapterInfo> chapters = readerHost != null ? readerHost.getChapterList() : null;
        cacheChapters(chapters, startChapter, count, true);
    }

    /** An unlock: count chapters from startChapter are saved; withAds keeps page ads in them. */
    public void saveUnlockRange(List<ChapterInfo> chapters, int startChapter, int count, boolean withAds) {
        cacheChapters(chapters, startChapter, count, withAds);
    }

    public String getPageText() {
        return getCopyText();
    }

    public String getChapterTitle() {
        return getChapterName();
    }

    public int getFlipPageMode() {
        return getFlipMode();
    }

    public void setFlipPageMode(int mode, int skin) {
        setFlipMode(mode, skin);
    }

    /** Battery level in percent; the battery of the page on screen is repainted. */
    public void updateBattery(int level) {
        if (textEngine != null) {
            textEngine.setProgress(level);
        }
        redrawStatusArea();
    }

    /** A minute passed: the clock of the page on screen is repainted. */
    public void updateTime() {
        redrawStatusArea();
    }

    /**
     * Repaints only the battery and clock of the page at rest. Scroll mode repaints them into the
     * shared background and copies them to the tail image.
     */
    private synchronized void redrawStatusArea() {
        if (textEngine == null || pageView == null || currentPage == null) {
            return;
        }
        // Only normal, chapter-end and paying pages carry the battery and clock.
        int type = currentPage.pageType;
        if (type != PAGE_TYPE_NORMAL && type != PAGE_TYPE_RECOM && type != PAGE_TYPE_PAYING) {
            return;
        }
        PageAnimation anim = pageView.pageAnimation;
        // A turn in flight redraws its pages anyway.
        if (anim == null || anim.isTurning()) {
            return;
        }
        try {
            int totalPages = currentChapter != null ? currentChapter.getPageTotal() : 0;
            boolean isAd = type == PAGE_TYPE_RECOM && isAdBlocking();
            Bitmap bgBmp;
            Bitmap headerBmp = null;
            Bitmap tailBmp = null;
            if (flipMode == 4) {
                bgBmp = pageView.getBgBitmap().getBitmap();
                headerBmp = pageView.getHeaderBitmap().getBitmap();
                tailBmp = pageView.getTailBitmap().getBitmap();
            } else {
                // Paged modes repaint into the bitmap the page view returns from getNextBitmap,
                // and only when it is fully drawn.
                PageAnimation2 current = pageView.getNextBitmap();
                if (current == null || !current.isBufferValid()) {
                    return;
                }
                bgBmp = current.getBitmap();
            }
            textEngine.drawPageDecor(currentPage, currentChapter, loadState, totalPages, flipMode,
                    bgBmp, headerBmp, tailBmp, true, isAd);
            if (flipMode == 4) {
                headerImage.setImageBitmap(headerBmp);
                tailImage.setImageBitmap(tailBmp);
                headerImage.invalidate();
                tailImage.invalidate();
            } else if (type == PAGE_TYPE_PAYING) {
                payingView.invalidate();
            }
            pageView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The kind of the ad shown in the ad grid, reported with its clicks. */
    public final GridAdState gridAdState = new GridAdState();

    /** Layout of the grid ad last shown (as AdTracker reports it) and whether it is a live ad. */
    public static class GridAdState {
        private int gridType;
        private boolean live;

        public int getGridType() {
            return gridType;
        }

        public void setGridType(int gridType) {
            this.gridType = gridType;
        }

        public boolean isLive() {
            return live;
        }

        public void setLive(boolean live) {
            this.live = live;
        }
    }

    /**
     * Result of loadChapterData; a null chapter and null pages with start 0 mean nothing loaded.
     */
    static class LoadResult {
        ChapterContent2 chapter;
        List<PageEntry> pages;
        int startIndex;

        LoadResult(ChapterContent2 chapter, List<PageEntry> pages, int startIndex) {
            this.chapter = chapter;
            this.pages = pages;
            this.startIndex = startIndex;
        }
    }

    /**
     * success means a page list exists; chapterIndex is the requested chapter even on failure.
     */
    static class ChapterResult {
        boolean success;
        int chapterIndex;

        ChapterResult(boolean success, int chapterIndex) {
            this.success = success;
            this.chapterIndex = chapterIndex;
        }
    }

    /**
     * A page with the chapter it belongs to, so a neighbour from another chapter is drawn with
     * that chapter's page total.
     */
    static class PagePair {
        PageEntry page;
        ChapterContent2 chapter;

        PagePair(PageEntry page, ChapterContent2 chapter) {
            this.page = page;
            this.chapter = chapter;
        }
    }
}
