package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.download.apk.DownloadService;
import com.evveza.adreader.view.webview.GameExitView;
import com.evveza.adreader.view.webview.GameFloatCoinView;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.buy.DialogManagerHolder;

/**
 * Full-screen host of an H5 page (YYWebViewGroup with the JS bridge). "from" names the kind of
 * page (recharge, login, game, gameCenter, benefit ..., or "unknown") and is the trace the bridge
 * reports; games also get the game layer (webview_game_center): coin circle, exit icon, banner and
 * insert-screen places. The activity registers with DialogManagerHolder so pages can be refreshed,
 * sent back or closed from elsewhere.
 */
public class WebViewActivity extends BaseActivity implements YYCustomWebView.PageStateListener {

    public static final String KEY_URL = "url";
    public static final String KEY_FROM = "from";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TRACE = "trace";
    public static final String KEY_NIGHT = "night";
    public static final String KEY_STATUS_BAR_COLOR = "statusBarColor";
    public static final String KEY_SCREEN_TYPE = "screenType";
    public static final String KEY_EXTRAS = "extras";

    /** Kind of page this activity shows; also the trace the JS bridge reports. */
    public String mFrom = "";

    public ViewGroup gameBannerPortraitTopLayout;
    public ViewGroup gameBannerPortraitBottomLayout;
    public ViewGroup gameBannerLandscapeTopLayout;
    public ViewGroup gameBannerLandscapeBottomLayout;
    public View gameScreenAdLayout;
    public View gameScreenAdLayoutBtn;
    public View gameScreenAdParentLayout;
    public View gameScreenAdLayoutLay;

    private YYWebViewGroup webViewGroup;
    private SwipeRefreshLayout refreshLayout;
    private View loadingRoot;
    private View nightMask;
    private GameFloatCoinView coinView;
    private GameExitView exitView;
    private String url = "";
    private String title = "";
    private String trace = "";
    private boolean canShowSignDialog = true;
    private Runnable insertScreenClosed;

    public static void show(Context context, String url, String from, String title) {
        showWithTrace(context, url, from, title, "");
    }

    public static void show(Context context, String url, String from, String title, boolean night, String trace,
            Map<String, Object> extras) {
        Intent intent = buildIntent(context, url, from, title, trace);
        intent.putExtra(KEY_NIGHT, night);
        if (extras != null) {
            intent.putExtra(KEY_EXTRAS, new HashMap<>(extras));
        }
        start(context, intent);
    }

    public static void showWithTrace(Context context, String url, String from, String title, String trace) {
        start(context, buildIntent(context, url, from, title, trace));
    }

    /** statusBarColor: page colour behind the status bar, "#RRGGBB". */
    public static void showAndSetStatusBarColorWithTrace(Context context, String url, String from, String title,
            String statusBarColor, String trace) {
        Intent intent = buildIntent(context, url, from, title, trace);
        intent.putExtra(KEY_STATUS_BAR_COLOR, statusBarColor);
        start(context, intent);
    }

    /** screenType 1 runs the game in landscape, anything else in portrait. */
    public static void runGame(Activity activity, String url, String from, String title, String trace, int screenType) {
        Intent intent = buildIntent(activity, url, from, title, trace);
        intent.putExtra(KEY_SCREEN_TYPE, screenType);
        start(activity, intent);
    }

    private static Intent buildIntent(Context context, String url, String from, String title, String trace) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url == null ? "" : url);
        intent.putExtra(KEY_FROM, TextUtils.isEmpty(from) ? "unknown" : from);
        intent.putExtra(KEY_TITLE, title == null ? "" : title);
        intent.putExtra(KEY_TRACE, trace == null ? "" : trace);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (context == null || TextUtils.isEmpty(intent.getStringExtra(KEY_URL))) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private boolean isGamePage() {
        return "game".equals(mFrom) || "gameCenter".equals(mFrom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        url = valueOf(intent.getStringExtra(KEY_URL));
        mFrom = valueOf(intent.getStringExtra(KEY_FROM));
        title = valueOf(intent.getStringExtra(KEY_TITLE));
        trace = valueOf(intent.getStringExtra(KEY_TRACE));
        if (intent.getIntExtra(KEY_SCREEN_TYPE, 0) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        setContentView(isGamePage() ? R.layout.activity_webview_no_refresh : R.layout.activity_webview);
        setTitle(title);

        webViewGroup = findViewById(R.id.webview);
        webViewGroup.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingRoot = findViewById(R.id.loading_root);
        nightMask = findViewById(R.id.webview_mask);
        nightMask.setVisibility(intent.getBooleanExtra(KEY_NIGHT, false) ? View.VISIBLE : View.GONE);
        View refresh = findViewById(R.id.rll_sj);
        if (refresh instanceof SwipeRefreshLayout) {
            refreshLayout = (SwipeRefreshLayout) refresh;
            refreshLayout.setEnabled(!"noRefresh".equals(mFrom));
            refreshLayout.setOnRefreshListener(() -> {
                webViewGroup.reload();
                refreshLayout.setRefreshing(false);
            });
        }
        if (isGamePage()) {
            initGameLayer();
        }
        applyStatusBar(intent.getStringExtra(KEY_STATUS_BAR_COLOR));
        if (Uri.parse(url).getBooleanQueryParameter("YYFullScreen", false) || isGamePage()) {
            setFullScreen(true);
        }

        webViewGroup.setPageStateListener(this);
        webViewGroup.setTraceListener(() -> TextUtils.isEmpty(trace) ? mFrom : trace);
        DialogManagerHolder.getInstance().push(this);
        webViewGroup.loadUrl(url);
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    private void initGameLayer() {
        View layer = getLayoutInflater().inflate(R.layout.webview_game_center, null);
        addContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gameBannerPortraitTopLayout = layer.findViewById(R.id.game_banner_top);
        gameBannerPortraitBottomLayout = layer.findViewById(R.id.game_banner_bottom);
        gameBannerLandscapeTopLayout = layer.findViewById(R.id.game_banner_left);
        gameBannerLandscapeBottomLayout = layer.findViewById(R.id.game_banner_right);
        gameScreenAdLayout = layer.findViewById(R.id.game_insert_screen_layout);
        gameScreenAdLayoutBtn = layer.findViewById(R.id.game_insert_screen_layout_btn);
        gameScreenAdParentLayout = layer.findViewById(R.id.game_insert_screen_parent_layout);
        gameScreenAdLayoutLay = layer.findViewById(R.id.game_insert_screen_layout_lay);
        coinView = layer.findViewById(R.id.game_coins_view);
        exitView = layer.findViewById(R.id.game_exit_icon);
        View centerDialog = layer.findViewById(R.id.game_center_dlg);
        for (View view : new View[]{gameBannerPortraitTopLayout, gameBannerPortraitBottomLayout,
                gameBannerLandscapeTopLayout, gameBannerLandscapeBottomLayout, gameScreenAdParentLayout,
                gameScreenAdLayoutLay, gameScreenAdLayoutBtn, coinView, exitView, centerDialog}) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        if (gameScreenAdLayoutBtn != null) {
            gameScreenAdLayoutBtn.setOnClickListener(v -> hideGameInsertScreen());
        }
        View close = layer.findViewById(R.id.game_center_dlg_close);
        if (close != null && centerDialog != null) {
            close.setOnClickListener(v -> centerDialog.setVisibility(View.GONE));
        }
    }

    private void applyStatusBar(String color) {
        try {
            ImmersionBar bar = ImmersionBar.with(this);
            if (!TextUtils.isEmpty(color)) {
                bar.statusBarColorInt(Color.parseColor(color));
            }
            bar.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewGroup != null) {
            webViewGroup.resume();
            webViewGroup.refreshState();
        }
        if (coinView != null) {
            coinView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (webViewGroup != null) {
            webViewGroup.pause();
        }
        if (coinView != null) {
            coinView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        DialogManagerHolder.getInstance().remove(this);
        if (coinView != null) {
            coinView.stop();
        }
        if (webViewGroup != null) {
            webViewGroup.destroyWebView();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webViewGroup != null && webViewGroup.canGoBack()) {
            webViewGroup.goBackOrForward(-1);
            return;
        }
        super.onBackPressed();
    }

    // ---- PageStateListener

    @Override
    public void showLoading() {
        if (loadingRoot != null) {
            loadingRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecvError() {
        if (loadingRoot != null) {
            loadingRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(String url, boolean success) {
        if (loadingRoot != null) {
            loadingRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRenderProcessGone() {
        finish();
    }

    @Override
    public void onWebViewProgressChanged(int progress) {
        if (progress >= 100 && loadingRoot != null) {
            loadingRoot.setVisibility(View.GONE);
        }
    }

    // ---- called by the JS bridge and, by name, through DialogManagerHolder

    /** One page back, or closes the screen on the first page. */
    public void goBack() {
        if (webViewGroup != null && webViewGroup.canGoBack()) {
            webViewGroup.goBackOrForward(-1);
        } else {
            finish();
        }
    }

    public void closeView() {
        finish();
    }

    public void reloadDataByJs() {
        loadJs("reloadDataByJs()");
    }

    public void refreshByAction(String action) {
        loadJs("refreshCurrentPage()");
    }

    public void withdrawSuccess() {
        loadJs("refreshCurrentPage()");
    }

    public void buy() {
        loadJs("refreshCurrentPage()");
    }

    public void disableWebviewRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
    }

    private void loadJs(String call) {
        if (webViewGroup != null) {
            webViewGroup.loadUrl("javascript:" + call);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** 1 = dark status bar text (light page), anything else = light text. */
    public void setStatusBarTextColor(int color) {
        try {
            ImmersionBar.with(this).statusBarDarkFont(color == 1).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCanShowSignDialog() {
        return canShowSignDialog;
    }

    /** An ad is being loaded for the page: no sign-in dialog on top of it. */
    public void notifyAdLoading() {
        canShowSignDialog = false;
    }

    /** "visible" shows the game's coin circle, anything else hides it. */
    public void showCoinView(String visibility) {
        if (coinView != null) {
            coinView.setVisibility("visible".equals(visibility) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts the coin circle: it fills in level steps; when full the page's reelectEvent function is
     * called.
     */
    public void updateCoinInfo(int level, int meMoney, int coinToYuan, String reelectEvent) {
        if (coinView == null || level <= 0) {
            return;
        }
        coinView.setGameCoinListener(() -> {
            if (!TextUtils.isEmpty(reelectEvent)) {
                runOnUiThread(() -> loadJs(reelectEvent + "()"));
            }
        });
        coinView.start(level, meMoney, coinToYuan, 0);
    }

    public void updateCoinViewLocationimit(String orientation, String position) {
        if (coinView != null) {
            coinView.adjustPosition(orientation, position);
        }
    }

    public void showExitIcon(String visibility) {
        if (exitView != null) {
            exitView.setVisibility("visible".equals(visibility) ? View.VISIBLE : View.GONE);
        }
    }

    /** The exit icon's "leave" choice opens this page instead of only closing the game. */
    public void updateEditViewJumpUrl(String title, String url) {
        if (exitView != null) {
            exitView.title = title == null ? "" : title;
            exitView.url = url == null ? "" : url;
            exitView.linkEnabled = true;
        }
    }

    /** Landscape game: keeps the exit icon above the game. */
    public void updateGameExitView() {
        if (exitView != null) {
            exitView.bringToFront();
            exitView.requestLayout();
        }
    }

    public void updateGameFloatCoinView() {
        if (coinView != null) {
            coinView.bringToFront();
            coinView.requestLayout();
        }
    }

    /** Place of a banner for the game; ads stay empty unless an ad partner fills the container. */
    public void showGameBannerAd(ViewGroup container, String slot) {
        if (container != null) {
            container.setTag(slot);
        }
    }

    /** Shows the insert-screen place; its close button hides it and runs onClosed. */
    public void showGameInsertScreenAd(String slot, Runnable onClosed) {
        insertScreenClosed = onClosed;
        if (gameScreenAdParentLayout != null) {
            gameScreenAdParentLayout.setVisibility(View.VISIBLE);
        }
        if (gameScreenAdLayoutLay != null) {
            gameScreenAdLayoutLay.setVisibility(View.VISIBLE);
        }
    }

    private void hideGameInsertScreen() {
        if (gameScreenAdParentLayout != null) {
            gameScreenAdParentLayout.setVisibility(View.GONE);
        }
        if (gameScreenAdLayoutLay != null) {
            gameScreenAdLayoutLay.setVisibility(View.GONE);
        }
        if (gameScreenAdLayoutBtn != null) {
            gameScreenAdLayoutBtn.setVisibility(View.GONE);
        }
        Runnable callback = insertScreenClosed;
        insertScreenClosed = null;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Game centre download: starts downloading the game's apk and reports the progress to the
     * page's callBack function (url, progress).
     */
    public void showGameCenterDlg(String downloadUrl, String callBack, String apkLoc, String bookId,
            String siteBookId, String refer) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        DownloadService.start(this, downloadUrl, title, (loadUrl, progress) -> {
            if (!TextUtils.isEmpty(callBack)) {
                runOnUiThread(() -> loadJs(callBack + "('" + loadUrl + "','" + progress + "')"));
            }
        });
    }

    public String getUrl() {
        return url;
    }

    public String getTrace() {
        return trace;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getExtras() {
        Serializable extras = getIntent().getSerializableExtra(KEY_EXTRAS);
        return extras instanceof Map ? (Map<String, Object>) extras : new HashMap<>();
    }
}
