package com.evveza.adreader.activity;

import ad.reward.AdCallbackDispatcher;
import ad.reward.RewardAdListener;
import adcallback.AdRewardCallback;
import admodel.AdInfo;
import admodel.AdItem;
import adscene.AdSceneResult;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.os.BatteryManager;
import com.evveza.adreader.ui.dialogFragment.PullActDialog;
import com.evveza.adreader.ui.main.welfare.WelfareDialogs;
import com.evveza.adreader.ui.user.login.wechat.WechatLoginActivity;
import com.evveza.adreader.view.FloatingView.FloatingView;
import com.evveza.common.ui.manager.dialog.DialogDataTask;
import com.evveza.common.ui.manager.dialog.DialogTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import app.ad.AdKvStore;
import app.ads.listener.AdCallback;
import app.buy.BuyFlowHelper;
import app.buy.DialogManagerHolder;
import app.config.AdChapterConfig;
import app.config.AdTimeSlot;
import app.model4.FlaggedText;
import app.model4.ValueHolder;
import app.model6.NextPageContentBean;
import app.settings.LaunchState;
import app.store.AppConfigHolder;
import appmode.AppModeManager;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.DialogInfo;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.CoinExcIgnoreAdBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskExtra;
import com.evveza.adreader.bean.read.ReadTaskNewBookBean;
import com.evveza.adreader.bean.read.UserAcctBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bean.task.ReadTaskConf;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.business.ReadBusiness;
import com.evveza.adreader.business.SignViewFactory;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.model.UserVipInfo;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.analytics.ReadAnalytics;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.BookDao;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.AdEnabledEvent;
import com.evveza.adreader.service.event.BookShelfEvent;
import com.evveza.adreader.service.event.CountEvent;
import com.evveza.adreader.service.event.EnabledEvent;
import com.evveza.adreader.service.event.FontDialogEvent;
import com.evveza.adreader.service.event.ImmutableTripleEvent;
import com.evveza.adreader.service.event.ImmutableValueEvent;
import com.evveza.adreader.service.event.IntValueEvent;
import com.evveza.adreader.service.event.LevelEvent;
import com.evveza.adreader.service.event.OffsetEvent;
import com.evveza.adreader.service.event.PairEvent;
import com.evveza.adreader.service.event.ProgressEvent;
import com.evveza.adreader.service.event.RangeEvent;
import com.evveza.adreader.service.event.RefreshEvent;
import com.evveza.adreader.service.event.ResetEvent;
import com.evveza.adreader.service.event.StateEvent;
import com.evveza.adreader.service.event.StringEvent;
import com.evveza.adreader.service.event.TimedTitleEvent;
import com.evveza.adreader.service.event.ToggleStateEvent;
import com.evveza.adreader.service.event.TripleEvent;
import com.evveza.adreader.service.event.TypeEvent;
import com.evveza.adreader.service.event.ValueEvent;
import com.evveza.adreader.service.event.VolumeEvent;
import com.evveza.adreader.service.pay.AliPayManager;
import com.evveza.adreader.service.pay.GooglePay;
import com.evveza.adreader.service.read.MarkEngine;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.share.ShareContent;
import com.evveza.adreader.share.ShareDetailActivity;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailPresenter;
import com.evveza.adreader.ui.dialogFragment.BaseDialogFragment2;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.main.MainTabState;
import com.evveza.adreader.ui.main.bookshelf.LocalBookChecker;
import com.evveza.adreader.ui.main.welfare.BookWelfareFragment;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.ReadFlow;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.RefreshableFragment;
import com.evveza.adreader.ui.read.SignRewardDialog;
import com.evveza.adreader.ui.read.WebViewBottomSheetDialog;
import com.evveza.adreader.ui.read.daily.BaseRewardSheet;
import com.evveza.adreader.ui.read.daily.FloatDialogController;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.ExitRecommendPresenter;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendContract;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.data.ReadTimeController;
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
import com.evveza.adreader.ui.read.voice.VoicePagingManager;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.ui.teenager.TeenagerPasswordActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.BasicModeTipManager;
import com.evveza.adreader.util.BundleClassLoaderFixer;
import com.evveza.adreader.util.CashSignInDialogHelper;
import com.evveza.adreader.util.ChapterCache;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.ReaderConstants;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.ShortcutHelper;
import com.evveza.adreader.util.StringFormatter;
import com.evveza.adreader.util.TeenagerUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.TtsResourceManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AdPopupHelper;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ContainerView;
import com.evveza.adreader.view.ReadCopySelectView;
import com.evveza.adreader.view.ToastHelper;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ViewPager.ViewListAdapter;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.adreader.view.dlg.ListenExpireDialog;
import com.evveza.adreader.view.dlg.ListenPermissionDialog;
import com.evveza.adreader.view.dlg.NewUserExitBookDialog;
import com.evveza.adreader.view.dlg.ProgressJumpDlg;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.adreader.view.dlg.TipDialog;
import com.evveza.adreader.view.dlg.TtsDownloadToastDialog;
import com.evveza.adreader.view.dlg.UnlockAutoPageDialog;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.adreader.view.dlg.base.DialogManager;
import com.evveza.common.ClickUtil;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.base.IBaseDialog;
import com.evveza.common.ui.manager.dialog.DialogJob;
import com.evveza.common.ui.manager.dialog.DialogManagerCompat;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.data.conf.FontConfig;
import com.evveza.data.conf.ReadConfig;
import com.evveza.data.conf.SignConf;
import com.evveza.data.conf.SignConfig;
import com.evveza.data.conf.SignDialogConf;
import com.evveza.data.conf.UserConfig;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sdk.AdCache;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.bean.read.ReadAdBean;
import com.evveza.sea.ad.bean.read.ReadChapterConfig;
import com.evveza.sea.ad.bean.read.ReadTaskConfig;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.handle.pop.ExitPopAdHandler;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.ad.reader.handle.reward.RewardAdRequest;
import com.evveza.sea.ad.reader.view.page.PageBannerController;
import com.evveza.sea.ad.reader.view.page.PageRewardView;
import com.evveza.sea.ad.scene.AdConfigLoader;
import com.evveza.sea.ad.touch.TouchAdManager;
import com.evveza.sea.local.view.LocalViewManager;
import com.evveza.unlock.template.UnlockTemplate;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.SubmitTask;
import com.gallatec.coroutine.flow.Task;
import com.gallatec.coroutine.flow.InlineTask;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.gallatec.multi.MultiConfigHub;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import config.ReaderConfig;
import core.AdInstance;
import core.AdView;
import event.ActionEvent;
import event.ReadEvent;
import events.BookEvent;
import events.ShelfActionEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import lint.LintSuppress;
import model.ShelfEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import reward.RewardAdCallback;

/**
 * Reading screen. It hosts the page view, menu and ad widgets, and receives the callbacks of the
 * dialogs it opens.
 */
public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback, ReadPageCallback,
        BuyFlowHelper.BuyFlowCallback, CoverView.CoverViewListener, BookDetailDialogFragment.DetailDialogListener,
        ReadAwardDialogFragment.ReadAwardListener, ExitRecommendDialog.ExitReadListener,
        QuitRecommendContract.ExitView,
        GoldExchangeDialog.ReadGoldVipListener,
        BookDetailContract.View2,
        ConfirmDialogFragment.ConfirmDialogListener,
        IgnoreAdDialog.OnIgnoreAdListener,
        ShareDialogFragment.ShareListener,
        ReadFlow.ReadFlowListener,
        BookRecommendDialog2.DlgListener,
        IDialogManager {

    private boolean autoTurnEnabled = true; // 书籍是否为免费书
    private RelativeLayout contentLayout;
    private AutoPageView autoPageView;
    private boolean isAutoPageOn = false;
    private FrameLayout errorContainer;
    // Pagination Engine
    private PageLoader pageLoader;
    // Ad Managers
    GooglePay googlePay;
    // UI Components - Overlays
    private BookDetailView bookDetailView; // Book detail overlay
    // 观看视频后
    private boolean isPendingTimeSync = false;
    private long jumpOnNewIntentTime = 0L;
    private RewardDownloadDialog coinExcDialog;
    private ListenExpireDialog dialogB;
    private NewUserExitBookDialog dialogC;
    // ================================== State & Metrics ==================================

    // App state
    boolean isFirstResume = true;
    // ================================== Data Models ==================================

    private BookShelfItem bookShelfItem;
    // 当前章节Index
    private int chapterIndex;
    private int startChapterId;
    ReadTaskBean readTask;
    //浮层
    ReadTaskBean.ReadAgeBean readAgeBean;
    FloatDialogController floatDialog;
    UserReadCfg.SevenSignLayer sevenSignLayer;
    private CloudyBookProgress cloudProgress;
    public boolean mIsTmpBook;
    public boolean isCloudyBookProgress = false; // 云书架进度是否有效
    private AppCompatTextView titleView;
    private AppCompatImageView bookmarkIcon;
    private View ignoreAdWidget;
    // ========== Reader views ==========
    private ReadMenu readMenu;
    private GuideView guideView; // Novice guide
    private CatalogGestureLayout catalogLayout;
    private ConstraintLayout constraintLayout;
    private boolean isExiting = false;
    private String sourceTag;
    // ========== Controllers ==========
    private BookDetailPresenter bookDetailController;
    // ========== TTS ==========
    TtsConfigBean ttsConfig;
    private String bookTitle;
    private boolean localBook = false;
    private boolean isDialogPending = false;
    // Page Data
    private boolean isPageAdShown = false;
    private TextView ignoreAdContent;
    private ImageView signAdFeeView;
    private boolean openedVipPage = false;
    private boolean isFreeReadActive;
    private List<NewUserExitCfg.ListBeanX.ListBean> exitRecommendList;
    private ExitRecommendPresenter quitRecommendHelper;
    ExitRecommendDialog quitController;
    private boolean ttsRewardGranted = false;
    /**
     * 累计阅读时长
     */
    private int autoReadCount = 0;
    /**
     * 阅读时长任务领取回调的时候  等级下标
     */
    private int awardLevelIndex = -1; //档位下标
    /**
     * 标记下  阅读时长任务 领取回调是否已经返回了
     */
    private boolean isAwardEnabled = true;
    ReadTaskNewBookBean newBookTask;
    ReadTaskConfig adConfig;
    UserAcctBean userAcct;
    private UserReadCfg.GoingReadConfigBean goingReadConfig;
    private boolean hasPendingRefresh;
    // ========== Exit popup fields ==========
    private boolean hasPendingPopup = false;
    private int pendingTaskValue;
    private TtsBtnConfigBean ttsBtnConfig;
    // ============= Cloudy Book Shelf =============
    private ProgressJumpDlg cloudyProgressDlg;
    private String pendingBookTag;
    AppCompatImageButton actionButton;
    private int actionCode;
    private ChapterView chapterView;
    private int pendingPosition;
    /**
     * Shortcut type the reader was opened with, or -1 when it was not opened from a shortcut.
     */
    private int shortcutType = -1;
    private AppCompatImageView actionIconView;
    private int signEntrySwitch;
    // Animators & Helpers
    private ReadTimer readTimer;
    private ImageView tipImageView;
    private ImageView signEntryView;
    private String extraBookInfo;
    private CoverView coverView;
    private String bookTipText;
    /**
     * 听书解锁页面
     */
    private ListenPermissionDialog listenPermissionDialog;
    private static final String TAG = "ReadActivity";
    private static final String GOLD_VIP_TAG = "read_gold_vip_tag";
    private static final String SIGN_TAG = "read_sign_tag";
    // ================================== Constants ==================================

    private static final String GOLD_FREE_AD_TAG = "fragment_read_gold_free_ad_tag";
    // UI views
    private YYViewPager viewPager;
    private PageView pageView;
    ImageView tailBackground;
    private ImageView backImage;
    private DLBookService.BookDownloadApi bookDownloadService;
    private static final int MSG_HIDE_TIP = 11;
    private int chapterOffset;
    private int adolescentMode;
    // Listeners & Tracking
    private TimeTaskLoop.TaskListener adolescentListener;
    private TextView markTab;
    ScreenAdView screenAdView; // Screen Ad
    private TextView chapterTab;
    private MarkView markView;
    private boolean isAutoPaging = false;
    TtsDownloadToastDialog confirmDialog;
    // 听书管理器
    VoicePagingManager voiceController;
    /**
     * Selects what event 1004 triggers: 1 for a read state change, 2 for a page change.
     */
    private int dismissCounter;
    private boolean adDisabled;
    // ================================== Feature Flags ==================================

    private boolean hasFirstPageAd; // VIP check
    private boolean readStarted;
    private long lastCoinTipTime;
    private String flipUnlockDate;
    /**
     * This field is static, so a pending dismissal set by any instance is consumed by the next
     * instance to resume.
     */
    private static boolean isCoinDialogDismissPending;
    /**
     * Session total in seconds. The day change does not reset it.
     */
    public int mThisReadTime = 0;
    private RecomView recomView;
    private PayingView payingView; // Paying view
    // ========== Misc ==========

    private int lastSkin = 2;
    private boolean isExitChecked;
    private long lastAdRequestTime = 0L;
    private String awardText = "";
    private View bottomBar;
    private View chapterHolderView;
    AppCompatImageButton backButton;
    TtsDownloadToastDialog ttsDownloadDialog;
    private boolean hasLoadedConfig;
    //无网络错误提示
    private TextView errorText;
    private ImageView errorImage;
    private AdFloatCoinView adFloatCoinView;
    private int configRefreshHours;
    private long lastConfigTime;
    private boolean isFirstShow = true;
    private int lastPageIndex = -1;
    // Feature Toggles
    private int autoBuy;
    private ImageView ignoreAdCloseView;
    private TextView ignoreAdTitle;
    private boolean autoOpenBook;
    private boolean adShowing;
    private boolean isAutoPageDlgShown;
    private boolean detailShown;
    private boolean isVipFreeBook = false;
    /**
     * Compared against ImmutableValueEvent values to tell this reader apart from other instances.
     */
    private int activityHash;
    private BookReadWordsEngine readWordsEngine;
    private boolean pendingReload = false;
    // ========== public for PageView ==========
    public final ReadBusiness readBusiness = new ReadBusiness();
    private PopupWindow popupWindow;
    private boolean coinExchangeFlag = false;
    private long lastReadTime;
    private long recordTime = 0L;
    private String launchType;
    private List<NewUserExitCfg.ListBeanX.ListBean> exitBookList;
    private boolean isGuideDisabled;
    private boolean isGuideReady = false;
    private int lastReadIndex;
    /**
     * 0 until a gold dialog is shown in this activity, then 1 after the ad-free dialog or 2 after
     * the VIP dialog. Each value blocks the other dialog, so at most one kind is offered.
     */
    private int goldTaskType;
    private int latestChapterCount = 0;
    CoroutineJob coroutineHandler;
    private int lastReadState;
    private boolean adRewardFlag = false;
    private PopupWindow adPopupWindow;
    private String rightClickCacheRange;
    private ListenExpireDialog listenExpireDialog;
    private NewUserExitBookDialog newUserExitBookDialog;
    private boolean isCatalogHidden = true;
    // message 11 hides the ignore-ad widget
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            //关闭提示
            if (msg.what == MSG_HIDE_TIP && ignoreAdWidget != null) {
                setIgnoreAdWidgetVisibility(View.GONE);
            }
        }
    };
    // Updates
    private String lastReportedDate;
    private int lastReportedType;
    // Reading Stats & Timers
    private long createTime = 0;
    private int newUserReportNum = 0;
    private long lastCheckTime = 0;
    private boolean isFirstEnter = true;
    private String pendingText = "";
    private ImageView loadingImage;
    private boolean isMenuShow;
    private boolean newBookTaskEnabled;
    private int newBookTaskReadTime;
    private FloatCoinView floatCoinView;
    private ListenPermissionDialog dialogA;
    private int teenagerReadTime;
    private int teenagerFrom;
    private String taskContent;
    private boolean showPauseVideo;
    private boolean fullScreenRead; //全屏阅读
    private int todayCount;
    private int exitCurrentTime;
    private long cancelTime;
    /**
     * While true, a key press closes the "more" menu instead of its usual action.
     */
    private boolean moreOptionShown;
    private String weekDay;
    private boolean needBackShelf = false;
    private long lastReadTickTime = 0L;
    // 当前统计阅读时长的日期 yyyyMMdd
    private String today = "";
    private ServiceConnection serviceConnection = null;
    private TextView menuIconView;
    private ImageView topSignImage;
    private boolean dialogShowing = false;
    private ReadCopySelectView copySelectView;
    public int mBookReadWords;
    // ================================== Core Dependencies ==================================

    private String bookIdKey;
    private ImageView learnBtn;
    private TextView tipTextView;
    private boolean needRefresh;
    private boolean isPageReady;
    private boolean isExitHandled = false;
    private boolean isMenuShown = false;
    private String lastBookId;
    private boolean readVoicePagingToday;
    private ContainerView containerView;
    ImageView headerBg;
    private ImageView signImage;
    private boolean passRemoveDetect;
    private boolean isBookLoaded;


    /**
     * Only code 0 is handled; on that path p must be a UserReadCfg. The config is applied first
     * and then refreshed with the flag set to true.
     */
    private void applyUserConfig(int code, Object p) {
        if (code != 0) {
            return;
        }
        UserReadCfg userReadCfg = (UserReadCfg) p;
        applyUserReadCfg(userReadCfg);
        applyReadConfig(userReadCfg, true);
    }

    /**
     * Sets isExiting before touching the views, then hides the reader, menu and guide, locks the
     * catalog and shows only the off-shelf layout with the title text. The back button and error
     * container are hidden too.
     */
    private void showBookOffShelf() { //书籍下架
        isExiting = true;
        this.titleView.setText(getString(R.string.book_already_off));
        this.contentLayout.setVisibility(View.GONE);
        this.readMenu.setVisibility(View.GONE);
        this.guideView.setVisibility(View.GONE);
        this.catalogLayout.lockCatalog();
        this.constraintLayout.setVisibility(View.VISIBLE);
        this.bookmarkIcon.setVisibility(View.GONE);
        this.errorContainer.setVisibility(View.GONE);
    }

    private void uploadNewBookId() {
        ReadApi.instance().UploadNewBookId(bookShelfItem.getBookId(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {

                if (response.getCode() != 0) {
                    return;
                }
                // isFreeReadActive is cleared only on a code 0 response; a failure leaves it
                // unchanged.
                isFreeReadActive = false;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Skipped while localBook is set. The presenter is created once and then reused.
     * The query has the form "<KEY_BOOK_ID>=<id>&<KEY_TRACE>=<url-encoded trace>", and any
     * exception is only logged.
     */
    private void loadBookDetail() {
        if (localBook) {
            return;
        }
        if (bookDetailController == null) {
            bookDetailController = new BookDetailPresenter(this);
        }
        try {
            getIntent().getStringExtra("keyBookId");
            String trace = getIntent().getStringExtra("keyIsTmpBookTrace");
            String params = BookDetailActivity.KEY_BOOK_ID + "=" + bookShelfItem.getBookId() + "&" + BookDetailActivity.KEY_TRACE + "="
                    + AppInfoUtil.urlEncode(trace);
            bookDetailController.loadDetail(params, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onReadMenuClick(View menu) {
        this.toggleMenu();
        HashMap<String, String> extraMap = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("12-39-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", extraMap));
    }

    private void showExitDialog(boolean showDlgPage) {
        if (bookShelfItem == null) {
            return;
        }
        YYLog.logD("ExitTag", "曝光阅读页退出弹窗: ");

        // Auto paging is paused while the exit dialog is up. Both cancel paths resume it, while
        // confirming an exit leaves it paused.
        if (autoPageView != null) {
            autoPageView.pauseAutoPage();
        }

        // Style 3 uses the new-user dialog, which is shown without checking isRunning. Every other
        // style uses the fragment dialog and requires the activity to be running.
        final int recommendStyle = quitRecommendHelper.getStyle();
        if (recommendStyle == 3) {
            dialogC = NewUserExitBookDialog.showAddBookDialog(this, bookShelfItem.getBookName(), !mIsTmpBook, this.bookShelfItem.getBookId(), quitRecommendHelper.getConfigId(), exitRecommendList, new NewUserExitBookDialog.ExitListener() {
                @Override
                public void clickAddBookToBookshelf() {
                    // The book is added to the cloud shelf and mIsTmpBook is cleared as soon as
                    // the request is sent, without waiting for the response. Only a code 0
                    // response marks the book as reported.
                    final CloudyBookReportBean bean = new CloudyBookReportBean(bookShelfItem);
                    EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
                    CloudyBookShelfApi.instance().updateCloudyShelf(ReadActivity.this, bean, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), bookShelfItem.getDisplayOffset(), Util.Time.millis2String(System.currentTimeMillis()), bookShelfItem.getSource(), new ApiListener() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response.getCode() != 0) {
                                return;
                            }
                            AppPrefDao.markCloudyBookReported(bean.getBookId());
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {

                        }
                    });
                    mIsTmpBook = false;
                }

                @Override
                public void clickExitCancel() {
                    if (autoPageView != null) {
                        autoPageView.resumeAutoPage();
                    }
                }

                @Override
                public void clickExitRead() {
                    // A temporary book is removed from the shelf and a deleteBook event is posted
                    // before finish(). This keeps it from surviving on the shelf after exit.
                    if (mIsTmpBook) {
                        BookShelfManager.getInstance().removeBookAndSync(bookShelfItem.getBookId(), false);
                        try {
                            EventBus.getDefault().post(new BookEvent("deleteBook", 0, bookShelfItem.getBookId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finish();
                }

                @Override
                public void clickJump(int type, String url) {
                    // Always uses the first recommendation, so exitRecommendList must hold at
                    // least one entry when this callback fires.
                    AppInfoUtil.openUrlWithTab(ReadActivity.this, exitRecommendList.get(0).getJumpUrl(), "", url);

                    //拉新用户退出引导页面自定义的曝光计算页面
                    if(exitRecommendList.get(0).getActId() == 0&& exitRecommendList.get(0).getBookId() != 0) {
                        BookExposureCache.INSTANCE.getSlot("5005").
                                recordClick(exitRecommendList.get(0).getBookId()+"");
                    }
                }

                @Override
                public void exitSystem() {
                    // Ends the whole process, not just this activity.
                    System.exit(0);
                }
            });
        } else {
            // Showing a DialogFragment after the activity has stopped can throw, so the dialog is
            // only shown while the activity is running.
            if (!isRunning) {
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            quitController = ExitRecommendDialog.newInstanceWithStyle(bookShelfItem.getBookName(),
                    bookShelfItem.getBookId(),
                    quitRecommendHelper.getConfigId(),
                    !mIsTmpBook,
                    sourceTag,
                    exitRecommendList,
                    quitRecommendHelper.getConfigStyle());
            quitController.setExitRead(showDlgPage);
            quitController.setDismissCallback(new ExitRecommendDialog.DismissCallback() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    if (autoPageView != null) {
                        autoPageView.resumeAutoPage();
                    }
                }
            });
            quitController.show(fragmentManager, "read_new_quit_tag");
        }
    }

    /**
     * 加载：云书架进度
     */
    private void loadCloudyProgress() {
        // Every path below sets isDialogPending and ends in either tryShowNewUserDialog or the
        // cloud progress dialog, including parse errors and network failure. Without user
        // permission the network call is skipped entirely.
        if (!AppPrefDao.isUserPermissionGranted()) {
            isDialogPending = true;
            this.tryShowNewUserDialog();
            return;
        }

        CloudyBookShelfApi.instance().getCloudyBookProgress(this.bookShelfItem.getBookId(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {

                if (response.getCode() != 0) {
                    isDialogPending = true;
                    tryShowNewUserDialog();
                    return;
                }
                try {
                    CloudyBookProgress bean = AppInfoUtil.toBeanViaJson(response.getData(), CloudyBookProgress.class);
                    isCloudyBookProgress = bean != null && bean.getChapterId() != 0;
                    if (isCloudyBookProgress) {
                        // The cloud progress is offered only when its chapter id is non-zero and
                        // differs from both the shelf chapter index and the current chapterIndex.
                        // It must also not have been reported for this book yet.
                        if (bean.getChapterId() != bookShelfItem.getChapterIndex() && bean.getChapterId() != chapterIndex) {
                            // 判断是否需要展示阅读进度
                            if (AppPrefDao.isCloudyBookNotReported(bookShelfItem.getBookId())) {
                                // applyProgress touches views, so it is posted to the UI thread.
                                // The return skips the fallback dialog because the progress dialog
                                // replaces it.
                                YYHandler.getInstance().runOnUi(() -> applyProgress(bean));
                                return;
                            }
                        }
                    }
                    isDialogPending = true;
                    tryShowNewUserDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    isDialogPending = true;
                    tryShowNewUserDialog();
                }
            }

            private void applyProgress(CloudyBookProgress bean) {
                // Step 4 marks the guide as finished and hides it so it cannot overlap the
                // progress dialog. refreshMenuState waits for this same step.
                AppPrefDao.setReadGuideStep(4);
                ReadActivity.this.guideView.hide();
                cloudProgress = bean;
                isDialogPending = true;
                // 云书架阅读进度
                showChapterJumpDialog();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                isDialogPending = true;
                tryShowNewUserDialog();
            }
        });

    }

    // 设置文字大小
    private void applyFontSize(int i) {
        // Loader and menu may not exist yet, so each is updated only if present. The persisted
        // font config is always updated, and the click is reported with the chosen type.
        if (pageLoader != null) {
            pageLoader.setFontType(i);
        }
        if (readMenu != null) {
            readMenu.setFont(i);
        }
        MultiConfigHub.INSTANCE.get(FontConfig.class).setFontType(i);
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("type", i + "");
        extraMap.put("action", "1");
        BiStoreEngine.getInstance().addBiData("12-69-4", "click", BiStoreEngine.getInstance().buildQueryMap(i, sourceTag, extraMap));
    }

    /**
     * Free minutes default to 30 and are replaced only by a positive unlockMinute. A jump URL
     * without "http" is treated as a relative path and gets the host prefixed.
     */
    private void showVipDialog(long showDialogInterval) {
        String str = ActionUrl.URL_AD_VIP;
        int freeMin = 30;
        if (ttsConfig != null) {
            if (ttsConfig.getUnlockMinute() > 0) {
                freeMin = ttsConfig.getUnlockMinute();
            }
            if (ttsConfig.getVipJumpUrl().length() > 0) {
                if (ttsConfig.getVipJumpUrl().contains("http")) {
                    str = ttsConfig.getVipJumpUrl();
                } else {
                    str = "https://reader.example" + ttsConfig.getVipJumpUrl();
                }

                if (str.contains("?")) {
                    bookShelfItem.getBookId();
                } else {
                    bookShelfItem.getBookId();
                }
            }
        }
        // A copy of freeMin is kept for the callbacks below, since Java lambdas and anonymous
        // classes need an effectively final value.
        int finalFreeMin = freeMin;
        // Only one expiry dialog exists at a time. The dismiss listener clears dialogB so that the
        // next call can build a fresh one.
        if (dialogB == null || !dialogB.isShowing()) {
            dialogB = ListenExpireDialog.newInstance(this, bookShelfItem, freeMin, showDialogInterval,
                    new ListenExpireDialog.ListenExpireListener() {
                        @Override
                        public void clickOpenVipButton() {
                            openedVipPage = true;
                            RechargeVipActivity.start(ReadActivity.this, bookShelfItem.getBookId()+"", bookShelfItem.getBookSource());

                        }

                        @Override
                        public void clickRewardVideo(ListenExpireDialog dialog) {
                            String readTaskJson = AppUtils.buildTaskReportJson(ReadActivity.this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
                            RewardAdHandler handler = new RewardAdHandler(22, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), readTaskJson);
                            handler.setAdListener(new RewardAdCallback() {
                                @Override
                                public void onAdPreload() {
                                    AdCallbackDispatcher.dispatchPreload(this);
                                }

                                @Override
                                public void onAdShow(AdItem ad) {
                                    AdCallbackDispatcher.onRewardGranted(this, ad);
                                }

                                @Override
                                public void onAdHide() {
                                    AdCallbackDispatcher.onAdComplete(this);
                                }

                                @Override
                                public void onError(int code, String message) {

                                }

                                @Override
                                public void onAdClose(boolean isReward, boolean isError) {
                                    AdCallbackDispatcher.showRewardHint(this, isReward, isError);
                                    // Re-runs the resume logic only for a rewarded close while the
                                    // activity is still running, so the unlocked state is picked
                                    // up.
                                    if (isReward && isRunning) {
                                        ReadActivity.this.onResume();
                                    }
                                }

                                @Override
                                public void onReward(Context context, AdRequest2 adRequest) {
                                    // Stores the time until which listening is unlocked. For
                                    // example, 30 minutes gives now + 30 × 60 × 1000 = now +
                                    // 1,800,000 ms; the 1000L makes the product a long.
                                    AppPrefDao.setTtsRewardVideoViewTime(finalFreeMin * 60 * 1000L + System.currentTimeMillis());
                                    if (dialogB != null) {
                                        try {
                                            dialogB.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    isPendingTimeSync = true;
                                    AppPrefDao.incrementTtsRewardVideoCount();
                                    BiReporter.reportTts(ReadActivity.this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 15, "show", finalFreeMin + "", bookShelfItem.getSource());
                                }
                            });
                            handler.show(ReadActivity.this);
                        }

                        @Override
                        public void onClose() {
                        }
                    });
            dialogB.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogB = null;
                }
            });
        }
    }

    /**
     * Returns 0 when the info, its list or a matching id is missing. Otherwise the count of the
     * first entry with that id is returned.
     */
    private int getDialogCount(DialogInfo dialogInfo, int id) {
        if (dialogInfo == null || dialogInfo.getDialogList() == null || dialogInfo.getDialogList().size() <= 0) {
            return 0;
        }
        for (int i = 0; i < dialogInfo.getDialogList().size(); i++) {
            if (dialogInfo.getDialogList().get(i).getId() == id) {
                return dialogInfo.getDialogList().get(i).getCount();
            }
        }
        return 0;
    }

    // 在主线程设置文字大小
    private void applyFontSizeOnUi(int step, String name, String baseUrl) {
        // Posted to the UI thread because applyFontSize updates views.
        YYHandler.getInstance().runOnUi(() -> applyFontSize(step));
    }

    /**
     * The menu only pops up once the read guide has reached step 4 and the loader is on the
     * recommendation page. The flag passed to showMenu is true when auto paging is in state 1 or
     * 2, and auto paging is then paused.
     */
    private void refreshMenuState() {
        // 引导顺序弹
        if (AppPrefDao.getReadGuideStep() < 4) {
            return;
        }

        if (readMenu == null || pageLoader == null || !pageLoader.isRecomPage()) {
            return;
        }
        readMenu.showMenu(autoPageView.getState() == 1
                || autoPageView.getState() == 2);
        if (bookDetailView != null) {
            bookDetailView.showTipsView();
        }
        autoPageView.pauseAutoPage();
    }

    // 阅读皮肤颜色的转换
    private int getSkinBgColor(int skin) {
        // A skin of 0 means the saved reading setting is used. Skins 2 and 7 share a colour, as do
        // 4 and 8, and any unlisted value falls back to black.
        if (skin == 0) {
            skin = ReadConfigManager.getInstance().getReadSettings().getSkin();
        }
        if (skin == 1) {
            return R.color.color_E0EDD3;
        } else if (skin == 2 || skin == 7) {
            return R.color.color_FCF1D8;
        } else if (skin == 3) {
            return R.color.color_FFFFFF;
        } else if (skin == 4 || skin == 8) {
            return R.color.color_FFEFED;
        } else if (skin == 5) {
            return R.color.color_2B2623;
        } else {
            return R.color.color_000000;
        }
    }

    private void dismissPageAd() {
        // The ad is removed before the coin state is reloaded.
        removeReadPageAd();
        reloadCoinState();
    }

    // 广告宫格点击
    private void onAdGridClick(AdSiteConfig config, int localTitleIndex, View v) {
        HashMap<String, String> extra = new HashMap<>();
        int gridType = pageLoader.gridAdState.getGridType();
        String adType = pageLoader.gridAdState.isLive()?"live":"other";
        extra.put("gridType",String.valueOf(gridType));
        extra.put("adType",adType);
        BiStoreEngine.getInstance().addBiData("12-23-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", extra));
        // After the click is reported, the grid click goes through the same path as ignoring the
        // ad, with type 1.
        ignoreAd(localTitleIndex, 1);
    }

    private void onPageChanged(int curChapterIndex) {
    }

    private void onPageAdCallback(int action, Object obj) {
        // Only action 0 dismisses the page ad, and the dismissal runs on the UI thread.
        if (action != 0) return;
        YYHandler.getInstance().runOnUi(() -> dismissPageAd());
    }

    private void showRecommendDialog() {

        // Nothing is shown in audit mode, with an empty recommendation list, or on the first login
        // while a deeplink is still unfinished.
        if (AppConfigHolder.instance.isAuditMode()) {
            return;
        }

        List<BookShelfRecommend._$5Bean> recommendBeanList = AppConfigCache.getInstance().getShelfRecommendList();
        if (recommendBeanList == null || recommendBeanList.isEmpty()) {
            return;
        }
        if ("1".equals(AppPrefDao.getLoginCount()) && AppPrefDao.isDeeplinkNotFinish()) {
            return;
        }
        DialogInfo dialogInfo = getDialogInfo();


        for (int i = 0; i < recommendBeanList.size(); i++) {
            final BookShelfRecommend._$5Bean n = recommendBeanList.get(i);
            int showCount = getDialogCount(dialogInfo, n.getId());
            // Only entries shown fewer times than their popCount are considered. Each check below
            // returns from the whole method, so one failing entry stops the scan of later entries.
            if (showCount < n.getPopCount()) {
                String line = n.getPopPosition();
                if (!line.contains(String.valueOf(6))) {
                    return;
                }

                if (n.getList() == null || n.getList().isEmpty() || n.getList().get(0) == null) {
                    return;
                }

                // 阅读页展示什么样式
                if (n.getList().get(0).getType() != 1 && AppConfigHolder.instance.getReadPageStyle() == 4) {
                    return;
                }

                BaseFlow<BookShelfRecommend._$5Bean> flow = CoroutineHandler.createFlow(new Task<BookShelfRecommend._$5Bean>() {
                    @Override
                    public BookShelfRecommend._$5Bean submit() {
                        return n;
                    }
                });
                // Every entry that passes all checks is queued, so more than one dialog can be
                // offered in a single call. The offer is posted to the main thread.
                DialogJob<BookRecommendDialog2> dialogJob = DialogJob
                        .Create(BookRecommendDialog2.class, flow.thread(Dispatcher.MAIN), 2);
                dialogJob.setOnSuccessListener(dialog -> showRecommendDialog(n, dialog));
                CoroutineHandler.post(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        DialogManagerCompat.getDialogManagerCompat(ReadActivity.this).offer(dialogJob);
                    }
                });

            }
        }
    }

    private NextPageContentBean getPageInfo() {
        // Returns null while there is no page loader.
        return pageLoader == null ? null : pageLoader.getCurrentPageInfo();
    }

    private void signIn(SignData signData, boolean adSign) {
        if (signData == null) {
            return;
        }

        int levelId = signData.getLevelId();
        List<SignData.Prize> prizes = signData.getPrizes();

        // levelId is 1-based, so at least levelId prizes are needed before reading index
        // levelId-1; for example, level 3 needs three prizes and reads index 2. A null list or a
        // level below 1 posts nothing.
        if (levelId < 1 || prizes == null || prizes.size() < levelId) {
            return;
        }
        SignData.Prize prize = prizes.get(levelId-1);
        // This writes sign way 2 into the prize object held by signData, so anything reading the
        // same SignData later also sees the ad sign way.
        if (adSign) {
            prize.setSignWay(2);
        }


        // Sign way 2 or an ad sign always posts the dialog and is not limited by the pop count.
        if (prize.getSignWay() == 2 || adSign) {
            signTask.setData(signData);
            postDialog(signTask);
        } else {
            // Only for other sign ways: a pop count of 0 never shows the dialog, and -1 shows it
            // without limit. Any other value allows it only while the stored dialog count is below
            // it; with a count of 3 and 3 dialogs already shown, this returns.
            int exposeType = MultiConfigHub.instance.get(SignConf.class).getPopCount();
            if (exposeType == 0) {
                return;
            }
            if (exposeType != -1 && exposeType <= SignDialogConf.getSignDlgCount()) {
                return;
            }
            signTask.setData(signData);
            postDialog(signTask);
        }
    }

    private static void postSignRefreshEvent() {
        EventBus.getDefault().post(new BusBooleanEvent(1101, true));
    }

    /**
     * Type 1 sets the task timer and the button description; any other type only updates the
     * timer. A non-zero code, an unparsable body or a failure changes nothing.
     */
    private void loadUserReadTaskConfig(int type) {
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                UserReadCfg cfg = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (cfg == null) {
                    return;
                }
                autoReadCount = cfg.getDailyReadAge();
                Log.e("read_sign", "mTodayReadTime1 == " + autoReadCount);
                bookTipText = cfg.sevenSignText;
                // Only the view change is posted to the main dispatcher. The sign entry shows only
                // when the user has not signed today, the tip text is non-empty and the switch
                // equals 1.
                CoroutineHandler.post(Dispatcher.MAIN, () -> {
                    boolean signedToday = SignDialogConf.hasSignedToday(AppPrefDao.getUserId());
                    signEntryView.setVisibility(!signedToday && !TextUtils.isEmpty(bookTipText)
                            && signEntrySwitch == 1 ? View.VISIBLE : View.GONE);
                });

                if (type == 1) {
                    bookTitle = cfg.getFirstLoginButtonDesc();
                    if (cfg.getTaskTimer() != null && readTimer != null) {
                        readTimer.setTaskTimer(cfg.getTaskTimer());
                    }
                } else {
                    if (cfg.getTaskTimer() != null && readTimer != null) {
                        readTimer.updateTaskTimer(cfg.getTaskTimer());
                    }
                }
                if (cfg.getTaskReadAge() != null) {
                    readTask = cfg.getTaskReadAge();
                }
                if (cfg.getTaskNewBook() != null) {
                    newBookTask = cfg.getTaskNewBook();
                    // Duration is converted from minutes to seconds: 5 becomes 300.
                    actionCode = cfg.getTaskNewBook().getDuration().intValue() * 60;
                }

                goingReadConfig = cfg.getOnGoingRead();
                ReadStateManager.getInstance().setExchangeChange(cfg.getCoinExchange());
                ReadStateManager.getInstance().setSessionKey(cfg.getSevenSignAdFeePopText());
                MultiConfigHub.instance.get(SignConf.class).setSevenSignCfgId(String.valueOf(cfg.getSevenSignCfgId()));

                // The free-ad exchange count and the coin balance are kept in DefaultKV so they
                // can be read outside this response.
                if (cfg.getCoinExchange() != null && cfg.getCoinExchange().getExchangeFreeAds() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_coin_exc_ignore_ad_count",
                                    cfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }

                if (cfg.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_user_coin_num",
                                    cfg.getAcct().getCoins());
                }

                // The VIP exchange read config is built only when switch and level data are both
                // present; otherwise adConfig and userAcct keep their earlier values.
                if (cfg.getCoinExchange() != null && cfg.getCoinExchange().getExchangeVip() != null
                        && cfg.getCoinExchange().getExchangeVip().getReadPopupSw() != null
                        && cfg.getCoinExchange().getExchangeVip().getLevelList() != null
                        && cfg.getCoinExchange().getExchangeVip().getLevelList().size() > 0) {
                    // The level list is copied before sorting so the config's own list keeps its
                    // order. The ascending sort by coins puts the cheapest level at index 0, so
                    // 300/100/200 becomes 100/200/300.
                    List<CoinExcChangeBean.LevelListBean> levelList = new ArrayList<>();
                    levelList.addAll(cfg.getCoinExchange().getExchangeVip().getLevelList());
                    Collections.sort(levelList, (a, b) -> a.getCoins() - b.getCoins());
                    CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSw =
                            cfg.getCoinExchange().getExchangeVip().getReadPopupSw();
                    adConfig = new ReadTaskConfig();
                    adConfig.readTime = readPopupSw.getReadAge();
                    adConfig.enabled = readPopupSw.getStatus() == 1;
                    adConfig.amount = levelList.get(0).getAmount();
                    adConfig.name = levelList.get(0).getName();
                    userAcct = cfg.getAcct();

                    // pageLoader may not exist yet; adConfig still holds the value.
                    if (pageLoader != null) {
                        pageLoader.setReadTaskConfig(adConfig);
                    }
                }

                // When present, the read-age bean's daily value replaces the one set from
                // getDailyReadAge above, and the task level is recalculated from it.
                if (cfg.getReadAge() != null) {
                    readAgeBean = cfg.getReadAge();
                    autoReadCount = readAgeBean.getDailyReadAge();
                    Log.e("read_sign", "mTodayReadTime2 == " + autoReadCount);

                    updateReadTaskLevel();
                }

                if (cfg.getSevenSignLayer() != null) {
                    sevenSignLayer = cfg.getSevenSignLayer();
                    Log.e("read_sign","签到浮层 总次数 == " + sevenSignLayer.getShowTotalCnt()
                    + "    单日次数 == "+ sevenSignLayer.getCurDayShowCnt()
                    + "    间隔 == "+ sevenSignLayer.getInterval()
                    + "    阅读时间 == "+ sevenSignLayer.getReadeAge());
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });

    }

    /**
     * The event's end index is used as the menu's fee state.
     */
    private void onFeeStateEvent(RangeEvent rangeEvent) {
        readMenu.setFeeState(rangeEvent.getEndIndex());
    }

    /**
     * This is a one-shot prompt. The progress is copied into finals and the field is cleared, so
     * the dialog is not offered again. Until guideStep reaches 4 it returns with the progress
     * kept, so a later call can still show it.
     */
    private void showChapterJumpDialog() {
        if (cloudProgress == null) {
            return;
        }
        if (EvveZaApplication.getInstance().guideStep < 4)
            return;
        final String chapterName = cloudProgress.getChapterName();
        final int chapterId = cloudProgress.getChapterId();
        final int offset = cloudProgress.getOffset();
        cloudProgress = null;
        // The cover is hidden and the detail view released while the jump dialog is up. Both
        // callbacks clear the dialog reference and try to restore them.
        if (coverView != null && coverView.isShowing())
            coverView.hide();
        if (bookDetailView != null && bookDetailView.isShowing()) {
            bookDetailView.release();
        }
        cloudyProgressDlg = ProgressJumpDlg.create(ReadActivity.this, chapterName, new ProgressJumpDlg.ProgressJumpListener() {
            @Override
            public void onCancel() {
                cloudyProgressDlg = null;
                if (coverView != null && coverView.isShowing())
                    coverView.show();
                if (bookDetailView != null && bookDetailView.isShowing())
                    bookDetailView.scheduleTipsHide();
            }

            @Override
            public void onJump() {
                // The saved offset is passed through together with the chapter id.
                pageLoader.jumpTo(chapterId, offset);
                cloudyProgressDlg = null;
                if (coverView != null && coverView.isShowing())
                    coverView.show();
                if (bookDetailView != null && bookDetailView.isShowing())
                    bookDetailView.scheduleTipsHide();
            }
        });
    }

    /**
     * isAwardEnabled stays false while the claim is in flight. Only a response with code 0 sets it
     * back, so onFailure or a non-zero code leaves it false. The level sent is the current index
     * plus one; an index of 1 requests level "2".
     */
    private void receiveReadTimeReward(List<ReadTaskBean.ReadAgeBean.ListBean> list, ReadTaskBean.ReadAgeBean.ListBean currentNode) {
        isAwardEnabled = false;
        int level = awardLevelIndex + 1;
        ReadApi.instance().requestDailyReadTimeTask(ReadActivity.this, String.valueOf(level), new ApiListener() {
            @Override
            public void onFailure(int code, String message) {
                YYLog.logE("readTimeTask", "readActivity领取回调 领取失败 code== " + code + "    message == " + message);
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    isAwardEnabled = true;
                    // By this point the claim flag is already reset, so a stopped activity skips
                    // only the toast, the node status and the report.
                    if (!isRunning) {
                        return;
                    }
                    String contentStr;
                    // At or past the last level, the toast uses the claimed node's duration and
                    // the index restarts at -1. Otherwise the toast describes the next level,
                    // list[index+1], and the index moves forward by one.
                    if (awardLevelIndex >= list.size() - 1) {
                        contentStr = getResources().getString(R.string.toast_read_time, String.valueOf(currentNode.getDuration()));
                        awardLevelIndex = -1;
                    } else {
                        ReadTaskBean.ReadAgeBean.ListBean listBean = list.get(awardLevelIndex + 1);
                        if (listBean.getType() == 1) {
                            contentStr = getResources().getString(R.string.toast_read_time_and_coin, String.valueOf(listBean.getDuration()), String.valueOf(listBean.getAmount()));
                        } else {
                            // 现金类型：amount 以分为单位，换算成元显示
                            float amount = listBean.getAmount() / 100.0f;
                            // For example, 150 becomes 1.5f and is shown as "1.50".
                            String cash_amount = String.format("%.2f", amount);
                            YYLog.logE("readTimeTask", "readActivity领取回调  现金类型  现金 == " + listBean.getAmount() + "    amount == " + amount + "    cash_amount == " + cash_amount);
                            contentStr = getResources().getString(R.string.toast_read_time_and_coin_cash, String.valueOf(listBean.getDuration()), cash_amount);
                        }
                        awardLevelIndex++;
                    }
                    String finalContentStr = contentStr;
                    // The toast is shown on the UI thread. The cast expects response data to be a
                    // Double, and any exception here is caught, so the toast is just skipped.
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            YYLog.logE("readTimeTask", "readActivity领取回调  toast提示 类型 == " + currentNode.getType() + "    contentStr == " + finalContentStr + "    response.getData == " + response.getData());
                            ToastUtil.showRewardToast(ReadActivity.this, ((Double) response.getData()).intValue(), finalContentStr, currentNode.getType(), Toast.LENGTH_LONG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    currentNode.setStatus(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", AppPrefDao.getUserId());
                    map.put("time", currentNode.getDuration() + "");
                    map.put("amount", currentNode.getAmount() + "");
                    map.put("type", currentNode.getType() + "");
                    map.put("state", "1");

                    BiStoreEngine.getInstance().addBiData("12-55-1", "show",
                            BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), "", map)
                    );
                } else {
                    // A non-zero code restarts the level index at -1 and leaves isAwardEnabled
                    // false.
                    awardLevelIndex = -1;
                    YYLog.logE("readTimeTask", "阅读时长任务领取回调  接口异常停止调用 code == " + response.getCode() + "    message == " + response.getMsg());
                }
            }
        });
    }

    private void refreshPage(String chapterId) {
        if (pageLoader != null) {
            // The last argument is false only when shortcutType is -1.
            pageLoader.openBook(bookShelfItem, chapterId, shortcutType != -1);
            initChapterViewPager();

            bindDLBookService();
            chapterView.setCurrentChapter(bookShelfItem.getChapterIndex(), false);
            if (readTimer != null) {
                readTimer.startTimer();
            }
        }
    }

    /**
     * Without a network, only a toast is shown. The unlock time defaults to 20 minutes and is
     * replaced only by a positive unlockMinute.
     */
    private void showUnlockDialog(int unlockType) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(this, "无网络，请稍后重试", Toast.LENGTH_SHORT);
            return;
        }

        String url = ActionUrl.URL_AD_VIP;
        int forbidTime = 20;
        if (ttsConfig != null){
            if (ttsConfig.getUnlockMinute() > 0) {
                forbidTime = ttsConfig.getUnlockMinute();
            }
            if (ttsConfig.getVipJumpUrl().length() > 0) {
                url = ttsConfig.getVipJumpUrl();
                // A URL without "http" is treated as a path and given the host prefix. bookId is
                // appended with "&" if a query already exists, otherwise with "?".
                if (!url.contains("http")) {
                    url = "https://reader.example" + url;
                }

                if (url.contains("?")) {
                    url += "&bookId=" + bookShelfItem.getBookId();
                } else {
                    url += "?bookId=" + bookShelfItem.getBookId();
                }
            }
        }

        // This is a final copy of the unlock minutes for the ad callbacks.
        final int minutes = forbidTime;
        // With no button config, no dialog is created and listenPermissionDialog keeps its
        // previous value.
        if (ttsBtnConfig == null) return;
        listenPermissionDialog = ListenPermissionDialog.show(this, bookShelfItem, unlockType, forbidTime,
                ttsBtnConfig.ttsVipBtnOpen(), ttsBtnConfig.ttsRewardVideoBtnOpen(),
                new ListenPermissionDialog.OnListenPermissionListener() {

                    @Override
                    public void clickCoinExc() {
                        CoinExchangeDialog.newInstance(4, "12-38-1")
                                .show(ReadActivity.this.getSupportFragmentManager(), "dlg_coin_exc");
                    }

                    @Override
                    public void clickOpenVipButton() {
                        // This flag is set before the VIP recharge page starts.
                        isPageAdShown = true;
                        RechargeVipActivity.start(ReadActivity.this, String.valueOf(bookShelfItem.getBookId()), bookShelfItem.getBookSource());
                    }

                    @Override
                    public void clickRewardVideo(ListenPermissionDialog dialog, int taskType) {

                        String taskBody = AppUtils.buildTaskReportJson(ReadActivity.this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());

                        RewardAdHandler rewardAd = new RewardAdHandler(22, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), taskBody);
                        rewardAd.setAdListener(new RewardAdCallback() {
                            @Override
                            public void onAdPreload() {
                                AdCallbackDispatcher.dispatchPreload(this);
                            }

                            @Override
                            public void onAdShow(AdInstance instance) {
                                AdCallbackDispatcher.onRewardGranted(this, instance);
                            }

                            @Override
                            public void onAdHide() {
                                AdCallbackDispatcher.onAdComplete(this);
                            }

                            @Override
                            public void onReward(Context context, AdRequest2 request) {
                                // The reward stays valid until now plus the unlock time in
                                // milliseconds: 20 minutes adds 1,200,000 ms. The 1000L makes the
                                // multiplication long.
                                AppPrefDao.setTtsRewardVideoViewTime(minutes * 60 * 1000L + System.currentTimeMillis());
                                ttsRewardGranted = true;

                                AppPrefDao.incrementTtsRewardVideoCount();
                                BiReporter.reportTts(ReadActivity.this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 15, "show", minutes + "", bookShelfItem.getSource());
                                Map<String, String> params = new HashMap<>();
                                params.put("type", taskType + "");
                                BiStoreEngine.getInstance().addBiData("12-38-4", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", params));
                            }

                            @Override
                            public void onAdClose(boolean playComplete, boolean fromHide) {
                                AdCallbackDispatcher.showRewardHint(this, playComplete, fromHide);

                                // onResume is re-run only for a fully played ad while the activity
                                // is still running.
                                if (playComplete && isRunning)
                                    ReadActivity.this.onResume();
                            }

                            @Override
                            public void onError(int code, String message) {

                            }
                        });
                        rewardAd.show(ReadActivity.this);
                    }

                    @Override
                    public void onClose() {

                    }
                });
        listenPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The reference is dropped on dismiss, so it is non-null only while a dialog
                // exists.
                listenPermissionDialog = null;
            }
        });
    }

    /**
     * Every element passed in must be a RefreshableFragment, or the cast throws
     * ClassCastException; only refresh() is called on it.
     */
    private static void notifyFragmentRefresh(Fragment element, int volumeId, Object volume) {
        ((RefreshableFragment) element).refresh();
    }

    private void showSuccessiveReadTimeTask(int currentMinute, List<UserReadCfg.ReadTaskLevelBean> successiveReadTimeTask, UserReadCfg.ReadTaskLevelBean robTimeRewardLevelBean) {
        ReadApi.instance().requestSuccessiveReadTimeTask(ReadActivity.this, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response != null) {
                    // A nonzero code leaves the task open and logs nothing, so none of the steps
                    // below run.
                    if (response.getCode() != 0) {
                        return;
                    }
                    // Once the activity is no longer running, the reward is neither toasted nor
                    // recorded.
                    if (!isRunning) {
                        return;
                    }
                    //单个任务连续阅读奖励
                    String contentStr;
                    // currentMinute indexes the level list. While a later level exists, the toast
                    // names the next level's minutes and coins: with 3 levels and currentMinute 0
                    // it shows "2" and the coins of element 1. The last level shows only
                    // currentMinute + 1.
                    if (currentMinute < successiveReadTimeTask.size() - 1) {
                        contentStr = getResources().getString(R.string.toast_succession_read_time_and_coin, String.valueOf(currentMinute + 2), String.valueOf(successiveReadTimeTask.get(currentMinute + 1).getCoins()));
                    } else {
                        contentStr = getResources().getString(R.string.toast_succession_read_time, String.valueOf(currentMinute + 1));
                    }

                    // The toast is posted to the UI handler rather than shown from inside this
                    // network callback.
                    YYHandler.getInstance().runOnUi(() -> showContentToast(contentStr, response));
                    //关闭任务
                    goingReadConfig.setLevelId(-1);
                    robTimeRewardLevelBean.setStatus(2);
                    //连续阅读时间任务显示 12-55-2
                    {
                        HashMap<String, String> bag = new HashMap<>();
                        bag.put("uid", AppPrefDao.getUserId());
                        bag.put("time", String.valueOf(currentMinute + 1));
                        bag.put("coin", String.valueOf(robTimeRewardLevelBean.getCoins()));
                        BiStoreEngine.getInstance().addBiData("12-55-2", "show",
                                BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), "", bag));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            private void showContentToast(String contentStr, ApiResponse response) {
                //领取奖励显示
                try {
                    YYLog.logE("readTimeTask", "连续阅读任务 toast提示 领取回调" + " 类型 == " + 1 + "    contentStr == " + contentStr);
                    // The reward amount must arrive as a Double. Any other type throws, the catch
                    // swallows it, and no toast appears.
                    ToastUtil.showRewardToast(ReadActivity.this, ((Double) response.getData()).intValue(), contentStr,
                            1, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The checks run in priority order: a first-page ad gives 1 even when ads are closed or
     * disabled; closed ads give 2, then adDisabled gives 3, and 4 only when none apply.
     */
    private int getReadStatus() {
        if (hasFirstPageAd) {
            return 1;
        }
        if (AppConfigCache.getInstance().isAdClosed()) {
            return 2;
        }
        if (adDisabled) {
            return 3;
        }
        return 4;
    }

    private void reloadCoinState() {
        if (pageLoader != null) {
            pageLoader.resumeRecomIfAd();
        }
    }

    private void applyBookDetail(String readPageKind, int childId, Object seatId) {
        // A null result still writes empty strings rather than null. That lets the null check in
        // refreshReadPage pass on the next call, so the detail is not fetched again.
        BookInfo bookInfo = seatId != null ? (BookInfo) seatId : null;
        if (bookInfo != null) {
            bookShelfItem.setAuthor(bookInfo.getAuthor());
            bookShelfItem.setCopyrightName(bookInfo.getCopyrightName());
        } else {
            bookShelfItem.setAuthor("");
            bookShelfItem.setCopyrightName("");
        }

        // The page refresh is posted to the UI handler because this runs from the detail request
        // callback.
        YYHandler.getInstance().runOnUi(() -> refreshPage(readPageKind));
    }

    private void onStatusUpdate(int newMode) {
    }

    private void refreshReadPage(String readPageKind) {
        if (bookShelfItem == null) {
            return;
        }

        if (bookShelfItem.getAuthor() == null || bookShelfItem.getCopyrightName() == null) {
            ShelfApi.instance().getBookDetail(this, bookShelfItem.getBookId(),
                    bookShelfItem.getChapterIndex(), (childId, seatId) -> applyBookDetail(readPageKind, childId, seatId));
            return;
        }

        if (pageLoader != null) {
            // The last flag is true unless shortcutType is -1.
            pageLoader.openBook(bookShelfItem, readPageKind, shortcutType != -1);
            // The catalog pager is built after openBook, so the chapter and mark views receive the
            // opened book.
            initChapterViewPager();

            bindDLBookService();
            chapterView.setCurrentChapter(bookShelfItem.getChapterIndex(), false);
            if (readTimer != null) {
                // The timer starts last, only after the book, catalog and download service are set
                // up.
                readTimer.startTimer(); //开启计时器
            }
        }
    }

    private void initReadPageData() {
        showRewardAd14();
        showRewardAd48();
        showRewardAd55();

        showRewardAd59();
        showRewardAd61();

        showRewardAd64();

        AdManager.getInstance().notifyHandler(bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), 667);
        AdManager.getInstance().notifyHandler(bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), 51);
    }

    /**
     * 章节目录和书签列表ViewPager初始化
     */
    private void initChapterViewPager() {

        viewPager = findViewById(R.id.chapter_view_pager);


        // These tabs are the only way to switch pages, because swiping is disabled below.
        chapterTab.setOnClickListener((view) -> {
            onClickFirstTab(view);
        });

        markTab.setOnClickListener((view) -> {
            onSecondPageClick(view);
        });


        ArrayList<View> pageViews = new ArrayList<>();

        ChapterView.CatalogListener listener = new ChapterView.CatalogListener() {
            @Override
            public void gotoChapter(int i) {
                // In state 2 auto paging is stopped first, so it does not keep flipping from the
                // old position after the jump.
                if (autoPageView.getState() == 2) {
                    autoPageView.stop();
                }

                // A blocked chapter only shows the toast. The page, menu, cache and read state are
                // all left unchanged.
                if (!isCanFlipChapter(bookShelfItem.getBookId(), i, bookShelfItem.getFeeState())) {
                    ToastUtil.showToast(ReadActivity.this, "只有会员才可以离线看书", Toast.LENGTH_SHORT);
                    return;
                }

                // The catalog hides only when openChapter reports success. The menu index, chapter
                // cache and read state below are updated either way.
                if (pageLoader.openChapter(i, true)) {
                    catalogLayout.hide();
                }
                if (readMenu != null) {
                    readMenu.setCurChapterIndex(i - bookShelfItem.getBookId() - 1);
                }

                //加载指定章节缓存
                ChapterCache.INSTANCE.cacheChapterAsync(viewPager.getContext(), AppPrefDao.getUserId(),
                        String.valueOf(bookShelfItem.getBookId()), String.valueOf(i));
                updateChapterReadState(i);

            }

            @Override
            public void gotoMark(BookMarkItem bookMarkItem) {
                catalogLayout.hide();
                pageLoader.gotoBookMark(bookMarkItem);
            }

            @Override
            public int getDLCurrentChapterId() {
                // Returns 0 while no download service is bound.
                if (bookDownloadService != null) {
                    return bookDownloadService.getCurrentChapterId(bookShelfItem.getBookId());
                }
                return 0;
            }

            @Override
            public MarkEngine getMarkEngine() {
                return pageLoader.getMarkEngine();
            }

            @Override
            public void checkTopMark() {
                onScrollAnimFinish();
            }

            @Override
            public boolean isFinished() {
                return bookShelfItem.isFinished();
            }

            @Override
            public void changePushState() {
                String msg;
                if (ReadStateManager.getInstance().pushSwitchState == 1) {
                    msg = "已开启更新通知";
                } else {
                    msg = "已关闭更新通知";
                }

                ToastUtil.showToast(ReadActivity.this, msg, Toast.LENGTH_SHORT);

                if (chapterView != null) {
                    chapterView.refreshPushState();
                }
                if (markView != null) {
                    markView.refreshPushIcon();
                }
            }

            @Override
            public void setChapterCount(int i) {
                if (pageLoader != null) {
                    pageLoader.setSelectedIndex(i);
                    pageLoader.adPageController.chapterCount = i;
                }
                if (readMenu != null) {
                    readMenu.refreshProgressMax();
                }
            }

            @Override
            public void setMarkState(String lastChapterName, int chapterNum, int finish) {
                if (markView != null) {
                    markView.showChapterStatus(lastChapterName, chapterNum, finish);
                }
            }

            @Override
            public void toBookDetailPage() {
                // In adolescentMode 2 or 3 the detail click is ignored completely and no BI event
                // is sent.
                if (adolescentMode != 2 && adolescentMode != 3) {

                    if (localBook) {
                        return;
                    }

                    catalogLayout.hide();

                    handleBackAction();
                    BiStoreEngine.getInstance().addBiData("12-46-3", "click", new HashMap<>());
                }
            }
        };

        chapterView.setBookData(bookShelfItem);
        chapterView.setCatalogListener(listener);
        markView.setBookData(bookShelfItem);
        markView.setCatalogListener(listener);


        pageViews.add(chapterView);
        pageViews.add(markView);
        viewPager.setAdapter(new ViewListAdapter(pageViews));
        // The limit equals the page count (2), so both the chapter and mark views stay alive when
        // tabs switch.
        viewPager.setOffscreenPageLimit(pageViews.size());
        viewPager.setDisableScroll(true);

        ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {


                if (viewPager.getCurrentItem() == 0) {
                    chapterTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    markTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    markTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    chapterTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }


                chapterTab.setSelected(viewPager.getCurrentItem() == 0);
                markTab.setSelected(viewPager.getCurrentItem() == 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(changeListener);
        // ViewPager does not call onPageSelected for the starting item. This call styles the tabs
        // for item 0, and the listener reads getCurrentItem() rather than its argument.
        changeListener.onPageSelected(0); //立即更新标签状态
    }

    private void onUserInfoResult(int childId, Object seatId) {

        // Any nonzero childId leaves the ad state and the pay page untouched. VIP state is checked
        // only after a zero childId.
        if (childId !=0){
            return;
        }
        if (AppPrefDao.isVipActive()) {
            if (AdCache.getInstance().isEnabled()) {
                // The event is posted only when the user is VIP and AdCache reports ads as
                // enabled.
                EventBus.getDefault().post(new AdEnabledEvent(true));
            }

            if (pageLoader != null) {
                pageLoader.onPayPageClick();
            }
        }
    }

    private void initTimeTaskListener() {
        adolescentListener = () -> onAdolescentTask();
    }

    /** The keep-screen-on period chosen in the settings is over: the screen may sleep again. */
    private void onExitReader() {
        TeenagerUtil.removeKeepScreenOnAsync(this);
    }

    private void initVoiceHelper() {
        if (voiceController == null) {
            voiceController = new VoicePagingManager(new VoicePagingManager.VoicePagingCallback() {


                @Override
                public void clickOpenVipButton() {
                    // The flag is set before the VIP page opens, so it is already true when this
                    // activity resumes.
                    isAutoPaging = true;
                    RechargeVipActivity.start(ReadActivity.this, "" + bookShelfItem.getBookId(), bookShelfItem.getBookSource());

                }

                @Override
                public void onCoinExcSuccess(String coin) {
                    // With adDisabled true, getReadStatus returns 3 unless a first-page ad or the
                    // closed-ad config takes precedence. The unlock is stamped with today's date.
                    adDisabled = true;

                    flipUnlockDate = TeenagerUtil.DateHelper.todayString();
                    ToastUtil.showToast(ReadActivity.this, "今日翻页功能已开启", Toast.LENGTH_SHORT);

                    {
                        HashMap<String, String> bag = new HashMap<>();
                        bag.put("coin", coin);
                        BiStoreEngine.getInstance().addBiData("12-41-5", "click", BiStoreEngine.getInstance()
                                .buildQueryMap(bookShelfItem != null? bookShelfItem.getBookId() : 0,"", bag));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    // A completed video unlocks flipping the same way as a coin exchange, but
                    // shows no toast and sends no BI event.
                    adDisabled = true;
                    flipUnlockDate = TeenagerUtil.DateHelper.todayString();
                }

                @Override
                public void onLogin(String tag) {
                    showLoginDlg(tag);
                }

            });
        }

        voiceController.showDialog(this, bookShelfItem);
    }

    final void startSpeech(Context context, int id, int offset, String bookName, String bookAuthor, TtsConfigBean ttsConfig) {
        // When speech resources are ready, the speech page opens at once and no download or dialog
        // is started.
        if (TtsResourceManager.getInstance().isSpeechAvailable(this)) {
            SpeechActivity2.start(context, id, offset, bookName, bookAuthor, isInBookShelf(), ttsConfig);
            overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
            return;
        }

        // Being offline only shows a toast. Execution continues and the download is still
        // attempted.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(context, "插件准备失败，请检查网络", Toast.LENGTH_SHORT);
        }

        // Rapid repeat taps return here, before a second dialog or download can start.
        if (ClickUtil.isFastDoubleClick(1)) {
            return;
        }
        // A one-element array lets the dialog's cancel lambda set a flag that the lambda can
        // capture.
        final boolean[] isCancel = {false};
        confirmDialog = TtsDownloadToastDialog.show(this, () -> markFlagTrue(isCancel));

        // The download result is observed on the Android main thread, so dismissing the dialog and
        // starting the activity happen on the UI thread.
        TtsResourceManager.getInstance().downloadAllPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleObserver<com.evveza.adreader.bean.chapter.DLChapterResult>() {
                    @Override
                    public void onSuccess(com.evveza.adreader.bean.chapter.DLChapterResult result) {
                        // The dialog may already be null. The speech page is then still started.
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                        SpeechActivity2.start(context, id, offset, bookName, bookAuthor, isInBookShelf(), ttsConfig);
                    }
                });
    }

    /**
     * The id must name a view in the current layout, or findViewById returns null and this throws.
     * The result is the x position within the window, not the screen.
     */
    private int getViewLocationX(int id) {
        int[] location = new int[2];
        View view = findViewById(id);
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        return location[0];
    }

    private void handleRewardDialog(RewardDownloadDialog dlg) {
        if (dlg == null) {
            return;
        }
        RewardAdHandler handler = new RewardAdHandler(48,
                bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");

        handler.setCallback(new RewardAdCallback() {
            @Override
            public void onReward(Context context, AdRequest2 request) {
                // The flag is static, so it is shared by every ReadActivity instance and outlives
                // this one.
                isCoinDialogDismissPending = true;
                // bookShelfItem is checked here although the handler above already read it. The
                // download mark is skipped if it was cleared by the time the reward arrives.
                if (bookShelfItem != null) {
                    AppPrefDao.addRewardDownloadBook(bookShelfItem.getBookId());
                }

                // The success toast is posted to the UI handler and uses the application context,
                // so it does not depend on this activity.
                YYHandler.getInstance().runOnUi(() -> showWatchSuccess());
            }


            private static void showWatchSuccess() {
                ToastUtil.showToast(EvveZaApplication.getContext(), "视频观看成功", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(int stageOne, String stageTwo) {

            }

            @Override
            public void onAdPreload() {
                AdCallbackDispatcher.dispatchPreload(this);
            }

            @Override
            public void onAdShow(AdView mAdView) {
                AdCallbackDispatcher.onRewardGranted(this, mAdView);
            }

            @Override
            public void onAdHide() {
                AdCallbackDispatcher.onAdComplete(this);
            }

            @Override
            public void onAdClose(boolean isReward, boolean isSkipped) {
                AdCallbackDispatcher.showRewardHint(this, isReward, isSkipped);
                // onResume is re-run only when the ad granted a reward and the activity is still
                // running. A skipped or unrewarded close leaves the state as it is.
                if (isReward && isRunning) {
                    onResume();
                }
            }
        });

        handler.show(this);
    }

    private void showLevelRewardAd(String levelId, int type) {


        RewardAdHandler handler = new RewardAdHandler(type,
                bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), levelId);

        handler.setCallback(new RewardAdCallback() {
            @Override
            public void onReward(Context context, AdRequest2 request) {
                // Only dismissCounter values 1 and 2 send an event. Any other value grants the
                // reward with no BI record.
                if (dismissCounter == 1) {
                    HashMap<String, String> bag = new HashMap<>();
                    bag.put("levelId", "");
                    BiStoreEngine.getInstance().addBiData("12-30-10", "show",
                            BiStoreEngine.getInstance().buildQueryMap(0,sourceTag, bag));

                } else if (dismissCounter == 2) {

                    BiStoreEngine.getInstance().addBiData("12-33-5", "show",
                            new HashMap<>());
                }

            }

            @Override
            public void onError(int stageOne, String stageTwo) {

            }

            @Override
            public void onAdPreload() {
                AdCallbackDispatcher.dispatchPreload(this);
            }

            @Override
            public void onAdShow(AdView mAdView) {
                AdCallbackDispatcher.onRewardGranted(this, mAdView);

            }

            @Override
            public void onAdHide() {
                AdCallbackDispatcher.onAdComplete(this);
            }

            @Override
            public void onAdClose(boolean isReward, boolean isSkipped) {
                AdCallbackDispatcher.showRewardHint(this, isReward, isSkipped);

                // As in the download reward, state refreshes only for a granted reward while the
                // activity is running.
                if (isReward && isRunning) {
                    onResume();
                }

            }
        });

        handler.show(this);
    }

    /**
     * Binds the views and wires the click handlers. The auto-page listener reads pageLoader when
     * it fires, so pageLoader must be set by then.
     */
    private void initViews() {
        contentLayout = findViewById(R.id.content_layout);
        readMenu = findViewById(R.id.read_menu);
        guideView = findViewById(R.id.read_guide);
        catalogLayout = findViewById(R.id.catalog_root);
        constraintLayout = findViewById(R.id.tips_layout);
        backButton = findViewById(R.id.back_btn);
        titleView = findViewById(R.id.title_tv);
        bottomBar = findViewById(R.id.footer_bg_v);
        chapterHolderView = findViewById(R.id.view_chapter_holder);
        chapterTab = findViewById(R.id.chapter_tab);
        markTab = findViewById(R.id.mark_tab);
        bookmarkIcon = findViewById(R.id.added_mark_iv);

        ignoreAdWidget = findViewById(R.id.ignore_ad_widget_bg);
        ignoreAdCloseView = findViewById(R.id.iv_ignore_ad_close);
        ignoreAdTitle = findViewById(R.id.tv_ignore_ad_widget_title);
        ignoreAdContent = findViewById(R.id.tv_ignore_ad_widget_content);
        autoPageView = findViewById(R.id.view_auto_page);
        errorContainer = findViewById(R.id.fl_load_error_container);
        errorText = findViewById(R.id.tv_load_error);
        errorImage = findViewById(R.id.iv_load_error_back);

        int autoPageTime = MultiConfigHub.instance.getConfig(ReadConfig.class).getAutoPageTime();
        // Only a positive configured time overrides the view's default duration.
        if (autoPageTime > 0) {
            autoPageView.setDuration(autoPageTime);
        }

        errorContainer.setOnClickListener(this::onFloatViewClose);
        errorImage.setOnClickListener(this::onBackClick);
        ignoreAdWidget.setOnClickListener(this::onBenefitClick);
        backButton.setOnClickListener(this::onFinishClick);
        ignoreAdCloseView.setOnClickListener(this::onHideTipClick);
        autoPageView.setOnNextPageListener(new AutoPageView.OnNextPageListener() {
            @Override
            public boolean onNext() {
                // Chapter number 0 skips the loadability check. Otherwise, an unloaded next
                // chapter still allows a flip, as long as this is not the last page.
                int nextChapterNo = pageLoader.getChapterNumber();
                if (nextChapterNo != 0 && pageLoader.isChapterLoadable(nextChapterNo)) {
                    pageView.showNextPage();
                    return true;
                }

                if (!pageLoader.isLastPage()) {
                    pageView.showNextPage();
                    return true;
                }
                // Returning false reports that no page was turned.
                return false;
            }
        });


    }

    /**
     * Back handling. Depending on today's reading progress and whether the book is temporary, this
     * shelves the book, drops it from the shelf, or asks the user before opening the detail page.
     * Every exception is swallowed.
     */
    private void handleBackAction() {
        try {
            // Rapid repeat taps are dropped, so a double tap cannot open the detail page twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (bookShelfItem == null) {
                return;
            }

            // Counts only chapters read today since this session's starting count. For example, a
            // today count of 12 with chapterOffset 8 gives 4, which is below 5 and falls through
            // to the later branches.
            if (AppPrefDao.getTodayChapterCount() - chapterOffset >= 5) {
                if (mIsTmpBook) {
                    EventBus.getDefault().post(new IntValueEvent(this.bookShelfItem.getBookId()));
                    CloudyBookReportBean report = new CloudyBookReportBean(bookShelfItem);
                    CloudyBookShelfApi.instance().updateCloudyShelf(
                            ReadActivity.this, report, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                            bookShelfItem.getDisplayOffset(),
                            Util.Time.millis2String(System.currentTimeMillis()),
                            bookShelfItem.getSource(), new ApiListener() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    // Only code 0 marks the book as reported. Non-zero codes and
                                    // failures leave it unmarked and are otherwise ignored.
                                    if (response.getCode() != 0) return;
                                    AppPrefDao.markCloudyBookReported(report.getBookId());
                                }

                                @Override
                                public void onFailure(int code, String msg) {

                                }
                            }
                    );
                    // Cleared before startForResult below, so the detail page receives false for a
                    // book that has just been shelved.
                    mIsTmpBook = false;
                }
                hideReadMenu();
                BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
            } else if (!isExitChecked && !pageLoader.isNormalPage() && (isExitChecked || !pageLoader.isReadReported())) {
                if (bookShelfItem != null) {
                    if (mIsTmpBook) {
                        BookShelfManager.getInstance().removeBookAndSync(bookShelfItem.getBookId(), false);
                        try {
                            // 实时更新书架页
                            EventBus.getDefault().post(new ShelfEvent("deleteBook", 0, bookShelfItem.getBookId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    hideReadMenu();
                    BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
                }
            } else if (mIsTmpBook) {
                // Cancel opens the detail page without shelving the book, close only records the
                // event, and confirm shelves the book and then opens the detail page.
                DialogManager.getInstance().showExitReadNewDialog(ReadActivity.this.getSupportFragmentManager(), "是否将《" + bookShelfItem.getBookName() + "》加入书架？", "", "", 0, new TipDialog.TipListener() {
                    @Override
                    public void onCancel() {
                        BiStoreEngine.getInstance().addBiData("12-22-3","click",new HashMap<>());
                        if (bookShelfItem != null) {
                            hideReadMenu();
                            BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
                        }
                    }

                    @Override
                    public void onClose() {
                        BiStoreEngine.getInstance().addBiData("12-22-4","click",new HashMap<>());
                    }

                    @Override
                    public void onConfirm() {
                        BiStoreEngine.getInstance().addBiData("12-22-2","click",new HashMap<>());
                        if (bookShelfItem != null) {
                            EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
                            CloudyBookReportBean report = new CloudyBookReportBean(bookShelfItem);
                            CloudyBookShelfApi.instance().updateCloudyShelf(
                                    ReadActivity.this, report, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                                    bookShelfItem.getDisplayOffset(),
                                    Util.Time.millis2String(System.currentTimeMillis()),
                                    bookShelfItem.getSource(), new ApiListener() {
                                        @Override
                                        public void onResponse(ApiResponse response) {
                                            if (response.getCode() != 0) return;
                                            AppPrefDao.markCloudyBookReported(report.getBookId());
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {

                                        }
                                    }
                            );
                            // Same order as the early-exit branch: the flag is cleared first so
                            // the detail page sees the book as shelved.
                            mIsTmpBook = false;
                            hideReadMenu();
                            BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
                        }
                    }

                    @Override
                    public void onViewCreate() {
                        BiStoreEngine.getInstance().addBiData("12-22-1","show",new HashMap<>());
                    }
                });
            } else if (bookShelfItem != null) {
                hideReadMenu();
                BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showRecommendDialog(BookShelfRecommend._$5Bean recommendBean, IBaseDialog baseDialog) {
        // Other dialog types are ignored, so no listener, count or saved recommendation is
        // recorded for them.
        if (!(baseDialog instanceof BookRecommendDialog2)) {
            return;
        }
        BookRecommendDialog2 dialog = (BookRecommendDialog2) baseDialog;
        dialog.setListener(this);
        // The count is recorded against the recommendation id before the shown flag and the
        // recommendation itself are saved.
        setDialogCount(getDialogInfo(), recommendBean.getId());
        ReaderConfig.instance.setShowRecommendBookDlg(true);
        AppPrefDao.saveShelfRecommend(toShownRecord(recommendBean));
    }

    private void addReadShortcut() {
        Bundle bundle = new Bundle();
        bundle.putInt("shortcut_bundle_type", 3);
        // Type 3 is the value this shortcut passes in its bundle under shortcut_bundle_type. The
        // label repeats the current book's name, so bookShelfItem must be set.
        ShortcutHelper.getInstance().updateShortcut(ShortcutActivity.class, bundle,
                "shortcut_read", "继续阅读《" + bookShelfItem.getBookName() + "》",
                "继续阅读《" + bookShelfItem.getBookName() + "》", R.drawable.icon_shortcut_read);
    }

    /**
     * Fetches exit recommendations for the time read in this session and caches them in
     * exitRecommendList.
     */
    private boolean shouldShowExitDialog() {
        List<NewUserExitCfg.ListBeanX.ListBean> recommendBooks = quitRecommendHelper.getRecommendBooks(mThisReadTime);
        exitRecommendList = recommendBooks;
        // A size of at least 4 already implies non-empty. exitRecommendList keeps the fetched list
        // even when this returns false.
        if (recommendBooks != null && !recommendBooks.isEmpty() && exitRecommendList.size() >= 4) {
            YYLog.logD("ExitTag", "有配置，满足阅读页退出弹窗: ");
            return true;
        }
        YYLog.logD("ExitTag", "不满足阅读页退出弹窗: ");
        return false;
    }

    /**
     * Writes through a one-element array so that code that cannot reassign a captured local can
     * still set the flag.
     */
    private static void markFlagTrue(boolean[] array) {
        array[0] = true;
    }

    private void loadAppConfig() {
        AppApi.instance().getAppInfo(EvveZaApplication.getContext(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // A non-zero code or a body that fails to parse leaves the stored splash time and
                // ad scene unchanged.
                if (apiResponse.getCode() != 0) return;
                AppBasicInfo info = AppInfoUtil.toBeanViaJson(apiResponse.getData(), AppBasicInfo.class);
                if (info == null) return;
                YYLog.logD("read_config", "服务器配置热启开屏间隔时间: " + info.getHotStartSplashTime());
                AdKvStore.saveHotStartSplashTime(info.getHotStartSplashTime());
                AdSdk.setScene(info.hotStartReqSwitch);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        // These resets run right after the request is sent, not when it answers. They apply even
        // if the request fails.
        if (pageLoader != null && pageLoader.adPageController != null) {
            pageLoader.adPageController.updateState(true, 0);
        }
        if (pageLoader != null && pageLoader.adPageView != null) {
            pageLoader.adPageView.updateAdOffset(true,0,0);
        }
        if (bookShelfItem != null) {
            AdManager.getInstance().setupDefaults(bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
        }
    }

    /**
     * Decides whether reading-page ads may show. Mode, VIP status, the local ad switch and
     * connectivity can each veto them before the plan rules are checked.
     */
    private boolean shouldShowAd() {
        // Running mode 3 returns at once. Mode 4 reaches the same result through the chain below.
        if (ReaderConfig.instance.getRunningMode() == 3) return false;
        boolean adAllow;
        if (ReaderConfig.instance.getRunningMode() == 4) {
            adAllow = false;
        } else if (AppPrefDao.isVipActive()) {
            adAllow = false;
        } else if (adDisabled) {
            adAllow = false;
        } else if (!Util.Network.isConnected()) {
            adAllow = false;
        } else {
            boolean isAllowVipRule = false;
            if (AppConfigCache.getInstance().getVipInfo() == null) {
                // Having no VIP info counts as allowed.
                isAllowVipRule = true;
            } else if (AppConfigCache.getInstance().getVipInfo().isNormalReadVip(AppPrefDao.isVipActive())) {
                isAllowVipRule = true;
            }
            boolean lunaPlanCKAllowed = RewardPopController.getInstance().isConfigured(55);
            boolean growthPlanCK = ReadStateManager.getInstance().hasExchangeVolPaging();
            // Ads need at least one of three grants: the VIP rule, reward-pop scene 55, or
            // exchange-volume paging.
            if (!isAllowVipRule && !lunaPlanCKAllowed && !growthPlanCK) {
                adAllow = false; // complex rule requires at least one
            } else if (!isAllowVipRule && !growthPlanCK && lunaPlanCKAllowed && AppConfigCache.getInstance().isAdClosed()) {
                adAllow = false;
            } else {
                adAllow = true;
            }
        }
        return adAllow;
    }

    private void applyVipList(UserReadCfg cfg) {
        readMenu.setReadShowVipList(cfg.readShowVipList);
    }

    private void triggerAdScene(int scene) {
        AdConfigLoader.loadCpcConfig(scene);
    }

    /**
     * True while the stored cooldown timestamp is still in the future.
     */
    private boolean isInSplashCooldown() {
        long cooldownMs = AppPrefDao.getTtsRewardVideoViewTime();
        // The stored value is an absolute time in milliseconds. The cooldown lasts while the
        // current time is before it.
        if (System.currentTimeMillis() < cooldownMs) {
            return true;
        }
        return false;
    }

    /**
     * Sets the selectable auto-page durations and keeps the current duration only when it is one
     * of them.
     */
    private void setAutoPageDurations(ArrayList durations, int defaultIndex) {
        this.autoPageView.setPoints(durations);
        int autoPageTime = MultiConfigHub.instance.getConfig(ReadConfig.class).getAutoPageTime();
        // The configured duration is replaced by durations[defaultIndex] when it is not one of the
        // offered points, or when the configured auto-page time is not positive. defaultIndex must
        // be a valid index, and the list must hold Integers for the cast.
        if (!durations.contains(autoPageView.getDuration()) || autoPageTime <= 0) {
            this.autoPageView.setDuration((Integer) durations.get(defaultIndex));
        }
    }

    /**
     * Applies the server reading config. It records the refresh interval and the time it was
     * applied, then pushes each sub-config to its owner. pageLoader and recomView must already
     * exist.
     */
    private void applyReadConfig(UserReadCfg cfg, boolean isRefresh) {
        UserReadCfg.IntervalCfg interval = cfg.intervalCfg;
        // A missing interval config gives 0 refresh hours.
        configRefreshHours = interval == null ? 0 : interval.pullInterval;
        lastConfigTime = System.currentTimeMillis();
        AppConfigCache.getInstance().setAdClosed(cfg.isAdClosed());
        // The exit-pop ad config is applied only when adolescentMode equals 1.
        if (adolescentMode == 1) {
            ExitPopAdHandler.getInstance().setPopConfig(cfg.popCfg);
        }
        TouchAdManager.getInstance().applyConfig(cfg.getTouchCfg());
        AdSdk.reportImpressions(cfg.getSecondOrderList());
        pageLoader.setChapterAdConfig(cfg.getChapterAdsCfg());
        List<AdTimeSlot> timeSlots = cfg.adChapter;
        AdChapterConfig adConfig = new AdChapterConfig();
        adConfig.adChapters = timeSlots;
        AdKvStore.saveReadRewardConfig(adConfig);
        autoBuy = cfg.getIsAutoBuy();
        if (cfg.vipFreeAdConf != null) {
            // Only freeAd == 1 is saved as true. A missing config leaves the earlier saved value
            // untouched.
            AdCache.getInstance().saveVipFreeAd(cfg.vipFreeAdConf.freeAd == 1);
        }
        UnlockTemplate.getInstance().getAdTemplate().setUnlockConfig(cfg.unlockChapterCfg, isRefresh);
        UnlockTemplate.getInstance().getMandatoryVip().setMandatoryOpenVipCfg(cfg.mandatoryOpenVipCfg);
        recomView.setWithdrawCfg(cfg.withdrawCfg);
        recomView.setRedPacket(cfg.bookRedPacketCfg);
        if (adFloatCoinView != null) {
            adFloatCoinView.setListener(new AdFloatCoinView.FloatCondition() {
                @Override
                public boolean canShowFloat() {
                    // The coin float may show only while the ignore-ad widget is gone. A null
                    // widget blocks it.
                    return ignoreAdWidget != null && ignoreAdWidget.getVisibility() == View.GONE;
                }

                @Override
                public int getBookId() {
                    // Falls back to 0 when no book is bound.
                    return bookShelfItem != null ? bookShelfItem.getBookId() : 0;
                }

                @Override
                public int getChapterId() {
                    // Falls back to 0 before the page loader exists.
                    return pageLoader != null ? pageLoader.getChapterNo() : 0;
                }
            });
            adFloatCoinView.setCoinCfg(cfg.adFloatCoinCfg);
        }
    }

    /**
     * Checks whether the pull-activity dialog should show. It needs the dialog not yet flagged,
     * running mode 1, no record for today, and a stored config with a prize type.
     */
    private boolean shouldShowPullActivity() {
        if (ReaderConfig.instance.getShowPullActDlg()) {
            return false;
        }
        if (ReaderConfig.instance.getRunningMode() != 1) {
            return false;
        }
        String lastDate = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_show_pull_act", "");
        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        // The stored date uses the same yyyyMMdd format, so an equal string means the dialog was
        // already recorded for today.
        if (today.equals(lastDate)) {
            return false;
        }
        String configJson = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_pull_act_config", "");
        if (TextUtils.isEmpty(configJson)) {
            return false;
        }
        PullActBean pullAct = null;
        try {
            // A malformed stored config is only printed. pullAct stays null and the method returns
            // false.
            pullAct = Util.Gson.fromJson(configJson, PullActBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A prize type of 0 counts as no activity. Otherwise the dialog is posted here, so a true
        // result means it has already been queued.
        if (pullAct == null || pullAct.getPrizeType() == 0) {
            return false;
        } else {
            pullActTask.setData(pullAct);
            postDialog(pullActTask);
            return true;
        }
    }

    private void showMenuDefaultTab() {
        if (readMenu != null) {
            readMenu.selectFlipMode(1, true);
        }
    }

    // ========== Configuration loading ==========

    /**
     * 应用阅读配置
     * <p>
     * 配置项包括：
     * 1. 自动阅读入口（blockCfg）
     * 2. 自动翻页时长（autoPagingLevelBean）
     * 3. 书籍VIP信息（vipInfo）
     * 4. TTS语音配置（ttsCfg）
     * 5. 阅读结束推荐配置（readEndRecomCfg）
     * 6. 翻页时长（flipDuration）
     * 7. 重定位接口（relocateMode）
     *
     * @param value 用户阅读配置数据
     */
    private void applyUserReadCfg(UserReadCfg value) {
        if (value.blockCfg != null && value.blockCfg.vipInfo != null) {
            if (value.blockCfg.vipInfo.autoRead == 1 && readMenu != null) {
                readMenu.hideAutoPageButton();
            }
        }

        // 自动翻页时长配置
        if (value.getAutoPagingLevelBean() != null) {
            final int autoPagingDuration = value.getAutoPagingLevelBean().getIndex();
            final ArrayList autoPagingLevelList = value.getAutoPagingLevelBean().getAutoPagingLevelList();
            if (autoPagingLevelList != null && !autoPagingLevelList.isEmpty()) {
                // The stored index is applied only when it falls inside the level list. For
                // example, index 2 with 3 levels is applied, and index 3 is ignored.
                if (autoPagingDuration < autoPagingLevelList.size()) {
                    YYHandler.getInstance().runOnUi(() -> setAutoPageDurations(autoPagingLevelList, autoPagingDuration));
                }
            }
        }
        if (readMenu != null && readMenu.isSlideVip()) {
            YYHandler.getInstance().runOnUi(() -> showMenuDefaultTab());
        }

        // 新用户首次翻页上报
        if (EvveZaApplication.getInstance().isNewUser && value.getTurnPageCnt() == 0) {
            BiReporter.reportTurnPage(this, bookShelfItem.getBookId(), bookShelfItem.getBookName(), null);
            AppPrefDao.saveActivateData(true, 0);
            EvveZaApplication.getInstance().isNewUser = false;
        }

        setNewUserReportNum(value.getTurnPageCnt());
        // 书籍VIP信息配置
        VipInfo vipInfoBean = value.getVipInfo();
        if (vipInfoBean != null) {
            autoTurnEnabled = (vipInfoBean.getBookIsFee() == 0);
            isVipFreeBook = vipInfoBean.getBookVipFree() == 1;
            // For a paid book that is not VIP-free, the download entry is hidden in the guide and
            // the menu.
            if (!autoTurnEnabled && !isVipFreeBook) {
                guideView.setIsDownloadMenuHide(true);
                YYHandler.getInstance().runOnUi(() -> dismissReadMenu());
            }
            // If VIP became active while the listen permission dialog is open, the dialog is
            // closed and listening starts.
            if (AppPrefDao.isVipActive() && listenPermissionDialog != null && listenPermissionDialog.isShowing()) {
                listenPermissionDialog.dismiss();
                YYHandler.getInstance().runOnUi(() -> launchReadTaskPage());
            }
        }

        // TTS语音配置
        this.ttsConfig = value.getTtsCfg();
        if (ttsConfig != null) {
            EventBus.getDefault().post(ttsConfig);
            applyTtsBtnConfig(ttsConfig.transformTtsConfig(), false);
            // ttsBtnConfig was assigned synchronously by applyTtsBtnConfig on the line above, so
            // it is non-null here.
            guideView.setIsTtsBtnOpen(ttsBtnConfig.ttsBtnOpen());
        }

        // The TTS config is saved and video unlocking kept on only when a config exists and ads
        // are not closed. Otherwise video unlocking is closed.
        if (ttsConfig != null && !value.isAdClosed()) {
            AppPrefDao.saveTtsConfig(ttsConfig);
            payingView.setIsCloseVideoUnlocking(false);
        } else {
            payingView.setIsCloseVideoUnlocking(true);
        }

        // 阅读结束推荐配置
        ReadChapterConfig readEndRecomCfg = value.getReadEndRecomCfg();
        if (null != value.chapterFlipCfgList) {
            pageLoader.setAdConfigBean(readEndRecomCfg);
        }

        pageLoader.setTurnDuration(value.getFlipDuration());

        // 重定位接口配置
        ChapterApi.RelocateMode = value.getRelocateMode();

        if (value.readShowVipList != null) {
            YYHandler.getInstance().runOnUi(() -> applyVipList(value));
        }

        // Runs last, after every config value above has been applied.
        tryShowNewUserDialog();
    }

    private void dismissReadMenu() {
        readMenu.hideDownloadButton();
    }

    private void applyTtsBtnConfig(TtsBtnConfigBean bean, boolean hideDetailTts) {
        // A null bean is replaced with a default, so refreshTtsButtons and shouldHideTtsButton
        // never read a null config.
        ttsBtnConfig = bean == null ? new TtsBtnConfigBean() : bean;
        YYHandler.getInstance().runOnUi(() -> refreshTtsButtons(hideDetailTts));
    }

    private static void onRefreshResponse(int code, Object data) {
        if (code != 0) {
            return;
        }
        EventBus.getDefault().post(new RefreshEvent(true));
    }

    private void launchReadTaskPage() {
        startSpeech(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                bookShelfItem.getBookName(), "ReadActivity", ttsConfig);
    }

    // ========== Ad creation ==========
    private void loadAdScene(boolean isPreload) {
        AdConfigLoader.loadAndApplyConfig(
                bookShelfItem.getBookId(),
                this::onAdRewardResult,
                isPreload,
                autoOpenBook
        );
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showToast(this, text, Toast.LENGTH_SHORT);
    }

    private void refreshTtsButtons(boolean hideDetailTts) {
        boolean visible = !shouldHideTtsButton(ttsBtnConfig) && adolescentMode != 3;
        readMenu.updateListenState(visible);
        bookDetailView.updateListenState(visible);
        coverView.updateListenState(visible);
        // The forced false must come after the general update, or the visible value would
        // overwrite it.
        if (hideDetailTts) {
            bookDetailView.updateListenState(false);
            coverView.updateListenState(false);
        }
    }

    // ========== Volume key ==========
    private boolean handleVolumeKey(int keyCode) {
        // Returning false leaves the key to the system, which changes the volume. Returning true
        // consumes it as a page action.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }
        if (checkAndShowBaseModeDilog()) return false;
        // A stored unlock date other than today re-enables ads before the ad check below.
        if (flipUnlockDate != null && !AppUtils.DateHelper.today().equals(flipUnlockDate)) {
            adDisabled = false;
        }
        if (AppPrefDao.isTtsShowFloatView()) return false;
        if (readMenu != null && readMenu.isShown()) return false;

        // 检查是否有广告可用
        if (shouldShowAd()) {
            initVoiceHelper();
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                pageLoader.resumeAdPage();
                reportReadType();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                pageLoader.pauseAdPage();
                reportReadType();
                return true;
        }
        return true;
    }

    /**
     * The in-flight flag is cleared before the result code is checked. A failed request therefore
     * does not block the next scheduled refresh in updateReadConfig.
     */
    private void onReadConfigLoaded(int code, Object data) {
        isAutoPageDlgShown = false;
        if (code != 0) {
            return;
        }
        applyReadConfig((UserReadCfg) data, false);
    }

    private void onAdRewardResult(AdSceneResult result) {
        getFloatDialogController().restartCheck();
        readBusiness.applySceneConfig(result.config, result.scene);
    }

    private void setPageAdShown(Boolean shown) {
        isPageAdShown = shown;
    }

    private void requestVipInfo() {
        UserApi.instance().getUserVipInfo(this, bookShelfItem.getBookId(), (code, data) -> handleVipInfoResponse(code, data));
    }

    private void addReadTaskFirst(List<ReadTaskBean.ReadAgeBean.ListBean> needGetMap, ReadTaskBean.ReadAgeBean.ListBean taskListBean) {
        receiveReadTimeReward(needGetMap, taskListBean);
    }

    private void requestRewardVipInfo() {
        UserApi.instance().getUserVipInfo(this, bookShelfItem.getBookId(), (code, data) -> handleRewardVipInfo(code, data));
    }

    private void addToBookShelf(boolean fromMenu) {
        // Without a network nothing is changed, not even the local shelf event.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(this, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        if (bookShelfItem == null) {
            return;
        }
        if (fromMenu) {
            hideReadMenu();
            if (readMenu != null) {
                readMenu.hideBookshelfButton();
            }
            // With shelf sync on, the confirmation toast waits for the server response below
            // instead of showing now.
            if (!AppPrefDao.isShelfSyncEnabled()) {
                ToastUtil.showToast(this, "已加入书架", Toast.LENGTH_LONG);
            }
        }
        // The local shelf event is posted before the server call, so the book is added locally
        // whatever the server returns.
        EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
        CloudyBookReportBean reportBean = new CloudyBookReportBean(bookShelfItem);
        CloudyBookShelfApi.instance()
                .updateCloudyShelf(this, reportBean, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                        bookShelfItem.getDisplayOffset(), Util.Time.millis2String(System.currentTimeMillis()),
                        bookShelfItem.getSource(), new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() != 0) {
                            return;
                        }
                        AppPrefDao.markBookSynced(reportBean.getBookId());
                        if (fromMenu) {
                            YYHandler.getInstance().runOnUi(
                                    () -> ToastUtil.showToast(ReadActivity.this, "已加入书架", Toast.LENGTH_LONG));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {}
                });
    }

    private void showReadTaskToast(ReadTaskBean.ReadAgeBean.ListBean bean, String content) {
        // Failures while showing the reward toast are caught so they cannot interrupt the
        // read-time task flow.
        try {
            YYLog.logE("readTimeTask",
                    "未登录状态 toast提示  类型 == " + bean.getType() + "    contentStr == " + content);
            ToastUtil.showRewardToast(ReadActivity.this, bean.getAmount(), content, bean.getType(), Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean shouldHideTtsButton(TtsBtnConfigBean bean) {
        // During the splash cooldown the button is never hidden.
        if (isInSplashCooldown()) {
            return false;
        }
        CoinExcChangeBean exchangeBean = ReadConfigManager.getInstance().getCoinExchangeBean();
        // Coin exchange counts only with its popup switch at 1 and a non-empty level list.
        boolean canExchangeListen = exchangeBean != null && exchangeBean.getExchangeListenBk() != null
                && exchangeBean.getExchangeListenBk().getListenBkPopupSw() == 1
                && exchangeBean.getExchangeListenBk().getLevelList() != null
                && exchangeBean.getExchangeListenBk().getLevelList().size() > 0;
        // The button is hidden when no listen route exists: no VIP button, no reward video and no
        // coin exchange.
        if (!bean.ttsVipBtnOpen() && !bean.ttsRewardVideoBtnOpen() && !canExchangeListen) {
            return true;
        }
        // Also hidden when reward video is the only route but today's listen rewards are used up
        // or reward ads are disabled.
        if (!canExchangeListen && bean.ttsRewardVideoBtnOpen() && !bean.ttsVipBtnOpen()
                && CacheManager.getInstance().isListenRewardUsedUp()) {
            return true;
        }
        return !canExchangeListen && bean.ttsRewardVideoBtnOpen() && !bean.ttsVipBtnOpen()
                && !AppInfoUtil.isRewardAdEnabled();
    }

    // ========== Exit handlers ==========
    private void exitReader() {
        // Screen mode is restored to 1 before any early return, so every exit path leaves it
        // reset.
        if (ReaderConfig.instance.getScreenMode() != 1) {
            ReaderConfig.instance.setScreenMode(1);
        }
        // While auto paging runs, the first back press only stops it.
        if (autoPageView.isRunning()) {
            autoPageView.stop();
            return;
        }
        // Once exiting has started, back goes straight to the system handler and skips the shelf
        // checks.
        if (isExiting) {
            super.onBackPressed();
            return;
        }
        if (ClickUtil.isFastDoubleClick()) return;

        // Counts chapters read since this screen opened. For example, a day count of 12 with
        // chapterOffset 8 gives 4, which is below the shelf threshold of 5.
        int readChapterCount = AppPrefDao.getTodayChapterCount() - chapterOffset;
        if (EvveZaApplication.playState.equals("iflyPlaying")) {
            handleBackPress(false);
            return;
        }
        if (readChapterCount >= 5) {
            // 阅读超过5章，直接加入书架
            mIsTmpBook = false;
            EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
            YYLog.logD("ExitTag", "当前阅读大于5章，直接加入书架: ");
            handleBackPress(true);
            return;
        }
        // This reduces to: exit not yet checked, current page not a normal page, and reading not
        // yet reported. Only then is a temporary book dropped from the shelf and the screen closed
        // with result 32 without the shelf prompt.
        boolean leftWithoutReading = !isExitChecked && !pageLoader.isNormalPage()
                && (isExitChecked || !pageLoader.isReadReported());
        if (!leftWithoutReading) {
            handleBackPress(false);
        } else {
            YYLog.logD("ExitTag", "进入阅读页未操作，不弹出加书架弹窗: ");
            if (bookShelfItem != null && mIsTmpBook) {
                BookShelfManager.getInstance().removeBookAndSync(bookShelfItem.getBookId(), false);
                try {
                    EventBus.getDefault().post(new ShelfActionEvent("deleteBook", 0, bookShelfItem.getBookId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            setResult(32);
            finish();
        }
    }

    private void addReadTaskSecond(List<ReadTaskBean.ReadAgeBean.ListBean> needGetMap, ReadTaskBean.ReadAgeBean.ListBean taskListBean) {
        receiveReadTimeReward(needGetMap, taskListBean);
    }

    private void postRefreshReadPage(final String book_id) {
        // Posting to the page view runs the refresh on the UI thread after pending layout work.
        pageView.post(() -> refreshReadPage(book_id));
    }

    public static void releaseAd(ReadActivity activity) {
        activity.releaseReadPageAd();
    }

    private void hideCatalog() { applyReadBarStyle(); }

    private void hideGuideView() { if (guideView != null) guideView.hide(); }

    private void showRewardAd59() {
        // Reward scenes 59 and 48 are shown only when RewardPopController reports them available.
        // Scene 61 is shown without that check.
        if (!RewardPopController.getInstance().isAvailable(59)) {
            return;
        }
        new RewardAdHandler(59, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "")
                .show(ReadActivity.this);
    }

    /**
     * 按配置的小时间隔重新拉取阅读页配置
     */
    @SuppressLint("SimpleDateFormat")
    private void updateReadConfig() {
        // VIP users and teenage mode (app mode 3) never refetch the page config.
        if (AppPrefDao.isVipActive()) {
            YYLog.logD("read_config", "用户是VIP，不更新配置");
            return;
        }

        // 青少年模式不更新配置
        if (ReaderConfig.instance.getAppMode() == 3) {
            YYLog.logD("read_config", "青少年模式，不更新配置");
            return;
        }
        // 配置正在拉取或未设置更新间隔时跳过
        if (isAutoPageDlgShown || configRefreshHours <= 0) {
            YYLog.logE("read_config",
                    isAutoPageDlgShown ? "阅读页配置正在拉取。。。" : "配置时间间隔为0，不更新配置");
            return;
        }

        // 检查是否需要更新配置（避免太频繁）
        if (System.currentTimeMillis() - lastConfigTime < configRefreshHours * 3600000L) {
            return;
        }
        YYLog.logD("read_config", "时间间隔已到，开始更新配置");

        // This is set before the request starts and cleared in onReadConfigLoaded. Calls made
        // while a fetch is running return early.
        isAutoPageDlgShown = true;
        ReadApi.instance().getUserReadConfig(this, bookShelfItem.getBookId(),
                (code, data) -> onReadConfigLoaded(code, data));
        // 重新加载广告配置场景
        loadAdScene(false);

        // 刷新其他配置
        loadAppConfig();
        triggerAdScene(bookShelfItem.getBookId());
    }

    private void updatePushState(BookReadHistoryItem item) {
        int pushState;
        if (item != null) {
            pushState = item.pushState;
        } else {
            pushState = 1;
        }
        ReadConfigManager.getInstance().bookPushState = pushState;
        boolean notificationEnabled = AppInfoUtil.isNotificationEnabled(EvveZaApplication.getContext());
        boolean agreePush = DefaultKV.getInstance(EvveZaApplication.getContext())
                .getValue("key_user_agree_push", Boolean.FALSE).booleanValue();
        // 未主动开启且当前未开启通知时，只有书架中的书籍开启推送
        boolean pushOn;
        // Unless the user asked to enable push or it is already on, a temporary book that is not
        // on the shelf never gets push.
        if (!ReadConfigManager.getInstance().pushEnableRequested
                && ReadConfigManager.getInstance().pushEnabled != 1) {
            pushOn = pushState == 1 && notificationEnabled && agreePush && !mIsTmpBook;
        } else {
            pushOn = pushState == 1 && notificationEnabled && agreePush;
        }
        ReadConfigManager.getInstance().pushEnabled = pushOn ? 1 : 0;
        YYLog.logE("pushState",
                "阅读页查询当前书籍通知状态 == " + pushState
                + "    设置通知开关状态 == " + notificationEnabled
                + "    用户是否已经同意打开push == " + agreePush
                + "    是否在书架 == " + !mIsTmpBook);
        if (chapterView != null) {
            chapterView.refreshPushState();
        }
        if (markView != null) {
            markView.refreshPushIcon();
        }
        // The request flag is consumed once. The toast appears only if push actually ended up on.
        if (ReadConfigManager.getInstance().pushEnableRequested) {
            ReadConfigManager.getInstance().pushEnableRequested = false;
            if (ReadConfigManager.getInstance().pushEnabled == 1) {
                ToastUtil.showToast(this, "已开启更新通知", Toast.LENGTH_SHORT);
            }
        }
    }

    private void showRewardAd61() {
        new RewardAdHandler(61, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "")
                .show(ReadActivity.this);
    }

    private void checkStartupPopups() {
        if (!shouldShowPullActivity()) {
            tryShowSignDialog();
        }
    }

    private void showSuccessiveTaskDialog(int position, List<UserReadCfg.ReadTaskLevelBean> list, UserReadCfg.ReadTaskLevelBean readTaskLevelBean) {
        showSuccessiveReadTimeTask(position, list, readTaskLevelBean);
    }

    private void showRewardAd48() {
        if (!RewardPopController.getInstance().isAvailable(48)) {
            return;
        }
        new RewardAdHandler(48, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "")
                .show(ReadActivity.this);
    }

    /**
     * Only type 0 is handled. Other types and the value are ignored.
     */
    private void onAdCallback(int type, Object val) {
        switch (type) {
            case 0:
                // The reset touches views, so it is posted to the UI thread.
                YYHandler.getInstance().runOnUi(this::resetReadPage);
                break;
        }

    }

    /**
     * The free-read flag is cleared on every call. For a temporary book, the read-history lookup
     * runs on the IO dispatcher, and setReadyFlag receives true on the main thread when the book
     * has no history.
     */
    private void checkBookInDatabase() {
        isFreeReadActive = false;
        if (mIsTmpBook) {
            CoroutineHandler.toFlow(new SubmitTask<Boolean>() {
                @Override
                public Boolean submit() {
                    return AppDatabase.getInstance().getReadHistoryDao().queryByBookId(
                            bookShelfItem.getBookId()) == null;
                }
            }).subscribe(Dispatcher.MAIN, ReadActivity.this::setReadyFlag).execute(Dispatcher.IO);
        }
    }

    private void updateFloatDialogObserver() {
        getLifecycle().addObserver(floatDialog);
    }

    /**
     * 检查阅读时长任务是否达成
     */
    private void runReadTimeTask() {
        // Each guard returns silently. A task is claimed only when a valid index, enabled awards,
        // a non-empty task list and enough read time are all present.
        if (awardLevelIndex == -1) {
            return;
        }
        if (!isAwardEnabled) {
            return;
        }
        if (readAgeBean == null || readAgeBean.getList() == null || readAgeBean.getList().isEmpty()) {
            return;
        }
        List<ReadTaskBean.ReadAgeBean.ListBean> list = readAgeBean.getList();
        if (awardLevelIndex >= list.size()) {
            return;
        }
        ReadTaskBean.ReadAgeBean.ListBean bean = list.get(awardLevelIndex);
        // Duration is scaled by 60 before the comparison, so a task with duration 5 fires only
        // once autoReadCount reaches 300.
        if (bean.getDuration() * 60 > autoReadCount) {
            return;
        }
        YYLog.logE("readTimeTask", "阅读时长任务  当前类型 == " + bean.getType() + "    金币 == " + bean.getCoins() + "    现金 == " + bean.getAmount());
        // For type 1, and for type 2 when the checks pass, pending report data is flushed first.
        // The claim then runs 600 ms later on the UI thread.
        if (bean.getType() == 1) {
            ReadTimeController.getInstance().flushReport();
            YYLog.logE("readTimeTask", "阅读时长任务  金币类型 调用领取接口 == ");
            YYHandler.getInstance().runOnUiDelayed(() -> addReadTaskFirst(list, bean), 600);
        } else if (bean.getType() == 2) {
            if (AppPrefDao.isLoggedIn() && AliPayManager.isAliPayInstalled(this) && AppPrefDao.isAliPayBound()) {
                ReadTimeController.getInstance().flushReport();
                YYLog.logE("readTimeTask", "阅读时长任务  类型 调用领取接口 == ");
                YYHandler.getInstance().runOnUiDelayed(() -> addReadTaskSecond(list, bean), 600);
            } else {
                YYLog.logE("readTimeTask", "没有登录 == " + !AppPrefDao.isLoggedIn() + "    没有安装支付宝 == " + !AliPayManager.isAliPayInstalled(this) + "    没有绑定支付宝 == " + !AppPrefDao.isAliPayBound());
                String msg = getResources().getString(com.evveza.adreader.R.string.toast_read_time_cash_no);
                // Without login, Alipay and a bound account, the cash task is skipped instead of
                // claimed. The cursor moves to the next task, or to -1 after the last one, which
                // stops all further checks.
                if (awardLevelIndex >= list.size() - 1) {
                    awardLevelIndex = -1;
                } else {
                    awardLevelIndex++;
                }
                // The skipped task is marked with status 1 and reported with state 2, so it is not
                // retried at this index.
                bean.setStatus(1);
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("uid", AppPrefDao.getUserId());
                paramMap.put("time", "" + bean.getDuration());
                paramMap.put("amount", "" + bean.getAmount());
                paramMap.put("type", "2");
                paramMap.put("state", "2");
                BiStoreEngine.getInstance().addBiData("12-55-1", "show",
                        BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), "", paramMap));
                YYHandler.getInstance().runOnUi(() -> showReadTaskToast(bean, msg));
            }
        }
    }

    /**
     * 满足条件时展示阅读引导
     */
    private void checkShowGuideView() {
        if (guideView == null) {
            return;
        }
        if (!isGuideReady) {
            return;
        }
        // The guide is never shown on a warm start, while a dialog is pending, or when disabled.
        if ("warmStart".equals(launchType)) {
            return;
        }
        if (isDialogPending) {
            return;
        }
        if (isGuideDisabled) {
            return;
        }
        // The guide is skipped while a popup or overlay is showing, in read modes 2 and 3, and
        // after it has been shown 4 or more times.
        if (!isPopupShowing() && !isOverlayShowing() && ReaderConfig.instance.getReadMode() != 2
                && ReaderConfig.instance.getReadMode() != 3) {
            if (AppPrefDao.getGuideShowCount() >= 4) {
                return;
            }
            YYHandler.getInstance().runOnUi(this::showGuideView);
        }
    }

    private void onClickFirstTab(View view) {
        viewPager.setCurrentItem(0);
    }

    private void ignoreAd(int adType, int isVip) {
        // The dialog is bypassed only when ignore-ad config exists and disables it. With no config
        // the dialog is shown.
        if (AppConfigCache.getInstance().getIgnoreAdBean() != null
                && !AppConfigCache.getInstance().getIgnoreAdBean().isShowIgnoreAdDlg()) {
            onClickCloseAd(adType);
        } else {
            // An existing fragment under the same tag is reused instead of creating a second one.
            IgnoreAdDialog adDialog = (IgnoreAdDialog) getSupportFragmentManager().findFragmentByTag("goldignoread");
            if (adDialog == null) {
                adDialog = IgnoreAdDialog.newInstance(adType, isVip, bookShelfItem == null ? 0 : bookShelfItem.getBookId());
            }
            adDialog.show(getSupportFragmentManager(), "goldignoread");
        }

    }

    private void releaseReadPageAd() {
        removeReadPageAd();
        // The ad page view is released only when the current page reports currentChapterIndex 2.
        // The ad itself is always removed first.
        if (pageLoader != null && pageLoader.adPageView != null && pageLoader.getCurrentPage() != null
                && pageLoader.getCurrentPage().currentChapterIndex == 2) {
            pageLoader.adPageView.clearViews();
        }
    }

    /**
     * Removes the page ad and reloads coin state before the paid chapter is reloaded, so the
     * chapter is rebuilt after the ad and coin state change.
     */
    private void resetReadPage() {
        removeReadPageAd();
        reloadCoinState();
        if (pageLoader != null) {
            pageLoader.reloadPayChapter();
        }
    }

    private void pauseReadPage() {
        // Does nothing when no page loader exists.
        if (pageLoader != null) {
            removeReadPageAd();
            pageLoader.resumeRecomIfAd();
        }
    }

    private boolean tryShowGoldVipDialog() {
        if (AppPrefDao.isVipActive()) {
            return false;
        }
        if (goldTaskType == 1) {
            return false;
        }
        // An existing fragment under this tag already showing a GoldExchangeDialog suppresses a
        // second one.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("read_gold_vip_tag");
        if (dialog instanceof GoldExchangeDialog) {
            return false;
        } else {
            // Every config level down to the level list must be present and the list non-empty,
            // otherwise nothing is shown.
            if (ReadConfigManager.getInstance().getExchangeChange() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeVip() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getReadPopupSw() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList().isEmpty()) {
                YYLog.logE("goldTask", "金币兑换vip 配置不全 == ");
                return false;
            }
            CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSw = ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getReadPopupSw();
            List<CoinExcChangeBean.LevelListBean> levelList = ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList();

            int userCoin =  DefaultKV.getInstance(this).getValue("key_user_coin_num", 0);

            CoinExcChangeBean.LevelListBean exChangeBean = null;
            // A level qualifies when the user's stored coins cover its price. The price is the
            // first-purchase price when isFirst is 1, otherwise the normal price. Null entries are
            // skipped, and qualifying levels are folded through pickLevel.
            for (int i = 0; i < levelList.size(); i++) {
                if (levelList.get(i) != null) {
                    if (levelList.get(i).getIsFirst() == 1) {
                        if (levelList.get(i).getFirstCoins() <= userCoin) {
                            exChangeBean = pickLevel(exChangeBean, levelList.get(i), true);
                        }
                    } else {
                        if (levelList.get(i).getCoins() <= userCoin) {
                            exChangeBean = pickLevel(exChangeBean, levelList.get(i), true);
                        }
                    }
                }
            }
            if (exChangeBean == null) {
                YYLog.logE("goldTask", "金币兑换vip 用户金币不满足 == ");
                return false;
            }
            int count =  DefaultKV.getInstance(this).getValue("key_vip_dlg_show_count", 0);
            long lastTime =  DefaultKV.getInstance(this).getValue("key_vip_dlg_show_date", 0L);
            long currenTime = System.currentTimeMillis();

            String currenString = Util.Time.millis2String(currenTime, "yyyyMMdd");
            // A new calendar day, or an empty formatted date, resets the daily count. A configured
            // count of -1 means unlimited, and any other count of zero or less blocks the dialog
            // for the whole day.
            if (TextUtils.isEmpty(currenString) || !currenString.equals(Util.Time.millis2String(lastTime, "yyyyMMdd"))) {
                count = 0;
                if (readPopupSw.getCount() <= 0 && readPopupSw.getCount() != -1) {
                    YYLog.logE("goldTask", "金币兑换vip 后台配置没次数 == ");
                    return false;
                }
            } else if (count >= readPopupSw.getCount() && readPopupSw.getCount() != -1) {
                YYLog.logE("goldTask", "金币兑换vip 弹出次数超过限制 == ");
                return false;
            }
            // Unlike the read-time task, readAge is compared with autoReadCount without scaling by
            // 60.
            if (autoReadCount < readPopupSw.getReadAge()) {
                YYLog.logE("goldTask", "金币兑换vip 当日阅读时间不满足 == ");
                return false;
            }
            // The gap is measured in whole minutes, so 90,000 ms since the last show counts as 1
            // minute. With no stored date the last time is 0 and the gap always passes.
            if ((currenTime - lastTime) / 1000 / 60 < readPopupSw.getInterval()) {
                YYLog.logE("goldTask", "金币兑换vip 间隔时长不满足 == ");
                return false;
            }
            goldTaskType = 2;
            ReadConfigManager.getInstance().saveReadTaskGoldType(2);

             // The count and date are stored before the dialog is shown, so the show is counted
             // even if the dialog never appears.
             DefaultKV.getInstance(this).putValue("key_vip_dlg_show_count", count + 1);
             DefaultKV.getInstance(this).putValue("key_vip_dlg_show_date", currenTime);

            // The coin price passed here follows the same isFirst rule used to select the level.
            GoldExchangeDialog.newInstance(exChangeBean.getName(),
                            ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getId(),
                            exChangeBean.getId(), exChangeBean.getIsFirst() == 1 ? exChangeBean.getFirstCoins() : exChangeBean.getCoins(),
                            exChangeBean.getAmount(), goldTaskType)
                    .show(getSupportFragmentManager(), "read_gold_vip_tag");
            return true;
        }
    }

    private boolean tryShowGoldFreeAdDialog() {
        // VIP users never see either gold exchange dialog.
        if (AppPrefDao.isVipActive()) {
            return false;
        }
        if (goldTaskType == 2) {
            return false;
        }
        // An active ad-free period suppresses the ad-free exchange offer.
        if (RewardPopController.getInstance().isAdFreeActive()) {
            YYLog.logE("goldTask", "金币兑换免广告 有免广告时长 不展示 == ");
            return false;
        }
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("fragment_read_gold_free_ad_tag");
        if (dialog instanceof GoldExchangeDialog) {
            return false;
        } else {
            if (ReadConfigManager.getInstance().getExchangeChange() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getReadPopupSw() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList() == null ||
                    ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList().isEmpty()) {
                YYLog.logE("goldTask", "金币兑换免广告 配置不全 == ");
                return false;
            }
            CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSw = ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getReadPopupSw();
            List<CoinExcChangeBean.LevelListBean> levelList = ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList();

            int userCoin =  DefaultKV.getInstance(this).getValue("key_user_coin_num", 0);

            CoinExcChangeBean.LevelListBean exChangeBean = null;
            for (int i = 0; i < levelList.size(); i++) {
                if (levelList.get(i) != null) {
                    if (levelList.get(i).getIsFirst() == 1) {
                        if (levelList.get(i).getFirstCoins() <= userCoin) {
                            exChangeBean = pickLevel(exChangeBean, levelList.get(i), false);
                        }
                    } else {
                        if (levelList.get(i).getCoins() <= userCoin) {
                            exChangeBean = pickLevel(exChangeBean, levelList.get(i), false);
                        }
                    }
                }
            }
            // No affordable level means no dialog and no change to the stored count.
            if (exChangeBean == null) {
                return false;
            }
            int count =  DefaultKV.getInstance(this).getValue("key_free_ad_dlg_show_count", 0);
            long lastTime =  DefaultKV.getInstance(this).getValue("key_free_ad_dlg_show_date", 0L);
            long currenTime = System.currentTimeMillis();

            String currenString = Util.Time.millis2String(currenTime, "yyyyMMdd");
            // Same daily reset and -1 unlimited rule as the VIP dialog, kept under separate keys
            // so the two limits are independent.
            if (TextUtils.isEmpty(currenString) || !currenString.equals(Util.Time.millis2String(lastTime, "yyyyMMdd"))) {
                count = 0;
                if (readPopupSw.getCount() <= 0 && readPopupSw.getCount() != -1) {
                    YYLog.logE("goldTask", "金币兑换免广告 后台配置没次数 == ");
                    return false;
                }
            } else if (count >= readPopupSw.getCount() && readPopupSw.getCount() != -1) {
                YYLog.logE("goldTask", "金币兑换免广告 弹出次数超过限制 == ");
                return false;
            }
            if (autoReadCount < readPopupSw.getReadAge()) {
                YYLog.logE("goldTask", "金币兑换免广告 当日阅读时间不满足 == ");
                return false;
            }
            // Minute-based gap, same as the VIP dialog.
            if ((currenTime - lastTime) / 1000 / 60 < readPopupSw.getInterval()) {
                YYLog.logE("goldTask", "金币兑换免广告 间隔时长不满足 == ");
                return false;
            }
            YYLog.logE("goldTask", "金币兑换免广告 最小档位金币 == " + exChangeBean.getCoins());
            YYLog.logE("goldTask", "金币兑换免广告 阅读时长 == " + readPopupSw.getReadAge() +
                    "    间隔 == " + readPopupSw.getInterval() + "    次数 == " + readPopupSw.getCount());

            goldTaskType = 1;
            ReadConfigManager.getInstance().saveReadTaskGoldType(1);

             DefaultKV.getInstance(this).putValue("key_free_ad_dlg_show_count", count + 1);
             DefaultKV.getInstance(this).putValue("key_free_ad_dlg_show_date", currenTime);

            GoldExchangeDialog.newInstance(exChangeBean.getName(), ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getId(),
                            exChangeBean.getId(), exChangeBean.getIsFirst() == 1 ? exChangeBean.getFirstCoins() : exChangeBean.getCoins(),
                            exChangeBean.getAmount(), goldTaskType)
                    .show(getSupportFragmentManager(), "fragment_read_gold_free_ad_tag");
            return true;
        }
    }

    /**
     * Page data is loaded off the main thread.
     */
    private void loadDataAsync() {
        CoroutineHandler.post(Dispatcher.IO, this::initReadPageData);
    }

    /**
     * Each reward slot is shown only when the reward controller reports it available. The current
     * book and chapter go into the request.
     */
    private void showRewardAd14() {
        if (!RewardPopController.getInstance().isAvailable(14)) return;
        RewardAdRequest request = new RewardAdRequest(14, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        request.show(this);
    }

    private void showRewardAd24() {
        if (!RewardPopController.getInstance().isAvailable(24)) return;
        RewardAdRequest request = new RewardAdRequest(24, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        request.show(this);
    }

    private void showRewardAd49() {
        if (!RewardPopController.getInstance().isAvailable(49)) return;
        RewardAdRequest request = new RewardAdRequest(49, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        request.show(this);
    }

    private void showRewardAd64() {
        // Slot 64 is requested without an availability check.
        RewardAdRequest request = new RewardAdRequest(64, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        request.show(this);
    }

    private void showRewardAd55() {
        if (!RewardPopController.getInstance().isAvailable(55)) return;
        RewardAdRequest request = new RewardAdRequest(55, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        request.show(this);
    }

    /**
     * The tip is shown only when the ignore-ad widget and the floating coin view are hidden and the
     * running mode is 1.
     */
    private void showIgnoreAdTip() {

        if (ignoreAdWidget.getVisibility() == View.VISIBLE) {
            return;
        }

        if (adFloatCoinView != null && adFloatCoinView.isFloatVisible()) {
            return;
        }

        if (ReaderConfig.instance.getRunningMode() != 1) {
            return;
        }

        // The tip is considered only when the hung-up tips config is present; otherwise nothing
        // happens.
        if (ReadConfigManager.getInstance().getExchangeChange() != null && ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds() != null && ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getTipsHungUpSw() != null) {
            CoinExcIgnoreAdBean bean = ReadConfigManager.getInstance().getIgnoreAdBean();
            CoinExcChangeBean.ExchangeFreeAdsBean.TipsHungUpSwBean tipsHungUpSwBean = ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getTipsHungUpSw();
            if (tipsHungUpSwBean.getStatus() == 2) {
                return;
            }
            //读龄不满足
            if (ReadConfigManager.getInstance().getReadAge() < tipsHungUpSwBean.getReadAge()) {
                return;
            }
            //时间间隔 不满足
            if (System.currentTimeMillis() - bean.lastTime <= tipsHungUpSwBean.getInterval() * (1000 * 60 * 60)) {
                return;
            }
            //达到次数限制不显示
            int count = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_ignore_ad_count", 0);
            // A daily count of -1 means no limit. The counter compared here is the stored key
            // value, not bean.count.
            if (ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getDailyExchangeCnt() != -1) {
                if (count >= ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getDailyExchangeCnt()) {
                    return;
                }
            }

            //是VIP不显示
            if (AppPrefDao.isVipActive()) {
                return;
            }

            boolean isActiveFreeAd = RewardPopController.getInstance().isAdFreeActive();
            if (isActiveFreeAd) {
                return;
            }

            //配置项为空不显示
            if (ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList() == null || ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList().size() <= 0) {
                return;
            }
            // Filters a new list built from the configured levels, not the config's own list.
            List<CoinExcChangeBean.LevelListBean> levelListBeans = new ArrayList<>();
            levelListBeans.addAll(ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getLevelList());

            //判断用户的金币数量，去掉不显示的兑换档位
            int coinNum = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_coin_num", 0);
            CoinExcChangeBean.LevelListBean tmpBean = null;
            // Keeps the costliest level the user can afford, because pickLevel is called with
            // needMin true. Null entries and levels costing more than coinNum are skipped. For
            // example, 250 coins with levels costing 100, 200 and 500 picks the 200 level.
            for (int i = 0; i < levelListBeans.size(); i++) {
                CoinExcChangeBean.LevelListBean levelChange = levelListBeans.get(i);
                if (levelChange != null) {
                    //首次兑换时候
                    if (levelChange.getIsFirst() == 1) {
                        if (levelChange.getFirstCoins() <= coinNum) {
                            tmpBean = pickLevel(tmpBean, levelChange, true);
                        }
                    } else {
                        if (levelChange.getCoins() <= coinNum) {
                            tmpBean = pickLevel(tmpBean, levelChange, true);
                        }
                    }
                }
            }

            if (tmpBean == null) {
                return;
            }

            ignoreAdContent.setText(getResources().getString(R.string.read_ignore_ad_widget_content, String.valueOf(tmpBean.getAmount())));
            setIgnoreAdWidgetVisibility(View.VISIBLE);

            // The tip hides itself after 8 seconds unless a click removes this message first.
            handler.sendEmptyMessageDelayed(MSG_HIDE_TIP, 1000 * 8);
            BiStoreEngine.getInstance().addBiData("63-1-1", "show", new HashMap<>());

            // The interval and count only advance after the tip has actually been shown; every
            // earlier return leaves them untouched.
            bean.lastTime = System.currentTimeMillis();
            bean.count += 1;
            ReadConfigManager.getInstance().setIgnoreAdBean(bean);
        }

    }

    /**
     * Returns whichever level costs more, keeping tmpBean on a tie. The cost is getFirstCoins()
     * when getIsFirst() is 1 and getCoins() otherwise. With needMin false the smaller cost wins
     * instead, and ties go to levelChange. A null tmpBean always yields levelChange. For example,
     * with needMin true, a tmpBean costing 100 and a levelChange costing 300 gives levelChange.
     */
    private CoinExcChangeBean.LevelListBean pickLevel(CoinExcChangeBean.LevelListBean tmpBean, CoinExcChangeBean.LevelListBean levelChange, boolean needMin) {
        if (tmpBean == null) {
            return levelChange;
        } else {
            int tmpCoin = 0;
            if (tmpBean.getIsFirst() == 1) {
                tmpCoin = tmpBean.getFirstCoins();
            } else {
                tmpCoin = tmpBean.getCoins();
            }
            int levelCoin = 0;
            if (levelChange.getIsFirst() == 1) {
                levelCoin = levelChange.getFirstCoins();
            } else {
                levelCoin = levelChange.getCoins();
            }

            if (tmpCoin < levelCoin) {
                return needMin ? levelChange : tmpBean;
            } else {
                return !needMin ? levelChange : tmpBean;
            }
        }

    }

    private void onSecondPageClick(View v) {
        viewPager.setCurrentItem(1);
        BiStoreEngine.getInstance().addBiData("12-46-4", "click", new HashMap<>());
    }

    /**
     * Reports the last-read position only when adolescentMode is 1 and detail clicks are not
     * blocked. It also only reports for pages that have both content and a next chapter id.
     */
    private void reportPushState(boolean isFinish) {
        if (adolescentMode != 1) {
            return;
        }

        if (localBook){
            return;
        }
        NextPageContentBean bean = getPageInfo();
        if (bean != null && !TextUtils.isEmpty(bean.getContent()) && !TextUtils.isEmpty(bean.getNextChapterId())) {
            boolean isOpenNotify = AppInfoUtil.isNotificationEnabled(EvveZaApplication.getContext());
            boolean isOpenPush = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_agree_push", false);
            // pushState is 1 only when catalogPushState is 1, system notifications are enabled, push
            // consent is stored, and the book is not temporary.
            int pushState = (ReadConfigManager.getInstance().catalogPushState == 1 && isOpenNotify && isOpenPush && !mIsTmpBook) ? 1 : 0;
            bean.setPushState(pushState);
            YYLog.logE("pushState", "readActivity BI上报 通知状态 == " + pushState);
            // When finishing below 80 percent, a report goes out once per chapter. If the stored
            // chapter id matches, nothing is reported, even if the percent has changed.
            if (isFinish && bean.getCurPagePercent() < 80) {
                String tmpChapterId = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_lase_push_read_content_chapter_id", "0");
                if (!TextUtils.isEmpty(bean.getCurChapterId()) && !bean.getCurChapterId().equals(tmpChapterId)) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_lase_push_read_content_chapter_id", bean.getCurChapterId());
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_lase_push_read_content_page_percent", bean.getCurPagePercent());
                    BiReporter.reportLastReadBean(ReadActivity.this, bean);
                }
            } else {
                String chapterId = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_lase_push_read_content_chapter_id", "0");
                int percentValue = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_lase_push_read_content_page_percent", 0);
                if (!bean.getCurChapterId().equals(chapterId) || percentValue != bean.getCurPagePercent()) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_lase_push_read_content_chapter_id", bean.getCurChapterId());
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_lase_push_read_content_page_percent", bean.getCurPagePercent());
                    BiReporter.reportLastReadBean(ReadActivity.this, bean);
                }
            }
        }
    }

    private void checkNewBookDialog() {
        long lastLookDlgTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_pull_act_new_book_dlg_time", 0L);
        // Only runs within 24 hours (86,400,000 ms) of the stored dialog time. The default of 0
        // keeps a first launch outside the window.
        if (System.currentTimeMillis() - lastLookDlgTime < 24 * 60 * 60 * 1000L) {
            ReadConfig config = com.gallatec.multi.Configs.INSTANCE.get(ReadConfig.class);
            int tmpBookId = config.getLastReadBookId();
            // Requires the last read book id to be below 60000000 and different from the open
            // book.
            if (tmpBookId < 60000000 && tmpBookId != bookShelfItem.getBookId()) {
                getReaderNewAwardConfig();
            }
        }
    }

    private void checkTeenagerPassword() {
        if (AppUtils.NightPasswordHelper.shouldConfirmPasswordAtNight()) {
            TeenagerPasswordActivity.start(this, 5);
        }
    }

    private void reportReadType() {
        int readStatus = getReadStatus();
        String today = AppUtils.DateHelper.getTodayString();
        // The in-memory pair skips a repeat for the same day and status. lastReportedDate starts
        // as null, so the first call always proceeds.
        if (today.equals(lastReportedDate) && readStatus == lastReportedType) {
            return;
        }

        String[] saveKeys = AppPrefDao.getReadVoiceButtonPaging();
        // A stored record must hold exactly a date and a status. Any other non-null length stops
        // reporting without saving anything.
        if (saveKeys != null && saveKeys.length != 2) {
            return;
        }

        // A null record counts as never reported.
        if (saveKeys == null || !today.equals(saveKeys[0]) || !(readStatus + "").equals(saveKeys[1])) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", readStatus + "");
            BiStoreEngine.getInstance().addBiData("12-41-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
            AppPrefDao.saveReadVoiceButtonPaging(readStatus);
            // The memory guard is set only after a report is saved.
            lastReportedDate = today;
            lastReportedType = readStatus;
        }
    }

    private void onFloatViewClose(View v) {
        // Closing clears the background and message as well as hiding the container.
        errorContainer.setVisibility(View.GONE);
        errorContainer.setBackground(null);
        setErrorMessage(null);
    }

    /**
     * Returns null when no record is stored.
     */
    private DialogInfo getDialogInfo() {
        String dialogInfoString = AppPrefDao.getDialogRecord();
        DialogInfo info = null;
        if (dialogInfoString != null && dialogInfoString.length() > 0) {
            info = Util.Gson.fromJson(dialogInfoString, DialogInfo.class);
            String date = AppUtils.DateHelper.getTodayString();
            if (info != null && info.getDialogList() != null) {
                Iterator<DialogInfo.DialogListBean> iterator = info.getDialogList().iterator();
                while (iterator.hasNext()) {
                    // Drops every entry not dated today, then writes the pruned record back, so
                    // the stored record only keeps today's entries.
                    if (!date.equals(iterator.next().getDate())) {
                        iterator.remove();
                    }
                }
                AppPrefDao.setDialogRecord(Util.Gson.toJson(info));
            }
        }
        return info;
    }

    private void updateBookmarkIcon() {
        // The bookmark icon is shown only while the current page is bookmarked.
        if (pageLoader != null && pageLoader.isBookmarked()) {
            bookmarkIcon.setVisibility(View.VISIBLE);
        } else {
            bookmarkIcon.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void applyCloseScreenTime() {
        int closeScreenTime = ReadConfigManager.getInstance().getReadSettings().getCloseScreenTime();
        scheduleSleepTimer(closeScreenTime);
    }

    private void loadBookHistory() {
        ReadActivity activity = this;
        // The history query runs on the IO dispatcher, and the result is passed to updatePushState
        // on the main dispatcher.
        com.gallatec.coroutine.handler.Coroutines.toFlow(new InlineTask<BookReadHistoryItem>() {
            @Override
            public BookReadHistoryItem submit() {
                return AppDatabase.getInstance().getReadHistoryDao()
                        .findByBookId(bookShelfItem.getBookId());
            }
        }).subscribe(Dispatcher.MAIN, (BookReadHistoryItem item) ->
                activity.updatePushState(item)).execute(Dispatcher.IO);
    }

    private void onBenefitClick(View view) {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, R.string.http_error, Toast.LENGTH_SHORT);
            return;
        }

        String benefitUrl = BiStoreEngine.getInstance().buildEventUrl(null, "63-1-2", bookShelfItem != null ? String.valueOf(bookShelfItem.getBookId()) : "", new HashMap<>());
        BenefitActivity.startBenefitActivity(this, benefitUrl);
        setIgnoreAdWidgetVisibility(View.GONE);
        // Cancels the pending auto-hide, since the tip has just been closed.
        handler.removeMessages(MSG_HIDE_TIP);
        BiStoreEngine.getInstance().addBiData("63-1-2", "click", new HashMap<>());

    }

    private void scheduleSleepTimer(int closeScreenTime) {
        long blockTimeInMillis = Util.Device.getSleepDuration();
        long period = 0;
        // Settings 1, 2 and 3 map to 5, 15 and 30 minutes (300,000, 900,000 and 1,800,000 ms).
        // Setting 4 keeps the screen on with no exit timer. Any other value leaves period at 0.
        switch (closeScreenTime) {
            case 1:
                period = 5 * 60 * 1000;
                break;
            case 2:
                period = 15 * 60 * 1000;
                break;
            case 3:
                period = 30 * 60 * 1000;
                break;
            case 4:
                AppUtils.keepScreenOnAsync(this);
                return;
            default:
                break;
        }
        // When the device's sleep duration already covers the period, the screen is simply kept on
        // and no exit timer is set.
        if (blockTimeInMillis >= period) {
            AppUtils.keepScreenOn(this);
        } else {
            AppUtils.keepScreenOnAsync(this);
            // Any earlier handler goes through stop before the field is replaced, so
            // coroutineHandler only ever holds the newest timer.
            if (coroutineHandler != null) {
                coroutineHandler.stop();
            }
            // After period ms, onExitReader runs on the main dispatcher.
            coroutineHandler = com.gallatec.coroutine.handler.Coroutines.postDelayed(Dispatcher.MAIN, () -> {
                onExitReader();
            }, period);
        }
    }

    /**
     * Any blocking state sets hasPendingPopup and returns, leaving the popup for a later call.
     * Blocking states are a pending refresh, an open catalog, another read mode, chapter index 2,
     * or a visible popup, menu, dialog or auto-paging view.
     */
    private void checkShowPopups() {
        if (hasPendingRefresh) {
            hasPendingPopup = true;
            return;
        }

        if (!isCatalogHidden) {
            hasPendingPopup = true;
            return;
        }

        if (ReaderConfig.instance.getReadMode() != 1) {
            hasPendingPopup = true;
            return;
        }

        if (pageLoader != null && pageLoader.getCurrentPage() != null
                && pageLoader.getCurrentPage().currentChapterIndex == 2) {
            hasPendingPopup = true;
            return;
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            hasPendingPopup = true;
            return;
        }


        if (adPopupWindow != null && adPopupWindow.isShowing()) {
            hasPendingPopup = true;
            return;
        }

        // 菜单层
        if (readMenu != null && readMenu.getVisibility() == View.VISIBLE) {
            hasPendingPopup = true;
            return;
        }

        if (listenPermissionDialog != null && listenPermissionDialog.isShowing()) {
            hasPendingPopup = true;
            return;
        }
        if (listenExpireDialog != null && listenExpireDialog.isShowing()) {
            hasPendingPopup = true;
            return;
        }

        if (cloudyProgressDlg != null && cloudyProgressDlg.isShowing()) {
            hasPendingPopup = true;
            return;
        }

        // Any DialogFragment with a showing dialog blocks, whatever its type.
        Collection<Fragment> fragments = getSupportFragmentManager().getFragments();
        Iterator<Fragment> iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    hasPendingPopup = true;
                    return;
                }
            }
        }

        if (voiceController != null && voiceController.isDialogShowing()) {
            hasPendingPopup = true;
            return;
        }


        if (newUserExitBookDialog != null && newUserExitBookDialog.isShowing()) {
            hasPendingPopup = true;
            return;
        }

        //自动阅读页
        if (autoPageView != null && (autoPageView.getState() == 1 || autoPageView.getState() == 2)) {
            hasPendingPopup = true;
            return;
        }
        // These tagged fragments block merely by being found under their tag, whether or not their
        // dialogs are showing.
        Fragment ignoreDialog = getSupportFragmentManager().findFragmentByTag("goldignoread");
        if (ignoreDialog instanceof IgnoreAdDialog) {
            hasPendingPopup = true;
            return;
        }


        Fragment coinDialog = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
        if (coinDialog instanceof CoinExchangeDialog) {
            hasPendingPopup = true;
            return;
        }

        Fragment sigFragment = getSupportFragmentManager().findFragmentByTag("daily_reward_sheet_fragment");
        if (sigFragment instanceof BaseRewardSheet) {
            hasPendingPopup = true;
            return;
        }

        Fragment welfareFragment = getSupportFragmentManager().findFragmentByTag(BookWelfareFragment.class.getName());
        if (welfareFragment instanceof BookWelfareFragment) {
            hasPendingPopup = true;
            return;
        }

        //判断VIP弹窗是否显示
        if (tryShowGoldVipDialog()) {
            return;
        }

        //判断免广告弹窗是否显示
        if (tryShowGoldFreeAdDialog()) {
            return;
        }
        //签到页面优先级在最后
        tryShowSignDialog();
    }

    private void onFinishClick(View v) {
        finish();
    }

    private void sendUpdateBroadcasts() {
        Intent localIntent = new Intent("action_update");
        // setPackage limits delivery to receivers in this app.
        localIntent.setPackage(getPackageName());
        sendBroadcast(localIntent);

        Intent benefitIntent = new Intent("action_benefit_update");
        benefitIntent.setPackage(getPackageName());
        sendBroadcast(benefitIntent);
    }

    private void updateReadTaskLevel() {
        if (readAgeBean == null || readAgeBean.getList() == null || readAgeBean.getList().isEmpty()) {
            return;
        }
        // Reset first, so a list with no status-0 level leaves -1. An empty or missing list
        // returns early and keeps the previous index.
        awardLevelIndex = -1;
        for (int i = 0; i < readAgeBean.getList().size(); i++) {
            ReadTaskBean.ReadAgeBean.ListBean item = readAgeBean.getList().get(i);
            YYLog.logE("readTimeTask", "获取配置  阅读时长任务档位状态 == " + item.getStatus());
            if (item.getStatus() == 0) {
                awardLevelIndex = i;
                break;
            }
        }
        YYLog.logE("readTimeTask", "获取配置  阅读时长任务当前档位下标 == " + awardLevelIndex);
    }

    private void onHideTipClick(View v) {
        setIgnoreAdWidgetVisibility(View.GONE);
        handler.removeMessages(MSG_HIDE_TIP);
    }

    private void loadPageLoadingImage(int readMode, boolean isNight) {
        // Picks the night or day loading animation; nothing is loaded while loadingImage is null.
        if (isNight) {
            if (loadingImage != null) {
                ImageLoader.loadGifResource(this, R.drawable.page_loading_night, loadingImage);
            }
        } else {
            if (loadingImage != null) {
                ImageLoader.loadGifResource(this, R.drawable.page_loading, loadingImage);
            }
        }
    }

    private void addReadTime(int seconds) {
        mThisReadTime += seconds;
        // 跨天时重置当日统计
        if (!today.equals(Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"))) {
            autoReadCount = 0;
            today = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
            // On a day change, per-day state is cleared here: the award index, the today count
            // shared with ReadStateManager, and the status of every read-age item. Only then is
            // updateReadAgeTask asked to refresh.
            awardLevelIndex = 0;
            todayCount = 0;
            ReadStateManager.getInstance().setScreenPopAdShowTime(todayCount);
            if (readAgeBean != null && readAgeBean.getList() != null && readAgeBean.getList().size() > 0) {
                for (ReadTaskBean.ReadAgeBean.ListBean item : readAgeBean.getList()) {
                    if (item != null) {
                        item.setStatus(0);
                    }
                }
            }
            loadUserReadTaskConfig(2);
        }
        autoReadCount += seconds;
        // Teenager time accumulates before the mode 2 return. Neither mode 2 nor mode 3 reaches
        // the recommendation, task, sign and level checks below.
        if (adolescentMode == 3) {
            teenagerReadTime += seconds;
        }
        if (adolescentMode == 2) {
            return;
        }
        if (adolescentMode == 3) {
            // 青少年模式阅读满 2400 秒
            if (teenagerReadTime >= 2400) {
                TeenagerPasswordActivity.open(this, 4, teenagerFrom);
            }
            return;
        }
        if (recomView != null) {
            recomView.setReadTime(seconds);
        }
        ReadStateManager.getInstance().addReadTime(seconds);
        if (newBookTaskEnabled) {
            // times and maxTimes are unboxed, so both must be set when the task object is present.
            if (newBookTask != null && newBookTask.getTimes().intValue() < newBookTask.getMaxTimes().intValue()) {
                if (floatCoinView != null && floatCoinView.canShowCoin() && mThisReadTime > newBookTaskReadTime) {
                    showNewBookFloatCoin();
                }
            }
        }
        runReadTimeTask();
        tryShowSignDialog();
        checkReadTaskLevel();
        // Only ticks that reach the end of the full path update this timestamp. Teenager-mode
        // ticks leave it unchanged.
        lastReadTickTime = System.currentTimeMillis();
    }

    /**
     * Only event code 113008 is acted on; every other code is ignored.
     */
    private void handleSpecialEvent(int eventCode) {
        switch (eventCode) {
            case 113008:
                showBookOffShelf();
                break;
            default:
                break;
        }
    }

    private void applyReadBarStyle() {
        //系统状态栏颜色
        boolean isFullScreen = readMenu.isShown() ? true : false;
        // Every skin except 5 and 6 gets dark status and navigation icons.
        boolean statusBarDarkFont = ((lastSkin != 5) &&(lastSkin != 6));
        if (isFullScreen) {
            ImmersionBar.with(ReadActivity.this)
                    .reset()
                    .fullScreen(true)
                    .statusBarDarkFont(statusBarDarkFont)
                    .navigationBarDarkIcon(statusBarDarkFont)
                    .navigationBarColor(getSkinBgColor(lastSkin), 0.0F)
                    .init();
            if (readMenu != null) {
                readMenu.setFullScreen(true);
            }
        } else {
            ImmersionBar.with(ReadActivity.this)
                    .reset()
                    .fullScreen(true)
                    .statusBarDarkFont(statusBarDarkFont)
                    .navigationBarColor(getSkinBgColor(lastSkin), 0.0F)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        }

    }

    /**
     * setStatusBarColor and setNavigationBarColor have no effect while the translucent flags are
     * set, or without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. For that reason the flags are cleared and
     * added before the colors are applied.
     */
    public static void setStatusNavBarColor(Activity activity, int statusColor, int navColor) {
        Window window = activity.getWindow();
        // 清除原有标志，确保绘制系统栏背景
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // 设置系统UI可见性，内容延伸到系统栏下方
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        // 确保系统栏背景绘制
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置颜色
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(navColor);
    }

    private void checkVipEndTime() {
        //显示之前是否有设置
        long vipEndTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_act_vip_end_time",0L).longValue();
        if (vipEndTime != 0L && vipEndTime < System.currentTimeMillis() && !AppPrefDao.isVipActive()) {
            DialogManager.getInstance().showGuideVipDialog(getSupportFragmentManager());
            DefaultKV.getInstance(EvveZaApplication.getContext()).remove("key_last_date_act_vip_end_time");
        }
    }

    /**
     * Restarts speech at the chapter currently held by bookShelfItem, so bookShelfItem must be
     * set.
     */
    private void reloadBookChapter() {
        startSpeech(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), bookShelfItem.getBookName(),
                "ReadActivity", ttsConfig);
    }

    private void applyNonFullScreenBar() {
        boolean statusBarDarkFont = ((lastSkin != 5) &&(lastSkin != 6));
        ImmersionBar.with(ReadActivity.this)
                .reset()
                .fullScreen(false)
                .statusBarDarkFont(statusBarDarkFont)
                .navigationBarDarkIcon(statusBarDarkFont)
                .navigationBarColor(getSkinBgColor(lastSkin), 0.0F)
                .init();
        if (readMenu != null) {
            readMenu.setFullScreen(false);
        }
    }

    /**
     * 显示签到浮层 :true 显示 false 未显示
     */
    private boolean tryShowSignDialog() {
        if (sevenSignLayer == null || sevenSignLayer.getPrize() == null) {
            YYLog.logE("read_sign","签到浮层 无配置 == ");
            return false;
        }
        //是否今日已签到
        String nowDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // The sign record date must use the dashed yyyy-MM-dd form for this match. The other day
        // checks in this class use yyyyMMdd.
        if (nowDate.equals(SignConfig.getSignRecord(AppPrefDao.getUserId()).date)) {
            YYLog.logE("read_sign","签到浮层 今日已签到 == ");
            return false;
        }
        //是否达到展示时间
        if (autoReadCount < sevenSignLayer.getReadeAge()) {
            YYLog.logE("read_sign","签到浮层 当日阅读时间不满足 当前阅读时间 == " + autoReadCount
                      + "    配置阅读时间 == " + sevenSignLayer.getReadeAge());
            return false;
        }
        //全局展示上限
        int maxSignCount = AppPrefDao.getReadSignMaxCount();
        // A total count of -1 means no lifetime cap.
        if (sevenSignLayer.getShowTotalCnt() != -1 && maxSignCount >= sevenSignLayer.getShowTotalCnt()) {
            YYLog.logE("read_sign","签到浮层 达到最大展示次数 当前次数 == " + maxSignCount
                    + "    配置总次数 == " + sevenSignLayer.getShowTotalCnt());
            return false;
        }
        //单日限制
        int currentCount = DefaultKV.getInstance(this).getValue("key_read_sign_every_day_count" + AppPrefDao.getUserId(), 0).intValue();
        long currentDay = DefaultKV.getInstance(this).getValue("key_read_sign_every_day_date" + AppPrefDao.getUserId(), 0L).longValue();
        long nowTime = System.currentTimeMillis();
        String currentDayStr = Util.Time.millis2String(nowTime, "yyyyMMdd");
        // The stored date is compared by calendar day, not by elapsed time. On a new day the daily
        // counter restarts from 0 before the limit check.
        if (TextUtils.isEmpty(currentDayStr) || !currentDayStr.equals(Util.Time.millis2String(currentDay, "yyyyMMdd"))) {
            //不是当日
            currentCount = 0;
            //当日后台配置次数为0 跳过
            if (sevenSignLayer.getCurDayShowCnt() <= 0 && sevenSignLayer.getCurDayShowCnt() != -1) {
                YYLog.logE("read_sign","签到浮层 后台配置没次数 == ");
                return false;
            }
        } else {
            //判断单日次数 是不是大于配置
            if (currentCount >= sevenSignLayer.getCurDayShowCnt() && sevenSignLayer.getCurDayShowCnt() != -1) {
                YYLog.logE("read_sign","签到浮层 单日弹出次数超过限制 == ");
                return false;
            }
        }
        //时间间隔够不够
        long intervalTime = (nowTime - currentDay) / 1000 / 60;
        if (intervalTime < sevenSignLayer.getInterval()) {
            YYLog.logE("read_sign","签到浮层 间隔时长不满足 == ");
            return false;
        }
        // The counters and the last-shown time are written only once every check has passed, just
        // before the dialog opens. They are keyed per user id.
        DefaultKV.getInstance(this).putValue("key_read_sign_max_count" + AppPrefDao.getUserId(), maxSignCount + 1);
        DefaultKV.getInstance(this).putValue("key_read_sign_every_day_count" + AppPrefDao.getUserId(), currentCount + 1);
        DefaultKV.getInstance(this).putValue("key_read_sign_every_day_date" + AppPrefDao.getUserId(), nowTime);
        SignRewardDialog signRewardDialog = SignRewardDialog.newInstance(sevenSignLayer.getPrize(), sevenSignLayer.getBtnText(), sevenSignLayer.id + "", sevenSignLayer.getNextDrawBntText());
        signRewardDialog.show(getSupportFragmentManager(), "read_sign_tag");
        return true;
    }

    private void handleVipInfoResponse(int code, Object data) {
        // Responses with a non-zero code leave the current flags unchanged.
        if (code != 0) return;

        try {
            VipInfo vipInfo = (VipInfo) AppInfoUtil.toBeanViaJsonType(data,
                    new TypeToken<VipInfo>() {
                    }.getType());
            if (vipInfo == null) return;

            if (AppPrefDao.isVipActive()) {
                YYHandler.getInstance().runOnUi(this::removeReadPageAd);
            }

            // A book counts for auto turning only when its fee flag is 0. The download button is
            // hidden for fee books that are not VIP-free.
            autoTurnEnabled = vipInfo.getBookIsFee() == 0;
            isVipFreeBook = vipInfo.getBookVipFree() == 1;

            if (!autoTurnEnabled && !isVipFreeBook) {
                readMenu.hideDownloadButton();
            }

            if (AppPrefDao.isVipActive()) {
                // The listen permission dialog is dismissed only if it is showing, and speech then
                // restarts from the current chapter on the UI thread.
                if (dialogA != null && dialogA.isShowing()) {
                    dialogA.dismiss();
                    YYHandler.getInstance().runOnUi(this::reloadBookChapter);
                }
                if (voiceController != null && voiceController.isDialogShowing()) {
                    voiceController.dismissDialog();
                }
                //关闭金币兑换浮层
                Fragment goldExchangeFragment=getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
                // The fragments are looked up by tag and dismissed with state loss allowed,
                // because this can run after the activity state was saved.
                if(goldExchangeFragment instanceof CoinExchangeDialog && goldExchangeFragment.isAdded()) {
                    ((CoinExchangeDialog) goldExchangeFragment).dismissAllowingStateLoss();
                }
                //关闭金币免广告浮层
                Fragment fragment=getSupportFragmentManager().findFragmentByTag("goldignoread");
                if(fragment instanceof IgnoreAdDialog && fragment.isAdded()){
                    ((IgnoreAdDialog)fragment).dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateWidgetTheme(int skinId) {
        // While the widget is hidden nothing is themed. setIgnoreAdWidgetVisibility re-applies the
        // skin when the widget is shown again.
        if (ignoreAdWidget.getVisibility() != View.VISIBLE) {
            return;
        }

        int coinIcon = R.drawable.icon_read_widget_coin_normal;

        switch (skinId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                ignoreAdWidget.setBackgroundResource(R.drawable.icon_read_widget_bg_normal);
                ignoreAdCloseView.setImageResource(R.drawable.icon_read_widget_close_normal);
                break;
            case 5:
                ignoreAdWidget.setBackgroundResource(R.drawable.icon_read_widget_bg_brown);
                ignoreAdCloseView.setImageResource(R.drawable.icon_read_widget_close_brown);
                coinIcon = R.drawable.icon_read_widget_coin_brown;
                break;
            case 6:
                ignoreAdWidget.setBackgroundResource(R.drawable.icon_read_widget_bg_night);
                ignoreAdCloseView.setImageResource(R.drawable.icon_read_widget_close_night);
                coinIcon = R.drawable.icon_read_widget_coin_night;
                break;
            // Unknown skins keep the current background and close icon but get the normal coin
            // icon.
            default:
                break;
        }

        Drawable coinDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), coinIcon, null);
        if (coinDrawable != null) {
            coinDrawable.setBounds(0, 0, coinDrawable.getIntrinsicWidth(),
                    coinDrawable.getIntrinsicHeight());
            ignoreAdTitle.setCompoundDrawables(coinDrawable, null, null, null);
        }
    }

    // 检查阅读任务等级
    private void checkReadTaskLevel() {
        if (goingReadConfig == null ||
                goingReadConfig.getLevelId() <= 0 ||
                goingReadConfig.getList() == null ||
                goingReadConfig.getList().isEmpty() ||
                goingReadConfig.getLevelId() > goingReadConfig.getList().size()) {
            return;
        }

        List<UserReadCfg.ReadTaskLevelBean> list = goingReadConfig.getList();
        // levelId is 1-based. The guard above keeps the index in range; for example, levelId 3
        // with three entries gives index 2.
        int index = goingReadConfig.getLevelId() - 1;
        UserReadCfg.ReadTaskLevelBean taskLevelBean = list.get(index);

        // Nothing is dispatched until today's read time reaches the configured duration, and never
        // for a level whose reward flag is 2.
        if (autoReadCount < goingReadConfig.getDuration() ||
                taskLevelBean.getIsRewared() == 2) {
            return;
        }

        // The report is flushed first, so the level dispatch 600 ms later runs after the read data
        // has been sent.
        ReadTimeController.getInstance().flushReport();

        YYHandler.getInstance().runOnUiDelayed(() -> {


            showSuccessiveTaskDialog(index, list, taskLevelBean);
        }, 600);
    }

    private void handleRewardVipInfo(int code, Object data) {
        if (code != 0) return;

        try {
            VipInfo vipInfo = (VipInfo) AppInfoUtil.toBeanViaJsonType(data,
                    new TypeToken<VipInfo>() {
                    }.getType());
            if (vipInfo == null) return;

            autoTurnEnabled = vipInfo.getBookIsFee() == 0;
            isVipFreeBook = vipInfo.getBookVipFree() == 1;

            if (!autoTurnEnabled && !isVipFreeBook) {
                readMenu.hideDownloadButton();
            }

            if (AppPrefDao.isVipActive()) {
                // dialogB is dismissed whenever it exists, and only then is the reward success
                // event posted.
                if (dialogB != null) {
                    dialogB.dismiss();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ReadEvent("rewardSuccess", 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setIgnoreAdWidgetVisibility(int visibility) {
        ignoreAdWidget.setVisibility(visibility);
        ignoreAdCloseView.setVisibility(visibility);
        ignoreAdTitle.setVisibility(visibility);
        ignoreAdContent.setVisibility(visibility);

        // Theming must follow the visibility change, since updateWidgetTheme returns early unless
        // the widget is visible.
        if (visibility == View.VISIBLE) {
            updateWidgetTheme(lastSkin);
        }
    }

    private void loadUserReadConfig() {
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // Failures and non-zero codes leave previously cached coin and exchange values in
                // place.
                if (apiResponse.getCode() != 0) return;
                UserReadCfg userReadCfg = AppInfoUtil.toBeanViaJsonType(apiResponse.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (userReadCfg == null) return;
                // The exchange config is passed on even when null. The cached counts are written
                // only when their parts are present.
                ReadStateManager.getInstance().setExchangeChange(userReadCfg.getCoinExchange());
                if (userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeFreeAds() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", userReadCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }
                if (userReadCfg.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userReadCfg.getAcct().getCoins());
                }
            }

            @Override
            public void onFailure(int errCode, String message) {

            }
        });
    }

    /**
     * True for VIP users or during the splash cooldown. It is used to close dialogB.
     */
    private boolean shouldShowPayDialog() {
        boolean isVip = AppPrefDao.isVipActive();
        boolean inCooldown = isInSplashCooldown();
        return isVip || inCooldown;
    }

    private void refreshAfterVip() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("UnlockAutoPageDlg");
        if (f instanceof UnlockAutoPageDialog && f.isAdded()) {
            ((UnlockAutoPageDialog) f).dismissDialog(); // VIP unlocks auto page turning, so the offer is moot
        }
    }

    private void updateNoNetTheme(int nightMode) {
        // Theming is skipped unless the no-network view is visible.
        if (errorContainer == null || errorContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        int iconRes;
        Drawable drawable;
        switch (nightMode) {
            case 5:
                drawable = ResourceUtils.getContextDrawable(EvveZaApplication.getContext(), R.drawable.icon_no_net_brown);
                errorText.setTextColor(getResources().getColor(R.color.color_B4A79F));
                iconRes = R.drawable.vector_back_brown;
                break;
            case 6:
                drawable = ResourceUtils.getContextDrawable(EvveZaApplication.getContext(), R.drawable.icon_no_net_night);
                errorText.setTextColor(getResources().getColor(R.color.color_707070));
                iconRes = R.drawable.vector_back_night;
                break;
            case 2:
            case 7:
            // Every skin other than 5 and 6 uses the normal icons and text color. Only 2 and 7
            // also get the textured background.
            default:
                drawable = ResourceUtils.getContextDrawable(EvveZaApplication.getContext(), R.drawable.icon_no_net_normal);
                errorText.setTextColor(getResources().getColor(R.color.color_666666));
                iconRes = R.drawable.vector_back_parchment;
                break;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            errorText.setCompoundDrawables(null, drawable, null, null);
        }
        if (nightMode == 2 || nightMode == 7) {
            errorContainer.setBackgroundResource(R.mipmap.yy_read_skin);
        } else {
            errorContainer.setBackgroundColor(ReadStateManager.getInstance().getReadSettings().getBgColor());
        }
        errorImage.setImageResource(iconRes);
    }

    private void dismissPendingDialogs() {
        try {
            // Each flag is cleared before its action runs, so a pending result is handled once.
            if (isAutoPaging) {
                isAutoPaging = false;
                requestVipInfo();
            }

            if (isAutoPageOn) {
                isAutoPageOn = false;
                requestRewardVipInfo();
            }

            if (isPendingTimeSync) {
                isPendingTimeSync = false;
                org.greenrobot.eventbus.EventBus.getDefault().post(new ReadEvent("rewardSuccess", 0));
            }

            // Speech restarts only after the permission dialog is dismissed. Both reward flags are
            // then cleared together.
            if ((adRewardFlag || isPageAdShown) && listenPermissionDialog != null) {
                listenPermissionDialog.dismiss();
                startSpeech(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                        bookShelfItem.getBookName(), "ReadActivity", ttsConfig);
                isPageAdShown = false;
                adRewardFlag = false;
            }

            if (shouldShowPayDialog() && dialogB != null) {
                dialogB.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void noOp() {
    }

    /**
     * Missing read settings fall back to the day loading animation. The night animation is used
     * only when settings exist and report night mode.
     */
    private void refreshLoadingImage() {
        ReadSettingInfo readSettings = ReadConfigManager.getInstance().getReadSettings();
        if (readSettings != null && readSettings.isNight()) {
            ImageLoader.loadGifResource(this,
                    R.drawable.page_loading_night,
                    loadingImage);
        } else {
            ImageLoader.loadGifResource(this,
                    R.drawable.page_loading,
                    loadingImage);
        }
    }

    private void resetPageState(boolean checkIsMin, int type) {

    }

    /**
     * Returns true when the mode tip was shown, so the caller should stop its own action. It
     * applies the same rule as checkAndShowBaseModeDilog.
     */
    private boolean dismissBaseModeDialog() {
        if (adolescentMode == 2) {
            BasicModeTipManager.showModeTip(getSupportFragmentManager());
            return true;
        }
        return false;
    }

    private void hideSystemUi() {
        applyReadBarStyle();
    }

    /**
     * The tint is drawn as the decor view's foreground, so it covers every child view. If the
     * decor view is not a FrameLayout, nothing happens.
     */
    private void setEyeshield(boolean isEye) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (decorView instanceof FrameLayout) {
            FrameLayout content = (FrameLayout) window.getDecorView();
            if (isEye) {
                content.setForeground(new ColorDrawable(getEyeshieldColor(30)));
            } else {
                content.setForeground(null);
            }
        }
    }

    private void onBackClicked(View view) {
        // The click is recorded after onBackPressed. It is still recorded when going back finishes
        // the activity.
        onBackPressed();
        BiStoreEngine.getInstance().addBiData("12-57-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, new HashMap<>()));
    }

    /**
     * Themes 2 and 7 share one set of resources, and so do 4 and 8. Any other value sets every
     * color and resource id to -1, and those values are still applied at the end.
     */
    private void applyReadTheme(int theme) {
        markView.setTheme(theme, readMenu.isNight());
        chapterView.setTheme(theme, readMenu.isNight());
        setFloatViewTheme(theme);
        updateWidgetTheme(theme);
        autoPageView.setTheme(theme);
        int menuInactiveColor, menuActiveColor;
        int bottomBarColor;
        int cacheId;
        int pageBgId;
        int highlightId;

        switch (theme) {
            case 1:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_262C1F);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_80867A);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_EAF4DF);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_green);
                cacheId = R.drawable.vector_mark_green;
                highlightId = R.drawable.bg_rectangle_line_button_8_green;
                pageBgId = R.drawable.vector_read_left_back_green;
                break;
            case 2:
            case 7:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_462E0C);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_B9A685);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_FFF7E6);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_parchment);
                cacheId = R.drawable.vector_mark_parchment;
                highlightId = R.drawable.bg_rectangle_line_button_8_yellow;
                pageBgId = R.drawable.vector_read_left_back_parchment;
                break;
            case 3:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_222222);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_666666);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_F6F6F6);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_gray);
                cacheId = R.drawable.vector_mark_gray;
                pageBgId = R.drawable.vector_read_left_back_gray;
                highlightId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            case 4:
            case 8:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_4D1A23);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_9F5F57);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_FFF7F6);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_pink);
                cacheId = R.drawable.vector_mark_pink;
                highlightId = R.drawable.bg_rectangle_line_button_8_pink;
                pageBgId = R.drawable.vector_read_left_back_pink;
                break;
            case 5:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_B4A79F);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_988D88);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_3E3936);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_brown);
                cacheId = R.drawable.vector_mark_brown;
                pageBgId = R.drawable.vector_read_left_back_brown;
                highlightId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            case 6:
                menuInactiveColor = ContextCompat.getColor(this, R.color.color_707070);
                menuActiveColor = ContextCompat.getColor(this, R.color.color_565656);
                bottomBarColor = ContextCompat.getColor(this, R.color.color_222222);
                topSignImage.setImageResource(R.mipmap.icon_read_top_sign_night);
                cacheId = R.drawable.vector_mark_night;
                pageBgId = R.drawable.vector_read_left_back_night;
                highlightId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            default:
                menuInactiveColor = menuActiveColor = bottomBarColor = -1;
                cacheId = highlightId = pageBgId = -1;
                break;
        }

        // ColorStateList returns the first entry whose states match. The empty state set matches
        // everything, so it must stay last, or the selected and pressed colors would never show.
        int[][] states = new int[3][];
        int[] colors = new int[3];

        states[0] = new int[]{android.R.attr.state_selected};
        colors[0] = menuInactiveColor;

        states[1] = new int[]{android.R.attr.state_pressed};
        colors[1] = menuInactiveColor;

        states[2] = new int[0];
        colors[2] = menuActiveColor;

        ColorStateList colorStateList = new ColorStateList(states, colors);

        chapterTab.setTextColor(colorStateList);
        markTab.setTextColor(colorStateList);
        bottomBar.setBackgroundColor(bottomBarColor);
        chapterHolderView.setBackgroundColor(bottomBarColor);
        bookmarkIcon.setImageResource(cacheId);
        menuIconView.setBackgroundResource(highlightId);
        tailBackground.setImageResource(pageBgId);
    }

    /**
     * The flag is cleared before checkShowPopups runs, so a nested call cannot show the popups
     * twice.
     */
    @Override
    public void CheckReadAwardDlg() {
        if (hasPendingPopup) {
            hasPendingPopup = false;
            checkShowPopups();
        }
    }

    /**
     * Status 2 triggers a refresh of the VIP info. The toast is posted to the UI thread, so this
     * can be called from a background thread.
     */
    public void CloseGoldExchangeVipDialog(int buyVlipStatus, String msg) {
        if (buyVlipStatus == 2) {
            UserApi.instance().getUserVipInfo(ReadActivity.this, 0, ReadActivity::notifyLoginSuccess);
        }

        if (!TextUtils.isEmpty(msg)){
            YYHandler.getInstance().runOnUi(()->showToast(msg));
        }
        Fragment popup = getSupportFragmentManager().findFragmentByTag("goldvipDialog");
        // A missing tag gives null, which fails the instanceof check, so nothing is dismissed.
        if ( popup instanceof BaseDialog){
            ((BaseDialog) popup).dismiss();
        }
    }

    /**
     * Does nothing until loadingImage has been bound.
     */
    public void LoadingShowOrHide(boolean bl){
        if (loadingImage != null){
            if (bl){
                loadingImage.setVisibility(View.VISIBLE);
            }else {
                loadingImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean listBean) {
        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(listBean.getBookName());
        bookInfo.setSiteBookID(listBean.getBookId());
        bookInfo.setImageUrl(listBean.getImageUrl());
        bookInfo.setCopyrightName(listBean.getCopyrightName());
        bookInfo.setAuthor(listBean.getAuthorName());
        // Source 1 maps to the first label; every other value maps to the second.
        bookInfo.setSource(listBean.getSource() == 1 ? "人工" : "推荐");
        // A null first chapter id becomes 0. A non-numeric id makes Integer.parseInt throw, and
        // the book is then not added.
        int id = Integer.parseInt(listBean.getFirstChapterId() != null ? listBean.getFirstChapterId() : "0");
        BookShelfManager.getInstance().addBookToShelf(bookInfo, id, true, true, true);
        quitRecommendHelper.removeShownBooks();
    }

    /**
     * 绑定下载服务
     */
    public void bindDLBookService() {
        //如果已经绑定过，直接返回
        if (serviceConnection != null) {
            return;
        }
        //初始化一个ServiceConnection
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                //判断是否为符合预期的接口类
                if (!(service instanceof DLBookService.BookDownloadApi)) {
                    return;
                }
                //保存下载服务的下载管理接口
                bookDownloadService = (DLBookService.BookDownloadApi) service;
                //注册下载状态变化监听器
                bookDownloadService.startDownload(ReadActivity.this, bookShelfItem.getBookId(), new DLBookService.DownloadListener() {
                    @Override
                    public void onDownloadResponse(int bookId, int chapterCount, int currentId, int status, String msg) {
                        // The service can report progress for other books, so only events for the
                        // open book update the menu.
                        if (bookId != bookShelfItem.getBookId()) {
                            return;
                        }

                        boolean hasUpdates = bookDownloadService.hasUpdates(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        String downloadInfoStr = bookDownloadService.getStatusText(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        readMenu.updateDownloadStatus(status, hasUpdates, downloadInfoStr);

                        // The toast is shown only while the activity is running.
                        if (isRunning) {
                            ToastUtil.show(ReadActivity.this, msg, android.widget.Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onDownloadChange(int bookId, int chapterCount, int currentId, int status) {
                        if (bookId != bookShelfItem.getBookId()) {
                            return;
                        }
                        boolean hasUpdates = bookDownloadService.hasUpdates(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        String downloadInfoStr = bookDownloadService.getStatusText(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        readMenu.updateDownloadStatus(status, hasUpdates, downloadInfoStr);
                    }
                });

                // Listeners only fire on the next change, so the current status is pushed to the
                // menu right after registering.
                int dlStatus = bookDownloadService.getTaskStatus(bookShelfItem.getBookId());
                boolean hasUpdates = bookDownloadService.hasUpdates(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                String downloadInfoStr = bookDownloadService.getStatusText(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                readMenu.updateDownloadStatus(dlStatus, hasUpdates, downloadInfoStr);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        //绑定该Service
        Intent intent = new Intent(this, DLBookService.class);
        intent.putExtra("source", "ReadActivity");
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    public void buySucceed(int buyFrom) {
        // Clearing the temporary flag keeps clickExitRead from deleting the book now that it has
        // been bought.
        mIsTmpBook = false;
        // buyFrom 1 only removes the page ad. buyFrom 3 removes it and also notifies. Every other
        // value notifies without removing the ad.
        if (buyFrom == 1) {
            removeReadPageAd();
        } else {
            if (buyFrom == 3) {
                removeReadPageAd();
            }
            EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));

            if (pageLoader != null) {
                pageLoader.resetAdsState();
                // The "buySucceed" action is posted only when a page loader exists, because it
                // needs the target chapter.
                EventBus.getDefault().post(new ActionEvent("buySucceed", pageLoader.getTargetChapter(), bookShelfItem.getBookId()));
            }
        }
    }

    /**
     * Same branches as buySucceed, but no "buySucceed" ActionEvent is posted.
     */
    public void buySucceedWithoutSpeechEvent(int buyFrom) {
        mIsTmpBook = false;

        if (buyFrom == 1) {
            removeReadPageAd();
        } else {
            if (buyFrom == 3) {
                removeReadPageAd();
            }
            EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));

            if (pageLoader != null) {
                pageLoader.resetAdsState();
            }
        }
    }

    @Override
    public boolean canShowMenuExcVip() {
        if (ReadConfigManager.getInstance().getExchangeChange() == null || ReadConfigManager.getInstance().getExchangeChange().getExchangeVip() == null
                || ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getMenuTipsHungUpSw() == null
                || ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList() == null
                || ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList().size() <= 0) {
            return false;
        }
        if (2 == ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getMenuTipsHungUpSw().getStatus()) {
            return false;
        }
        //运行模式为3或2时不显示
        if (ReaderConfig.instance.getRunningMode() == 3 || ReaderConfig.instance.getRunningMode() == 2) {
            return false;
        }

        //用户阅读时长不足
        if (autoReadCount < ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getMenuTipsHungUpSw().getReadAge()) {
            return false;
        }

        //用户已经成为VIP的情况下，无需展示该弹窗
        if (AppPrefDao.isVipActive()) {
            return false;
        } else {
            List<CoinExcChangeBean.LevelListBean> beanList = ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getLevelList();

            // A missing coin value counts as 0 coins.
            int coins = DefaultKV.getInstance(this).getValue("key_user_coin_num", 0);

            CoinExcChangeBean.LevelListBean currentBean = null;
            // First-time levels are compared by firstCoins and the others by coins. Only null
            // versus non-null is checked on the result, so one affordable level is enough.
            // Example: 50 coins and a level with isFirst 1 and firstCoins 30 gives true, even if
            // its coins value is 100.
            for (int i = 0; i < beanList.size(); i++) {
                //首次兑换少于等于用户金币数量，显示首次兑换
                CoinExcChangeBean.LevelListBean bean = beanList.get(i);
                if (bean != null) {
                    if (bean.getIsFirst() == 1) {
                        if (bean.getFirstCoins() <= coins) {
                            currentBean = pickLevel(currentBean, bean, true);
                        }
                    } else {
                        if (bean.getCoins() <= coins) {
                            currentBean = pickLevel(currentBean, bean, true);
                        }
                    }

                }
            }

            return currentBean != null;
        }
    }

    /**
     * 修改阅读界面的全屏阅读状态
     * @param isFullScreen true-全屏阅读
     */
    @Override
    public void changeFullScreenReadState(boolean isFullScreen) {
        // The new state is only stored here. The catalog is closed so it does not stay open across
        // the layout change.
        fullScreenRead = isFullScreen;
        hideCatalog();

    }

    @Override
    public boolean checkAndShowBaseModeDilog() {
        if (adolescentMode == 2) {
            BasicModeTipManager.showModeTip(getSupportFragmentManager());
            return true;
        }
        return false;
    }

    @Override
    public void clickExitRead(boolean isAdd) {
        if (mIsTmpBook) {
            // A temporary book is removed from the shelf, and deletion is broadcast, before the
            // activity finishes.
            BookShelfManager.getInstance().deleteBook(bookShelfItem.getBookId(), false);
            // An exception while posting is caught, so finish() still runs.
            try {
                EventBus.getDefault().post(new ActionEvent("deleteBook", 0, bookShelfItem.getBookId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void clickJump(BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX, int position, String from) {
    }

    @Override
    public void clickListenButton() {
        clickTtsButton(1);
    }

    @Override
    public void clickReadButton(BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX, int position, String from) {
        BiReporter.reportRecommendTop(this, "104", "reader", listBeanXXX.getBookId(), "" + position);
        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(listBeanXXX.getBookName());
        bookInfo.setSiteBookID(listBeanXXX.getBookId());
        bookInfo.setImageUrl(listBeanXXX.getBookCover());
        bookInfo.setCopyrightName(listBeanXXX.getCopyrightName());
        bookInfo.setAuthor(listBeanXXX.getAuthor());
        bookInfo.setSource(listBeanXXX.getSource());
        bookInfo.setInformation(listBeanXXX.getSource());
        bookInfo.setTips(listBeanXXX.getTips());

        try {
            // A null or non-numeric first chapter id throws. The book is then neither added nor
            // opened, and only the stack trace is printed.
            int begin;
            begin = Integer.parseInt(listBeanXXX.getFirstChapterId());
            BookShelfManager.getInstance().addBookToShelf(bookInfo, begin, true, true, true);
            // isReadDirect only switches the fourth openReadBook argument.
            if (listBeanXXX.isReadDirect) {
                openReadBook(bookInfo.getSiteBookID(), from, false, true, false);
            } else {
                openReadBook(bookInfo.getSiteBookID(), from, false, false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clickTtsButton(int clickFrom) {
        // The click is reported before any check, so blocked attempts are counted too.
        BiReporter.reportTts(this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 1, "click", "", bookShelfItem.getSource());

        boolean vipActive = AppPrefDao.isVipActive();
        boolean inCoolDownPeriod = isInSplashCooldown();

        // Users who are neither VIP nor in the splash cooldown get the unlock dialog instead of
        // speech.
        if (!vipActive && !inCoolDownPeriod) {
            showUnlockDialog(clickFrom);
        } else {
            // Offline start is allowed only when the TTS resources are already ready.
            if (!Util.Network.isConnected() && !TtsResourceManager.getInstance().isResourceReady(this)) {
                ToastUtil.show(this, "插件准备失败，请检查网络", android.widget.Toast.LENGTH_SHORT);
                return;
            }
            // Speech and auto paging do not run together, so the tip announces that auto paging is
            // off.
            autoPageView.showTip("听书已开启，自动翻页已关闭");
            startSpeech(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), bookShelfItem.getBookName(), "ReadActivity", ttsConfig);
            if (readMenu != null) {
                readMenu.closeMenu();
            }
        }
    }

    @Override
    public void closeCopyMode() {
        // Safe to call before the copy view exists.
        if (copySelectView != null) {
            copySelectView.hide();
        }
    }

    @Override
    public void closeMoreOption() {
        // The flag is cleared before the catalog is hidden.
        moreOptionShown = false;
        hideCatalog();
    }

    /**
     * 关闭阅读页菜单业务逻辑
     */
    @Override
    public void closeReadMenu() {
        // Also hides the book detail tips when that view exists.
        hideCatalog();
        if (bookDetailView != null) {
            bookDetailView.hideTipsView();
        }
    }

    @Override
    public void confirmDialogResult(String tag, boolean result) {
        if ("tag_change_mode_normal".equals(tag)) {
            if (result) {
                BiStoreEngine.getInstance().addBiData("59-4-2", "click", new HashMap<>());
                ReaderConfig.instance.setRunningMode(1);
                Intent intent = new Intent(ReadActivity.this, SplashActivity.class);
                // NEW_TASK with CLEAR_TASK drops the current task, reader included, so the app
                // restarts from the splash screen in running mode 1.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ReadActivity.this.startActivity(intent);
            }
        }
    }

    @Override
    public void currentBookAddToBookshelf(int recommendCount) {
        final CloudyBookReportBean cloudyReport = new CloudyBookReportBean(bookShelfItem);
        EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
        CloudyBookShelfApi.instance().updateCloudyShelf(ReadActivity.this, cloudyReport, bookShelfItem.getBookId(),
                bookShelfItem.getChapterIndex(), bookShelfItem.getDisplayOffset(), Util.Time.millis2String(System.currentTimeMillis()),
                bookShelfItem.getSource(), new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() != 0) {
                            return;
                        }
                        AppPrefDao.recordCloudyBookSynced(cloudyReport.getBookId());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        // The book counts as on the shelf as soon as the request is sent. The cloud-sync record is
        // only written on response code 0, and failures are ignored.
        mIsTmpBook = false;
    }

    @Override
    public void dismiss() {
        dismissCounter = 0;
    }

    @Override
    public void finish() {
        super.finish();
        if ("true".equals(bookIdKey)) {
            // Called right after super.finish() so the zero animations replace the default exit
            // transition.
            overridePendingTransition(0,0);
        }
    }

    public String getBannerAdInfo() {
        if (pageLoader != null) {
            PageBannerController pageBannerController = pageLoader.adPageController;
            if (pageBannerController != null) {
                return pageBannerController.getAdKey();
            }
        }
        return null;
    }

    @Override
    public ChapterInfo getChapterInfoFromList(int bookId, int chapterId) {
        return chapterView.findChapterById(bookId, chapterId);
    }

    @Override
    public List<ChapterInfo> getChapterList() {
        return chapterView.getChapterList();
    }

    @Override
    public ChapterInfo getChapterProgress(int chapterIndex) {
        if (chapterView != null) {
            // Only the upper end is clamped, to the chapter count.
            chapterIndex = Math.min(chapterView.getChapterCount(), chapterIndex);
            return chapterView.getChapterByIndex(chapterIndex);
        }

        return null;
    }

    public ProgressJumpDlg getCloudyProgressDlg() {
        return cloudyProgressDlg;
    }

    @Override
    public int getDownloadTaskStatus() {
        // With no download service this reports status 0.
        if (bookDownloadService == null) return 0;

        return bookDownloadService.getTaskStatus(bookShelfItem.getBookId());
    }

    @ColorInt
    public int getEyeshieldColor(int depth) {
        if (depth < 10) {
            depth = 10;
        }
        else if (depth > 80) {
            depth = 80;
        }
        // Depth is clamped to 10..80 before scaling, so factor runs from 0.125 to 1. At 10 this
        // gives argb(22, 176, 158, 52); at 40, argb(90, 105, 95, 30); at 80, argb(180, 10, 10, 0).
        // A deeper setting is both more opaque and darker.
        float factor = (float) depth / 80f;
        int a = (int) (180f * factor);
        int r = (int) (200f - 190f * factor);
        int g = (int) (180f - 170f * factor);
        int b = (int) (60f - 60f * factor);
        return Color.argb(a, r, g, b);
    }

    public FloatDialogController getFloatDialogController() {
        if (floatDialog == null) {
            floatDialog = new FloatDialogController(this);

            // Posted rather than called directly, so registration runs after this getter has
            // returned and the controller is fully set up.
            YYHandler.getInstance().weakHandler.post(() -> updateFloatDialogObserver());

            floatDialog.setReaderState(new FloatDialogController.ReaderState() {
                @Override
                public boolean canPopDialog() {
                    // The floating dialog may only pop when the menu is closed and popup mode is
                    // 1. Any DialogFragment whose dialog is currently showing also blocks it.
                    if (readMenu.isShown()) {
                        return false;
                    }
                    if (ReaderConfig.instance.getPopupMode() != 1) {
                        return false;
                    }
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof DialogFragment) {
                            Dialog dialog = ((DialogFragment) fragment).getDialog();
                            if (dialog != null && dialog.isShowing()) {
                                return false;
                            }
                        }
                    }
                    return true;
                }

                @Override
                public int getBookId() {
                    // Zero stands in for the book and chapter ids while the reader state is not
                    // yet loaded.
                    return null != bookShelfItem ? bookShelfItem.getBookId() : 0;
                }

                @Override
                public int getChapterId() {
                    return null != pageLoader ? pageLoader.getChapterNo() : 0;
                }
            });
            floatDialog.setRewardListener(new FloatAdRewardListener(this));
        }
        return floatDialog;
    }

    public long getJumpOnNewIntentTime() {
        return jumpOnNewIntentTime;
    }

    public int getLatestChapterCount() {
        return this.latestChapterCount;
    }

    public int getNewUserReportNum() {
        return newUserReportNum;
    }

    public long getOnCreateTime() {
        return createTime;
    }

    @Override
    public BookShelfItem getReadBook() {
        return bookShelfItem;
    }

    @Override
    public int getReadBookChapterCount() {
        if (chapterView != null) {
            return chapterView.getChapterCount();
        }
        // Without a chapter view this falls back to 100 chapters.
        return 100;
    }

    @Override
    public int getReadCumulativeWords() {
        return mBookReadWords;
    }

    @Override
    public int getReadProgress() {
        if (pageLoader != null && bookShelfItem != null && chapterView != null && chapterView.getChapterCount() > 0) {
            int readChapterNo = pageLoader.getChapterNo();
            if (readChapterNo > 0) {
                return readChapterNo - bookShelfItem.getBookId() - 1;
            }
        }
        return 0;
    }

    public void getReaderNewAwardConfig() {
        String newAward = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_pull_act_config", "");
        // Nothing is requested unless a pull-act config is cached and parses. Parse errors are
        // swallowed and end the method like an empty config.
        if (TextUtils.isEmpty(newAward)) {
            return;
        }
        PullActBean bean = null;
        try {
            bean = AppInfoUtil.jsonToObject(newAward, PullActBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            return;
        }
        String vipDate = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_act_vip_day", "");
        // The stored date is compared as a yyyyMMdd string against today's date, so this allows at
        // most one completed grant per calendar day.
        if (vipDate.equals(Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), ReaderConfig.instance.getRunningMode()));
        params.put("aid", AppInfoUtil.getAndroidId());
        params.put("oaid", AppInfoUtil.getOaid());
        params.put("imei", AppInfoUtil.getImei());
        params.put("confId", String.valueOf(bean.getId()));
        params.put("isGotDIdAward", "2");

        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 111, new HashMap<String, String>());
        ApiEngine.postFormASyncWithTag("readerNewAward", url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    try {
                        PullActBean award = AppInfoUtil.dataToObject(response.getData(), PullActBean.class);
                        if (award == null) {
                            return;
                        }
                        if (award.getPrizeType() == 1 && award.getAmount() != 0) {
                            String vipInfoStr = AppInfoUtil.getPrefString("user_vip_info", "");
                            Date endDate = new Date();
                            // With no stored VIP info the extension starts from now. Otherwise it
                            // is added to the stored VIP end time, whatever that time is.
                            if (TextUtils.isEmpty(vipInfoStr)) {
                                endDate.setTime(System.currentTimeMillis());
                            } else {
                                UserVipInfo vipInfo = AppInfoUtil.parseObject(vipInfoStr, UserVipInfo.class);
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                endDate.setTime(format.parse(vipInfo.getVipEndTime()).getTime());
                            }
                            long mills = 0;
                            if (award.getUnit() == 1) {
                                // The casts to long come before the multiply so large amounts
                                // cannot overflow int. For example, 30 days is 2,592,000,000 ms,
                                // which is above Integer.MAX_VALUE. Unit 1 is days and unit 3 is
                                // hours. Every other unit is counted as minutes here, but the
                                // toast below only labels units 1, 2 and 3.
                                mills = (long) award.getAmount() * 24 * 60 * 60 * 1000;
                            } else {
                                mills = award.getUnit() == 3 ? (long) award.getAmount() * 60 * 60 * 1000 : (long) award.getAmount() * 60 * 1000;
                            }
                            endDate.setTime(endDate.getTime() + mills);
                            AppPrefDao.saveVipEndDate(endDate);
                            // The separate end timestamp is only written for grants of a full day
                            // or more, counted from now rather than from the extended VIP end.
                            if (mills >= (long) 24 * 60 * 60 * 1000) {
                                //表示大于24小时
                                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_date_act_vip_end_time", System.currentTimeMillis() + mills);
                            }
                            // Writing today's yyyyMMdd date here makes the check above skip
                            // further requests for the rest of the day. It is only written after a
                            // VIP prize with a nonzero amount, so any other response leaves the
                            // request open to run again.
                            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_date_act_vip_day", Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"));
                            YYHandler.getInstance().runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    String type = award.getPrizeType() == 1 ? "VIP" : award.getPrizeType() == 2 ? "免广告" : "";
                                    String unit = "";
                                    if (award.getUnit() == 1) {
                                        unit = "天";
                                    } else if (award.getUnit() == 2) {
                                        unit = "分钟";
                                    } else if (award.getUnit() == 3) {
                                        unit = "小时";
                                    }
                                    String content = getString(R.string.dialog_new_award_content, String.valueOf(award.getAmount()), unit, type);
                                    ToastUtil.showWithType(ReadActivity.this, 1, content);
                                }
                            });
                            Map<String, String> dialogShowMap = new HashMap<>();
                            dialogShowMap.put("type", "1");
                            BiStoreEngine.getInstance().addBiData("30-10-4", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", dialogShowMap));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, true);
    }

    public String getScreenAdInfo() {
        if (pageLoader != null) {
            PageRewardView pageRewardView = pageLoader.adPageView;
            if (pageRewardView != null) {
                return pageRewardView.getChapterTitle();
            }
        }
        return null;
    }

    public int getThisValidChapterNo() {
        int newCount = AppPrefDao.getTodayChapterCount();
        // A today-count below the saved offset means the counter has started again, so the offset
        // is dropped. With offset 12, a count of 15 gives 3. If the count then drops to 2, the
        // offset resets to 0 and the result is 2.
        if (newCount < chapterOffset) {
            chapterOffset = 0;
        }
        return newCount - chapterOffset;
    }

    @Override
    public int getValidChapterNum() {
        return getThisValidChapterNo();
    }

    @Override
    public void goRechargeVip() {
        BiStoreEngine.getInstance().addBiData("30-10-6", "click", new HashMap<>());
        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
            return;
        }
        ChapterApi.instance().startRechargeWebView(this, 1, "购买会员",
                ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, "12-29-3");
    }

    @Override
    public void goRecommend() {
        // Running modes 2 and 3, and blocked detail clicks, show the last-page toast instead of
        // the end-page recommendation.
        if (ReaderConfig.instance.getRunningMode() == 2 ||
                ReaderConfig.instance.getRunningMode() == 3) {
            ToastUtil.show(this, "已到最后一页", Toast.LENGTH_SHORT);
            return;
        }
        if (localBook) {
            ToastUtil.show(this, "已到最后一页", Toast.LENGTH_SHORT);
            return;
        }
        BiStoreEngine.getInstance().addBiData("12-6-1", "show",
                BiStoreEngine.getInstance().buildTrackingMap(bookShelfItem.getBookId(), sourceTag, ""));

        Map<String, Object> map = new HashMap<>();
        // The temp-book flag and book id are passed on to the end page along with the URL.
        map.put("is_tmp_book", mIsTmpBook);
        map.put("book_id", bookShelfItem.getBookId());
        YYLog.logE("pushState", "webViewActivity mBookId1 == " + bookShelfItem.getBookId());
        WebViewActivity.show(this, StringFormatter.format("https://h5.reader.example/endpage?YYFullScreen=1&book_id=%d",
                        Integer.valueOf(bookShelfItem.getBookId())),
                "recommend_end_page", "", isNight(), AppInfoUtil.encodeSourceTag(sourceTag), map);
    }

    @Override
    public void goldExchange(int coinNum, int rewardType, int num) {
        if (rewardType == 2) {
            YYLog.logE("goldTask", "金币兑换VIP   成功回调 == ");
            // Reward type 2 is VIP, so the VIP state is reloaded from the server. Every other type
            // grants ad-free time.
            UserApi.instance().getUserVipInfo(this, 0, this::onAdCallback);

            Map<String, String> params = new HashMap<>();
            params.put("coin", coinNum + "");
            BiStoreEngine.getInstance().addBiData("12-40-4", "click", BiStoreEngine.getInstance().buildQueryMap(bookShelfItem == null ? 0 : bookShelfItem.getBookId(), "", params));
        } else {
            //兑换广告
            YYLog.logE("goldTask", "金币兑换免广告  成功回调 amount == " + num);
            // Ad-free time runs from now for num minutes. For example, num 30 ends 1,800,000 ms
            // from now.
            AdKvStore.saveRewardVideoViewTime(num * 60 * 1000L + System.currentTimeMillis());
            YYHandler.getInstance().runOnUi(() -> pauseReadPage());

            Map<String, String> params = new HashMap<>();
            params.put("coin", coinNum + "");
            BiStoreEngine.getInstance().addBiData("12-61-4", "click", BiStoreEngine.getInstance().buildQueryMap(bookShelfItem == null ? 0 : bookShelfItem.getBookId(), "", params));
        }
        // The local coin balance is reduced by the spent amount without a fresh server read, then
        // the reader config is reloaded.
        int coinNeed = DefaultKV.getInstance(ReadActivity.this).getValue("key_user_coin_num", 0);
        YYLog.logE("goldTask", "金币兑换  成功回调 用户当前金币 == " + coinNeed + "     消耗金币 == " + coinNum);
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", coinNeed - coinNum);
        loadUserReadConfig();
    }

    @Override
    public void gotoLogin(int source) {
        String sourceText = "12-61-1";
        // Source 1 is reported as 12-40-2, and any other source as 12-61-1.
        if (source == 1) {
            sourceText = "12-40-2";
        }
        showLoginDlg(sourceText);
    }

    public void hideMenu() {
        if (readMenu != null) {
            readMenu.closeMenu();
        }
        autoPageView.hide();
    }

    //true 是关闭 false 是显示
    public boolean hideReadMenu() {

        // Returns true only when an open menu was closed here, together with the catalog and
        // auto-page views.
        if (readMenu.isShown()) {
            readMenu.closeMenu();
            hideCatalog();
            autoPageView.hide();
            return true;
        }
        return false;
    }

    public int isAutoBuy() {
        return autoBuy;
    }

    @Override
    public boolean isCanFlipChapter(int bookId, int chapterId, int intentChapterId) {
        // The checks run in order: network, active VIP, book in the download list, then the
        // download service. A missing service allows the flip. With a service, the flip is allowed
        // only past the service's current chapter id.
        if (Util.Network.isConnected()) {
            return true;
        }
        if (AppPrefDao.isVipActive()) {
            return true;
        }
        if (AppPrefDao.isBookInDownloadList(bookId)) {
            return true;
        }
        if (bookDownloadService != null) {
            if (chapterId > bookDownloadService.getCurrentChapterId(bookId)) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    @Override
    public boolean isDLBookMenuCanShow() {
        // The download menu shows when auto-turn is enabled or the book is VIP-free.
        return autoTurnEnabled || isVipFreeBook;
    }

    @Override
    public boolean isFirstCoverPage() {
        return pageLoader.isOnFirstCover();
    }

    @Override
    public boolean isInBookShelf() {
        // A temporary book is one not on the shelf.
        return !mIsTmpBook;
    }

    @Override
    public boolean isLocalBook() {
        return localBook;
    }

    @Override
    public boolean isMark() {
        boolean isMark = false;
        // Any failure while reading the bookmark state is reported as not marked.
        try {
            isMark = pageLoader.isBookmarked();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMark;
    }

    @Override
    public boolean isNight() {
        return readMenu.isNight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isSameReadActivityByBookIdEvent(PairEvent event) {
        if (event == null || bookShelfItem == null) {
            return;
        }
        YYLog.logE("readActivity", "event.getBookId() == " + event.getFirst());
        YYLog.logE("readActivity", "mBook.getBookId() == " + bookShelfItem.getBookId());
        YYLog.logE("readActivity", "event.getHashCode() == " + event.getSecond());
        YYLog.logE("readActivity", "hashCode() == " + hashCode());
        // Another reader instance posts its own book id and hashCode. This instance closes only
        // when the book matches and the hash is not its own, so just one reader per book stays
        // open.
        if (event.getFirst() == bookShelfItem.getBookId() && event.getSecond() != hashCode()) {
            ReadActivity.this.finish();
            YYLog.logE("readActivity", "检测到相同书籍id阅读页 关闭");
        }
    }

    public boolean isTmpBook() {
        return mIsTmpBook;
    }

    @Override
    public void isVoiceButtonEffect(boolean effect) {
        adDisabled = effect;
    }

    @Override
    public void launchOpenVip(int sourceType, int bookId) {
        // Without a network connection only a toast is shown, and the menu stays as it is.
        if (!Util.Network.isConnected()) {
            showToast("网络异常，请检查网络");
            return;
        }
        if (readMenu != null) {
            readMenu.closeMenu();
        }
        String param = BiStoreEngine.getInstance().joinIdentifier("", "12-21-27", String.valueOf(bookId));
        // Source type 2 opens the VIP page as a bottom sheet over the reader. Any other source
        // opens the full recharge web view.
        if (sourceType == 2) {
            WebViewBottomSheetDialog.newInstance("https://h5.reader.example/privilegeVIP?YYFullScreen=0&page=read", param)
                    .show(getSupportFragmentManager(), "vipDialog");
        } else {
            ChapterApi.instance().startRechargeWebView(this, 1, "购买会员",
                    ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, param);
        }
    }

    protected void onBaseSetup() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyVipEvent(FlaggedText data) {
        // Unflagged events are ignored. The event text is passed on to the recharge page with the
        // callback URL.
        if (data.isFlag()) {
            ChapterApi.instance().startRechargeWebView(this, 1, "购买会员", ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, data.getText());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBookshelf(IntValueEvent event) {
        // Only an event whose value equals the open book's id clears the temporary-book flag.
        if (event != null && bookShelfItem != null && event.getValue() == bookShelfItem.getBookId()) {
            mIsTmpBook = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAutoSignEvent(TypeEvent typeEvent) {
        if (typeEvent != null) {
            // Types other than 1 and 2 leave the page state alone.
            if (typeEvent.getType() == 2) {
                resetPageState(true, 2004);
            } else if (typeEvent.getType() == 1) {
                resetPageState(true, 2003);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickIgnoreAdEvent(ValueHolder data) {
        ignoreAd(data.getValue(), 2);
    }

    /**
     * The event carries the book id, the new chapter index and the display offset, in that order.
     * Events for other books are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterVersionChange(TripleEvent event) {
        if (event != null && bookShelfItem != null && event.getFirst() == bookShelfItem.getBookId()) {
            try {
                // This return leaves the whole method, so a destroyed activity never reloads. If
                // the toast throws, the exception is swallowed and the reload still runs.
                if (isDestroyed())
                    return;

                ToastUtil.show(getApplicationContext(), "章节内容有更新, 已为您重新加载内容", Toast.LENGTH_LONG);
            } catch (Exception e) {
                e.printStackTrace();
            }

            bookShelfItem.setChapterIndex(event.getSecond());
            // Offset type 1 is set together with the display offset before the reload, so the
            // reload reads both.
            bookShelfItem.setOffsetType(1);
            bookShelfItem.setDisplayOffset(event.getThird());
            reloadChapter(null);
        }
    }

    /**
     * The level field is compared as a book id. Events for other books are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterContDeleted(LevelEvent event) {
        if (event != null && bookShelfItem != null && event.getLevel() == bookShelfItem.getBookId()) {
            YYLog.logD("ReadActivity", String.format("onChapterContDeleted:  book: %d", event.getLevel()));

            try {
                if (isDestroyed())
                    return;
                ToastUtil.show(getApplicationContext(), "章节内容有更新, 已为您重新加载内容", Toast.LENGTH_LONG);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 重新启动后台下载任务
            DLBookService.BookDownloadApi api = bookDownloadService;
            // The download is restarted only if a task for this book already has a status above
            // zero. It is removed first so its old progress is dropped.
            if (api != null && api.getTaskStatus(bookShelfItem.getBookId()) > 0) {
                // 预下载任务已经开始, 清空下载进度, 重新开启
                api.removeTask(bookShelfItem.getBookId());
                api.startDownload(bookShelfItem.getBookId(), bookShelfItem.getBookName(), bookShelfItem.getChapterCount(), txtPageType());

                YYLog.logD("ReadActivity", String.format("onChapterContDeleted:  restart download book task: %d, %s", bookShelfItem.getBookId(), bookShelfItem.getBookName()));
            }


        }
    }

    /**
     * This may be called off the UI thread, so the handling is posted there. Only the code is
     * used.
     */
    @Override
    public void loadErrorPage(int code, String msg) {
        YYHandler.getInstance().runOnUi(() -> handleSpecialEvent(code));
    }

    @Override
    public void onAutoPageOn() {
        if (checkAndShowBaseModeDilog())
            return;

        // Auto paging and listening don't run together. While playState is anything other than
        // "iflyStop", only the listen banner is closed and a tip shown, and auto paging is not
        // started. When readMenu is null, start runs regardless of playState.
        if (!EvveZaApplication.playState.equals("iflyStop") && readMenu != null) {
            readMenu.closeListenBanner();
            autoPageView.showTip("自动翻页已开启，听书已关闭");
        } else {
            autoPageView.start();
        }

        if (bookShelfItem != null) {
            HashMap<String, String> qiDianInfo = new HashMap<>();
            qiDianInfo.put("bookId", String.valueOf(bookShelfItem.getBookId()));
            BiStoreEngine.getInstance().addBiData("12-53-2", "show", BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), sourceTag, qiDianInfo));
        }
    }

    @Override
    public void onAutoPageOff() {
        autoPageView.stop();
        BiStoreEngine.getInstance().addBiData("12-53-5", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, new HashMap<>()));
    }

    @Override
    public void onClickPreChapter() {
        if (checkAndShowBaseModeDilog())
            return;

        pageLoader.flipToFirstChapter();
    }

    @Override
    public void onClickNextChapter() {
        if (checkAndShowBaseModeDilog())
            return;

        if (pageLoader != null) {
            // On the first cover page, the ad page is resumed instead of flipping to the latest
            // chapter.
            if (isFirstCoverPage()) {
                pageLoader.resumeAdPage();
            } else {
                pageLoader.flipToLatestChapter();
            }
        }
    }

    @Override
    public void onClickMark() {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }

        // Bookmarks are refused on page types 2, 3 and 7. The network check comes first, so
        // offline users see the network toast instead.
        if (txtPageType() == 2 || txtPageType() == 7 || txtPageType() == 3) {
            ToastUtil.show(this, "当前页面不支持添加书签", Toast.LENGTH_LONG);
            return;
        }

        pageLoader.toggleBookmark();
        if (readMenu != null)
            readMenu.closeMenu();

        markView.refreshMarkList();
    }

    @Override
    public void onClickListenBook() {
        clickTtsButton(2);
    }

    @Override
    public void onClickLine(int multiple) {
        pageLoader.setLineHeight(multiple);
    }

    @Override
    public void onClickFont(int dp) {
        pageLoader.setFontSize(dp);
    }

    @Override
    public void onClickExcVip() {
        CoinExchangeDialog dialog = CoinExchangeDialog.newInstance(2, "12-56-1");
        dialog.show(getSupportFragmentManager(), "dlg_coin_exc");
    }

    @Override
    public void onClickGoto(float bookProgress) {
        pageLoader.seekToProgress(bookProgress);
    }

    @Override
    public void onClickEyeshield(boolean open) {
        if (open)
            setEyeshield(true);
        else
            setEyeshield(false);
    }

    @Override
    public void onClickBack() {
        exitReader();
    }

    @Override
    public void onClickBookDetail() {
        // While this flag is true, book-detail clicks are ignored.
        if (localBook)
            return;
        handleBackAction();
    }

    @Override
    public void onClickChapter() {
        hideCatalog();
        isCatalogHidden = false;
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
            chapterView.setCurrentChapter(bookShelfItem.getChapterIndex(), true);
            // The reset is posted, so it runs after setCurrentItem on a later pass of the message
            // loop, not inside this click.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    catalogLayout.reset();
                }
            });
        }
        setFloatingViewVisibility(View.GONE);
    }

    @Override
    public void onClickAddBookShelf() {
        addToBookShelf(true);
    }

    //关闭弹窗
    @Override
    public void onClickCloseAd(int adCode) {
        // Codes 15, 42 and 3 are passed to the page loader's timer handling with 0. Code 3 also
        // dismisses the ad popup, but only when pageLoader exists. Code 5 dismisses the other
        // popup and closes the ad page controller. Any other code does nothing.
        if (adCode == 15
                || adCode == 42
                || adCode == 3) {
            if (pageLoader != null) {
                if (adCode == 3)
                    AdPopupHelper.dismissBannerPopup(adPopupWindow, this);
                pageLoader.handleTimerEvent(adCode, 0);
            }
        } else if (adCode == 5) {
            AdPopupHelper.dismissBannerPopup(popupWindow, this);
            pageLoader.adPageController.showTipState();
        }
    }

    @Override
    public void loadDetailSuccess(BookDetailFull bookDetailFull, String otherBookID) {
        YYLog.logE("pushState", "阅读页查询书籍连载状态 == " + (bookDetailFull.getBook() != null ? bookDetailFull.getBook().getFullFlag() : 0));
        // The book state is applied on the UI thread. A missing book falls back to full flag 0.
        YYHandler.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {
                int fullFlag = 0;
                if (bookDetailFull.getBook() != null) {
                    fullFlag = bookDetailFull.getBook().getFullFlag();
                }
                if (chapterView != null) {
                    chapterView.setBookState(fullFlag);
                }
            }
        });
    }

    // 下载全本
    @Override
    public void onClickDownloadBook(boolean forceLoad) {
        if (bookDownloadService == null || bookShelfItem == null)
            return;

        HashMap<String, String> data = new HashMap<>();
        if (bookShelfItem != null) {
            data.put("bookId", String.valueOf(bookShelfItem.getBookId()));
        }
        BiStoreEngine.getInstance().addBiData("12-29-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, data));

        int excNum = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_download_num", 0).intValue();
        if (excNum > 0) {
            if (bookShelfItem != null) {
                AppPrefDao.markCoinDownload(bookShelfItem.getBookId());
            }
            showCoinDownloadDialog();
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_download_num", excNum - 1);
            return;
        }

        boolean rewardConfigured = RewardPopController.getInstance().isConfigured(48);
        boolean rewardAvailable = RewardPopController.getInstance().isAvailable(48);
        // With no app config loaded, normal download counts as VIP-gated, so the coin-dialog
        // shortcut below is skipped.
        boolean normalDownloadVIP = AppConfigCache.getInstance().getConfig() == null ? true : AppConfigCache.getInstance().getConfig().isNormalDownloadVip(forceLoad);
        int offLineDlPopupSw;
        if (ReadConfigManager.getInstance().getOffLineDlSettings() != null && ReadConfigManager.getInstance().getOffLineDlSettings().getOffLineDlPopupSw() == 1) {
            offLineDlPopupSw = 1;
        } else {
            offLineDlPopupSw = 0;
        }
        if (offLineDlPopupSw == 0 && (!rewardConfigured || !rewardAvailable) && !normalDownloadVIP) {
            showCoinDownloadDialog();
            return;
        }

        if (!forceLoad && AppPrefDao.needDownloadUnlock(bookShelfItem.getBookId())) {
            // The URL page is used when the reward path can't be offered, or when fee state isn't
            // 1. The reward dialog is shown only for fee state 1 with a usable reward or the popup
            // switch on.
            if ((offLineDlPopupSw == 0 && (!rewardConfigured || !rewardAvailable)) || bookShelfItem.getFeeState() != 1) {
                HashMap<String, String> extras = new HashMap<>();
                if (bookShelfItem != null) {
                    extras.put("bookId", String.valueOf(bookShelfItem.getBookId()));
                }
                extras.put("pageType", String.valueOf(txtPageType()));
                BiStoreEngine.getInstance().addBiData("12-29-6", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, extras));
                openUrl(BiStoreEngine.getInstance().joinIdentifier(sourceTag, "12-29-6", ""), this);
                return;
            }

            // The coin-exchange button is hidden in running mode 4, even when the reward is
            // configured and available.
            boolean showCoinExchange = rewardConfigured && rewardAvailable && (AppModeManager.instance.getRunningMode() != 4);
            coinExcDialog = RewardDownloadDialog.newInstance(showCoinExchange, true);
            coinExcDialog.setListener(new RewardDownloadDialog.RewardDownloadListener() {
                @Override
                public void onClickVipButton() {
                    if (!Util.Network.isConnected()) {
                        ToastUtil.show(ReadActivity.this, "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
                        return;
                    }
                    RechargeVipActivity.start(ReadActivity.this, "" + bookShelfItem.getBookId(), bookShelfItem.getBookSource());
                    HashMap<String, String> vipParams = new HashMap<>();
                    if (bookShelfItem != null) {
                        vipParams.put("bookId", String.valueOf(bookShelfItem.getBookId()));
                    }
                    vipParams.put("pageType", String.valueOf(txtPageType()));
                    BiStoreEngine.getInstance().addBiData("12-29-3", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, vipParams));
                }

                @Override
                public void onClickCoinExc() {
                    CoinExchangeDialog dialog = CoinExchangeDialog.newInstance(5, "12-29-7");
                    dialog.show(getSupportFragmentManager(), "dlg_coin_exc");
                }

                @Override
                public void onClickRewardButton() {
                    if (!Util.Network.isConnected()) {
                        ToastUtil.show(ReadActivity.this, "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
                        return;
                    }
                    handleRewardDialog(coinExcDialog);
                    HashMap<String, String> params = new HashMap<>();
                    if (bookShelfItem != null) {
                        params.put("bookId", String.valueOf(bookShelfItem.getBookId()));
                    }
                    params.put("pageType", String.valueOf(txtPageType()));
                    BiStoreEngine.getInstance().addBiData("12-29-4", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, params));
                }

                @Override
                public void onClose() {
                    BiStoreEngine.getInstance().addBiData("12-29-5", "click", BiStoreEngine.getInstance().buildTrackingMap(0, sourceTag, ""));
                }
            });
            coinExcDialog.show(getSupportFragmentManager(), RewardDownloadDialog.rewardDownloadTag);

            HashMap<String, String> showParams = new HashMap<>();
            if (bookShelfItem != null) {
                showParams.put("bookId", String.valueOf(bookShelfItem.getBookId()));
            }
            showParams.put("pageType", String.valueOf(txtPageType()));
            BiStoreEngine.getInstance().addBiData("12-29-2", "show", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, showParams));
            return;
        }

        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        // The book stops being temporary before the download starts. The posted event carries the
        // book id, which this activity's own onAddBookshelf also receives.
        mIsTmpBook = false;
        IntValueEvent intValueEvent = new IntValueEvent(bookShelfItem.getBookId());
        EventBus.getDefault().post(intValueEvent);
        bookDownloadService.startDownload(bookShelfItem.getBookId(), bookShelfItem.getBookName(), bookShelfItem.getChapterCount(), txtPageType());
    }

    /**
     * Priority 80 with POSTING is needed because EventBus lets only a POSTING-mode subscriber
     * cancel delivery. Codes 200 and 1100 are consumed here, so lower-priority subscribers never
     * see them; other codes pass on untouched.
     */
    @Subscribe(priority = 80, threadMode = ThreadMode.POSTING)
    public void onBusStringEvent(BusStringEvent event) {
        if (event.code == 200) {//微信登录
            EventBus.getDefault().cancelEventDelivery(event);
            loginByWeChat(event.code, event.event);
        } else if (event.code == 1100) {
            EventBus.getDefault().cancelEventDelivery(event);
            openUrl(event.event, this);
        }
    }

    @Override
    public void onBuyVipSucceed() {
        removeReadPageAd();
        YYHandler.getInstance().runOnUi(() -> refreshVipState());
    }

    public void loginSuccess() {
        if (floatCoinView != null) {
            floatCoinView.setLoginState(true, bookTitle);
        }
        if (recomView != null) {
            recomView.refresh();
        }
        // Ads are removed and the coin state reloaded only for a VIP user. The VIP info fetch and
        // page restore below run for every login.
        if (AppPrefDao.isUserVip()) {
            reloadCoinState();
            removeReadPageAd();
            if (readMenu != null) {
                readMenu.onResumeVip();
            }
        }
        requestVipInfo();
        if (pageLoader != null) {
            pageLoader.restoreView();
        }
        ApiListener listener = new ApiListener() {
            private void showLoginRewardToast(ApiResponse response) {
                // The reward is read as a Double and truncated when shown, e.g. 12.7 shows as 12
                // coins.
                double amount = (Double) response.getData();
                ToastUtil.show(ReadActivity.this, "恭喜您获得" + (int) amount + "金币", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A reward is reported only for code 0 and data above zero. Failures are dropped
                // silently.
                if (response.getCode() != 0) return;
                if (response.getData() != null && (Double) response.getData() > 0.0) {
                    // The response may arrive off the UI thread, so the toast is posted there.
                    YYHandler.getInstance().runOnUi(() -> showLoginRewardToast(response));
                    BiStoreEngine.getInstance().addBiData("12-31-2", "show", new HashMap<>());
                    BusBooleanEvent event = new BusBooleanEvent(1104, Boolean.TRUE);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
        ReadApi.instance().getFirstLoginInfo(listener);
        loadUserReadTaskConfig(2);
        // adShowing is set by login(), so this event fires once per login started from here, and
        // not on other logins.
        if (adShowing) {
            adShowing = false;
            BiStoreEngine.getInstance().addBiData("12-35-3", "show", new HashMap<>());
        }
    }

    @Override
    public void login(String source) {
        // This flag is read and cleared in loginSuccess.
        adShowing = true;
        showLoginDlg(source);
    }

    public void logoutSuccess() {
        if (floatCoinView != null) {
            floatCoinView.setLoginState(false, bookTitle);
        }
        if (pageLoader != null) {
            pageLoader.restoreView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 23 triggers the refresh. Other results pass only to the superclass.
        if (requestCode == 23) {
            requestVipInfo();
            loadUserReadTaskConfig(2);
            if (recomView != null)
                recomView.reload();
        }
    }

    /**
     * super.onBackPressed is not called. Every back press goes through exitReader.
     */
    @Override
    @LintSuppress("WrongConstant")
    public void onBackPressed() {
        exitReader();
    }

    @RequiresApi(api = 21)
    @Override
    public void onClickSkin(int bgColor, int textColorC, int skin, boolean status, int pageStyle) {
        try {
            // Stores the page style, not the skin argument.
            lastSkin = pageStyle;
            pageLoader.applyTheme(skin, bgColor, textColorC, readMenu.isNight(), status, pageStyle);
            TextView chapterTab = findViewById(R.id.chapter_tab);
            chapterTab.setTextColor(textColorC);
            TextView marTab = findViewById(R.id.mark_tab);
            marTab.setTextColor(textColorC);
            if (pageLoader != null) {
                pageLoader.adPageController.setThemeIndex(pageStyle).applyTheme(pageStyle, bgColor);
            }
            floatCoinView.applyTheme(pageStyle, bgColor, textColorC, bookTitle);
            if (adFloatCoinView != null) {
                adFloatCoinView.applyTheme(pageStyle);
            }
            loadPageLoadingImage(skin, readMenu.isNight());
            menuIconView.setTextColor(textColorC);
            hideSystemUi();
            applyReadTheme(pageStyle);
            updateNoNetTheme(pageStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickVideoIgnoreAd(int opentype) {
        // A new handler is built on every click; the callback below captures it to read the reward
        // interval later.
        RewardAdHandler rewardAdHandler = new RewardAdHandler(14, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        rewardAdHandler.setCallback(new AdRewardCallback() {
            private static void showRetryToast() {
                ToastHelper.show(AdSdk.getContext(), "休息一下再试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onReward(Context context, AdRequest2 adRequest) {
                if (pageLoader != null && pageLoader.adPageView != null) {
                    // Opentype 15 refreshes the ad page unconditionally; any other value refreshes
                    // it only when the current page's currentChapterIndex is 2.
                    if(opentype == 15){
                        pageLoader.adPageView.reloadPage();
                    }
                    else if (pageLoader.getCurrentPage() != null && pageLoader.getCurrentPage().currentChapterIndex == 2) {
                        pageLoader.adPageView.reloadPage();
                    }
                }
            }

            @Override
            public void onAdClose(boolean rewarded, boolean fromReward) {
                AdCallbackDispatcher.showRewardHint(this, rewarded, fromReward);
                // Only a rewarded close shows the ad-free toast and removes the reading-page ad;
                // other closes just pass through the dispatcher.
                if (rewarded) {
                    // The toast text comes from the handler's reward interval, so it always
                    // matches the ad-free period that handler reports.
                    String timeDesc = Util.Time.getTimeDesc(rewardAdHandler.getRewardIntervalMinutes());
                    ToastHelper.show(AdSdk.getContext(), String.format("观看成功，%s内阅读页免广告", timeDesc), Toast.LENGTH_SHORT);
                    removeReadPageAd();
                }
            }

            @Override
            public void onAdShow(AdInfo adInfo) {
                AdCallbackDispatcher.onRewardGranted(this, adInfo);
            }

            @Override
            public void onAdPreload() {
                AdCallbackDispatcher.onAdPreload(this);
            }

            @Override
            public void onAdHide() {
                AdCallbackDispatcher.onAdComplete(this);
            }

            @Override
            public void onError(int code, String msg) {
                // The retry toast is posted through the shared handler instead of being shown
                // directly inside the error callback.
                YYHandler.getInstance().weakHandler.post(() -> showRetryToast());
            }
        });
        // Loading starts only after the callback is attached, so no event reaches a handler
        // without a callback.
        rewardAdHandler.load(this);
    }

    @Override
    public void onCloseScreenTime(int closeScreenTime) {
        scheduleSleepTimer(closeScreenTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must stay before super.onCreate, because that is where the saved bundle is first
        // read to restore state.
        BundleClassLoaderFixer.fixClassLoader(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        AppBasicInfo appBasicInfo = AppConfigCache.getInstance().getAppBasicInfo();
        // Reading is forbidden only when app info, its behavior config, and the "bookRead" entry
        // are all present. A missing config never forbids.
        boolean readForbidden = appBasicInfo != null && appBasicInfo.behaviorConf != null
                && appBasicInfo.behaviorConf.isForbid("bookRead");
        setForbidRead(readForbidden);
        LocalViewManager.getInstance().setFactory(new SignViewFactory());
        adolescentMode = ReaderConfig.instance.getUserAgeType();
        createTime = System.currentTimeMillis();

        TeenagerUtil.keepScreenOnAsync(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
            // This applies only on API 28 and above. The edited params take effect only after
            // being written back with setAttributes.
            mLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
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

        // The sign entry: signImage takes its clicks, the other names its show/hide rules and skin icon.
        signAdFeeView = signEntryView = topSignImage = signImage = findViewById(R.id.image_sign);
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
        shortcutType = getIntent().getIntExtra("shortcut_bundle_type", -1);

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
            chapterHolderView.setVisibility(View.GONE);
            // Restores the stored read time for mode 3. If nothing has been saved yet, it starts
            // from 0.
            lastReadState = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_read_time_in_teen", 0).intValue();
        }
//      本地书禁用菜单按钮
        if (LocalBookChecker.isLocalBook(bid)) {
            localBook = true;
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
        if (mIsTmpBook && shortcutType != -1) {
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

        if (shortcutType == 3) {
            HashMap<String, String> shortcutParams = new HashMap<>();
            shortcutParams.put("bookId", bookId);
            BiStoreEngine.getInstance().addBiData("53-3-2", "show", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, shortcutParams));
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
            ToastUtil.showToast(this, bookShelfItem.getTips(), Toast.LENGTH_LONG);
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
                if (pageLoader != null && pageLoader.adPageController != null && pageLoader.adPageController.isBannerVisible()) {
                    return pageLoader.adPageController.getBannerRect();
                }
                return new RectF();
            }

            @Override
            public RectF screenRect() {
                if (pageLoader != null && pageLoader.adPageView != null && pageLoader.getCurrentPage() != null
                        && pageLoader.getCurrentPage().pageType == 2) {
                    return pageLoader.adPageView.getAdRect();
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
        tailBackground = findViewById(R.id.tail_bg);

        floatCoinView = findViewById(R.id.coins_view);
        floatCoinView.setCoinsPrompt((TextView) findViewById(R.id.coins_prompt));
        floatCoinView.setViewListener(() -> dismissBaseModeDialog());

        adFloatCoinView = findViewById(R.id.ad_float_coin_view);

        menuIconView = findViewById(R.id.tv_menu_icon);
        backImage = findViewById(R.id.image_back);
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
        // ReaderConstants.READER_TOP_INSET is added to both top margins so the menu and back
        // button shift down by the same amount. Because this uses +=, running it again would shift
        // them further.
        layoutParams.topMargin += ReaderConstants.READER_TOP_INSET;
        ll_menu.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams backButtonParams = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
        backButtonParams.topMargin += ReaderConstants.READER_TOP_INSET;
        backImage.setLayoutParams(backButtonParams);
        backImage.setOnClickListener(this::onBackClicked);
        // The timer is created only once. Its callbacks read bookShelfItem lazily and report 0
        // when it is null.
        if (readTimer == null) {
            readTimer = new ReadTimer(this, new ReadTimer.TimerCallback() {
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
                public void onTick(int progress, int newCoins, int readDuration) {
                    floatCoinView.updateCoins(progress, newCoins);
                }

                @Override
                public void onTickForReadTask(int currentlyRead) {
                    // Each read-task tick adds the seconds just read to the accumulated read time.
                    addReadTime(currentlyRead);
                }
            });
        }

        bookDetailView.setBookInfo(bookShelfItem, sourceTag);
        // This listener is set before pageLoader exists. Until createPageLoader runs, chapter
        // counts reported here are dropped by the null check.
        bookDetailView.setDetailInterface(new BookDetailView.DetailListener() {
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
        holder.tailBg = tailBackground;

        holder.bannerContainer = findViewById(R.id.view_banner);

        pageLoader = pageView.createPageLoader(bookShelfItem, autoOpenBook, readWordsEngine, holder);
        pageLoader.setRemoveCoverListener(removeDialogListener);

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
                if (readTimer != null) {
                    readTimer.start();
                }
            }

            // Going back a page closes the menu first. Both directions restart the read timer.
            @Override
            public void prePage() {
                if (readMenu != null) {
                    readMenu.closeMenu();
                }
                if (readTimer != null) {
                    readTimer.start();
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

        menuIconView.setOnClickListener(this::onReadMenuClick);

        HashMap<String, String> extraPrams = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("12-39-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", extraPrams));
        quitRecommendHelper.reportExposure(bookShelfItem.getBookId());
        // The award key is today's date formatted as eight digits in yyyyMMdd form.
        awardText = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        loadBookDetail();
        initTimeTaskListener();
        goldTaskType = ReadConfigManager.getInstance().getReadTaskGoldType();
        YYLog.logE("goldTask","当前金币任务类型 == "+goldTaskType);
        setEyeshield(ReadConfigManager.getInstance().getReadSettings().isOpenEye());
        // The event pairs the book id with this activity's hash, the same value stored in
        // activityHash earlier.
        EventBus.getDefault().post(new PairEvent(bookShelfItem.getBookId(),hashCode()));
        showRecommendDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (googlePay != null) {
            googlePay.release();
            googlePay = null;
        }
        reportPushState(false);
        MainTabState.getInstance().setTabIndex(0);

        if (bookDetailView != null) {
            bookDetailView.cancelPending();
        }
        if (autoPageView != null) {
            autoPageView.release();
        }
        if (pageLoader != null) {
            pageLoader.release();
            pageLoader = null;
        }
        if (dialogC != null) {
            dialogC.dismiss();
            dialogC = null;
        }
        // unregisterReceiver throws if the receiver was never registered; the exception is caught
        // so the rest of teardown still runs.
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The listener is removed before the service is unbound. An exception from either call
            // ends this block.
            bookDownloadService.removeListener(this);
            unbindService(serviceConnection);
            serviceConnection = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialogA != null) {
            dialogA.dismiss();
        }
        if (readTimer != null) {
            readTimer.reset();
            // 1103 is posted only if the timer reports a record was sent.
            if (readTimer.recordSent) {
                EventBus.getDefault().post(new BusBooleanEvent(1103, true));
            }
        }
        DialogManagerHolder.getInstance().remove(this);
        if (coroutineHandler != null) {
            coroutineHandler.cancel();
            coroutineHandler = null;
        }
        com.evveza.adreader.util.callback.CallbackRegistry.getInstance().clear();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (floatCoinView != null) {
            floatCoinView.setViewListener(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // 释放听书资源
        voiceController = null;

        // 加上当前这次的阅读时长
        long originTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_read_total_time", 0L);
        DefaultKV.getInstance(EvveZaApplication.getContext())
                .putValue("key_user_read_total_time", originTime + mThisReadTime);
        // The shared push switch state is cleared so the next reader session starts from 0.
        ReadStateManager.getInstance().pushSwitchState = 0;

        com.evveza.adreader.util.BuiltInBookLoader.reset();
        com.evveza.adreader.service.db.AppPrefDao.markDeeplinkFinish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Records when this instance was last reused through a new intent.
        jumpOnNewIntentTime = System.currentTimeMillis();
        String keyBookId = intent.getStringExtra("keyBookId");
        String keyFrom = intent.getStringExtra("keyFrom");
        String keyIsTmpBookTrace = intent.getStringExtra("keyIsTmpBookTrace");
        String isTmpBook = intent.getStringExtra("keyIsTmpBook");
        String keyBookFreeState = intent.getStringExtra("keyBookFreeState");
        String showCover = intent.getStringExtra("showCover");
        // Only the literal "false" clears the temp-book flag; any other non-null value sets it,
        // and a missing extra leaves it unchanged.
        if (isTmpBook != null) {
            if ("false".equals(isTmpBook)) {
                mIsTmpBook = false;
            } else {
                mIsTmpBook = true;
            }
        }
        // With no book loaded there is nothing to compare or refresh, so the activity closes.
        if (null == bookShelfItem) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(keyBookId)) {
            try {
                // Another book was requested: a fresh ReadActivity is started with the same extras
                // and this one finishes. A non-numeric id throws here, is caught and falls
                // through.
                if (Integer.parseInt(keyBookId) != bookShelfItem.getBookId()) {
                    Intent reopenIntent = new Intent(this, ReadActivity.class);
                    reopenIntent.putExtra("keyBookId", keyBookId + "");
                    reopenIntent.putExtra("keyFrom", keyFrom);
                    reopenIntent.putExtra("keyIsTmpBook", isTmpBook);
                    reopenIntent.putExtra("keyIsTmpBookTrace", keyIsTmpBookTrace);
                    reopenIntent.putExtra("keyBookFreeState", keyBookFreeState);
                    reopenIntent.putExtra("showCover", showCover);
                    startActivity(reopenIntent);
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same book: only the chapter index is taken from the shelf record. The digits-only
            // check keeps non-numeric ids away from parseInt.
            if (TextUtils.isDigitsOnly(keyBookId)) {
                BookShelfItem byBookId = BookShelfManager.getInstance().findByBookId(Integer.parseInt(keyBookId));
                this.bookShelfItem.setChapterIndex(byBookId.getChapterIndex());
            }
        }
        pageLoader.resetTracker();

        postK4Action(keyFrom);

        loadBookDetail();
    }

    @Override
    public void onPause() {
        super.onPause();

        autoPageView.pause();
        if (bookShelfItem != null) {
            HashMap<String, String> chapterParams = new HashMap<String, String>() {{
                put("cid", "" + bookShelfItem.getChapterIndex());
            }};
            BiStoreEngine.getInstance().addBiData("12-1-4", "show", BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), sourceTag, chapterParams));
        }
        // Marks that the page needs a refresh when the activity comes back.
        hasPendingRefresh = true;
        ReadStateManager.getInstance().saveAdCounts();
        pageLoader.refreshAdPage();
        pageLoader.saveProgress();
        // A shelf book's place goes to the cloud shelf: queued in place of an older report of the
        // book, then sent with the reports still pending.
        if (!mIsTmpBook && bookShelfItem != null) {
            AppPrefDao.removeCloudyBook(bookShelfItem.getBookId());
            AppPrefDao.addCloudyBook(new CloudyBookReportBean(bookShelfItem));
            AppPrefDao.reportCloudyBooks();
        }

        // 在activity onpause时暂停计时
        if (readTimer != null) {
            readTimer.stop();
        }

        // 在activity onpause时暂停阅读手势引导
        if (guideView != null) {
            guideView.hide();
        }
        // 缓存最后一次阅读书信息
        if (mIsTmpBook) {
            ShortcutHelper.getInstance().lastBookOffset = bookShelfItem.getDisplayOffset();
            AppInfoUtil.putIntPref("shortcut_last_book_Offset", bookShelfItem.getDisplayOffset());
            AppInfoUtil.putStringPref("shortcut_last_book", Util.Gson.toJson(bookShelfItem));
        }
        AppInfoUtil.putBooleanPref("shortcut_last_book_is_in_book_shelf", !mIsTmpBook);

        sendUpdateBroadcasts();
        // The shortcut is enabled only after more than 300 units of reading time in this instance.
        if (mThisReadTime > 300) {
            ShortcutHelper.getInstance().setEnabled(true);
        }
        // In adolescent mode 3 the current read state is stored and the timer listener is detached
        // while paused.
        if (adolescentMode == 3) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_read_time_in_teen", lastReadState);
            TimeTaskLoop.getInstance().setAdolescentListener(null);
        }
        // Records are flushed after the timer has stopped, so the pause time is included.
        if (readTimer != null) {
            readTimer.flushRecords();
        }
        reportPushState(true);
    }

    @Override
    public void onFlipPageMode(int mode, int skin) {
        try {
            pageLoader.setFlipMode(mode, skin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogin(String from) {
        showLoginDlg(from);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        // Codes 1101, 1102 and 1104 go to the base class whatever their success value; any other
        // unmatched code is handled only when success is true.
        if (event.code == 1001) {
            handleOpenVip();
        } else if (event.code == 1004) {
            // Event 1004 acts only when dismissCounter is 1 or 2; any other value ignores it.
            if (dismissCounter == 1) {
                onReadStateChanged(1);
            } else if (dismissCounter == 2) {
                onPageChanged(1);
            }
        } else if (event.code == 1101
                || event.code == 1104
                || event.code == 1102) {
            super.onEventResult(event);
        } else if (event.success) {
            if (event.code == 102 || event.code == 100 || event.code == 104 || event.code == 105) {
                //调用登录
                loginSuccess();
            } else if (event.code == 106) {
                logoutSuccess();
            }
            // The sign entry shows only when the user has not signed today, tip text is present
            // and adolescentMode is 1. This runs for every successful event reaching this branch,
            // not just login and logout.
            signAdFeeView.setVisibility((!SignConfig.isSignedToday(com.evveza.adreader.service.db.AppPrefDao.getUserId()) && !TextUtils.isEmpty(bookTipText)) && adolescentMode == 1 ? View.VISIBLE : View.GONE);
            com.evveza.adreader.util.CashSignInDialogHelper.showRedPacketSignDialog(this, 3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeVipEvent(EnabledEvent event) {
        if (event.isEnabled()) {
            removeReadPageAd();
            reloadCoinState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseAd(ReadAdBean event) {
        // One event can carry several flags; each is checked on its own, so a single event may
        // remove the ad, reload coin state and notify the page loader.
        if (event.getManualPlay()) {
            removeReadPageAd();
        }

        if (event.getAutoPlay()) {
            reloadCoinState();
        }
        if (event.visible) {
            if (pageLoader != null) {
                pageLoader.onRecomClosed();
            }
        }
    }

    /**
     * 金币兑换结果处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveH5CoinExc(ImmutableTripleEvent event) {
        if (event == null) {
            return;
        }
        int type = event.getFirst();
        int op = event.getSecond();
        // op 3 silently closes the exchange dialog of the same coin type, op 2 only shows a
        // failure toast, and any other op is handled as success.
        if (op == 3) {
            Fragment fg = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
            if (fg instanceof CoinExchangeDialog && fg.isAdded()) {
                CoinExchangeDialog ex = (CoinExchangeDialog) fg;
                if (ex.getCoinType() == type) {
                    ex.dismissAllowingStateLoss();
                }
            }
        } else if (op == 2) {
            ToastUtil.showToast(EvveZaApplication.getContext(), "兑换失败", Toast.LENGTH_LONG);
        } else {
            Fragment fg = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
            if (fg instanceof CoinExchangeDialog && fg.isAdded()) {
                CoinExchangeDialog ex = (CoinExchangeDialog) fg;
                if (ex.getCoinType() == type) {
                    ex.dismissAllowingStateLoss();
                    // Type 5 closes its dialog without the success toast.
                    if (type != 5) {
                        ToastUtil.showToast(EvveZaApplication.getContext(), "兑换成功", Toast.LENGTH_LONG);
                    }
                }
            }
            fg = getSupportFragmentManager().findFragmentByTag("goldignoread");
            if (fg instanceof IgnoreAdDialog && fg.isAdded()) {
                IgnoreAdDialog fr = (IgnoreAdDialog) fg;
                fr.dismissAllowingStateLoss();
            }
            if (type == 1) {
                removeReadPageAd();
                reloadCoinState();
            } else if (type == 4) {
                adRewardFlag = true;
                onResume();
            } else if (type == 2) {
                UserApi.instance().getUserVipInfo(this, 0, this::onPageAdCallback);
            } else if (type == 5) {
                if (null != bookShelfItem) {
                    com.evveza.adreader.service.db.AppPrefDao.addRewardDownloadBook(bookShelfItem.getBookId());
                }
                coinExchangeFlag = true;
                onResume();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontDialogDismiss(FontDialogEvent event) {
        if (event == null) return;
        hideReadMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceDeleteBookEvent(VolumeEvent event) {
        if (event == null) {
            return;
        }
        if (null == bookShelfItem) return;
        if (event.getVolume() == bookShelfItem.getBookId()) {
            showBookOffShelf();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontDownload(CountEvent event) {
        if (event == null) return;
        List<String> font = AppConfigCache.getInstance().getFontLibrary();
        // An empty or missing font list is reported to the user as no network, and no download
        // starts.
        if (font == null || font.size() == 0) {
            ToastUtil.showToast(EvveZaApplication.getContext(), "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
            return;
        }
        int size = event.getCount();
        // The count is 1-based: a count of 3 picks entry 2, and a count of 1, 0 or below all pick
        // entry 0.
        String url = font.get(size - 1 > 0 ? size - 1 : 0);
        ReadApi.instance().downloadFontGzip(this, url, size,
                (code, path) -> applyFontSizeOnUi(size, code, path));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSwitch(ProgressEvent event) {
        if (event == null) return;
        int path = event.getProgress();
        if (pageLoader != null) {
            pageLoader.setFontType(path);
        }
        if (readMenu != null) {
            readMenu.setFont(path);
        }
    }

    @Override
    public void onMenuHeightChange(boolean isMenuShow, boolean isOptionShow, boolean isMoreOptionMenuShow) {
        // Margins are applied only while the widget is visible.
        if (ignoreAdWidget.getVisibility() != View.VISIBLE) return;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ignoreAdWidget.getLayoutParams();
        int bottomMargin = 0;
        if (ImmersionBar.hasNavigationBar(this)) {
            bottomMargin = DensityUtil.dpToPx(40);
        }
        // isMenuShow wins over isOptionShow, and isOptionShow over isMoreOptionMenuShow. For
        // example, isOptionShow with a navigation bar gives 403 + 40 = 443 dp.
        if (isMenuShow){
            params.bottomMargin = DensityUtil.dpToPx(194) + bottomMargin;
        }else {
            if (isOptionShow){
                params.bottomMargin = DensityUtil.dpToPx(403) + bottomMargin;
            }else if(isMoreOptionMenuShow){
                params.bottomMargin = DensityUtil.dpToPx(300) + bottomMargin;
            }else {
                params.bottomMargin = DensityUtil.dpToPx(148) + bottomMargin;
            }
        }
        ignoreAdWidget.setLayoutParams(params);
    }

    @Override
    public void onOpenChapter(int chapterId) {
        if (pageLoader != null) {
            pageLoader.openChapter(chapterId, true);
        }
    }

    @Override
    public void onPageAnimationFinish() {
        if (readMenu != null) {
            readMenu.checkFlipModeFallback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueEvent event) {
        if (chapterView != null) {
            chapterView.markDownloaded(event.getValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSignSuccessEvent(SignSuccessEvent event) {
        if (event == null || signAdFeeView == null) return;
        signAdFeeView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are checked first. An open "more" menu is then closed and consumes the key,
        // but only if readMenu exists.
        if (handleVolumeKey(keyCode)) return true;
        if (moreOptionShown) {
            if (readMenu != null) {
                readMenu.closeMoreMenu();
                return true;
            }
        }
        // Back is swallowed while the gesture guide is shown.
        if (guideView != null && guideView.isShown() && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveLoadChapterError(ResetEvent event) {
        if (event == null || errorContainer == null) {
            return;
        }
        // The error overlay is skipped while the reading content layout is visible. Night mode
        // takes precedence over skin 5, and every other skin falls back to the normal icons.
        if (constraintLayout != null && constraintLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        ReadSettingInfo settingInfo = ReadStateManager.getInstance().getReadSettings();
        Drawable errorDrawable;
        int ivId; // 返回按钮图标
        if (settingInfo.isNight()) {
            errorDrawable = ResourceUtils.getContextDrawable(
                    EvveZaApplication.getContext(), R.drawable.icon_no_net_night);
            errorText.setTextColor(getResources().getColor(R.color.color_707070));
            ivId = R.drawable.vector_back_night;
        } else if (settingInfo.getSkin() == 5) {
            errorDrawable = ResourceUtils.getContextDrawable(EvveZaApplication.getContext(),
                    R.drawable.icon_no_net_brown);
            errorText.setTextColor(getResources().getColor(R.color.color_B4A79F));
            ivId = R.drawable.vector_back_brown;
        } else {
            errorDrawable = ResourceUtils.getContextDrawable(EvveZaApplication.getContext(),
                    R.drawable.icon_no_net_normal);
            errorText.setTextColor(getResources().getColor(R.color.color_666666));
            ivId = R.drawable.vector_back_parchment;
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the intrinsic size
        // is applied first.
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
        errorText.setCompoundDrawables(null, errorDrawable, null, null);
        errorContainer.setVisibility(View.VISIBLE);

        // Skins 2 and 7 use the bitmap background. All other skins use the plain background colour
        // from the settings.
        if (settingInfo.getSkin() == 2 || settingInfo.getSkin() == 7) {
            errorContainer.setBackgroundResource(R.mipmap.yy_read_skin);
        } else {
            errorContainer.setBackgroundColor(settingInfo.getBgColor());
        }

        errorImage.setImageResource(ivId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveReadTime(ImmutableValueEvent event) {
        // Only the instance whose activityHash matches the event value resets its state, so other
        // open readers are unaffected.
        if (activityHash == event.getValue()) {
            lastReadState = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is reapplied only when the stored skin differs from lastSkin.
        if (lastSkin != ReadStateManager.getInstance().getReadSettings().getSkin()
                && readMenu != null) {
            readMenu.applyTheme();
        }
        if (pageLoader != null) {
            int newPageMode = ReadStateManager.getInstance().getReadSettings().getFlipPageMode();
            if (readMenu != null) {
                readMenu.selectFlipMode(newPageMode, false);//选中状态刷新下
            }
            // Flip mode and font size are pushed to the loader only when they differ from what it
            // already has.
            if (pageLoader.getFlipPageMode() != newPageMode) {// 翻页方式
                pageLoader.setFlipPageMode(newPageMode, lastSkin);
            }
            // 字号改变
            int newFontSize = ReadStateManager.getInstance().getReadSettings().getFontSize();
            if (pageLoader.getFontSize() != newFontSize) {
                pageLoader.setFontSize(newFontSize);
            }
        }
        boolean signedToday = UserConfig.isSignedToday(AppPrefDao.getUserId());
        // The fee icon shows only when the user has not signed today, tip text exists and
        // adolescentMode is 1. Every other case hides it.
        if (!signedToday && !TextUtils.isEmpty(bookTipText) && adolescentMode == 1) {
            signAdFeeView.setVisibility(View.VISIBLE);
        } else {
            signAdFeeView.setVisibility(View.GONE);
        }

        if (signedToday && pageLoader != null) {
            pageLoader.refreshAgeState();
        }
        if (bookShelfItem != null) {
            // The chapter index is reported as a string under "cid".
            HashMap<String, String> extendMap = new HashMap<String, String>() {
                {
                    put("cid", bookShelfItem.getChapterIndex() + "");
                }
            };
            BiStoreEngine.getInstance().addBiData("12-1-5", "show",
                    BiStoreEngine.getInstance().buildQueryMap(bookShelfItem.getBookId(), "12",
                            extendMap));
        }

        //成为VIP或者取消自动续订回调
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment1 = fragmentManager.findFragmentByTag("vipDialog");
        // On return from signing, a visible VIP sheet or ignore-ad dialog is told to continue.
        // This happens only while mSuccessionSignState is set.
        if (fragment1 instanceof WebViewBottomSheetDialog && fragment1.isVisible()
                && EvveZaApplication.mSuccessionSignState) {
            ((WebViewBottomSheetDialog) fragment1).runContractPayCallback();
        }
        Fragment fragment2 = fragmentManager.findFragmentByTag("goldignoread");
        if (fragment2 instanceof IgnoreAdDialog && fragment2.isVisible()
                && EvveZaApplication.mSuccessionSignState) {
            ((IgnoreAdDialog) fragment2).onReady();
        }
        // Any pending refresh is cleared on every resume, even when no book is loaded.
        hasPendingRefresh = false;
        // Guide step 4 triggers the sign-in dialog with argument 3.
        if (AppPrefDao.getReadGuideStep() == 4) {
            CashSignInDialogHelper.showSignInDialog(ReadActivity.this, 3);
        }
        // With no shelf item, everything below is skipped, including timer resume, VIP refresh,
        // the pending-order check and the ad removal.
        if (bookShelfItem == null) {
            return;
        }

        //恢复计时器
        if (pageLoader != null) {
            pageLoader.resume();
        }
        if (readTimer != null) {
            readTimer.start();
        }
        if (readMenu != null) {
            readMenu.onResumeVip();
        }
        //恢复漂浮
        // The listening float ball comes back once the screen has settled (a book is being listened to).
        handler.postDelayed(() -> {
            if (!isFinishing() && AppPrefDao.isTtsShowFloatView() && bookShelfItem != null) {
                setFloatingViewVisibility(View.VISIBLE);
            }
        }, 50L);

        if (AppPrefDao.isVipActive() && coinExcDialog != null) {
            coinExcDialog.dismiss();
        }
        // 从金币兑换下载返回后，关闭弹窗并重新展示
        if (isCoinDialogDismissPending || coinExchangeFlag) {
            if (coinExcDialog != null) coinExcDialog.dismiss();
            // The stored download counter is decremented only when coinExchangeFlag is set. For
            // example, 3 becomes 2.
            if (coinExchangeFlag) {
                DefaultKV kv = DefaultKV.getInstance(EvveZaApplication.getContext());
                int count = kv.getValue("key_coin_exc_download_num", 0);
                kv.putValue("key_coin_exc_download_num", count - 1);
            }
            showCoinDownloadDialog();
            isCoinDialogDismissPending = false;
            coinExchangeFlag = false;
        }
        if (voiceController != null) {
            voiceController.restorePageTurn(this);
        }
        // These are re-read on each resume, so VIP or voice-paging changes made elsewhere take
        // effect here. flipUnlockDate is only overwritten on days when paging ads are disabled.
        hasFirstPageAd = AppPrefDao.isVipActive();
        adDisabled = AppPrefDao.isReadVoicePagingToday();
        if (adDisabled) {
            flipUnlockDate = AppUtils.DateHelper.getTodayDate();
        }

        setIgnoreAdWidgetVisibility(View.GONE);
        readMenu.refreshBookCover();

        if (adolescentMode == 3) {
            TimeTaskLoop.getInstance().setAdolescentListener(adolescentListener);
        }

        autoPageView.resume();

        // A timestamp saved by onSpeechGetPermissionEvent while the activity was not running is
        // replayed here. It is then zeroed so it shows only once.
        if (lastCoinTipTime > 0) {
            isPendingTimeSync = true;
            showVipDialog(lastCoinTipTime);
            lastCoinTipTime = 0;
        }

        dismissPendingDialogs();

        loadBookHistory();

        checkTaskOrUpdate();

        // A new GooglePay instance is created on every resume, and it checks for pending orders
        // each time.
        googlePay = GooglePay.newInstance(this);
        googlePay.setAutoCheckCallback(() -> postSignRefreshEvent())
                .autoCheckPendingOrder();

        // Page ads are removed only when the user is VIP and the ad cache is enabled.
        if (AppPrefDao.isVipActive() && AdCache.getInstance().isEnabled()) {
            removeReadPageAd();
        }
    }

    @Override
    public void onScrollAnimFinish() {
        updateReadConfig();
        updateBookmarkIcon();
        showIgnoreAdTip();

        if (adFloatCoinView != null) adFloatCoinView.onPageTurn();

        // The VIP end-time check is skipped on the first completed page turn. The flag is cleared
        // after it.
        if (!isFirstResume) {
            checkVipEndTime();
        }

        getFloatDialogController().onPageTurned();
        isFirstResume = false;
    }

    @Override
    public void onShowOptionMenu() {
        hideCatalog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechBookShelfItemEvent(BookShelfEvent event) {
        BookShelfItem book = event.getBook();
        pageLoader.syncListenProgress(book.getBookId(), book.getListenChapterIndex(),
                book.getListenOffset(), event.getIndex(), event.isSelected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechEvent(RangeEvent data) {
        try {
            // Only events whose start index equals the current book id are forwarded. Exceptions
            // are printed and swallowed.
            if (data != null && bookShelfItem != null
                    && data.getStartIndex() == bookShelfItem.getBookId()
                    && readMenu != null) {
                YYHandler.getInstance().runOnUi(() -> onFeeStateEvent(data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechFloatingEvent(ToggleStateEvent event) {
        boolean isShowFloating = event.isEnabled();
        if (readMenu != null) {
            if (isShowFloating) {
                readMenu.refreshBookCover();
            } else {
                readMenu.hideListenBanner();
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechGetPermissionEvent(TimedTitleEvent event) {
        try {
            // Only the "requestPermission" title is handled. Any other title is ignored.
            if (event.getTitle().equals("requestPermission")) {
                applyTtsBtnConfig(ttsBtnConfig, false);
                // When the activity is not running, the timestamp is stored instead and shown on
                // the next onResume.
                if (isRunning) {
                    showVipDialog(event.getTimestamp());
                } else {
                    lastCoinTipTime = event.getTimestamp();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideCatalog();
        }
    }

    @Override
    public void openBookDetail(int type) {
        hideReadMenu();
        // A temporary book that has reached chapter 5 or later is opened in the detail page as a
        // regular book.
        if (getThisValidChapterNo() >= 5) {
            mIsTmpBook = false;
        }
        BookDetailActivity.startForResult(this, bookShelfItem.getBookId(), "12", mIsTmpBook);
    }

    // ================================== Intent Factory & Navigation ==================================

    public void openReadBook(int bookId, String traceInfo, boolean autoStartBook, boolean isTmpBook, boolean animateOpen) {
        // Repeated calls in quick succession are dropped. The optional flags are added only when
        // true, so a reader must treat a missing key as false.
        if (AppUtils.isRapidRepeatCall()) 
            return;

        if (isFinishing()) return;


        Map<String, Object> extras = new HashMap<>();
        extras.put("keyBookId", bookId);
        extras.put("keyIsTmpBookTrace", traceInfo);
        if (animateOpen){
            extras.put("keyOpenBookAnim", "true");
        }
        if (isTmpBook) {
            extras.put("keyIsTmpBook", "true");
        }
        if (autoStartBook) {
            extras.put("keyAutoOpenBook", "TRUE");
        }

        AppInfoUtil.startActivityWithExtras(ReadActivity.this, ReadActivity.class, extras);
    }

    // ================================== Data Refresh Strategies ==================================

    @Override
    public int readTime() {
        return ReadStateManager.getInstance().getTodayReadTime();
    }

    @Override
    public void rechargeSuccess() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recharge, the VIP sheet and the ignore-ad dialog are closed. The coin-exchange
        // dialog is refreshed only while it is still added, and VIP info is then reloaded.
        Fragment fragment = fragmentManager.findFragmentByTag("vipDialog");
        if (fragment instanceof WebViewBottomSheetDialog) {
            ((WebViewBottomSheetDialog) fragment).close();
        }
        Fragment fragment2 = fragmentManager.findFragmentByTag("goldignoread");
        if (fragment2 instanceof IgnoreAdDialog) {
            ((IgnoreAdDialog) fragment2).dismissAllowingStateLoss();
        }
        Fragment fragment3 = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
        if (fragment3 instanceof CoinExchangeDialog && fragment3.isAdded()) {
            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(),
                    (code, data) -> notifyFragmentRefresh(fragment3, code, data), 31);
        }
        UserApi.instance().getUserVipInfo(this, 0,
                this::onUserInfoResult);
    }

    @Override
    public void refreshChapterCount() {
        // A count of zero or less is never written to the shelf.
        if (latestChapterCount > 0) {
            ShelfManager.getInstance().updateChapterCount(bookShelfItem.getBookId(), latestChapterCount, "");
        }
    }

    // ================================== UI Rendering Helpers ==================================

    public void removeReadPageAd() {
        if (pageLoader != null) {
            pageLoader.removeAd();
            pageLoader.invalidatePage();
        }
    }

    @Override
    public void rightGet(int type) {
        // Type 1 is treated as a read-state change, and any other type as a page change, both with
        // argument 0.
        if (type == 1) {
            onReadStateChanged(0);
        } else {
            onPageChanged(0);
        }
    }

    public void saveSuperUnlockRange(int start, int end, boolean needSync, boolean isInitData) {
        if (pageLoader != null) {
            // When needSync is set, the range is synced. Otherwise it is saved against the current
            // chapter list.
            if (needSync) {
                pageLoader.syncUnlockRange(start, end);
            } else {
                pageLoader.saveUnlockRange(chapterView.getChapterList(), start, end, isInitData);
            }
        }
    }

    @Override
    public void sendFlipPageEvent(boolean next) {
        // Simulates a tap on the page: a DOWN then an UP at the same point, sent through this
        // activity's own touch dispatch. The x position is 1/5 of the width for the previous page
        // and 4/5 for the next. The division is integer, so a width of 1080 gives 216 or 864. The
        // y position is fixed at 10.
        float startX = pageView.getWidth() / 5;
        if (next) {
            startX = pageView.getWidth() * 4 / 5;
        }
        float startY = 10.0f;
        MotionEvent downEvent = MotionEvent.obtain(System.currentTimeMillis(),
                System.currentTimeMillis() + 100, MotionEvent.ACTION_DOWN,
                startX, startY, 0);
        dispatchTouchEvent(downEvent);

        MotionEvent upEvent = MotionEvent.obtain(System.currentTimeMillis(),
                System.currentTimeMillis() + 100, MotionEvent.ACTION_UP,
                startX, startY, 0);
        dispatchTouchEvent(upEvent);
        //回收事件源
        downEvent.recycle();
        upEvent.recycle();
    }

    // ================================== Utilities & Helpers ==================================

    public void setContentToClipboard(String shareContent) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip label is empty, and only the plain text is stored.
        ClipData textCd = ClipData.newPlainText("", shareContent);
        myClipboard.setPrimaryClip(textCd);
    }

    public void setDialogCount(DialogInfo dialogInfo, int id) {
        // A null record or list is replaced with an empty one. The first entry with a matching id
        // gets its count increased by one, otherwise a new entry with count 1 and today's date is
        // appended. For example, [{id 3, count 2}] with id 3 becomes count 3, and with id 5 it
        // gains {5, 1, today}. The date of an existing entry is left unchanged.
        if (dialogInfo == null) {
            dialogInfo = new DialogInfo();
        }
        if (dialogInfo.getDialogList() == null) {
            dialogInfo.setDialogList(new ArrayList<>());
        }
        boolean isUpdate = false;
        for (int i = 0; i < dialogInfo.getDialogList().size(); i++) {
            if (dialogInfo.getDialogList().get(i).getId() == id) {
                dialogInfo.getDialogList().get(i).setCount(
                        dialogInfo.getDialogList().get(i).getCount() + 1);
                isUpdate = true;
                break;
            }
        }
        if (!isUpdate) {
            DialogInfo.DialogListBean dialog = new DialogInfo.DialogListBean();
            dialog.setId(id);
            dialog.setCount(1);
            dialog.setDate(AppUtils.DateHelper.getTodayDate());
            dialogInfo.getDialogList().add(dialog);
        }
        // The whole record is serialized and stored on every call.
        AppPrefDao.setDialogRecord(Util.Gson.toJson(dialogInfo));
    }

    public void setIsAutoBuy(int autoBuy) {
        // Repeating the current value makes no request. The new value is kept locally whatever the
        // request returns.
        if (this.autoBuy == autoBuy) {
            return;
        }
        this.autoBuy = autoBuy;
        BookApi.instance().updateAutoBuyState(this, AppPrefDao.getUserId(),
                bookShelfItem.getBookId(), autoBuy, new ApiListener() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onResponse(ApiResponse response) {

                    }
                });
    }

    public void setLatestChapterCount(int chapterCount) {
        latestChapterCount = chapterCount;
    }

    public void setNewUserReportNum(int newUserReportNum) {
        this.newUserReportNum = newUserReportNum;
    }

    @Override
    public void share() {
        if (localBook) {
            showToast("本地导入书籍暂不支持分享");
            return;
        }
        String shareCode = AppConfigCache.getInstance().getShareCode();
        if (bookShelfItem != null && !TextUtils.isEmpty(shareCode)) {
            // The same map is used both to build the request URL and as the form body, so both
            // carry the same bookId.
            HashMap<String, String> param = new HashMap<String, String>() {{
                put("bookId", String.valueOf(bookShelfItem.getBookId()));
            }};
            ApiEngine.postFormASyncWithTag(
                    "",
                    ActionUrl.getUrl(EvveZaApplication.getContext(), 103, param),
                    param, new ApiListener() {
                        @Override
                        public void onFailure(int code, String msg) {
                            YYHandler.getInstance().runOnUi(() -> showNetworkError());
                        }

                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response.getCode() == 0) {
                                // The activity may have stopped before the response arrives; if it
                                // is not running, the result is dropped instead of opening a
                                // dialog on it.
                                if (!isRunning) {
                                    return;
                                }
                                ShareContent entity = AppInfoUtil.toBeanViaJson(response.getData(), ShareContent.class);
                                // The listener is not assumed to run on the UI thread, so the
                                // dialog and the error toast are both posted through YYHandler.
                                YYHandler.getInstance().runOnUi(() -> {
                                    showShareDialog(entity);
                                });
                            }
                        }

                        private void showNetworkError() {
                            ToastUtil.show(ReadActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                        }

                        /**
                         * 显示分享弹框
                         *
                         * @param entity shareContent
                         */
                        private void showShareDialog(ShareContent entity) {
                            // Looking up the "share_dialog" tag first means a repeated response or
                            // tap never stacks a second share sheet while one is still attached.
                            ShareDialogFragment existing = (ShareDialogFragment)
                                    getSupportFragmentManager().findFragmentByTag("share_dialog");
                            if (existing == null) {
                                String tag = sourceTag;
                                // An empty source tag falls back to "12-1-1", the same fallback
                                // showShareWithQr uses; keep the two in step.
                                if (TextUtils.isEmpty(sourceTag)) {
                                    tag = "12-1-1";
                                }
                                YYBottomSheetDialogFragment fragment = ShareDialogFragment.Companion.newInstance(1, entity.getBookId(),
                                        entity.getTitle(), TextUtils.isEmpty(entity.getDesc()) ? "你阅读的朋友"
                                                : entity.getDesc(), entity.getImageUrl(),
                                        AppConfigCache.getInstance().getShareCode(),
                                        bookShelfItem.getAuthor(), tag);
                                // The sheet is built even when this double-click guard rejects the
                                // tap; it is only the show that is skipped.
                                if (!ClickUtil.isFastDoubleClick(0)) {
                                    fragment.show(getSupportFragmentManager(), "share_dialog");
                                }
                            }
                        }
                    }
                    , false
            );
        } else {
            // With no share code nothing is shared; this only asks for the app info again, so the
            // user must tap share again once it has loaded.
            if (TextUtils.isEmpty(shareCode)) {
                AppConfigCache.getInstance().getAppBasicInfo();
            }
        }
    }

    public void showMenu() {
        if (readMenu != null) {
            // The menu is told whether auto paging is in state 1 or 2; toggleMenu passes the same
            // expression.
            readMenu.showMenu(autoPageView.getState() == 1 || autoPageView.getState() == 2);
        }
        if (coverView != null && coverView.isShowing()) {
            coverView.hide();
        }
        if (bookDetailView != null && bookDetailView.isShowingTips()) {
            bookDetailView.hideTtsButton();
        }

        // The auto-page view is refreshed after the menu changes state, as toggleMenu also does.
        autoPageView.refresh();
    }

    @Override
    public void showMoreOption() {
        hideCatalog();
        moreOptionShown = true;
    }

    @Override
    public void showReadMenu() {
        getFloatingView().hide();
        // Passes true here, while the speech-begin handler passes false for the same config.
        applyTtsBtnConfig(ttsBtnConfig, true);
        hideCatalog();
        BiReporter.reportTts(this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 1, "show",
                "", bookShelfItem.getSource());
    }

    @Override
    public void showReadMenuForDetail() {
        // In adolescent modes 2 and 3 the detail menu is replaced by a tip that hides after 5000
        // ms. The delayed task checks the view again because it may have been cleared by then.
        if (adolescentMode == 2 || adolescentMode == 3) {
            if (bookDetailView != null) {
                bookDetailView.showTipsView();

                YYHandler.getInstance().runOnUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bookDetailView != null) {
                            bookDetailView.hideTipsView();
                        }
                    }
                }, 5000);
            }
        } else {
            // Once detailShown is set it is never cleared here, so refreshMenuState runs at most
            // once for this activity.
            if (!detailShown) {
                detailShown = true;
                refreshMenuState();
            }
        }
    }

    public void showShareWithQr(String qr, String description) {
        if (localBook) {
            showToast("本地导入书籍暂不支持分享");
            return;
        }

        String shareCode = AppConfigCache.getInstance().getShareCode();
        if (bookShelfItem != null && !TextUtils.isEmpty(shareCode)) {
            ShareDetailActivity.Companion.start(this, 1, bookShelfItem.getBookId(),
                    bookShelfItem.getBookName(), description, qr, bookShelfItem.getBookCover(),
                    AppConfigCache.getInstance().getShareCode(),
                    bookShelfItem.getAuthor(),
                    TextUtils.isEmpty(sourceTag) ? "12-1-1" : sourceTag
            );
            // Enters from the bottom; an exit animation of 0 means this activity plays no exit
            // animation.
            overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
        } else {
            if (TextUtils.isEmpty(shareCode)) {
                AppConfigCache.getInstance().getAppBasicInfo();
            }
        }
    }

    @Override
    public void showVideo(int type) {
        if (null == readTask) {
            return;
        }
        // Stores the type of the last requested video, even if the request below fails.
        dismissCounter = type;
        int taskType;
        // Type 1 maps to task type 5, BI event "12-30-9" with an empty levelId, and reward slot
        // 24. Any other value maps to task type 15, event "12-33-4" and slot 49.
        if (type == 1) {
            taskType = 5;
            HashMap<String, String> customParam = new HashMap<>();
            customParam.put("levelId", "");
            BiStoreEngine.getInstance().addBiData("12-30-9", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, customParam));
        } else {
            taskType = 15;
            BiStoreEngine.getInstance().addBiData("12-33-4", "click", new HashMap<>());
        }
        // A failure, a non-zero code or a null extra ends silently, so no reward ad is shown and
        // the user gets no message.
        ReadApi.instance().getTaskReadExtr(taskType, readTask.getReadAge().getId(), 0, 0, new ApiListener() {
            @Override
            public void onFailure(int statusCode, String message) {
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.getCode() != 0) {
                    return;
                }
                try {
                    ReadTaskExtra extra = AppInfoUtil.toBeanViaJsonType(apiResponse.getData(),
                            new TypeToken<ReadTaskExtra>() {
                            }.getType());
                    if (null == extra) {
                        return;
                    }
                    if (type == 1) {
                        showLevelRewardAd(extra.getExtra(), 24);
                    } else {
                        showLevelRewardAd(extra.getExtra(), 49);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void toggleMenu() {
        // While the unlock ad template's countdown runs, taps do not open or close the menu.
        if (UnlockTemplate.getInstance().getAdTemplate().isCountdownActive()) {
            return;
        }
        if (readMenu == null) {
            return;
        }
        if (!readMenu.isShown()) {
            readMenu.showMenu(autoPageView.getState() == 1 || autoPageView.getState() == 2);
            autoPageView.refresh();
        } else {
            readMenu.closeMenu();
        }
        if (coverView != null && coverView.isShowing()) {
            coverView.hide();
        }
        if (bookDetailView != null && bookDetailView.isShowingTips()) {
            bookDetailView.hideTtsButton();
        }
        // This is checked after the toggle, so download status is only refreshed when the menu
        // ends up open and the download service is bound.
        if (readMenu.isShown()) {
            if (null != bookDownloadService) {
                int status = bookDownloadService.getTaskStatus(bookShelfItem.getBookId());
                boolean needUpdate = bookDownloadService.hasUpdates(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                String progress = bookDownloadService.getStatusText(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                readMenu.updateDownloadStatus(status, needUpdate, progress);
            }
        }
    }

    @Override
    public int txtPageType() {
        if (pageLoader != null) {
            PageEntry entry = pageLoader.getCurrentPage();
            // Returns 0 when there is no loader or no current page, which is the same value as the
            // first chapter.
            return entry != null ? entry.currentChapterIndex : 0;
        } else {
            return 0;
        }
    }

    public void updateChapterReadState(int chapterId) {
        if (chapterView != null)
            chapterView.markCached(chapterId);
    }

    @Override
    public void clickJump(int bookId, String source, String url) {
        if (!TextUtils.isEmpty(url)) {
            AppInfoUtil.openUrlWithTab(this, url, "", source);
        } else {
            AppInfoUtil.openBookDetail(this, false, bookId, 0, source);
        }
        // The click for slot "5005" is recorded whether a URL or the book detail page was
        // opened.
        BookExposureCache.INSTANCE.getSlot("5005").recordClick(String.valueOf(bookId));
    }

    @Override
    public void onClickExcVip(int vipType, String ext) {
        CoinExchangeDialog.newInstance(2, ext).show(getSupportFragmentManager(), "dlg_coin_exc");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateEvent event) {
        // Only the "iflyStop" state is handled, and in adolescent mode 3 the listen button stays
        // hidden.
        if (TextUtils.equals(event.getState(), "iflyStop")) {
            //语音播报
            if (adolescentMode != 3) {
                readMenu.showListenButton();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveDebugEvent(OffsetEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechEvent(StringEvent event) {
        try {
            if(readMenu==null)return;
            if(readMenu.rotateAnimator==null)return;
            String text = event.getText();
            // The TTS button config is only reapplied when speech begins during "iflyPlaying" and
            // the menu's rotate animation is paused. Any exception from this check is caught
            // below.
            if( text.equals("onSpeakBegin") && EvveZaApplication.playState.equals("iflyPlaying") && readMenu.rotateAnimator.isPaused()) {
                Log.e("speech","ReadActivity 更新听书按钮状态 state== " + text);
                applyTtsBtnConfig(ttsBtnConfig, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickAddBookShelfButton(BookShelfRecommend._$5Bean.ListBeanXXX info, int clickPosition, String trace) {

    }

    @Override
    public void clickBookJump(BookShelfRecommend._$5Bean.ListBeanXXX info, int clickPosition, String trace) {

    }

    @Override
    public void closeDetail(String trace) {

    }

    @Override
    public void onDlgClose() {

    }

    // ================================== Small helpers the screen calls ==================================

    /** The reading-forbidden rule of the app config (behaviorConf "bookRead"). */
    private boolean forbidRead;
    /** The listening float ball, created on first use. */
    private FloatingView floatingView;

    /**
     * Keeps the page footer's battery and clock current: ACTION_BATTERY_CHANGED gives the level,
     * ACTION_TIME_TICK comes once a minute.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || pageLoader == null) {
                return;
            }
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                pageLoader.updateBattery(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
            } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                pageLoader.updateTime();
            }
        }
    };

    /** The ad cover's buttons on a page ad lead to the reader's own ad-removal paths. */
    private final AdRemoveCoverView.RemoveCoverCallback removeDialogListener = new AdRemoveCoverView.RemoveCoverCallback() {
        @Override
        public void showRemovePopWindow(int scene, AdSiteConfig siteConfig, View view) {
            ignoreAd(scene, 1);
        }

        @Override
        public void clickOpenVipButton(int scene, Object tag, String code) {
            launchOpenVip(1, bookShelfItem == null ? 0 : bookShelfItem.getBookId());
        }

        @Override
        public void clickRewardVideo(int scene, Object tag) {
            onClickVideoIgnoreAd(scene);
        }

        @Override
        public void clickExchangeVip(int scene, Object tag) {
            onClickExcVip();
        }

        @Override
        public void clickUnInterested(int scene) {
            onClickCloseAd(scene);
        }
    };

    /** The sign-in dialog, queued with the screen's other dialogs. */
    private final DialogDataTask<SignData> signTask = new DialogDataTask<SignData>() {
        @Override
        public void onLevelSuccess() {
            SignData data = getData();
            if (data == null || isFinishing()) {
                return;
            }
            WelfareDialogs.showSignDialog(getSupportFragmentManager(), data);
        }

        @Override
        public int getLevel() {
            return 128;
        }
    };

    /** The pull-activity (new user award) dialog; showing it records today's date. */
    private final DialogDataTask<PullActBean> pullActTask = new DialogDataTask<PullActBean>() {
        @Override
        public void onLevelSuccess() {
            PullActBean data = getData();
            if (data == null || isFinishing()) {
                return;
            }
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_date_show_pull_act",
                    Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"));
            ReaderConfig.instance.setShowPullActDlg(true);
            PullActDialog.newInstance(data).show(getSupportFragmentManager(), "pull_act_dialog");
        }

        @Override
        public int getLevel() {
            return 64;
        }
    };

    @Override
    public void postDialog(DialogTask task) {
        DialogManagerCompat.getDialogManagerCompat(this).postDialog(task);
    }

    @Override
    public void removeDialog(DialogTask task) {
        DialogManagerCompat.getDialogManagerCompat(this).removeDialog(task);
    }

    @Nullable
    @Override
    public Fragment getShowDialog() {
        return DialogManagerCompat.getDialogManagerCompat(this).getShowDialog();
    }

    /**
     * After the cloud progress check: the progress dialog or the reading guide comes first, then
     * the queued popups (pull activity, VIP, ad-free and sign dialogs) get their turn.
     */
    private void tryShowNewUserDialog() {
        YYHandler.getInstance().runOnUi(() -> {
            if (isFinishing()) {
                return;
            }
            isDialogPending = false;
            if (shouldShowPullActivity()) {
                return;
            }
            checkShowGuideView();
            checkShowPopups();
        });
    }

    /**
     * Leaving the reader once the shelf rules ran: the exit recommendations when there are enough
     * of them, otherwise the screen closes (a temporary book leaves the shelf).
     */
    private void handleBackPress(boolean showDlgPage) {
        if (shouldShowExitDialog()) {
            showExitDialog(showDlgPage);
            return;
        }
        clickExitRead(showDlgPage);
    }

    /** A temporary book without read history counts as a new book for the free-read upload. */
    private void setReadyFlag(Boolean noHistory) {
        isFreeReadActive = Boolean.TRUE.equals(noHistory);
    }

    private boolean isPopupShowing() {
        return (popupWindow != null && popupWindow.isShowing())
                || (adPopupWindow != null && adPopupWindow.isShowing());
    }

    /** The menu, the detail overlay, the cover or the cloud progress dialog is on screen. */
    private boolean isOverlayShowing() {
        return (readMenu != null && readMenu.getVisibility() == View.VISIBLE)
                || (bookDetailView != null && bookDetailView.isShowing())
                || (coverView != null && coverView.isShowing())
                || (cloudyProgressDlg != null && cloudyProgressDlg.isShowing());
    }

    /** Shows the reading guide from the step it reached (GuideView stores the step). */
    private void showGuideView() {
        if (guideView == null || isFinishing()) {
            return;
        }
        guideView.show();
    }

    private void setErrorMessage(String message) {
        if (errorText != null) {
            errorText.setText(message == null ? "" : message);
        }
    }

    /** The new-book task's coin float shows once the book has been read long enough. */
    private void showNewBookFloatCoin() {
        if (floatCoinView == null) {
            return;
        }
        floatCoinView.setVisibility(View.VISIBLE);
        floatCoinView.showName(bookTitle);
    }

    public FloatingView getFloatingView() {
        if (floatingView == null) {
            floatingView = new FloatingView(this);
            floatingView.show();
        }
        return floatingView;
    }

    private void setFloatViewTheme(int theme) {
        getFloatingView().setFloatViewTheme(theme);
    }

    private void setFloatingViewVisibility(int visibility) {
        if (visibility == View.VISIBLE && bookShelfItem != null) {
            getFloatingView().showForBook(bookShelfItem.getBookId());
        } else if (floatingView != null) {
            floatingView.hide();
        }
    }

    private void showLoginDlg(String trace) {
        WechatLoginActivity.start(this, trace, 0);
    }

    /** A WeChat sign-in result: the reader has no WeChat sign-in of its own, the login screen takes over. */
    private void loginByWeChat(int code, String authCode) {
        showLoginDlg(sourceTag);
    }

    /** Reloads the open chapter at the position kept in bookShelfItem. */
    private void reloadChapter(String reason) {
        if (pageLoader != null && bookShelfItem != null) {
            pageLoader.openChapter(bookShelfItem.getChapterIndex(), false);
        }
    }

    /** The coin offer for an offline download: the coin exchange sheet of type 5. */
    private void showCoinDownloadDialog() {
        if (isFinishing()) {
            return;
        }
        CoinExchangeDialog.newInstance(5, "12-29-7").show(getSupportFragmentManager(), "dlg_coin_exc");
    }

    /**
     * A link opens in the app's web view; anything else is a page trace and opens the VIP page
     * with it.
     */
    private void openUrl(String urlOrTrace, Activity activity) {
        if (TextUtils.isEmpty(urlOrTrace)) {
            return;
        }
        if (urlOrTrace.contains("://")) {
            AppInfoUtil.openUrl(activity, urlOrTrace, "", sourceTag);
        } else {
            ChapterApi.instance().startRechargeWebView(activity, 1, "购买会员",
                    ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, urlOrTrace);
        }
    }

    private void refreshVipState() {
        requestVipInfo();
        refreshAfterVip();
    }

    /** The app config forbids reading: the screen says so and closes. */
    private void setForbidRead(boolean forbid) {
        forbidRead = forbid;
        if (forbid) {
            ToastUtil.show(this, getString(R.string.book_already_off), Toast.LENGTH_SHORT);
            finish();
        }
    }

    /** Keeps where the reader was opened from (a warm start skips the guide). */
    /** Keeps where the reader was opened from and (re)opens the book's page once the view is laid out. */
    private void postK4Action(String from) {
        launchType = from;
        postRefreshReadPage(from);
    }

    private void handleOpenVip() {
        launchOpenVip(1, bookShelfItem == null ? 0 : bookShelfItem.getBookId());
    }

    /** A read-task reward changed the task state: the task config is fetched again. */
    private void onReadStateChanged(int state) {
        loadUserReadTaskConfig(2);
    }

    /** On resume: the read-task config is fetched again once its refresh interval has passed. */
    private void checkTaskOrUpdate() {
        if (configRefreshHours <= 0 || lastConfigTime == 0L) {
            return;
        }
        if (System.currentTimeMillis() - lastConfigTime >= configRefreshHours * 60L * 60L * 1000L) {
            loadUserReadTaskConfig(2);
        }
    }

    /** The teen-mode timer ticked: at night the teen password is asked for. */
    private void onAdolescentTask() {
        if (adolescentMode == 3) {
            checkTeenagerPassword();
        }
    }

    /** The VIP info came back after a gold exchange: the other screens refresh their account. */
    private static void notifyLoginSuccess(int code, Object data) {
        if (code == 0) {
            EventBus.getDefault().post(new BusBooleanEvent(1101, Boolean.TRUE));
        }
    }

    /** The shown recommendation in the form the exposure record keeps (id, type, style, book). */
    private static BookShelfRecommend.DataBean toShownRecord(BookShelfRecommend._$5Bean recommend) {
        BookShelfRecommend.DataBean data = new BookShelfRecommend.DataBean();
        List<BookShelfRecommend.DataBean.ItemBean> items = new ArrayList<>();
        if (recommend != null && recommend.getList() != null) {
            for (BookShelfRecommend._$5Bean.ListBeanXXX entry : recommend.getList()) {
                if (entry == null) {
                    items.add(null);
                    continue;
                }
                BookShelfRecommend.DataBean.ItemBean item = new BookShelfRecommend.DataBean.ItemBean();
                item.setId(entry.getId());
                item.setType(entry.getType());
                item.setStyle(entry.getStyle());
                item.setBookId(entry.getBookId());
                items.add(item);
            }
        }
        data.setList(items);
        return data;
    }
}
