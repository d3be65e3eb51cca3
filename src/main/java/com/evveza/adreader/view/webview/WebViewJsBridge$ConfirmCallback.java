/*
 * Listener for a confirm dialog: confirming asks the bridge to open the stored text in a browser,
 * while cancelling and view creation do nothing.
 */
package com.evveza.adreader.view.webview;

import com.evveza.adreader.view.dlg.ConfirmDialog;

class WebViewJsBridge$ConfirmCallback implements ConfirmDialog.ConfirmDialogListener {
    final WebViewJsBridge bridge;
    final String text;
    WebViewJsBridge$ConfirmCallback(WebViewJsBridge bridge, String text) {
        this.bridge = bridge;
        this.text = text;
    }

    @Override
    public void onConfirm() {
        bridge.openBrowser(text);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onViewCreate() {
    }
}
