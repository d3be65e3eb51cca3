/*
 * Adapts GooglePay results from PayLauncher's direct flow to a PayResultListener. On success it
 * passes an empty order id. After a cancel it logs an event once the listener has been told.
 */
package com.evveza.purchase;

import app.stats.EventLogger;
import com.evveza.purchase.pay.PayCallback;

class GooglePayCallback implements PayCallback {
    final PayManager.PayResultListener listener;

    GooglePayCallback(PayManager.PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int type) {
        listener.onPaySuccess("", type);
    }

    @Override
    public void onError(int code, String message, int type) {
        listener.onPayError(code, message, type);
    }

    @Override
    public void onCancel() {
        listener.onCancel();
        EventLogger.logEvent("\u0052\u652f\u4ed8\u53d6\u6d88", "");
    }
}
