/*
 * Listener for the common dialog: confirming only dismisses the dialog and sends nothing to the
 * page.
 */
package com.evveza.adreader.view.webview;

import android.app.Dialog;

import com.evveza.adreader.view.dlg.GCCommonDialog;

/**
 * 通用对话框回调
 */
class WebViewJsBridge$CommonDialogCallback implements GCCommonDialog.CommonDialogListener {
    final WebViewJsBridge bridge;
    WebViewJsBridge$CommonDialogCallback(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override // com.evveza.adreader.view.dlg.GCCommonDialog.CommonDialogListener
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
    }
}
