/*
 * Hosts a payment web page in a WebView and sends the page's result back to native code through a
 * PayCallback. launch packs the URL, title, pay type and a serializable wrapper around the
 * callback into the Intent. onCreate unpacks them, then configures the WebView and loads the URL.
 * The page's JavaScript calls the bridge registered as "nativeObj": it can either deliver an order
 * JSON, which is parsed and handed to the callback, or close the screen. The title bar's back
 * button calls onBack and then finishes the activity.
 */
package com.evveza.purchase.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.evveza.purcahse.R;

import java.io.Serializable;

import annotation.LintSuppress;
import orders.OrderResponse;

public class ApiPyActivity extends FragmentActivity {

    private static final String TAG = "ApiPayWebActivity";
    String url;
    String title;
    int payType;
    PayCallback callback;
    /**
     * Set by the first onPageFinished, so only the first finished page reports success; later
     * navigations inside the WebView report nothing more.
     */
    private boolean pageLoaded;

    /**
     * The extra keys must match the ones onCreate reads, and payType travels under "strType". The
     * callback is wrapped because an Intent extra must be Serializable or Parcelable.
     */
    public static void launch(Context ctx, String url, String title, int payType, PayCallback bk) {
        Intent intent = new Intent(ctx, ApiPyActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("strType", payType);
        intent.putExtra("notify", new SerializableCallback(bk));
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tp_pay_layout);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        payType = getIntent().getIntExtra("strType", 0);
        // If the activity is started without a "notify" extra, callback stays null and every
        // callback call below is skipped.
        SerializableCallback serializableExtra = (SerializableCallback) (getIntent().getSerializableExtra("notify"));
        if (serializableExtra != null) {
            callback = serializableExtra.getCallback();
        }
        ((TextView) findViewById(R.id.navigation_bar_title)).setText(title);
        WebView webView = findViewById(R.id.webview);
        // This runs after callback is assigned because the bridge copies callback when
        // setupWebView builds it. It also runs before loadUrl so the settings, client and bridge
        // apply to the first load.
        setupWebView(webView);
        webView.loadUrl(url);
        findViewById(R.id.navigation_bar_back_button).setOnClickListener(
                this::onBackClicked);
        onPageReady();
    }

    /**
     * Removes these three JavaScript interface names from the WebView, so the only name this
     * activity exposes is "nativeObj".
     */
    private void removeJsInterfaces(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Calls onBack before finish, so the caller hears about the cancel while the activity still
     * exists.
     */
    private void onBackClicked(View view) {
        if (callback != null) {
            callback.onBack();
        }
        finish();
    }

    private void onResult(String url, int errorCode, String errMsg, int source) {

    }

    private void onPageReady() {
    }

    @LintSuppress("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        removeJsInterfaces(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Every result is routed to onResult with a source code: 1 for the first finished page, 2
        // for network or HTTP errors.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!pageLoaded) {
                    pageLoaded = true;
                    // Reports code 0 with the URL that finished loading.
                    onResult(url, 0, "成功", 1);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The try/catch keeps an exception from logging or from onResult inside this
                // WebView callback from propagating.
                try {
                    Log.d(TAG, "onReceivedError url: " + request.getUrl().toString()
                            + " code:" + error.getErrorCode() + " msg:" + error.getDescription());
                    onResult(request.getUrl().toString(), error.getErrorCode(),
                            error.getDescription().toString(), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                try {
                    Log.d(TAG, "onReceivedHttpError url: " + request.getUrl().toString()
                            + " data:" + errorResponse.getData() + " msg:" + errorResponse);
                    Log.e(TAG, "onReceivedHttpError " + request.getUrl().toString() + ", error: " + errorResponse);
                    // The HTTP status is passed as the error code, so a 404 response reaches
                    // onResult as errorCode 404 with source 2.
                    onResult(request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.toString(), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                // Only logs the URL; loading is left to the default decision.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // The page reaches the bridge as window.nativeObj. The bridge keeps the callback value as
        // it is at this moment, so any later change to the field does not reach it.
        webView.addJavascriptInterface(new PayJsBridge(this, webView, callback), "nativeObj");
    }

    static class PayJsBridge {
        WebView webView;
        Activity activity;
        PayCallback callback;

        public PayJsBridge(Activity activity, WebView webView, PayCallback bk) {
            this.activity = activity;
            this.webView = webView;
            this.callback = bk;
        }

        @JavascriptInterface
        public void notifyPayResult(String order) {
            // A null or empty payload is ignored and the callback is not called.
            if (TextUtils.isEmpty(order)) {
                return;
            }
            try {
                // If the JSON is malformed, Gson throws, the catch below logs it, and the callback
                // is not called.
                OrderResponse response = new Gson().fromJson(order, OrderResponse.class);
                if (callback != null) {
                    callback.onPayResult(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void pageGoBack() {
            // Finishes the Activity that the WebView's context refers to, without calling onBack.
            WebView webView = this.webView;
            Activity activity = (Activity) webView.getContext();
            activity.finish();
        }
    }

    public interface PayCallback {
        void onPayResult(OrderResponse response);

        void onBack();
    }

    /**
     * The callback field is transient, so it is dropped when the extra is serialized. The static
     * pending field keeps the most recently constructed callback as a fallback.
     */
    public static final class SerializableCallback implements Serializable {
        private static PayCallback pending;
        transient PayCallback callback;

        public SerializableCallback(PayCallback bk) {
            this.callback = bk;
            pending = bk;
        }

        /**
         * On the original object this returns callback. On a deserialized copy callback is null,
         * so it returns pending, which is whatever callback was wrapped last.
         */
        public PayCallback getCallback() {
            return callback != null ? callback : pending;
        }
    }
}
