/*
 * Upgrade listener that stores the JavaScript red-dot flag in app preferences when an update is
 * available. When there is no update it does nothing, so an earlier flag is left in place.
 */
package com.evveza.adreader.view.webview;

import com.evveza.adreader.service.app.UpgradeEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.ReaderConstants;

class WebViewJsBridge$UpdateCallback implements UpgradeEngine.UpgradeListener {
    final WebViewJsBridge bridge;
    WebViewJsBridge$UpdateCallback(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override // com.evveza.adreader.service.app.UpgradeEngine.UpgradeListener
    public void onUpdateAvailable() {
        AppPrefDao.setJsNeedShowRedDot(ReaderConstants.JS_RED_DOT_FLAG);
    }

    @Override // com.evveza.adreader.service.app.UpgradeEngine.UpgradeListener
    public void onNoUpdate() {
    }
}
