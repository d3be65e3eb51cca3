/*
 * Returns the device's WebView user agent string, computing it once and caching it in a volatile
 * static field. getUserAgent reads the cache without locking, then under the class lock calls
 * fetchUserAgent. fetchUserAgent must run on the main thread and builds a throwaway WebView that
 * destroyWebView tears down afterwards. When fetching throws, the http.agent system property is
 * cached instead.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class UserAgentProvider {
    private static volatile String cachedUserAgent;

    /**
     * Stops and clears the view, detaches it from any parent and destroys it. A null view, left
     * when construction failed, returns at once, and any teardown error is swallowed.
     */
    private static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.onPause();
            webView.clearHistory();
            webView.clearCache(false);
            webView.removeAllViews();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        } catch (Throwable th) {
            // teardown failures are ignored
        }
    }

    public static String getUserAgent(Context context) {
        String cached = cachedUserAgent;
        // An empty cached value, including an empty fallback, counts as not yet computed, so the
        // next call tries again.
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        synchronized (UserAgentProvider.class) {
            if (TextUtils.isEmpty(cachedUserAgent)) {
                try {
                    cachedUserAgent = fetchUserAgent(context.getApplicationContext());
                } catch (Throwable th) {
                    // A non-empty fallback stays cached, so later main-thread calls never reach
                    // WebView.
                    cachedUserAgent = System.getProperty("http.agent", "");
                }
            }
            cached = cachedUserAgent;
        }
        return cached;
    }

    private static String fetchUserAgent(Context context) {
        // Called off the main thread this throws, and getUserAgent turns that into the fallback.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("WebView must run on main thread");
        }
        MutableContextWrapper wrapper = new MutableContextWrapper(context);
        WebView webView = null;
        try {
            webView = new WebView(wrapper);
            String ua = webView.getSettings().getUserAgentString();
            if (!TextUtils.isEmpty(ua)) {
                return ua;
            }
            // An empty WebView user agent also falls back to the http.agent property.
            return System.getProperty("http.agent", "");
        } finally {
            destroyWebView(webView);
            // The wrapper's base is set back to the same context it was built with.
            wrapper.setBaseContext(context);
        }
    }
}
