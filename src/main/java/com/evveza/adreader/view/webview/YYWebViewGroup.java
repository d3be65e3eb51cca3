/*
 * Hosts a YYCustomWebView and an error layout inflated from webview_root, and shows one or the
 * other. The group registers itself as the web view's load listener, and tapping the error layout
 * retries the load. Nearly every public method forwards to the web view and does nothing, or
 * returns null or false, once that reference is null. releaseWebView drops the reference, and
 * getmWebView can restore it.
 */
package com.evveza.adreader.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evveza.adreader.R;

import app.buy.TraceListener;

public class YYWebViewGroup extends RelativeLayout implements YYCustomWebView.CustomWebViewLoadListener{

    private YYCustomWebView webView;
    public LinearLayout errorView;

    public YYWebViewGroup(Context context){
        this(context,null);
    }

    public YYWebViewGroup(Context context, AttributeSet attrs){
        super(context, attrs);
        View view = View.inflate(context, R.layout.webview_root, this);
        errorView = view.findViewById(R.id.webview_error);
        webView = (YYCustomWebView)view.findViewById(R.id.wb_webview);
        // Registers the group to receive switchErrorView calls from the web view.
        webView.setCustomWebViewLoadListener(this);
        errorView.setOnClickListener(this::onErrorViewClick);
    }

    private void onErrorViewClick(View v) {
        webView.retryLoad();
    }

    @Override
    public void switchErrorView(int code) {
        // Code 1 shows the page and hides the error layout; any other code, such as 0, does the
        // reverse. Nothing changes if either view is missing.
        if (errorView!=null && webView!=null){
            // 1 表示页面加载成功
            if (code==1) {
                    errorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
            }else{
                    errorView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
            }
        }
    }

    public void release() {
        if(webView!=null) webView.release();
    }

    public boolean canGoBack() {
        return webView!=null? webView.canGoBack():false;
    }

    public void clearHistory() {
        if(webView!=null) webView.clearHistory();
    }

    public void releaseWebView() {
        // Only drops the reference; the view stays in the layout and is neither paused nor
        // destroyed here.
        if(webView!=null) webView = null;
    }

    public void evaluateJavascript(String str , ValueCallback<String> valueCallback) {
        if(webView!=null) webView.evaluateJavascript(str, valueCallback);
    }

    public void goBackOrForward(int index) {
        if(webView!=null) webView.goBackOrForward(index);
    }

    public void setPageStateListener(YYCustomWebView.PageStateListener pageStateListener) {
        if(webView!=null) webView.setPageStateListener(pageStateListener);
    }

    public void setPageLoadListener(YYCustomWebView.PageLoadListener pageLoadListener) {
        if(webView!=null) webView.setPageLoadListener(pageLoadListener);
    }

    public boolean isErrorViewVisible() {
        // False when the error layout is GONE, INVISIBLE or missing.
        return errorView != null ? (errorView.getVisibility() == VISIBLE) : false;
    }

    public void loadUrl(String url){
        if(webView!=null) webView.loadUrl(url);
    }

    public void pause(){
        if(webView!=null) {
            // Floating ads are closed on pause and shown again in resume, keeping them in step
            // with the page's lifecycle.
            webView.onPause();
            webView.getJavascriptAction().closeFloatingAd();
        }
    }

    public void resume(){
        if(webView!=null) {
            webView.onResume();
            webView.getJavascriptAction().showFloatingAd();
        }
    }

    public void destroyWebView(){
        if(webView!=null) webView.destroyWebView();
    }

    public void reload(){if(webView!=null) webView.reload();}

    public void destroy(){
        if(webView!=null) webView.onDestroy();
    }

    public void refreshState(){
        if(webView!=null) webView.refreshState();
    }

    public void resumeTimers(){
        if(webView!=null) webView.resumeTimers();
    }

    /** After a load: shows the page, or the error layout when the load failed. */
    public void onPageFinished() {
        if (webView != null) {
            // A load error maps to code 0, which switchErrorView treats as failure.
            switchErrorView(webView.isLoadError() ? 0 : 1);
        }
    }

    /** Lets the page run its scripts again (after a pause). */
    public void resumeJs() {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.onResume();
        }
    }

    /** Lets the page load from the network again. */
    public void resumeNetwork() {
        if (webView != null) {
            webView.getSettings().setBlockNetworkLoads(false);
            // Both the settings flag and the network-available state are reset, so blocked loads
            // can go out again.
            webView.setNetworkAvailable(true);
        }
    }

    public void stopLoading() {
        if (webView != null) webView.stopLoading();
    }

    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    public YYCustomWebView getWebView(){
        // May return null after releaseWebView; getmWebView instead always yields a view.
        return webView;
    }

    public YYCustomWebView getmWebView() {
        if(webView == null)
            webView =  findViewById(R.id.wb_webview);
        if(webView == null)
            webView = new YYCustomWebView(getContext());
        return webView;
    }

    /**
     * 设置关闭新书事件的回调
     */
    public void setCloseNewBookEvent(app.buy.CloseNewBookListener listener){
        if (webView != null){
            webView.setCloseNewBookEvent(listener);
        }
    }

    public void setTraceListener(TraceListener listener){
        if (webView != null){
            webView.setTraceListener(listener);
        }
    }

}
