/*
 * Listener for the pay-choice dialog that reports the user's choice back to the page: confirming
 * dismisses the dialog and calls the named JavaScript function with the selected state, while
 * cancelling only dismisses it.
 */
package com.evveza.adreader.view.webview;

import android.app.Dialog;

import com.evveza.adreader.view.dlg.GCChoicePayDialog;

class WebViewJsBridge$ChoicePayCallback implements GCChoicePayDialog.ChoicePayListener {
    final WebViewJsBridge bridge;
    final String callbackName;
    WebViewJsBridge$ChoicePayCallback(WebViewJsBridge bridge, String str) {
        this.bridge = bridge;
        this.callbackName = str;
    }

    @Override // com.evveza.adreader.view.dlg.GCChoicePayDialog.ChoicePayListener
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override // com.evveza.adreader.view.dlg.GCChoicePayDialog.ChoicePayListener
    public void onConfirm(Dialog dialog, int selectState) {
        dialog.dismiss();
        // For example, callbackName onPay and selectState 2 load "javascript:onPay(2)".
        bridge.webView.loadUrl("javascript:" + this.callbackName + "(" + selectState + ")");
    }
}
