/*
 * Decides whether a recommended-book card fits at the end of a chapter, fills it from a pool of
 * book details and tracks how often each book has been shown. requestBookDetails fetches details
 * for up to five ids at a time from the configured id list and appends them to pendingBooks;
 * showNextBook takes books from the front of that pool. The shownChapters and skippedChapters maps
 * remember earlier per-chapter decisions. The configured id list is edited in place as books reach
 * their exposure limit or are added to the shelf. When that list is used up, param.currentIndex
 * moves to the next end-of-chapter task. onStart must run first so the cache engine exists and the
 * first batch is requested before matchDisplayCondition can pass.
 */
package com.evveza.adreader.ui.read.readPage.recommend.processor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.model.ChapterEndCacheBook;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.chapterendbook.ChapterEndBookCacheEngine;
import com.evveza.adreader.service.db.CloudyShelfSyncDao;
import com.evveza.adreader.service.db.ReportEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.read.readPage.recommend.view.RecommendBookView;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AdPositionCache;
import com.evveza.adreader.util.cache.GlobalConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.reader.view.BookRecommendListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model3.Book2;

/**
 * Besides the chapter-end hooks, receives the card's own callbacks (add to shelf, tip tap, request
 * for more books) through BookRecommendListener.
 */
public class ChapterEndRecommendProcessor extends BaseChapterEndProcessor implements BookRecommendListener {

    /**
     * Start index in bookIdRecList of the next batch to request. It advances only after a
     * non-empty successful response and wraps to 0 at the end. Example with 12 ids: 0, then 5,
     * then 10, then min(15, 12) = 12, which wraps back to 0.
     */
    int pageOffset = 0;
    public static final String TAG = "chapterEndTask";
    //顶部高度
    final int topMargin = (int) ScreenUtils.dpToPx(AdSdk.getContext(), 10);
    //底部高度
    final int bottomMargin = (int) ScreenUtils.dpToPx(AdSdk.getContext(), 10);
    //推书view高度
    final int viewHeight = (int) ScreenUtils.dpToPx(AdSdk.getContext(), 158);
    //是否需要检查章节间隔
    boolean intervalCheckEnabled = false;
    //上一次展示的章节
    int lastShowChapter = 0;
    //展示过的章节保存起来
    HashMap<Integer, Integer> shownChapters = new HashMap<>();
    /**
     * Used as a set of chapter ids, like shownChapters. Only the start-chapter rule and the
     * interval rule add to it, so a chapter rejected for lack of height or an empty pool is
     * checked again later.
     */
    HashMap<Integer, Integer> skippedChapters = new HashMap<>();

    /**
     * Assigned in createView and null before that, which is why onResume and onReadProgress check
     * it.
     */
    RecommendBookView bookView;

    /**
     * Created lazily, either in onStart or on the first saveExposureCount, whichever runs first.
     */
    public ChapterEndBookCacheEngine cacheEngine;
    /**
     * The last book moved out of pendingBooks by showNextBook; the click, shelf and resume
     * handlers act on it.
     */
    Book2 currentBook;
    /**
     * Works as a FIFO queue. The request callback appends whole batches, and showNextBook removes
     * entries from index 0.
     */
    List<Book2> pendingBooks = new ArrayList<>();

    /**
     * True after a click whose jumpUrl opens a book for reading. It keeps onResume from recording
     * another show and from running the shelf check, and it is reset on the next click.
     */
    boolean isBookReadJump = false;

    @Override
    protected void onRelease() {
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public int getBottomMargin() {
        return bottomMargin;
    }

    @Override
    public int getTopMargin() {
        return topMargin;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with a null parent returns the layout without attaching it; the caller owns
        // placing the returned root.
        View root = inflater.inflate(R.layout.read_chapter_end_book_recommend_view, null);
        bookView = root.findViewById(R.id.read_chapter_end_book_recommend);
        // Both the card tap and the listener callbacks route back into this processor, so handlers
        // rely on currentBook and param being set.
        bookView.setOnClickListener(this::onBookClick);
        bookView.setBookRecommendListener(this);
        return root;
    }

    @Override
    public boolean matchDisplayCondition() {
        // Chapter number relative to the book, used only for the start-chapter rule. For example,
        // chapterId 1000012 with bookId 1000000 gives 12.
        int currentChapter = param.chapterId - param.bookId;
        if (GlobalConfigCache.getInstance().isAdBlocked()) {
            YYLog.logE(TAG, "推书  全局广告屏蔽打开,不满足展示条件，返回");
            return false;
        }

        if (param == null || param.endTaskCfg == null) {
            YYLog.logE(TAG, "推书  param或recommendBookCfg为空,不满足展示条件，返回");
            return false;
        }
        if (param.flipMode == 4){
            YYLog.logE(TAG, "翻页模式为上下翻页，返回");
            return false;
        }

        if (param.loadingFlag) {
            YYLog.logE(TAG, "推书  有其他任务展示，返回");
            return false;
        }

        // Chapters before the configured start are recorded as skipped, so scrolling back to them
        // gives the same answer.
        if (param.endTaskCfg.recStartChapter > currentChapter) {
            YYLog.logE(TAG, String.format("推书  起始章节不满足展示条件,当前章节：%s 配置章节：%s", currentChapter, param.endTaskCfg.recStartChapter));
            skippedChapters.put(param.chapterId, param.chapterId);
            return false;
        }

        // The space needed is 10 + 158 + 10 dp converted to pixels. At density 2 that is 356 px,
        // so a progress of 300 is rejected. Nothing is recorded, so the same chapter can pass
        // later once there is room.
        if (param.progress < getTopMargin() + getViewHeight() + getBottomMargin()) {
            YYLog.logE(TAG, "推书  剩余高度不满足展示，剩余高度：" + param.progress + "  需要高度：" + (getTopMargin() + getViewHeight() + getBottomMargin()));
            return false;
        }

        // This comes before the task, interval and pool checks, so a chapter that already showed a
        // card keeps it even after the pool has been drained. It still needs enough height.
        if (shownChapters.containsKey(param.chapterId)) {
            YYLog.logE(TAG, String.format("推书  当前章节已曝光过,认为之前满足条件"));
            return true;
        }

        if (skippedChapters.containsKey(param.chapterId)) {
            YYLog.logE(TAG, String.format("推书  之前章节不满足条件，再滑到此章节认为仍然不满足条件"));
            return false;
        }

        // The card competes with other end-of-chapter tasks; it is only allowed while the active
        // task index equals this task's configured type.
        if (param.currentIndex != param.endTaskCfg.type) {
            YYLog.logE(TAG, "推书  推书任务权重不符合当前配置权重   当前任务权重 ：" + param.currentIndex + "    推书任务权重:" + param.endTaskCfg.type);
            return false;
        }

        // Active only after the first onChapterEnd. The gap from the last shown chapter must
        // exceed recChapterStep. With lastShowChapter 10 and a step of 3, chapter 13 (gap 3) is
        // skipped and chapter 14 passes.
        if (intervalCheckEnabled && (param.chapterId - lastShowChapter <= param.endTaskCfg.recChapterStep)) {
            YYLog.logE(TAG, String.format("推书  间隔章不满足展示条件,间隔章章节：%s 配置间隔：%s", param.chapterId - lastShowChapter, param.endTaskCfg.recChapterStep));
            skippedChapters.put(param.chapterId, param.chapterId);
            return false;
        }

        // An empty pool fails without marking the chapter skipped, so it can pass once a pending
        // request fills the pool.
        if (pendingBooks.size() <= 0) {
            YYLog.logE(TAG, "推书  没有获取到推荐的书籍详细信息 matchDisplayCondition");
            return false;
        }

        YYLog.logD(TAG, "推书  满足展示条件,去展示");
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(cacheEngine == null){
            cacheEngine = new ChapterEndBookCacheEngine(EvveZaApplication.getContext());
        }
        // Prefetches the first batch with playNextTask false, so an empty or failed answer here
        // never rotates tasks.
        requestBookDetails(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        //不满足展示条件或跳转到书籍阅读时不处理
        if (param != null && param.endTaskCfg != null && bookView != null && isShowing()
                && currentBook != null && !isBookReadJump) {
            // Re-records a show for the current book each time the reader resumes while the card
            // is visible, except after a book-read jump.
            AdPositionCache.INSTANCE.get("5003").recordShow(currentBook.bookId + "");
            boolean isInShelf = BookShelfManager.getInstance().isInShelf(currentBook.bookId);
            YYLog.logE(TAG, "推书  onReadActivityResume 书籍加书架检测  是否在书架 : " + isInShelf + "    书籍name ： " + currentBook.bookName);
            // The book may have been shelved after leaving the reader. The button is updated, and
            // the id is dropped from the configured list so later batches skip it.
            if (isInShelf) {
                bookView.markAddedToShelf();
                List<Integer> bookIdRecList = param.endTaskCfg.bookIdRecList;
                if (bookIdRecList != null && !bookIdRecList.isEmpty()) {
                    int index = bookIdRecList.indexOf(currentBook.bookId);
                    if (index != -1) {
                        // remove(int) on a List<Integer> removes by position, which is why indexOf
                        // is looked up first rather than passing the id.
                        bookIdRecList.remove(index);
                        YYLog.logE(TAG, "推书  书籍加书架检测  从当前配置中移除当前 bookId : ");
                    }

                }
            }
        }

        if (bookView != null) {
            // Rebinds on every resume so the card reflects the current book and shelf state.
            bookView.bindBook(currentBook);
        }
    }


    @Override
    public void onAddShelfClick() {
        if (currentBook == null) {
            return;
        }
        // The shelf add, the button state and the removal from the recommendation list happen
        // together, so a shelved book is not fetched again.
        addBookToShelf();
        bookView.markAddedToShelf();
        List<Integer> bookIdRecList = param.endTaskCfg.bookIdRecList;
        if (bookIdRecList != null && bookIdRecList.size() != 0) {
            int index = bookIdRecList.indexOf(currentBook.bookId);
            if (index != -1) {
                bookIdRecList.remove(index);
            }
        }

        HashMap<String, String> report = new HashMap<>();
        report.put("bookId", "" + currentBook.bookId);
        ReportEngine.getInstance().report("12-48-3", "click",
                ReportEngine.getInstance().buildParams(param.bookId, param.source, report));


    }


    @Override
    protected void onChapterEnd() {
        //当前章节曝光过时保留上一次曝光的数据
        if (shownChapters.containsKey(param.chapterId)){
            return;
        }
        // From here on, matchDisplayCondition enforces the chapter interval against
        // lastShowChapter.
        intervalCheckEnabled = true;
        showNextBook(false);
    }

    /**
     * Requests details for the next slice of configured ids. With playNextTask true, an error
     * code, an empty list or a parse failure switches to the next task; only onNeedMoreBooks
     * passes true.
     */
    public void requestBookDetails(boolean playNextTask) {
        if (param == null || param.endTaskCfg == null || param.endTaskCfg.bookIdRecList == null || param.currentIndex != param.endTaskCfg.type) {
            YYLog.logD(TAG, "推书  请求章末书籍详情数据 param未准备好");
            YYLog.logD(TAG, "推书  请求章末书籍详情数据 未获取到配置");
            YYLog.logD(TAG, "推书  当前任务类型不符合推书任务类型  当前任务类型 == " + param.currentIndex
                    + "    推书类型 == " + (param.endTaskCfg == null ? "null" : (Object) param.endTaskCfg.type));
            return;
        }

        // This is the live config list, not a copy, so ids removed elsewhere shrink it and change
        // which ids each offset covers.
        List<Integer> bookIds = param.endTaskCfg.bookIdRecList;
        if (bookIds.size() == 0) {
            YYLog.logD(TAG, "推书  请求章末书籍详情数据 配置里没有可用书籍id了");
            return;
        }
        YYLog.logD(TAG, "推书  请求章末书籍详情数据 请求前下标 ：" + pageOffset);

        if (pageOffset >= bookIds.size()) {
            pageOffset = 0;
            YYLog.logD(TAG, "推书  请求章末书籍详情数据 到达集合末尾 ：");
        }

        // Batch end, at most five ids. With 7 ids and pageOffset 5, min is 7, so ids 5 and 6 are
        // requested.
        int min = Math.min(pageOffset + 5, bookIds.size());
        YYLog.logD(TAG, "推书  请求章末书籍详情数据 对比后 min ："+min+"    配置集合长度 == " + bookIds.size());
        // subList is a view of bookIds. The joined string is built right away, before the
        // asynchronous call.
        List<Integer> bookIdList = bookIds.subList(pageOffset,min);
        if (bookIdList == null || bookIdList.size() == 0) {
            YYLog.logD(TAG, "推书  请求章末书籍详情数据 未截取出数据 ：");
            return;
        }
        // Joins the ids as a comma-separated string, for example "11,12,13".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bookIdList.size(); i++) {
            if (builder.length() <= 0) {
                builder.append(bookIdList.get(i));
            } else {
                builder.append(",").append(bookIdList.get(i));
            }
        }

        YYLog.logD(TAG, "推书  请求章末书籍详情数据 bookIds == " + builder.toString());
        HashMap<String, String> tailBookParamsMap = new HashMap<>();
        tailBookParamsMap.put("isGoRead", param.goRead + "");
        tailBookParamsMap.put("bookIds", builder.toString());
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 86, tailBookParamsMap);
        // onFailure is empty, so only a nonzero code, an empty list or an exception in the
        // response handler leads to switchToNextTask.
        ApiEngine.postFormASync(EvveZaApplication.getContext(), url, tailBookParamsMap, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    if (response.getCode() != 0) {
                        YYLog.logD(TAG, "推书  请求章末书籍详情数据 接口数据错误 == " + response.getCode());
                        if (playNextTask) {
                            YYLog.logE(TAG, "推书  二次请求没有获取到书籍信息 == ");
                            switchToNextTask();
                        }
                        return;
                    }
                    // The Gson TypeToken keeps the generic element type so the data parses into a
                    // List<Book2>.
                    List<Book2> books = (List<Book2>) AppUtils.parseJson(response.getData(), new TypeToken<List<Book2>>() {
                    }.getType());

                    if (books == null || books.size() == 0) {
                        YYLog.logD(TAG, "推书  请求章末书籍详情数据 接口没有数据 == ");
                        if (playNextTask) {
                            YYLog.logE(TAG, "推书  二次请求没有获取到书籍信息 == ");
                            switchToNextTask();
                        }
                        return;
                    }
                    // The offset advances only after a usable answer, so a failed batch is
                    // requested again next time. Example: 12 ids and min 12 gives an offset of 12,
                    // which wraps to 0.
                    pageOffset = min;
                    if (pageOffset >= bookIds.size()) {
                        pageOffset = 0;
                        YYLog.logD(TAG, "推书  请求章末书籍详情数据 到达集合末尾 ：");
                    }
                    pendingBooks.addAll(books);
                    // Notifies the host on the main dispatcher after the pool has grown, so it can
                    // re-run matchDisplayCondition.
                    com.gallatec.coroutine.handler.Coroutines.post(Dispatcher.MAIN,()-> onBooksLoaded());

                } catch (Exception e) {
                    e.printStackTrace();
                    if (playNextTask) {
                        YYLog.logE(TAG, "推书  catch 二次请求没有获取到书籍信息 == ");
                        switchToNextTask();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, null, true);
    }
    @Override
    public void onReadProgress(int page, int total, int phase, boolean show) {
        if (bookView != null) {
            // Forwards the page, phase and show flags to the card so its styling follows the
            // reader.
            bookView.applyTheme(page, phase, show);
        }
    }

    private void onBooksLoaded(){
        // Passing null only signals a change; the host then re-evaluates.
        callback.onDataChanged(null);
    }

    private void addBookToShelf() {
        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(currentBook.bookName);
        bookInfo.setSiteBookID(currentBook.bookId);
        bookInfo.setImageUrl(currentBook.bookPic);
        bookInfo.setCopyrightName("");
        bookInfo.setAuthor(currentBook.authorName);
        bookInfo.setInformation("27_1");

        // A missing first chapter id becomes 0; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int firstChapterId = Integer.parseInt(currentBook.firstChapterId == null ? "0" : currentBook.firstChapterId);
        BookShelfManager.getInstance().addBook(bookInfo, firstChapterId, true, true, true);

        CloudyBookReportBean report = new CloudyBookReportBean(bookInfo);
        // Also reports the shelf add to the cloud shelf. A response with code 0 marks the book as
        // synced in CloudyShelfSyncDao.
        CloudyBookShelfApi.instance().updateCloudyShelf(EvveZaApplication.getContext(), report,
                currentBook.bookId, currentBook.bookId + 1, 0,
                Util.Time.millis2String(System.currentTimeMillis()), "推荐", new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() != 0) {
                            return;
                        }
                        CloudyShelfSyncDao.setSynced(report.getBookId());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    private void switchToNextTask() {
        YYLog.logD(TAG, "推书  章末任务轮训检测 切换任务 ： ");
        // With no task list, currentIndex becomes -1, so the type checks in matchDisplayCondition
        // and requestBookDetails stop passing for any non-negative type.
        if (param.pageIds == null || param.pageIds.size() == 0) {
            param.currentIndex = -1;
            YYLog.logD(TAG, "推书  没有下一个任务");
            return;
        }
        // Moves to the next task id in the ring, then removes this task from the list. Example:
        // pageIds [2,5,7] with current 5 gives index 1, nextIndex 2 and currentIndex 7, and the
        // list becomes [2,7].
        if (param.currentIndex == param.endTaskCfg.type) {
            int index = param.pageIds.indexOf(param.currentIndex);
            int nextIndex = (index + 1) % param.pageIds.size();
            YYLog.logD(TAG, "推书  下一任务下标 ： " + nextIndex);
            param.currentIndex = param.pageIds.get(nextIndex);
            YYLog.logD(TAG, "推书  新任务类型 ： " + param.currentIndex);
            param.pageIds.remove(index);
        }
    }

    private void onBookClick(View view) {
        if (rootView == null || currentBook == null) {
            return;
        }
        // The jump needs the reading activity as its context; tapping the card in any other host
        // does nothing.
        if (rootView.getContext() instanceof ReadActivity) {
            ReadActivity activity = (ReadActivity) rootView.getContext();
            HashMap<String, String> report = new HashMap<>();
            report.put("bookId", "" + currentBook.bookId);
            ReportEngine.getInstance().recordClick("", "12-48-1", currentBook.bookId + "", report);
            ReportEngine.getInstance().report("12-48-1", "click",
                    ReportEngine.getInstance().buildParams(param.bookId, param.source, report));
            AdPositionCache.INSTANCE.get("5003").recordClick(currentBook.bookId + "");
            isBookReadJump = false;
            // Only book-read links set the jump flag and require a connection. Offline, a toast is
            // shown and the jump is skipped; other links open regardless of network.
            if (!TextUtils.isEmpty(currentBook.jumpUrl) && currentBook.jumpUrl.contains("evveza://bookStore/bookRead")) {
                isBookReadJump = true;
                if (!Util.Network.isConnected()) {
                    ToastUtil.show(EvveZaApplication.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
                    return;
                }
            }
            AppUtils.jumpByUrl(activity, currentBook.jumpUrl, "", "27_1","27_1");
        }
    }

    @Override
    public void onTipTapped() {
        //网络异常时，不进行点击事件处理
        if (!Util.Network.isConnected()) {
            ToastUtil.show(EvveZaApplication.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        HashMap<String, String> report = new HashMap<>();
        report.put("bookId", "" + currentBook.bookId);
        ReportEngine.getInstance().report("12-48-2", "click",
                ReportEngine.getInstance().buildParams(param.bookId, param.source, report));
        // Passing true lets reportShow count this as a new show even though the chapter already
        // has one.
        showNextBook(true);
    }

    @Override
    public void onNeedMoreBooks() {
        // Asks for more only when the pool is empty. playNextTask is true, so an unusable answer
        // hands over to the next task.
        if (pendingBooks.size() == 0) {
            requestBookDetails(true);
        }
    }


    private void showNextBook(boolean isClick) {
        if (pendingBooks.isEmpty()) {
            YYLog.logD(TAG, "推书  没有获取到推荐的书籍详细信息 onShow");

            return;
        }
        // The head of the pool becomes the current book. It is bound before it is removed, and
        // then the show and the exposure count are recorded.
        currentBook = pendingBooks.get(0);
        if (currentBook == null) {
            return;
        }
        bookView.bindBook(currentBook);
        pendingBooks.remove(0);
        YYLog.logD(TAG, "推书  移除曝光的书籍 : " + currentBook.bookName);
        reportShow(isClick);
        saveExposureCount(currentBook);

        // Runs after the removal, so taking the last pooled book starts the next request right
        // away.
        checkPrefetch();
    }

    private void checkPrefetch() {
        YYLog.logD(TAG, "推书  池子里书籍还有 == " + pendingBooks.size() + "   配置里还有 == " + param.endTaskCfg.bookIdRecList.size());
        // Refills only when the pool is fully drained, so at most one batch is kept ahead.
        if (pendingBooks.isEmpty()) {
            YYLog.logD(TAG, "推书  池子里没有缓存书籍 提前请求  onBeforeCheck");
            requestBookDetails(false);
        }
    }

    private void reportShow(boolean isClick) {

        // Reports at most once per chapter from chapter ends, but on every tip tap. Either way
        // lastShowChapter moves forward for the interval rule.
        if (!shownChapters.containsKey(param.chapterId) || isClick) {
            shownChapters.put(param.chapterId, param.chapterId);
            lastShowChapter = param.chapterId;
            HashMap<String, String> report = new HashMap<>();
            report.put("bookId", "" + currentBook.bookId);
            ReportEngine.getInstance().report("12-48-1", "show",
                    ReportEngine.getInstance().buildParams(param.bookId, param.source, report));
            AdPositionCache.INSTANCE.get("5003").recordShow(currentBook.bookId + "");
        }
    }

    private void saveExposureCount(Book2 book) {
        if (cacheEngine == null) {
            cacheEngine = new ChapterEndBookCacheEngine(EvveZaApplication.getContext());
        }

        int currentShowCount = 0;

        if (cacheEngine.hasBook(book.bookId)) {
            // Count is the stored count plus one, or 1 for a book not cached yet. A stored 2
            // becomes 3.
            currentShowCount = cacheEngine.getShowCount(book.bookId);
        }

        currentShowCount += 1;

        YYLog.logD(TAG, "推书  更新数据库 当前数据曝光次数 : " + currentShowCount + "    " + book.bookName);

        ChapterEndCacheBook cacheBook = new ChapterEndCacheBook();
        cacheBook.setBookId(book.bookId);//书籍 id
        cacheBook.setCurrentShowCount(currentShowCount);//书籍曝光次数
        // Expiry is the current time in seconds plus param.cacheSeconds, cast to int.
        cacheBook.setCacheTime((int) ((System.currentTimeMillis() / 1000 + param.cacheSeconds)));//书籍缓存时间 (当前时间秒数 + 配置时间)
        YYLog.logD(TAG, "推书  更新数据库 缓存时间  当前时间: " + (System.currentTimeMillis() / 1000) + "   配置时间 ： " + (param.cacheSeconds / 1000) + "    总时间 ： " + (System.currentTimeMillis() / 1000 + param.cacheSeconds / 1000));
        cacheBook.setMaxShowCount(param.recShowCount);//最大曝光次数
        cacheEngine.saveBook(cacheBook);

        checkExposureLimit(currentShowCount, book.bookId);

    }


    private void checkExposureLimit(int currentShowCount, int bookId) {
        YYLog.logD(TAG, "推书  书籍曝光次数检测  当前书籍曝光次数 : " + currentShowCount + "   配置最大曝光次数 == " + param.recShowCount);
        // Once the count reaches recShowCount, the id leaves the config list. With a limit of 3,
        // the third show removes it. When the list is empty, the next task takes over.
        if (currentShowCount >= param.recShowCount) {
            YYLog.logD(TAG, "推书  书籍曝光次数检测  大于配置最大曝光次数 : " + param.recShowCount);
            List<Integer> bookIdRecList = param.endTaskCfg.bookIdRecList;
            if (bookIdRecList == null) {
                return;
            }
            int index = bookIdRecList.indexOf(bookId);
            if (index != -1) {
                bookIdRecList.remove(index);
            }
            YYLog.logD(TAG, "推书  书籍曝光次数检测  从配置中移除当前书籍id : " + bookId+"   当前配置推荐书籍集合长度 ："+bookIdRecList.size());
            if (bookIdRecList.size() <= 0) {
                switchToNextTask();
            }
        }
    }
}
