/*
 * Shows a web-based benefit page inside a pull-to-refresh layout, adding native pieces around it:
 * a loading overlay, a treasure-box countdown badge, calendar sign-in reminders, prompts to pin a
 * desktop widget, and account binding. onViewCreated wires the views and web view listeners, loads
 * the page, registers for events, and starts the reward popups, the user config request and the
 * widget check. The native side drives the page by loading "javascript:" calls into the web view,
 * and the page calls back through the listener methods this class implements (checkGoBack,
 * bindAliPay, showLoading, page state callbacks). Hiding or pausing cancels the countdown, and
 * showing or resuming rebuilds it through updateTreasureBox. Resuming also runs any pending work
 * left in the static fields of WebViewJsBridge. Calendar changes go through
 * PermissionCalenderEvent, a runtime permission request under code 1024, and
 * onRequestPermissionsResult.
 */
package com.evveza.adreader.ui.main.welfare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.PageEvent;
import com.evveza.adreader.service.pay.AliPayManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.RaffleDialogManager;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.ConfirmDialog3;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.adreader.widget.desktop.AppBenefitWidget;
import com.evveza.common.Result;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.PermissionCalenderEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.permission.PermissionManager;
import com.evveza.common.util.CalendarReminderUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AppWidgetConf;
import com.evveza.data.conf.SignConfig;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.buy.BuyFlowHelper;
import buy.BuyPageListener;
import buy.CloseNewBookListener;
import app.buy.DialogManagerHolder;
import store.ReaderConfig;

/**
 * Implements the web view page-state and JS listeners plus the buy-flow callbacks, so the same
 * instance is passed as the listener in setupWebView and is pushed into DialogManagerHolder.
 */
public class BookWelfareFragment extends YYBasePageFragment implements YYCustomWebView.PageStateListener, YYCustomWebView.JsListener, CloseNewBookListener, BuyFlowHelper.BuyFlowCallback, BuyPageListener {
    final String tag = "BookWelfareFragment";
    /**
     * Relative page opened in a separate WebViewActivity by openBenefitExplain after being signed
     * by ActionUrl.signUrl.
     */
    final String benefitExplainUrl = "https://h5.welfare-app.example/benefitExplain?YYFullScreen=1";

    private FrameLayout backgroundLayout;
    private YYRefreshLayout refreshLayout;
    private TextView explainView;
    private FrameLayout loadingLayout;
    private YYWebViewGroup webViewGroup;
    /**
     * Set by the single-URI openFileChooser overloads of the chrome client and answered in
     * handleActivityResult; only one of this and uploadCallbacks is expected to be pending at a
     * time.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Set by onShowFileChooser and answered with a Uri array in handleFileChooserResult, then
     * cleared.
     */
    private ValueCallback<Uri[]> uploadCallbacks;

    /**
     * Default page address; onViewCreated swaps it for a variant when the cached benefit bubble
     * has benefitType 2, before the first load.
     */
    private String benefitUrl = "https://h5.welfare-app.example/benefit?preload=1";

    /**
     * Taken when a pull-to-refresh starts; finishRefreshAnimation measures from it so the header
     * stays up for at least one second.
     */
    private long refreshStartTime;
    /**
     * Taken when the loading overlay is shown; setLoadingVisible(false) measures from it so the
     * overlay stays for at least 500 ms.
     */
    private long loadingStartTime;
    /**
     * Reported by the page through checkGoBack; handleBackPress falls back to it when the web view
     * itself has no history.
     */
    private boolean canGoBack = false;
    /**
     * Set when the calendar permission request is logged in onPermissionEvent, so that a later
     * denial in onRequestPermissionsResult logs one extra event and resets it.
     */
    private boolean calendarPermissionAsked;
    private RelativeLayout treasureBoxLayout;
    private TextView treasureBoxNotice;
    /**
     * Repeating main-thread job started by startCountdown; null means no countdown is running, and
     * every cancel path sets it back to null so a new one can start.
     */
    private CoroutineJob countdownTimer;
    /**
     * Chest task from the app config cache; its coins decide whether the badge shows at all, and
     * its desc is the text shown once a countdown ends.
     */
    private AppBasicInfo.ChestTaskBean chestTask;

    private PopupWindow permissionPopup;
    /**
     * Held as one instance so dismissPermissionPopup can remove the same runnable that
     * onPermissionEvent posted with a delay.
     */
    private final Runnable showPopupRunnable = BookWelfareFragment.this::showPermissionPopup;
    private AppRefreshHeaderView refreshHeaderView;
    /**
     * Mirrors the last onHiddenChanged value; onResume reads it to decide whether pending page JS
     * may run.
     */
    boolean hiddenState;
    /**
     * Gates the treasure-box click: true opens the box through MainActivity, false shows a toast
     * telling the user to wait.
     */
    private boolean countdownFinished = false;


    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_welfare;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void share(String channels, int type, String title, String url, String image) {

    }

    @Override
    public void close() {
    }

    public static BookWelfareFragment newInstance() {
        BookWelfareFragment fragment = new BookWelfareFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when the web view's renderer process is gone; only shows an error toast, posted to
     * the UI thread, and only while the fragment is attached.
     */
    @Override
    public void onRenderProcessGone() {
        if (getContext() == null) return;
        YYHandler.getInstance().runOnUi(this::showServiceError);
    }

    /**
     * Delivers the file chooser result to whichever upload callback is pending; a request code
     * other than 10000 cancels the pending callback with null.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000) {
            if (uploadCallback == null && uploadCallbacks == null) {
                return;
            }
            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            } else {
                // A cancelled chooser or missing data still answers the callback with null, so the
                // page is not left waiting.
                result = null; //用户点击了取消
            }
            // The array callback takes precedence and is handled separately because it can carry
            // several URIs from ClipData.
            if (uploadCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else {
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            }
        } else {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            } else if (uploadCallbacks != null) {
                uploadCallbacks.onReceiveValue(null);
                uploadCallbacks = null;
            }
        }
    }

    /**
     * Builds the Uri array for onShowFileChooser. With RESULT_OK each ClipData item becomes one
     * entry, and a non-null data string replaces that with a single-entry array; any other result
     * code answers null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000 && uploadCallbacks != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // The callback is always answered and then cleared, even with null, so the next
            // chooser request starts fresh.
            uploadCallbacks.onReceiveValue(results);
            uploadCallbacks = null;
        }
    }

    //选择文件模块
    private void openFileChooser() {
        // Opens the system picker for any openable content under request code 10000, the code
        // handleActivityResult matches.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }

    /**
     * Order matters here: setupWebView attaches the listeners and chrome client before loadUrl,
     * and the loading overlay is shown before the page can finish and hide it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ========== 1. 初始化控件引用 ==========
        webViewGroup = mRootView.findViewById(R.id.book_welfare_webView);
        refreshLayout = mRootView.findViewById(R.id.book_welfare_refreshLayout);
        loadingLayout = mRootView.findViewById(R.id.loading_root);
        backgroundLayout = mRootView.findViewById(R.id.book_welfare_bg);

        // ========== 2. 福利说明按钮 ==========
        explainView = mRootView.findViewById(R.id.book_welfare_explain);
        explainView.setOnClickListener(this::openBenefitExplain);

        // ========== 3. 加载动画 ==========
        ImageLoader.loadGifResource(getActivity(), R.drawable.page_loading, mRootView.findViewById(R.id.loading_img));
        // Shown now and hidden later by onPageFinished, onRecvError or onWebViewProgressChanged
        // reaching 100.
        setLoadingVisible(true);

        // ========== 4. 下拉刷新头部 ==========
        refreshHeaderView = new AppRefreshHeaderView(getContext(), 1);
        refreshLayout.setRefreshHeader(refreshHeaderView);

        // ========== 5. WebView 配置 ==========
        setupWebView();

        // ========== 6. 加载福利 URL ==========
        AppBasicInfo.BenefitBubble benefitBubble = AppConfigCache.getInstance().getBenefitBubble();
        // A type 2 benefit bubble selects the page variant with an extra refName parameter; any
        // other or missing bubble keeps the default address.
        if (benefitBubble != null && benefitBubble.benefitType == 2) {
            benefitUrl = "https://h5.welfare-app.example/benefit?preload=1&refName=noobWelfare";
        }
        webViewGroup.loadUrl(benefitUrl);

        // ========== 7. 事件注册 ==========
        DialogManagerHolder.getInstance().push(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // ========== 8. 下拉刷新监听 ==========
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (webViewGroup != null) {
                    // The refresh header is closed by finishRefreshAnimation when loading ends,
                    // using this start time.
                    refreshStartTime = SystemClock.currentThreadTimeMillis();
                    webViewGroup.reload();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 暂不使用
            }
        });

        // ========== 9. 宝箱 ==========
        treasureBoxLayout = mRootView.findViewById(R.id.rl_treasure_box);
        treasureBoxLayout.setOnClickListener(this::onTreasureBoxClick);
        treasureBoxNotice = mRootView.findViewById(R.id.tv_treasure_box_notice);
        // Read once here; updateTreasureBox and the countdown use this cached task rather than
        // fetching it again.
        chestTask = AppConfigCache.getInstance().getChestTask();

        // ========== 10. 后续初始化 ==========
        loadRewardAd24();
        loadRewardAd49();
        loadRewardAd30();
        loadRewardAd25();
        loadRewardAd18();
        loadUserReadConfig();
        checkDesktopWidgetPopup();
    }

    /**
     * Routes page state, trace, close events and JS callbacks to this fragment, and sends the web
     * view's file chooser requests to openFileChooser.
     */
    private void setupWebView() {
        webViewGroup.setPageStateListener(this);
        webViewGroup.setTraceListener(this);
        webViewGroup.setCloseNewBookEvent(this);
        webViewGroup.getmWebView().setJsListener(this);

        webViewGroup.getmWebView().setWebChromeClient(new WebChromeClient() {
            // The single-URI openFileChooser overloads are not overrides; they keep the legacy
            // callback in uploadCallback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadCallback = uploadMsg;
                BookWelfareFragment.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadCallback = uploadMsg;
                BookWelfareFragment.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadCallback = valueCallback;
                BookWelfareFragment.this.openFileChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadCallbacks = filePathCallback;
                BookWelfareFragment.this.openFileChooser();
                return true;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(WebView webView, int i) {
            }
        });
    }

    /**
     * Asks the launcher to pin AppBenefitWidget on API 26+ when pinning is supported, logging a
     * show event when the request is accepted. The date and counts are saved whenever pinning is
     * supported, even when the activity is not running or the request throws, so
     * checkDesktopWidgetPopup counts the attempt.
     */
    private void requestPinWidget(String showDate, int dayCount, int totalCount) {
        int sdkInt = Build.VERSION.SDK_INT;
        AppWidgetManager mAppWidgetManager = getActivity().getSystemService(AppWidgetManager.class);
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                ReaderConfig.appConfigHolder.markLastActive();
                // 指定你的应用小部件提供者进行固定
                ComponentName myWidget = new ComponentName(getContext(), AppBenefitWidget.class);
                // 创建一个意图，用于在用户确认后由系统回调（可选）
                Intent pinnedWidgetCallbackIntent = new Intent(getContext(), AppBenefitWidget.class);
                // FLAG_IMMUTABLE is combined with FLAG_UPDATE_CURRENT because newer Android
                // versions require a mutability flag on PendingIntents.
                PendingIntent successCallback = PendingIntent.getBroadcast(getContext(), 0, pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // An activity that is not MainActivity counts as running; only a MainActivity with
                // isRunning false skips the request.
                boolean isRunning = getActivity() instanceof MainActivity ? ((MainActivity) getActivity()).isRunning : true;
                // 发起固定小部件请求
                if (isRunning) {
                    try {
                        if (mAppWidgetManager.requestPinAppWidget(myWidget, null, successCallback)) {
                            // 小部件固定请求成功
                            HashMap<String, String> data = new HashMap<>();
                            data.put("type", "2");
                            BiStoreEngine.getInstance().addBiData("56-1-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", data));
                        }
                    } catch(Exception e){
                        e.printStackTrace();
                    }

                }
                MultiConfigHub.INSTANCE.getConfig(AppWidgetConf.class).setBenefitShowDate(showDate);
                MultiConfigHub.INSTANCE.getConfig(AppWidgetConf.class).setBenefitShowDayCount(dayCount);
                MultiConfigHub.INSTANCE.getConfig(AppWidgetConf.class).setBenefitShowTotalCount(totalCount);
            }
        }
    }

    /**
     * Shows a full-width-minus-40dp popup explaining the calendar permission, anchored below
     * explainView and shifted up and left; it needs an Activity context and otherwise does
     * nothing.
     */
    private void showPermissionPopup() {
        if (webViewGroup == null) {
            return;
        }
        Context context = webViewGroup.getContext();
        if (context instanceof Activity) {
            View view = View.inflate((Activity) context, R.layout.pop_layput_permission, null);
            ((TextView) view.findViewById(R.id.permission_content)).setText(R.string.permission_calender);
            permissionPopup = new PopupWindow(view, Util.Size.getScreenWidth() - Util.Size.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            permissionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            permissionPopup.setAnimationStyle(R.style.PopupWindowAnimStyle);
            //获取焦点
            permissionPopup.setFocusable(true);
            permissionPopup.setOutsideTouchable(false);
            permissionPopup.showAsDropDown(explainView, Util.Size.dp2px(-20), Util.Size.dp2px(-15), Gravity.END);
        }
    }

    /**
     * Decides the treasure-box badge state. It hides the badge when ads are closed, there is no
     * chest task, its coins are not positive, or the running mode is 4. Otherwise it shows the
     * badge and uses the box stored by AppPrefDao. A missing or empty box, or one whose endTime
     * has passed, shows the finished text. A future endTime starts a countdown, for example
     * endTime 65000 ms ahead calls startCountdown(65000). It returns true when the badge is shown,
     * except when the stored box has already expired.
     */
    private boolean updateTreasureBox() {
        if (AppConfigCache.getInstance().isAdClosed() || chestTask == null || chestTask.coins <= 0 || ReaderConfig.appConfigHolder.getRunningMode() == 4) {
            treasureBoxLayout.setVisibility(View.GONE);
        } else {
            treasureBoxLayout.setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.iv_box_close).setOnClickListener(this::hideTreasureBox);
            BiStoreEngine.getInstance().addBiData("33-12-1", "show", new HashMap<>());
            AppBasicInfo.ChestTaskBean chestTaskBean = AppPrefDao.getTreasureBox();
            if (chestTaskBean == null || chestTaskBean.coins <= 0) {
                String desc = chestTask.desc;
                if (!TextUtils.isEmpty(desc)) {
                    // Badge text is capped at six characters; a nine-character desc shows only its
                    // first six.
                    if (desc.length() > 6)
                        treasureBoxNotice.setText(desc.substring(0, 6));
                     else
                        treasureBoxNotice.setText(desc);
                    }
                // Smaller text for the finished label; startCountdown sets 12 for the running
                // timer.
                treasureBoxNotice.setTextSize(10);
                countdownFinished = true;
            } else {
                long leftTime = chestTaskBean.endTime -  System.currentTimeMillis();
                if (leftTime <= 0) {
                    String desc = chestTaskBean.desc;
                    if (!TextUtils.isEmpty(desc)) {
                        if (desc.length() > 6)
                            treasureBoxNotice.setText(desc.substring(0, 6));
                        else
                            treasureBoxNotice.setText(desc);
                    }
                    treasureBoxNotice.setTextSize(10);
                    countdownFinished = true;
                    return false;
                } else {
                    startCountdown(leftTime);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The click is logged with one of two event ids depending on whether the countdown has
     * finished, before the action itself runs.
     */
    private void onTreasureBoxClick(View view) {
        String eventId = "33-12-3";
        if (countdownFinished) {
            eventId = "33-12-2";
        }

        BiStoreEngine.getInstance().addBiData(eventId, "click", new HashMap<>());

        if (countdownFinished) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showTreasureBox();
            }
        } else {
            ToastUtil.show(getActivity(), "倒计时结束才能开启宝箱", Toast.LENGTH_SHORT);
        }

    }

    /**
     * Adds a calendar event titled with the app label at 09:15:00 on today's date, built from the
     * current year, month plus one (Calendar months start at 0) and day; onSignReminderAdded gets
     * the result.
     */
    private void addSignReminder(Context context) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        long beginTime = Util.Time.string2Millis(Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + (day) + " 09:15:00");
        CalendarReminderUtil.addCalendarEvent(context, "【" + AppInfoUtil.getAppLabel() + "】每日签到领金币，连续签到翻倍领", "每日签到提醒", beginTime, result -> onSignReminderAdded(result));
    }

    /**
     * True when at least one instance of the given widget provider is already on the home screen.
     */
    private boolean hasAppWidget(@NonNull Class<?> appWidget) {
        AppWidgetManager manager = AppWidgetManager.getInstance(getContext());
        int[] widgetIds = manager.getAppWidgetIds(new ComponentName(getContext(), appWidget));
        return widgetIds != null && widgetIds.length > 0;
    }

    /**
     * Cancels a popup still waiting in its 300 ms delay as well as one already showing.
     */
    private void dismissPermissionPopup() {
        if (webViewGroup != null) {
            webViewGroup.removeCallbacks(showPopupRunnable);
            if (permissionPopup != null) {
                permissionPopup.dismiss();
                permissionPopup = null;
            }
        }
    }

    /**
     * Deletes the reminder by the same title addSignReminder uses; on success it tells the page
     * the sign state is false and shows a toast and BI event only while the fragment is visible.
     */
    private void removeSignReminder(Context context) {
        CalendarReminderUtil.deleteCalendarEvent(context, "【" + AppInfoUtil.getAppLabel() + "】每日签到领金币，连续签到翻倍领", new Result<Boolean>() {
            @Override
            public void callBack(Boolean result) {
                if (webViewGroup != null && result) {
                    webViewGroup.loadUrl("javascript:notifySignState(" + false + ")");
                    if (!isHidden()) {
                        ToastUtil.show(webViewGroup.getContext(), "已关闭签到提醒,记得每日签到呦~", Toast.LENGTH_SHORT);
                        BiStoreEngine.getInstance().addBiData("29-3-2", "click", new HashMap<>());
                    }
                }
            }
        });
    }

    /**
     * Keeps the refresh header up for at least one second: after 300 ms it calls
     * finishRefresh(700), after more than 1000 ms it finishes at once.
     */
    private void finishRefreshAnimation() {
        if (refreshLayout == null) {
            return;
        }
        long time = SystemClock.currentThreadTimeMillis() - refreshStartTime;
        if (time > 1000) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh((int) (1000 - time));
        }
    }

    /**
     * Asks the page to go back itself; the page's own navigation is not in the WebView history.
     */
    private void goBackInWebView() {
        webViewGroup.loadUrl("javascript:checkGoBack()");
    }

    private void hideTreasureBox(View view) {
        treasureBoxLayout.setVisibility(View.GONE);
    }

    private void hideLoadingBackground() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Fetches the user's read-task config; only response code 0 with a parseable body is used, and
     * a failure is ignored. It stores the coin-exchange settings in ReadStateManager, and the
     * daily free exchange count and the coin balance in DefaultKV, each only when present.
     */
    private void loadUserReadConfig() {
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                UserReadCfg userTaskCfg = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (userTaskCfg == null) {
                    return;
                }
                ReadStateManager.getInstance().setExchangeChange(userTaskCfg.getCoinExchange());
                if (userTaskCfg.getCoinExchange() != null && userTaskCfg.getCoinExchange().getExchangeFreeAds() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", userTaskCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }

                if (userTaskCfg.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userTaskCfg.getAcct().getCoins());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }


    private void refreshWebPageOnUi() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    /**
     * On failure it shows the message, with a default when empty, and sends the URL-decoded data
     * to the page; on success the page gets "1".
     */
    private void notifyAliPayResult(boolean result, String message, String data) {
        if (!result) {
            if (TextUtils.isEmpty(message)) {
                message = "支付宝绑定失败";
            }
            ToastUtil.show(getContext(), message, Toast.LENGTH_SHORT);
        }
        String code;
        if (result) {
            code = "1";
        } else {
            code = AppInfoUtil.urlDecode(data);
        }
        webViewGroup.evaluateJavascript(String.format("javascript:bindAliPayCallback('%s')", code), null);
    }

    /**
     * Called back by the bind request with (result, code, message); it reorders them for
     * notifyAliPayResult and posts to the UI thread because evaluateJavascript must run there.
     */
    private void onAliPayResult(boolean result, String code, String message) {
        if (webViewGroup != null) {
            YYHandler.getInstance().runOnUi(() -> notifyAliPayResult(result, message, code));
        }
    }

    /**
     * Tells the page the reminder is on and, only while visible, shows a toast and logs a BI
     * event.
     */
    private void onSignReminderAdded(Boolean result) {
        if (webViewGroup != null && result) {
            webViewGroup.loadUrl("javascript:notifySignState(" + true + ")");
            if (!isHidden()) {
                ToastUtil.show(webViewGroup.getContext(), "已打开签到提醒", Toast.LENGTH_SHORT);
                HashMap<String, Object> data = new HashMap<>();
                BiStoreEngine.getInstance().addBiData("29-3-1", "click", data);
            }
        }
    }

    /**
     * Refreshes the page only when the selected tab identifier is "benefit".
     */
    public void onTabSelected(String identify) {
        if (webViewGroup == null) {
            return;
        }
        if ("benefit".equals(identify)) {
            YYHandler.getInstance().runOnUi(this::refreshBenefitTab);
        }
    }

    private void refreshBenefitTab() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    public void onBenefitRefresh() {
        if (webViewGroup == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::refreshWebPageOnUi);
    }

    public void reloadWebView() {
        if (webViewGroup == null) return;
        webViewGroup.reload();
    }

    public void reloadBenefitData() {
        webViewGroup.loadUrl("javascript:reloadDataByJs()");
    }

    /**
     * Starts a one-second main-thread countdown on the badge. If a timer is already running it
     * only resets the finished flag and text size and keeps the current timer. With mills 3500 the
     * ticks show 2500 and 1500, and at 500, below 1000, it shows the chest desc, sets finished and
     * cancels itself.
     */
    public void startCountdown(long mills) {
        countdownFinished = false;
        treasureBoxNotice.setTextSize(12);
        if (countdownTimer != null) return;

        treasureBoxNotice.setText(AppUtils.DateUtils.formatDuration(mills));
        countdownTimer = CoroutineHandler.scheduleRepeating(Dispatcher.MAIN, new Runnable() {
            // Captured per timer, so restarting after cancel begins from the new mills value.
            long remainingMills = mills;

            @Override
            public void run() {
                remainingMills -= 1000;

                if (treasureBoxNotice != null)
                    treasureBoxNotice.setText(AppUtils.DateUtils.formatDuration(remainingMills));
                if (remainingMills < 1000) {
                    if (treasureBoxNotice != null) {
                        // Uses the cached config task's desc, not the stored box desc that
                        // updateTreasureBox uses for an already expired box.
                        String desc = chestTask == null ? "" : chestTask.desc;
                        if (!TextUtils.isEmpty(desc)) {
                            if (desc.length() > 6)
                                treasureBoxNotice.setText(desc.substring(0, 6));
                            else
                                treasureBoxNotice.setText(desc);
                        } else {
                            treasureBoxNotice.setText("");
                        }
                        treasureBoxNotice.setTextSize(10);
                    }
                    countdownFinished = true;
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                }
            }
        }, 1000);
    }

    public void refreshWebPageAsync() {
        if (webViewGroup == null) return;
        YYHandler.getInstance().runOnUi(this::refreshWebPageNow);
    }

    private void refreshWebPageNow() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    /**
     * Returns true when the back press is consumed. WebView history is used first, then the page's
     * own back handling if the page reported it can go back; a hidden fragment never consumes it.
     */
    public boolean handleBackPress() {
        if (isHidden()) return false;
        if (webViewGroup == null) {
            return false;
        }
        if (webViewGroup.canGoBack()) {
            webViewGroup.goBackOrForward(-1);
            return true;
        } else if (canGoBack) {
            YYHandler.getInstance().runOnUi(this::goBackInWebView);
            return true;
        }
        return false;
    }

    public void checkGoBackOnUi() {
        if (webViewGroup == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::reloadWebPage);
    }

    private void reloadWebPage() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    private void showRefreshBackground() {
        backgroundLayout.setVisibility(View.VISIBLE);
    }

    private void showServiceError() {
        ToastUtil.show(getContext(), "服务错误，请稍后重试", Toast.LENGTH_SHORT);
    }

    /**
     * Opens the explain page in WebViewActivity; the URL is signed with ActionUrl.signUrl first.
     */
    private void openBenefitExplain(View view) {
        if (getActivity() == null) return;
        String url = ActionUrl.signUrl(benefitExplainUrl);
        WebViewActivity.show(getActivity(), url, "", "");
    }

    /**
     * Page callback stored for handleBackPress.
     */
    @Override
    public void checkGoBack(boolean result) {
        canGoBack = result;
    }

    /**
     * Called when the page load ends. With the error view showing, pull-to-refresh is stopped and
     * disabled and the background hidden. Otherwise the background appears after 500 ms, the
     * refresh header is set again and refresh is enabled.
     */
    @Override
    public void onPageFinished(String url, boolean isError) {
        setLoadingVisible(false);
        if (webViewGroup == null || backgroundLayout == null || refreshLayout == null) {
            return;
        } else if (webViewGroup.isErrorViewVisible()) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableRefresh(false);
            backgroundLayout.setVisibility(View.GONE);
        } else {
            backgroundLayout.postDelayed(this::showRefreshBackground, 500);
            refreshLayout.setRefreshHeader(refreshHeaderView);
            refreshLayout.setEnableRefresh(true);
            webViewGroup.onPageFinished();
        }
    }

    @Override
    public void onRecvError() {
        setLoadingVisible(false);
    }

    /**
     * Hides the loading overlay as soon as progress reaches 100, which can be before
     * onPageFinished.
     */
    @Override
    public void onWebViewProgressChanged(int progress) {
        if (progress >= 100) {
            setLoadingVisible(false);
        }
    }

    public void reloadWebPageAsync() {
        if (webViewGroup == null) return;
        YYHandler.getInstance().runOnUi(this::reloadWebPageByVisibility);
    }

    /**
     * Passes the current visibility to the page's refresh function.
     */
    private void reloadWebPageByVisibility() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage(" + !isHidden() + ")");
    }

    public void reloadWebPageSilentlyAsync() {
        if (webViewGroup == null) return;
        YYHandler.getInstance().runOnUi(this::reloadWebPageSilently);
    }

    private void reloadWebPageSilently() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    /**
     * Decides whether to ask the launcher to pin the benefit widget. It needs the user signed in
     * today, no widget already placed, and a type 2 entry whose status isn't 2.
     */
    public void checkDesktopWidgetPopup() {
        // The configuration is read only after the user has signed in today.
        if (!SignConfig.isSignedToday(AppPrefDao.getUserId())) {
            return;
        }
        List<AppBasicInfo.DesktopWidget> desktopWidgets = AppConfigCache.getInstance().getDesktopWidgets();
        if (desktopWidgets == null || desktopWidgets.size() == 0 || hasAppWidget(AppBenefitWidget.class)) {
            return;
        }
        AppBasicInfo.DesktopWidget desktopWidget = null;
        // Only the first non-null entry of type 2 is used.
        for (AppBasicInfo.DesktopWidget widget : desktopWidgets) {
            if (widget != null && widget.type == 2) {
                desktopWidget = widget;
                break;
            }
        }
        if (desktopWidget == null || desktopWidget.confOption == null || desktopWidget.status == 2) {
            return;
        }
        // Per-day and lifetime limits on pin prompts. For example, with limits 2 and 5 and a
        // record for today of day 1 and total 3, it requests with (today, 2, 4); on a new day with
        // total 3 it requests with (today, 1, 4). With no stored date it starts at (today, 1, 1)
        // when both limits are positive.
        int singleDayPopupCounts = desktopWidget.confOption.singleDayPopupCounts;
        int totalPopupCounts = desktopWidget.confOption.totalPopupCounts;

        String showDate = MultiConfigHub.INSTANCE.getConfig(AppWidgetConf.class).getBenefitShowDate();
        String today = AppUtils.DateUtils.getDateKey();
        if (TextUtils.isEmpty(showDate)) {
            if (singleDayPopupCounts > 0 && totalPopupCounts > 0) {
                requestPinWidget(today, 1, 1);
            }
            return;
        }

        int dayCount = MultiConfigHub.INSTANCE.getConfig(AppWidgetConf.class).getBenefitShowDayCount();
        int totalCount = MultiConfigHub.INSTANCE.getConfig(AppWidgetConf.class).getBenefitShowTotalCount();
        if (TextUtils.equals(today, showDate)) {
            if (dayCount < singleDayPopupCounts && totalCount < totalPopupCounts) {
                requestPinWidget(today, dayCount + 1, totalCount + 1);
            }
        } else {
            if (singleDayPopupCounts > 0 && totalCount < totalPopupCounts) {
                requestPinWidget(today, 1, totalCount + 1);
            }
        }

    }

    /**
     * Forwards a BI log request to the page only for the "benefit" tab.
     */
    public void recordBiLog(String identify) {
        if (webViewGroup == null) {
            return;
        }
        if ("benefit".equals(identify)) {
            webViewGroup.loadUrl("javascript:recordBiLogByJs()");
        }
    }

    public void refreshBenefitOnUi() {
        if (webViewGroup == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::refreshBenefitPage);
    }

    private void refreshBenefitPage() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    public void recordBiLogByJs() {
        if (webViewGroup == null) {
            return;
        }
        webViewGroup.loadUrl("javascript:recordBiLogByJs()");
    }

    /**
     * Any permission result first removes the explanation popup. For code 1024, a grant of the
     * first permission logs and adds the reminder. Otherwise it shows a dialog leading to the
     * permission settings and logs the dialog. It stores a refusal flag that onPermissionEvent
     * checks later.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getActivity() == null) {
            return;
        }
        dismissPermissionPopup();
        if (requestCode == 1024) {
            //征询权限的结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BiStoreEngine.getInstance().addBiData("64-1-3", "click", new HashMap<>());
                addSignReminder(getActivity());
            } else {
                ConfirmDialog3 permissionDialog = new ConfirmDialog3();
                permissionDialog.setContent("为了您能正常使用此功能，需要您允许使用日历权限");
                permissionDialog.setCallback(new ConfirmDialog3.ConfirmCallback() {

                    @Override
                    public void onCancel() {
                        BiStoreEngine.getInstance().addBiData("64-1-6", "click", new HashMap<>());
                    }

                    @Override
                    public void onConfirm() {
                        if (getActivity() != null) {
                            PermissionManager.startPermissionSet(getActivity());
                        }
                        BiStoreEngine.getInstance().addBiData("64-1-5", "click", new HashMap<>());
                    }
                });
                permissionDialog.show(getChildFragmentManager(), ConfirmDialog3.class.getSimpleName());
                BiStoreEngine.getInstance().addBiData("64-1-4", "show", new HashMap<>());
                if (calendarPermissionAsked) {
                    BiStoreEngine.getInstance().addBiData("64-1-2", "click", new HashMap<>());
                    calendarPermissionAsked = false;
                }
                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_click_calendar_permission_refuse", true);
            }
        }
    }

    /**
     * True only when READ_CALENDAR is granted and an event with the reminder title exists; used to
     * sync the page's sign toggle when the fragment becomes visible.
     */
    public boolean hasCalendarReminder() {
        if (webViewGroup == null) {
            return false;
        }
        Context context = webViewGroup.getContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                CalendarReminderUtil.hasCalendarEvent(context, "【" + AppInfoUtil.getAppLabel() + "】每日签到领金币，连续签到翻倍领");
    }

    @Override
    public String getTrace() {
        return "30-1-3";
    }

    /**
     * Page request to bind an account; it needs an attached activity and a network connection, and
     * the outcome comes back through onAliPayResult.
     */
    @Override
    public void bindAliPay(String userInfo) {
        if (getActivity() == null) {
            return;
        }
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getActivity(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        AliPayManager.getInstance().bind(getActivity(), userInfo, this::onAliPayResult);
    }

    /**
     * Releases the web view after a successful purchase.
     */
    @Override
    public void buySucceed(int oldPayType) {
        if (webViewGroup == null) {
            return;
        }
        webViewGroup.release();
    }

    /**
     * Undoes the DialogManagerHolder push and EventBus registration from onViewCreated.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        DialogManagerHolder.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the page's sign-reminder toggle while visible. With both calendar permissions
     * granted, state true adds the reminder and false removes it. Otherwise it schedules the
     * explanation popup and requests both permissions under code 1024.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionCalenderEvent permissionCalenderEvent) {
        if (isHidden()) {
            return;
        }
        if (webViewGroup == null) {
            return;
        }
        Context context = webViewGroup.getContext();
        if (ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            if (permissionCalenderEvent.state) {
                addSignReminder(context);
            } else {
                removeSignReminder(context);
            }

        } else {
            // Delayed so the popup appears alongside the system dialog; onRequestPermissionsResult
            // cancels it if the result arrives first.
            webViewGroup.postDelayed(showPopupRunnable, 300);
            //还没有权限就去征询
            requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 1024);
            // The request is logged unless the user refused before and the system would no longer
            // show a rationale for both permissions.
            if (!DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_click_calendar_permission_refuse", false) || (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR) && shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR))) {
                BiStoreEngine.getInstance().addBiData("64-1-1", "show", new HashMap<>());
                calendarPermissionAsked = true;
            }
        }
    }


    /**
     * Each loadRewardAd method shows its reward popup for one fixed slot id when the slot is
     * available and not configured, and does nothing without an activity.
     */
    private void loadRewardAd49() {
        if (!RewardPopController.getInstance().isConfigured(49)
                && RewardPopController.getInstance().isAvailable(49)) {
            if (getActivity() == null) {
                return;
            }
            RewardAdHandler rewardAdHandler = new RewardAdHandler(49, 0, 0, "");
            rewardAdHandler.show(getActivity());
        }
    }

    private void loadRewardAd24() {
        if (!RewardPopController.getInstance().isConfigured(24)
                && RewardPopController.getInstance().isAvailable(24)) {
            if (getActivity() == null) {
                return;
            }
            RewardAdHandler rewardAdHandler = new RewardAdHandler(24, 0, 0, "");
            rewardAdHandler.show(getActivity());
        }
    }

    private void loadRewardAd18() {
        if (!RewardPopController.getInstance().isConfigured(18)
                && RewardPopController.getInstance().isAvailable(18)) {
            if (getActivity() == null) {
                return;
            }
            RewardAdHandler rewardAdHandler = new RewardAdHandler(18, 0, 0, "");
            rewardAdHandler.show(getActivity());
        }
    }

    private void loadRewardAd30() {
        if (!RewardPopController.getInstance().isConfigured(30)
                && RewardPopController.getInstance().isAvailable(30)) {
            if (getActivity() == null) {
                return;
            }
            RewardAdHandler rewardAdHandler = new RewardAdHandler(30, 0, 0, "");
            rewardAdHandler.show(getActivity());
        }
    }

    private void loadRewardAd25() {
        if (!RewardPopController.getInstance().isConfigured(25)
                && RewardPopController.getInstance().isAvailable(25)) {
            if (getActivity() == null) {
                return;
            }
            RewardAdHandler rewardAdHandler = new RewardAdHandler(25, 0, 0, "");
            rewardAdHandler.show(getActivity());
        }
    }

    /**
     * Showing the fragment syncs the sign state and top data into the page, forces a refresh,
     * re-checks the widget prompt and rebuilds the treasure box. Hiding it cancels the countdown
     * so it does not keep ticking off-screen. A pending global refresh flag reloads the full page
     * in either case and is then cleared.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenState = hidden;
        if (getActivity() == null || webViewGroup == null) {
            return;
        }
        RaffleDialogManager.getInstance().scheduleShow(getActivity(), 50);
        if (EvveZaApplication.isWelfareNeedRefresh) {
            webViewGroup.loadUrl("https://h5.welfare-app.example/benefit?preload=1");
            EvveZaApplication.isWelfareNeedRefresh = false;
        }
        if (!hidden) {
            // 可见时刷新页面以获取最新状态
            if (webViewGroup != null) {
                webViewGroup.loadUrl("javascript:notifySignState(" + hasCalendarReminder() + ")");
                webViewGroup.loadUrl("javascript:getBenefitTopData()");
            }
            YYHandler.getInstance().runOnUi(this::reloadWebPageForced);
            checkDesktopWidgetPopup();
            updateTreasureBox();
        } else {
            // 隐藏时取消倒计时
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
        }
    }

    private void reloadWebPageForced() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage(true)");
    }

    /**
     * Cancels the countdown with the web view pause; onResume rebuilds it through
     * updateTreasureBox.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webViewGroup == null) {
            return;
        }
        // pause() pauses the web view and closes the floating ad; resume() undoes both.
        webViewGroup.pause();
        // 暂停时取消倒计时
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Resumes the web view and its timers, then runs work recorded in WebViewJsBridge static
     * fields while the fragment was away. Pending page JS is cleared even when the fragment is
     * hidden, so it runs only if visible, and its page event is posted only for a positive code.
     * Each flag is reset after use so it runs once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webViewGroup == null) {
            return;
        }
        webViewGroup.resume();
        webViewGroup.resumeTimers();
        if (WebViewJsBridge.pendingPageJs) {
            WebViewJsBridge.pendingPageJs = false;
            if (!hiddenState) {
                webViewGroup.loadUrl("javascript:" + WebViewJsBridge.pendingPageJsCode);
                if (WebViewJsBridge.pendingEventCode > 0) {
                    EventBus.getDefault().post(new PageEvent(WebViewJsBridge.rewardCoinState, WebViewJsBridge.pendingEventCode, "", ""));
                    WebViewJsBridge.pendingEventCode = 0;
                }
            }
        }
        if (WebViewJsBridge.needResumeOnAdClose) {
            webViewGroup.loadUrl("javascript:" + WebViewJsBridge.rewardExtra);
            WebViewJsBridge.needResumeOnAdClose = false;
        }
        if (EvveZaApplication.isWelfareNeedRefresh) {
            webViewGroup.loadUrl("https://h5.welfare-app.example/benefit?preload=1");
            EvveZaApplication.isWelfareNeedRefresh = false;
        }
        if (WebViewJsBridge.rewardFlag) {
            WebViewJsBridge.rewardFlag = false;
            webViewGroup.loadUrl("javascript:refreshCurrentPage()");
        }
        if (!isHidden()) {
            updateTreasureBox();
        }
    }

    /**
     * Runs the stored ad-control callback in the page when one is set; the stored value is left in
     * place.
     */
    public void runPendingJs() {
        if (!TextUtils.isEmpty(WebViewJsBridge.adControlCallback)) {
            if (webViewGroup != null) {
                webViewGroup.loadUrl("javascript:" + WebViewJsBridge.adControlCallback);
            }
        }
    }

    /**
     * Retry from the error view: it hides the error view, shows the overlay, reloads the page and
     * fetches the user config again, but only when an error view exists.
     */
    @Override
    public void showLoading() {
        if (webViewGroup != null) {
            if (webViewGroup.errorView != null) {
                webViewGroup.errorView.setVisibility(View.GONE);
                setLoadingVisible(true);
                webViewGroup.reload();
                loadUserReadConfig();
            }
        }
    }

    /**
     * Showing records the start time. Hiding also ends the refresh animation and keeps the overlay
     * for at least 500 ms: after 200 ms it hides 300 ms later, after more than 500 ms at once.
     */
    public void setLoadingVisible(boolean visible) {
        if (loadingLayout != null) {
            if (visible) {
                loadingStartTime = SystemClock.currentThreadTimeMillis();
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                finishRefreshAnimation();
                long time = SystemClock.currentThreadTimeMillis() - loadingStartTime;
                if (time > 500) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    loadingLayout.postDelayed(this::hideLoadingBackground, 500 - time);
                }
            }
        }
    }

}
