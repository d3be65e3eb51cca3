package com.evveza.adreader.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evveza.adreader.service.download.apk.DownloadService;
import com.evveza.common.YYHandler;

import app.buy.CloseNewBookListener;
import app.buy.TraceListener;

/**
 * The app's web view for H5 pages (welfare, benefit, game centre, agreements). It carries the JS
 * bridge (WebViewJsBridge, exposed to pages as {@link #JS_NAME}) and reports the page's state:
 * loading, progress, finished or failed to a PageStateListener, title/back state and touches to a
 * PageLoadListener, and success (1) or failure (0) to the group that switches to its error view.
 */
public class YYCustomWebView extends WebView {

    /** Name of the bridge object in the page's JavaScript. */
    public static final String JS_NAME = "YYJsBridge";

    /** Page load state, for the host's loading and error views. */
    public interface PageStateListener {
        void showLoading();

        void onRecvError();

        void onPageFinished(String url, boolean success);

        void onRenderProcessGone();

        void onWebViewProgressChanged(int progress);
    }

    /** Title, back state and touches, for hosts that move with the page (bottom sheets). */
    public interface PageLoadListener {
        void onPageFinished(String title, boolean canGoBack);

        void onTouchMove();

        void onTouchUp();
    }

    /** Payment binding and sharing asked for by the page. */
    public interface JsListener {
        void bindAliPay(String params);

        void share(String channelType, int mediaType, String description, String url, String imageUrl);
    }

    /** 1 = the page loaded, anything else = it failed. */
    public interface CustomWebViewLoadListener {
        void switchErrorView(int code);
    }

    private final WebViewJsBridge jsBridge;
    private PageStateListener pageStateListener;
    private PageLoadListener pageLoadListener;
    private CustomWebViewLoadListener customWebViewLoadListener;
    private CloseNewBookListener closeNewBookListener;
    private boolean loadError;
    private String lastUrl;
    private int adOffsetTop;
    private int adOffsetBottom;
    private boolean released;
    private View hostErrorView;
    private SwipeRefreshLayout hostRefreshLayout;

    public YYCustomWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public YYCustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setMediaPlaybackRequiresUserGesture(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        jsBridge = new WebViewJsBridge(this);
        addJavascriptInterface(jsBridge, JS_NAME);
        setWebViewClient(new PageClient());
        setWebChromeClient(new ProgressClient());
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadError = false;
            if (pageStateListener != null) {
                pageStateListener.showLoading();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String scheme = request.getUrl() == null ? null : request.getUrl().getScheme();
            // http(s) pages stay in this view; other schemes are left to the system
            return !("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request == null || request.isForMainFrame()) {
                loadError = true;
                if (pageStateListener != null) {
                    pageStateListener.onRecvError();
                }
                if (customWebViewLoadListener != null) {
                    customWebViewLoadListener.switchErrorView(0);
                }
                showHostError(true);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (pageStateListener != null) {
                pageStateListener.onPageFinished(url, !loadError);
            }
            if (pageLoadListener != null) {
                pageLoadListener.onPageFinished(view.getTitle(), view.canGoBack());
            }
            if (closeNewBookListener != null) {
                closeNewBookListener.checkGoBack(view.canGoBack());
            }
            if (!loadError && customWebViewLoadListener != null) {
                customWebViewLoadListener.switchErrorView(1);
            }
            showHostError(loadError);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (pageStateListener != null) {
                pageStateListener.onRenderProcessGone();
            }
            // the host drops this view; returning true keeps the app alive
            return true;
        }
    }

    private class ProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (pageStateListener != null) {
                pageStateListener.onWebViewProgressChanged(newProgress);
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        if (released || TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("javascript:")) {
            lastUrl = url;
        }
        super.loadUrl(url);
    }

    /** Loads the last page again (after an error). */
    public void retryLoad() {
        if (!TextUtils.isEmpty(lastUrl)) {
            loadError = false;
            super.loadUrl(lastUrl);
        } else {
            reload();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageLoadListener != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                pageLoadListener.onTouchMove();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pageLoadListener.onTouchUp();
            }
        }
        return super.onTouchEvent(event);
    }

    public WebViewJsBridge getJavascriptAction() {
        return jsBridge;
    }

    public void setPageStateListener(PageStateListener listener) {
        this.pageStateListener = listener;
    }

    /**
     * Also hands over the host's error layout, shown when the page fails and hidden when it
     * loads, and its pull-to-refresh layout, whose spinner stops when a load ends.
     */
    public void setPageStateListener(PageStateListener listener, View errorView, SwipeRefreshLayout refreshLayout) {
        this.pageStateListener = listener;
        this.hostErrorView = errorView;
        this.hostRefreshLayout = refreshLayout;
    }

    /** Whether the last load of the main page failed. */
    public boolean isLoadError() {
        return loadError;
    }

    private void showHostError(boolean error) {
        if (hostErrorView != null) {
            hostErrorView.setVisibility(error ? View.VISIBLE : View.GONE);
        }
        if (hostRefreshLayout != null) {
            hostRefreshLayout.setRefreshing(false);
        }
    }

    public void setPageLoadListener(PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    public void setCustomWebViewLoadListener(CustomWebViewLoadListener listener) {
        this.customWebViewLoadListener = listener;
    }

    public void setJsListener(JsListener listener) {
        jsBridge.setPayShareListener(listener);
    }

    public void setCloseNewBookEvent(CloseNewBookListener listener) {
        this.closeNewBookListener = listener;
        jsBridge.setBackHandler(listener);
    }

    public void setTraceListener(TraceListener listener) {
        jsBridge.setTraceProvider(listener);
    }

    /** Space (px) the page keeps free above and below for native ads. */
    public void refreshAdOffset(int top, int bottom) {
        this.adOffsetTop = top;
        this.adOffsetBottom = bottom;
    }

    public int getAdOffsetTop() {
        return adOffsetTop;
    }

    public int getAdOffsetBottom() {
        return adOffsetBottom;
    }

    /**
     * Reports the download progress (0-100) of downloadUrl to the page's callBack function and
     * answers the current state ("0": not finished).
     */
    public String observeDownloadTaskStatus(String downloadUrl, String callBack) {
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(callBack)) {
            return "0";
        }
        DownloadService.setProgressListener((url, progress) -> {
            if (downloadUrl.equals(url)) {
                YYHandler.getInstance().runOnUi(() -> loadUrl("javascript:" + callBack + "('" + url + "','" + progress + "')"));
            }
        });
        return "0";
    }

    /** Starts (or resumes) the download of downloadUrl. */
    public void switchDownloadTaskStatus(String downloadUrl) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            DownloadService.start(getContext(), downloadUrl, "");
        }
    }

    /** Asks the page to refresh its state (login, coins) without reloading it. */
    public void refreshState() {
        loadUrl("javascript:refreshCurrentPage()");
    }

    /** Drops listeners and stops loading; the view stays in its parent. */
    public void release() {
        pageStateListener = null;
        pageLoadListener = null;
        customWebViewLoadListener = null;
        closeNewBookListener = null;
        hostErrorView = null;
        hostRefreshLayout = null;
        stopLoading();
    }

    /** Removes the view from its parent and destroys it. */
    public void destroyWebView() {
        release();
        released = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeJavascriptInterface(JS_NAME);
        destroy();
    }

    public void onDestroy() {
        destroyWebView();
    }
}
