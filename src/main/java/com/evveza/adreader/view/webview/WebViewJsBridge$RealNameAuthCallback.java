/*
 * Listener for the real-name dialog: confirming dismisses it and passes the entered name and ID
 * number to a named JavaScript function as a JSON object, while cancelling only dismisses it.
 */
package com.evveza.adreader.view.webview;

import android.app.Dialog;

import com.google.gson.Gson;
import com.evveza.adreader.view.dlg.GCAuthRealNameDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证回调
 */
class WebViewJsBridge$RealNameAuthCallback implements GCAuthRealNameDialog.RealNameAuthListener {
    final WebViewJsBridge bridge;
    final String callbackName;
    WebViewJsBridge$RealNameAuthCallback(WebViewJsBridge bridge, String str) {
        this.bridge = bridge;
        this.callbackName = str;
    }

    @Override // com.evveza.adreader.view.dlg.GCAuthRealNameDialog.RealNameAuthListener
    public void onConfirm(Dialog dialog, String realName, String idNum) {
        dialog.dismiss();
        Map<String, String> map = new HashMap<>();
        // The "" + prefix turns a null input into the text "null" rather than leaving the map
        // value null.
        map.put("uname", "" + realName);
        map.put("uid", "" + idNum);
        String info = new Gson().toJson(map).toString();
        // For example, callback cb with name A and ID 1 loads
        // javascript:cb({"uname":"A","uid":"1"}), with key order set by the HashMap.
        bridge.webView.loadUrl("javascript:" + this.callbackName + "(" + info + ")");
    }

    @Override // com.evveza.adreader.view.dlg.GCAuthRealNameDialog.RealNameAuthListener
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
