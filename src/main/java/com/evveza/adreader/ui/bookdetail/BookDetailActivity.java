package com.evveza.adreader.ui.bookdetail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.bookdetail.bookdetail.BookDetailBottomFragment;
import com.evveza.adreader.ui.bookdetail.bookdetail.BookDetailFragment;
import com.evveza.adreader.ui.bookdetail.bookdetail.BookDetailHeaderFragment;
import com.evveza.adreader.ui.bookdetail.bookdetail.ChapterListFragment;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The book detail screen: header (cover, names, rank), body (intro, recommendations), chapter
 * list and the bottom bar (add to shelf, offline download, read). It loads the detail through
 * {@link BookDetailPresenter} from a "key=value&key=value" parameter string and hosts the four
 * fragments, which call back into it.
 */
public class BookDetailActivity extends BaseActivity implements BookDetailContract.View2,
        BookDetailFragment.DetailCallBack, BookDetailBottomFragment.BottomCallBack,
        BookDetailHeaderFragment.OnColorPaletteCallback, ChapterListFragment.ChapterCallback {

    /** Intent extra holding the parameter string (both names are in use). */
    public static final String KEY_BOOK_INFO = "keyBookInfo";
    public static final String KEY_PARAMS = KEY_BOOK_INFO;
    /** Intent extra: "true" when the book is only being read, not kept on the shelf. */
    public static final String KEY_IS_TMP_BOOK = "keyIsTmpBook";

    /** The book id key inside the parameter string; the presenter sends it as {@link #PARAM_BOOK_ID}. */
    public static final String KEY_BOOK_ID_PARAM = "keyBookId";
    /** Server names of the parameters. */
    public static final String PARAM_BOOK_ID = "bookId";
    public static final String PARAM_TRACE = "trace";
    public static final String KEY_BOOK_ID = PARAM_BOOK_ID;
    public static final String KEY_TRACE = PARAM_TRACE;
    public static final String KEY_SOURCE = "source";

    /** Request code of {@link #startForResult}. */
    public static final int REQUEST_BOOK_DETAIL = 1001;

    /** Report events. */
    public static final String EVENT_SHOW = "show";
    public static final String EVENT_CLICK = "click";
    public static final String BI_TYPE_SHOW = EVENT_SHOW;
    public static final String BI_TYPE_CLICK = EVENT_CLICK;

    /** What was shown or clicked; reported as event "11-1-" + value. */
    public static final int RANK_WITH_LINK = 1;
    public static final int RANK_WITHOUT_LINK = 2;
    public static final int BUTTON_ADD_SHELF = 3;
    public static final int BUTTON_READ_NOW = 4;
    public static final int BUTTON_TRY_READ = 6;
    public static final int ACTION_READ_NEXT_CLICK = 7;
    public static final int ACTION_READ_MORE_CLICK = 8;
    public static final int ACTION_CHANGE_RECOMMEND_CLICK = 11;
    public static final int ACTION_UPDATE_GROUP_CLICK = 13;
    public static final int SOURCE_CHAPTER_LIST = 14;
    public static final int CHAPTER_LIST_PAGE = 15;

    /** Told about the offline download of the shown book. */
    public interface DownloadListener2 {
        /** The download reached this chapter id. */
        void onStatusChanged(int status);

        /** The bottom-bar label of the download ("等待中", "35%", "已下载" ...). */
        void setDownloadText(String text);
    }

    private final List<DownloadListener2> downloadListeners = new ArrayList<>();
    private final String sessionId = UUID.randomUUID().toString();

    private BookDetailPresenter presenter;
    private String params = "";
    private String bookId = "";
    private String trace = "";
    private boolean tmpBook;
    private boolean skipShelfCheck;

    private BookDetailFull detail;
    private BookInfo bookInfo;
    private int chapterIndex;

    private BookDetailHeaderFragment headerFragment;
    private BookDetailFragment contentFragment;
    private BookDetailBottomFragment bottomFragment;
    private ChapterListFragment chapterFragment;

    private View loadingRoot;
    private View errorRoot;
    private TextView titleView;

    private DLBookService.BookDownloadApi downloadApi;
    private ServiceConnection downloadConnection;

    /** Opens the detail of a book. */
    public static void start(Context context, int bookId, String trace) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra(KEY_BOOK_INFO, buildParams(bookId, trace));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the detail for a result; tmpBook marks a book that is read but not kept on the shelf. */
    public static void startForResult(Activity activity, int bookId, String trace, boolean tmpBook) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra(KEY_BOOK_INFO, buildParams(bookId, trace));
        intent.putExtra(KEY_IS_TMP_BOOK, tmpBook ? "true" : "false");
        activity.startActivityForResult(intent, REQUEST_BOOK_DETAIL);
    }

    /**
     * Opens the detail named by a link such as ".../bookStore/bookDetail?bookId=12&trace=x": its
     * query parameters become the parameter string; the given trace is used when the link has
     * none.
     */
    public static void startFromUrl(Context context, String url, String trace) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url.trim());
        StringBuilder builder = new StringBuilder();
        boolean hasTrace = false;
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            if (value == null) {
                continue;
            }
            if (PARAM_TRACE.equals(key)) {
                hasTrace = true;
                value = AppInfoUtil.urlEncode(value);
            }
            builder.append(key).append('=').append(value).append('&');
        }
        if (!hasTrace && !TextUtils.isEmpty(trace)) {
            builder.append(PARAM_TRACE).append('=').append(AppInfoUtil.urlEncode(trace)).append('&');
        }
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra(KEY_BOOK_INFO, builder.toString());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String buildParams(int bookId, String trace) {
        return KEY_BOOK_ID_PARAM + "=" + bookId + "&" + PARAM_TRACE + "="
                + AppInfoUtil.urlEncode(trace == null ? "" : trace);
    }

    /** The value of one key in a "key=value&key=value" string, or "". */
    private static String paramValue(String params, String key) {
        if (TextUtils.isEmpty(params)) {
            return "";
        }
        for (String pair : params.split("&")) {
            String[] kv = pair.split("=");
            if (kv.length > 1 && key.equals(kv[0])) {
                return kv[1];
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);

        Intent intent = getIntent();
        String extra = intent.getStringExtra(KEY_BOOK_INFO);
        params = extra == null ? "" : extra;
        tmpBook = "true".equals(intent.getStringExtra(KEY_IS_TMP_BOOK));
        bookId = paramValue(params, KEY_BOOK_ID_PARAM);
        if (TextUtils.isEmpty(bookId)) {
            bookId = paramValue(params, PARAM_BOOK_ID);
        }
        trace = AppInfoUtil.urlDecode(paramValue(params, PARAM_TRACE));

        loadingRoot = findViewById(R.id.loading_root);
        errorRoot = findViewById(R.id.detail_error_root);
        titleView = findViewById(R.id.detail_title);
        View back = findViewById(R.id.detail_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        if (errorRoot != null) {
            errorRoot.setOnClickListener(v -> loadDetail());
        }

        FragmentManager fm = getSupportFragmentManager();
        headerFragment = (BookDetailHeaderFragment) findOrAdd(fm, R.id.book_detail_header,
                "detail_header", new BookDetailHeaderFragment());
        contentFragment = (BookDetailFragment) findOrAdd(fm, R.id.fragment_book_detail_content_root,
                "detail_content", BookDetailFragment.newInstance(bookId));
        chapterFragment = (ChapterListFragment) findOrAdd(fm, R.id.fragment_book_detail_chapters_root,
                "detail_chapters", ChapterListFragment.newInstance(bookId));
        bottomFragment = (BookDetailBottomFragment) findOrAdd(fm, R.id.fragment_book_detail_bottom_layout,
                "detail_bottom", new BookDetailBottomFragment());

        presenter = new BookDetailPresenter(this);
        loadDetail();
        presenter.loadOfflineDownloadInfo();
        bindDownloadService();
    }

    private Fragment findOrAdd(FragmentManager fm, int containerId, String tag, Fragment fresh) {
        Fragment existing = fm.findFragmentByTag(tag);
        if (existing != null) {
            return existing;
        }
        fm.beginTransaction().add(containerId, fresh, tag).commitNow();
        return fresh;
    }

    private void loadDetail() {
        setVisible(loadingRoot, true);
        setVisible(errorRoot, false);
        presenter.loadDetail(params, true, true);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // ---------------------------------------------------------------- detail loading

    @Override
    public void loadDetailSuccess(BookDetailFull bookDetail, String trace) {
        // The presenter answers on the HTTP client's thread; the views are bound on the UI thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            runOnUiThread(() -> loadDetailSuccess(bookDetail, trace));
            return;
        }
        if (isFinishing() || bookDetail == null || bookDetail.getBook() == null) {
            return;
        }
        if (!TextUtils.isEmpty(trace)) {
            this.trace = trace;
        }
        detail = bookDetail;
        Book book = bookDetail.getBook();
        bookInfo = toBookInfo(book);
        bookId = String.valueOf(book.getId());
        chapterIndex = book.getChapterInfo() != null ? book.getChapterInfo().getChapterId() : 0;

        setVisible(loadingRoot, false);
        setVisible(errorRoot, false);
        if (titleView != null) {
            titleView.setText(book.getBookName());
        }

        headerFragment.bindDetail(bookDetail, book.getSource());
        headerFragment.setReady(true);
        contentFragment.setChapterIndex(chapterIndex);
        contentFragment.bindBookDetail(bookDetail);
        chapterFragment.showChapterCount(bookInfo, book.getFullFlag(), book.getChapterCount());

        // Site state 1: the book can be read here; shelf state 1: it is kept on the shelf.
        int shelfState = isInShelf(book.getId()) && !tmpBook ? 1 : 0;
        bottomFragment.bindBook(bookInfo, chapterIndex, 1, shelfState, null);
    }

    @Override
    public void loadErrorPage(int code, String bookParams) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            runOnUiThread(() -> loadErrorPage(code, bookParams));
            return;
        }
        if (isFinishing()) {
            return;
        }
        setVisible(loadingRoot, false);
        setVisible(errorRoot, true);
        if (code == BookDetailErrorCode.ERROR_BOOK_OFFLINE) {
            ToastUtil.show(this, "该书已下架", Toast.LENGTH_SHORT);
        } else if (code == BookDetailErrorCode.ERROR_NETWORK) {
            ToastUtil.show(this, getString(R.string.app_no_network), Toast.LENGTH_SHORT);
        }
    }

    public static BookInfo toBookInfo(Book book) {
        BookInfo info = new BookInfo();
        info.setSiteBookID(book.getId());
        info.setName(book.getBookName());
        info.setAuthor(book.getAuthorName());
        info.setImageUrl(book.getBookPic());
        info.setFinished(book.getFullFlag() == 1);
        info.setFullFlag(book.getFullFlag());
        info.setChapterCount(book.getChapterCount());
        info.setCopyrightName(book.getCopyrightName() == null ? "" : book.getCopyrightName());
        info.setSource(book.getSource() == null ? "" : book.getSource());
        info.setInformation(book.getSource() == null ? "" : book.getSource());
        return info;
    }

    // ---------------------------------------------------------------- shelf and reading

    public boolean isInShelf(int bookId) {
        return BookShelfManager.getInstance().isInShelf(bookId);
    }

    public boolean isTmpBook() {
        return tmpBook;
    }

    public void setTmpBook(boolean tmpBook) {
        this.tmpBook = tmpBook;
    }

    /** Set once the user added the book here, so a later shelf check does not undo the button. */
    public void setSkipShelfCheck(boolean skip) {
        this.skipShelfCheck = skip;
    }

    /**
     * preLoad (or neither flag): puts the book on the shelf and stays. markChapter: opens the
     * reader at chapterId; a book not on the shelf opens as a temporary book.
     */
    @Override
    public void loadChapter(BookInfo info, int chapterId, boolean preLoad, boolean markChapter,
                            String fromSource, boolean createChapter) {
        if (info == null) {
            return;
        }
        if (preLoad || !markChapter) {
            addBook(info, chapterId);
            return;
        }
        boolean inShelf = isInShelf(info.getSiteBookID());
        Map<String, Object> extras = new HashMap<>();
        extras.put("keyBookId", info.getSiteBookID());
        extras.put("keyIsTmpBookTrace", TextUtils.isEmpty(fromSource) ? trace
                : BiStoreEngine.getInstance().joinIdentifier(trace, fromSource, ""));
        extras.put("keyAutoOpenBook", "TRUE");
        if (!inShelf || tmpBook) {
            extras.put("keyIsTmpBook", "true");
        }
        if (!inShelf) {
            // the reader reads a temporary book from the shelf, and takes it off when it closes
            BookShelfManager.getInstance().addBook(info, chapterId, false, false, false);
        }
        AppInfoUtil.startActivityWithExtras(this, ReadActivity.class, extras);
    }

    private void addBook(BookInfo info, int chapterId) {
        if (!isInShelf(info.getSiteBookID())) {
            BookShelfManager.getInstance().addBook(info, chapterId, true, true, true);
        }
        tmpBook = false;
        Intent result = new Intent();
        result.putExtra(PARAM_BOOK_ID, info.getSiteBookID());
        result.putExtra("inShelf", true);
        setResult(RESULT_OK, result);
    }

    @Override
    public void startIntent(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    /** Scrolls the chapter list and the body to a chapter (the first real chapter on load). */
    public void scrollToChapter(int chapterId) {
        if (chapterId > 0 && chapterIndex <= 0) {
            chapterIndex = chapterId;
            contentFragment.setChapterIndex(chapterId);
        }
    }

    @Override
    public void onCatalogDown() {
        View chapters = findViewById(R.id.fragment_book_detail_chapters_root);
        if (chapters != null) {
            chapters.setVisibility(chapters.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /** Offers the coin exchange for offline downloading (user not VIP, book not yet downloaded today). */
    public void showCoinExchangeDialog() {
        CoinExcChangeBean.ExchangeOffLineDlBean offer = ReadStateManager.getInstance().getOffLineDl();
        if (offer == null || offer.getOffLineDlPopupSw() != 1) {
            ToastUtil.show(this, "今日离线下载次数已用完", Toast.LENGTH_SHORT);
            return;
        }
        CoinExchangeDialog.newInstance(5, "11-3-2").show(getSupportFragmentManager(), "dlg_coin_exc");
    }

    // ---------------------------------------------------------------- offline download

    public void addDownloadListener(DownloadListener2 listener) {
        if (listener != null && !downloadListeners.contains(listener)) {
            downloadListeners.add(listener);
        }
    }

    /** The download label of a book, or "" while the download service is not bound. */
    public String getDownloadState(int bookId, int chapterCount) {
        if (downloadApi == null) {
            return "";
        }
        return downloadApi.getStatusText(bookId, chapterCount);
    }

    /** Starts (or resumes) the offline download of the book. */
    public void downloadBook(BookInfo info) {
        if (info == null) {
            return;
        }
        if (downloadApi == null) {
            ToastUtil.show(this, "下载服务未就绪，请稍后再试", Toast.LENGTH_SHORT);
            return;
        }
        downloadApi.startDownload(info.getSiteBookID(), info.getName(), info.getChapterCount(), 1);
        notifyDownloadText(downloadApi.getStatusText(info.getSiteBookID(), info.getChapterCount()));
    }

    private void notifyDownloadText(String text) {
        for (DownloadListener2 l : new ArrayList<>(downloadListeners)) {
            l.setDownloadText(text);
        }
    }

    private void bindDownloadService() {
        downloadConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (!(service instanceof DLBookService.BookDownloadApi)) {
                    return;
                }
                downloadApi = (DLBookService.BookDownloadApi) service;
                downloadApi.addListener(BookDetailActivity.this, parseBookId(), new DLBookService.DownloadListener() {
                    @Override
                    public void onDownloadChange(int changedBookId, int chapterCount, int currentId, int status) {
                        onDownloadProgress(changedBookId, chapterCount, currentId);
                    }

                    @Override
                    public void onDownloadResponse(int changedBookId, int chapterCount, int currentId, int status, String msg) {
                        onDownloadProgress(changedBookId, chapterCount, currentId);
                        if (isRunning && !TextUtils.isEmpty(msg)) {
                            ToastUtil.show(BookDetailActivity.this, msg, Toast.LENGTH_SHORT);
                        }
                    }
                });
                if (bookInfo != null) {
                    notifyDownloadText(downloadApi.getStatusText(bookInfo.getSiteBookID(), bookInfo.getChapterCount()));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                downloadApi = null;
            }
        };
        Intent intent = new Intent(this, DLBookService.class);
        intent.putExtra("source", "BookDetailActivity");
        bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    private void onDownloadProgress(int changedBookId, int chapterCount, int currentId) {
        if (changedBookId != parseBookId() || downloadApi == null) {
            return;
        }
        String text = downloadApi.getStatusText(changedBookId, bookInfo != null ? bookInfo.getChapterCount() : chapterCount);
        runOnUiThread(() -> {
            for (DownloadListener2 l : new ArrayList<>(downloadListeners)) {
                l.onStatusChanged(currentId);
                l.setDownloadText(text);
            }
        });
    }

    private int parseBookId() {
        try {
            return Integer.parseInt(bookId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Back from the reader or elsewhere: a book that reached the shelf meanwhile shows as added. */
    @Override
    protected void onResume() {
        super.onResume();
        if (bookInfo != null && !skipShelfCheck && isInShelf(bookInfo.getSiteBookID()) && !tmpBook) {
            bottomFragment.refreshShelfButton();
        }
    }

    // ---------------------------------------------------------------- fragment callbacks

    /** Reports what was shown or clicked as event "11-1-" + what. */
    @Override
    public void onStatusReport(int what, String event) {
        BiStoreEngine.getInstance().addBiData("11-1-" + what, event,
                BiStoreEngine.getInstance().buildTrackingMap(parseBookId(), trace, ""));
    }

    @Override
    public void onPaletteCleared() {
    }

    @Override
    public void onPaletteReady() {
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.cancel();
        }
        if (downloadConnection != null) {
            if (downloadApi != null) {
                downloadApi.removeListener(this);
            }
            try {
                unbindService(downloadConnection);
            } catch (IllegalArgumentException ignore) {
            }
            downloadConnection = null;
        }
        downloadListeners.clear();
        super.onDestroy();
    }
}
