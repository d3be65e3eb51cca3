package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import app.buy.BuyFlowHelper;
import app.buy.DialogManagerHolder;
import config.ReaderConfig;
import app.settings.LaunchState;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.bean.task.ReadTaskConf;
import com.evveza.adreader.business.SignViewFactory;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.event.PairEvent;
import com.evveza.adreader.service.pay.GooglePay;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.read.ReadFlow;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PageEntry;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PagingViewsHolder;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.ui.read.readPage.paging.ReadTimer;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.ExitRecommendPresenter;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.dialogFragment.BaseDialogFragment2;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.analytics.ReadAnalytics;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.BookDao;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.BundleClassLoaderFixer;
import com.evveza.adreader.util.ReaderConstants;
import com.evveza.adreader.util.ShortcutHelper;
import com.evveza.adreader.util.TeenagerUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.ui.main.bookshelf.LocalBookUtil;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.ContainerView;
import com.evveza.adreader.view.ReadCopySelectView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.local.view.LocalViewManager;
import com.evveza.unlock.template.UnlockTemplate;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback, ReadPageCallback, BuyFlowHelper.BuyFlowCallback, CoverView.CoverViewListener, BookDetailDialogFragment.DetailDialogListener, ReadAwardDialogFragment.ReadAwardListener, ExitRecommendDialog.ExitReadListener, QuitRecommendContract.ExitView, GoldExchangeDialog.ReadGoldVipListener, BookDetailContract.View2, ConfirmDialogFragment.ConfirmDialogListener, IgnoreAdDialog.OnIgnoreAdListener, ShareDialogFragment.ShareListener, ReadFlow.ReadFlowListener, BookRecommendDialog2.DlgListener {

    private TextView errorText;

    private View bottomMenuView;

    private int pageIndexOffset;

    private String bookTitle;
    // 当前章节Index
    private int chapterIndex;

    private String sourceTag;

    private String lastBookId;

    public int mBookReadWords;

    private String bookIdKey;

    private int chapterOffset;

    private boolean isExitChecked;
    private boolean readVoicePagingToday;
    private boolean fullScreenRead;

    private int adolescentMode;
    private ReadTimer pageAnimator;
    private int lastReadState;
    private long lastReadTime;

    private ExitRecommendPresenter quitRecommendHelper;
    private RelativeLayout contentLayout;

    private TtsBtnConfigBean ttsBtnConfig;

    private boolean detailShown;
    private boolean autoOpenBook;
    private int actionCode;

    private int goldTaskType;

    private String bookTipText;

    private String awardText = "";
    private PopupWindow popupWindow;
    private PopupWindow adPopupWindow;

    GooglePay googlePay;
    private ContainerView containerView;
    private BookShelfItem bookShelfItem;
    private ReadMenu readMenu;
    private GuideView guideView;
    private ChapterView chapterView;
    private MarkView markView;
    private AutoPageView autoPageView;
    private int activityHash;

    private BookReadWordsEngine readWordsEngine;

    /**
     * Only message 11 is handled, and every other message is ignored. Because the handler is an
     * inner class it holds a reference to this activity, hence the suppressed lint.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                // The handler may fire when the menu view is unset, so it hides only when
                // bottomMenuView exists.
                if (bottomMenuView != null) {
                    hideFloatingView2(View.GONE);
                }
            }
        }
    };

    ImageView headerBg, backImage;
    private ImageView signImage;
    private ImageView loadingImage;
    private PageLoader pageLoader;

    private long lastReadTimestamp = 0L;
    private int newUserReportNum = 0;
    public boolean mIsTmpBook;

    private View bottomBar, bottomBar2;
    private BookDetailView bookDetailView;
    private ImageView backImage2;
    private PageView pageView;
    private FloatCoinView floatCoinView;
    private AdFloatCoinView adFloatCoinView;
    private TextView markTab;
    private CoverView coverView;
    ScreenAdView screenAdView;
    private PayingView payingView;
    private RecomView recomView;
    private ReadCopySelectView copySelectView;

    private boolean passRemoveDetect;
    private boolean isDetailClickBlocked = false;
    private boolean isFreeReadActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must stay before super.onCreate, because that is where the saved bundle is first
        // read to restore state.
        BundleClassLoaderFixer.fixClassLoader(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        AppBasicInfo appBasicInfo = AppConfigCache.getInstance().getAppBasicInfo();
        // Reading is forbidden only when app info, its behavior config, and the "bookRead" entry
        // are all present. A missing config never forbids.
        boolean b = appBasicInfo != null && appBasicInfo.behaviorConf != null
                && appBasicInfo.behaviorConf.isForbid("bookRead");
        setForbidRead(b);
        LocalViewManager.getInstance().setFactory(new SignViewFactory());
        adolescentMode = ReaderConfig.instance.getUserAgeType();
        lastReadTimestamp = System.currentTimeMillis();

        TeenagerUtil.keepScreenOnAsync(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
            // This applies only on API 28 and above. The edited params take effect only after
            // being written back with setAttributes.
            com.anythink.expressad.activity.fy9b_2.fy0a(mLayoutParams, 1);
            getWindow().setAttributes(mLayoutParams);
        }
        //设置状态栏和底部虚拟按键
        setStatusNavBarColor(this, Color.TRANSPARENT, Color.TRANSPARENT);
        // The views below are looked up in this layout, so it has to be set before any
        // findViewById or view setup.
        setContentView(R.layout.activity_read);
        initViews();
        quitRecommendHelper = new ExitRecommendPresenter(this);

        // Without a session token, the cached user id is cleared so later calls do not reuse a
        // stale id.
        if (TextUtils.isEmpty(LaunchState.sessionToken)) {
            LaunchState.userId = "";
        }

        BiReporter.reportLeadScheme(ReadActivity.this);

        //获取intent过来的数据
        String bookId = getIntent().getStringExtra("keyBookId");
        String from = getIntent().getStringExtra("keyFrom");
        sourceTag = getIntent().getStringExtra("keyIsTmpBookTrace");
        bookIdKey = getIntent().getStringExtra("keyOpenBookAnim");

        ReadConfigManager.getInstance().sourceTag = sourceTag;
        String key_book_fee_state = getIntent().getStringExtra("keyBookFreeState");
        String forceShowExit = getIntent().getStringExtra("showCover");
        // Only the exact uppercase "TRUE" enables auto-open. The other string flags here compare
        // against lowercase "true", so the two spellings are not interchangeable.
        autoOpenBook = "TRUE".equals(getIntent().getStringExtra("keyAutoOpenBook"));

        signImage = findViewById(R.id.image_sign);
        signImage.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                resetPageState(true, 2002);
            }
        });

        String isTmpBook = getIntent().getStringExtra("keyIsTmpBook");
        lastBookId = getIntent().getStringExtra("openType");

        // Only the exact string "true" counts. A missing extra, an empty string or "TRUE" all
        // leave the flag false.
        mIsTmpBook = !TextUtils.isEmpty(isTmpBook) && "true".equals(isTmpBook);
        isExitChecked = !TextUtils.isEmpty(forceShowExit) && "true".equals(forceShowExit);
        //从快捷方式跳转
        pageIndexOffset = getIntent().getIntExtra("shortcut_bundle_type", -1);

        //获取对应bookId的数据
        int bid = 0;
        // A null or non-numeric keyBookId makes parseInt throw. The exception is caught here, bid
        // stays 0, bookShelfItem stays null, and the activity finishes just below.
        try {
            bid = Integer.parseInt(bookId);
            bookShelfItem = BookShelfManager.getInstance().findByBookId(bid);
            // The item is marked read and written back only when the flag actually changes, so
            // reopening a book does not write to the database again.
            if (null != bookShelfItem && bookShelfItem.isRead() != 1) {
                bookShelfItem.setRead(1);
                BookDao.getInstance(this).update(bookShelfItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 若数据不对，则退出
        if (bookShelfItem == null) {
            finish();
            return;
        }

        // Source info is stored only for temporary books whose trace is shorter than 1000
        // characters. The manager always receives it, but the in-memory item keeps any information
        // it already has.
        if (mIsTmpBook && !TextUtils.isEmpty(sourceTag) && sourceTag.length() < 1000) {
            String info = AppInfoUtil.toInformationText(sourceTag);
            BookShelfManager.getInstance().setInformation(bid, info);
            if (TextUtils.isEmpty(bookShelfItem.getInformation())) {
                bookShelfItem.setInformation(info);
            }
        }
        checkNewBookDialog();

        ReadConfigManager.getInstance().saveReadTime(bid);

        // This hash identifies this activity instance, and the same value is posted with the book
        // id at the end of setup.
        activityHash = this.hashCode();


        // 青少年模式
        if (adolescentMode == 2) {
            isExitChecked = false;
        } else if (adolescentMode == 3) {
            isExitChecked = false;
            detailShown = true;
            readMenu.hideDownloadButton();
            readMenu.hideBookOption();
            readMenu.hideBookmarkButton();
            bottomBar.setVisibility(View.GONE);
            bottomBar2.setVisibility(View.GONE);
            // Restores the stored read time for mode 3. If nothing has been saved yet, it starts
            // from 0.
            lastReadState = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_read_time_in_teen", 0).intValue();
        }
//      本地书禁用菜单按钮
        if (LocalBookUtil.isLocalBook(bid)) {
            isDetailClickBlocked = true;
            detailShown = true;
            readMenu.hideDownloadButton();
            readMenu.hideBookOption();
            isExitChecked = false;
        }

        readWordsEngine = new BookReadWordsEngine(this);
        mBookReadWords = readWordsEngine.getReadWords(bid);

        // The preference stores whether the book is temporary, under the shortcut key name.
        AppInfoUtil.putBooleanPref("shortcut_last_book_is_in_book_shelf", mIsTmpBook);

        // The display offset is taken from the intent only for a temporary book opened from a
        // shortcut. Otherwise the stored offset is kept, and the intent default of 0 is never
        // applied.
        if (mIsTmpBook && pageIndexOffset != -1) {
            bookShelfItem.setDisplayOffset(getIntent().getIntExtra("shortcut_last_book_Offset", 0));
        }

        //保存本次阅读的书籍信息，供快捷方式使用
        ShortcutHelper.getInstance().lastBookId = bookId;
        AppInfoUtil.putStringPref("shortcut_last_book_id", bookId);

        ShortcutHelper.getInstance().lastBookName = bookShelfItem.getBookName();
        AppInfoUtil.putStringPref("shortcut_last_book_name", bookShelfItem.getBookName());

        // The full item is serialized only for temporary books, so a shortcut can reopen a book
        // that is not otherwise saved.
        if (mIsTmpBook) {
            AppInfoUtil.putStringPref("shortcut_last_book", Util.Gson.toJson(bookShelfItem));
        }

        //android 7.1及以上添加快捷方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && ShortcutHelper.getInstance().readShortcutAdded) {
            addReadShortcut();
        }

        if (pageIndexOffset == 3) {
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("bookId", bookId);
            BiStoreEngine.getInstance().addBiData("53-3-2", "show", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, map1));
        }

        UnlockTemplate.getInstance().loadReadData(bookShelfItem.getBookId());

        BiStoreEngine.getInstance().reportBookEntry(bookShelfItem.getBookId(), autoOpenBook, sourceTag);

        ReadAnalytics.reportReadOpen(bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
        // The "12-1-1" show event is sent when any one of these holds: exit checking is on, the
        // offset is positive, chapter index minus book id exceeds 1, or auto-open is set.
        if (isExitChecked || bookShelfItem.getDisplayOffset() > 0 || bookShelfItem.getChapterIndex() - bookShelfItem.getBookId() > 1 || autoOpenBook) {
            try {
                BiStoreEngine.getInstance().addBiData("12-1-1", "show", BiStoreEngine.getInstance().buildTrackingMap(Integer.parseInt(bookId), sourceTag, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        loadingImage = findViewById(R.id.loading_img);
        refreshLoadingImage();

        chapterIndex = bookShelfItem.getChapterIndex();

        BookApi.instance().setFirstBook(this, bookId + "");

        // A preference starting with "1" is reported once and then rewritten to "2", so the
        // recommendation report is not sent again on the next open.
        String pref = AppPrefDao.getPref(bookId + "");
        if (pref != null && pref.startsWith("1")) {
            BiReporter.reportRecommendTop(this, "102", "reader", bookShelfItem.getBookId(), "0");
            AppPrefDao.saveKeyPair(bookId + "", "2", "");
        }


        // Tips are shown once per book, tracked by a flag keyed as "had_show_tips" plus the book
        // id.
        if (bookShelfItem.getTips() != null && bookShelfItem.getTips().length() > 0 &&
                !AppInfoUtil.readBooleanPrefFromApp("had_show_tips" + bookId, false)) {
            ToastUtil.showToast(this, bookShelfItem.getTips(), 1);
            AppInfoUtil.putBooleanPref("had_show_tips" + bookId, true);
        }


        coverView = findViewById(R.id.book_cover);
        coverView.setTrace(sourceTag);
        containerView = findViewById(R.id.read_dl_slide);

        // Both rects fall back to an empty RectF, so the container never receives null. An empty
        // rect is returned whenever no ad is visible or the current page is not type 2.
        containerView.setListener(new ContainerView.ContainerListener() {
            @Override
            public RectF bannerRect() {
                if (pageLoader != null && pageLoader.adPageController != null && pageLoader.adPageController.isVisible()) {
                    return pageLoader.adPageController.getBannerRect();
                }
                return new RectF();
            }

            @Override
            public RectF screenRect() {
                if (pageLoader != null && pageLoader.adPageView != null && pageLoader.getCurrentPage() != null
                        && pageLoader.getCurrentPage().pageType == 2) {
                    return pageLoader.adPageView.getScreenRect();
                }
                return new RectF();
            }
        });
        readMenu.setTrace(sourceTag);


        autoPageView.setTrace(sourceTag);
        autoPageView.setBookId(bookShelfItem.getBookId());

        readMenu.setVisibility(View.GONE);
        guideView.setGuidViewListener(() -> noOp());
        headerBg = findViewById(R.id.header_bg);
        backImage = findViewById(R.id.tail_bg);

        floatCoinView = findViewById(R.id.coins_view);
        floatCoinView.setCoinsPrompt((TextView) findViewById(R.id.coins_prompt));
        floatCoinView.setViewListener(() -> dismissBaseModeDialog());

        adFloatCoinView = findViewById(R.id.ad_float_coin_view);

        markTab = findViewById(R.id.tv_menu_icon);
        backImage2 = findViewById(R.id.image_back);
        pageView = findViewById(R.id.read_view);
        screenAdView = findViewById(R.id.ad_container);
        payingView = findViewById(R.id.chapter_paying);
        recomView = findViewById(R.id.chapter_end_recommend);
        bookDetailView = findViewById(R.id.book_detail);
        // The ad, paying and recommend overlays forward their touches to pageView, so paging keeps
        // working while they cover it.
        screenAdView.setTouchEventListener(pageView);
        payingView.setTouchEventListener(pageView);
        recomView.setTouchEventListener(pageView);

        recomView.init(ReadActivity.this, bookShelfItem.getBookId());

        copySelectView = findViewById(R.id.view_read_copy_select);
        copySelectView.setClickListener(new ReadCopySelectView.CopyActionListener() {
            @Override
            public void onClickCopy() {
                if (pageLoader != null) {
                    setContentToClipboard(pageLoader.getPageText());
                    pageView.enterCopyMode();
                    ToastUtil.showToast(ReadActivity.this, "复制成功", Toast.LENGTH_SHORT);
                    HashMap<String, String> extraParams = new HashMap<>();
                    BiStoreEngine.getInstance().addBiData("12-59-2", "click", BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), "", extraParams));
                }
            }

            @Override
            public void onClickShare() {
                if (pageLoader != null) {
                    showShareWithQr(pageLoader.getPageText(), pageLoader.getChapterTitle());
                    pageView.enterCopyMode();
                    HashMap<String, String> extraParams = new HashMap<>();
                    BiStoreEngine.getInstance().addBiData("12-59-3", "click", BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), "", extraParams));
                }
            }
        });

        // 菜单与返回按钮下移
        View ll_menu = findViewById(R.id.ll_menu);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_menu.getLayoutParams();
        // ReaderConstants.SECONDS_60 is added to both top margins so the menu and back button
        // shift down by the same amount. Because this uses +=, running it again would shift them
        // further.
        layoutParams.topMargin += ReaderConstants.SECONDS_60;
        ll_menu.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams backButtonParams = (RelativeLayout.LayoutParams) backImage2.getLayoutParams();
        backButtonParams.topMargin += ReaderConstants.SECONDS_60;
        backImage2.setLayoutParams(backButtonParams);
        backImage2.setOnClickListener(this::onBackClicked);
        // The timer is created only once. Its callbacks read bookShelfItem lazily and report 0
        // when it is null.
        if (pageAnimator == null) {
            pageAnimator = new ReadTimer(this, new ReadTimer.TimerCallback() {
                @Override
                public int bookId() {
                    return bookShelfItem == null ? 0 : bookShelfItem.getBookId();
                }

                @Override
                public int chapterId() {
                    return bookShelfItem == null ? 0 : bookShelfItem.getChapterIndex();
                }

                @Override
                public void onStart() {
                    floatCoinView.showName(bookTitle);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("name", bookTitle);
                    hashMap.put("type", "0");
                    BiStoreEngine.getInstance().addBiData("12-31-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, hashMap));
                }

                @Override
                public void onFinish() {
                    floatCoinView.stopTimer();
                }

                @Override
                public void onConfigLoaded(ReadTaskConf config) {
                }

                @Override
                public void onTick(int allSeconds, int completeSeconds, int rewardGold) {
                    floatCoinView.updateCoins(allSeconds, completeSeconds);
                }

                @Override
                public void onTickForReadTask(int currentlyRead) {
                    // Each read-task tick adds the seconds just read to the accumulated read time.
                    accumulateReadTime(currentlyRead);
                }
            });
        }

        bookDetailView.setBookInfo(bookShelfItem, sourceTag);
        // This listener is set before pageLoader exists. Until createPageLoader runs, chapter
        // counts reported here are dropped by the null check.
        bookDetailView.setDetailInterface(new BookDetailView.DetailInterface() {
            @Override
            public void setChapterCount(int chapterCount) {
                if (pageLoader != null) {
                    pageLoader.setSelectedIndex(chapterCount);
                    pageLoader.adPageController.chapterCount = chapterCount;
                }
            }
            @Override
            public void loadBookDetailError() {
            }
            @Override
            public void clickBookDetailListenButton() {
                clickTtsButton(1);
            }
            @Override
            public void detailMoreClick(BookDetailFull bookDetailFull, int chapterCount) {
                // No dialog is shown while isRunning is false, which avoids committing a fragment
                // after the activity has stopped.
                if (!ReadActivity.this.isRunning) return;
                BaseDialogFragment2 detailDlg = BookDetailDialogFragment.newInstance("tag_book_detail", bookDetailFull.getBook().getIntro(), chapterCount);
                // 避免重复弹出详情弹窗
                if ((BookDetailDialogFragment) getSupportFragmentManager().findFragmentByTag("tag_book_detail") == null) {
                    detailDlg.show(getSupportFragmentManager(), "tag_book_detail");
                }

            }
            @Override
            public void rankClick(BookDetailFull bookDetailFull, String sourceTag) {
                AppInfoUtil.openUrl(ReadActivity.this, bookDetailFull.bookRank.url, "", sourceTag);
            }
        });
        // Every holder field must be filled before createPageLoader, which receives the holder
        // once.
        PagingViewsHolder holder = new PagingViewsHolder();
        holder.readContainer = findViewById(R.id.read_container);
        holder.coverView = coverView;
        holder.bookDetail = bookDetailView;
        holder.screenAd = screenAdView;
        holder.payingView = payingView;
        holder.recomView = recomView;
        holder.floatCoin = floatCoinView;
        holder.headerBg = headerBg;
        holder.tailBg = backImage;
        holder.contentLayout = contentLayout;

        holder.bannerContainer = findViewById(R.id.view_banner);

        pageLoader = pageView.createPageLoader(bookShelfItem, autoOpenBook, readWordsEngine, holder);
        pageLoader.setAdRemoveListener(removeDialogListener);

        // Read mode comes from isExitChecked after the mode and local-book overrides above have
        // been applied.
        pageLoader.setReadMode(isExitChecked);
        pageLoader.setTrace(sourceTag);
        pageView.setTouchListener(new PageView.PageTouchListener() {
            @Override
            public void cancel() {

            }

            @Override
            public boolean onTouch() {
                applyCloseScreenTime();
                return hideReadMenu();
            }

            // A touch on the page during auto paging advances one page and never consumes the
            // event.
            @Override
            public boolean onTouchPage() {
                if (autoPageView.getState() == 1) {
                    autoPageView.turnNext();
                }
                return false;
            }

            @Override
            public void copyModeOpenListener(boolean isOpen) {

            }

            @Override
            public boolean isMenuShow() {
                return readMenu.getVisibility() == View.VISIBLE;
            }

            @Override
            public boolean canEnterCopyMode() {
                // Copy mode is refused in age modes 2 and 3, during auto paging (state 1), and in
                // page state 4. Otherwise it is allowed only on page types 1, 4 and 5, and a null
                // loader or page also refuses.
                if (adolescentMode == 3 || adolescentMode == 2) {
                    return false;
                }
                if (autoPageView.getState() == 1) {
                    return false;
                }
                if (pageLoader != null && pageLoader.getPageState() == 4) {
                    return false;
                }
                if (pageLoader != null) {
                    PageEntry currentPage = pageLoader.getCurrentPage();
                    if (currentPage != null) {
                        int pageType = currentPage.pageType;
                        switch (pageType) {
                            case 1:
                            case 4:
                            case 5:
                                return true;
                            default:
                                return false;
                        }
                    }
                }
                return false;
            }

            @Override
            public void hideCopySelectView() {
                if (copySelectView != null) {
                    copySelectView.hide();
                }
            }

            @Override
            public void showCopySelectView(ReadCopyCoordBean beginCoord) {
                // The selection view is shown only when a start coordinate and the book are both
                // known.
                if (copySelectView != null && beginCoord != null && bookShelfItem != null) {
                    copySelectView.showAtCoord(beginCoord, pageView, bookShelfItem.getBookId());
                }
            }

            @Override
            public void hideMenu() {
                if (readMenu != null) {
                    readMenu.closeMenu();
                }
            }

            @Override
            public void center() {
                // A center tap during auto paging stops it and reports the stop instead of opening
                // the menu. Outside auto paging, the menu is not toggled on ad pages.
                if (autoPageView.getState() == 1) {
                    if (null != bookShelfItem) {
                        HashMap<String, String> extra = new HashMap<>();
                        extra.put("bookId", String.valueOf(bookShelfItem.getBookId()));
                        BiStoreEngine.getInstance().addBiData("12-53-3", "show", BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), sourceTag, extra));
                    }
                    autoPageView.stop();
                } else {
                    if (!pageLoader.isAdPage()) {
                        toggleMenu();
                    }
                }
            }

            @Override
            public void nextPage() {
                if (pageAnimator != null) {
                    pageAnimator.start();
                }
            }

            // Going back a page closes the menu first. Both directions restart the read timer.
            @Override
            public void prePage() {
                if (readMenu != null) {
                    readMenu.closeMenu();
                }
                if (pageAnimator != null) {
                    pageAnimator.start();
                }
            }
        });

        loadUserReadTaskConfig(1);

        // The auto-page button is hidden for age type 3, read fresh from config rather than from
        // adolescentMode.
        if (ReaderConfig.instance.getUserAgeType() == 3) {
            if (readMenu != null) {
                readMenu.hideAutoPageButton();
            }
        }
        // The user read config arrives asynchronously, so applyUserConfig may run after onCreate
        // has returned.
        ReadApi.instance().getUserReadConfig(this, bookShelfItem.getBookId(), (errCode, responseObj) -> {
            applyUserConfig(errCode, responseObj);
        });


        loadAdScene(true);

        triggerAdScene(bookShelfItem.getBookId());
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered right away.
        // ACTION_TIME_TICK can only be received through a receiver registered in code like this.
        IntentFilter batteryIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(batteryReceiver, batteryIntentFilter);
        chapterView = new ChapterView(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
        chapterView.setTrace(sourceTag);
        markView = new MarkView(this);
        markView.setTrace(sourceTag);

        // The fee state comes from the intent extra, falling back to the item's own fee state. A
        // non-numeric value falls back to 0 instead of aborting setup.
        String readTaskFeeStatus = key_book_fee_state;
        if (readTaskFeeStatus == null) {
            readTaskFeeStatus = bookShelfItem.getFeeState() + "";
        }
        try {
            readMenu.initSettings(Integer.parseInt(readTaskFeeStatus));
        } catch (Exception e) {
            e.printStackTrace();
            readMenu.initSettings(0);
        }

        postK4Action(from);
        DialogManagerHolder.getInstance().push(this);

        loadCloudyProgress();
        applyCloseScreenTime();
        readVoicePagingToday = AppPrefDao.isReadVoicePagingToday();
        fullScreenRead = AppPrefDao.isFullScreenRead();

        AdManager.getInstance().clearDefaults();
        loadDataAsync();
        chapterOffset = AppPrefDao.getTodayChapterCount();
        String isNewBook = getIntent().getStringExtra("isNewBook");
        // Books flagged as new switch free reading on directly and skip the database check.
        if (!TextUtils.isEmpty(isNewBook) && "true".equals(isNewBook)) {
            isFreeReadActive = true;
        } else {
            checkBookInDatabase();
        }

        markTab.setOnClickListener(this::onReadMenuClick);

        HashMap<String, String> extraPrams = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("12-39-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", extraPrams));
        quitRecommendHelper.setBookId(bookShelfItem.getBookId());
        // The award key is today's date formatted as eight digits in yyyyMMdd form.
        awardText = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        openBookDetail2();
        initTimeTaskListener();
        goldTaskType = ReadConfigManager.getInstance().getReadTaskGoldType();
        YYLog.logE("goldTask","当前金币任务类型 == "+goldTaskType);
        setEyeshield(ReadConfigManager.getInstance().getReadSettings().isOpenEye());
        // The event pairs the book id with this activity's hash, the same value stored in
        // activityHash earlier.
        EventBus.getDefault().post(new PairEvent(bookShelfItem.getBookId(),hashCode()));
        showRecommendDialog();
    }
}
