/*
 * Exposes app features to page scripts running in a YYCustomWebView: pages call the
 * @JavascriptInterface methods, which run on the WebView's JavaScript bridge thread rather than
 * the UI thread, so most of them hand their work to the UI thread through YYHandler.runOnUi or a
 * coroutine dispatcher. Results go back to the page by loading "javascript:" URLs that name a page
 * function, often one the page passed in earlier. The host screen wires in optional listeners
 * through the setters before the page starts calling, and many methods assume the web view's
 * context is a particular host type. Static fields hold reward and ad state that outlives any one
 * bridge. Instance fields keep the last book request, the page string map and the floating ad
 * handler for later calls.
 */
package com.evveza.adreader.view.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.store.AppConfigHolder;
import app.store.UserInfoHolder;
import app.user.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.evveza.adreader.activity.AboutActivity;
import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.NewUserRaffleActivity;
import com.evveza.adreader.activity.PrivacyCusWebActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.OpenApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.app.UpgradeEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.download.apk.DownloadService;
import com.evveza.adreader.service.event.ClearEvent;
import com.evveza.adreader.service.event.EnabledEvent;
import com.evveza.adreader.service.event.ImmutableTripleEvent;
import com.evveza.adreader.service.event.JSMessageEvent;
import com.evveza.adreader.service.event.NamedCountEvent;
import com.evveza.adreader.service.event.UrlEvent;
import com.evveza.adreader.service.pay.BuyCallback;
import com.evveza.adreader.service.pay.GooglePay;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.welfare.WelfareDialogs;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.search.SearchPageActivity;
import com.evveza.adreader.ui.setting.PrivacyManagerActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.J;
import com.evveza.adreader.util.ReaderConstants;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.util.cache.DeviceInfoCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.GCAuthRealNameDialog;
import com.evveza.adreader.view.dlg.GCChoicePayDialog;
import com.evveza.adreader.view.dlg.GCCommonDialog;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.adreader.view.dlg.base.DialogManager;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.PermissionCalenderEvent;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.toast.YYToast;
import com.evveza.common.ui.manager.dialog.DialogDataTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.util.CalendarReminderUtil;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConf;
import com.evveza.data.conf.SignRecordStore;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.bean.read.ReadAdState;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.handle.floating.PersonalFloatingHandle;
import com.evveza.sea.ad.reader.handle.pop.PopAdHandler;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.AdKvStore;
import org.greenrobot.eventbus.EventBus;
import r6.FloatingAdListener;
import ad.reward.AdCallbackDispatcher;
import reward.RewardAdCallback;
import ad.reward.RewardAdListener;
import app.buy.BuyFlowHelper;
import app.buy.CloseNewBookListener;
import app.buy.DialogManagerHolder;
import app.buy.TraceProvider;
import ad.core.AdView;

public class WebViewJsBridge {
    /**
     * Name of the page function to run when a reward arrives. Each reward-video call and
     * adNewRecharge with a callback overwrite it, so only the latest request's callback is used;
     * onReward does nothing further while it is empty.
     */
    public static String rewardTag = "";
    public static int rewardCoinState;
    /**
     * Copied into pendingEventCode when a reward is queued for a main tab; nothing in this class
     * assigns it.
     */
    public static int rewardCount;
    public static boolean rewardFlag;
    /**
     * Extra text from the last openActRewardVideo call.
     */
    public static String rewardExtra = "";
    /**
     * Page callback stored by setAdControlCallBack just before the host is told that an ad is
     * loading.
     */
    public static String adControlCallback = "";
    /**
     * Set by the reward listener before it resumes the host after an ad error.
     */
    public static boolean needResumeOnAdClose;
    /**
     * Set by addBookShelfAndRead and not cleared anywhere in this class.
     */
    public static boolean readAfterShelfAdd;
    /**
     * Set whenever the ad SDK reports a reward, even when there is no page callback to run.
     */
    public static boolean rewardGranted;
    /**
     * Script a main tab runs into its page when it resumes after a reward (the page's reward
     * callback), with the coins earned for the coin event; cleared by the tab that runs it.
     */
    public static boolean pendingPageJs;
    /**
     * Full call text, e.g. a rewardTag of "onDone" gives "onDone()".
     */
    public static String pendingPageJsCode = "";
    public static int pendingEventCode;
    /** Set when the ad SDK asked the pages to close their ads. */
    public static boolean adCloseRequested;
    /**
     * The last add or read request is stored in these four fields so that addBookInBackground can
     * replay it later.
     */
    private String bookJson;
    private YYCustomWebView.JsListener payShareListener;
    private int bookIndex;
    private String trace;
    private boolean isReadBook;
    /**
     * Closed before the bridge leaves for the main screen, and told whether the page can go back.
     */
    private CloseNewBookListener webNavigator;
    /**
     * Preferred source for getTrace; when it is null the host activity's mFrom field is used.
     */
    private TraceProvider traceSource;
    private WebCloseCallback closeCallback;
    /**
     * Created lazily by openFloatingSqueezePage; closeFloatingAd and showFloatingAd do nothing
     * while it is null.
     */
    PersonalFloatingHandle floatingAdHandler;
    /**
     * Every payment success path goes through this callback. The refresh event is always posted;
     * buy runs only when success is true, and it receives isFirst as its flag. Example:
     * adNewRechargeAndBuy with buyAfter true calls onBuyResult(true, true), which runs buy(true)
     * and then BuyFlowHelper.buy(context, true) on the UI thread.
     */
    private BuyCallback payCallback = new BuyCallback() {
        @Override
        public void onBuyResult(boolean success, boolean isFirst) {
            EventBus.getDefault().post(new BusBooleanEvent(1101, Boolean.TRUE));
            if (success) {
                WebViewJsBridge.this.buy(isFirst);
            }
        }
    };
    /**
     * Queued on hosts that implement IDialogManager so that the sign dialog waits its turn.
     * handleDailySign sets its data before posting it, and onLevelSuccess then shows that data.
     */
    DialogDataTask<SignData> signDialogTask = new DialogDataTask<SignData>() {
        @Override
        public void onLevelSuccess() {
            // Casts the web view's context to FragmentActivity, so this task only works when the
            // host is one.
            WelfareDialogs.showSignDialog(((FragmentActivity) WebViewJsBridge.this.webView.getContext()).getSupportFragmentManager(),
                    getData());
        }

        @Override
        public int getLevel() {
            return 128;
        }
    };
    // cleared once the insert screen ad was requested or the benefit info took its place
    private boolean insertScreenAllowed = true;
    /**
     * One listener is shared by every RewardAdHandle this bridge creates. Hide, show and preload
     * are forwarded to AdCallbackDispatcher, while close, error and reward drive the host and the
     * page.
     */
    RewardAdListener rewardListener = new RewardAdCallback() {
        // Sets the flag first, then re-runs the host's resume logic. Web and benefit screens get
        // onResume; the main screen gets resumeBenefit; any other host only sees the flag.
        private void resumeHost() {
            WebViewJsBridge.needResumeOnAdClose = true;
            if (WebViewJsBridge.this.webView.getContext() instanceof WebViewActivity) {
                ((WebViewActivity) WebViewJsBridge.this.webView.getContext()).onResume();
            } else if (WebViewJsBridge.this.webView.getContext() instanceof BenefitActivity) {
                ((BenefitActivity) WebViewJsBridge.this.webView.getContext()).onResume();
            } else if (WebViewJsBridge.this.webView.getContext() instanceof MainActivity) {
                ((MainActivity) WebViewJsBridge.this.webView.getContext()).resumeBenefit();
            }
        }

        @Override
        public void onAdHide() {
            AdCallbackDispatcher.onAdComplete(this);
        }

        @Override
        public void onAdShow(AdView adView) {
            AdCallbackDispatcher.onRewardGranted(this, adView);
        }

        @Override
        public void onAdPreload() {
            AdCallbackDispatcher.dispatchPreload(this);
        }

        @Override
        public void onAdClose(boolean isRewarded, boolean playComplete) {
            // The hint is shown on every close. The host is resumed only when a reward was earned
            // and the host is still running, and this path does not set needResumeOnAdClose. The
            // cast requires the context to be a BaseActivity.
            AdCallbackDispatcher.showRewardHint(this, isRewarded, playComplete);
            View view = WebViewJsBridge.this.webView;
            if (view != null && ((BaseActivity) view.getContext()).isRunning && isRewarded) {
                if (WebViewJsBridge.this.webView.getContext() instanceof WebViewActivity) {
                    ((WebViewActivity) WebViewJsBridge.this.webView.getContext()).onResume();
                } else if (WebViewJsBridge.this.webView.getContext() instanceof BenefitActivity) {
                    ((BenefitActivity) WebViewJsBridge.this.webView.getContext()).onResume();
                } else if (WebViewJsBridge.this.webView.getContext() instanceof MainActivity) {
                    ((MainActivity) WebViewJsBridge.this.webView.getContext()).resumeBenefit();
                }
            }
        }

        @Override
        public void onError(int code, String msg) {
            // Errors resume the host on the UI thread only while the host is still running.
            View view = WebViewJsBridge.this.webView;
            if (view != null && ((BaseActivity) view.getContext()).isRunning) {
                YYHandler.getInstance().runOnUi(() -> resumeHost());
            }
        }

        /**
         * Hands the page's reward callback (rewardTag) the reward: a web screen runs it at once in
         * its page; a main tab gets it queued and runs it, with the coin event, when it resumes.
         */
        @Override
        public void onReward(Context context, AdRequest2 request) {
            // Set before the empty-tag check, so rewards that have no page callback are still
            // recorded.
            WebViewJsBridge.rewardGranted = true;
            if (TextUtils.isEmpty(WebViewJsBridge.rewardTag)) {
                return;
            }
            String script = WebViewJsBridge.rewardTag + "()";
            View view = WebViewJsBridge.this.webView;
            // A web screen evaluates the callback at once on the UI thread. Any other host, or a
            // null view, takes the else branch and queues the script for the next resume.
            if (view != null && view.getContext() instanceof WebViewActivity) {
                YYHandler.getInstance().runOnUi(() -> WebViewJsBridge.this.webView.loadUrl("javascript:" + script));
            } else {
                WebViewJsBridge.pendingPageJsCode = script;
                WebViewJsBridge.pendingEventCode = WebViewJsBridge.rewardCount;
                WebViewJsBridge.pendingPageJs = true;
            }
        }
    };
    YYCustomWebView webView;
    /**
     * A key/value store for the page that lives as long as this bridge and is not persisted;
     * setPageStr writes it and getPageStr reads it.
     */
    Map<String, String> pageStrings;

    public WebViewJsBridge(YYCustomWebView webView) {
        this.webView = webView;
        pageStrings = new HashMap<>();
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text. This runs inside
     * a UI-thread task, and nothing here catches the exception.
     */
    private static void showCoinInfo(WebViewActivity activity, String level, String meMoney, String coinToYuan,
            String reelectEvent) {
        activity.showCoinView("visible");
        activity.updateCoinInfo(Integer.parseInt(level), Integer.parseInt(meMoney), Integer.parseInt(coinToYuan),
                reelectEvent);
    }

    private static void showExitIconVisible(WebViewActivity activity) {
        activity.showExitIcon("visible");
    }

    /**
     * Acts only when all four banner containers exist, and picks one by orientation and position.
     * Unmatched pairs show nothing but still update the coin view location. Any exception is
     * logged.
     */
    private void showGameBannerLayout(WebViewActivity activity, String orientation, String position, String slot) {
        try {
            if (activity.gameBannerPortraitTopLayout != null && activity.gameBannerPortraitBottomLayout != null
                    && activity.gameBannerLandscapeTopLayout != null && activity.gameBannerLandscapeBottomLayout != null) {
                if ("portrait".equals(orientation) && "top".equals(position)) {
                    activity.showGameBannerAd(activity.gameBannerPortraitTopLayout, slot);
                    activity.gameBannerPortraitTopLayout.setVisibility(View.VISIBLE);
                } else if ("portrait".equals(orientation) && "bottom".equals(position)) {
                    activity.showGameBannerAd(activity.gameBannerPortraitBottomLayout, slot);
                    activity.gameBannerPortraitBottomLayout.setVisibility(View.VISIBLE);
                } else if ("landscape".equals(orientation) && "top".equals(position)) {
                    activity.showGameBannerAd(activity.gameBannerLandscapeTopLayout, slot);
                    // Landscape banners are shifted sideways by half the screen width minus 30 dp.
                    // With a 1080 px screen and 30 dp equal to 90 px, the top layout gets x = 540
                    // − 90 = 450 and the bottom layout gets x = −450.
                    activity.gameBannerLandscapeTopLayout.setX(ScreenUtils.getScreenWidth(Util.getApp()) / 2
                            - AppInfoUtil.dpToPx(30.0F));
                    activity.gameBannerLandscapeTopLayout.setVisibility(View.VISIBLE);
                } else if ("landscape".equals(orientation) && "bottom".equals(position)) {
                    activity.showGameBannerAd(activity.gameBannerLandscapeBottomLayout, slot);
                    activity.gameBannerLandscapeBottomLayout.setX(-ScreenUtils.getScreenWidth(Util.getApp()) / 2
                            + AppInfoUtil.dpToPx(30.0F));
                    activity.gameBannerLandscapeBottomLayout.setVisibility(View.VISIBLE);
                }
                activity.updateCoinViewLocationimit(orientation, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the request for addBookInBackground, saves the book to the shelf, then opens the
     * reader on the UI thread as a shelf book rather than a temporary one.
     */
    private void addBookToShelfAndOpen(String bookJsonValue, int index, String traceValue) {
        bookJson = bookJsonValue;
        bookIndex = index;
        trace = traceValue;
        BookInfo bookInfo = AppInfoUtil.fromJsonSafe(bookJsonValue, BookInfo.class);
        // A false result means the book was already on the shelf, so its existing item is looked
        // up and its saved position may be moved.
        if (!BookShelfManager.getInstance().saveBookWithFullFlagAndUpload(bookInfo, index, true, false, true)) {
            BookShelfItem book = BookShelfManager.getInstance().findByBookId(bookInfo.getSiteBookID());
            // A request that comes from the shelf keeps the saved position. Other requests jump to
            // the requested chapter and reset both offsets. Example: a book saved at chapter 5 and
            // requested at index 9 from a store page reopens at chapter 9, offset 0.
            if (!"bookShelf".equals(traceValue) && index != book.getChapterIndex()) {
                book.setChapterIndex(index);
                book.setDataOffset(0);
                book.setDisplayOffset(0);
            }
        }
        // The shelf is updated even when there is no web view; only opening the reader is skipped.
        if (webView == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> openReadActivity(bookInfo, traceValue));
    }

    private static void showGameCenterDialog(WebViewActivity activity, String downloadUrl, String callBack,
            String apkLoc, String bookId, String siteBookId, String refer) {
        try {
            activity.showGameCenterDlg(downloadUrl, callBack, apkLoc, bookId, siteBookId, refer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by addToBookShelf (isRead false) and bookReader (isRead true). The book is always
     * saved first. Add-only calls then show a toast and return before any position change or
     * navigation.
     */
    private void addBookOrRead(String bookJsonValue, int index, String traceValue, boolean isRead) {
        bookJson = bookJsonValue;
        bookIndex = index;
        trace = traceValue;
        isReadBook = isRead;
        BookInfo bookInfo = AppInfoUtil.fromJsonSafe(bookJsonValue, BookInfo.class);
        boolean saveResult = BookShelfManager.getInstance().saveBookWithFullFlagAndUpload(bookInfo, index, true,
                false, true);
        // Taken from the save result before any branch: a book that was saved by this call opens
        // as temporary (keyIsTmpBook true), and one already on the shelf opens as a shelf book.
        boolean inShelf = !saveResult;
        if (!isRead) {
            ToastUtil.show(webView.getContext(), "\u4e66\u7c4d\u5df2\u6dfb\u52a0\u5230\u4e66\u67b6", Toast.LENGTH_SHORT);
            return;
        }
        if (!saveResult) {
            BookShelfItem book = BookShelfManager.getInstance().findByBookId(bookInfo.getSiteBookID());
            // Same position rule as addBookToShelfAndOpen, but here requests from the book detail
            // page keep the saved position.
            if (!"bookDetail".equals(traceValue) && index != book.getChapterIndex()) {
                book.setChapterIndex(index);
                book.setDataOffset(0);
                book.setDisplayOffset(0);
            }
        }
        if (webView == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> openReadActivityTmp(bookInfo, inShelf, traceValue));
    }

    /**
     * Calls a page function with no arguments, e.g. "onAdDone" becomes "javascript:onAdDone()".
     * WebView methods must run on the UI thread, so callers reach this through a UI-thread task.
     */
    private void callJsFunction(String method) {
        webView.loadUrl("javascript:" + method + "()");
    }

    /**
     * Portrait sets rotation 0 and landscape sets 90; any other value keeps the current rotation.
     * The close button is shown in every case, and the page callback runs when the activity
     * signals the ad is done.
     */
    private void showGameInsertAd(WebViewActivity activity, String orientation, String slot, String callback) {
        try {
            if (activity.gameScreenAdLayout != null) {
                if ("portrait".equals(orientation)) {
                    activity.gameScreenAdLayout.setRotation(0.0F);
                } else if ("landscape".equals(orientation)) {
                    activity.gameScreenAdLayout.setRotation(90.0F);
                }
                activity.gameScreenAdLayoutBtn.setVisibility(View.VISIBLE);
                activity.showGameInsertScreenAd(slot, () -> callJsFunction(callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intercepts book detail links and opens the native detail screen instead of a web page. It
     * returns true once the screen start has been posted, and false when the URL does not match or
     * leaves no parameters, so the caller falls back to a web page.
     */
    private boolean handleBookDetailUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // Only the path is compared, so a link with this path on any host is intercepted.
        if ("/bookStore/bookDetail".equals(uri.getPath())) {
            // common request parameters that are not passed on to the book detail page
            List<String> ignoreParams = new ArrayList<>(11);
            ignoreParams.add("platId");
            ignoreParams.add("deviceId");
            ignoreParams.add("appId");
            ignoreParams.add("channelId");
            ignoreParams.add("appVersion");
            ignoreParams.add("time");
            ignoreParams.add("userId");
            ignoreParams.add("sex");
            ignoreParams.add("wx");
            ignoreParams.add("tmpToken");
            ignoreParams.add("sign");
            ignoreParams.add("st");
            ignoreParams.add("uth");
            StringBuilder paramBuilder = new StringBuilder();
            for (String key : uri.getQueryParameterNames()) {
                if (!ignoreParams.contains(key)) {
                    String value = uri.getQueryParameter(key);
                    // getQueryParameter returns decoded text, so the trace value is encoded again
                    // before being put back into a query string.
                    if (key.equals(BookDetailActivity.KEY_TRACE)) {
                        value = AppInfoUtil.urlEncode(value);
                    }
                    // Builds "key=value&" pairs with a trailing "&". Example:
                    // "?bookId=12&sign=x&trace=a b" yields "bookId=12&trace=<encoded a b>&".
                    paramBuilder.append(key);
                    paramBuilder.append("=");
                    paramBuilder.append(value);
                    paramBuilder.append("&");
                }
            }
            String params = paramBuilder.toString();
            if (TextUtils.isEmpty(params)) {
                return false;
            }
            Activity activity = AppInfoUtil.unwrapActivity(webView.getContext());
            YYHandler.getInstance().runOnUi(() -> openBookDetail(activity, params));
            return true;
        }
        return false;
    }

    private void showNativeToastOnUi(String level, String msg) {
        ToastUtil.showWithParam(webView.getContext(), level, msg, Toast.LENGTH_SHORT);
    }

    /**
     * A login link is turned into event 10 carrying the trace, and no page is opened. The
     * openUrlByNewWebView variants without a trace pass "".
     */
    private boolean handlerLoginUrl(String url, String trace) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if ("/h5/ucenter/login".equals(Uri.parse(url).getPath())) {
            EventBus.getDefault().post(new BusStringEvent(10, trace));
            return true;
        }
        return false;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set on the intent. startActivity throws ActivityNotFoundException
     * when nothing handles the scheme, and that exception is not caught here.
     */
    private static void startScheme(String schemeName, WebViewActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Always opens as a shelf book (keyIsTmpBook false) and passes the trace through.
     */
    private void openReadActivity(BookInfo bookInfo, String trace) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("keyBookId", bookInfo.getSiteBookID());
        extras.put("keyIsTmpBook", Boolean.FALSE);
        extras.put("keyIsTmpBookTrace", trace);
        AppInfoUtil.startActivityWithExtras((Activity) webView.getContext(), ReadActivity.class, extras);
    }

    private void showToast(String message) {
        ToastUtil.show(webView.getContext(), message, Toast.LENGTH_SHORT);
    }

    /**
     * The temporary flag is the inverse of inShelf, as computed in addBookOrRead.
     */
    private void openReadActivityTmp(BookInfo bookInfo, boolean inShelf, String trace) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("keyBookId", bookInfo.getSiteBookID());
        extras.put("keyIsTmpBook", !inShelf);
        extras.put("keyIsTmpBookTrace", trace);
        AppInfoUtil.startActivityWithExtras((Activity) webView.getContext(), ReadActivity.class, extras);
    }

    private static void notifyWithdraw() {
        DialogManagerHolder.getInstance().notifyWithdrawSuccess();
    }

    private void notifyBuy(boolean purchase) {
        BuyFlowHelper.buy(webView.getContext(), purchase);
    }

    /**
     * A new engine is used for each call. Its result goes to WebViewJsBridge$UpdateCallback, which
     * is bound to this bridge.
     */
    private void checkUpdate() {
        UpgradeEngine engine = new UpgradeEngine();
        engine.checkUpdate(webView.getContext(), true);
        engine.setCallback(new WebViewJsBridge$UpdateCallback(this));
    }

    /**
     * Passes the parameter string built by handleBookDetailUrl under
     * BookDetailActivity.KEY_PARAMS.
     */
    private static void openBookDetail(Activity activity, String params) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra(BookDetailActivity.KEY_PARAMS, params);
        activity.startActivity(intent);
    }

    final void openBrowser(String url) {
        AppInfoUtil.openBrowser((Activity) webView.getContext(), url);
    }

    private static void hideCoinView(WebViewActivity activity) {
        activity.showCoinView("gone");
    }

    private static void hideExitIcon(WebViewActivity activity) {
        activity.showExitIcon("gone");
    }

    private static void closeViewOnUi() {
        DialogManagerHolder.getInstance().notifyCloseView();
    }

    /**
     * Registers a BuyFlowHelper callback that asks the page to check this order. The payment
     * success paths clear it, and adRechargeAndBuy never registers it.
     */
    private void prepareRecharge(String orderId) {
        BuyFlowHelper.setCallback(() -> checkPayStatusOnUi(orderId));
    }

    private static void disableRefresh() {
        DialogManagerHolder.getInstance().notifyDisableWebviewRefresh();
    }

    /**
     * The float is turned into text by string concatenation, so 0.5f gives "fn(0.5)" and 100f
     * gives "fn(100.0)".
     */
    private void callJsWithFloat(String jsName, float step) {
        webView.loadUrl("javascript:" + jsName + "(" + step + ")");
    }

    /**
     * Progress from the download service is forwarded only for the download this page started,
     * matched by exact URL equality.
     */
    private void callJsIfMatch(String downloadUrl, String callBack, String url, float progress) {
        if (downloadUrl.equals(url)) {
            Activity context = (Activity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> callJsWithFloat(callBack, progress));
        }
    }

    /**
     * Refreshes the cached read-task config without blocking. A nonzero code, an unparseable body
     * or a failure leaves the caches unchanged. On success the cached exchange config is replaced,
     * even with null, and the free-ad exchange count and the coin balance are copied into
     * DefaultKV for getUserCoinNum and onCoinExcCallBack.
     */
    private void fetchUserReadConfig() {
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                UserReadCfg readCfg = AppInfoUtil.toBeanViaJsonType(response.getData(),
                        new TypeToken<UserReadCfg>() {}.getType());
                if (readCfg == null) {
                    return;
                }
                ReadStateManager.getInstance().setExchangeChange(readCfg.getCoinExchange());
                if (readCfg.getCoinExchange() != null && readCfg.getCoinExchange().getExchangeFreeAds() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_coin_exc_ignore_ad_count",
                            readCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }
                if (readCfg.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_user_coin_num", readCfg.getAcct().getCoins());
                }
            }

            @Override
            public void onFailure(int code, String msg) {}
        });
    }

    private void openSearchPage() {
        SearchPageActivity.Companion.start(webView.getContext(), "", "");
    }

    /**
     * Encodes the text as UTF-8, writes all bytes and closes the stream it was given, so callers
     * must not use the stream afterwards.
     */
    private void writeStringToStream(String data, FileOutputStream stream) throws IOException {
        byte[] bytes = data.getBytes("UTF-8");
        stream.write(bytes, 0, bytes.length);
        stream.close();
    }

    private void openAboutPage() {
        AppInfoUtil.startActivitySimple((Activity) webView.getContext(), AboutActivity.class);
    }

    /**
     * All four banners are hidden only when all four containers exist; otherwise nothing changes.
     */
    private static void hideGameBanner(WebViewActivity activity) {
        try {
            View gameBannerPortraitTopLayout = activity.gameBannerPortraitTopLayout;
            if (gameBannerPortraitTopLayout != null && activity.gameBannerPortraitBottomLayout != null
                    && activity.gameBannerLandscapeTopLayout != null && activity.gameBannerLandscapeBottomLayout != null) {
                gameBannerPortraitTopLayout.setVisibility(View.GONE);
                activity.gameBannerPortraitBottomLayout.setVisibility(View.GONE);
                activity.gameBannerLandscapeTopLayout.setVisibility(View.GONE);
                activity.gameBannerLandscapeBottomLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both the insert-screen parent and its inner layout. An exception is logged.
     */
    private static void hideGameInsertScreen(WebViewActivity activity) {
        try {
            View gameScreenAdParentLayout = activity.gameScreenAdParentLayout;
            if (gameScreenAdParentLayout != null) {
                gameScreenAdParentLayout.setVisibility(View.GONE);
                activity.gameScreenAdLayoutLay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAuthRealNameDialog(String backUrl) {
        new GCAuthRealNameDialog(webView.getContext()).setListener(new WebViewJsBridge$RealNameAuthCallback(this, backUrl))
                .show();
    }

    private void showAuthSuccessDialog() {
        new GCCommonDialog(webView.getContext()).setListener(new WebViewJsBridge$CommonDialogCallback(this)).show();
    }

    /**
     * Integer.parseInt throws for non-numeric coin text. The diamond value goes to
     * WebViewJsBridge$ChoicePayCallback as text.
     */
    private void showChoicePayDialog(String coins, String diamond) {
        new GCChoicePayDialog(webView.getContext()).setCoins(Integer.parseInt(coins))
                .setListener(new WebViewJsBridge$ChoicePayCallback(this, diamond)).show();
    }

    /**
     * Runs on the main thread after onDailySignSuccess. JSON that fails to parse or parses to null
     * is ignored silently. Otherwise the prize for the signed level is applied, the sign and
     * refresh events are posted, and the sign dialog is queued or shown.
     */
    private void handleDailySign(String signJson, FragmentActivity activity) {
        YYLog.logD("onDailySignSuccess", signJson);
        SignData data;
        try {
            data = Util.Gson.fromJson(signJson, SignData.class);
            if (data == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // levelId is 1-based. Level 3 with five prizes uses prizes[2]; level 0, a missing list or
        // a list shorter than the level skips the reward but still shows the dialog.
        if (data.getLevelId() >= 1 && data.getPrizes() != null && data.getPrizes().size() >= data.getLevelId()) {
            SignData.Prize prize = (SignData.Prize) data.getPrizes().get(data.getLevelId() - 1);
            SignConf.SignInfo signInfo = SignRecordStore.getSignInfo(AppPrefDao.getUserId());
            signInfo.signLevel = data.getLevelId();
            SignRecordStore.saveSignInfo(AppPrefDao.getUserId(), signInfo);
            boolean rewarded;
            // Prize type 1 only triggers a VIP info refresh. Any other type extends the ad-free
            // time by amount × the unit length.
            if (prize.getType() == 1) {
                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                rewarded = true;
            } else {
                // unit 1: days, 2: minutes, otherwise hours
                int duration = prize.getAmount()
                        * (prize.getUnit() == 1 ? 86400000 : prize.getUnit() == 2 ? 60000 : 3600000);
                rewarded = duration > 0;
                // The stored end time is now + duration in epoch milliseconds, and rewardEndTime
                // reads it back.
                AdKvStore.saveRewardVideoViewTime(duration + System.currentTimeMillis());
            }
            if (rewarded) {
                EventBus.getDefault().post(new ReadAdState(false, false, true));
            }
            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
        }
        // Sets the source and the sign way on the same prize before the dialog is built from this
        // data.
        data.source = 1001;
        if (data.getLevelId() >= 1 && data.getPrizes() != null && data.getPrizes().size() >= data.getLevelId()) {
            ((SignData.Prize) data.getPrizes().get(data.getLevelId() - 1)).setSignWay(2);
        }
        EventBus.getDefault().post(new SignSuccessEvent());
        EventBus.getDefault().post(new RefreshPersonalEvent());
        // Hosts with a dialog manager queue the task, which then shows the dialog through
        // signDialogTask.
        if (activity instanceof IDialogManager) {
            signDialogTask.setData(data);
            ((IDialogManager) activity).postDialog(signDialogTask);
        } else {
            WelfareDialogs.showSignDialog(activity.getSupportFragmentManager(), data);
        }
    }

    /**
     * A null or empty payload is sent as ''. The page receives the payload inside single quotes.
     */
    private void notifyPurchaseConfirm(String payload) {
        String value = TextUtils.isEmpty(payload) ? "" : payload;
        webView.loadUrl("javascript:onPurchaseStateConfirm('" + value + "')");
    }

    /**
     * Checks that the chat app's package is installed before starting a chat intent built from the
     * given id. A start failure is logged; a missing app gives a toast instead.
     */
    private void gotoQQChat(String qq) {
        if (AppInfoUtil.isAppInstalled("com.tencent.mobileqq")) {
            try {
                ((Activity) webView.getContext())
                        .startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(webView.getContext(), "\u672c\u673a\u672a\u5b89\u88c5QQ\u5e94\u7528", Toast.LENGTH_SHORT);
        }
    }

    private void openUrlInBrowser(boolean needConfirm, String tip, String url) {
        try {
            // Asks first only when confirmation is requested, the network type is not 1 and a tip
            // is given. In every other case the URL opens directly.
            if (needConfirm && AppInfoUtil.getNetworkType(webView.getContext()) != 1 && !TextUtils.isEmpty(tip)) {
                FragmentManager supportFragmentManager = ((FragmentActivity) webView.getContext())
                        .getSupportFragmentManager();
                DialogManager.getInstance()
                        .showConfirmDialog(supportFragmentManager, tip, "", "", 0,
                        new WebViewJsBridge$ConfirmCallback(this, url));
                return; // the browser opens on confirm
            }
            openBrowser(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes any of the fourteen known page types through unchanged and maps every other value,
     * null included, to "unknown". Example: "coins" stays "coins" and "shop" becomes "unknown".
     */
    private static void openPage(String type, Activity activity, String url, String title) {
        if (!"recharge".equals(type) && !"login".equals(type) && !"account".equals(type) && !"bind".equals(type)
                && !"noRefresh".equals(type) && !"game".equals(type) && !"gameCenter".equals(type)
                && !"taskCenter".equals(type) && !"privilegeAd".equals(type) && !"withdraw".equals(type)
                && !"signin".equals(type) && !"raffle".equals(type) && !"benefit".equals(type)
                && !"coins".equals(type)) {
            WebViewActivity.showWithTrace(activity, url, "unknown", title, "");
        } else {
            WebViewActivity.showWithTrace(activity, url, type, title, "");
        }
    }

    /**
     * Uses the same type filter, but the raw type is also passed as the last argument whatever it
     * is.
     */
    private static void openPageWithColor(String type, Activity activity, String url, String title, String color) {
        if (!"recharge".equals(type) && !"login".equals(type) && !"account".equals(type) && !"bind".equals(type)
                && !"noRefresh".equals(type) && !"game".equals(type) && !"gameCenter".equals(type)
                && !"taskCenter".equals(type) && !"privilegeAd".equals(type) && !"withdraw".equals(type)
                && !"signin".equals(type) && !"raffle".equals(type) && !"benefit".equals(type)
                && !"coins".equals(type)) {
            WebViewActivity.showAndSetStatusBarColorWithTrace(activity, url, "unknown", title, color, type);
        } else {
            WebViewActivity.showAndSetStatusBarColorWithTrace(activity, url, type, title, color, type);
        }
    }

    /**
     * Uses the same type filter as openPage and passes the caller's trace on.
     */
    private static void openPageWithTrace(String type, Activity activity, String url, String title, String trace) {
        if (!"recharge".equals(type) && !"login".equals(type) && !"account".equals(type) && !"bind".equals(type)
                && !"noRefresh".equals(type) && !"game".equals(type) && !"gameCenter".equals(type)
                && !"taskCenter".equals(type) && !"privilegeAd".equals(type) && !"withdraw".equals(type)
                && !"signin".equals(type) && !"raffle".equals(type) && !"benefit".equals(type)
                && !"coins".equals(type)) {
            WebViewActivity.showWithTrace(activity, url, "unknown", title, trace);
        } else {
            WebViewActivity.showWithTrace(activity, url, type, title, trace);
        }
    }

    /**
     * Loads the ad under the caller's request key. WebViewJsBridge$RewardConfigWithParamsCallback
     * receives the dialog, the page callback, the amount and the type.
     */
    private void requestWelfareSignAd(String requestKey, String adId, String callback, int amount, int type,
            BaseDialog dialog, int action, String value, String extra) {
        AdApi.loadAd(requestKey, adId, new WebViewJsBridge$RewardConfigWithParamsCallback(this, dialog, callback, amount, type));
    }

    /**
     * The dialog's action listener starts the ad load, so no ad is requested until the user acts
     * in the dialog.
     */
    private void showWelfareSignIn(Activity activity, int amount, int type, String adId, String callback,
            String requestKey) {
        FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        DialogManager.getInstance()
                .showAppWelfareDialog(supportFragmentManager, false, amount, type, adId, callback,
                (dialog, action, value, extra) -> requestWelfareSignAd(requestKey, adId, callback, amount, type,
                        dialog, action, value, extra));
    }

    /**
     * The ad request key is today's date formatted as year-month-day, so repeat loads on the same
     * day share a key.
     */
    private void requestSignRewardAd(String adId, String callback, String title, BaseDialog dialog, String action,
            String value, String extra, String extra2) {
        AdApi.loadAd(AppInfoUtil.formatNowDate("yyyy-MM-dd"), adId,
                new WebViewJsBridge$RewardConfigCallback(this, dialog, callback, title));
    }

    /**
     * The day is marked as shown before the dialog is built. The dialog's action listener then
     * loads the reward ad.
     */
    private void showSignRewardDialog(Activity activity, String title, String content, String adId, String callback) {
        AppPrefDao.markSignDialogShownToday();
        FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        DialogManager.getInstance()
                .showWelfareSignDialog(supportFragmentManager, title, content, adId, callback,
                (dialog, action, value, extra, extra2) -> requestSignRewardAd(adId, callback, title, dialog, action,
                        value, extra, extra2));
    }

    private static void goBackOnUi() {
        DialogManagerHolder.getInstance().notifyGoBack();
    }

    private static void refreshByAction(String action) {
        DialogManagerHolder.getInstance().notifyRefreshByAction(action);
    }

    /**
     * Always uses the "game" type. Integer.parseInt throws on non-numeric screenType.
     */
    private void runGame(String url, String title, String trace, String screenType) {
        WebViewActivity.runGame((Activity) webView.getContext(), url, "game", title, trace,
                Integer.parseInt(screenType));
    }

    private void notifyPushEnabled() {
        webView.loadUrl("javascript:notifyBookPushState(true)");
    }

    private void notifyPushDisabled() {
        webView.loadUrl("javascript:notifyBookPushState(false)");
    }

    private void callJsWithTwoArgs(String jsName, String url, float progress) {
        webView.loadUrl("javascript:" + jsName + "('" + url + "','" + progress + "')");
    }

    /**
     * Download progress arrives from the download service, so the page call is moved onto the UI
     * thread.
     */
    private void callJsOnUi(String jsName, String url, float progress) {
        Activity context = (Activity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> callJsWithTwoArgs(jsName, url, progress));
    }

    private static void applyFullScreen(WebViewActivity activity, boolean fullscreen) {
        activity.setFullScreen(fullscreen);
    }

    private void checkPayStatus(String orderId) {
        webView.loadUrl("javascript:checkPayStatus('" + orderId + "')");
    }

    /**
     * Skips the page call when there is no web view or the host activity is finishing, so a
     * finished screen is not asked to check an order.
     */
    private void checkPayStatusOnUi(String orderId) {
        View view = webView;
        if (view != null) {
            if (AppInfoUtil.unwrapActivity(view.getContext()).isFinishing()) {
                return;
            }
            YYHandler.getInstance().runOnUi(() -> checkPayStatus(orderId));
        }
    }

    /**
     * Only "landscape" does anything, and it re-lays the exit and coin views; any other value
     * leaves the screen unchanged.
     */
    private static void applyScreenOrientation(String orientation, WebViewActivity activity) {
        if ("landscape".equals(orientation)) {
            activity.updateGameExitView();
            activity.updateGameFloatCoinView();
        }
    }

    private static void applyMainStatusBarColor(MainActivity activity, int color) {
        activity.setStatusBarTextColor(color);
    }

    private static void applyWebStatusBarColor(WebViewActivity activity, int color) {
        activity.setStatusBarTextColor(color);
    }

    private static void applyBenefitStatusBarColor(BenefitActivity activity, int color) {
        activity.setStatusBarTextColor(color);
    }

    /**
     * Needs a FragmentActivity host for its fragment manager.
     */
    private static void showAppWebDialogOnUi(Activity activity, String params, String module) {
        FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        DialogManager.getInstance().showTaggedDialog(supportFragmentManager, params, module);
    }

    /**
     * Same check as checkAppInstalled.
     */
    @JavascriptInterface
    public boolean CheckInstall(String packageName) {
        return AppInfoUtil.isPackageInstalledQuiet(packageName);
    }

    /**
     * Replays the stored request on a high-priority background task through addBookOrRead.
     * addBookToShelfAndOpen does not set isReadBook, so after that path the replay uses whatever
     * addBookOrRead last stored, which is false by default.
     */
    public void addBookInBackground() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                WebViewJsBridge bridge = WebViewJsBridge.this;
                bridge.addBookOrRead(bridge.bookJson, WebViewJsBridge.this.bookIndex, WebViewJsBridge.this.trace,
                        WebViewJsBridge.this.isReadBook);
            }
        });
    }

    public void closeFloatingAd() {
        PersonalFloatingHandle handle = floatingAdHandler;
        if (handle != null) {
            handle.hide();
        }
    }

    public void showFloatingAd() {
        PersonalFloatingHandle handle = floatingAdHandler;
        if (handle != null) {
            handle.reshow();
        }
    }

    public void setBackHandler(CloseNewBookListener navigator) {
        webNavigator = navigator;
    }

    public void setPayShareListener(YYCustomWebView.JsListener listener) {
        payShareListener = listener;
    }

    public void setTraceProvider(TraceProvider traceProvider) {
        traceSource = traceProvider;
    }

    public void setCloseCallback(WebCloseCallback callback) {
        closeCallback = callback;
    }

    /**
     * Starts a one-time in-app purchase. Rapid repeat taps are dropped, and the host must be an
     * Activity. On success the page is told, payCallback buys without its flag, and the
     * order-check callback is cleared. A pending purchase sends its payload to the page. The trace
     * argument is not used.
     */
    @JavascriptInterface
    public void adNewRecharge(String orderId, String productId, String trace) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        View view = webView;
        if (view != null && view.getContext() instanceof Activity) {
            Activity context = (Activity) webView.getContext();
            prepareRecharge(orderId);
            GooglePay.newInstance(context).setPayListener(new GooglePay.PayListener() {
                @Override
                public void onCancel() {
                    ToastUtil.show(EvveZaApplication.getContext(), "\u53d6\u6d88\u652f\u4ed8", Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess() {
                    // Only this variant and the callback overload of adNewRecharge tell the page
                    // on success, with an empty payload.
                    WebViewJsBridge.this.webView.loadUrl("javascript:onPurchaseStateConfirm('')");
                    ToastUtil.show(EvveZaApplication.getContext(), "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT);
                    if (WebViewJsBridge.this.payCallback != null) {
                        WebViewJsBridge.this.payCallback.onBuyResult(true, false);
                    }
                    BuyFlowHelper.clearCallback();
                }

                @Override
                public void onPurchased(String payload) {
                    String value = TextUtils.isEmpty(payload) ? "" : payload;
                    WebViewJsBridge.this.webView.loadUrl("javascript:onPurchaseStateConfirm('" + value + "')");
                    ToastUtil.show(EvveZaApplication.getContext(),
                            "\u60a8\u6709\u4e00\u6761\u4ea4\u6613\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e", 0);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show(EvveZaApplication.getContext(), msg, Toast.LENGTH_SHORT);
                }
            }).startPay(productId, "inapp");
        }
    }

    /**
     * Uses the slow double-click guard instead of the fast one. On success it forwards buyAfter to
     * payCallback, and it does not call the page.
     */
    @JavascriptInterface
    public void adNewRechargeAndBuy(String orderId, String productId, boolean buyAfter, String trace) {
        if (ClickUtil.isSlowDoubleClick()) {
            return;
        }
        View view = this.webView;
        if (view != null && view.getContext() instanceof Activity) {
            Activity context = (Activity) this.webView.getContext();
            prepareRecharge(orderId);
            GooglePay.newInstance(context).setPayListener(new GooglePay.PayListener() {
                @Override
                public void onCancel() {
                    ToastUtil.show(EvveZaApplication.getContext(), "\u53d6\u6d88\u652f\u4ed8", Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess() {
                    ToastUtil.show(EvveZaApplication.getContext(), "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT);
                    if (WebViewJsBridge.this.payCallback != null) {
                        WebViewJsBridge.this.payCallback.onBuyResult(true, buyAfter);
                    }
                    BuyFlowHelper.clearCallback();
                }

                @Override
                public void onPurchased(String payload) {
                    String value = TextUtils.isEmpty(payload) ? "" : payload;
                    WebViewJsBridge.this.webView.loadUrl("javascript:onPurchaseStateConfirm('" + value + "')");
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show(EvveZaApplication.getContext(), msg, Toast.LENGTH_SHORT);
                }
            }).startPay(productId, "inapp");
        }
    }

    /**
     * Same flow as adNewRecharge, except that the page is not called on success.
     */
    @JavascriptInterface
    public void adRecharge(String orderId, String productId) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        View view = webView;
        if (view != null && view.getContext() instanceof Activity) {
            Activity context = (Activity) webView.getContext();
            prepareRecharge(orderId);
            GooglePay.newInstance(context).setPayListener(new GooglePay.PayListener() {
                @Override
                public void onCancel() {
                    ToastUtil.show(EvveZaApplication.getContext(), "\u53d6\u6d88\u652f\u4ed8", Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess() {
                    if (WebViewJsBridge.this.payCallback != null) {
                        WebViewJsBridge.this.payCallback.onBuyResult(true, false);
                    }
                    BuyFlowHelper.clearCallback();
                    ToastUtil.show(EvveZaApplication.getContext(), "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT);
                }

                @Override
                public void onPurchased(String payload) {
                    String value = TextUtils.isEmpty(payload) ? "" : payload;
                    WebViewJsBridge.this.webView.loadUrl("javascript:onPurchaseStateConfirm('" + value + "')");
                    ToastUtil.show(EvveZaApplication.getContext(),
                            "\u60a8\u6709\u4e00\u6761\u4ea4\u6613\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e", 0);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show(EvveZaApplication.getContext(), msg, Toast.LENGTH_SHORT);
                }
            }).startPay(productId, "inapp");
        }
    }

    /**
     * Unlike the other recharge methods it never calls prepareRecharge, so no order check is
     * registered. The success path still clears any check left over from an earlier recharge.
     */
    @JavascriptInterface
    public void adRechargeAndBuy(String orderId, String productId, boolean buyAfter) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        View view = this.webView;
        if (view != null && view.getContext() instanceof Activity) {
            GooglePay.newInstance((Activity) this.webView.getContext()).setPayListener(new GooglePay.PayListener() {
                @Override
                public void onCancel() {
                    ToastUtil.show(EvveZaApplication.getContext(), "\u53d6\u6d88\u652f\u4ed8", Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess() {
                    ToastUtil.show(EvveZaApplication.getContext(), "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT);
                    if (WebViewJsBridge.this.payCallback != null) {
                        WebViewJsBridge.this.payCallback.onBuyResult(true, buyAfter);
                    }
                    BuyFlowHelper.clearCallback();
                }

                @Override
                public void onPurchased(String payload) {
                    String value = TextUtils.isEmpty(payload) ? "" : payload;
                    WebViewJsBridge.this.webView.loadUrl("javascript:onPurchaseStateConfirm('" + value + "')");
                    ToastUtil.show(EvveZaApplication.getContext(),
                            "\u60a8\u6709\u4e00\u6761\u4ea4\u6613\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e", 0);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show(EvveZaApplication.getContext(), msg, Toast.LENGTH_SHORT);
                }
            }).startPay(productId, "inapp");
        }
    }

    /**
     * Marks the static flag, then saves the book and opens it as a shelf book.
     */
    @JavascriptInterface
    public void addBookShelfAndRead(String bookJsonValue, int index, String trace) {
        readAfterShelfAdd = true;
        addBookToShelfAndOpen(bookJsonValue, index, trace);
    }

    /**
     * Saves only and shows the added toast; the reader does not open.
     */
    @JavascriptInterface
    public void addToBookShelf(String bookJsonValue, int index, String trace) {
        addBookOrRead(bookJsonValue, index, trace, false);
    }

    /**
     * Sets the hide-open-ad flag only when a listener is present, then hands the binding to the
     * listener.
     */
    @JavascriptInterface
    public void bindAliPay(String trace) {
        if (payShareListener != null) {
            EvveZaApplication.getInstance().setHideOpenAd(true);
            payShareListener.bindAliPay(trace);
        }
    }

    /**
     * Only sets the hide-open-ad flag; data and trace are ignored.
     */
    @JavascriptInterface
    public void bindByWechat(String data, String trace) {
        EvveZaApplication.getInstance().setHideOpenAd(true);
    }

    @JavascriptInterface
    public void bindWechat() {
        EvveZaApplication.getInstance().setHideOpenAd(true);
    }

    /**
     * Records clicks and shows against the fixed slot "5004", while webBookClick and webBookShow
     * take the slot from the page.
     */
    @JavascriptInterface
    public void bookCacheClick(String url) {
        BookExposureCache.INSTANCE.getSlot("5004").recordClick(url);
    }

    @JavascriptInterface
    public void bookCacheShow(String books) {
        BookExposureCache.INSTANCE.getSlot("5004").recordShow(books);
    }

    @JavascriptInterface
    public void bookReader(String bookJsonValue, int index, String trace) {
        addBookOrRead(bookJsonValue, index, trace, true);
    }

    /**
     * Called from the page and also by payCallback after a successful payment.
     */
    @JavascriptInterface
    public void buy(boolean showAd) {
        YYHandler.getInstance().runOnUi(() -> notifyBuy(showAd));
    }

    @JavascriptInterface
    public void changeSex(String sex) {
        AppPrefDao.setSexTypeName(sex);
    }

    @JavascriptInterface
    public boolean checkAppInstalled(String packageName) {
        return AppInfoUtil.isPackageInstalledQuiet(packageName);
    }

    @JavascriptInterface
    public void checkAppUpdate() {
        YYHandler.getInstance().runOnUi(() -> checkUpdate());
    }

    /**
     * True only when the id is both configured and currently available.
     */
    @JavascriptInterface
    public boolean checkStimulateVideoConfig(int id) {
        return RewardPopController.getInstance().isConfigured(id)
                && RewardPopController.getInstance().isAvailable(id);
    }

    /**
     * Assumes a WebViewActivity host. Other hosts make this cast throw on the bridge thread.
     */
    @JavascriptInterface
    public void closeCoinView() {
        WebViewActivity context = (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> hideCoinView(context));
    }

    /**
     * Finishes the host activity from the bridge thread, whatever type it is.
     */
    @JavascriptInterface
    public void closeCurrentWebView() {
        ((Activity) webView.getContext()).finish();
    }

    @JavascriptInterface
    public void closeExitIcon() {
        WebViewActivity context = (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> hideExitIcon(context));
    }

    @JavascriptInterface
    public void closeView() {
        YYHandler.getInstance().runOnUi(() -> closeViewOnUi());
    }

    /**
     * Does nothing unless the host has set a close callback.
     */
    @JavascriptInterface
    public void closeWebView() {
        WebCloseCallback callback = closeCallback;
        if (callback != null) {
            callback.onClose();
        }
    }

    @JavascriptInterface
    public void controlBenefitDlg(String fromUrl, boolean isOpen) {
        EventBus.getDefault().post(new UrlEvent(fromUrl, isOpen));
    }

    @JavascriptInterface
    public void disableWebviewRefresh() {
        YYHandler.getInstance().runOnUi(() -> disableRefresh());
    }

    @JavascriptInterface
    public void downloadAndInstallApk(String downloadUrl, String fromUrl) {
        DownloadService.start(webView.getContext(), downloadUrl, fromUrl);
    }

    /**
     * Starts the download and forwards only progress events whose URL equals downloadUrl to the
     * page function named in callBack.
     */
    @JavascriptInterface
    @Deprecated
    public void downloadAndInstallApkWithCallback(String downloadUrl, String fromUrl, String callBack) {
        DownloadService.start(webView.getContext(), downloadUrl, fromUrl,
                (resultUrl, progress) -> callJsIfMatch(downloadUrl, callBack, resultUrl, progress));
    }

    @JavascriptInterface
    public void downloadfile(String downloadUrl, String fromUrl) {
        DownloadService.start(webView.getContext(), downloadUrl, fromUrl);
    }

    /**
     * Empty input returns "" without calling J.denByBK; other input is passed on as it is.
     */
    @JavascriptInterface
    public String encrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return J.denByBK(EvveZaApplication.getContext(), content);
    }

    @JavascriptInterface
    public String generateTrace(String from, String position, String extra) {
        return BiStoreEngine.getInstance().buildTrace(from, position, extra);
    }

    /**
     * Returns "" until the user agreement has been accepted, and also when building or serialising
     * the bean throws.
     */
    @JavascriptInterface
    public String getAdmnInfo() {
        if (!AppConfigHolder.instance.getAgreement()) {
            return "";
        }
        try {
            return AppInfoUtil.toJson(AppInfoUtil.buildAdmnBean());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public boolean getAppNeedUpdate() {
        return ReaderConstants.JS_RED_DOT_FLAG.equals(AppPrefDao.getJsNeedShowRedDot());
    }

    @JavascriptInterface
    public String getAppPackageName() {
        return AppInfoUtil.getPackageNameSafe();
    }

    /**
     * Returns -1 when there is no web view.
     */
    @JavascriptInterface
    public int getAppVersionId() {
        View view = webView;
        return view == null ? -1 : AppInfoUtil.getVersionCode(view.getContext());
    }

    @JavascriptInterface
    public String getAppVersionName() {
        return AppInfoUtil.getAppVersionName();
    }

    @JavascriptInterface
    public String getAuthCodeForOpenapi(String timeStamp, String appId, String postScript) {
        return OpenApi.instance().getAuthCode(webView.getContext(), timeStamp, appId, postScript);
    }

    @JavascriptInterface
    public String getBookCacheData() {
        return BookExposureCache.INSTANCE.getAllSlotsJson();
    }

    /**
     * Joins shelf book ids with commas in shelf order, e.g. "12,34,56". An empty shelf, a null
     * list or any exception gives "".
     */
    @JavascriptInterface
    public String getBookIdsInBookshelf() {
        String bookIds = "";
        try {
            List<BookShelfRenderObject> allItems = BookShelfManager.getInstance().getShelfItems();
            if (allItems != null && allItems.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < allItems.size(); i++) {
                    if (builder.length() <= 0) {
                        builder.append(allItems.get(i).bookShelfItem.getBookId());
                    } else {
                        builder.append(",");
                        builder.append(allItems.get(i).bookShelfItem.getBookId());
                    }
                }
                bookIds = builder.toString();
            }
            return bookIds;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs a database query on the bridge thread. It returns 1 only when the book's stored state
     * is 1, system notifications are on, the user has agreed to push and
     * ReadConfigManager.pushEnabled is 1; every other case returns 0.
     */
    @JavascriptInterface
    public int getBookPushState(int bookId) {
        YYLog.logE("pushState", "JS\u67e5\u8be2\u5f53\u524d\u4e66\u7c4d\u901a\u77e5\u72b6\u6001 bookId == " + bookId);
        BookReadHistoryItem readHistory = AppDatabase.getInstance().getReadHistoryDao().getByBookId(bookId);
        YYLog.logE("pushState", "JS\u67e5\u8be2\u5f53\u524d\u4e66\u7c4d\u901a\u77e5\u72b6\u6001 item == " + readHistory);
        int pushState;
        if (readHistory != null) {
            pushState = readHistory.pushState;
            YYLog.logE("pushState",
                    "JS\u67e5\u8be2\u5f53\u524d\u4e66\u7c4d\u901a\u77e5\u72b6\u6001 item.pushState == "
                    + readHistory.pushState);
        } else {
            // A book with no read history counts as push-on, so only the other three conditions
            // decide.
            pushState = 1;
        }
        boolean isNotificationEnabled = AppInfoUtil.isNotificationEnabled(EvveZaApplication.getContext());
        boolean userAgreePush = DefaultKV.getInstance(EvveZaApplication.getContext())
                .getValue("key_user_agree_push", Boolean.FALSE).booleanValue();
        int userPushState;
        if (pushState == 1 && isNotificationEnabled && userAgreePush) {
            userPushState = 1;
        } else {
            userPushState = 0;
        }
        YYLog.logE("pushState",
                "JS\u67e5\u8be2\u5f53\u524d\u4e66\u7c4d\u901a\u77e5\u72b6\u6001 == " + pushState
                + "    \u8bbe\u7f6e\u901a\u77e5\u5f00\u5173\u72b6\u6001 == " + isNotificationEnabled
                + "    \u7528\u6237\u662f\u5426\u5df2\u7ecf\u540c\u610f\u6253\u5f00push == " + userAgreePush);
        YYLog.logE("pushState",
                "Js\u67e5\u8be2\u7528\u6237\u901a\u77e5\u72b6\u6001 == " + userPushState
                + "    readCache\u5b58\u50a8\u72b6\u6001 == " + ReadConfigManager.getInstance().pushEnabled
                + "    \u5f53\u524d\u7ebf\u7a0b == " + Thread.currentThread().getName());
        // Example: stored state 1, notifications on and agreement given, but pushEnabled 0,
        // returns 0.
        return userPushState != 1 || ReadConfigManager.getInstance().pushEnabled != 1 ? 0 : 1;
    }

    @JavascriptInterface
    public String getBooks(String slot) {
        // Slot "8001" gets only the top-books list; any other slot gets every slot's data.
        if ("8001".equals(slot)) {
            return BookExposureCache.INSTANCE.getTopBooksJson();
        }
        return BookExposureCache.INSTANCE.getAllSlotsJson();
    }

    @JavascriptInterface
    public String getBookshelfContainerSize() {
        // Returns "width,height" in pixels: the screen width minus 30 dp, and 135 dp. Example: a
        // 1080 px screen at density 3 gives "990,405".
        return ScreenUtils.getScreenWidth(Util.getApp()) - Util.Size.dp2px(30.0F) + "," + Util.Size.dp2px(135.0F);
    }

    @JavascriptInterface
    public String getChannelIdFromJS() {
        return AppInfoUtil.getChannelId();
    }

    /**
     * Falls back to 2 when the basic info or its recharge config is missing.
     */
    @JavascriptInterface
    public int getChargeAgreementCheckState() {
        if (AppConfigCache.getInstance().getAppBasicInfo() != null
                && AppConfigCache.getInstance().getAppBasicInfo().getRechargeConf() != null) {
            return AppConfigCache.getInstance().getAppBasicInfo().getRechargeConf().getCheckbox();
        }
        return 2;
    }

    /**
     * Id "5" reads the offline-download bean directly from ReadStateManager. Ids "1" to "4" pick a
     * part of the cached exchange config; any other id, or a missing part, returns "".
     */
    @JavascriptInterface
    public String getCoinExcConfig(String exchangeId) {
        if ("5".equals(exchangeId)) {
            CoinExcChangeBean.ExchangeOffLineDlBean offLineDlBean = ReadStateManager.getInstance().getOffLineDl();
            if (offLineDlBean == null) {
                return "";
            }
            return Util.Gson.toJson(offLineDlBean);
        }
        CoinExcChangeBean coinExcChangeBean = ReadStateManager.getInstance().getExchangeChange();
        if (coinExcChangeBean == null) {
            return "";
        }
        Object bean;
        if ("1".equals(exchangeId)) {
            bean = coinExcChangeBean.getExchangeFreeAds();
        } else if ("2".equals(exchangeId)) {
            bean = coinExcChangeBean.getExchangeVip();
        } else if ("3".equals(exchangeId)) {
            bean = coinExcChangeBean.getExchangePay();
        } else if ("4".equals(exchangeId)) {
            bean = coinExcChangeBean.getExchangeListenBk();
        } else {
            bean = null;
        }
        if (bean != null) {
            return Util.Gson.toJson(bean);
        }
        return "";
    }

    @JavascriptInterface
    public String getGameParamsValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return AppInfoUtil.getGameParam(key);
    }

    @JavascriptInterface
    public boolean getIsBaseMode() {
        // True only for running mode 2.
        return AppConfigHolder.instance.getRunningMode() == 2;
    }

    @JavascriptInterface
    public String getLocal() {
        return LanguageUtil.isTraditional() ? "zh-TW" : "zh-CN";
    }

    @JavascriptInterface
    public String getNetType() {
        return AppInfoUtil.getNetworkTypeName();
    }

    @JavascriptInterface
    public boolean getNightMode() {
        ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
        return readSettings != null && readSettings.isNight();
    }

    /**
     * Assumes a WebViewActivity host; other hosts make this cast throw.
     */
    @JavascriptInterface
    public int getNotchHeight() {
        return ImmersionBar.getNotchHeight((WebViewActivity) webView.getContext());
    }

    @JavascriptInterface
    public int getNotchHeightPX() {
        WebViewActivity context = (WebViewActivity) webView.getContext();
        return AppInfoUtil.dpToPx(ImmersionBar.getNotchHeight(context));
    }

    /**
     * A missing key returns null, which reaches the page as null rather than "".
     */
    @JavascriptInterface
    public String getPageStr(String key) {
        try {
            return pageStrings.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    @JavascriptInterface
    public String getParamsValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return AppInfoUtil.getWebPref(key);
    }

    @JavascriptInterface
    public boolean getPersonRecommendOpen() {
        return AppPrefDao.isPersonRecommendTag();
    }

    @JavascriptInterface
    public boolean getPrivacyPerDotNeedShow(String androidId) {
        return AppInfoUtil.isDifferentUser(androidId);
    }

    @JavascriptInterface
    public String getRealStr(String text) {
        return LanguageUtil.getRealStr(text);
    }

    @JavascriptInterface
    public String getScreenSize() {
        return ScreenUtils.getScreenWidth(Util.getApp()) + "," + ScreenUtils.getScreenHeight(Util.getApp());
    }

    /**
     * Without calendar read permission this is always false. With permission, the result is
     * whether an event titled with the app label and the fixed reminder text exists.
     */
    @JavascriptInterface
    public boolean getSignSwitch() {
        View view = webView;
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            return CalendarReminderUtil.hasCalendarEvent(context,
                    "\u3010" + AppInfoUtil.getAppLabel()
                    + "\u3011\u6bcf\u65e5\u7b7e\u5230\u9886\u91d1\u5e01\uff0c\u8fde\u7eed\u7b7e\u5230\u7ffb\u500d\u9886");
        }
        return false;
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        return Util.App.getStatusBarHeight();
    }

    @JavascriptInterface
    public int getStatusBarHeightPx() {
        return AppUtils.toDisplayPx(webView.getContext(), Util.App.getStatusBarHeight());
    }

    /**
     * Uses the provider's trace when one was set; otherwise mFrom of a web or benefit host, or ""
     * for other hosts. A null value becomes "" before URL encoding.
     */
    @JavascriptInterface
    public String getTrace() {
        TraceProvider traceProvider = traceSource;
        String empty = "";
        String traceValue;
        if (traceProvider != null) {
            traceValue = traceProvider.getTrace();
        } else {
            Activity activity = AppInfoUtil.unwrapActivity(webView.getContext());
            if (activity instanceof WebViewActivity) {
                traceValue = ((WebViewActivity) activity).mFrom;
            } else if (activity instanceof BenefitActivity) {
                traceValue = ((BenefitActivity) activity).mFrom;
            } else {
                traceValue = "";
            }
        }
        return AppInfoUtil.urlEncode(traceValue != null ? traceValue : empty);
    }

    @JavascriptInterface
    public int getUserCoinNum() {
        // Returns the balance cached by fetchUserReadConfig, or 0 before the first refresh.
        return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_coin_num", 0).intValue();
    }

    @JavascriptInterface
    public String getUserId() {
        return AppPrefDao.getUserId();
    }

    @JavascriptInterface
    public boolean getWelfareTabIsShow() {
        return DeviceInfoCache.getInstanceWithAppContext().isEnabled();
    }

    /**
     * Closes the navigator first, then opens the store recommend deep link. The intent is limited
     * to this app's own package, so no other app can take it.
     */
    @JavascriptInterface
    public void goMain() {
        CloseNewBookListener navigator = webNavigator;
        if (navigator != null) {
            navigator.close();
        }
        Uri uri = Uri.parse("yueyoureader://host:8082/bookStore/recommend");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(AppInfoUtil.getPackageNameSafe());
        webView.getContext().startActivity(intent);
    }

    @JavascriptInterface
    public void goSearchPage() {
        // Delegates to the overload, which ignores its argument.
        goSearchPage(null);
    }

    @JavascriptInterface
    public void goWelfare() {
        EventBus.getDefault().post(new ClearEvent());
    }

    /**
     * From any host other than the main screen, starts the main screen and finishes the current
     * one. The tab link is then opened with the old context in every case.
     */
    @JavascriptInterface
    public void gotoBookShelf() {
        CloseNewBookListener navigator = webNavigator;
        if (navigator != null) {
            navigator.close();
        }
        Context context = webView.getContext();
        if (!(context instanceof MainActivity)) {
            context.startActivity(new Intent(context, MainActivity.class));
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        AppInfoUtil.openUrl((Activity) context, "evveza://tab/bookShelf", "", "");
    }

    /**
     * Uses the same order as gotoBookShelf, but opens the book store tab.
     */
    @JavascriptInterface
    public void gotoBookStore() {
        CloseNewBookListener navigator = webNavigator;
        if (navigator != null) {
            navigator.close();
        }
        Context context = webView.getContext();
        if (!(context instanceof MainActivity)) {
            context.startActivity(new Intent(context, MainActivity.class));
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        AppInfoUtil.openUrl((Activity) context, "evveza://tab/bookStore", "", "");
    }

    @JavascriptInterface
    public void gotoSetting() {
        YYHandler.getInstance().runOnUi(() -> openAboutPage());
    }

    /**
     * The game ad methods below do nothing unless the host is a WebViewActivity.
     */
    @JavascriptInterface
    public void hideGameBannerAd() {
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity context = (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> hideGameBanner(context));
        }
    }

    @JavascriptInterface
    public void hideGameInsertScreenAd() {
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity context = (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> hideGameInsertScreen(context));
        }
    }

    @JavascriptInterface
    public void hideOpenAd() {
        EvveZaApplication.getInstance().setHideOpenAd(true);
    }

    @JavascriptInterface
    public void initAuthRealNameDialog(String backUrl) {
        YYHandler.getInstance().runOnUi(() -> showAuthRealNameDialog(backUrl));
    }

    @JavascriptInterface
    public void initGCAuthRealSuccessDialog() {
        YYHandler.getInstance().runOnUi(() -> showAuthSuccessDialog());
    }

    @JavascriptInterface
    public void initGCPayDialog(String coins, String diamond) {
        YYHandler.getInstance().runOnUi(() -> showChoicePayDialog(coins, diamond));
    }

    @JavascriptInterface
    public boolean isAliPayInstalled() {
        return AppUtils.isPackageInstalled(EvveZaApplication.getInstance(), "com.eg.android.AlipayGphone");
    }

    /**
     * A read-and-clear flag: after one click, the first call returns true and the next returns
     * false.
     */
    @JavascriptInterface
    public boolean isBenefitTabClicked() {
        boolean isBenefitButtonClicked = EvveZaApplication.isBenefitButtonClicked;
        if (isBenefitButtonClicked) {
            EvveZaApplication.isBenefitButtonClicked = false;
        }
        return isBenefitButtonClicked;
    }

    @JavascriptInterface
    public boolean isBindAliPay() {
        // Answers with the stored VIP flag.
        return AppPrefDao.isUserVipFlag();
    }

    @JavascriptInterface
    public void isCanGoBack(boolean isCanGoBack) {
        CloseNewBookListener navigator = webNavigator;
        if (navigator != null) {
            navigator.checkGoBack(isCanGoBack);
        }
    }

    /**
     * Main and web hosts need their own permission plus the once-a-day check; the benefit host
     * needs only the daily check; any other host gets false.
     */
    @JavascriptInterface
    public boolean isCanShowSignDialog() {
        Activity context = (Activity) webView.getContext();
        if (context instanceof MainActivity) {
            return ((MainActivity) context).isCanShowSignDialog() && AppPrefDao.isShowSignDialogToday();
        }
        if (context instanceof WebViewActivity) {
            return ((WebViewActivity) context).isCanShowSignDialog() && AppPrefDao.isShowSignDialogToday();
        }
        if (context instanceof BenefitActivity) {
            return AppPrefDao.isShowSignDialogToday();
        }
        return false;
    }

    @JavascriptInterface
    public boolean isEarnCoinEnable() {
        // True when no gold config is loaded.
        return AppConfigCache.getInstance().getGoldConfig() == null
                || AppConfigCache.getInstance().getGoldConfig().isEarnCoinEnable();
    }

    @JavascriptInterface
    public boolean isLoginUser() {
        return AppPrefDao.isUserPermissionGranted();
    }

    @JavascriptInterface
    public boolean isNetWorkConnected() {
        return AppInfoUtil.isNetworkConnected();
    }

    @JavascriptInterface
    public boolean isNotificationEnabled() {
        return AppUtils.areNotificationsEnabled(webView.getContext());
    }

    @JavascriptInterface
    public boolean isRewardTaskCanShow(int adType) {
        // adType is ignored. Reward tasks show only for non-VIP users, while reward id 14 is
        // available and ads are not closed in config.
        return !AppPrefDao.isVipActive() && RewardPopController.getInstance().isAvailable(14)
                && !AppConfigCache.getInstance().isAdClosed();
    }

    @JavascriptInterface
    public int isShelfContainBookId(int bookId) {
        if (BookShelfManager.getInstance().containsBookId(bookId)) {
            return 1;
        }
        return 0;
    }

    @JavascriptInterface
    public boolean isTraditional() {
        return LanguageUtil.isTraditional();
    }

    @JavascriptInterface
    public boolean isWeChatInstalled() {
        return AppUtils.isPackageInstalled(EvveZaApplication.getInstance(), "com.tencent.mm");
    }

    /**
     * Does nothing until a raffle config has been loaded. A start failure is logged.
     */
    @JavascriptInterface
    public void jumpToRaffleActivity() {
        try {
            if (AppConfigCache.getInstance().getRaffleConfig() == null) {
                return;
            }
            AppInfoUtil.startActivitySimple((Activity) webView.getContext(), NewUserRaffleActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void loadInsertScreenAd() {
        new PopAdHandler(32, 0, 0).setActivity((Activity) webView.getContext());
    }

    @JavascriptInterface
    public void loginByWechat() {
        EvveZaApplication.getInstance().setHideOpenAd(true);
    }

    @JavascriptInterface
    public void loginSuccessByPhone() {
        // These login and logout methods only post a boolean event with their own code for other
        // screens to handle.
        EventBus.getDefault().post(new BusBooleanEvent(102, Boolean.TRUE));
    }

    @JavascriptInterface
    public void logoffSuccess() {
        EventBus.getDefault().post(new BusBooleanEvent(1002, Boolean.TRUE));
    }

    @JavascriptInterface
    public void logoutSuccess() {
        EventBus.getDefault().post(new BusBooleanEvent(106, Boolean.TRUE));
    }

    /**
     * Same flow as adRecharge, but buys a subscription ("subs") instead of a one-time product
     * ("inapp").
     */
    @JavascriptInterface
    public void monthlyPayment(String orderId, String productId, String trace) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        View view = webView;
        if (view != null && view.getContext() instanceof Activity) {
            prepareRecharge(orderId);
            GooglePay.newInstance((Activity) webView.getContext()).setPayListener(new GooglePay.PayListener() {
                @Override
                public void onCancel() {
                    ToastUtil.show(EvveZaApplication.getContext(), "\u53d6\u6d88\u652f\u4ed8", Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess() {
                    ToastUtil.show(EvveZaApplication.getContext(), "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT);
                    if (WebViewJsBridge.this.payCallback != null) {
                        WebViewJsBridge.this.payCallback.onBuyResult(true, false);
                    }
                    BuyFlowHelper.clearCallback();
                }

                @Override
                public void onPurchased(String payload) {
                    String value = TextUtils.isEmpty(payload) ? "" : payload;
                    WebViewJsBridge.this.webView.loadUrl("javascript:onPurchaseStateConfirm('" + value + "')");
                    ToastUtil.show(EvveZaApplication.getContext(),
                            "\u60a8\u6709\u4e00\u6761\u4ea4\u6613\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e", 0);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show(EvveZaApplication.getContext(), msg, Toast.LENGTH_SHORT);
                }
            }).startPay(productId, "subs");
        }
    }

    /**
     * Updates the cached phone only when user info is already loaded. The bind event is posted
     * either way.
     */
    @JavascriptInterface
    public void newBindSuccessByPhone(String phone) {
        UserInfo userInfo = UserInfoHolder.INSTANCE.getUserInfo();
        if (userInfo != null) {
            userInfo.phone = phone;
            UserInfoHolder.INSTANCE.setUserInfo(userInfo);
        }
        EventBus.getDefault().post(new BusBooleanEvent(103, Boolean.TRUE));
    }

    @JavascriptInterface
    public boolean normalRaffleVip() {
        // True when no gold config is loaded; otherwise the config decides from the VIP state.
        if (AppConfigCache.getInstance().getGoldConfig() == null) {
            return true;
        }
        boolean isVipActive = AppPrefDao.isVipActive();
        return AppConfigCache.getInstance().getGoldConfig().isNormalRaffleVip(isVipActive);
    }

    @JavascriptInterface
    public String observeDLBookTaskStatus(String downloadUrl, String callBack) {
        return webView.observeDownloadTaskStatus(downloadUrl, callBack);
    }

    /**
     * Only state 1 changes local data. It first starts an asynchronous config refresh, then bumps
     * local counters so the UI sees them at once. When the refresh returns, it overwrites the
     * free-ad counter and the cached config with server values. The triple event is always posted.
     */
    @JavascriptInterface
    public void onCoinExcCallBack(int excId, int state, int result) {
        if (state == 1) {
            fetchUserReadConfig();
            if (excId == 1) {
                int freeAdCount = DefaultKV.getInstance(EvveZaApplication.getContext())
                        .getValue("key_coin_exc_ignore_ad_count", 0).intValue();
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_coin_exc_ignore_ad_count", freeAdCount + 1);
                // result is minutes: 30 gives an ad-free end time of now + 1,800,000 ms.
                AdKvStore.saveRewardVideoViewTime(result * 60 * 1000L + System.currentTimeMillis());
                if (ReadStateManager.getInstance().getExchangeChange() != null
                        && ReadStateManager.getInstance().getExchangeChange().getExchangeFreeAds() != null) {
                    int count = ReadStateManager.getInstance().getExchangeChange().getExchangeFreeAds()
                            .getUserDailyExchangeCnt();
                    ReadStateManager.getInstance().getExchangeChange().getExchangeFreeAds()
                            .setUserDailyExchangeCnt(count + 1);
                }
            } else if (excId == 4) {
                // Listening exchanges extend the speech time in the same way, using the same
                // minute arithmetic.
                AppPrefDao.setTtsRewardVideoViewTime(result * 60 * 1000L + System.currentTimeMillis());
                if (ReadStateManager.getInstance().getExchangeChange() != null
                        && ReadStateManager.getInstance().getExchangeChange().getExchangeListenBk() != null) {
                    int count = ReadStateManager.getInstance().getExchangeChange().getExchangeListenBk()
                            .getUserDailyExchangeCnt();
                    ReadStateManager.getInstance().getExchangeChange().getExchangeListenBk()
                            .setUserDailyExchangeCnt(count + 1);
                }
            } else if (excId == 2) {
                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
            } else if (excId == 5) {
                int downloadCount = DefaultKV.getInstance(EvveZaApplication.getContext())
                        .getValue("key_coin_exc_download_num", 0).intValue();
                // Download exchanges add result to the stored download count; they do not add a
                // fixed 1.
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_coin_exc_download_num", downloadCount + result);
                if (ReadStateManager.getInstance().getExchangeChange() != null
                        && ReadStateManager.getInstance().getExchangeChange().getExchangeOffLineDl() != null) {
                    int count = ReadStateManager.getInstance().getExchangeChange().getExchangeOffLineDl()
                            .getUserDailyExchangeCnt();
                    ReadStateManager.getInstance().getExchangeChange().getExchangeOffLineDl()
                            .setUserDailyExchangeCnt(count + 1);
                }
            }
        }
        EventBus.getDefault().post(new ImmutableTripleEvent(excId, state, result));
    }

    /**
     * Posts the sign event and records the sign on the bridge thread, then handles the sign data
     * on the main thread. The host must be a FragmentActivity.
     */
    @JavascriptInterface
    public void onDailySignSuccess(String signData) {
        EventBus.getDefault().post(new SignSuccessEvent());
        SignRecordStore.recordSign(AppPrefDao.getUserId());
        FragmentActivity activity = (FragmentActivity) webView.getContext();
        if (activity == null) {
            return;
        }
        com.gallatec.coroutine.handler.Coroutines.post(Dispatcher.MAIN, () -> handleDailySign(signData, activity));
    }

    /**
     * Looks for an unfinished purchase of this product; if one is found, its payload goes to the
     * page through onPurchaseStateConfirm.
     */
    @JavascriptInterface
    public void onProductSelect(String productId) {
        View view = webView;
        if (view != null && view.getContext() instanceof Activity) {
            GooglePay.newInstance((Activity) webView.getContext())
                    .setPendingCallback(payload -> notifyPurchaseConfirm(payload))
                    .checkPendingOrder(productId, "inapp");
        }
    }

    /**
     * Stores the page callback and extra in the shared statics before showing the ad, so
     * rewardListener can find them. taskId is not used.
     */
    @JavascriptInterface
    public void openActRewardVideo(int adType, String taskId, String adParam, String callback, String extra) {
        rewardTag = callback;
        rewardExtra = extra;
        RewardAdHandle handle = new RewardAdHandle(adType, 0, 0, adParam);
        handle.setRewardListener(rewardListener);
        handle.show((Activity) webView.getContext());
    }

    @JavascriptInterface
    public void openAdvertisingDebugView() {
        AdSdk.startSampleActivity(AppInfoUtil.unwrapActivity(webView.getContext()));
    }

    @JavascriptInterface
    public void openFloatingSqueezePage(String callback) {
        Activity activity = AppInfoUtil.unwrapActivity(webView.getContext());
        // The listener, with the callback and activity it captures, is built only on the first
        // call. Later calls reuse it, so their callback argument is not used.
        if (floatingAdHandler == null) {
            (floatingAdHandler = new PersonalFloatingHandle(62, 0, 0)).setListener(new FloatingAdListener() {
                private void showRetryToast(Activity host) {
                    YYToast.showToast(host, "\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002", 0, false);
                }

                private void callJs(String js) {
                    WebViewJsBridge.this.webView.loadUrl("javascript:" + js);
                }

                @Override
                public ViewGroup getContainer() {
                    // Returns no container, so the handler is not given a view to place the ad in.
                    return null;
                }

                @Override
                public void onAdHide() {}

                @Override
                public void onAdShow(AdView adView) {}

                @Override
                public void onAdPreload() {}

                @Override
                public void onAdClick() {}

                @Override
                public void onError(int code, String msg) {
                    Activity host = activity;
                    if (host == null) {
                        return;
                    }
                    host.runOnUiThread(() -> showRetryToast(host));
                }

                @Override
                public void onReward() {
                    Activity host = activity;
                    if (host == null) {
                        return;
                    }
                    // A reward runs the page callback as a raw script on the activity's UI thread.
                    host.runOnUiThread(() -> callJs(callback));
                }

                @Override
                public void onAdClose() {}
            });
        }
        // Forces a show on every call, including repeated ones.
        floatingAdHandler.setForceShow(true);
        floatingAdHandler.show(activity);
    }

    /**
     * Uses ad type 20 with a parameter built from the game fields. recharge is not used, and
     * completion becomes the reward callback.
     */
    @JavascriptInterface
    public void openGameRewardVideo(String decoration, String activityID, String successCode, String errorCode,
            String recharge, String completion) {
        rewardTag = completion;
        String adParam = AppUtils.buildGameParam(webView.getContext(), decoration, activityID, successCode, errorCode);
        RewardAdHandle handle = new RewardAdHandle(20, 0, 0, adParam);
        handle.setRewardListener(rewardListener);
        handle.show((Activity) webView.getContext());
    }

    /**
     * Type 1 opens one bundled agreement page and any other value opens the other. The current
     * host is then finished.
     */
    @JavascriptInterface
    public void openLocalProtocol(int type) {
        Activity context = (Activity) webView.getContext();
        if (context == null) {
            return;
        }
        if (type == 1) {
            PrivacyCusWebActivity.startPrivacyCusWebActivity(context, "file:///android_asset/html/secret.html",
                    "\u7528\u6237\u9690\u79c1\u534f\u8bae");
        } else {
            PrivacyCusWebActivity.startPrivacyCusWebActivity(context, "file:///android_asset/html/agree.html",
                    "\u7528\u6237\u534f\u8bae");
        }
        context.finish();
    }

    @JavascriptInterface
    public void openNotificationPage() {
        AppUtils.openAppSettings((Activity) webView.getContext());
    }

    @JavascriptInterface
    public void openPrivacySetting() {
        if (webView.getContext() instanceof Activity) {
            Activity context = (Activity) webView.getContext();
            if (context != null) {
                context.startActivity(new Intent(context, PrivacyManagerActivity.class));
            }
        }
    }

    @JavascriptInterface
    public void openQQ(String qq) {
        YYHandler.getInstance().runOnUi(() -> gotoQQChat(qq));
    }

    @JavascriptInterface
    public void openReadHistory() {
        try {
            Intent intent = new Intent((Activity) webView.getContext(), ReadHistoryActivity.class);
            intent.putExtra("tabIsHide", false);
            intent.putExtra("trace", "");
            ((Activity) webView.getContext()).startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses ad type 18, with completion as the reward callback.
     */
    @JavascriptInterface
    public void openSignRewardVideo(String adParam, String completion) {
        rewardTag = completion;
        RewardAdHandle handle = new RewardAdHandle(18, 0, 0, adParam);
        handle.setRewardListener(rewardListener);
        handle.show((Activity) webView.getContext());
    }

    @JavascriptInterface
    public void openUrlByBrowser(String url, boolean needConfirm, String tip) {
        YYHandler.getInstance().runOnUi(() -> openUrlInBrowser(needConfirm, tip, url));
    }

    /**
     * Checks are made in this order: a book detail link opens natively, a login link becomes an
     * event, and anything else opens a new web page on the UI thread.
     */
    @JavascriptInterface
    public void openUrlByNewWebView(String url, String type, String title) {
        if (handleBookDetailUrl(url)) {
            return;
        }
        if (handlerLoginUrl(url, "")) {
            return;
        }
        Activity activity = AppInfoUtil.unwrapActivity(webView.getContext());
        YYHandler.getInstance().runOnUi(() -> openPage(type, activity, url, title));
    }

    @JavascriptInterface
    public void openUrlByNewWebViewWithColor(String url, String type, String title, String color) {
        if (handleBookDetailUrl(url)) {
            return;
        }
        if (handlerLoginUrl(url, "")) {
            return;
        }
        Activity activity = AppInfoUtil.unwrapActivity(webView.getContext());
        YYHandler.getInstance().runOnUi(() -> openPageWithColor(type, activity, url, title, color));
    }

    @JavascriptInterface
    public void openUrlByNewWebViewWithTrace(String url, String type, String title, String trace) {
        if (handleBookDetailUrl(url)) {
            return;
        }
        if (handlerLoginUrl(url, trace)) {
            return;
        }
        Activity activity = AppInfoUtil.unwrapActivity(webView.getContext());
        YYHandler.getInstance().runOnUi(() -> openPageWithTrace(type, activity, url, title, trace));
    }

    /**
     * Only "sdk", "system" and "userInfo" open a bundled page; any other type, or an empty one, is
     * ignored.
     */
    @JavascriptInterface
    public void openWebView(String type) {
        if (!TextUtils.isEmpty(type)) {
            View view = webView;
            if (view != null) {
                Activity context = (Activity) view.getContext();
                if (context == null) {
                    return;
                }
                if ("sdk".equals(type)) {
                    WebViewActivity.show(context, "file:///android_asset/html/sdk.html", "secret",
                            "\u7b2c\u4e09\u65b9sdk\u6e05\u5355");
                } else if ("system".equals(type)) {
                    WebViewActivity.show(context, "file:///android_asset/html/systemPermission.html", "secret",
                            "\u7cfb\u7edf\u6743\u9650\u6e05\u5355");
                } else if ("userInfo".equals(type)) {
                    WebViewActivity.show(context, "file:///android_asset/html/userInfo.html", "secret",
                            "\u4e2a\u4eba\u4fe1\u606f\u6536\u96c6\u6e05\u5355");
                }
            }
        }
    }

    /**
     * Does nothing while the host is not running. The host must be a BaseActivity.
     */
    @JavascriptInterface
    public void openWelfareSign(int amount, int type, String adId, String requestKey, String callback) {
        Activity activity = (Activity) webView.getContext();
        if (!((BaseActivity) activity).isRunning) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showWelfareSignIn(activity, amount, type, adId, callback, requestKey));
    }

    @JavascriptInterface
    public void openWelfareSignDialog(String title, String content, String adId, String callback) {
        Activity activity = (Activity) webView.getContext();
        if (!((BaseActivity) activity).isRunning) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showSignRewardDialog(activity, title, content, adId, callback));
    }

    @JavascriptInterface
    public void pageGoBack() {
        YYHandler.getInstance().runOnUi(() -> goBackOnUi());
    }

    @JavascriptInterface
    public void pageJump(String position, String type, String from) {
        Context context = webView.getContext();
        if (context instanceof Activity) {
            AppInfoUtil.openUrlWithTab((Activity) context, position, type, from);
        }
    }

    /**
     * Preloads with an empty ad parameter and the shared listener. adCount is not used.
     */
    @JavascriptInterface
    public void preLoadRewardVideo(int adType, int adCount) {
        RewardAdHandle handle = new RewardAdHandle(adType, 0, 0, "");
        handle.setRewardListener(rewardListener);
        handle.preload((Activity) webView.getContext());
    }

    @JavascriptInterface
    public void refreshAccount() {
        EventBus.getDefault().post(new BusBooleanEvent(1102, Boolean.TRUE));
    }

    @JavascriptInterface
    public void refreshAdOffset(int top, int bottom) {
        webView.refreshAdOffset(top, bottom);
    }

    @JavascriptInterface
    public void refreshWebViewByAction(String action) {
        YYHandler.getInstance().runOnUi(() -> refreshByAction(action));
    }

    /**
     * Clears the stored agreement and its in-memory flag, and stops the speech service if its
     * floating view was enabled. It then restarts at the splash screen in a cleared task.
     */
    @JavascriptInterface
    public void revokePrivacyPolicy() {
        DefaultKV.getInstance(EvveZaApplication.getContext()).remove("user_agreement");
        AppConfigHolder.instance.setAgreement(Boolean.FALSE);
        if (webView.getContext() instanceof Activity) {
            Activity context = (Activity) webView.getContext();
            if (context != null) {
                if (AppPrefDao.isTtsShowFloatView()) {
                    context.stopService(new Intent(context, SpeechService.class));
                    AppPrefDao.setTtsShowFloatView(false);
                }
                Intent intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }
    }

    @JavascriptInterface
    public long rewardEndTime() {
        // Returns the epoch-millisecond end time written by handleDailySign and onCoinExcCallBack.
        return AdKvStore.getRewardVideoViewTime();
    }

    /**
     * gameName is not used. runGame parses screenType as an int.
     */
    @JavascriptInterface
    public void runGameByNewWebView(String url, String gameName, String title, String trace, String screenType) {
        YYHandler.getInstance().runOnUi(() -> runGame(url, title, trace, screenType));
    }

    @JavascriptInterface
    public void saveGameParams(String key, String value) {
        // Empty keys are ignored, and values are stored as given.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        AppInfoUtil.putGameParam(key, value);
    }

    @JavascriptInterface
    public void saveParams(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        AppInfoUtil.putWebParam(key, value);
    }

    @JavascriptInterface
    public void savePrivacyPerDotNeedShow(String androidId) {
        AppInfoUtil.syncCacheValue(androidId);
    }

    /**
     * Empty JSON is ignored. Parsing errors from Gson are not caught here.
     */
    @JavascriptInterface
    public void saveUserJsonInfo(String userJson) {
        if (TextUtils.isEmpty(userJson)) {
            return;
        }
        UserInfo userInfo = Util.Gson.fromJson(userJson, UserInfo.class);
        if (userInfo != null) {
            AppPrefDao.switchAccount(userInfo, 600);
        }
    }

    /**
     * Writes the text to a fixed file name in the app's external files directory. FileOutputStream
     * replaces any earlier content on each call.
     */
    @JavascriptInterface
    public void savefile(String data) throws IOException {
        File externalFilesDir = EvveZaApplication.getContext().getExternalFilesDir(null);
        writeStringToStream(data, new FileOutputStream(new File(externalFilesDir, "pipidemo.txt")));
    }

    @JavascriptInterface
    public void setAdControlCallBack(String callBack) {
        // The callback is stored before the host is told that an ad is loading; only main and web
        // hosts are notified.
        adControlCallback = callBack;
        Context context = webView.getContext();
        if (context instanceof MainActivity) {
            YYHandler.getInstance().runOnUi(((MainActivity) context)::notifyAdLoading);
        } else if (context instanceof WebViewActivity) {
            YYHandler.getInstance().runOnUi(((WebViewActivity) context)::notifyAdLoading);
        }
    }

    @JavascriptInterface
    public void setBiData(String eventId, String extra) {
        BiStoreEngine.getInstance().enqueueLog(eventId, extra);
    }

    /**
     * Updates the book's stored state first. Turning push on records the user's agreement. If
     * system notifications are on, the flag is set and the page is told true; if they are off, a
     * request is marked and notification settings open without telling the page. Any other state
     * turns push off and tells the page false.
     */
    @JavascriptInterface
    public void setBookPushState(int bookId, int pushState) {
        if (webView == null) {
            return;
        }
        YYLog.logE("pushState",
                "Js\u8bbe\u7f6e\u4e66\u7c4d\u901a\u77e5\u72b6\u6001 bookId== " + bookId + "    pushState == "
                + pushState + "    \u5f53\u524d\u7ebf\u7a0b == " + Thread.currentThread().getName());
        AppDatabase.getInstance().getReadHistoryDao().updatePushState(bookId, pushState);
        if (pushState == 1) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", Boolean.TRUE);
            boolean isOpen = AppInfoUtil.isNotificationEnabled(EvveZaApplication.getContext());
            YYLog.logE("pushState",
                    "JS\u5f00\u542f\u901a\u77e5 \u8bbe\u7f6e\u901a\u77e5\u5f00\u5173\u72b6\u6001 == " + isOpen);
            if (isOpen) {
                ReadConfigManager.getInstance().pushEnabled = 1;
                YYHandler.getInstance().runOnUi(() -> notifyPushEnabled());
            } else if (webView.getContext() instanceof Activity) {
                ReadConfigManager.getInstance().pushEnableRequested = true;
                AppInfoUtil.openAppPermissionSettings((Activity) webView.getContext(),
                        "android.settings.APP_NOTIFICATION_SETTINGS");
            }
        } else {
            ReadConfigManager.getInstance().pushEnabled = 0;
            YYHandler.getInstance().runOnUi(() -> notifyPushDisabled());
        }
    }

    @JavascriptInterface
    public void setDownloadApkCallback(String function) {
        // Installs one global progress listener that reports every download. Each call replaces
        // the previous page function.
        DownloadService.setProgressListener((url, progress) -> callJsOnUi(function, url, progress));
    }

    @JavascriptInterface
    public void setFullScreen(boolean fullscreen) {
        // These methods act only on WebViewActivity hosts.
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity context = (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> applyFullScreen(context, fullscreen));
        }
    }

    @JavascriptInterface
    public void setNightMode() {
        // With no saved settings, defaults are built first: font 24, line space 40, flip mode 1
        // and close-screen time 1. Brightness is copied from the system setting; if that setting
        // is missing, brightness keeps its default and the system-brightness flag is not set.
        ReadSettingInfo readSetting = ReadStateManager.getInstance().getReadSettings();
        if (readSetting == null) {
            readSetting = new ReadSettingInfo();
            readSetting.setVersion(AppInfoUtil.getVersionCode(webView.getContext()));
            readSetting.setFontSize(24);
            readSetting.setLineSpace(40);
            readSetting.setNight(false);
            readSetting.setFlipPageMode(1);
            readSetting.setCloseScreenTime(1);
            try {
                readSetting.setBrightness(Settings.System.getInt(webView.getContext().getContentResolver(),
                        "screen_brightness"));
                readSetting.setSystemBrightness(true);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Toggles and saves the setting, so the first call with no saved settings turns night mode
        // on.
        readSetting.setNight(!readSetting.isNight());
        readSetting.save();
        EventBus.getDefault().post(new JSMessageEvent(JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE));
    }

    @JavascriptInterface
    public void setPageStr(String key, String value) {
        try {
            // HashMap.remove does not throw for a missing key; put then stores the new value, so
            // each key keeps only its latest value.
            pageStrings.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pageStrings.put(key, value);
    }

    @JavascriptInterface
    public void setPersonRecommendOpen() {
        AppPrefDao.togglePersonRecommendTag();
    }

    @JavascriptInterface
    @SuppressLint("SourceLockedOrientationActivity")
    public void setScreenOrientation(String orientation) {
        // Assumes a WebViewActivity host; applyScreenOrientation acts only on "landscape".
        WebViewActivity context = (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> applyScreenOrientation(orientation, context));
    }

    @JavascriptInterface
    public void setStatusBarTextColor(int color) {
        // The host type picks the setter; any other host is ignored, and exceptions are logged.
        try {
            if (webView.getContext() instanceof MainActivity) {
                MainActivity context = (MainActivity) webView.getContext();
                YYHandler.getInstance().runOnUi(() -> applyMainStatusBarColor(context, color));
            } else if (webView.getContext() instanceof WebViewActivity) {
                WebViewActivity context = (WebViewActivity) webView.getContext();
                YYHandler.getInstance().runOnUi(() -> applyWebStatusBarColor(context, color));
            } else if (webView.getContext() instanceof BenefitActivity) {
                BenefitActivity context = (BenefitActivity) webView.getContext();
                YYHandler.getInstance().runOnUi(() -> applyBenefitStatusBarColor(context, color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void share(String type, int noticeID, String url, String imgUrl, String param) {
        YYCustomWebView.JsListener listener = payShareListener;
        if (listener != null) {
            listener.share(type, noticeID, url, imgUrl, param);
        }
    }

    @JavascriptInterface
    public void showAppWebDialog(String params, String module) {
        Activity activity = AppInfoUtil.unwrapActivity(webView.getContext());
        YYHandler.getInstance().runOnUi(() -> showAppWebDialogOnUi(activity, params, module));
    }

    @JavascriptInterface
    public void showCoinView(String level, String meMoney, String coinToYuan, String reelectEvent) {
        WebViewActivity context = (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> showCoinInfo(context, level, meMoney, coinToYuan, reelectEvent));
    }

    /**
     * Does nothing while the host is not running. On a successful exchange (code 0) the VIP info
     * refresh starts and the page callback runs at once; the success toast and EnabledEvent wait
     * until the VIP info loads with code 0. Other codes show the server's reason, and a network
     * failure shows a generic failure toast.
     */
    @JavascriptInterface
    public void showExchangeVipDialog(int freeAdCount, int adReadTime, int originPrice, int vipType, String callback) {
        Activity activity = (Activity) this.webView.getContext();
        if (!((BaseActivity) activity).isRunning) {
            return;
        }
        FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        DialogManager.getInstance()
                .showExchangeVipDialog(activity, supportFragmentManager, false, freeAdCount, adReadTime, originPrice,
                vipType, "sign", new ApiListener() {
            private void showExchangeFailed(Activity host) {
                ToastUtil.show(host, "\u5151\u6362\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT);
            }

            private void showExchangeSuccess(Activity host) {
                ToastUtil.show(host, "\u5151\u6362\u6210\u529f", Toast.LENGTH_SHORT);
            }

            private void onVipInfoLoaded(Activity host, int code, Object result) {
                if (code != 0) {
                    return;
                }
                YYHandler.getInstance().runOnUi(() -> showExchangeSuccess(host));
                EventBus.getDefault().post(new EnabledEvent(true));
            }

            private void callJs(String js) {
                WebViewJsBridge.this.webView.loadUrl("javascript:" + js);
            }

            private void showExchangeFailedReason(Activity host, ApiResponse response) {
                ToastUtil.show(host, "\u5151\u6362\u5931\u8d25\uff0c\u539f\u56e0: " + response.getMsg(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(() -> showExchangeFailed(activity));
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    UserApi api = UserApi.instance();
                    api.getUserVipInfo(activity, 0, (code, result) -> onVipInfoLoaded(activity, code, result));
                    YYHandler.getInstance().runOnUi(() -> callJs(callback));
                } else {
                    YYHandler.getInstance().runOnUi(() -> showExchangeFailedReason(activity, response));
                }
            }
        });
    }

    @JavascriptInterface
    public void showExitIcon() {
        WebViewActivity context = (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> showExitIconVisible(context));
    }

    @JavascriptInterface
    public void showGameBannerAd(String slot, String orientation, String position) {
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity context = (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> showGameBannerLayout(context, orientation, position, slot));
        }
    }

    @JavascriptInterface
    public void showGameCenterDlgInfo(String downloadUrl, String callBack, String apkLoc, String bookId,
            String siteBookId, String refer) {
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity context = (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> showGameCenterDialog(context, downloadUrl, callBack, apkLoc, bookId,
                    siteBookId, refer));
        }
    }

    @JavascriptInterface
    public void showGameInsertScreenAd(String slot, String orientation, String callback) {
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity context = (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> showGameInsertAd(context, orientation, slot, callback));
        }
    }

    @JavascriptInterface
    public void showInsertScreenAd(boolean force) {
        // Without force, the ad is skipped on days when AppPrefDao.isShowLoginDialogToday is true.
        if (!force && AppPrefDao.isShowLoginDialogToday()) {
            return;
        }
        // One insert ad per bridge: after the first request, or after updateBenefitInfo clears the
        // flag, later calls return here even with force set.
        if (!insertScreenAllowed) {
            return;
        }
        insertScreenAllowed = false;
        new PopAdHandler(47, 0, 0).setActivity((Activity) webView.getContext());
    }

    @JavascriptInterface
    public void showLotteryResult(String lotteryInfo) {
        FragmentManager supportFragmentManager = ((FragmentActivity) webView.getContext()).getSupportFragmentManager();
        DialogManager.getInstance().showLotteryResultDialog(supportFragmentManager, lotteryInfo);
    }

    @JavascriptInterface
    public void showNativeToast(String level, String msg) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showNativeToastOnUi(level, msg));
    }

    @JavascriptInterface
    public void signSuccess() {
        EventBus.getDefault().post(new SignSuccessEvent());
        SignRecordStore.recordSign(AppPrefDao.getUserId());
    }

    @JavascriptInterface
    public void signSwitchChange(boolean isOpen) {
        EventBus.getDefault().post(new PermissionCalenderEvent(isOpen));
    }

    @JavascriptInterface
    public String signUrl(String url) {
        return ActionUrl.signUrl(url);
    }

    @JavascriptInterface
    public String signUrlWithPostParams(String url, String params) {
        // Parses params as a query string into a map and signs the URL with those values.
        HashMap paramsMap = AppInfoUtil.parseQueryParams(params);
        return ActionUrl.signUrl(webView.getContext(), url, paramsMap);
    }

    @JavascriptInterface
    public void startApp(String packageName) {
        AppInfoUtil.launchApp(webView.getContext(), packageName);
    }

    @JavascriptInterface
    public void startAppUseScheme(String schemeName) {
        // Assumes a WebViewActivity host; the scheme intent starts on the UI thread.
        WebViewActivity context = (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> startScheme(schemeName, context));
    }

    @JavascriptInterface
    public void switchDLBookTaskStatus(String downloadUrl) {
        webView.switchDownloadTaskStatus(downloadUrl);
    }

    /**
     * duration is not used, so every toast is short; rapid repeats are dropped.
     */
    @JavascriptInterface
    public void toast(String message, int duration) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showToast(message));
    }

    @JavascriptInterface
    public void updateBenefitInfo(boolean isSearch, String data, int source, String trace) {
        // Only non-search updates on days when isShowLoginDialogToday is true take effect. They
        // also block insert-screen ads on this bridge for good.
        if (!isSearch && AppPrefDao.isShowLoginDialogToday()) {
            insertScreenAllowed = false;
            EventBus.getDefault().post(new NamedCountEvent(data, source, trace));
        }
    }

    @JavascriptInterface
    public void updateExitIconJumpUrl(String title, String url) {
        ((WebViewActivity) webView.getContext()).updateEditViewJumpUrl(title, url);
    }

    @JavascriptInterface
    public void userIsVip() {
        Activity activity = AppInfoUtil.unwrapActivity(webView.getContext());
        YYHandler.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {
                BuyFlowHelper.buy(activity, false);
            }
        });
    }

    @JavascriptInterface
    public void vibrate(long duration) {
        ((Vibrator) webView.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(duration);
    }

    @JavascriptInterface
    public String vipTremDate() {
        return AppPrefDao.getVipEndDay();
    }

    @JavascriptInterface
    public void webBookClick(String slot, String url) {
        BookExposureCache.INSTANCE.getSlot(slot).recordClick(url);
    }

    @JavascriptInterface
    public void webBookShow(String slot, String books) {
        // Splits on commas, so "1,2,3" records three shows; empty input records nothing.
        if (!TextUtils.isEmpty(books)) {
            String[] bookArray = books.split(",");
            BookExposureCache.INSTANCE.getSlot(slot).recordShow(bookArray);
        }
    }

    @JavascriptInterface
    public void withdrawSuccess() {
        YYHandler.getInstance().runOnUi(() -> notifyWithdraw());
    }

    @JavascriptInterface
    public boolean yueBiSwitchEnable() {
        // True when no gold config is loaded.
        if (AppConfigCache.getInstance().getGoldConfig() == null) {
            return true;
        }
        return AppConfigCache.getInstance().getGoldConfig().isNormalRecharge();
    }

    @JavascriptInterface
    public void bindByWechat() {
        EvveZaApplication.getInstance().setHideOpenAd(true);
    }

    @JavascriptInterface
    public String generateTrace(String from, String position, String extra, HashMap<String, String> params) {
        return BiStoreEngine.getInstance().buildEventUrl(from, position, extra, params);
    }

    @JavascriptInterface
    public void goSearchPage(String returnId) {
        YYHandler.getInstance().runOnUi(() -> openSearchPage());
    }

    @JavascriptInterface
    public void toast(String message) {
        toast(message, 2);
    }

    /**
     * Overload with the same behaviour; fromBenefit is not used.
     */
    @JavascriptInterface
    public void openActRewardVideo(int adType, String taskId, String adParam, String callback, String extra,
            boolean fromBenefit) {
        rewardTag = callback;
        rewardExtra = extra;
        RewardAdHandle handle = new RewardAdHandle(adType, 0, 0, adParam);
        handle.setRewardListener(rewardListener);
        handle.show((Activity) webView.getContext());
    }

    /**
     * Same flow as adNewRecharge, but it also stores the callback as rewardTag. On success
     * payCallback gets false, so only the refresh event is posted and buy is not called.
     */
    @JavascriptInterface
    public void adNewRecharge(String orderId, String productId, String trace, String callback) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        View view = webView;
        if (view != null && view.getContext() instanceof Activity) {
            Activity context = (Activity) webView.getContext();
            rewardTag = callback;
            prepareRecharge(orderId);
            GooglePay.newInstance(context).setPayListener(new GooglePay.PayListener() {
                @Override
                public void onCancel() {
                    ToastUtil.show(EvveZaApplication.getContext(), "\u53d6\u6d88\u652f\u4ed8", Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess() {
                    WebViewJsBridge.this.webView.loadUrl("javascript:onPurchaseStateConfirm('')");
                    ToastUtil.show(EvveZaApplication.getContext(), "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT);
                    if (WebViewJsBridge.this.payCallback != null) {
                        WebViewJsBridge.this.payCallback.onBuyResult(false, false);
                    }
                    BuyFlowHelper.clearCallback();
                }

                @Override
                public void onPurchased(String payload) {
                    String value = TextUtils.isEmpty(payload) ? "" : payload;
                    WebViewJsBridge.this.webView.loadUrl("javascript:onPurchaseStateConfirm('" + value + "')");
                    ToastUtil.show(EvveZaApplication.getContext(),
                            "\u60a8\u6709\u4e00\u6761\u4ea4\u6613\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e", 0);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show(EvveZaApplication.getContext(), msg, Toast.LENGTH_SHORT);
                }
            }).startPay(productId, "inapp");
        }
    }

    /**
     * These methods accept page calls and do nothing.
     */
    @JavascriptInterface
    public void GoldExchangeVipCallBack(int exchangeTime, String data) {}

    @JavascriptInterface
    public void loadAd(int siteId, int adType, int width, int height, int top, int left) {}

    @JavascriptInterface
    public void openFullScreenVideoAd(String value) {}

    @JavascriptInterface
    public void recommendBook(int bookId, int recommended, int position) {}

    @JavascriptInterface
    public void showFloatingIconAd() {}

    @JavascriptInterface
    public void updateHttpError() {}

    /**
     * Set by the host through setCloseCallback and called only by closeWebView.
     */
    public interface WebCloseCallback {
        void onClose();
    }
}
