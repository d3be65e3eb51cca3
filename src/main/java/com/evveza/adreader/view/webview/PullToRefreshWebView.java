/*
 * Wraps a YYCustomWebView in the pull-to-refresh container, reloading the page on refresh and
 * reporting top and bottom from the web view's scroll position.
 */
package com.evveza.adreader.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.evveza.adreader.view.pullToRefresh.PullToRefreshBase;

public class PullToRefreshWebView extends PullToRefreshBase<YYCustomWebView> {

    public PullToRefreshWebView(Context context) {
        super(context);

        setOnRefreshListener(refreshListener);

    }

    /**
     * Field initialisers run before constructor bodies, so this listener already exists when
     * either constructor registers it.
     */
    private final RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onRefresh() {
            getRefreshableView().reload();
        }
    };

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnRefreshListener(refreshListener);
    }

    @Override
    protected boolean isAtTop() {
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isAtBottom() {
        YYCustomWebView webView = refreshableView;
        // The bottom is reached when scroll plus view height covers the scaled content: with
        // content 2000, scale 1.5 and height 1000, scrollY must be 2000 or more.
        return webView.getScrollY() >= (int) Math.floor(webView.getContentHeight() * webView.getScale()) - webView.getHeight();
    }

    @Override
    protected YYCustomWebView createRefreshableView(Context context, AttributeSet attrs) {
        return new YYCustomWebView(context, attrs);
    }
}
